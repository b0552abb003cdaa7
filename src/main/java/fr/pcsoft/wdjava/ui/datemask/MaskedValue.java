/*
 * Contract for a value that carries a mask string that can be read and replaced, and that can be
 * released.
 */
package fr.pcsoft.wdjava.ui.datemask;

public interface MaskedValue {

  public void release();

  public String getMask();

  public void setMask(String value);

}
