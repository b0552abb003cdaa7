package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.util.StringHelper;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Rewrites the value by replacing occurrences of one embedded pattern with another through
 * StringHelper.replace. Both patterns are unmasked once when the class loads and shared by every
 * instance.
 */
final class ReplaceFormatter1 implements Formatter {

  /**
   * Entry 1 is the text searched for, and entry 0 is what replaces it.
   */
  private static final String[] patterns = new String[] { decode(toChars("")), decode(toChars("")) };

  final MasqueContext context;

  ReplaceFormatter1(MasqueContext context) {
    this.context = context;
  }

  @Override
  public final String format(String value, int position, EditField champEdition) {
    // Works in the direction from patterns[1] to patterns[0]; swapping the indexes would reverse
    // the rewrite.
    return StringHelper.replace(value, patterns[1], patterns[0]);
  }

  // Unmasks an embedded string.
  private static String decode(char[] string) {
    // Each char is XORed with a mask chosen by index mod 5, with index 4 using the default, and
    // the result is interned.
    for (int i = 0, length = string.length; length > i; i++) {
      char character = string[i];
      int xormask = 'E';
      switch (i % 5) {
      case 0:
        xormask = 'O';
        break;
      case 1:
        xormask = 'N';
        break;
      case 2:
        xormask = 'U';
        break;
      case 3:
        xormask = 'e';
        break;
      }
      string[i] = (char) (character ^ xormask);
    }
    return new String(string).intern();
  }

  private static char[] toChars(String value) {
    // A single-char text is XORed once with the default mask before decode applies its own.
    char[] string = value.toCharArray();
    int length = string.length;
    if (length == 1) {
      char character = string[0];
      string[0] = (char) (character ^ 'E');
    }
    return string;
  }
}
