/*
 * Window FEN_is owning one child object built with this window as its parent; initialiserObjet
 * sets up the window itself first, then that child.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_is extends WDFenetre
{
    public final GWDFFEN_is$GWDPUB_SansNom1 mWD_PUB_SansNom1 = new GWDFFEN_is$GWDPUB_SansNom1(this);

    public GWDFFEN_is() {
        super("FEN_is");
    }

    @Override
    protected void initialiserObjet() {
        super.initialiserObjet();
        mWD_PUB_SansNom1.initialiserObjet();
    }
}
