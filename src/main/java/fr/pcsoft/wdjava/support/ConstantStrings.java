/*
 * Builds a private table of 32 interned strings at class initialization, each made by passing a
 * literal through prepare and then decode. prepare copies the literal into a new char array and
 * applies one extra XOR only when it has exactly one character. decode then XORs every position in
 * place, using a mask picked by that position. Both helpers keep no state, so the order of the
 * entries does not matter.
 */
package fr.pcsoft.wdjava.support;

public class ConstantStrings
{
  private static final String[] strings = {decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))
                                          , decode(prepare(""))};

  /**
   * Masks repeat every five positions: 0 uses 4, 1 uses 83, 2 uses 9, 3 uses 93, and 4 falls
   * through the switch to the default 38; for example index 7 gives 7 % 5 = 2, so mask 9.
   */
  private static String decode(final char[] chars) {
    final int len = chars.length;
		for(int i=0;len>i;i++) {
			final char encodedChar = chars[i];
      int mask = 38;
			switch(i%5) {
				case 0 : mask = 4;break;
				case 1 : mask = 83;break;
        case 2 : mask = 9;break;
        case 3 : mask = 93;break;
			}
			// Overwrites the caller's array, which is why prepare hands over a fresh copy from
			// toCharArray.
			chars[i] = (char) (encodedChar ^ mask);
		}

    // intern returns the pooled instance, so equal results share one String object.
    return new String(chars).intern();
  }
  private static char[] prepare(final String str)
  {
    final char[] c = str.toCharArray();
    // A one-character input is XORed with 38 here and again with 4 in decode, because its only
    // index is 0.
    if(c.length==1) {
      c[0] ^= 38;
    }
    return c;
  }


}
