/*
 * Array whose elements are stored under string keys in insertion order, each created empty from
 * the element type; looking up a missing key raises a fatal framework error.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeCode;

/**
 * Tableau dont les éléments sont rangés sous une clé.
 */
public class WDAssociativeTableau extends WDTableau {
	private final Map<String, WDObjet> lignes = new LinkedHashMap<>();

	public WDAssociativeTableau() {
		super(new int[]{0}, TypeCode.STRING);
	}

	/** Ajoute une ligne sous la clé <i>cle</i> (élément vide du type du tableau). */
	public void ajouteLigne(String cle, String meta, String separateur) {
		// meta and separateur are ignored; adding an existing key again replaces its element with
		// an empty one but keeps its position.
		lignes.put(cle, creerElement());
	}

	@Override
	public int getOccurrenceCount() {
		return lignes.size();
	}

	@Override
	public int getElementCount() {
		return lignes.size();
	}

	@Override
	public void clear() {
		lignes.clear();
	}

	@Override
	public WDObjet get(WDObjet cle) {
		WDObjet e = lignes.get(cle.getString());
		if (e == null) {
			WDErreurManager.throwError("Clé inconnue : " + cle.getString());
		}
		return e;
	}

	@Override
	public WDObjet getClone() {
		WDAssociativeTableau copie = new WDAssociativeTableau();
		for (Map.Entry<String, WDObjet> e : lignes.entrySet()) {
			copie.lignes.put(e.getKey(), e.getValue().getClone());
		}
		return copie;
	}

	@Override
	public WDObjet getAt(int indice) {
		// Copies the values into a list on each call, so index 0 is the first key added.
		return new java.util.ArrayList<>(lignes.values()).get(indice);
	}
}
