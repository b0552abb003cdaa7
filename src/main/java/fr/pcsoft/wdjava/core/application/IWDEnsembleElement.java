package fr.pcsoft.wdjava.core.application;

/**
 * Ensemble qui contient des éléments nommés (le projet, ses fenêtres, ses collections).
 */
public interface IWDEnsembleElement {
	/**
	 * Name of the project the set belongs to.
	 */
	String getNomProjet();
}
