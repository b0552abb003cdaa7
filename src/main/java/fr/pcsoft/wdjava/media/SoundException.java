package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Son impossible à jouer : l'erreur (non fatale) est signalée dès que l'exception est créée, la lecture est abandonnée.
 */
public class SoundException extends Exception {
	/**
	 * The error is reported on construction, even if the exception is never thrown.
	 */
	public SoundException(String message) {
		super(message);
		WDErreurManager.reportError(message);
	}
}
