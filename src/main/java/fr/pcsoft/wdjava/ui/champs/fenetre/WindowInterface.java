package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Ce que les fonctions du framework font d'une fenêtre.
 */
public interface WindowInterface {
	/**
	 * True from ouvrir until fermer; a closing without immediat leaves it true.
	 */
	boolean estOuverte();

	WDObjet getValeurRenvoyee();

	void setValeurRenvoyee(WDObjet valeur);

	/**
	 * Ferme la fenêtre : <i>terminerActivite</i> finit son activité, <i>immediat</i> la marque fermée sans attendre la
	 * fin de l'activité ; <i>valeur</i>, si non null, est sa valeur renvoyée.
	 */
	void ferme(boolean terminerActivite, boolean immediat, WDObjet valeur);

	void afficherPremierPlan();
}
