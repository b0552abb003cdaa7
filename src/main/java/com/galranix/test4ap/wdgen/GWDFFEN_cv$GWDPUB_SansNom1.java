/*
 * Defines one advertising banner field for the parent window. The constructor stores that window.
 * After the superclass setup, initialiserObjet attaches the field to the window and sets its
 * identity, its 320 by 50 size, position, anchoring and border, then finishes initialisation.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

class GWDFFEN_cv$GWDPUB_SansNom1
extends WDChampPub {
    final GWDFFEN_cv parentWindow;

    GWDFFEN_cv$GWDPUB_SansNom1(GWDFFEN_cv parentWindow) {
        this.parentWindow = parentWindow;
    }

    @Override
    public void activerEcoute() {
    }

    @Override
    public int getTailleBanniere() {
        // Reports the banner size from the same 320 by 50 dimensions used as the initial size.
        return this.calculerTailleBanniere(320, 50);
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        this.setFenetre(this.parentWindow.getWDFenetreThis());
        this.setQuid(3373612539478410587L);
        this.setChecksum("809248190");
        this.setNom("PUB_SansNom1");
        this.setType(93);
        this.setBulle("");
        this.setNote("", "");
        this.setEtatInitial(0);
        this.setPositionInitiale(0, 379);
        this.setTailleInitiale(320, 50);
        this.setTailleMin(0, 0);
        this.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.setVisibleInitial(true);
        this.setPlan(0);
        this.setAltitude(7);
        this.setAncrageInitial(9, 1000, 1000, 500, 1000, 0);
        this.setTauxParallaxe(0, 0);
        this.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, 13684944, 2.0, 2.0, 1, 1), 0, 0, 0, 0);
        // Listener activation is an empty override here, and it runs just before
        // terminerInitialisation so that finishing stays the final step.
        this.activerEcoute();
        this.terminerInitialisation();
    }
}
