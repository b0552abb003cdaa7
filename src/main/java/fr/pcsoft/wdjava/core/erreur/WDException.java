package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.exceptions.WDRuntimeException;

/**
 * Erreur que le framework lève ; elle arrête le traitement en cours.
 */
public class WDException extends WDRuntimeException {
	public WDException(String message, String detail) {
		// Unchecked: the error managers throw it from methods that declare no throws clause.
		super(message, detail);
	}
}
