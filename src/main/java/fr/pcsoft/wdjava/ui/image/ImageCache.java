package fr.pcsoft.wdjava.ui.image;

/**
 * Cache d'images par clé et taille demandée.
 */
public interface ImageCache<T> {
	/**
	 * Entries are per key and size: one key at two sizes is two entries.
	 */
	T get(String cle, int largeur, int hauteur);

	void put(String cle, T image, int largeur, int hauteur);

	void remove(String cle, int largeur, int hauteur);
}
