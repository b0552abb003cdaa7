/*
 * Walks through the app's start as the host does. It builds the package's launcher activity,
 * prints its view tree and runs pending main-looper work. It then builds whichever activity was
 * started next, until none is left. Each screen prints a header with its class and title, then one
 * line per view, indented by depth, giving the view's content description, its text for a
 * TextView, and its position and size.
 */
package com.galranix.test4ap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of the app's start: Android launches the manifest's launcher activity, then each activity that
 * it starts; this prints what each screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The loop stops only when the activity just built started nothing; an activity that keeps
		// starting another keeps it going.
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
			print(activity.findViewById(android.R.id.content), "");
			// Idling the main looper lets posted work run before the next started intent is read,
			// such as a launcher that opens its first window from a posted message.
			ShadowLooper.idleMainLooper();
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String name = view.getContentDescription() != null ? " " + view.getContentDescription() : "";
		System.out.println(indent + view.getClass().getSimpleName() + name + text + " at " + view.getLeft() + "," + view.getTop()
				+ " size " + view.getWidth() + "x" + view.getHeight());
		// Each level of children is indented two more spaces, so nesting shows in the printed
		// tree.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
