/*
 * Marker type for tooltip owners that adds no members.
 */
package fr.pcsoft.wdjava.ui.champs.tooltip;

import fr.pcsoft.wdjava.ui.champs.TooltipOwner;

public interface TooltipBase
		extends
		TooltipOwner {

}
