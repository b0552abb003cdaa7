package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Animation image par image : les images d'une planche de sprites ou d'une animation XML.
 */
public class FrameAnimationDrawable extends AnimationDrawable {
	/**
	 * @param images les images, dans l'ordre
	 * @param duree la durée de chaque image, en millisecondes
	 * @param uneFois l'animation s'arrête à sa dernière image
	 * @param demarrer l'animation joue dès qu'elle est visible
	 * @param allerRetour les images repassent en sens inverse avant de recommencer
	 */
	public FrameAnimationDrawable(Drawable[] images, int duree, boolean uneFois, boolean demarrer, boolean allerRetour) {
		for (Drawable image : images) {
			addFrame(image, duree);
		}
		// The back pass skips the last and the first image so neither shows twice in a row. With 4
		// images the order is 0,1,2,3,2,1, then it starts again. With fewer than three images this
		// loop adds nothing.
		for (int i = images.length - 2; allerRetour && i > 0; i--) {
			addFrame(images[i], duree);
		}
		// Each image keeps the same duration, including the ones added for the back pass.
		setOneShot(uneFois);
		if (demarrer) {
			start();
		}
	}

	/** Animation faite des images de <i>animation</i>. */
	public static FrameAnimationDrawable fromAnimation(AnimationDrawable animation, int duree, boolean uneFois, boolean demarrer,
			boolean allerRetour) {
		Drawable[] images = new Drawable[animation.getNumberOfFrames()];
		for (int i = 0; i < images.length; i++) {
			images[i] = animation.getFrame(i);
		}
		return new FrameAnimationDrawable(images, duree, uneFois, demarrer, allerRetour);
	}
}
