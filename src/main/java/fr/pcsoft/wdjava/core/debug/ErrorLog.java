/*
 * Writes errors and warnings to the Android log under the application's log tag; log only forwards
 * to error.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Erreurs et avertissements écrits dans le journal de l'application.
 */
public final class ErrorLog {
	private ErrorLog() {
	}

	public static void log(String message, Throwable erreur) {
		error(message, erreur);
	}

	public static void error(String message, Throwable erreur) {
		Log.e(ApplicationManager.getInstance().getLogTag(), message, erreur);
	}

	/**
	 * Warnings take no throwable, so no stack trace is written.
	 */
	public static void warn(String message) {
		Log.w(ApplicationManager.getInstance().getLogTag(), message);
	}
}
