/*
 * Marker type that extends EditField without adding any members.
 */
package fr.pcsoft.wdjava.ui.champs.edit;

import fr.pcsoft.wdjava.ui.champs.EditField;

public interface EditSupport extends EditField {

}
