/*
 * Wraps NetManager.prepare so the call runs inside a context entered under one entry of a private
 * string table and released afterwards. NetApi extends ConstantStrings, but that class's table and
 * helpers are private and static. NetApi therefore keeps its own 25-entry table, strings2, built
 * at class initialization by its own decode and prepare2.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.net.NetManager;

public class NetApi extends ConstantStrings
{
  private static final String[] strings2 = {decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))
                                          , decode(prepare2(""))};
  /**
   * Uses the same position-based XOR as the other tables here, with masks 59, 18, 93 and 41 for i
   * % 5 from 0 to 3 and 96 otherwise.
   */
  private static String decode(final char[] chars) {
    final int len = chars.length;
		for(int i=0;len>i;i++) {
			final char encodedChar = chars[i];
      int mask = 96;
			switch(i%5) {
				case 0 : mask = 59;break;
				case 1 : mask = 18;break;
        case 2 : mask = 93;break;
        case 3 : mask = 41;break;
			}
			chars[i] = (char) (encodedChar ^ mask);
		}

    return new String(chars).intern();
  }

  public static final void prepare(final String key)
  {
    // Index 17 lies within the 25 entries of strings2.
    final WDContexte ctx = ContextManager.enterContext(strings2[17]);
    try{
      NetManager.prepare(key);
    }finally {
      ctx.release();
    }
  }

  /**
   * This is named prepare2 because the public prepare(String) above already takes this parameter
   * list, and Java cannot overload methods on return type alone.
   */
  private static char[] prepare2(final String str)
  {
    final char[] c = str.toCharArray();
    if(c.length==1) {
      c[0] ^= 96;
    }
    return c;
  }


}
