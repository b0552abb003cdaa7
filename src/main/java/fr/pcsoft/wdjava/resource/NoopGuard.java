/*
 * Fallback guard whose enter and exit do nothing and which never reports being active.
 */
package fr.pcsoft.wdjava.resource;

final class NoopGuard extends Guard {

  @Override
  public final void enter() {}

  @Override
  public final void exit() {}

  @Override
  public final boolean isActive() {
    return false;
  }

}
