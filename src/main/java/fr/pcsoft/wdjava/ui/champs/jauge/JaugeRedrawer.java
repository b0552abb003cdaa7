/*
 * Animates a gauge from previousValue toward its current progress value, redrawing the gauge view
 * at each step and at the end.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import fr.pcsoft.wdjava.thread.ThreadUtils;

final class JaugeRedrawer
		extends fr.pcsoft.wdjava.ui.animation.ValueAnimation {

	final WDJauge jauge;


	JaugeRedrawer( WDJauge jauge ) {
		this.jauge = jauge;
	}

	private final void refresh() {
		if (ThreadUtils.isMainThread()) {
			jauge.jaugeView.invalidate();
		} else {
			jauge.jaugeView.postInvalidate();
		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		refresh();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final boolean onStep( float f ) {
		// Linear blend, e.g. previousValue 20, target 80, f 0.25 gives round(20 + 15) = 35.
		currentValue = Math.round( f * jauge.getProgressValue() + ( 1f - f ) * previousValue );
		refresh();
		return true;
	}

	int previousValue = 0;
	int currentValue = 0;


}
