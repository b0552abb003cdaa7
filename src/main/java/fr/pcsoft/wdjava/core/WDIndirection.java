package fr.pcsoft.wdjava.core;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Accès aux objets par leur nom : les variables et champs déclarés, puis les fenêtres du projet.
 */
public final class WDIndirection {
	/**
	 * Keys are stored upper-cased; a second declaration under the same name replaces the first.
	 */
	private static final Map<String, WDObjet> objets = new HashMap<>();

	private WDIndirection() {
	}

	/** Déclare <i>objet</i> sous le nom <i>nom</i> (sans tenir compte de la casse). */
	public static void declarer(String nom, WDObjet objet) {
		objets.put(nom.toUpperCase(), objet);
	}

	/**
	 * Objet de ce nom, ou null.
	 *
	 * @param options options de la recherche : tous les objets sont cherchés
	 */
	public static WDObjet get(String nom, int options) {
		// Declared objects take precedence over project windows of the same name.
		WDObjet objet = objets.get(nom.toUpperCase());
		// Before a project exists, only declared objects can be found.
		if (objet == null && WDProjet.getInstance() != null) {
			objet = WDProjet.getInstance().getFenetre(nom);
		}
		return objet;
	}
}
