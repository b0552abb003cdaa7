/*
 * Base element of a node tree, carrying public counters, a depth level, creation time and a link
 * to its owning Group. unlink drops the node from the owner's child list and clears the link, so
 * it can then be added to another group.
 */
package fr.pcsoft.wdjava.resource;

public class Node {

  public static final String label = decode(toChars(""));

  public long total = 0L;
  public long mark = 0L;
  public int level = 0;
  /**
   * Package-private so Group.add can set it; null while the node belongs to no group.
   */
  Group owner = null;
  /**
   * Taken from the monotonic clock at construction, so it suits measuring intervals, not wall
   * time.
   */
  private long createdNanos = System.nanoTime();

  public void unlink() {
    if (owner != null) {
      // The owner's list can already be null once that group has itself been unlinked.
      if (owner.children != null) {
        owner.children.remove(this);
      }
      owner = null;
    }
  }

  // Unmasks an embedded string.
  private static String decode(char[] string) {
    for (int i = 0, length = string.length; length > i; i++) {
      char character = string[i];
      int xormask = 'A';
      switch (i % 5) {
      case 0:
        xormask = 7;
        break;
      case 1:
        xormask = '>';
        break;
      case 2:
        xormask = 30;
        break;
      case 3:
        xormask = '2';
        break;
      }
      string[i] = (char) (character ^ xormask);
    }
    return new String(string).intern();
  }

  private static char[] toChars(String value) {
    char[] string = value.toCharArray();
    int length = string.length;
    if (length == 1) {
      char character = string[0];
      string[0] = (char) (character ^ 'A');
    }
    return string;
  }
}
