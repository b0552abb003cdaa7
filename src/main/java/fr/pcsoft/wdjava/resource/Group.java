/*
 * Keeps a tree of nodes in which a group holds an ordered list of children and each child points
 * back to its owner. add detaches the child from any earlier group before appending it, so a node
 * sits in at most one list. unlink detaches the group from its own owner, then detaches every
 * child and leaves the list null until the next add.
 */
package fr.pcsoft.wdjava.resource;

import java.util.LinkedList;

public final class Group extends Node {

  private static final String[] names = new String[] { decode(toChars("")), decode(toChars("")) };

  LinkedList<Node> children;
  private long stamp;

  @Override
  public final void unlink() {
    super.unlink();
    if (children != null) {
      // Walks a copy because each child's unlink removes it from this same list, and changing the
      // live list while iterating would throw ConcurrentModificationException.
      for (final Node child : new LinkedList<Node>(children)) {
        child.unlink();
      }
      children.clear();
      children = null;
    }
    stamp = 0L;
  }

  /** Puts <i>child</i> in this group, out of its former group. */
  public final void add(final Node child) {
    // Re-adding a child that is already here moves it to the end rather than listing it twice.
    child.unlink();
    if (children == null) {
      children = new LinkedList<Node>();
    }
    children.add(child);
    child.owner = this;
  }

  // Unmasks an embedded string.
  private static String decode(char[] string) {
    // Each char is XORed with one of five masks chosen by index mod 5; index 4 uses the default
    // mask.
    for (int i = 0, length = string.length; length > i; i++) {
      char character = string[i];
      int xormask = 'f';
      switch (i % 5) {
      case 0:
        xormask = ',';
        break;
      case 1:
        xormask = 'O';
        break;
      case 2:
        xormask = '.';
        break;
      case 3:
        xormask = '[';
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
      string[0] = (char) (character ^ 'f');
    }
    return string;
  }
}
