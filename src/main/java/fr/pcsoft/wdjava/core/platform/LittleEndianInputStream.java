/*
 * Reads little-endian values from an in-memory byte array: single bytes, 32- and 64-bit integers
 * built low byte first, zero-terminated strings, and skips of up to eight bytes. Integer reads go
 * through readFully into one shared eight-byte buffer, which keeps reading after short reads and
 * throws EOFException when the array runs out.
 */
package fr.pcsoft.wdjava.core.platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LittleEndianInputStream extends FilterInputStream {
	private byte buffer[] = new byte[8];

	// nom de jeu de caractères masqué, décodé au chargement de la classe
	private static final String charset;

	static {
		final char[] chars = "".toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2b;
		}
		charset = decode(chars);
	}

	public LittleEndianInputStream(final byte[] b) {
		super(new ByteArrayInputStream(b));

	}

	/**
	 * XORs each char in place with a key chosen by position modulo 5 (63, 71, 76, 9, 43), so index
	 * 7 uses 76.
	 */
	private static String decode(final char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			final char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 63;
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

	private void readFully(final byte array[], int offset, final int len) throws IOException {
		if(len < 0) {
			throw new IndexOutOfBoundsException();
		}
		while(offset < len) {
			final int read = in.read(array, offset, len - offset);
			if(read < 0) {
				throw new EOFException();
			}
			offset += read;
		}
	}

	public final int skipUpTo8() throws IOException {
		int skipped = 0;
		while(skipped < 8) {
			// skip may return fewer bytes than asked; zero or less ends the loop, so the result
			// stays between 0 and 8.
			final int skip = (int) in.skip(8 - skipped);
			if(skip <= 0) {
				break;
			}
			skipped += skip;
		}
		return skipped;
	}

	public final byte readByte() throws IOException {
		final int read = in.read();
		if(read < 0) {
			throw new EOFException();
		}
		return (byte) read;
	}

	public final int readInt() throws IOException {
		readFully(buffer, 0, 4);
		// Masking with 0xFF stops sign extension, so bytes 0x01 0x02 0x00 0x00 give 0x0201, which
		// is 513.
		return (buffer[0] & 0xFF) + ((buffer[1] & 0xFF) << 8) + ((buffer[2] & 0xFF) << 16) + ((buffer[3] & 0xFF) << 24);
	}

	public final long readLong() throws IOException {
		readFully(buffer, 0, 8);
		// The 0xFFL masks keep shifts of 32 and above in long arithmetic.
		return (buffer[0] & 0xFFL) + ((buffer[1] & 0xFFL) << 8) + ((buffer[2] & 0xFFL) << 16) + ((buffer[3] & 0xFFL) << 24)
				+ ((buffer[4] & 0xFFL) << 32) + ((buffer[5] & 0xFFL) << 40) + ((buffer[6] & 0xFFL) << 48) + ((buffer[7] & 0xFFL) << 56);
	}

	public final String readString() throws IOException {
		int c;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stops at a zero byte or at end of stream (-1); the zero terminator is consumed but not
		// kept.
		while((c = read()) > 0) {
			baos.write(c);
		}
		return fr.pcsoft.wdjava.core.ObjectConverter.toText(baos.toByteArray(), charset);
	}
}
