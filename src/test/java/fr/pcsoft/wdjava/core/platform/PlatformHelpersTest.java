/*
 * Tests the platform helpers the runtime builds on: opening streams by name, copying and reading
 * them, little-endian binary input and output, and keys normalized for case and accents. It also
 * covers deferred tasks that may finish on the main handler, device information, and a storage
 * request that fails when permissions are denied. Each test runs on a freshly started app from
 * AppTestBase.
 */
package fr.pcsoft.wdjava.core.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import com.galranix.test4ap.R;
import com.galranix.test4ap.wdgen.AppTestBase;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.ApplicationProfile;
import fr.pcsoft.wdjava.core.version.ApiLevel;
import fr.pcsoft.wdjava.exception.CodedException;
import fr.pcsoft.wdjava.runtime.ProgramException;
import fr.pcsoft.wdjava.thread.ThreadUtils;

public class PlatformHelpersTest extends AppTestBase {

	@Test
	public void fluxDeRessourcesEtDeFichiers() throws Exception {
		Context ctx = ApplicationManager.getInstance().context;
		// One openStream name can resolve to different sources: a raw resource ("corr.wav" against
		// R.raw.corr_13), an asset ("myfont_20.ttf") or a file in the files directory
		// ("notes.txt"). Each read must give the same bytes or text as the direct source.
		assertArrayEquals(StreamUtils.readBytes(ctx.getResources().openRawResource(R.raw.corr_13)),
				StreamUtils.readBytes(StreamUtils.openStream("corr.wav")));
		File copie = new File(ctx.getFilesDir(), "copie.ttf");
		StreamUtils.copyToFile(StreamUtils.openStream("myfont_20.ttf"), copie);
		assertArrayEquals(StreamUtils.readBytes(ctx.getAssets().open("myfont_20.ttf")), StreamUtils.readBytes(StreamUtils.openStream(copie)));
		try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), "notes.txt"))) {
			out.write("un\ndeux".getBytes());
		}
		assertEquals("un\ndeux", StreamUtils.readText(StreamUtils.openStream("notes.txt")));

		// closeQuietly swallows a failing close. It logs it at error level under the app's tag,
		// keeping the thrown exception and its message.
		StreamUtils.closeQuietly(() -> {
			throw new IOException("fermeture");
		});
		assertTrue(ShadowLog.getLogsForTag(ApplicationManager.getInstance().getLogTag()).stream()
				.anyMatch(l -> l.type == Log.ERROR && l.throwable.getMessage().equals("fermeture")));
	}

	@Test(expected = ProgramException.class)
	public void fichierAbsent() {
		// A name found in none of those places throws ProgramException.
		StreamUtils.openStream("absent.txt");
	}

	@Test
	public void donneesPetitBoutiste() throws Exception {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		LittleEndianOutputStream out = new LittleEndianOutputStream(octets);
		// The int and double go out as 4 and 8 little-endian bytes; the double is read back as a
		// long and converted with longBitsToDouble. The zero byte written after the text is where
		// readString stops.
		out.writeInt(-123456);
		out.writeDouble(3.25);
		out.write("texte".getBytes());
		out.writeZeroByte();
		LittleEndianInputStream in = new LittleEndianInputStream(octets.toByteArray());
		assertEquals(-123456, in.readInt());
		assertEquals(3.25, Double.longBitsToDouble(in.readLong()), 0);
		assertEquals("texte", in.readString());
		// Reading past the end throws EOFException instead of returning a value.
		try {
			in.readInt();
			fail();
		} catch (EOFException e) {
			// fin du flux
		}
	}

	@Test
	public void clesNormalisees() {
		// With both flags, "Élève", "ELEVE", "eleve" and "élève" are one key, while "eleves" stays
		// a different one.
		NormalizedKeyMap<Integer> map = new NormalizedKeyMap<Integer>(KeyNormalizer.SANS_CASSE | KeyNormalizer.SANS_ACCENT);
		map.put("Élève", 1);
		assertEquals(Integer.valueOf(1), map.get("ELEVE"));
		assertTrue(map.containsKey("eleve"));
		assertNull(map.get("eleves"));
		assertEquals(Integer.valueOf(1), map.remove("élève"));
		assertTrue(map.isEmpty());
	}

	@Test
	public void tacheDifferee() throws Exception {
		final int[] fin = {0};
		// The first task calls schedule directly inside runTask. The second calls it later, from a
		// message posted to the main handler. The counter reading 1 right after execute shows that
		// the posted work has run by the time execute returns.
		DeferredTask<Void> avant = new DeferredTask<Void>() {
			public void runTask() {
				schedule();
			}
		};
		avant.execute();
		DeferredTask<Void> apres = new DeferredTask<Void>() {
			public void runTask() {
				ThreadUtils.getMainHandler().post(() -> {
					fin[0]++;
					schedule();
				});
			}
		};
		apres.execute();
		assertEquals(1, fin[0]);

		// onDismiss sends each listed message code to the main handler, where it waits as a
		// pending message.
		new DismissMessageListener(new int[]{4242}).onDismiss(null);
		assertTrue(ThreadUtils.getMainHandler().hasMessages(4242));
	}

	@Test
	public void tacheEnErreur() {
		DeferredTask<Void> tache = new DeferredTask<Void>() {
			public void runTask() {
				// An error set inside runTask is thrown out of execute with its message kept.
				setError(new IOException("refus"));
			}
		};
		try {
			tache.execute();
			fail();
		} catch (Exception e) {
			assertEquals("refus", e.getMessage());
		}
	}

	@Test
	public void informationsAppareil() throws Exception {
		// The data directory is registered with 100 total, 40 free and 30 available blocks. At
		// 4096 bytes per block, the total size is 409600 and the free size is 122880, so it
		// follows the available count, not the free one.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 30);
		assertEquals(100L * 4096, DeviceUtils.getTotalStorageSize());
		assertEquals(30L * 4096, DeviceUtils.getFreeStorageSize());
		assertEquals(Build.VERSION.RELEASE, DeviceUtils.getOsVersion());
		assertEquals(35, DeviceUtils.getSdkVersion());
		assertEquals("", DeviceUtils.getAndroidCodename());
		assertTrue(DeviceUtils.isSdkAtLeast(ApiLevel.RUNTIME_PERMISSIONS));
		assertFalse(DeviceUtils.isClassAvailable());
		assertFalse(DeviceUtils.isDeviceKind(DeviceKind.PRIMARY_MODEL));
		assertEquals(ApplicationProfile.DEFAULT, DeviceUtils.getDefaultProfile());
		DeviceUtils.checkPlayServices();
		DeviceUtils.logInfo("info");
		// The info message must be the first entry under the app's tag, so nothing earlier in this
		// test may log there.
		assertEquals("info", ShadowLog.getLogsForTag(ApplicationManager.getInstance().getLogTag()).get(0).msg);
	}

	@Test
	public void permissionRefusee() throws Exception {
		final Activity activite = activiteDemarree();
		// The denial is posted before the request is made, so it answers the permission request
		// that getStorageDirectory raises while it waits. Denying both permissions makes it throw
		// a CodedException with the expected code.
		ThreadUtils.getMainHandler().post(() -> {
			ShadowActivity.PermissionsRequest demande = shadowOf(activite).getLastRequestedPermission();
			activite.onRequestPermissionsResult(demande.requestCode, demande.requestedPermissions,
					new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		});
		try {
			DeviceUtils.getStorageDirectory();
			fail();
		} catch (CodedException e) {
			assertEquals(101794, e.getCode());
		}
	}
}
