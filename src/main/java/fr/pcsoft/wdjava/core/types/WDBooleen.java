/*
 * Boolean value that reads as 1 or 0, both as a number and as the string "1" or "0".
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet {
	private boolean valeur;

	public WDBooleen(boolean valeur) {
		this.valeur = valeur;
	}

	@Override
	public boolean getBoolean() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return valeur ? 1 : 0;
	}

	@Override
	public String getString() {
		return valeur ? "1" : "0";
	}

	@Override
	public void setValeur(boolean valeur) {
		this.valeur = valeur;
	}

	@Override
	public void setValeur(String valeur) {
		// Only "" and "0" give false, so "false" gives true; a null string throws.
		this.valeur = !valeur.isEmpty() && !valeur.equals("0");
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getBoolean();
	}

	@Override
	public WDObjet getClone() {
		return new WDBooleen(valeur);
	}
}
