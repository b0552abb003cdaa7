package fr.pcsoft.wdjava.ui.champs.scroll;

public interface ScrollSettings {

	/**
	 * Renvoie si l'élément possède une barre de défilement
	 *
	 * @return <code>true</code> si possede une barre de scroll
	 */
	public boolean isScrollable();

	public ScrollBase getScrollBar();

}
