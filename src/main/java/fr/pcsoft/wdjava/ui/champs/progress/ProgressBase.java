/*
 * Bounded control that also exposes the bounds of its progress.
 */
package fr.pcsoft.wdjava.ui.champs.progress;

import fr.pcsoft.wdjava.ui.champs.BoundedControl;
import fr.pcsoft.wdjava.ui.champs.BoundsInfo;

public interface ProgressBase
		extends
		BoundedControl {



    public BoundsInfo getProgressBounds();

}
