/*
 * Draws a gauge into bitmaps and measures its fill by counting red pixels along the middle line.
 * Each fill check runs horizontally and vertically. It checks that the fill follows the value's
 * place in the min-max range, and how a background colour goes to the frame or the view. With
 * animation on, the fill moves from the old value to the new one over time.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import static com.galranix.test4ap.wdgen.AppTestBase.dessin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JaugeTest {
	/** Red pixels along the gauge's middle line, across or up (from the bottom). */
	private static int rempli(WDJauge jauge) {
		boolean v = jauge.isVertical();
		Bitmap b = dessin(jauge.jaugeView, v ? 20 : 200, v ? 200 : 20);
		int n = 0;
		// Counts only the unbroken run of red from the start edge (x = 0, or y = 199 going up),
		// stopping at the first other colour, so the result is 0 to 200.
		for (int i = 0; i < 200 && b.getPixel(v ? 10 : i, v ? 199 - i : 10) == Color.RED; i++) {
			n++;
		}
		return n;
	}

	@Test
	public void fillsThePartThatTheValueCovers() {
		for (boolean vertical : new boolean[]{false, true}) {
			WDJauge jauge = new WDJauge(vertical);
			// With a range of 10 to 30, value 10 fills nothing, 20 is halfway (100 of 200 pixels)
			// and 30 fills all 200.
			jauge.setMinProgress(10);
			jauge.setMaxProgress(30);
			// No frame and a red fill colour: the red pixels counted by rempli are the fill
			// itself.
			jauge.creerVue(RuntimeEnvironment.getApplication(), null, Color.RED);
			jauge.setProgressValue(10);
			assertEquals(0, rempli(jauge));
			jauge.setProgressValue(20);
			assertEquals(100, rempli(jauge));
			jauge.setProgressValue(30);
			assertEquals(200, rempli(jauge));
		}
	}

	@Test
	public void backgroundColourGoesToFrameKeepsImageClearsTransparent() {
		WDJauge encadree = new WDJauge(false);
		// With a frame, the view's background colour shows at x = 150 in the drawing.
		JaugeView vue = encadree.creerVue(RuntimeEnvironment.getApplication(), WDCadreFactory.creerCadre_GEN(1, 0xFFFFFF, 0, 0, 0, 0, 0, 0), Color.RED);
		vue.setBackgroundColor(Color.BLUE);
		assertEquals(Color.BLUE, dessin(vue, 200, 20).getPixel(150, 10));

		JaugeView simple = new WDJauge(false).creerVue(RuntimeEnvironment.getApplication(), null, Color.RED);
		BitmapDrawable image = new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// An image background stays in place when a colour is set afterwards.
		simple.setBackground(image);
		simple.setBackgroundColor(Color.BLUE);
		assertSame(image, simple.getBackground());
		simple.setBackground(null);
		// With no background left, the colour is applied and drawn.
		simple.setBackgroundColor(Color.BLUE);
		assertEquals(Color.BLUE, dessin(simple, 200, 20).getPixel(150, 10));
		// A colour with zero alpha removes the background instead of setting a transparent one.
		simple.setBackgroundColor(0x00FFFFFF);
		assertNull(simple.getBackground());
	}

	@Test
	public void animatesFromThePreviousValue() {
		WDJauge jauge = new WDJauge(false);
		jauge.creerVue(RuntimeEnvironment.getApplication(), null, Color.RED);
		jauge.setAnimation(true);
		jauge.setProgressValue(100);
		// At 150 ms the animation is still running and the fill is partway, so the midpoint check
		// excludes both ends.
		ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
		assertTrue(jauge.animation.isRunning());
		int milieu = rempli(jauge);
		assertTrue(String.valueOf(milieu), milieu > 40 && milieu < 160);
		// After another second the animation has stopped and the fill is complete at 200 pixels.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(jauge.animation.isRunning());
		assertEquals(200, rempli(jauge));
	}
}
