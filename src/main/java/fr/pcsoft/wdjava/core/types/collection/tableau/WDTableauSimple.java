package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Tableau de taille fixe.
 */
public class WDTableauSimple extends WDTableau {
	/**
	 * @param nbDimensions nombre de dimensions
	 * @param dimensions taille de chaque dimension
	 * @param typeElement type des éléments (code de TypeCode)
	 */
	public WDTableauSimple(int nbDimensions, int[] dimensions, int typeElement) {
		// copyOf keeps the first nbDimensions sizes, or pads with 0 when nbDimensions is larger
		// than dimensions.length.
		super(java.util.Arrays.copyOf(dimensions, nbDimensions), typeElement);
	}

	@Override
	public WDObjet getClone() {
		// The copy starts with no dimension, and setValeur then gives it this array's content.
		WDTableauSimple copie = new WDTableauSimple(0, new int[0], typeElement);
		copie.setValeur(this);
		return copie;
	}
}
