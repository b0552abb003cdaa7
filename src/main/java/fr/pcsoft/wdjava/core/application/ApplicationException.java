package fr.pcsoft.wdjava.core.application;

/**
 * L'application ne peut pas faire ce qui lui est demandé (par exemple une permission lui manque).
 */
public class ApplicationException extends Exception {
	/**
	 * Checked exception; checkPermission puts the missing permission's name in the message.
	 */
	public ApplicationException(String message) {
		super(message);
	}
}
