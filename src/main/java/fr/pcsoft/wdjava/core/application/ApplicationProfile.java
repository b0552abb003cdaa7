package fr.pcsoft.wdjava.core.application;

/**
 * Profil d'exécution de l'application ; elle n'a que le profil par défaut.
 */
public enum ApplicationProfile {
	/**
	 * The only profile.
	 */
	DEFAULT
}
