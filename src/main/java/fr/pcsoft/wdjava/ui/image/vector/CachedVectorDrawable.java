package fr.pcsoft.wdjava.ui.image.vector;

import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Image vectorielle dessinée une fois dans une bitmap à la taille donnée (0 : celle du document).
 */
public class CachedVectorDrawable extends BitmapDrawable {
	public CachedVectorDrawable(VectorImage image, int largeur, int hauteur) {
		// The vector is drawn only once, here. Giving the drawable other bounds scales this
		// bitmap; it does not redraw the vector.
		super(ApplicationManager.getInstance().context.getResources(), VectorImage.render(image, largeur, hauteur));
	}
}
