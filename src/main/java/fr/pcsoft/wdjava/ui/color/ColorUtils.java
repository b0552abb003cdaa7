/*
 * Extracts alpha, the top byte, from a packed colour.
 */
package fr.pcsoft.wdjava.ui.color;

/**
 * Couleurs Android (0xAARRGGBB).
 */
public final class ColorUtils {
	private ColorUtils() {
	}

	public static int alpha(int couleur) {
		return couleur >>> 24;
	}
}
