/*
 * Text helpers: an emptiness test that also treats null as empty, and a call that sets a view's
 * text.
 */
package fr.pcsoft.wdjava.core.platform;

import android.widget.TextView;

/**
 * Textes.
 */
public final class TextHelper {
	private TextHelper() {
	}

	public static boolean isEmpty(String texte) {
		return texte == null || texte.isEmpty();
	}

	public static void setText(TextView vue, CharSequence texte) {
		vue.setText(texte);
	}
}
