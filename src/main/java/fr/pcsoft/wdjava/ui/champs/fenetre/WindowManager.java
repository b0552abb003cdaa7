package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.LookupException;
import fr.pcsoft.wdjava.ui.utils.UIUtils;

/**
 * Ouverture des fenêtres du projet.
 */
public final class WindowManager {
	private WindowManager() {
	}

	/**
	 * Ouvre la fenêtre <i>nom</i> (la fenêtre ou son nom) dans l'état actif et la renvoie ; l'ouverture ne bloque pas.
	 * Les fenêtres du projet ne déclarent pas de paramètres : <i>parametres</i> ne leur est pas passé.
	 */
	public static WindowInterface ouvrirFenetre(WDObjet nom, WindowOpenMode mode, WDObjet[] parametres) {
		WDFenetre fenetre = null;
		try {
			fenetre = (WDFenetre) UIUtils.findWindow(nom, true, false);
		} catch (LookupException e) {
			WDErreurManager.raiseError("Fenêtre " + e.getMessage() + " inconnue");
		}
		// Reset to active on every opening, whatever state an earlier opening left. ouvrir only
		// requests the activity, so the returned value has to be read later through
		// getValeurRenvoyee.
		fenetre.setEtat(WDFenetre.ETAT_ACTIF);
		fenetre.ouvrir();
		return fenetre;
	}
}
