package fr.pcsoft.wdjava.ui.animation;

import android.os.SystemClock;

import fr.pcsoft.wdjava.thread.ThreadUtils;

/**
 * Animation d'une valeur : à chaque pas, la part écoulée de sa durée (de 0 à 1), sur le fil principal.
 */
public abstract class ValueAnimation implements Runnable {
	/**
	 * About 60 steps per second.
	 */
	private static final long PAS = 16;
	private long debut;
	private long duree;
	private boolean running;

	/** (Re)commence l'animation pour <i>duree</i> ms. */
	public void start(long duree) {
		// At least 1 ms, so run never divides by zero.
		this.duree = Math.max(1, duree);
		debut = SystemClock.uptimeMillis();
		// Removes any pending step, so a restart keeps a single chain of steps.
		ThreadUtils.getMainHandler().removeCallbacks(this);
		running = true;
		ThreadUtils.getMainHandler().post(this);
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public final void run() {
		// Example: a duree of 200 with 50 ms elapsed gives 0.25. The value is clamped to 1 past
		// the end.
		float f = Math.min(1f, (SystemClock.uptimeMillis() - debut) / (float) duree);
		if (onStep(f) && f < 1f) {
			ThreadUtils.getMainHandler().postDelayed(this, PAS);
		} else {
			// Reached when onStep returns false or f reaches 1. Overrides must call super to clear
			// running.
			onFinish();
		}
	}

	/** Un pas de l'animation ; faux pour l'arrêter. */
	protected abstract boolean onStep(float f);

	protected void onFinish() {
		running = false;
	}
}
