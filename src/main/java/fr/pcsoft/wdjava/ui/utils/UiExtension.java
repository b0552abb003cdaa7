package fr.pcsoft.wdjava.ui.utils;

/**
 * Extension de l'interface utilisateur chargée par son nom de classe.
 */
public interface UiExtension {
	/** Vrai quand l'extension doit être rechargée. */
	boolean isObsolete();

	boolean isReady();
}
