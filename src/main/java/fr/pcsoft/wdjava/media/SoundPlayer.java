package fr.pcsoft.wdjava.media;

import android.Manifest;
import android.media.MediaPlayer;

/**
 * Lecteur des sons : un seul son joue à la fois.
 */
public final class SoundPlayer {
	/** Messages : fichier son absent (%1 : son chemin), échec de la lecture ; permission des sons du réseau. */
	public static final String[] messages = {"Le fichier son %1 n'existe pas.", "Lecture du son impossible.", Manifest.permission.INTERNET};

	/**
	 * Single shared instance, so mediaPlayer is state shared by every caller.
	 */
	private static final SoundPlayer instance = new SoundPlayer();

	/** Lecteur du son en cours, null quand aucun son n'est prêt. */
	public MediaPlayer mediaPlayer;

	public static SoundPlayer getInstance() {
		return instance;
	}

	/** Libère le lecteur du son. */
	public void releasePlayer() {
		// Setting the field to null makes a second call do nothing. A released MediaPlayer cannot
		// be reused.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
