package fr.pcsoft.wdjava.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Messages montrés à l'utilisateur.
 */
public final class UiMessages {
	private UiMessages() {
	}

	/** Montre <i>message</i> dans une boîte de dialogue sur l'activité en cours. */
	public static void showMessage(String message) {
		Activity activite = ApplicationManager.getInstance().getActiviteEnCours();
		// With no current activity there is nothing to attach a dialog to, so the message is
		// logged as a warning instead.
		if (activite == null) {
			Log.w(ApplicationManager.getInstance().getLogTag(), message);
			return;
		}
		new AlertDialog.Builder(activite).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
