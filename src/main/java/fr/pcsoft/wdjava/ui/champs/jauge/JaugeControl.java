/*
 * Lets callers set a gauge's current, minimum and maximum progress values.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import fr.pcsoft.wdjava.ui.UIElement;

public
interface
JaugeControl
extends
UIElement
{
	public
	void setProgressValue( int value );

	public
	void setMinProgress( int value );

	public
	void setMaxProgress( int value );
	
}
