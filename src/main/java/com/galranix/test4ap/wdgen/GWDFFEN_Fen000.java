/*
 * Window named FEN_Fen000, a name it passes to WDFenetre.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Fen000 extends WDFenetre
{
    public GWDFFEN_Fen000() {
        super("FEN_Fen000");
    }
}
