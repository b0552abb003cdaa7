/*
 * Calendar date held in public year, month (1 to 12) and day fields that no setter checks; its
 * string is the year, month and day padded to 4, 2 and 2 digits.
 */
package fr.pcsoft.wdjava.core.types;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

import fr.pcsoft.wdjava.core.WDObjet;

/** Date : année, mois (1 à 12), jour ; sa chaîne est AAAAMMJJ. */
public class WDDate extends WDObjet {
	public int year;
	public int month;
	public int day;

	/** Date du jour. */
	public WDDate() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
	}

	public WDDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/** Date de chaîne AAAAMMJJ (le jour peut n'avoir qu'un chiffre). */
	public WDDate(String valeur) {
		// Fixed positions: four year characters, two month characters, then the rest as the day; a
		// string under seven characters or with non-digits throws.
		this(Integer.parseInt(valeur.substring(0, 4)), Integer.parseInt(valeur.substring(4, 6)), Integer.parseInt(valeur.substring(6)));
	}

	/** <i>valeur</i> sur <i>chiffres</i> chiffres, complétée de zéros à gauche. */
	static String texte(int valeur, int chiffres) {
		StringBuilder s = new StringBuilder(String.valueOf(valeur));
		// Pads on the left only: a wider value stays whole, and -5 on 3 digits gives "0-5".
		while (s.length() < chiffres) {
			s.insert(0, '0');
		}
		return s.toString();
	}

	protected GregorianCalendar calendrier() {
		// Months are 0-based in GregorianCalendar; the calendar is lenient, so day 32 rolls into
		// the next month.
		return new GregorianCalendar(year, month - 1, day);
	}

	public String getYearText() {
		return texte(year, 4);
	}

	public String getMonthText() {
		return texte(month, 2);
	}

	public String getDayText() {
		return texte(day, 2);
	}

	public String getDayName() {
		// DAY_OF_WEEK values 1 to 7 index getWeekdays directly, since that array leaves entry 0
		// empty.
		return DateFormatSymbols.getInstance().getWeekdays()[calendrier().get(Calendar.DAY_OF_WEEK)];
	}

	public String getShortDayName() {
		return DateFormatSymbols.getInstance().getShortWeekdays()[calendrier().get(Calendar.DAY_OF_WEEK)];
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDay(int day) {
		this.day = day;
	}

	@Override
	public String getString() {
		return getYearText() + getMonthText() + getDayText();
	}

	@Override
	public WDObjet getClone() {
		return new WDDate(year, month, day);
	}
}
