package fr.pcsoft.wdjava.ui.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Rectangle lu d'un tableau d'octets : gauche, haut, droite et bas, entiers de 4 octets little-endian.
 */
public final class RectData {
	public final int x;
	public final int y;
	private final int droite;
	private final int bas;

	public RectData(byte[] octets) {
		// At least 16 bytes are needed; fewer throw BufferUnderflowException.
		ByteBuffer tampon = ByteBuffer.wrap(octets).order(ByteOrder.LITTLE_ENDIAN);
		x = tampon.getInt();
		y = tampon.getInt();
		droite = tampon.getInt();
		bas = tampon.getInt();
	}

	public int getWidth() {
		// A right edge left of x gives a negative width.
		return droite - x;
	}

	public int getHeight() {
		return bas - y;
	}
}
