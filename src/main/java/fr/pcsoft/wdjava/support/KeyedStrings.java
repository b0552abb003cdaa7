/*
 * Builds a private string table at class load by XOR-decoding character arrays against a repeating
 * key.
 */
package fr.pcsoft.wdjava.support;

public class KeyedStrings {
	// Clefs de chiffrage des chaines.
	private final static char[] STRING_KEY = new char[]{0x3e, 0x30, 0x1d, 0x11, 0x3a};

	/**
	 * Declared after STRING_KEY because static fields initialize in order and decrypt reads the
	 * key.
	 */
	private final static String[] STRINGS = {decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) )};

	private static String decrypt(char[] chars) {
		char c;
		for (int i = 0, max = chars.length; i < max; i++) {
			c = chars[i];
			// The key repeats by index modulo its length, so index 7 uses key entry 2.
			chars[i] = (char) (c ^ STRING_KEY[i % STRING_KEY.length]);
		}
		return new String( chars ).intern();
	}

	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		// A single character is XORed with the last key entry here and the first in decrypt.
		if( cs.length == 1 ) {
			// Cas particulier d'une chaine qui se réduit en un seul caractère.
			cs[0] = (char) (cs[0] ^ STRING_KEY[STRING_KEY.length - 1]);
		}
		return cs;
	}
}
