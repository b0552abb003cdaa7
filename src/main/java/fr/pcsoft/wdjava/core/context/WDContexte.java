package fr.pcsoft.wdjava.core.context;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowInterface;

/**
 * Contexte d'exécution d'une fonction du framework.
 */
public class WDContexte {
	private final String fonction;

	WDContexte(String fonction) {
		this.fonction = fonction;
	}

	/** Fin de la fonction. */
	public void release() {
		// Pairs with ContextManager.enterContext; a context never released stays on the stack.
		ContextManager.sortir(this);
	}

	/** Chaîne telle que le code généré la donne. */
	public static String compact(String chaine) {
		return chaine;
	}

	/** Fenêtre de l'activité en cours, ou null. */
	public WindowInterface getCurrentWindow() {
		// The first window whose activity is this same object wins; null when no window of the
		// project belongs to it.
		Activity activite = ApplicationManager.getInstance().getActiviteEnCours();
		for (WDFenetre fenetre : WDProjet.getInstance().getFenetres()) {
			if (fenetre.getActivite() == activite) {
				return fenetre;
			}
		}
		return null;
	}
}
