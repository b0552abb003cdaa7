/*
 * Framework array kept as one flat list in row order, with 1-based indices checked against the
 * first two dimensions. A TypeCode constant decides the empty value created for each new slot.
 * Resizing to the same number of dimensions keeps the overlapping rows and columns, and assignment
 * copies dimensions, type and cloned elements from another array.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

/**
 * Tableau à une ou plusieurs dimensions, indicé à partir de 1 ; les éléments sont rangés ligne par ligne.
 */
public abstract class WDTableau extends WDCollection {
	protected int[] dimensions;
	protected int typeElement;
	protected final List<WDObjet> elements = new ArrayList<>();

	protected WDTableau(int[] dimensions, int typeElement) {
		this.typeElement = typeElement;
		// redimensionner reads typeElement to create elements, so typeElement must be set first.
		redimensionner(dimensions);
	}

	/** Nombre de lignes (taille de la première dimension). */
	public int getOccurrenceCount() {
		return dimensions.length == 0 ? 0 : dimensions[0];
	}

	@Override
	public int getElementCount() {
		return elements.size();
	}

	public int[] getDimensions() {
		return dimensions.clone();
	}

	@Override
	public void clear() {
		// Every dimension becomes zero, which leaves no element when there is at least one
		// dimension.
		redimensionner(new int[dimensions.length]);
	}

	/** Change les dimensions ; les éléments déjà présents gardent leurs indices. */
	public void redimensionner(int... nouvelles) {
		List<WDObjet> anciens = new ArrayList<>(elements);
		int[] anciennes = dimensions;
		dimensions = nouvelles.clone();
		elements.clear();
		// The product of all dimensions: an empty dimension list gives 1, and any zero size gives
		// 0.
		int total = 1;
		for (int d : dimensions) {
			total *= d;
		}
		for (int i = 0; i < total; i++) {
			elements.add(creerElement());
		}
		// Old elements are kept only when the dimension count is unchanged; from 2x3 to 3x2, old
		// (l,c) at l*3+c moves to l*2+c for rows 0-1 and columns 0-1. Kept elements are the same
		// objects, not clones.
		if (anciennes != null && anciennes.length == dimensions.length && !anciens.isEmpty()) {
			int colonnes = dimensions.length > 1 ? dimensions[1] : 1;
			int anciennesColonnes = anciennes.length > 1 ? anciennes[1] : 1;
			for (int l = 0; l < Math.min(anciennes[0], dimensions[0]); l++) {
				for (int c = 0; c < Math.min(anciennesColonnes, colonnes); c++) {
					elements.set(l * colonnes + c, anciens.get(l * anciennesColonnes + c));
				}
			}
		}
	}

	protected WDObjet creerElement() {
		switch (typeElement) {
			case TypeCode.BOOLEEN:
				return new WDBooleen(false);
			case TypeCode.ENTIER4:
				return new WDEntier4();
			default:
				return new WDChaineU();
		}
	}

	@Override
	public WDObjet get(WDObjet indice) {
		return element(indice.getInt(), 1);
	}

	@Override
	public WDObjet get(WDObjet ligne, int colonne) {
		return element(ligne.getInt(), colonne);
	}

	private WDObjet element(int ligne, int colonne) {
		int colonnes = dimensions.length > 1 ? dimensions[1] : 1;
		// Only the first two dimensions are checked, and for a 1-D array the column must be 1; in
		// a 3x2 array, [2,1] is flat index (2-1)*2+0 = 2.
		if (ligne < 1 || ligne > getOccurrenceCount() || colonne < 1 || colonne > colonnes) {
			WDErreurManager.throwError("Indice [" + ligne + "," + colonne + "] hors des bornes du tableau " + Arrays.toString(dimensions));
		}
		return elements.get((ligne - 1) * colonnes + colonne - 1);
	}

	/** Affectation par copie d'un autre tableau. */
	@Override
	public void setValeur(WDObjet valeur) {
		// A null from checkType leads to throwError, which throws, so the copy below runs only for
		// an array.
		WDTableau source = valeur.checkType(WDTableau.class);
		if (source == null) {
			WDErreurManager.throwError(valeur.getClass().getSimpleName() + " n'est pas un tableau");
		}
		dimensions = source.dimensions.clone();
		typeElement = source.typeElement;
		elements.clear();
		for (WDObjet e : source.elements) {
			elements.add(e.getClone());
		}
	}

	@Override
	public String getString() {
		StringBuilder s = new StringBuilder();
		for (WDObjet e : elements) {
			s.append(s.length() == 0 ? "" : "\t").append(e.getString());
		}
		return s.toString();
	}

	@Override
	public WDObjet getAt(int indice) {
		// The index here is 0-based in the flat list, unlike get, which is 1-based.
		return elements.get(indice);
	}
}
