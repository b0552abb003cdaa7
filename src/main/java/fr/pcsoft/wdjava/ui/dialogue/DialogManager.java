package fr.pcsoft.wdjava.ui.dialogue;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.ui.utils.UiMessages;

/**
 * Boîtes de dialogue du framework.
 */
public final class DialogManager {
	private static final DialogManager instance = new DialogManager();

	public static DialogManager getInstance() {
		return instance;
	}

	/** Montre l'erreur <i>code</i> d'un service ; faux quand aucune activité ne peut la montrer. */
	public boolean showErrorDialog(int code, String message) {
		// With no current activity there is nowhere to show the message; the caller gets false and
		// must report the error another way.
		if (ApplicationManager.getInstance().getActiviteEnCours() == null) {
			return false;
		}
		UiMessages.showMessage(message);
		return true;
	}
}
