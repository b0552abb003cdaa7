package fr.pcsoft.wdjava.exception;

/**
 * Erreur du framework avec son numéro d'erreur.
 */
public class CodedException extends Exception {
	/**
	 * Error number, kept apart from the message text.
	 */
	private final int code;

	/**
	 * Checked exception: callers must catch or declare it.
	 */
	public CodedException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
