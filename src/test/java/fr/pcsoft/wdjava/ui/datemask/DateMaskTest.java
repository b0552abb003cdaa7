package fr.pcsoft.wdjava.ui.datemask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import com.galranix.test4ap.wdgen.AppTestBase;

import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.ui.champs.EditField;

/** Masks with their hidden strings empty: the mask letters all read as their first, longest form. */
public class DateMaskTest extends AppTestBase {
	private static final class Champ implements EditField {
		String texte = "";

		@Override
		public String getTexteAffiche() {
			return texte;
		}

		@Override
		public void modifValeurInterne(String valeur) {
			texte = valeur;
		}
	}

	@Test
	public void masquesDateEtHeure() {
		Champ champ = new Champ();
		DateTimeMask date = new DateTimeMask(champ, true);
		date.setMask("DDDD");
		// 14 March 2025 is a Friday; DDDD shows the day's full name while the field keeps the raw
		// digits.
		assertEquals("Friday", date.setInputValue("20250314"));
		assertEquals("20250314", champ.texte);

		DateTimeMask heure = new DateTimeMask(champ, false);
		// A mask set before leaves no trace of where its fields began.
		heure.setMask("---- HHMM h");
		heure.setMask("HHMM h");
		assertEquals("1430 h", heure.setInputValue("143005"));
		// The mask has no seconds: their place takes the hidden "zero" text, empty.
		assertEquals("1430", champ.texte);
	}

	@Test
	public void dateSaisieInvalide() {
		Champ champ = new Champ();
		champ.texte = "avant";
		DateTimeMask date = new DateTimeMask(champ, true);
		date.setMask("DDDD");
		// Input that is not a whole date gives empty text and clears the field.
		assertEquals("", date.setInputValue("2025-03"));
		assertEquals("", champ.texte);
		date.formatType = 13;
		// Under format type 13, letters are refused as well.
		assertEquals("", date.setInputValue("ab-cd-efgh"));
	}

	/** Relative labels are hidden (empty): the date text is shown, as it is for a date that does not exist. */
	@Test
	public void datesRelatives() throws Exception {
		Champ champ = new Champ();
		DateTimeMask masque = new DateTimeMask(champ, true);
		// The duration mask name is hidden and empty like the default-mask name, which setMask tests first.
		Field relative = DateTimeMask.class.getDeclaredField("relativeDate");
		relative.setAccessible(true);
		relative.set(masque, new RelativeDate());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
		Calendar jour = Calendar.getInstance();
		jour.add(Calendar.DAY_OF_MONTH, 7);
		String semaine = format.format(jour.getTime());
		assertEquals(semaine, masque.setInputValue(semaine));
		jour.add(Calendar.DAY_OF_MONTH, -7);
		jour.add(Calendar.YEAR, -1);
		String an = format.format(jour.getTime());
		assertEquals(an, masque.setInputValue(an));
		// Month 13, day 40 does not exist and still comes back as typed.
		assertEquals("20251340", masque.setInputValue("20251340"));

		// A day apart across a month's end, whichever date comes first.
		RelativeDate ecart = new RelativeDate();
		ecart.firstDate = new WDDateHeure("20250201");
		ecart.secondDate = new WDDateHeure("20250131");
		// firstAfterSecond has to match the order of the two dates.
		ecart.firstAfterSecond = true;
		// 31 January to 1 February: one day and no whole month.
		assertEquals(List.of(1, 0), List.of(ecart.computeDayDifference(), ecart.months));
		ecart.firstDate = new WDDateHeure("20250131");
		ecart.secondDate = new WDDateHeure("20250201");
		ecart.firstAfterSecond = false;
		assertEquals(List.of(1, 0), List.of(ecart.computeDayDifference(), ecart.months));
	}

	/**
	 * Runs a formatter over the typed value, with the cursor at the end of the field's current
	 * text.
	 */
	private static String saisir(int type, String valeur, String texteChamp) {
		Champ champ = new Champ();
		champ.texte = texteChamp;
		return new MasqueContext(type).appliquer(valeur, texteChamp.length(), champ);
	}

	@Test
	public void formateurs() {
		// Digits are grouped by three from the right with spaces; fewer than four digits stay
		// ungrouped.
		assertEquals("1 234 567", saisir(MasqueContext.REGROUPEMENT, "1234567", ""));
		assertEquals("12", saisir(MasqueContext.REGROUPEMENT, "12", ""));
		assertEquals("abc", saisir(MasqueContext.MINUSCULES, "AbC", ""));
		assertEquals("été", saisir(MasqueContext.MINUSCULES, "ÉTÉ", ""));
		// Digits are paired with dots; spaces typed in are dropped first.
		assertEquals("06.12.34.56.78", saisir(MasqueContext.TELEPHONE, "0612345678", ""));
		assertEquals("6.12.34.56.78", saisir(MasqueContext.TELEPHONE, "6 12 34 56 78", ""));
		assertEquals("3-", saisir(MasqueContext.CLE_CONTROLE, "3", "12"));
		// selection is static and holds the cursor range from the latest call, so it is checked
		// right after each one.
		assertArrayEquals(new int[] {4, 4}, MasqueContext.selection);
		assertEquals("2-8", saisir(MasqueContext.CLE_CONTROLE, "2", "123-45-6-78901"));
		assertArrayEquals(new int[] {17, 17}, MasqueContext.selection);
		Champ cle = new Champ();
		cle.texte = "123-45-6-78901";
		// With the cursor at 11 rather than at the end, the key comes out differently.
		assertEquals("2-2", new MasqueContext(MasqueContext.CLE_CONTROLE).appliquer("2", 11, cle));
		// The five replacement types leave text holding a dash or a space unchanged.
		for (int type = MasqueContext.REMPLACEMENT; type <= MasqueContext.REMPLACEMENT + 4; type++) {
			assertEquals("a-b", saisir(type, "a-b", ""));
			assertEquals("x y", saisir(type, "x y", ""));
		}
		// Every type from REGROUPEMENT on gives empty text for empty input, whatever the field
		// holds.
		for (int type = MasqueContext.REGROUPEMENT; type <= MasqueContext.REMPLACEMENT + 4; type++) {
			assertEquals("", saisir(type, "", "12"));
		}
	}
}
