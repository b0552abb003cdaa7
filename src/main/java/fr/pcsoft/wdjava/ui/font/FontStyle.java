package fr.pcsoft.wdjava.ui.font;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Police d'un texte : sa fonte et sa taille (sp).
 */
public class FontStyle {
	private final Typeface fonte;
	private final float taille;

	public FontStyle(Typeface fonte, float taille) {
		this.fonte = fonte;
		this.taille = taille;
	}

	public void applyTo(TextView vue) {
		vue.setTypeface(fonte);
		// TextView.setTextSize(float) takes sp, so the size follows the user's font scale.
		vue.setTextSize(taille);
	}
}
