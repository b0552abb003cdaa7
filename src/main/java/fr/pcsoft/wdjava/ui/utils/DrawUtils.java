package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Dessins.
 */
public final class DrawUtils {
	private DrawUtils() {
	}

	/** Flèche vers le bas dans le carré de côté <i>taille</i> en (<i>x</i>, <i>y</i>). */
	public static void drawArrow(Canvas canvas, int x, int y, int taille, int couleur, Paint paint) {
		paint.setColor(couleur);
		paint.setStyle(Paint.Style.FILL);
		Path fleche = new Path();
		// The triangle spans from a quarter to three quarters of the height. With taille 16 at
		// (0,0), its corners are (0,4), (16,4) and (8,12).
		fleche.moveTo(x, y + taille / 4f);
		fleche.lineTo(x + taille, y + taille / 4f);
		fleche.lineTo(x + taille / 2f, y + taille * 3 / 4f);
		fleche.close();
		canvas.drawPath(fleche, paint);
	}
}
