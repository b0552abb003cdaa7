package fr.pcsoft.wdjava.ui.champs.combo;

import fr.pcsoft.wdjava.ui.champs.BaseControl;

/**
 * Champ combo.
 */
public interface ComboControl extends BaseControl {
}
