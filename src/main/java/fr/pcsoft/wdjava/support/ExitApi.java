/*
 * Forwards exit requests to ApplicationManager.exit. exit() supplies a fixed code of -1, and
 * exitWithCode passes the caller's code through unchanged. The class also builds a private table
 * of 19 strings at class initialization, using its own prepare and decode pair with its own masks.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

public class ExitApi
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
                                          , decode(prepare(""))};

  private static String decode(final char[] chars) {
    final int len = chars.length;
		for(int i=0;len>i;i++) {
			final char encodedChar = chars[i];
      // Positions use 22, 15, 7 and 76 for i % 5 from 0 to 3, and i % 5 == 4 keeps the default
      // 106; for example index 9 gives 9 % 5 = 4, so mask 106.
      int mask = 106;
			switch(i%5) {
				case 0 : mask = 22;break;
				case 1 : mask = 15;break;
        case 2 : mask = 7;break;
        case 3 : mask = 76;break;
			}
			chars[i] = (char) (encodedChar ^ mask);
		}

    return new String(chars).intern();
  }

  public static void exit()
  {
    // The no-argument form always reports -1 as the exit code.
    exitWithCode(-1);
  }

  public static void exitWithCode(final int code)
  {
    ApplicationManager.exit(code);
  }

  private static char[] prepare(final String str)
  {
    final char[] c = str.toCharArray();
    // A one-character input ends up XORed with 106 here and with 22 in decode.
    if(c.length==1) {
      c[0] ^= 106;
    }
    return c;
  }


}
