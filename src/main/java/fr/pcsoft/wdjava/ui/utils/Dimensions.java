package fr.pcsoft.wdjava.ui.utils;

/**
 * Marges des textes des lignes, en pixels.
 */
public final class Dimensions {
	/**
	 * These values are plain pixels and are not scaled by screen density.
	 */
	public static final int leftPadding = 8;
	public static final int rightPadding = 8;

	private Dimensions() {
	}
}
