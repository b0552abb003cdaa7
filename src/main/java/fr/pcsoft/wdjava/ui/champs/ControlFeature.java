package fr.pcsoft.wdjava.ui.champs;

/**
 * Fonctionnalité d'un champ.
 */
public interface ControlFeature {
}
