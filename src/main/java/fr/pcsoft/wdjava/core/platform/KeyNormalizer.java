package fr.pcsoft.wdjava.core.platform;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Forme normale d'une clé : selon les options, sans tenir compte de la casse ou des accents.
 */
public final class KeyNormalizer {
	/**
	 * Flags combine: SANS_CASSE | SANS_ACCENT is 3 and applies both.
	 */
	public static final int SANS_CASSE = 1;
	public static final int SANS_ACCENT = 2;

	private KeyNormalizer() {
	}

	public static String normalize(String cle, int options) {
		if ((options & SANS_ACCENT) != 0) {
			// NFD splits an accented letter into its base letter and combining marks, which \p{M}
			// then removes: "é" becomes "e".
			cle = Normalizer.normalize(cle, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		}
		// Locale.ROOT keeps the result the same whatever the device language.
		return (options & SANS_CASSE) != 0 ? cle.toUpperCase(Locale.ROOT) : cle;
	}
}
