package fr.pcsoft.wdjava.core.util;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

/**
 * Dates : écarts, noms des mois, fins de mois.
 */
public final class DateHelper {
	private DateHelper() {
	}

	/** Durée de <i>debut</i> à <i>fin</i>. */
	public static WDDuree difference(WDDateHeure debut, WDDateHeure fin) {
		// fin is compared against debut, and the result is widened to long for WDDuree.
		return new WDDuree((long) fin.compare(debut));
	}

	/** Nom du mois <i>mois</i> (1 à 12) dans la langue du système. */
	public static String getMonthName(int mois) {
		// Uses the default locale at each call. mois 1 reads index 0, and values below 1 throw
		// ArrayIndexOutOfBoundsException.
		return DateFormatSymbols.getInstance().getMonths()[mois - 1];
	}

	/**
	 * Short month name, with the same indexing and locale as getMonthName.
	 */
	public static String getShortMonthName(int mois) {
		return DateFormatSymbols.getInstance().getShortMonths()[mois - 1];
	}

	/** Dernier jour du mois <i>mois</i> (1 à 12) de l'année <i>annee</i>. */
	public static WDDate getLastDayOfMonth(int annee, int mois) {
		// GregorianCalendar months start at 0, hence mois - 1. Example: 2024 and 2 give the 29th.
		return new WDDate(annee, mois, new GregorianCalendar(annee, mois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
