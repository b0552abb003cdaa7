package fr.pcsoft.wdjava.core;

/**
 * Conversions de valeurs en texte.
 */
public final class Conversions {
	private Conversions() {
	}

	/**
	 * Decimal text of the value, with a leading minus when negative.
	 */
	public static String formatInt(int valeur) {
		return String.valueOf(valeur);
	}
}
