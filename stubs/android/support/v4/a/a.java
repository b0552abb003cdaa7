/*
 * Stand-in for the old support library's context helper (ContextCompat), called by AppCompatResources:
 * hands on to the framework's own call.
 */
package android.support.v4.a;

import android.content.Context;
import android.content.res.ColorStateList;

public class a {
	/** Colour state list of the resource. */
	public static ColorStateList b(Context context, int id) {
		return context.getResources().getColorStateList(id);
	}
}
