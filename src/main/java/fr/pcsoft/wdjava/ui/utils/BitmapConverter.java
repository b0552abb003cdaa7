package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;

/**
 * Bitmaps sur lesquelles on peut dessiner.
 */
public final class BitmapConverter {
	private BitmapConverter() {
	}

	/** La bitmap si elle est modifiable, sinon sa copie modifiable. */
	public static Bitmap convert(Bitmap bitmap) {
		// An immutable bitmap is copied with its own config, so the caller may get back a
		// different object.
		return bitmap.isMutable() ? bitmap : bitmap.copy(bitmap.getConfig(), true);
	}
}
