/*
 * Fills a rectangle on a native painter from little-endian byte blocks for the brush, pen and
 * rectangle, then reads back the image. It checks a red inside, a green 2-pixel border and a
 * transparent outside, and that the painter gives no image once disposed. A 4-byte brush block,
 * shorter than the full 12 bytes, leaves the inside unfilled while the border is still drawn.
 */
package fr.pcsoft.wdjava.ui.dessin.peintre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WDPeintreJNITest {
	/**
	 * Three ints; the last is the colour, which in the same 0x00BBGGRR order reads as red, as the
	 * fill assertion shows.
	 */
	private static final byte[] PINCEAU_ROUGE = octets(12).putInt(0).putInt(0).putInt(0x0000FF).array();
	/** Stylo plein de 2 pixels, vert (0x00BBGGRR), sans anticrénelage, jointures en onglet, bouts plats. */
	private static final byte[] STYLO_VERT = octets(36).putInt(0).putDouble(2).putInt(0x00FF00).putInt(0).putInt(2).putInt(2).putDouble(4).array();
	/**
	 * Left, top, right and bottom, with right and bottom outside the shape: (17,11) is border and
	 * (18,12) is left clear.
	 */
	private static final byte[] RECTANGLE = octets(16).putInt(2).putInt(2).putInt(18).putInt(12).array();

	private static ByteBuffer octets(int taille) {
		return ByteBuffer.allocate(taille).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	public void fillRectPaintsBrushInsideAndPenOnTheBorder() {
		WDPeintreJNI peintre = new WDPeintreJNI(20, 16, 32);
		peintre.fillRect(PINCEAU_ROUGE, STYLO_VERT, RECTANGLE);
		Bitmap image = peintre.createImage().getBitmap();
		assertEquals(Color.RED, image.getPixel(10, 7));
		assertEquals(Color.GREEN, image.getPixel(2, 2));
		assertEquals(Color.GREEN, image.getPixel(17, 11));
		assertEquals(Color.TRANSPARENT, image.getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, image.getPixel(18, 12));
		// After dispose the painter no longer produces an image.
		peintre.dispose();
		assertNull(peintre.createImage());
	}

	@Test
	public void truncatedBrushLeavesTheRectangleUnfilled() {
		WDPeintreJNI peintre = new WDPeintreJNI(20, 16, 32);
		peintre.fillRect(new byte[4], STYLO_VERT, RECTANGLE);
		Bitmap image = peintre.createImage().getBitmap();
		assertEquals(Color.TRANSPARENT, image.getPixel(10, 7));
		assertEquals(Color.GREEN, image.getPixel(2, 2));
	}
}
