package fr.pcsoft.wdjava.core;

/**
 * Valeur d'une variable qui n'est pas encore allouée.
 */
public final class WDVarNonAllouee extends WDObjet {
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {
	}

	@Override
	public WDObjet getClone() {
		// The shared instance is its own clone, so there is only ever one.
		return this;
	}
}
