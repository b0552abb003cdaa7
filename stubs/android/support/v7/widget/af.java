/*
 * Stand-in for the old support library's drawable manager (AppCompatDrawableManager), called by
 * AppCompatResources: hands on to the framework's own call.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class af {
	private static final af instance = new af();

	public static af a() {
		return instance;
	}

	/** Drawable of the resource; the framework throws for an unknown id, whatever failIfNotKnown says. */
	public Drawable a(Context context, int id, boolean failIfNotKnown) {
		return context.getDrawable(id);
	}
}
