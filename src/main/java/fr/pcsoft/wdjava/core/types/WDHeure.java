/*
 * Time of day as hour, minute, second and millisecond with no range checks, plus an AM/PM mark
 * that is not part of its string.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Heure : heures, minutes, secondes, millisecondes, marque AM/PM ; sa chaîne est HHMMSSCCC. */
public class WDHeure extends WDObjet {
	private int hour;
	private int minute;
	private int second;
	private int millisecond;
	private String amPm = "";

	/** Minuit. */
	public WDHeure() {
	}

	/** Heure de chaîne HHMMSS, suivie ou non des millisecondes. */
	public WDHeure(String valeur) {
		hour = Integer.parseInt(valeur.substring(0, 2));
		minute = Integer.parseInt(valeur.substring(2, 4));
		second = Integer.parseInt(valeur.substring(4, 6));
		// All characters after the sixth are the milliseconds, so "1234565" gives 5 ms, not 500.
		millisecond = valeur.length() > 6 ? Integer.parseInt(valeur.substring(6)) : 0;
	}

	public String getHourText() {
		return WDDate.texte(hour, 2);
	}

	public String getMinuteText() {
		return WDDate.texte(minute, 2);
	}

	public String getSecondText() {
		return WDDate.texte(second, 2);
	}

	public String getMillisecondText() {
		return WDDate.texte(millisecond, 3);
	}

	public String getAmPm() {
		return amPm;
	}

	public void setAmPm(String amPm) {
		this.amPm = amPm;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setMillisecond(int millisecond) {
		this.millisecond = millisecond;
	}

	/** Millisecondes depuis minuit. */
	long enMillisecondes() {
		// Multiplying hour by 60L makes the whole sum a long; 23:59:59.999 gives 86399999.
		return ((hour * 60L + minute) * 60 + second) * 1000 + millisecond;
	}

	@Override
	public String getString() {
		// Milliseconds always take three digits: 9:05:07 with 8 ms gives "090507008".
		return getHourText() + getMinuteText() + getSecondText() + getMillisecondText();
	}

	@Override
	public WDObjet getClone() {
		WDHeure h = new WDHeure(getString());
		// amPm is not in the string the clone is parsed from, so it is copied separately.
		h.amPm = amPm;
		return h;
	}
}
