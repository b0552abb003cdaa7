/*
 * Base for painters that draw through a CanvasSurface, whose canvas draws into its bitmap. A
 * PainterState holds the current brush, a Paint, and the current pen, a Pen with its colour.
 * fillRectangle fills with the brush, then strokes with a Paint built by Pen.toPaint, and gives
 * both the painter's anti-alias setting. Every colour goes through WDCadreFactory.couleurAndroid
 * before Android sees it. release() clears the surface, so all drawing must happen before it.
 */
package fr.pcsoft.wdjava.ui.dessin.peintre;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;

/**
 * Peintre : dessine sur la surface d'un canevas avec le pinceau et le stylo de son état. Les couleurs sont au
 * format 0x00BBGGRR.
 */
public abstract class BasePainter {
	/** Surface de dessin ; null une fois le peintre libéré. */
	protected CanvasSurface surface;
	/**
	 * Applied to the brush and to the pen paint at each fillRectangle call, so changing it affects
	 * the next fill.
	 */
	private boolean antiAlias;

	protected BasePainter(CanvasSurface surface, boolean antiAlias) {
		this.surface = surface;
		this.antiAlias = antiAlias;
	}

	public void release() {
		// After this, fillRectangle can no longer reach a canvas; the painter must not draw again.
		surface = null;
	}

	protected final void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
	}

	/** Pinceau de hachures tous les 8 pixels ; style 0 horizontales, 1 verticales, 2 et 3 diagonales, 4 et 5 croisées. */
	protected final Paint createHatchBrush(int couleur, int style) {
		// One 8x8 tile; the BitmapShader repeats it, so each line recurs every 8 pixels. Any style
		// outside 0 to 5 sets no pixel and leaves the tile fully transparent.
		Bitmap motif = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		int c = WDCadreFactory.couleurAndroid(couleur);
		for (int i = 0; i < 8; i++) {
			// Style 4 marks both row 0 and column 0, so the tiles join into a grid. Style 5 marks
			// (i, i) and (7 - i, i), giving an X in each tile.
			if (style == 0 || style == 4) {
				motif.setPixel(i, 0, c);
			}
			if (style == 1 || style == 4) {
				motif.setPixel(0, i, c);
			}
			if (style == 2 || style == 5) {
				motif.setPixel(i, i, c);
			}
			if (style == 3 || style == 5) {
				motif.setPixel(7 - i, i, c);
			}
		}
		Paint pinceau = new Paint();
		pinceau.setShader(new BitmapShader(motif, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		return pinceau;
	}

	protected final Pen createPen(double epaisseur, PenStyle style, LineJoin jointure, LineCap extremite, float limiteOnglet) {
		return new Pen(epaisseur, style, jointure, extremite, limiteOnglet);
	}

	/** Remplit le rectangle avec le pinceau, puis trace son bord au stylo, à l'intérieur du rectangle. */
	protected final void fillRectangle(int x, int y, int largeur, int hauteur, PainterState etat) {
		// The surface must still be set, so release() must not have been called.
		Canvas canvas = surface.canvas;
		if (etat.brush != null) {
			etat.brush.setAntiAlias(antiAlias);
			canvas.drawRect(x, y, x + largeur, y + hauteur, etat.brush);
		}
		if (etat.pen != null && etat.pen.style != PenStyle.NONE) {
			Paint trait = etat.pen.toPaint(WDCadreFactory.couleurAndroid(etat.penColor), antiAlias);
			// The stroke is centred on its path, so insetting by half its width keeps it inside
			// the rectangle. For example, a 4-pixel pen at x = 10 strokes the edge at 12 and
			// covers 10 to 14.
			float demi = trait.getStrokeWidth() / 2;
			canvas.drawRect(x + demi, y + demi, x + largeur - demi, y + hauteur - demi, trait);
		}
	}

	/** Canevas et bitmap sur laquelle il dessine. */
	public static final class CanvasSurface {
		final Canvas canvas;
		final Bitmap bitmap;

		CanvasSurface(Canvas canvas, Bitmap bitmap) {
			this.canvas = canvas;
			this.bitmap = bitmap;
		}
	}

	/** Bitmap source d'une image. */
	public static final class BitmapSource {
		public final Bitmap bitmap;

		BitmapSource(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
	}

	/** Pinceau et stylo en cours. */
	static final class PainterState {
		static final String[] MESSAGES = {"Jointure de trait inconnue", "Extrémité de trait inconnue", "Style de trait inconnu",
				"Stylo illisible", "Type de pinceau inconnu", "Pinceau illisible"};
		Paint brush;
		Pen pen;
		int penColor;

		void setBrushColor(int couleur, BasePainter peintre) {
			// A new plain Paint replaces any earlier brush, including a hatch shader.
			brush = new Paint();
			brush.setColor(WDCadreFactory.couleurAndroid(couleur));
		}

		void release() {
			brush = null;
			pen = null;
		}
	}

	/** Style de trait : tirets et points en multiples de l'épaisseur. */
	enum PenStyle {
		/**
		 * SOLID and NONE have an empty pattern, so toPaint adds no dash effect for them.
		 */
		SOLID, DASH(3, 1), DOT(1, 1), DASH_DOT(3, 1, 1, 1), DASH_DOT_DOT(3, 1, 1, 1, 1, 1), NONE;

		private final float[] motif;

		PenStyle(float... motif) {
			this.motif = motif;
		}
	}

	enum LineJoin {
		ROUND(Paint.Join.ROUND), BEVEL(Paint.Join.BEVEL), MITER(Paint.Join.MITER);

		private final Paint.Join join;

		LineJoin(Paint.Join join) {
			this.join = join;
		}
	}

	enum LineCap {
		/**
		 * FLAT maps to BUTT, so the line stops exactly at its end point.
		 */
		ROUND(Paint.Cap.ROUND), SQUARE(Paint.Cap.SQUARE), FLAT(Paint.Cap.BUTT);

		private final Paint.Cap cap;

		LineCap(Paint.Cap cap) {
			this.cap = cap;
		}
	}

	/** Stylo : épaisseur, style, jointures et extrémités des traits. */
	static final class Pen {
		private final double width;
		private final PenStyle style;
		private final LineJoin join;
		private final LineCap cap;
		private final float miterLimit;

		Pen(double width, PenStyle style, LineJoin join, LineCap cap, float miterLimit) {
			this.width = width;
			this.style = style;
			this.join = join;
			this.cap = cap;
			this.miterLimit = miterLimit;
		}

		double getWidth() {
			return width;
		}

		PenStyle getStyle() {
			return style;
		}

		LineJoin getJoin() {
			return join;
		}

		LineCap getCap() {
			return cap;
		}

		Paint toPaint(int couleur, boolean antiAlias) {
			Paint trait = new Paint();
			trait.setStyle(Paint.Style.STROKE);
			trait.setColor(couleur);
			trait.setAntiAlias(antiAlias);
			trait.setStrokeWidth((float) width);
			trait.setStrokeJoin(join.join);
			trait.setStrokeCap(cap.cap);
			// A limit of 0 or less keeps the Paint's default miter limit.
			if (miterLimit > 0) {
				trait.setStrokeMiter(miterLimit);
			}
			if (style.motif.length > 0) {
				// The pattern scales with the pen width. DASH at width 2 gives intervals {6, 2}: a
				// 6-pixel dash, then a 2-pixel gap.
				float[] intervalles = new float[style.motif.length];
				for (int i = 0; i < intervalles.length; i++) {
					intervalles[i] = style.motif[i] * (float) width;
				}
				trait.setPathEffect(new DashPathEffect(intervalles, 0));
			}
			return trait;
		}
	}
}
