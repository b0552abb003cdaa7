/*
 * Lazily holds one UiExtension, created by reflection from a class name in the table. It is
 * replaced whenever it reports itself obsolete.
 */
package fr.pcsoft.wdjava.core.platform;

public final class UiUtilsHolder {

	private static fr.pcsoft.wdjava.ui.utils.UiExtension instance;

	public static synchronized fr.pcsoft.wdjava.ui.utils.UiExtension getInstance() {
		// If creation fails, the failure is logged and the previous instance is returned, which
		// may be obsolete or null.
		if (instance == null || instance.isObsolete()) {
			try {
				instance = (fr.pcsoft.wdjava.ui.utils.UiExtension) Class.forName(labels[1]).newInstance();
			} catch (Exception e) {
				fr.pcsoft.wdjava.core.debug.DebugHelper.logException(labels[0], e);
			}
		}
		return instance;
	}

	/**
	 * Never creates the instance, so this returns false until getInstance() has succeeded.
	 */
	public static synchronized boolean isReady(){
		return instance == null ? false : instance.isReady();
	}

	private static char[] toChars(final String source) {
		final char[] carray = source.toCharArray();
		if (carray.length == 1) {
			carray[0] ^= 87;
		}
		return carray;
	}

	// XOR-decodes an entry of the string table
	private static String decode(char[] carray) {
		for (int i = 0, ic = carray.length; ic > i; ++i) {
			carray[i] ^= (i % 5 == 3 ? 44
					: (i % 5 == 1 ? 95
							: (i % 5 == 0 ? 1 : (i % 5 == 2 ? 103 : 87))));
		}
		return new String(carray).intern();
	}

	/**
	 * Index 0 is the log message for a failed creation, and index 1 is the class name to
	 * instantiate.
	 */
	private static final String[] labels = {

			decode(toChars("")),
			decode(toChars(""))};
}
