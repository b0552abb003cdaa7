package fr.pcsoft.wdjava.ui.champs.combo;

import fr.pcsoft.wdjava.ui.champs.ListControl;

/**
 * Interface pour les ComboBox.
 */
public interface ComboBase
        extends
        ListControl {
}
