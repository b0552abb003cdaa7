package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Options de chargement d'une image : taille demandée, grille d'une planche de sprites, arrondi, animation, cache.
 */
public class ImageOptions extends BitmapFactory.Options {
	/** Taille demandée en pixels ; 0 : celle de l'image, ou en proportion de l'autre dimension demandée. */
	public int reqWidth;
	public int reqHeight;
	/** Grille de la planche de sprites : rows x columns images d'une animation. */
	public int rows = 1;
	public int columns = 1;
	/** Durée de chaque image de l'animation, en millisecondes. */
	public int duration = 100;
	/**
	 * 1 : une animation XML est rejouée comme une planche ; 2 : l'animation démarre ; 4 : elle repart en sens inverse ;
	 * 8 : elle ne joue qu'une fois ; 16 : une image vectorielle est dessinée une fois à la taille demandée.
	 */
	public int flags;
	public boolean rounded;
	public boolean cacheEnabled = true;
	/** La taille demandée est donnée dans la densité de l'image (sizeHint). */
	public boolean autoSize;
	public ImageSizeHint sizeHint;

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public ImageOptions copy() {
		ImageOptions copie = new ImageOptions();
		copie.reqWidth = reqWidth;
		copie.reqHeight = reqHeight;
		copie.rows = rows;
		copie.columns = columns;
		copie.duration = duration;
		copie.flags = flags;
		copie.rounded = rounded;
		copie.cacheEnabled = cacheEnabled;
		copie.autoSize = autoSize;
		copie.inSampleSize = inSampleSize;
		return copie;
	}

	/** La taille d'origine de l'image est nécessaire : une dimension est demandée. */
	static boolean needsBounds(ImageOptions options) {
		// One requested dimension is enough; the other is derived from the image's proportions.
		return options.reqWidth > 0 || options.reqHeight > 0;
	}

	static boolean isSampled(ImageOptions options) {
		return options.inSampleSize > 1;
	}

	String getSampleKey() {
		return String.valueOf(inSampleSize);
	}

	/** Largeur demandée en pixels, en proportion de la hauteur demandée si elle seule l'est. */
	public static int getRequiredWidth(ImageOptions options) {
		// Example: reqHeight 100 on a 400 x 200 image gives a width of 100 * 400 / 200 = 200.
		// While outHeight is not read (0), reqWidth is returned as is, possibly 0.
		return enPixels(options, options.reqWidth > 0 || options.outHeight <= 0 ? options.reqWidth
				: options.reqHeight * options.outWidth / options.outHeight);
	}

	public static int getRequiredHeight(ImageOptions options) {
		return enPixels(options, options.reqHeight > 0 || options.outWidth <= 0 ? options.reqHeight
				: options.reqWidth * options.outHeight / options.outWidth);
	}

	private static int enPixels(ImageOptions options, int taille) {
		return options.sizeHint != null ? options.sizeHint.enPixels(taille) : taille;
	}

	/** Echantillonnage d'après la taille d'origine lue (outWidth, outHeight) : l'image décodée reste assez grande. */
	void applyBounds() {
		int largeur = getRequiredWidth(this);
		int hauteur = getRequiredHeight(this);
		// Never below 1; a larger value already set is the starting point.
		inSampleSize = Math.max(1, inSampleSize);
		// Doubles while a further halving still covers the request. Example: 4000 x 3000 for 1000
		// x 750 gives 2, then 4 (1000 x 750), and stops because 8 would give 500. A request of 0
		// in either dimension keeps the current sampling.
		while (largeur > 0 && hauteur > 0 && outWidth / (inSampleSize * 2) >= largeur && outHeight / (inSampleSize * 2) >= hauteur) {
			inSampleSize *= 2;
		}
	}

	/** Bitmap décodée mise à la taille demandée. */
	Bitmap adjust(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int largeur = getRequiredWidth(this);
		int hauteur = getRequiredHeight(this);
		// No scaling when either dimension is unknown or the size already matches. Otherwise the
		// bitmap is scaled with filtering to exactly the requested size, even if the ratio
		// changes.
		if (largeur <= 0 || hauteur <= 0 || (largeur == bitmap.getWidth() && hauteur == bitmap.getHeight())) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, largeur, hauteur, true);
	}
}
