package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Façons d'ouvrir une fenêtre ; DEFAULT : son activité démarre par-dessus l'activité en cours.
 */
public enum WindowOpenMode {
	/**
	 * Only value; every window opens by starting its own activity.
	 */
	DEFAULT
}
