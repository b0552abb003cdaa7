package fr.pcsoft.wdjava.core.version;

/**
 * Niveaux d'API Android à partir desquels une possibilité du système existe.
 */
public enum ApiLevel {
	HOLO(11),
	MARK_STREAM_LEVEL(19),
	MATERIAL(21),
	RUNTIME_PERMISSIONS(23);

	public final int apiLevel;

	ApiLevel(int apiLevel) {
		this.apiLevel = apiLevel;
	}
}
