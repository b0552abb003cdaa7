/*
 * Launch activity: onCreate records itself as the current activity and reuses the project
 * singleton when it already has the subclass's project class, otherwise builds one by reflection.
 * When the project's package has a WDSplashScreenGen class, its description becomes the content
 * view. Initialising a new project and opening its first window are posted to the main looper, so
 * they run after onCreate returns and the splash can appear first. The launcher then finishes
 * itself. creerVueSplash layers an optional background image under a centred column of logo, three
 * texts and an optional progress bar.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;

/**
 * Activité de lancement : crée le projet, montre l'écran de lancement, initialise le projet puis ouvre sa première
 * fenêtre.
 */
public abstract class WDAbstractLanceur extends Activity {
	/** Nom de la classe qui décrit l'écran de lancement, dans le package du projet. */
	private static final String CLASSE_SPLASH = "WDSplashScreenGen";

	public abstract Class<? extends WDProjet> getClasseProjet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationManager.getInstance().context = getApplicationContext();
		ApplicationManager.getInstance().setActiviteEnCours(this);
		// isInstance is false for a null or foreign instance, so a project is built and
		// initialised only then; a relaunch with the same project skips initialiser.
		final boolean nouveau = !getClasseProjet().isInstance(WDProjet.getInstance());
		final WDProjet projet = nouveau ? creer(getClasseProjet()) : WDProjet.getInstance();
		try {
			Class<?> splash = Class.forName(getClasseProjet().getPackage().getName() + "." + CLASSE_SPLASH);
			setContentView(creerVueSplash((IWDSplashScreen) creer(splash)));
		} catch (ClassNotFoundException e) {
			// Projet sans écran de lancement.
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (nouveau) {
				projet.initialiser();
			}
			projet.getPremiereFenetre().ouvrir();
			finish();
		});
	}

	/**
	 * Uses the no-argument constructor; any reflection failure becomes an unchecked
	 * IllegalStateException that aborts onCreate.
	 */
	private static <T> T creer(Class<T> classe) {
		try {
			return classe.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private FrameLayout creerVueSplash(IWDSplashScreen splash) {
		FrameLayout vue = new FrameLayout(this);
		vue.setBackgroundColor(WDCadreFactory.couleurAndroid(splash.getCouleurFond()));
		// An id of 0 means no background image, so none is added.
		if (splash.getIdImageFond() != 0) {
			ImageView fond = new ImageView(this);
			fond.setScaleType(ImageView.ScaleType.FIT_XY);
			fond.setImageResource(splash.getIdImageFond());
			vue.addView(fond, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		LinearLayout textes = new LinearLayout(this);
		textes.setOrientation(LinearLayout.VERTICAL);
		textes.setGravity(Gravity.CENTER);
		if (splash.getIdLogo() != 0) {
			ImageView logo = new ImageView(this);
			logo.setImageResource(splash.getIdLogo());
			textes.addView(logo);
		}
		// Application name, version information and loading message appear in this order, all in
		// the label colour.
		for (int id : new int[]{splash.getIdNomApplication(), splash.getIdInfoVersion(), splash.getIdMessageChargement()}) {
			TextView texte = new TextView(this);
			texte.setText(id);
			texte.setGravity(Gravity.CENTER);
			texte.setTextColor(WDCadreFactory.couleurAndroid(splash.getCouleurLibelle()));
			textes.addView(texte);
		}
		if (splash.isAvecAnimationChargement()) {
			textes.addView(new ProgressBar(this));
		}
		vue.addView(textes, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return vue;
	}
}
