/*
 * Writes ints and doubles least significant byte first, straight to the wrapped stream.
 */
package fr.pcsoft.wdjava.core.platform;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class LittleEndianOutputStream extends FilterOutputStream {

	/**
	 * Scratch space reused by every writeDouble call on this instance.
	 */
	private byte[] buffer = new byte[8];

	public LittleEndianOutputStream(OutputStream out) {
		super(out);
	}

	public final void writeZeroByte() throws IOException {
		out.write(0);
	}

	/**
	 * Uses the IEEE bit pattern. For example, 1.0 has bits 0x3FF0000000000000 and is written as 00
	 * 00 00 00 00 00 F0 3F.
	 */
	public final void writeDouble(double v) throws IOException {
		long longValue = Double.doubleToLongBits(v);

		buffer[0] = (byte) longValue;
		buffer[1] = (byte) (longValue >>> 8);
		buffer[2] = (byte) (longValue >>> 16);
		buffer[3] = (byte) (longValue >>> 24);
		buffer[4] = (byte) (longValue >>> 32);
		buffer[5] = (byte) (longValue >>> 40);
		buffer[6] = (byte) (longValue >>> 48);
		buffer[7] = (byte) (longValue >>> 56);

		out.write(buffer, 0, 8);
	}

	/**
	 * For example, 0x01020304 is written as 04 03 02 01.
	 */
	public final void writeInt(int v) throws IOException {
		out.write(v & 255);
		out.write(v >>> 8 & 255);
		out.write(v >>> 16 & 255);
		out.write(v >>> 24 & 255);
	}
}
