package fr.pcsoft.wdjava.core.exceptions;

/**
 * L'objet demandé n'existe pas.
 */
public class ObjectAccessException extends RuntimeException {
	public ObjectAccessException(String message) {
		// Unchecked, unlike LookupException.
		super(message);
	}
}
