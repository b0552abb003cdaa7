/*
 * Window FEN_ar owning one child object built with this window as its parent; initialiserObjet
 * sets up the window itself first, then that child.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_ar extends WDFenetre
{
    public final GWDFFEN_ar$GWDPUB_SansNom1 mWD_PUB_SansNom1 = new GWDFFEN_ar$GWDPUB_SansNom1(this);

    public GWDFFEN_ar() {
        super("FEN_ar");
    }

    @Override
    protected void initialiserObjet() {
        super.initialiserObjet();
        mWD_PUB_SansNom1.initialiserObjet();
    }
}
