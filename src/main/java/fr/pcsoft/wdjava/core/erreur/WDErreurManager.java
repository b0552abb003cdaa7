package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Gestion des erreurs du framework : erreurs non fatales (ErreurDetectee et message de la dernière erreur)
 * et erreurs fatales (exception).
 */
public final class WDErreurManager {
	/**
	 * One message for the whole application, overwritten by each new error.
	 */
	private static String dernierMessage = "";

	private WDErreurManager() {
	}

	/** Erreur non fatale : ErreurDetectee passe à vrai et le message est gardé. */
	public static void reportError(WDContexte contexte, String message, String detail) {
		// With a detail the message becomes two lines, message then detail; a null or empty detail
		// adds nothing.
		dernierMessage = detail == null || detail.isEmpty() ? message : message + "\n" + detail;
		WDObjet.ErreurDetectee.setValeur(true);
	}

	/** Message de la dernière erreur. */
	public static String getLastMessage(WDContexte contexte, int precision) {
		return dernierMessage;
	}

	/** Erreur fatale. */
	public static void throwError(String message) {
		// Stored before throwing so getLastMessage still gives it after the exception is caught.
		dernierMessage = message;
		String procedure = WDCollProcAndroid.getProcedureEnCours();
		// An empty detail when no procedure is running, never null.
		throw new WDException(message, procedure == null ? "" : procedure);
	}

	/** Erreur fatale dont le message est fait de plusieurs parties. */
	public static void throwError(String[] parties) {
		// Parts are joined one per line, e.g. {"a", "b"} gives "a\nb".
		throwError(String.join("\n", parties));
	}

	public static void raiseError(String message) {
		throwError(message);
	}

	public static void raiseError(String[] parties) {
		throwError(parties);
	}

	/** Erreur non fatale hors d'une fonction du framework. */
	public static void reportError(String message) {
		reportError(null, message, "");
	}

	/** Erreur non fatale dont le message est fait de plusieurs parties. */
	public static void reportErrors(String[] parties) {
		reportError(null, String.join("\n", parties), "");
	}

	/** Erreur fatale causée par une exception : l'exception elle-même si c'est une erreur du framework. */
	public static void handleException(Throwable erreur) {
		if (erreur instanceof WDException) {
			// Rethrown as is, so its message and detail are not wrapped a second time.
			throw (WDException) erreur;
		}
		// String.valueOf gives "null" when the exception has no message.
		dernierMessage = String.valueOf(erreur.getMessage());
		WDException exception = new WDException(dernierMessage, erreur.toString());
		// The original exception stays reachable as the cause, with its stack trace.
		exception.initCause(erreur);
		throw exception;
	}
}
