package fr.pcsoft.wdjava.core.types;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import fr.pcsoft.wdjava.core.WDObjet;

/** Date et heure ; sa chaîne est AAAAMMJJ suivi ou non de HHMMSS et des millisecondes. */
public class WDDateHeure extends WDDate {
	/**
	 * Midnight until a time is given.
	 */
	private WDHeure heure = new WDHeure();
	private boolean valide = true;

	/** Maintenant. */
	public WDDateHeure() {
		this(Calendar.getInstance());
	}

	private WDDateHeure(Calendar c) {
		super(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		heure.setHour(c.get(Calendar.HOUR_OF_DAY));
		heure.setMinute(c.get(Calendar.MINUTE));
		heure.setSecond(c.get(Calendar.SECOND));
		heure.setMillisecond(c.get(Calendar.MILLISECOND));
	}

	public WDDateHeure(String valeur) {
		// Zero fields until setValeur parses the string; an unparsable string leaves the object
		// invalid rather than throwing.
		super(0, 0, 0);
		setValeur(valeur);
	}

	@Override
	public void setValeur(String valeur) {
		try {
			// Fields are set one by one, so a string that fails midway leaves the earlier ones
			// changed.
			year = Integer.parseInt(valeur.substring(0, 4));
			month = Integer.parseInt(valeur.substring(4, 6));
			day = Integer.parseInt(valeur.substring(6, 8));
			// Without a time part the time is midnight.
			heure = valeur.length() > 8 ? new WDHeure(valeur.substring(8)) : new WDHeure();
			// Month is checked first so the calendar is built for a real month; getActualMaximum
			// gives e.g. 29 for February of a leap year. The time must stay under 24 h (86 400 000
			// ms).
			valide = month >= 1 && month <= 12 && day >= 1 && day <= calendrier().getActualMaximum(Calendar.DAY_OF_MONTH)
					&& heure.enMillisecondes() < 86400000L;
		} catch (RuntimeException e) {
			// Short strings and non-digits end here instead of reaching the caller.
			valide = false;
		}
	}

	/** Vrai quand la dernière valeur donnée est une date et heure qui existe. */
	public boolean isValid() {
		return valide;
	}

	/** Millisecondes de la date et heure, comptées sur l'heure affichée (sans changement d'heure). */
	private long enMillisecondes() {
		// UTC has no daylight saving, so every day counts exactly 24 h and the difference follows
		// the displayed times.
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis() + heure.enMillisecondes();
	}

	/** Écart en millisecondes de cette date et heure à <i>autre</i> : positif quand elle est après. */
	public double compare(WDDateHeure autre) {
		// A double holds the long difference exactly up to 2^53 ms.
		return enMillisecondes() - autre.enMillisecondes();
	}

	public int getDayOfYear() {
		return calendrier().get(Calendar.DAY_OF_YEAR);
	}

	/** Jour de la semaine, de 1 (lundi) à 7 (dimanche). */
	public int getDayOfWeek() {
		// Shifts Calendar's Sunday=1 numbering: Monday (2) gives (2+5)%7+1 = 1, Sunday (1) gives
		// (1+5)%7+1 = 7.
		return (calendrier().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	@Override
	public String getString() {
		return super.getString() + heure.getString();
	}

	@Override
	public WDObjet getClone() {
		// The copy goes through the string, so its validity is recomputed from the copied values.
		return new WDDateHeure(getString());
	}
}
