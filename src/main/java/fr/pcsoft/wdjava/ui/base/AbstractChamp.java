/*
 * Base holder for a UI element reference, null by default, and an enabled flag that starts true.
 */
package fr.pcsoft.wdjava.ui.base;

import fr.pcsoft.wdjava.ui.UIElement;

public abstract class AbstractChamp {
	public UIElement	champ	= null;
	protected boolean enabled = true;
}
