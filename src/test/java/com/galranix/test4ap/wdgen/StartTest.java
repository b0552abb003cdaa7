/*
 * Checks the app's start and its windows with native graphics, so views really draw into bitmaps.
 * The first test reads what the launcher shows and what start-up prepared: copied files, a custom
 * font and option values. It then builds the first window's activity. The other tests open windows
 * by name or through getFenAp and inspect the activity that results.
 */
package com.galranix.test4ap.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Native graphics mode makes drawing produce real pixels, which the banner colour checks need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {
	@Test
	public void launcherShowsSplashRunsInitAndOpensFirstWindow() throws Exception {
		List<String> textes = new ArrayList<>();
		// Texts are gathered depth-first, so the expected list follows the order of views in the
		// splash layout.
		collecter(lanceur.findViewById(android.R.id.content), textes);
		assertEquals(List.of("test Examen 4AP", "Version 2.0.5.0", "Chargement..."), textes);
		// The launcher has already finished itself by the time AppTestBase's setup and looper
		// idling return.
		assertTrue(lanceur.isFinishing());
		assertTrue(new File(app.getFilesDir(), "zar4ap0sem").isFile());
		assertTrue(new File(app.getFilesDir(), "corr.wav").isFile());
		assertTrue(projet.getPolicePerso("Droid Arabic Naskh") != null);
		assertEquals(178, ApplicationManager.getInstance().optionValue);
		assertTrue(ApplicationManager.getInstance().isFlag(19));
		Activity fenetre = activiteDemarree();
		assertTrue(fenetre instanceof GWDFFEN_Fen000$WDActiviteFenetre);
		assertEquals("FEN_Fen000", fenetre.getTitle());
		assertTrue(projet.mWD_FEN_Fen000.estOuverte());
	}

	@Test
	public void windowShowsItsBannerInItsFrame() throws Exception {
		activiteDemarree();
		projet.getFenetre("fen_cv").ouvrir();
		Activity activite = activiteDemarree();
		assertTrue(activite instanceof GWDFFEN_cv$WDActiviteFenetre);
		// The banner is the first child of the content view's first child. It must sit at 0,379
		// with size 320x50 and elevation 7.
		View banniere = ((ViewGroup) ((ViewGroup) activite.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("PUB_SansNom1", banniere.getContentDescription());
		assertEquals(List.of(0, 379, 320, 50), List.of(banniere.getLeft(), banniere.getTop(), banniere.getWidth(), banniere.getHeight()));
		assertEquals(7f, banniere.getElevation(), 0);
		Bitmap image = Bitmap.createBitmap(320, 50, Bitmap.Config.ARGB_8888);
		banniere.draw(new Canvas(image));
		// Drawn alone, the banner's top row is a lighter grey than its inside: the pixel at 160,0
		// against the one at 20,10.
		assertEquals(Color.rgb(0xD0, 0xD0, 0xD0), image.getPixel(160, 0));
		assertEquals(Color.LTGRAY, image.getPixel(20, 10));
		assertEquals(0, projet.mWD_FEN_cv.mWD_PUB_SansNom1.getTailleBanniere());
	}

	@Test
	public void getFenApOpensTheWindowOnce() throws Exception {
		activiteDemarree();
		assertTrue(!projet.mWD_FEN_ap.estOuverte());
		projet.getFenAp();
		assertTrue(activiteDemarree() instanceof GWDFFEN_ap$WDActiviteFenetre);
		projet.getFenAp();
		// A second getFenAp starts no new activity, since the window is already open.
		assertNull(activiteDemarree());
	}

	private static void collecter(View vue, List<String> textes) {
		if (vue instanceof TextView) {
			textes.add(((TextView) vue).getText().toString());
		} else if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				collecter(((ViewGroup) vue).getChildAt(i), textes);
			}
		}
	}
}
