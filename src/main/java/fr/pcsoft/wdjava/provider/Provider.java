/*
 * Declares one accessor through which an implementation hands out its current ValueHolder.
 */
package fr.pcsoft.wdjava.provider;

import fr.pcsoft.wdjava.common.value.ValueHolder;

public interface Provider {

  public ValueHolder getValue();

}
