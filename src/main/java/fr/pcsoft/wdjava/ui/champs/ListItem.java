package fr.pcsoft.wdjava.ui.champs;

import android.widget.TextView;

import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * Vue d'un élément de liste.
 */
public interface ListItem {
	TextView asTextView();

	/**
	 * Position of the line that the view currently shows.
	 */
	void setIndex(int index);

	/**
	 * Texte de l'élément et son style.
	 *
	 * @param couleurFond couleur du fond de l'élément
	 * @param hauteur hauteur de la ligne
	 */
	void setTextStyle(String texte, int couleur, int cadrage, int couleurFond, FontStyle police, int hauteur);
}
