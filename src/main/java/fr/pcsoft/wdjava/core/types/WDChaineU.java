/*
 * Unicode string value, empty by default, whose clone keeps this subclass.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Chaîne Unicode. */
public class WDChaineU extends WDChaine {
	public WDChaineU() {
		this("");
	}

	public WDChaineU(String valeur) {
		super(valeur);
	}

	@Override
	public WDObjet getClone() {
		return new WDChaineU(getString());
	}
}
