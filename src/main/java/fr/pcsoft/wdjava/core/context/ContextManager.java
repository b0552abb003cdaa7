package fr.pcsoft.wdjava.core.context;

import java.util.ArrayDeque;
import java.util.Deque;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Pile des fonctions du framework en cours d'exécution.
 */
public final class ContextManager {
	/**
	 * Shared by all threads; every access goes through a synchronized method of this class.
	 */
	private static final Deque<WDContexte> pile = new ArrayDeque<>();

	private ContextManager() {
	}

	/** Début d'une fonction : ErreurDetectee est remise à faux. */
	public static synchronized WDContexte enterContext(String fonction) {
		// Reset on entry, so ErreurDetectee after the call reflects only errors reported since
		// this function started.
		WDObjet.ErreurDetectee.setValeur(false);
		WDContexte contexte = new WDContexte(fonction);
		pile.push(contexte);
		return contexte;
	}

	/** Début d'une fonction dont <i>options</i> précisent le contexte. */
	public static WDContexte enterContext(String fonction, int options) {
		return enterContext(fonction);
	}

	static synchronized void sortir(WDContexte contexte) {
		// Removes this very context wherever it sits, so contexts may be released out of order.
		pile.remove(contexte);
	}
}
