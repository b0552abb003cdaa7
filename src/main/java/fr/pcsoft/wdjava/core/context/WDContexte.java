package fr.pcsoft.wdjava.core.context;

/**
 * Contexte d'exécution d'une fonction du framework.
 */
public class WDContexte {
	private final String fonction;

	WDContexte(String fonction) {
		this.fonction = fonction;
	}

	public String getFonction() {
		return fonction;
	}

	/** Fin de la fonction. */
	public void release() {
		ContextManager.sortir(this);
	}

	/** Chaîne telle que le code généré la donne. */
	public static String compact(String chaine) {
		return chaine;
	}
}
