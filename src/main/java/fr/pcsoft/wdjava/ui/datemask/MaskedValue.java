package fr.pcsoft.wdjava.ui.datemask;

public interface MaskedValue {

  public void reset();

  public String getValue();

  public void setValue(String value);

}
