package fr.pcsoft.wdjava.ui.base;

import fr.pcsoft.wdjava.ui.UiElement;

public abstract class AbstractChamp {
	public UiElement	champ	= null;
	protected boolean enabled = true;
}
