/*
 * Gives the runtime one shared guard with enter, exit and isActive hooks. getInstance builds it
 * lazily under the class lock by loading a class whose name comes from the strings table. If
 * loading or the cast fails, the error is logged and a NoopGuard takes its place, so callers never
 * get null. The table is filled in the static block, so it is ready before getInstance can run.
 */
package fr.pcsoft.wdjava.resource;

import fr.pcsoft.wdjava.core.debug.ErrorLog;

public abstract class Guard {

  protected static final String sharedText = decode(toChars(""));

  /**
   * Set once, either to the loaded guard or to the fallback; it is never reset.
   */
  private static Guard instance;

  /**
   * Slots are filled in order by the static block; getInstance reads only entries 13 and 14.
   */
  private static final String[] strings = new String[19];

  static {
    int string = 0;
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
    strings[string++] = decode(toChars(""));
  }

  public static final synchronized Guard getInstance() {
    if (instance == null) {
      try {
        // The named class needs an accessible no-argument constructor; a class that is not a Guard
        // fails the cast, and that error is caught below like any other.
        instance = (Guard) Class.forName(strings[14]).newInstance();
      } catch (Throwable exception) {
        ErrorLog.error(strings[13], exception);
      }
      // After a failure the fallback is stored, so later calls return it without trying to load
      // the class again.
      if (instance == null) {
        instance = new NoopGuard();
      }
    }
    return instance;
  }

  public abstract void enter();

  public abstract void exit();

  public abstract boolean isActive();

  // Unmasks an embedded string.
  private static String decode(char[] string) {
    // XORs each char with a mask picked by index mod 5 and interns the result so equal texts share
    // one instance.
    for (int i = 0, length = string.length; length > i; i++) {
      char character = string[i];
      int xormask = 'M';
      switch (i % 5) {
      case 0:
        xormask = '&';
        break;
      case 1:
        xormask = '_';
        break;
      case 2:
        xormask = 'i';
        break;
      case 3:
        xormask = '\r';
        break;
      }
      string[i] = (char) (character ^ xormask);
    }
    return new String(string).intern();
  }

  private static char[] toChars(String value) {
    // A one-char text is XORed once with the default mask before decode sees it.
    char[] string = value.toCharArray();
    int length = string.length;
    if (length == 1) {
      char character = string[0];
      string[0] = (char) (character ^ 'M');
    }
    return string;
  }
}
