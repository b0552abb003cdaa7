/*
 * Tells the launcher base class which project class to instantiate at startup.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class GWDPtest_exam_AP$WDLanceur extends WDAbstractLanceur
{
    @Override
	public Class<? extends WDProjet> getClasseProjet() {
        return GWDPtest_exam_AP.class;
    }
}
