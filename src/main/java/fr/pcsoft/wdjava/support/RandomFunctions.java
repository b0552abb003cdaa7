package fr.pcsoft.wdjava.support;

import java.util.Random;

/**
 * Générateur de nombres aléatoires des fonctions du framework.
 */
public class RandomFunctions {
	/**
	 * Shared by every caller, so reseeding affects every later draw.
	 */
	static final Random generateur = new Random();

	/** Initialise le générateur avec une valeur qui change à chaque appel. */
	public static void initHasard() {
		// nanoTime changes between calls, so each reseed starts a new sequence.
		generateur.setSeed(System.nanoTime());
	}
}
