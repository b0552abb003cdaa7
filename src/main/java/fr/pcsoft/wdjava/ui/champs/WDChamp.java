package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.NamedElement;

/**
 * Champ d'une fenêtre : on le trouve par son nom.
 */
public abstract class WDChamp extends WDObjet implements BaseControl, NamedElement {
	/**
	 * Stays empty until setNom is called.
	 */
	private String nom = "";

	public void setNom(String nom) {
		this.nom = nom;
		// Declares the control under its name so it can be found by that name; this runs on every
		// rename.
		WDIndirection.declarer(nom, this);
	}

	@Override
	public String getName() {
		return nom;
	}

	@Override
	public boolean isObjetAPCode() {
		return true;
	}

	/** Un champ n'est pas copié : sa copie est lui-même. */
	@Override
	public WDObjet getClone() {
		// Assigning a control therefore shares the same instance.
		return this;
	}
}
