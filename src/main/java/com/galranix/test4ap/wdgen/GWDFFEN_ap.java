/*
 * Window named FEN_ap, a name it passes to WDFenetre.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_ap extends WDFenetre
{
    public GWDFFEN_ap() {
        super("FEN_ap");
    }
}
