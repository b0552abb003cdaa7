/*
 * Signed 32-bit integer value; arithmetic wraps on overflow like a Java int.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Entier sur 4 octets. */
public class WDEntier4 extends WDObjet {
	private int valeur;

	public WDEntier4() {
		this(0);
	}

	public WDEntier4(int valeur) {
		this.valeur = valeur;
	}

	public WDEntier4(WDObjet valeur) {
		this(valeur.getInt());
	}

	@Override
	public int getInt() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public String getString() {
		return String.valueOf(valeur);
	}

	@Override
	public boolean isEntier() {
		return true;
	}

	@Override
	public void setValeur(int valeur) {
		this.valeur = valeur;
	}

	@Override
	public void setValeur(String valeur) {
		// Strings go through WDChaine's getDouble, and the int cast then truncates toward zero.
		setValeur((int) new WDChaine(valeur).getDouble());
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getInt();
	}

	@Override
	public WDObjet opPlus(WDObjet valeur) {
		// opPlus returns a new value and leaves this one unchanged, while opInc changes this value
		// in place and returns it.
		return new WDEntier4(this.valeur + valeur.getInt());
	}

	@Override
	public WDObjet opInc() {
		valeur++;
		return this;
	}

	@Override
	public WDObjet getClone() {
		return new WDEntier4(valeur);
	}
}
