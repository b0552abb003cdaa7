package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie.
 */
public interface EditField {
	/** Texte que le champ affiche. */
	String getTexteAffiche();

	/** Change la valeur du champ sans exécuter son code de modification. */
	void modifValeurInterne(String valeur);
}
