package fr.pcsoft.wdjava.ui.champs;

/**
 * Bornes d'un champ.
 */
public interface BoundsInfo {
}
