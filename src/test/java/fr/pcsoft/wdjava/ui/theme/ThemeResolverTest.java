/*
 * Opens the FEN_ar window through the project and checks that its activity uses the light Material
 * theme. Theme application is then run again on the same activity with anonymous windows that
 * override one test each. A dark window gets the dark theme, and a non-maximised window gets the
 * light dialog theme. Last, it checks that Material ids are recognised as Material and Holo ids
 * are not.
 */
package fr.pcsoft.wdjava.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import com.galranix.test4ap.wdgen.AppTestBase;
import com.galranix.test4ap.wdgen.GWDFFEN_ar$WDActiviteFenetre;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class ThemeResolverTest extends AppTestBase {
	@Test
	public void windowActivityGetsTheThemeThatSuitsTheWindow() throws Exception {
		// The first call starts the app's activity. The second, after the window opens, returns
		// the activity started for that window.
		activiteDemarree();
		projet.getFenetre("FEN_ar").ouvrir();
		Activity activite = activiteDemarree();
		assertTrue(activite instanceof GWDFFEN_ar$WDActiviteFenetre);
		assertEquals(android.R.style.Theme_Material_Light, activite.getThemeResId());

		// Only isThemeDark is overridden, so the other window settings stay at their defaults.
		ThemeResolver.applyTheme(activite, new WDFenetre("FEN_sombre") {
			@Override
			public boolean isThemeDark() {
				return true;
			}
		});
		assertEquals(android.R.style.Theme_Material, activite.getThemeResId());
		// A window that is not maximised gets the dialog variant of the light theme.
		ThemeResolver.applyTheme(activite, new WDFenetre("FEN_dialogue") {
			@Override
			public boolean isMaximisee() {
				return false;
			}
		});
		assertEquals(android.R.style.Theme_Material_Light_Dialog, activite.getThemeResId());
		assertTrue(ThemeResolver.isMaterialThemeId(activite.getThemeResId()));
		assertFalse(ThemeResolver.isMaterialThemeId(android.R.style.Theme_Holo_Light));
	}
}
