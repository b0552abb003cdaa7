/*
 * Resizable array of Unicode strings that starts with no rows; its clone copies the dimensions,
 * type and cloned elements through setValeur.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.TypeCode;

/**
 * Tableau dont la taille change à l'exécution.
 */
public class WDTableauDynamique extends WDTableau {
	public WDTableauDynamique() {
		super(new int[]{0}, TypeCode.STRING);
	}

	@Override
	public WDObjet getClone() {
		WDTableauDynamique copie = new WDTableauDynamique();
		copie.setValeur(this);
		return copie;
	}
}
