/*
 * Window named FEN_sc, a name it passes to WDFenetre.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_sc extends WDFenetre
{
    public GWDFFEN_sc() {
        super("FEN_sc");
    }
}
