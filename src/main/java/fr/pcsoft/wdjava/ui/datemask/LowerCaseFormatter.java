/*
 * Lowercases the value with the default locale, and a null value is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.EditField;

final class LowerCaseFormatter implements Formatter {

  final MasqueContext context;

  LowerCaseFormatter(MasqueContext context) {
    this.context = context;
  }

  @Override
  public final String format(String value, int position, EditField champEdition) {
    return value != null ? value.toLowerCase() : value;
  }

}
