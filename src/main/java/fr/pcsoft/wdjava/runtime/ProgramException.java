package fr.pcsoft.wdjava.runtime;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur fatale d'un traitement du programme (fichier introuvable, trop grand, illisible...).
 */
public class ProgramException extends WDException {
	public ProgramException(String message, String detail) {
		super(message, detail);
	}

	/**
	 * The detail defaults to an empty string, not null.
	 */
	public ProgramException(String message) {
		this(message, "");
	}
}
