package com.galranix.test4ap.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.core.application.WDProjet;

/** Starts the app as Android does, in a new process each test: the launcher, then its start-up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;
	protected Activity lanceur;
	protected GWDPtest_exam_AP projet;

	@Before
	public void demarrer() throws Exception {
		// Clearing the project singleton makes each test build a new project instead of reusing
		// the one from the previous test.
		Field instance = WDProjet.class.getDeclaredField("ms_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		lanceur = Robolectric.buildActivity(GWDPtest_exam_AP$WDLanceur.class).setup().get();
		// Running the posted main-thread work lets the launcher finish start-up before the project
		// is read.
		ShadowLooper.idleMainLooper();
		projet = GWDPtest_exam_AP.getInstance();
	}

	/** Builds the activity that the app started last, as the host does; null when none was started. */
	protected Activity activiteDemarree() throws Exception {
		// getNextStartedActivity consumes the intent, so each call returns the next started
		// activity.
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Lays the view out at the given size and draws it into a bitmap. */
	public static Bitmap dessin(View vue, int largeur, int hauteur) {
		// EXACTLY forces the given size, whatever size the view asks for.
		vue.measure(View.MeasureSpec.makeMeasureSpec(largeur, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hauteur, View.MeasureSpec.EXACTLY));
		vue.layout(0, 0, largeur, hauteur);
		Bitmap bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
		vue.draw(new Canvas(bitmap));
		return bitmap;
	}
}
