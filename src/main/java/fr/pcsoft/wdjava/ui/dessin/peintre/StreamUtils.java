package fr.pcsoft.wdjava.ui.dessin.peintre;

// TEMP until issue 4 joins fr.pcsoft.wdjava.core.platform.StreamUtils: revert this commit then.
final class StreamUtils {
	static void closeQuietly(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (java.io.IOException e) {
		}
	}
}
