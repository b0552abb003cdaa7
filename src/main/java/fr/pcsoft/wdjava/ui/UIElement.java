package fr.pcsoft.wdjava.ui;

/**
 * Elément d'interface.
 */
public interface UIElement {
}
