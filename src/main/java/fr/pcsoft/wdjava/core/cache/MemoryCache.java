package fr.pcsoft.wdjava.core.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Cache mémoire par clé : quand la taille des objets dépasse le huitième de la mémoire de la machine virtuelle, les
 * objets les moins récemment utilisés sont retirés.
 */
public abstract class MemoryCache {
	/**
	 * Access order (true): every get or put moves the key to the end, so iteration starts from the
	 * least recently used.
	 */
	private final LinkedHashMap<String, Object> objets = new LinkedHashMap<>(16, 0.75f, true);
	/**
	 * One eighth of the maximum heap, in bytes, e.g. 32 MB for a 256 MB heap.
	 */
	private final long tailleMax = Runtime.getRuntime().maxMemory() / 8;
	/**
	 * Sum of sizeOf over the cached objects; sizeOf must give the same size for an object every
	 * time or this total drifts.
	 */
	private long taille;

	/** Taille d'un objet du cache, en octets. */
	protected abstract int sizeOf(Object objet);

	public synchronized Object get(String cle) {
		return objets.get(cle);
	}

	public synchronized void put(String cle, Object objet) {
		// Removing first takes the old object's size out of the total before the new one is
		// counted.
		remove(cle);
		objets.put(cle, objet);
		taille += sizeOf(objet);
		// Evicts from the least recently used; the new object is last, so it goes only when it
		// alone is bigger than tailleMax.
		for (Iterator<Object> it = objets.values().iterator(); taille > tailleMax && it.hasNext(); ) {
			taille -= sizeOf(it.next());
			it.remove();
		}
	}

	public synchronized void remove(String cle) {
		Object ancien = objets.remove(cle);
		if (ancien != null) {
			taille -= sizeOf(ancien);
		}
	}
}
