package fr.pcsoft.wdjava.core.application;

/**
 * Permission que l'application n'a pas obtenue.
 */
public class MissingPermissionException extends Exception {
	public MissingPermissionException(String permission) {
		// The message is the name of the refused permission.
		super(permission);
	}
}
