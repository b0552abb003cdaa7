/*
 * Activity whose window is read, on each call, from the mWD_FEN_cv field of the application's
 * getInstance object.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_cv$WDActiviteFenetre
extends WDActivite {
    @Override
    protected final WDFenetre getFenetre() {
        return GWDPtest_exam_AP.getInstance().mWD_FEN_cv;
    }
}
