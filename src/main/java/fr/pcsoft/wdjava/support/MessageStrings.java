package fr.pcsoft.wdjava.support;

public class MessageStrings extends SystemFunctions {
	// Clefs de chiffrage des chaines.
	private final static char[] STRING_KEY = new char[]{0x52, 0x7b, 0x6c, 0x37, 0x1a};

	private final static String[] STRINGS = {decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) )};

	/**
	 * Déchifre une chaine.
	 *
	 * @param chars
	 *            tableau des caractères à déchiffrer.
	 * @return la chaine déchiffrée.
	 */
	private static String decrypt(char[] chars) {
		char c;
		for (int i = 0, max = chars.length; i < max; i++) {
			c = chars[i];
			chars[i] = (char) (c ^ STRING_KEY[i % STRING_KEY.length]);
		}
		return new String( chars ).intern();
	}

	/**
	 * Transforme une chaine en tableau de caractères.
	 *
	 * @param s
	 *            chaine à transformer.
	 * @return tableau de caractères.
	 */
	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if( cs.length == 1 ) {
			// Cas particulier d'une chaine qui se réduit en un seul caractère.
			cs[0] = (char) (cs[0] ^ STRING_KEY[STRING_KEY.length - 1]);
		}
		return cs;
	}
}
