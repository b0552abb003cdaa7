/*
 * Defines a banner control that belongs to one window: the constructor stores the owning window,
 * then initialiserObjet attaches the control to that window and sets its identity, geometry,
 * anchoring and frame before finishing setup. The banner size it reports is built from the same
 * 320 by 50 dimensions used as its initial size.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

class GWDFFEN_ar$GWDPUB_SansNom1
  extends WDChampPub
{
  // Window that owns this ad banner
  final GWDFFEN_ar parentWindow;

  GWDFFEN_ar$GWDPUB_SansNom1(GWDFFEN_ar parentWindow)
  {
    super();
    this.parentWindow = parentWindow;
  }
  
  @Override
  public void activerEcoute() {}
  
  @Override
  public int getTailleBanniere()
  {
    // These 320 by 50 dimensions match setTailleInitiale below, so keep the two in step when
    // resizing.
    return calculerTailleBanniere(320, 50);
  }
  
  @Override
  public void initialiserObjet()
  {
    super.initialiserObjet();
    super.setFenetre(parentWindow.getWDFenetreThis());
    super.setQuid(3373604310304933701L);
    super.setChecksum("793108524");
    super.setNom("PUB_SansNom1");
    super.setType(93);
    super.setBulle("");
    super.setNote("", "");
    super.setEtatInitial(0);
    super.setPositionInitiale(0, 379);
    super.setTailleInitiale(320, 50);
    super.setTailleMin(0, 0);
    super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
    super.setVisibleInitial(true);
    super.setPlan(0);
    super.setAltitude(7);
    super.setAncrageInitial(9, 1000, 1000, 500, 1000, 0);
    super.setTauxParallaxe(0, 0);
    super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, 13684944, 2.0D, 2.0D, 1, 1), 0, 0, 0, 0);
    // activerEcoute is overridden with an empty body, so this call registers nothing.
    activerEcoute();
    super.terminerInitialisation();
  }
}
