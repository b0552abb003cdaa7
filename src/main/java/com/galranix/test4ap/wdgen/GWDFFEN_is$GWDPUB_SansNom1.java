/*
 * Sets up a 320x50 banner control in the parent window. initialiserObjet binds it to that window
 * and sets its identity, position, size limits, anchoring and frame, then finishes initialisation.
 * getTailleBanniere derives its size from the same dimensions.
 */
package com.galranix.test4ap.wdgen;

import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

class GWDFFEN_is$GWDPUB_SansNom1 extends WDChampPub
{
	final GWDFFEN_is parentWindow;

	GWDFFEN_is$GWDPUB_SansNom1(GWDFFEN_is parentWindow) {
		this.parentWindow = parentWindow;
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	public int getTailleBanniere()
	{
		// Uses the same 320x50 as setTailleInitiale below, so change both together.
		return calculerTailleBanniere(320, 50);
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setFenetre(parentWindow.getWDFenetreThis());
		setQuid(3373613076356853170l);
		setChecksum("816778898");
		setNom("PUB_SansNom1");
		setType(93);
		setBulle("");
		setNote("","");
		setEtatInitial(0);
		setPositionInitiale(0, 379);
		setTailleInitiale(320, 50);
		setTailleMin(0, 0);
		setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
		setVisibleInitial(true);
		setPlan(0);
		setAltitude(7);
		setAncrageInitial(9, 1000, 1000, 500, 1000, 0);
		setTauxParallaxe(0, 0);
		setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xF1000000, 0xF3000000, 0x00D0D0D0, 2.0, 2.0, 1, 1), 0, 0, 0, 0);
		
		// activerEcoute is empty here, so only terminerInitialisation acts, after every setter has
		// run.
		activerEcoute();
		terminerInitialisation();
	}

}
