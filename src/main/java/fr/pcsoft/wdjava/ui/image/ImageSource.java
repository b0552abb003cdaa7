package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

/**
 * Source d'une image chargée en tâche de fond : son chemin et ses options ; run() la charge.
 */
public class ImageSource implements Runnable {
	private final String chemin;
	private final ImageOptions options;
	private Drawable drawable;

	public ImageSource(String chemin, ImageOptions options) {
		this.chemin = chemin;
		this.options = options;
	}

	@Override
	public void run() {
		drawable = ImageLoader.loadDrawable(chemin, options);
	}

	public Drawable getDrawable() {
		// Null until run has finished.
		return drawable;
	}

	public String getKey() {
		return chemin;
	}
}
