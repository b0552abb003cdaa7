package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Accès au réseau.
 */
public final class NetManager {
	private NetManager() {
	}

	/** Prépare le réseau pour <i>cle</i> : erreur non fatale si l'appareil n'a pas de réseau connecté. */
	public static void prepare(String cle) {
		// Only reports the error; nothing is thrown and the caller goes on.
		if (!NetworkUtils.isNetworkAvailable()) {
			WDErreurManager.reportError(null, "Aucun réseau connecté.", cle);
		}
	}
}
