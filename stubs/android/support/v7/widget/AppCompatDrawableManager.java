/*
 * Stand-in for the old support library's drawable manager (AppCompatDrawableManager), called by
 * AppCompatResources: hands on to the framework's own call.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
	private static final AppCompatDrawableManager instance = new AppCompatDrawableManager();

	public static AppCompatDrawableManager get() {
		return instance;
	}

	/** Drawable of the resource; the framework throws for an unknown id, whatever failIfNotKnown says. */
	public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) {
		// No tint is applied, unlike the library.
		return context.getDrawable(id);
	}
}
