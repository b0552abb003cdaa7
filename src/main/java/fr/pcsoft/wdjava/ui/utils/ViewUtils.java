package fr.pcsoft.wdjava.ui.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Réglages des vues.
 */
public final class ViewUtils {
	private ViewUtils() {
	}

	/** Le texte tient sur <i>nbLignes</i> lignes au plus, coupé par "..." au-delà. */
	public static void setTextOption(TextView vue, int nbLignes) {
		// The "..." appears only once the line limit is reached.
		vue.setMaxLines(nbLignes);
		vue.setEllipsize(TextUtils.TruncateAt.END);
	}

	/**
	 * @param cadrage cadrage horizontal (Gravity)
	 * @param couleurLiens couleur des liens du texte
	 */
	public static void setTextAttributes(TextView vue, int couleur, int cadrage, int couleurLiens) {
		vue.setTextColor(couleur);
		// Vertical centring is always added; cadrage only sets the horizontal part.
		vue.setGravity(cadrage | Gravity.CENTER_VERTICAL);
		vue.setLinkTextColor(couleurLiens);
	}
}
