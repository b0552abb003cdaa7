package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exceptions.LookupException;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowInterface;

/**
 * Recherche des éléments de l'interface.
 */
public final class UIUtils {
	private UIUtils() {
	}

	/**
	 * Fenêtre que <i>fenetre</i> désigne : elle-même ou, si <i>parNom</i>, la fenêtre du projet de ce nom ;
	 * si <i>ouverte</i>, elle doit aussi être ouverte.
	 */
	public static WindowInterface findWindow(WDObjet fenetre, boolean parNom, boolean ouverte) throws LookupException {
		// A value that is not a window, with parNom false, gives null and so the exception below.
		WDFenetre f = fenetre.isFenetre() ? (WDFenetre) fenetre : parNom ? WDProjet.getInstance().getFenetre(fenetre.getString()) : null;
		// A missing window and a closed one both throw, carrying the text of fenetre.
		if (f == null || (ouverte && !f.estOuverte())) {
			throw new LookupException(fenetre.getString());
		}
		return f;
	}
}
