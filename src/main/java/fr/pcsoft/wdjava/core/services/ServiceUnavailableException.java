package fr.pcsoft.wdjava.core.services;

/**
 * Service de l'appareil indisponible, avec le code d'erreur du service.
 */
public class ServiceUnavailableException extends Exception {
	/**
	 * The service's error code is kept apart from the message.
	 */
	private final int code;

	public ServiceUnavailableException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
