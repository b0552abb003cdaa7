/*
 * UI element that gives access to its underlying progress control.
 */
package fr.pcsoft.wdjava.ui.champs.progress.ui;

import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.progress.ProgressBase;

public interface ProgressView
		extends
		UIElement {

	public ProgressBase getProgressBase();

}
