package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.ui.dessin.peintre.BasePainter.BitmapSource;

/**
 * Image d'un dessin : la bitmap de sa source.
 */
public class WDImageJNI {
	private final BitmapSource source;

	public WDImageJNI(BitmapSource source) {
		this.source = source;
	}

	public Bitmap getBitmap() {
		// The source's bitmap is returned as is, not copied.
		return source.bitmap;
	}
}
