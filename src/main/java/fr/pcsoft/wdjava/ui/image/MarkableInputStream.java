package fr.pcsoft.wdjava.ui.image;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Flux tampon qui garde les 128 premiers Ko lus : après la lecture de la taille de l'image, il revient à son début.
 */
final class MarkableInputStream extends BufferedInputStream {
	MarkableInputStream(InputStream in) {
		// 0x20000 is 131072 bytes, the 128 KB buffer this stream keeps.
		super(in, 0x20000);
	}
}
