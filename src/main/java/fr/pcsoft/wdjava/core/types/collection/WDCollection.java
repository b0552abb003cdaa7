package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Valeur qui contient d'autres valeurs.
 */
public abstract class WDCollection extends WDObjet {
	/**
	 * Always true here; subclasses can override it.
	 */
	public boolean isValid() {
		return true;
	}

	public abstract void clear();

	public abstract int getElementCount();

	/** Elément d'indice <i>indice</i> (à partir de 0). */
	public abstract WDObjet getAt(int indice);
}
