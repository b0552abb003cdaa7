/*
 * Holds the theme ids used for Material windows, starting from the platform Material themes. When
 * the class loads, each one is replaced by a style found in the application package if the lookup
 * succeeds.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.content.Context;
import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

public final class ThemeIds {

	public static int themeMaterialLight = android.R.style.Theme_Material_Light;

	public static int themeMaterial = android.R.style.Theme_Material;



	static {
		Context context = ApplicationManager.getInstance().context;
		Resources resources = context.getResources();
		String sPackageName = context.getPackageName();

		int id = resources.getIdentifier( decodeString( toXorChars( "" ) ),
				decodeString( toXorChars( "" ) ),
				sPackageName );
		// getIdentifier returns 0 when no such resource exists, so the platform default is kept.
		if (id > 0) {
			themeMaterialLight = id;
		}
		id = resources.getIdentifier( decodeString( toXorChars( "" ) ),
				decodeString( toXorChars( "" ) ),
				sPackageName );
		if (id > 0) {
			themeMaterial = id;
		}
	}

	private static String decodeString( char[] s ) {
		for (int i = 0, len = s.length; len > i; i++) {
			int k;
			// The key repeats every five characters, so positions 0, 5 and 10 all use 0x65.
			switch (i % 5) {
				case 0:
					k = 0x65;
					break;
				case 1:
					k = 0x14;
					break;
				case 2:
					k = 0x1a;
					break;
				case 3:
					k = 0x60;
					break;
				default:
					k = 0x07;
					break;
			}
			s[i] ^= k;
		}
		return new String( s ).intern();
	}

	private static char[] toXorChars( String s ) {
		char[] xor = s.toCharArray();
		if (xor.length == 1) {
			xor[0] ^= 0x07;
		}
		return xor;
	}

}
