/*
 * Bounded control whose slider can be enabled and whose bounds can be read.
 */
package fr.pcsoft.wdjava.ui.champs.slider;

import fr.pcsoft.wdjava.ui.champs.BoundedControl;
import fr.pcsoft.wdjava.ui.champs.BoundsInfo;

public interface SliderBase
		extends
		BoundedControl {


	public boolean isSliderEnabled();


	public BoundsInfo getSliderBounds();
}
