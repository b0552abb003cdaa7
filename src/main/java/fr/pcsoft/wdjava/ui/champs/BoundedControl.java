package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ dont la valeur est comprise entre des bornes.
 */
public interface BoundedControl {
}
