package fr.pcsoft.wdjava.ui.utils;

import android.os.Build;

/**
 * Version d'Android de l'appareil.
 */
public final class VersionUtils {
	private VersionUtils() {
	}

	/** Version d'Android : son numéro majeur et mineur (7.0, 7.1...). */
	public static double getAndroidVersion() {
		// The added ".0" makes sure there is a second part. "9" gives 9.0 and "7.1.2" gives 7.1.
		String[] parties = (Build.VERSION.RELEASE + ".0").split("\\.");
		try {
			return Double.parseDouble(parties[0] + "." + parties[1]);
		} catch (NumberFormatException e) {
			// A release text that is not numeric gives 0.
			return 0;
		}
	}
}
