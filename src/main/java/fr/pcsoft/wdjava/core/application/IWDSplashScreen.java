package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Description de l'écran de lancement que le lanceur montre pendant l'initialisation du projet.
 */
public interface IWDSplashScreen {
	int getModeAffichageImageFond();

	IWDDegrade getFondDegrade();

	/**
	 * Resource ids; the launcher treats 0 as no background image or no logo.
	 */
	int getIdImageFond();

	int getIdLogo();

	boolean isAvecAnimationChargement();

	int getIdMessageChargement();

	int getCouleurLibelle();

	int getIdInfoVersion();

	int getCouleurFond();

	int getIdNomApplication();
}
