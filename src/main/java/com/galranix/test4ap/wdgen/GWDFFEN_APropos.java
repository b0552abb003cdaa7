/*
 * Window named FEN_APropos, a name it passes to WDFenetre.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_APropos extends WDFenetre
{
    public GWDFFEN_APropos() {
        super("FEN_APropos");
    }
}
