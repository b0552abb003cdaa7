/*
 * Stand-in for the old support library's colour state list inflater, called by AppCompatResources
 * below API 23: hands on to the framework's own inflater.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import org.xmlpull.v1.XmlPullParser;

final class AppCompatColorStateListInflater {
	static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws Exception {
		// The theme argument is ignored, unlike the library.
		return ColorStateList.createFromXml(resources, parser);
	}
}
