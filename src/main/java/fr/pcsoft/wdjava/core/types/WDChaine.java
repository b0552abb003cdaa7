/*
 * String value that reads as false only when it is empty or "0", the same rule the boolean type
 * uses when it is given a string.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaine extends WDObjet {
	private String valeur;

	public WDChaine(String valeur) {
		this.valeur = valeur;
	}

	@Override
	public String getString() {
		return valeur;
	}

	@Override
	public boolean getBoolean() {
		return !valeur.isEmpty() && !valeur.equals("0");
	}

	@Override
	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	@Override
	public WDObjet getClone() {
		return new WDChaine(valeur);
	}
}
