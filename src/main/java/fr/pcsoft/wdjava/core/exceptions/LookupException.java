package fr.pcsoft.wdjava.core.exceptions;

/**
 * Elément cherché par son nom introuvable.
 */
public class LookupException extends Exception {
	public LookupException(String nom) {
		// Checked exception: callers must catch or declare it.
		super(nom);
	}
}
