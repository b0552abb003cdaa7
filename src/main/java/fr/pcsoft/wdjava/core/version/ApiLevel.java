package fr.pcsoft.wdjava.core.version;

import android.os.Build;

/**
 * Niveaux d'API Android à partir desquels une possibilité du système existe.
 */
public enum ApiLevel {
	HOLO(Build.VERSION_CODES.HONEYCOMB),
	MARK_STREAM_LEVEL(Build.VERSION_CODES.KITKAT),
	MATERIAL(Build.VERSION_CODES.LOLLIPOP),
	RUNTIME_PERMISSIONS(Build.VERSION_CODES.M);

	/**
	 * Minimum API level, to compare with Build.VERSION.SDK_INT: 11, 19, 21 and 23 here.
	 */
	public final int apiLevel;

	ApiLevel(int apiLevel) {
		this.apiLevel = apiLevel;
	}
}
