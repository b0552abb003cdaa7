package fr.pcsoft.wdjava.core.resources;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Ressources que le projet déclare.
 */
public final class ResourceLocator {
	private ResourceLocator() {
	}

	/** Identifiant de la ressource que le projet déclare sous ce nom, ou 0. */
	public static int findResourceId(String nom) {
		// Unlike ResourceStreams.open, this does not check that a project exists.
		return WDProjet.getInstance().getIdRessource(nom);
	}
}
