/*
 * List box whose item count is its model's line count.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ liste.
 */
public class ListBoxControl extends WDChampListe implements ItemListControl {
	@Override
	public int getItemCount() {
		return getModelItemCount();
	}
}
