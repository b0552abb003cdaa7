package fr.pcsoft.wdjava.media;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Fin d'un son joué une fois : son lecteur est libéré et le fichier qu'il lisait fermé.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	private final SoundPlayer player;
	/**
	 * One-element holder read at completion, so the stream can be stored in it after the listener
	 * is built.
	 */
	private final FileInputStream[] flux;

	public PlaybackCompletionListener(SoundPlayer player, FileInputStream[] flux) {
		this.player = player;
		this.flux = flux;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Releases the shared player's MediaPlayer and sets it to null before the stream is
		// closed.
		player.releasePlayer();
		// Nothing is closed while the holder is empty.
		if (flux[0] != null) {
			try {
				flux[0].close();
			} catch (IOException e) {
				// Fichier déjà fermé.
			}
		}
	}
}
