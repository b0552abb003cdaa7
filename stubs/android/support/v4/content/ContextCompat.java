/*
 * Stand-in for the old support library's context helper (ContextCompat), called by AppCompatResources:
 * hands on to the framework's own call.
 */
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;

public class ContextCompat {
	/** Colour state list of the resource. */
	public static ColorStateList getColorStateList(Context context, int id) {
		// The context's theme is ignored here, unlike the library.
		return context.getResources().getColorStateList(id);
	}
}
