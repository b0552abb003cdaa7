package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Durée en millisecondes, signée. */
public class WDDuree extends WDObjet {
	/**
	 * Milliseconds; negative values are allowed.
	 */
	private final long duree;

	public WDDuree(long duree) {
		this.duree = duree;
	}

	public long getDuree() {
		return duree;
	}

	public int getDays() {
		// Division truncates toward zero: 90 061 000 ms is 1 day, 1 h, 1 min, 1 s; a negative
		// duration gives negative parts.
		return (int) (duree / 86400000L);
	}

	/** Heures en plus des jours. */
	public int getHours() {
		// % 24 keeps only the hours left after whole days.
		return (int) (duree / 3600000L % 24);
	}

	/** Minutes en plus des heures. */
	public int getMinutes() {
		return (int) (duree / 60000L % 60);
	}

	/** Secondes en plus des minutes. */
	public int getSeconds() {
		return (int) (duree / 1000L % 60);
	}

	@Override
	public String getString() {
		// Raw milliseconds, not a formatted duration.
		return String.valueOf(duree);
	}

	@Override
	public WDObjet getClone() {
		return new WDDuree(duree);
	}
}
