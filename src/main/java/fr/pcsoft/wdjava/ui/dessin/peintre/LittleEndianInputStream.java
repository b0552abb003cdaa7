package fr.pcsoft.wdjava.ui.dessin.peintre;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

// TEMP until issue 4 joins fr.pcsoft.wdjava.core.platform.LittleEndianInputStream: revert this commit then.
final class LittleEndianInputStream extends ByteArrayInputStream {
	private final DataInputStream in = new DataInputStream(this);

	LittleEndianInputStream(byte[] b) {
		super(b);
	}

	int readInt() throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	long readLong() throws IOException {
		return Long.reverseBytes(in.readLong());
	}
}
