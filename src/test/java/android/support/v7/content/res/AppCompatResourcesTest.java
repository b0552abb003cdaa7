/*
 * Checks, under Robolectric, three things about AppCompatResources. It reads a stateful color list
 * whose default color matches the platform's own lookup. It decodes a drawable resource into a
 * bitmap 48 pixels wide. It refuses resource id 0 with Resources.NotFoundException.
 */
package android.support.v7.content.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galranix.test4ap.R;

@RunWith(RobolectricTestRunner.class)
public class AppCompatResourcesTest {
	@Test
	public void readsColorStateListsAndDrawables() {
		Context context = RuntimeEnvironment.getApplication();
		ColorStateList couleurs = AppCompatResources.getColorStateList(context, android.R.color.primary_text_light);
		assertTrue(couleurs.isStateful());
		assertEquals(context.getColorStateList(android.R.color.primary_text_light).getDefaultColor(), couleurs.getDefaultColor());
		// The drawable must come back as a BitmapDrawable; any other drawable type fails the cast
		// with ClassCastException before the width is compared.
		assertEquals(48, ((BitmapDrawable) AppCompatResources.getDrawable(context, R.drawable.a_28)).getBitmap().getWidth());
		assertThrows(Resources.NotFoundException.class, () -> AppCompatResources.getDrawable(context, 0));
	}
}
