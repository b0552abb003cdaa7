package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.NamedElement;

/**
 * Champ liste que l'on peut lier à une collection.
 */
public interface ListControl extends NamedElement {
	/**
	 * Number of lines; getItemAt takes positions from 0 to this count minus 1.
	 */
	int getModelItemCount();

	Object getItemAt(int position);

	/** Début de la liaison : les éléments liés auparavant sont retirés. */
	void initLiaisonsBinding();

	/** Ajoute en <i>position</i> l'élément lié à l'élément courant de la collection. */
	void addBindingItem(int position);
}
