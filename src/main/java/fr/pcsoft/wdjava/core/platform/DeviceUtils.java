/*
 * Static helpers over the Android device. They report the OS version, SDK level and codename,
 * check device model and brand, query Play services, write log lines under the application's tag,
 * and measure the data partition. The storage directory lookup may first run a blocking permission
 * request through a DeferredTask. String constants come from the labels table, which is indexed by
 * position throughout the class.
 */
package fr.pcsoft.wdjava.core.platform;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.ApplicationProfile;
import fr.pcsoft.wdjava.core.application.MissingPermissionException;
import fr.pcsoft.wdjava.core.application.PermissionRequestTask;
import fr.pcsoft.wdjava.core.debug.DebugHelper;
import fr.pcsoft.wdjava.core.debug.ErrorLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.services.ServiceUnavailableException;
import fr.pcsoft.wdjava.core.version.ApiLevel;
import fr.pcsoft.wdjava.exception.CodedException;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;
import fr.pcsoft.wdjava.ui.utils.VersionUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceUtils {

	private static Boolean cachedFlag;

	public static ApplicationProfile getDefaultProfile() {
		return ApplicationProfile.DEFAULT;
	}

	/**
	 * Reports false only for ClassNotFoundException. Other linkage errors from Class.forName
	 * propagate.
	 */
	public static final boolean isClassAvailable() {
		boolean ret = true;
		try {
			Class.forName(labels[4]);
		} catch (ClassNotFoundException e) {
			ret = false;
		}
		return ret;
	}

	public static final void checkPlayServices() throws ServiceUnavailableException {

		// A code of 0 means Play services are usable, so nothing is checked further.
		int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ApplicationManager.getInstance().context);
		if (code != 0) {

			String msg = GoogleApiAvailability.getInstance().getErrorString(code);
			// Throws when the error cannot be resolved by the user, or when no dialog could be
			// shown. Otherwise the dialog is left to handle it.
			if (!GoogleApiAvailability.getInstance().isUserResolvableError(code) || !DialogManager.getInstance().showErrorDialog(code, msg)) {
				throw new ServiceUnavailableException(msg, code);
			}
		}
	}

	public static final void logError(String message) {
		log(message, Log.ERROR);
	}

	public static final void logInfo(String message) {
		log(message, Log.INFO);
	}

	private static final void log(String message, int niveau) {

		String tag = ApplicationManager.getInstance().getLogTag();
		// Null is turned into an empty string so the Log calls always get a message.
		if (message == null) {
			message = "";
		}
		switch (niveau) {
			case Log.VERBOSE :
				Log.v(tag, message);
				break;
			case Log.DEBUG :
				Log.d(tag, message);
				break;
			case Log.INFO :
				Log.i(tag, message);
				break;
			case Log.WARN :
				Log.w(tag, message);
				break;
			case Log.ERROR :
				Log.e(tag, message);
				break;
			case Log.ASSERT :
				Log.println(Log.ASSERT, tag, message);
				break;
			default :
				// unknown level: report it, then log as verbose
				ErrorLog.warn(labels[5]);
				Log.v(tag, message);
				break;

		}
	}

	/**
	 * Compares the version as a number, so 7.0 and 7.1 both pass and 6.0 does not.
	 */
	public static final boolean isNougatOrLater() {
		return (VersionUtils.getAndroidVersion() >= 7.0);
	}

	public static final boolean isDisabled() {
		return false;
	}

	public static boolean isSupported() {
		return true;
	}

	public static final boolean isSdkAtLeast(ApiLevel api) {
		return Build.VERSION.SDK_INT >= api.apiLevel;
	}

	/**
	 * Each kind compares Build fields to fixed table entries. The branded kinds need both the
	 * model and the brand to match. Any kind not listed returns false.
	 */
	public static final boolean isDeviceKind(DeviceKind kind) {
		switch (kind) {
			case PRIMARY_MODEL :
				return Build.MODEL.equals(labels[21]);

			case SECONDARY_MODEL :
				return Build.MODEL.equals(labels[20]);

			case PRODUCT_SIGNATURE :
				// Brand, product and device are joined in that order before the comparison.
				return (Build.BRAND + "" + Build.PRODUCT + "" + Build.DEVICE).equals(labels[25]);

			case TERTIARY_MODEL :
				return Build.MODEL.equals(labels[23]);

			case BRANDED_MODEL :
				return Build.MODEL.equals(labels[24]) && Build.BRAND.equals(labels[27]);

			case BRANDED_VARIANT_MODEL :
				return Build.MODEL.equals(labels[26]) && Build.BRAND.equals(labels[27]);

			case OTHER_BRAND_MODEL :
				return Build.MODEL.equals(labels[22]) && Build.BRAND.equals(labels[28]);
			default :
				break;
		}
		return false;
	}

	/**
	 * Below the runtime-permission level, this just returns external storage. At that level or
	 * above, it first checks two permissions. If either is missing, both are requested, and the
	 * call blocks until the request task finishes.
	 */
	public static final File getStorageDirectory() throws CodedException {
		File repSauv = null;
		if (DeviceUtils.isSdkAtLeast(ApiLevel.RUNTIME_PERMISSIONS)) {

			final ApplicationManager app = ApplicationManager.getInstance();

			String[] droits = {labels[1], labels[0]};

			List<String> droitsAVerifier = new LinkedList<String>();
			for (String droit : droits) {
				if (!app.hasPermission(droit)) {
					droitsAVerifier.add(droit);
				}
			}
			if (!droitsAVerifier.isEmpty()) {
				try {
					// When the app targets an SDK below M, runtime requests are impossible. The
					// first missing permission is thrown and then turned into a CodedException.
					if (!DeviceUtils.isSdkAtLeast(ApiLevel.RUNTIME_PERMISSIONS) || (app.getTargetSdkVersion() < Build.VERSION_CODES.M)) {
						throw new MissingPermissionException(droitsAVerifier.get(0));
					}
					boolean demande = false;
					Activity activite = app.getActiviteEnCours();

					// With no usable foreground activity, one is obtained by reflection and
					// finished after the request. If that lookup fails, the exception is logged
					// and the directory is returned without asking.
					if (activite == null || activite.isFinishing()) {
						demande = true;
						try {
							activite = (Activity) Class.forName(ApplicationManager.strings[45]).getDeclaredMethod("").invoke(null);
						} catch (Exception e) {
							DebugHelper.logException(ApplicationManager.strings[46], e);
							return Environment.getExternalStorageDirectory();
						}
					}
					// Created lazily. Each request then gets the next id, starting at 1.
					if (app.permissionRequestCounter == null) {
						app.permissionRequestCounter = new AtomicInteger();
					}
					final int demandeID = app.permissionRequestCounter.incrementAndGet();
					DeferredTask<?> action = new PermissionRequestTask(app, droits, activite, demandeID);
					try {
						action.execute();
					} catch (MissingPermissionException e) {
						throw e;
					} catch (Exception e) {
						WDErreurManager.handleException(e);
					}

					if (demande) {
						activite.finish();
					}
				} catch (MissingPermissionException e) {
					throw new CodedException(101794, e.getMessage());
				}
			}
			repSauv = Environment.getExternalStorageDirectory();
		} else {
			repSauv = Environment.getExternalStorageDirectory();
		}
		return repSauv;
	}

	public static final String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static final int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Maps SDK_INT to a codename string. For example, level 22 (LOLLIPOP_MR1) falls into the
	 * Lollipop case and returns labels[32]. Levels not listed, including later ones, take the
	 * default entry.
	 */
	public static final String getAndroidCodename() {

		String version;
		switch (Build.VERSION.SDK_INT) {
			case Build.VERSION_CODES.CUPCAKE :
				version = labels[42];
				break;
			case Build.VERSION_CODES.DONUT :
				version = labels[37];
				break;
			case Build.VERSION_CODES.ECLAIR :
			case Build.VERSION_CODES.ECLAIR_0_1 :
			case Build.VERSION_CODES.ECLAIR_MR1 :
				version = labels[36];
				break;
			case Build.VERSION_CODES.FROYO :
				version = labels[33];
				break;
			case Build.VERSION_CODES.GINGERBREAD :
			case Build.VERSION_CODES.GINGERBREAD_MR1 :
				version = labels[35];
				break;
			case Build.VERSION_CODES.HONEYCOMB :
			case Build.VERSION_CODES.HONEYCOMB_MR1 :
			case Build.VERSION_CODES.HONEYCOMB_MR2 :
				version = labels[38];
				break;
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH :
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 :
				version = labels[34];
				break;
			case Build.VERSION_CODES.JELLY_BEAN :
			case Build.VERSION_CODES.JELLY_BEAN_MR1 :
			case Build.VERSION_CODES.JELLY_BEAN_MR2 :
				version = labels[40];
				break;
			case Build.VERSION_CODES.KITKAT :
			case Build.VERSION_CODES.KITKAT_WATCH :
				version = labels[39];
				break;
			case Build.VERSION_CODES.LOLLIPOP :
			case Build.VERSION_CODES.LOLLIPOP_MR1 :
				version = labels[32];
				break;
			case Build.VERSION_CODES.M :
				version = "";
				break;
			case Build.VERSION_CODES.N :
			case Build.VERSION_CODES.N_MR1 :
				version = "";
				break;
			case Build.VERSION_CODES.O :
			case Build.VERSION_CODES.O_MR1 :
				version = "";
				break;
			case Build.VERSION_CODES.P :
				version = "";
				break;
			default :
				version = labels[41];
				break;

		}
		return version;
	}

	/**
	 * Total bytes equal the block count times the block size on the data partition. The long
	 * getters are used from API 18. Both operands are long, so 1,000,000 blocks of 4096 bytes
	 * gives 4,096,000,000 without int overflow.
	 */
	public static long getTotalStorageSize() {
		long tailleOctets = 0;
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long nbOctetsParBlock = 0;
		long nbTotalBlocks = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			nbOctetsParBlock = stat.getBlockSizeLong();
			nbTotalBlocks = stat.getBlockCountLong();

		} else {
			nbOctetsParBlock = stat.getBlockSize();
			nbTotalBlocks = stat.getBlockCount();
		}

		tailleOctets = nbTotalBlocks * nbOctetsParBlock;

		return tailleOctets;
	}

	/**
	 * Same computation as the total size, but uses the blocks available to applications instead of
	 * all blocks.
	 */
	public static long getFreeStorageSize() {
		long tailleOctets = 0;

		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

		long nbOctetsParBlock = 0;
		long nbTotalBlocks = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			nbOctetsParBlock = stat.getBlockSizeLong();
			nbTotalBlocks = stat.getAvailableBlocksLong();

		} else {
			nbOctetsParBlock = stat.getBlockSize();
			nbTotalBlocks = stat.getAvailableBlocks();
		}

		tailleOctets = nbTotalBlocks * nbOctetsParBlock;

		return tailleOctets;
	}

	/**
	 * Single-character inputs get an extra XOR here before decode() applies its key pattern.
	 */
	private static char[] toChars(final String source) {
		final char[] carray = source.toCharArray();
		if (carray.length == 1) {
			carray[0] ^= 54;
		}
		return carray;
	}

	// XOR-decodes an entry of the string table
	private static String decode(char[] carray) {
		for (int i = 0, ic = carray.length; ic > i; ++i) {
			carray[i] ^= (i % 5 == 1 ? 41 : (i % 5 == 3 ? 96 : (i % 5 == 0 ? 119 : (i % 5 == 2 ? 117 : 54))));
		}
		return new String(carray).intern();
	}

	/**
	 * Entries are read only by index, so their order must not change; there are 43, indexed 0 to
	 * 42.
	 */
	private static final String[] labels = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};
}
