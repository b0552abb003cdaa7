package fr.pcsoft.wdjava.ui;

/**
 * Elément qui a un nom.
 */
public interface NamedElement {
	/**
	 * WDChamp returns an empty string until setNom is called.
	 */
	String getName();
}
