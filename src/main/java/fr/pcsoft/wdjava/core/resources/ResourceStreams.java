package fr.pcsoft.wdjava.core.resources;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Ressources livrées avec l'application : les fichiers que le projet déclare (ressources brutes) et les assets.
 */
public final class ResourceStreams {
	private ResourceStreams() {
	}

	/** Flux de la ressource déclarée sous ce chemin, sinon de l'asset de ce nom ; null s'il n'y en a pas. */
	public static InputStream open(String chemin) {
		Context context = ApplicationManager.getInstance().context;
		WDProjet projet = WDProjet.getInstance();
		// Without a project only the assets are searched.
		int id = projet == null ? 0 : projet.getIdRessource(chemin);
		if (id != 0) {
			// A declared resource wins over an asset of the same name.
			return context.getResources().openRawResource(id);
		}
		try {
			return context.getAssets().open(chemin);
		} catch (IOException e) {
			// Any IOException, a missing asset included, gives null rather than an exception.
			return null;
		}
	}
}
