/*
 * Base activity for a project window: on creation it applies the window's theme, becomes the
 * current activity and shows the window's view. It becomes current again on resume, closes the
 * window on destroy and forwards permission results.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.theme.ThemeResolver;

/**
 * Activité qui montre une fenêtre du projet.
 */
public abstract class WDActivite extends Activity {
	/** Fenêtre que l'activité montre. */
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is in place before any view is built.
		ThemeResolver.applyTheme(this, getFenetre());
		super.onCreate(savedInstanceState);
		ApplicationManager.getInstance().setActiviteEnCours(this);
		WDFenetre fenetre = getFenetre();
		setTitle(fenetre.getNom());
		setContentView(fenetre.creerVue(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationManager.getInstance().setActiviteEnCours(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer activity of the same window replaces this one in creerVue, so that window is
		// left open.
		if (getFenetre().getActivite() == this) {
			getFenetre().fermer();
		}
	}

	@Override
	public void onRequestPermissionsResult(int demandeID, String[] permissions, int[] resultats) {
		fr.pcsoft.wdjava.core.application.PermissionRequestTask.onRequestPermissionsResult(demandeID, permissions, resultats);
	}
}
