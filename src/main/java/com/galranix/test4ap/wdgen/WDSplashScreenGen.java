/*
 * Supplies fixed splash-screen settings: a background image and text resources from R, no
 * gradient, no logo, a loading animation, and label and background colors.
 */
package com.galranix.test4ap.wdgen;

import com.galranix.test4ap.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{
    @Override
	public int getModeAffichageImageFond() {
        return 8;
    }
    
    @Override
	public IWDDegrade getFondDegrade() {
        // Null means no gradient, so the background image is used instead.
        return null;
    }
    
    @Override
	public int getIdImageFond() {
        return R.drawable.s_p_l_a_s_c_r_e_e_n________1;
    }
    
    @Override
	public int getIdLogo() {
        // Zero is never a valid resource id, so no logo is supplied.
        return 0;
    }
    
    @Override
	public boolean isAvecAnimationChargement() {
        return true;
    }
    
    @Override
	public int getIdMessageChargement() {
        return R.string.splashscreen_message;
    }
    
    @Override
	public int getCouleurLibelle() {
        // The label color is the same integer that getCouleurFond returns for the background.
        return 16777215;
    }
    
    @Override
	public int getIdInfoVersion() {
        return R.string.splashscreen_version;
    }
    
    @Override
	public int getCouleurFond() {
        return 16777215;
    }
    
    @Override
	public int getIdNomApplication() {
        return R.string.splashscreen_title;
    }
}
