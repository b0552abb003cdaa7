package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

/**
 * Cache des bitmaps du chargeur d'images : un cache mémoire qui compte la taille des bitmaps en octets.
 */
final class LruBitmapCache implements ImageCache<Bitmap> {
	private final BitmapSizeCalculator cache = new BitmapSizeCalculator(this);

	private static String cle(String cle, int largeur, int hauteur) {
		// One entry per key and size: "a.png" at 100 x 50 is stored as "a.png|100x50".
		return cle + '|' + largeur + 'x' + hauteur;
	}

	@Override
	public Bitmap get(String cle, int largeur, int hauteur) {
		return (Bitmap) cache.get(cle(cle, largeur, hauteur));
	}

	@Override
	public void put(String cle, Bitmap image, int largeur, int hauteur) {
		cache.put(cle(cle, largeur, hauteur), image);
	}

	@Override
	public void remove(String cle, int largeur, int hauteur) {
		cache.remove(cle(cle, largeur, hauteur));
	}
}
