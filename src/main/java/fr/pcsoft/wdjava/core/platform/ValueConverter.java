package fr.pcsoft.wdjava.core.platform;

/**
 * Conversion des valeurs d'options.
 */
public final class ValueConverter {
	private ValueConverter() {
	}

	public static int convert(int valeur) {
		return valeur;
	}
}
