package fr.pcsoft.wdjava.ui.image;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.utils.ScreenUtils;

/**
 * Densité (dpi) pour laquelle une image est faite : une taille demandée dans cette densité est convertie en pixels
 * de l'écran.
 */
public final class ImageSizeHint {
	private final int densite;

	private ImageSizeHint(int densite) {
		this.densite = densite;
	}

	/** Image déclarée : la densité de son dossier de ressources ; fichier : la densité de référence. */
	public static ImageSizeHint fromPath(String chemin) {
		TypedValue valeur = new TypedValue();
		int id = WDProjet.getInstance().getIdRessource(chemin);
		if (id > 0) {
			ApplicationManager.getInstance().context.getResources().getValue(id, valeur, true);
		}
		// Resources with no density qualifier, and paths with no resource (density left 0), count
		// as 160 dpi, the reference density.
		boolean sansDensite = valeur.density == TypedValue.DENSITY_DEFAULT || valeur.density == TypedValue.DENSITY_NONE;
		return new ImageSizeHint(sansDensite ? DisplayMetrics.DENSITY_DEFAULT : valeur.density);
	}

	/** Image en mémoire : la densité de référence. */
	public static ImageSizeHint fromData(byte[] donnees) {
		return new ImageSizeHint(DisplayMetrics.DENSITY_DEFAULT);
	}

	int enPixels(int taille) {
		// Example: 48 at 160 dpi on a 480 dpi screen gives 144. Multiplying first keeps precision,
		// and integer division truncates.
		return taille * ScreenUtils.getDensityDpi() / densite;
	}
}
