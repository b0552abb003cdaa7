/*
 * Tests a combo bound to a three-colour string array through a spinner view. They check how a
 * dropdown row is drawn (text, colour, alignment, background, height, pressed state) and that a
 * selection runs code 15 with the new row. Other checks cover the button arrow and the frames on
 * the drawn spinner, and how a shared adapter's owner follows the clicked combo. Each combo comes
 * from one helper, which redeclares the indirection name before binding, so combos made in the
 * same test share the same source.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import static com.galranix.test4ap.wdgen.AppTestBase.dessin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.ChampListAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComboTest {
	/** Combo whose code records the selected row each time it runs. */
	static class Combo extends WDCombo {
		/**
		 * One entry per code run, as "code:row", so that both the code number and the selection it
		 * saw can be asserted.
		 */
		final List<String> codes = new ArrayList<>();
		ComboSpinner spinner;

		@Override
		protected void appelPCode(int code) {
			// Reads the spinner's selection at the moment the code runs, not the row passed in any
			// event.
			codes.add(code + ":" + spinner.getSelectedItemPosition());
		}
	}

	/**
	 * Redeclares COULEURS on each call, binds the new combo to it, then creates its spinner view
	 * in the given activity.
	 */
	private static Combo combo(Activity activite) {
		WDTableauSimple t = new WDTableauSimple(1, new int[]{3}, TypeCode.STRING);
		String[] textes = {"rouge", "vert", "bleu"};
		for (int i = 0; i < 3; i++) {
			t.get(new WDEntier4(i + 1)).setValeur(textes[i]);
		}
		WDIndirection.declarer("COULEURS", t);
		Combo combo = new Combo();
		combo.setSourceLiaison(":COULEURS");
		combo.spinner = combo.creerVue(activite);
		return combo;
	}

	@Test
	public void showsItemsAndRunsCode15OnSelection() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		Combo combo = combo(activite);
		combo.couleurTexte = Color.BLUE;
		combo.cadrage = Gravity.END;
		combo.couleurFondLigne = Color.YELLOW;
		combo.hauteurLigne = 60;
		activite.setContentView(combo.spinner);
		// Adapter positions are 0-based, so position 1 is the second element, "vert".
		ComboItemView ligne = (ComboItemView) combo.spinner.getAdapter().getView(1, null, combo.spinner);
		assertEquals("vert", ligne.getText().toString());
		assertEquals(Color.BLUE, ligne.getCurrentTextColor());
		// getGravity also carries vertical bits, so only the horizontal part is compared with END.
		assertEquals(Gravity.END, ligne.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
		// The row is drawn at 100 by 30, and a point near its corner shows the row background
		// colour.
		assertEquals(Color.YELLOW, dessin(ligne, 100, 30).getPixel(2, 2));
		assertEquals(60, ligne.getMeasuredHeight());
		ligne.setPressed(true);
		// Once pressed, the row no longer shows the plain row background colour at that point.
		assertNotEquals(Color.YELLOW, dessin(ligne, 100, 30).getPixel(2, 2));

		// Events already queued from setup are run first and their entries cleared, so only the
		// selection below is recorded.
		ShadowLooper.idleMainLooper();
		combo.codes.clear();
		combo.spinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		// The host's spinner also reports the selection itself: each run saw row 2.
		assertEquals(Set.of("15:2"), new HashSet<>(combo.codes));
	}

	@Test
	public void drawsFrameAndButtonArrow() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		Combo sansBouton = combo(activite);
		sansBouton.spinner.setBackground(null);
		Combo avecBouton = combo(activite);
		avecBouton.spinner.setBackground(null);
		avecBouton.arrowColor = Color.RED;
		avecBouton.buttonFrame = WDCadreFactory.creerCadre_GEN(1, 0x00FF00, 0, 0, 0, 0, 0, 0);
		Bitmap b = dessin(avecBouton.spinner, 200, 40);
		// The button sits at the right edge, so its middle column is 200 minus half the button
		// width.
		int centre = 200 - WDCombo.buttonWidth / 2;
		// y = 19 is about halfway down the 40-pixel-high drawing, where the red arrow is expected.
		assertEquals(Color.RED, b.getPixel(centre, 19));
		// Two pixels inside the button's left edge, near the top, the drawing shows the button
		// frame in green.
		assertEquals(Color.GREEN, b.getPixel(200 - WDCombo.buttonWidth + 2, 2));
		// The combo with no arrow colour or button frame shows no red at the same point.
		assertNotEquals(Color.RED, dessin(sansBouton.spinner, 200, 40).getPixel(centre, 19));

		// This combo is never bound to a source; only its frame is set before the view is made.
		Combo encadre = new Combo();
		encadre.frame = WDCadreFactory.creerCadre_GEN(1, 0x0000FF, 0, 0, 0, 0, 0, 0);
		encadre.spinner = encadre.creerVue(activite);
		// The frame's colour value draws as red at x = 5, near the left edge, halfway down.
		assertEquals(Color.RED, dessin(encadre.spinner, 200, 40).getPixel(5, 20));
	}

	@Test
	public void clickHandsTheBoundComboToTheAdapter() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		Combo premier = combo(activite);
		Combo second = combo(activite);
		// Both spinners now share the first combo's adapter.
		second.spinner.setAdapter(premier.spinner.getAdapter());
		activite.setContentView(second.spinner);
		ShadowLooper.idleMainLooper();
		second.spinner.performClick();
		// After the click on the second spinner, the shared adapter's owner is the second combo,
		// not the one that created it.
		assertSame(second, ((ChampListAdapter) premier.spinner.getAdapter()).owner);
	}
}
