package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Caractéristiques de l'écran.
 */
public final class ScreenUtils {
	private ScreenUtils() {
	}

	/** Densité de l'écran, en points par pouce. */
	public static int getDensityDpi() {
		// densityDpi is in dots per inch; 160 is the baseline density.
		return ApplicationManager.getInstance().context.getResources().getDisplayMetrics().densityDpi;
	}
}
