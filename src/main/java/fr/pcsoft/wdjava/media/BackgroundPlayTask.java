package fr.pcsoft.wdjava.media;

import android.media.MediaPlayer;
import android.os.SystemClock;

/**
 * Lecture d'un son qui attend sa fin : le son joue, le fil qui l'a lancé attend qu'il s'arrête, au plus sa durée.
 */
public class BackgroundPlayTask {
	/**
	 * Polling interval in ms while waiting for the end of the sound.
	 */
	private static final long PAUSE = 20;

	private final SoundPlayer player;

	public BackgroundPlayTask(SoundPlayer player) {
		this.player = player;
	}

	public void execute() throws Exception {
		MediaPlayer mediaPlayer = player.mediaPlayer;
		// The deadline is computed before start. getDuration returns -1 when the duration is
		// unknown, and the loop then ends at once.
		long fin = SystemClock.uptimeMillis() + mediaPlayer.getDuration();
		mediaPlayer.start();
		// Stops at the end of playback or at the deadline, so the calling thread blocks for about
		// the duration at most.
		while (mediaPlayer.isPlaying() && SystemClock.uptimeMillis() < fin) {
			SystemClock.sleep(PAUSE);
		}
	}
}
