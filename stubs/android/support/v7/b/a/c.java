/*
 * Stand-in for the old support library's colour state list cache entry, used by AppCompatResources:
 * the list and the configuration it was inflated under.
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

final class c {
	final ColorStateList a;
	final Configuration b;

	c(ColorStateList a, Configuration b) {
		this.a = a;
		this.b = b;
	}
}
