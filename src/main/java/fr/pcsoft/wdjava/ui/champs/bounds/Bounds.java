package fr.pcsoft.wdjava.ui.champs.bounds;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Interface permettant d'avoir accés aux valeurs des bornes
 *
 *
 */
public interface Bounds extends UIElement {

	/**
	 * Retourne la liste des valeurs des bornes
	 * @return the values
	 */
	public int[] getValues();
}
