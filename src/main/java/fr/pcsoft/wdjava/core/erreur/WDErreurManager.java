package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.exceptions.WDRuntimeException;

/**
 * Gestion des erreurs du framework : erreurs non fatales (ErreurDetectee et message de la dernière erreur)
 * et erreurs fatales (exception).
 */
public final class WDErreurManager {
	private static String dernierMessage = "";

	private WDErreurManager() {
	}

	/** Erreur non fatale : ErreurDetectee passe à vrai et le message est gardé. */
	public static void reportError(WDContexte contexte, String message, String detail) {
		dernierMessage = detail == null || detail.isEmpty() ? message : message + "\n" + detail;
		WDObjet.ErreurDetectee.setValeur(true);
	}

	/** Message de la dernière erreur. */
	public static String getLastMessage(WDContexte contexte, int precision) {
		return dernierMessage;
	}

	/** Erreur fatale. */
	public static void throwError(String message) {
		dernierMessage = message;
		String procedure = WDCollProcAndroid.getProcedureEnCours();
		throw new WDRuntimeException(message, procedure == null ? "" : procedure);
	}

	/** Erreur fatale dont le message est fait de plusieurs parties. */
	public static void throwError(String[] parties) {
		throwError(String.join("\n", parties));
	}
}
