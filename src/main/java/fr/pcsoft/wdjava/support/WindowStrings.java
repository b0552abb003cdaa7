/*
 * Adds a private ten-entry string table to WindowApi, built at class initialization by its own
 * decode and prepare. The masks are 112, 59, 26 and 117 for i % 5 from 0 to 3, and 111 otherwise.
 * One-character inputs get an extra XOR with 111.
 */
package fr.pcsoft.wdjava.support;

public class WindowStrings extends WindowApi
{
	private static final String[] strings = {decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare(""))};

	private static String decode(final char[] chars) {
		final int len = chars.length;
		for(int i=0;len>i;i++) {
			final char encodedChar = chars[i];
			int mask = 111;
			switch(i%5) {
				case 0 : mask = 112;break;
				case 1 : mask = 59;break;
				case 2 : mask = 26;break;
				case 3 : mask = 117;break;
			}
			chars[i] = (char) (encodedChar ^ mask);
		}

		return new String(chars).intern();
	}

	private static char[] prepare(final String str)
	{
		final char[] c = str.toCharArray();
		if(c.length==1) {
			c[0] ^= 111;
		}
		return c;
	}


}
