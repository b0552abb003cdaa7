package fr.pcsoft.wdjava.ui.champs.bounds;

import fr.pcsoft.wdjava.ui.champs.ControlFeature;

/**
 * Interface permettant d'accéder à la liste des bornes.
 */
public interface BoundsHolder extends ControlFeature {


	public Bounds getBounds();


}
