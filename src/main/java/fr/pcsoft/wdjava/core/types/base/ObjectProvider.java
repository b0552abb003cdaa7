/*
 * Single-method contract for anything that can return a WDObjet through getObject.
 */
package fr.pcsoft.wdjava.core.types.base;

import fr.pcsoft.wdjava.core.WDObjet;

public interface ObjectProvider {
	public WDObjet getObject();
}
