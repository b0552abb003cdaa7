/*
 * Window FEN_cv owning one child object built with this window as its parent; initialiserObjet
 * sets up the window itself first, then that child.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_cv extends WDFenetre
{
    public final GWDFFEN_cv$GWDPUB_SansNom1 mWD_PUB_SansNom1 = new GWDFFEN_cv$GWDPUB_SansNom1(this);

    public GWDFFEN_cv() {
        super("FEN_cv");
    }

    @Override
    protected void initialiserObjet() {
        super.initialiserObjet();
        mWD_PUB_SansNom1.initialiserObjet();
    }
}
