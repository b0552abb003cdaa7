package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.Color;

/**
 * Fabrique des cadres des champs.
 */
public final class WDCadreFactory {
	private WDCadreFactory() {
	}

	/**
	 * Cadre générique.
	 *
	 * @param type type du cadre
	 * @param couleurFond couleur du fond
	 * @param couleurBordure couleur de la bordure
	 * @param couleurStyle couleur du style, prise pour la bordure quand celle-ci est automatique
	 * @param rayonX rayon horizontal des coins
	 * @param rayonY rayon vertical des coins
	 * @param epaisseur épaisseur de la bordure
	 * @param style style de la bordure
	 */
	public static WDCadre creerCadre_GEN(int type, int couleurFond, int couleurBordure, int couleurStyle, double rayonX, double rayonY, int epaisseur, int style) {
		// An automatic border takes couleurStyle, which becomes transparent if it is automatic
		// too.
		int bordure = isAutomatique(couleurBordure) ? couleurStyle : couleurBordure;
		return new WDCadre(couleurAndroid(couleurFond), couleurAndroid(bordure), (float) rayonX, (float) rayonY, epaisseur);
	}

	/** Couleur automatique (octet de poids fort non nul) : pas de couleur propre. */
	private static boolean isAutomatique(int couleur) {
		// Example: 0xFF000000 is automatic, while 0x000000FF is not.
		return (couleur & 0xFF000000) != 0;
	}

	/** Couleur Android d'une couleur 0x00BBGGRR ; une couleur automatique est transparente. */
	public static int couleurAndroid(int couleur) {
		if (isAutomatique(couleur)) {
			return Color.TRANSPARENT;
		}
		// The low byte is red: 0x000000FF gives Color.rgb(255, 0, 0), an opaque red.
		return Color.rgb(couleur & 0xFF, (couleur >> 8) & 0xFF, (couleur >> 16) & 0xFF);
	}
}
