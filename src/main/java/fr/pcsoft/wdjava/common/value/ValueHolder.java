package fr.pcsoft.wdjava.common.value;

/**
 * Valeur tenue par un objet (celle qu'un masque de saisie extrait du texte saisi) et le texte de son masque.
 */
public class ValueHolder {
	/**
	 * Both fields are public; the setters assign them without any conversion.
	 */
	public String value;
	public String maskText;

	public void setValue(String value) {
		this.value = value;
	}

	public void setMaskText(String maskText) {
		this.maskText = maskText;
	}
}
