package fr.pcsoft.wdjava.ui.champs.jauge;

import android.content.Context;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ jauge : la part de la jauge que couvre sa valeur, entre son minimum et son maximum, est remplie.
 */
public class WDJauge extends WDChamp implements JaugeControl {
	/** Durée de l'animation d'un changement de valeur, en ms. */
	private static final long DUREE_ANIMATION = 300;

	int progressValue = 0;
	int minProgress = 0;
	int maxProgress = 100;
	private final boolean vertical;
	/** Animation des changements de valeur ; null : sans animation. */
	JaugeRedrawer animation;
	JaugeView jaugeView;

	public WDJauge(boolean vertical) {
		this.vertical = vertical;
	}

	/** Vue de la jauge : son cadre (ou null), sa couleur de remplissage. */
	public JaugeView creerVue(Context context, WDCadre cadre, int couleur) {
		jaugeView = new JaugeView(this, context);
		jaugeView.frame = cadre;
		jaugeView.setPaintColor(couleur);
		return jaugeView;
	}

	public void setAnimation(boolean active) {
		animation = active ? new JaugeRedrawer(this) : null;
	}

	public boolean isVertical() {
		return vertical;
	}

	public int getProgressValue() {
		return progressValue;
	}

	/** Change la valeur : la jauge va de la valeur affichée à la nouvelle, animée si elle l'est. */
	@Override
	public void setProgressValue(int value) {
		// Starts from what is on screen: during an animation that is its current step, not the old
		// target, so a change mid-animation does not jump.
		int affichee = animation != null && animation.isRunning() ? animation.currentValue : progressValue;
		progressValue = value;
		if (animation != null) {
			// Both ends start at the displayed value, so the animation begins where the gauge is
			// drawn.
			animation.previousValue = affichee;
			animation.currentValue = affichee;
			animation.start(DUREE_ANIMATION);
		} else if (jaugeView != null) {
			// Without animation, the view redraws at once; before creerVue there is no view and
			// only the value is kept.
			jaugeView.invalidate();
		}
	}

	@Override
	public void setMinProgress(int value) {
		minProgress = value;
	}

	@Override
	public void setMaxProgress(int value) {
		maxProgress = value;
	}

	@Override
	public String getString() {
		return String.valueOf(progressValue);
	}
}
