package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.util.StringHelper;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Rewrites the value by replacing one embedded pattern with another through StringHelper.replace.
 * The two patterns are unmasked once at class load into a static array shared by every instance.
 */
final class ReplaceFormatter3 implements Formatter {

  /**
   * Unlike ReplaceFormatter1 and ReplaceFormatter2, entry 0 is searched for here and entry 1 is
   * inserted.
   */
  private static final String[] patterns = new String[] { decode(toChars("")), decode(toChars("")) };

  final MasqueContext context;

  ReplaceFormatter3(MasqueContext context) {
    this.context = context;
  }

  @Override
  public final String format(String value, int position, EditField champEdition) {
    // Runs from patterns[0] to patterns[1]; the caret position and the edit field play no part.
    return StringHelper.replace(value, patterns[0], patterns[1]);
  }

  // Unmasks an embedded string.
  private static String decode(char[] string) {
    // Each char is XORed with the mask for its index mod 5, with index 4 using the default, and
    // the result is interned.
    for (int i = 0, length = string.length; length > i; i++) {
      char character = string[i];
      int xormask = '1';
      switch (i % 5) {
      case 0:
        xormask = '_';
        break;
      case 1:
        xormask = '\u001e';
        break;
      case 2:
        xormask = 'f';
        break;
      case 3:
        xormask = 'U';
        break;
      }
      string[i] = (char) (character ^ xormask);
    }
    return new String(string).intern();
  }

  private static char[] toChars(String value) {
    // Returns a fresh char array; a one-char text is first XORed with the default mask.
    char[] string = value.toCharArray();
    int length = string.length;
    if (length == 1) {
      char character = string[0];
      string[0] = (char) (character ^ '1');
    }
    return string;
  }
}
