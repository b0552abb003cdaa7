package fr.pcsoft.wdjava.core.types;

/**
 * Codes des types des valeurs, tels que le code généré les passe.
 */
public final class TypeCode {
	/**
	 * Any other code gives empty Unicode string elements in WDTableau.creerElement.
	 */
	public static final int BOOLEEN = 1;
	public static final int ENTIER4 = 8;
	public static final int STRING = 16;

	private TypeCode() {
	}
}
