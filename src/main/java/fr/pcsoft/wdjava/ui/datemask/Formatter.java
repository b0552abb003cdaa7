/*
 * Single hook a mask uses to rewrite a typed value at a caret position.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.EditField;

interface Formatter {

  String format(String value, int position, EditField champEdition);
}
