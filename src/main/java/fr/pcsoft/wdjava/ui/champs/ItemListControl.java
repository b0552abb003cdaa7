package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ fait d'une liste d'éléments.
 */
public interface ItemListControl {
	/** Nombre d'éléments du champ. */
	int getItemCount();
}
