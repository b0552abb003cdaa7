/*
 * Activity for the FEN_APropos window; getFenetre returns the window held by the project singleton
 * instead of building its own.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_APropos$WDActiviteFenetre extends WDActivite
{
    @Override
    protected final WDFenetre getFenetre() {
        return GWDPtest_exam_AP.getInstance().mWD_FEN_APropos;
    }
}
