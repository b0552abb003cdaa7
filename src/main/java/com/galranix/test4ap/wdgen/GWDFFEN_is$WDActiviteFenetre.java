/*
 * Gives the activity its window, read from the mWD_FEN_is field of the GWDPtest_exam_AP instance.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_is$WDActiviteFenetre extends WDActivite {
	@Override
	protected final WDFenetre getFenetre() {
		return GWDPtest_exam_AP.getInstance().mWD_FEN_is;
	}
}
