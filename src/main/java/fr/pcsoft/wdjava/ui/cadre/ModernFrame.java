package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre qui dessine lui-même le bouton de déroulement d'une combo.
 */
public interface ModernFrame {
}
