/*
 * Describes a list's binding source: label and value data sources, field name, default text,
 * format and item count, exposed only through getters.
 */
package fr.pcsoft.wdjava.ui.binding.source;

import fr.pcsoft.wdjava.core.binding.DataBinding;
import fr.pcsoft.wdjava.data.source.DataSource;

public interface ListBindingSource extends DataBinding<Object> {

  public String getLabel();

  public String getFieldName();

  public DataSource getLabelSource();

  public String getDefaultText();

  public DataSource getValueSource();

  public String getFormat();

  public int getItemCount();

}
