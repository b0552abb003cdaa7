package fr.pcsoft.wdjava.ui.champs.scroll;

import fr.pcsoft.wdjava.ui.champs.fenetreinterne.InternalWindowPart;

/**
 * Interface pour les ScrollBar.
 *
 *
 */
public interface ScrollBase extends InternalWindowPart {

}
