package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

/**
 * Partie d'une fenêtre interne.
 */
public interface InternalWindowPart {
}
