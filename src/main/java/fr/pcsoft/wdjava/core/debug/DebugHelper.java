package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Vérifications et traces de débogage.
 */
public final class DebugHelper {
	private DebugHelper() {
	}

	/** Ecrit <i>message</i> dans le journal quand la condition est fausse. */
	public static void assertTrue(boolean condition, String message) {
		// Only logs a warning: a false condition never stops execution.
		if (!condition) {
			Log.w(ApplicationManager.getInstance().getLogTag(), message);
		}
	}

	public static void logException(String message, Throwable erreur) {
		// Logged at error level, with the stack trace of erreur.
		ErrorLog.error(message, erreur);
	}
}
