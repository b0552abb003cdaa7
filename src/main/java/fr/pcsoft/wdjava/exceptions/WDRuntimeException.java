package fr.pcsoft.wdjava.exceptions;

/**
 * Erreur fatale du framework : elle arrête le traitement en cours.
 */
public class WDRuntimeException extends RuntimeException {
	/**
	 * Extra detail kept apart from the message; it may be null.
	 */
	private final String detail;

	public WDRuntimeException(String message, String detail) {
		super(message);
		this.detail = detail;
	}

	public String getErrorDetail() {
		return detail;
	}
}
