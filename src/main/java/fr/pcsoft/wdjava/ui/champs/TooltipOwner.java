package fr.pcsoft.wdjava.ui.champs;

/**
 * Elément qui a une bulle d'aide.
 */
public interface TooltipOwner {
}
