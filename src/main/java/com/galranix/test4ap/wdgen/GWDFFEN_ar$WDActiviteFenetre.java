/*
 * Supplies an activity whose window is fetched on each call from the application singleton's
 * mWD_FEN_ar field.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_ar$WDActiviteFenetre
  extends WDActivite
{
  @Override
  protected final WDFenetre getFenetre()
  {
    return GWDPtest_exam_AP.getInstance().mWD_FEN_ar;
  }
}
