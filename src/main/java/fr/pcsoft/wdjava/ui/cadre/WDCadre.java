package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Cadre d'un champ : un fond et une bordure aux coins arrondis.
 */
public class WDCadre {
	private int couleurFond;
	private final int couleurBordure;
	private final float rayonX;
	private final float rayonY;
	private final int epaisseur;

	/**
	 * Package-private: cadres come from WDCadreFactory, which converts the colors.
	 */
	WDCadre(int couleurFond, int couleurBordure, float rayonX, float rayonY, int epaisseur) {
		this.couleurFond = couleurFond;
		this.couleurBordure = couleurBordure;
		this.rayonX = rayonX;
		this.rayonY = rayonY;
		this.epaisseur = epaisseur;
	}

	/** Dessine le cadre sur toute la surface <i>largeur</i> x <i>hauteur</i>. */
	public void dessiner(Canvas canvas, int largeur, int hauteur) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float demi = epaisseur / 2f;
		// Inset by half the thickness, because a stroke straddles its path: a thickness of 4 on
		// 100 x 40 gives (2, 2, 98, 38).
		RectF rect = new RectF(demi, demi, largeur - demi, hauteur - demi);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(couleurFond);
		// The fill is drawn first, so the border lies over it.
		canvas.drawRoundRect(rect, rayonX, rayonY, paint);
		// A thickness of zero draws no border.
		if (epaisseur > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(epaisseur);
			paint.setColor(couleurBordure);
			canvas.drawRoundRect(rect, rayonX, rayonY, paint);
		}
	}

	/** Dessine le cadre sur toute la vue. */
	public void draw(Canvas canvas, View vue) {
		dessiner(canvas, vue.getWidth(), vue.getHeight());
	}

	/** Dessine le cadre dans le rectangle <i>largeur</i> x <i>hauteur</i> en (<i>x</i>, <i>y</i>). */
	public void drawAt(Canvas canvas, int x, int y, int largeur, int hauteur) {
		// save/restore keeps the translation from leaking into later drawing.
		canvas.save();
		canvas.translate(x, y);
		dessiner(canvas, largeur, hauteur);
		canvas.restore();
	}

	public int getBorderSize() {
		return epaisseur;
	}

	/** Change la couleur du fond (couleur Android). */
	public void setColor(int couleur) {
		// Takes an Android ARGB color as is, unlike the 0x00BBGGRR colors given to WDCadreFactory.
		couleurFond = couleur;
	}
}
