/*
 * Abstract BaseType subclass holding a table of message strings, each built at class load by
 * passing a literal through toChars and then decode.
 */
package fr.pcsoft.wdjava.core.types.base;

import fr.pcsoft.wdjava.core.types.BaseType;

public abstract class TypeBase extends BaseType {

	// chaînes masquées, décodées au chargement de la classe
	private static final String[] messages = new String[]{
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars(""))
	};

	private static String decode(final char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			final char c = chars[i];
			int key;
			// Key by position modulo 5 is 38, 93, 32, 81 or 97; index 6 gives 6 % 5 = 1, so key
			// 93.
			switch (i % 5) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 97;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		// The array is rewritten in place, and interning makes equal results share one instance.
		return new String(chars).intern();
	}

	private static char[] toChars(final String s) {
		final char[] chars = s.toCharArray();
		// Only a one-character input is changed here; inputs of any other length pass through
		// unchanged.
		if (chars.length == 1) {
			chars[0] ^= 0x61;
		}
		return chars;
	}

}
