/*
 * Stand-in for the old support library's colour state list cache entry, used by AppCompatResources:
 * the list and the configuration it was inflated under.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

final class ColorStateListCacheEntry {
	final ColorStateList value;
	final Configuration configuration;

	ColorStateListCacheEntry(ColorStateList value, Configuration configuration) {
		this.value = value;
		this.configuration = configuration;
	}
}
