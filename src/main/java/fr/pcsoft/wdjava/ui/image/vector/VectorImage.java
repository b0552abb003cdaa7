package fr.pcsoft.wdjava.ui.image.vector;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.utils.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image vectorielle (SVG) : la bibliothèque androidsvg la lit et la dessine. Les méthodes rendent null quand la
 * source n'est pas une image SVG.
 */
public final class VectorImage {
	private final SVG svg;

	private VectorImage(SVG svg) {
		this.svg = svg;
	}

	private static Resources ressources() {
		return ApplicationManager.getInstance().context.getResources();
	}

	private static VectorImage lire(int idRessource) {
		try {
			// A parse failure or a missing resource gives null instead of an exception.
			return new VectorImage(SVG.getFromResource(ressources(), idRessource));
		} catch (SVGParseException | Resources.NotFoundException e) {
			return null;
		}
	}

	private static VectorImage lire(InputStream in) {
		// try-with-resources closes the caller's stream, even when parsing fails.
		try (InputStream flux = in) {
			return new VectorImage(SVG.getFromInputStream(flux));
		} catch (SVGParseException | IOException e) {
			return null;
		}
	}

	/** Image du chemin : une ressource déclarée par le projet ou un fichier. */
	public static VectorImage load(String chemin) {
		int id = WDProjet.getInstance().getIdRessource(chemin);
		// A project resource wins over a file with the same name. An id of 0 or less means there
		// is no such resource.
		if (id > 0) {
			return lire(id);
		}
		File fichier = FileUtils.getFile(chemin);
		try {
			// When the file is missing, nothing is opened and the result is null.
			return fichier.exists() ? lire(new FileInputStream(fichier)) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public static Drawable loadResource(int idRessource) {
		return toDrawable(lire(idRessource));
	}

	public static Drawable loadData(byte[] donnees) {
		return toDrawable(lire(new ByteArrayInputStream(donnees)));
	}

	public static Bitmap renderResource(int idRessource, int largeur, int hauteur) {
		VectorImage image = lire(idRessource);
		return image != null ? render(image, largeur, hauteur) : null;
	}

	public static Bitmap renderFile(String chemin, int largeur, int hauteur) {
		VectorImage image = load(chemin);
		return image != null ? render(image, largeur, hauteur) : null;
	}

	/** Drawable qui dessine l'image à la taille de ses limites ; sa taille propre est celle du document. */
	public static Drawable toDrawable(VectorImage image) {
		if (image == null) {
			return null;
		}
		return new PictureDrawable(image.svg.renderToPicture()) {
			@Override
			public void draw(Canvas canvas) {
				Rect limites = getBounds();
				// save and restore keep this translate and scale from affecting later drawing on
				// the same canvas.
				canvas.save();
				canvas.translate(limites.left, limites.top);
				// This maps the picture size onto the bounds. For example, a 24x24 picture in
				// 48x96 bounds is scaled by 2 across and 4 down.
				canvas.scale((float) limites.width() / getPicture().getWidth(), (float) limites.height() / getPicture().getHeight());
				canvas.drawPicture(getPicture());
				canvas.restore();
			}
		};
	}

	/** Bitmap de l'image à la taille donnée ; 0 : la taille du document. */
	public static Bitmap render(VectorImage image, int largeur, int hauteur) {
		// If either side is zero or negative, both sides are taken from the document, not just
		// that one.
		if (largeur <= 0 || hauteur <= 0) {
			RectF taille = image.getBounds(ScreenUtils.getDensityDpi());
			// Each side is at least 1 pixel, because createBitmap rejects a zero width or height.
			largeur = Math.max(1, Math.round(taille.width()));
			hauteur = Math.max(1, Math.round(taille.height()));
		}
		Bitmap bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
		image.svg.renderToCanvas(new Canvas(bitmap), new RectF(0, 0, largeur, hauteur));
		return bitmap;
	}

	/** Taille du document à la densité donnée ; sa boîte de vue quand il n'a pas de taille. */
	public RectF getBounds(int densiteDpi) {
		// The DPI is set on this image's SVG object, so it also applies to any later rendering of
		// it.
		svg.setRenderDPI(densiteDpi);
		RectF boite = svg.getDocumentViewBox();
		// A document with no width or height uses the size of its view box. If it has no view box
		// either, its own width and height are returned as they are.
		if ((svg.getDocumentWidth() <= 0 || svg.getDocumentHeight() <= 0) && boite != null) {
			return new RectF(0, 0, boite.width(), boite.height());
		}
		return new RectF(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
	}
}
