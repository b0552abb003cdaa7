package fr.pcsoft.wdjava.trace;

import android.util.Log;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Trace de débogage dans le journal de l'application.
 */
public final class Tracer {
	private Tracer() {
	}

	public static void write(String ligne) {
		// Logs at info level, under the application's log tag.
		Log.i(ApplicationManager.getInstance().getLogTag(), ligne);
	}
}
