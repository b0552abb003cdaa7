/*
 * Window named FEN_ads, a name it passes to WDFenetre.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_ads extends WDFenetre
{
    public GWDFFEN_ads() {
        super("FEN_ads");
    }
}
