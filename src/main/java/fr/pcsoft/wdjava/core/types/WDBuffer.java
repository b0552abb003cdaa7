/*
 * Byte sequence value whose string form is decoded from and encoded to UTF-8.
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;

/** Suite d'octets. */
public class WDBuffer extends WDObjet {
	private byte[] valeur;

	public WDBuffer() {
		this(new byte[0]);
	}

	public WDBuffer(byte[] valeur) {
		// The given array is kept, not copied, and getDonneeBinaire returns that same array.
		this.valeur = valeur;
	}

	@Override
	public byte[] getDonneeBinaire() {
		return valeur;
	}

	@Override
	public String getString() {
		return new String(valeur, StandardCharsets.UTF_8);
	}

	@Override
	public void setValeur(byte[] valeur) {
		this.valeur = valeur;
	}

	@Override
	public void setValeur(String valeur) {
		this.valeur = valeur.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setValeur(WDObjet valeur) {
		// Assignment from another object and cloning both copy the bytes, so the two values share
		// no array.
		this.valeur = valeur.getDonneeBinaire().clone();
	}

	@Override
	public WDObjet getClone() {
		return new WDBuffer(valeur.clone());
	}
}
