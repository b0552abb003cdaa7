/*
 * Tells whether the current thread runs the main looper and provides one shared handler that posts
 * work to it.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Fils d'exécution de l'application.
 */
public final class ThreadUtils {
	private static Handler mainHandler;

	private ThreadUtils() {
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static boolean isBackgroundThread() {
		return !isMainThread();
	}

	/** Handler du fil principal. */
	public static synchronized Handler getMainHandler() {
		// The handler is built lazily under the class lock and rebuilt if it no longer targets the
		// main looper.
		if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
