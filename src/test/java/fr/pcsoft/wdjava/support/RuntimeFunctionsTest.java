/*
 * Tests runtime functions on a freshly started app. They cover opening, querying and closing a
 * window by name; sound playback through the shared player; network status and its effect on
 * NetApi.prepare; exit; and loading of the string table classes. The window tests build the first
 * window's activity first, so each later start can be read back in order.
 */
package fr.pcsoft.wdjava.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.galranix.test4ap.wdgen.AppTestBase;
import com.galranix.test4ap.wdgen.GWDFFEN_ar$WDActiviteFenetre;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.media.SoundPlayer;

public class RuntimeFunctionsTest extends AppTestBase {
	private static final WDChaine FEN_AR = new WDChaine("FEN_ar");

	@Test
	public void windowOpenedByNameGivesStateThenClosesWithResult() throws Exception {
		activiteDemarree();
		// Opening returns an empty string, and the window reports state 1 until setState changes
		// it to 4. Closing with a result finishes the activity, turns the state to 8 and stores
		// "fini" as the returned value. Opening again afterwards also returns an empty string.
		assertEquals("", WindowApi.open(FEN_AR).getString());
		Activity activite = activiteDemarree();
		assertTrue(activite instanceof GWDFFEN_ar$WDActiviteFenetre);
		assertEquals(1, WindowApi.getState(FEN_AR).getInt());
		assertEquals(4, WindowApi.setState(FEN_AR, new WDEntier4(4)).getInt());
		WindowApi.closeWithResult(null, new WDChaine("fini"));
		assertTrue(activite.isFinishing());
		assertEquals(8, WindowApi.getState(FEN_AR).getInt());
		assertEquals("fini", projet.mWD_FEN_ar.getValeurRenvoyee().getString());
		assertEquals("", WindowApi.open(FEN_AR).getString());
	}

	@Test
	public void unknownWindowNameRaisesError() throws Exception {
		activiteDemarree();
		WDChaine inconnue = new WDChaine("FEN_inconnue");
		// An unknown name throws WDException from both open and close, yet getState answers 8, the
		// same value a closed window gives.
		assertThrows(WDException.class, () -> WindowApi.open(inconnue));
		assertThrows(WDException.class, () -> WindowApi.close(inconnue));
		assertEquals(8, WindowApi.getState(inconnue).getInt());
	}

	@Test
	public void packagedSoundPlaysOnceLoopsOrWaitsAndStopsTheOneBefore() {
		// Every media source reports a 500 ms duration, so one second of main-looper time lets a
		// single play finish and release the player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		SoundPlayer player = SoundPlayer.getInstance();
		MediaPlayback.play("corr.wav");
		MediaPlayer once = player.mediaPlayer;
		assertTrue(once.isPlaying());
		assertFalse(once.isLooping());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(player.mediaPlayer);

		// With 8 the player loops. Starting another sound ends the previous player, and a value of
		// 0 stops playback and leaves no player.
		MediaPlayback.play("corr.wav", 8);
		MediaPlayer loop = player.mediaPlayer;
		assertTrue(loop.isPlaying() && loop.isLooping());
		MediaPlayback.play("wrong.wav");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());
		assertTrue(player.mediaPlayer.isPlaying());
		MediaPlayback.play("corr.wav", 0);
		assertNull(player.mediaPlayer);
	}

	@Test
	public void missingSoundFileIsRefused() {
		// The player is released first, so the null check below proves that the missing file
		// created none.
		SoundPlayer.getInstance().releasePlayer();
		MediaPlayback.play("absent.wav");
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertNull(SoundPlayer.getInstance().mediaPlayer);
	}

	@Test
	public void networkStatusFollowsTheConnectedNetwork() {
		// With the default connected network, prepare succeeds. Once the active network is a
		// disconnected Wi-Fi one, the status reads false and prepare reports an error.
		NetApi.prepare("cle");
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		assertTrue(NetworkStatus.IsNetworkAvailable().getBoolean());
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(NetworkStatus.IsNetworkAvailable().getBoolean());
		NetApi.prepare("cle");
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void exitFinishesTheOpenWindows() throws Exception {
		Activity accueil = activiteDemarree();
		WindowApi.open(FEN_AR);
		Activity ar = activiteDemarree();
		// exit finishes both window activities started so far and marks both windows as closed.
		ExitApi.exit();
		assertTrue(accueil.isFinishing() && ar.isFinishing());
		assertFalse(projet.mWD_FEN_Fen000.estOuverte() || projet.mWD_FEN_ar.estOuverte());
	}

	@Test
	public void stringTablesLoad() throws Exception {
		for (Class<?> c : new Class<?>[]{WindowStrings.class, ConstantStrings.class, NetApi.class, ResourceStrings.class,
				KeyedStrings.class, StringConstants.class, ObjectStrings.class, MediaPlayback.class, NetworkStatus.class}) {
			// Forcing each class to initialize checks that its static string tables load without
			// throwing.
			Class.forName(c.getName(), true, c.getClassLoader());
		}
	}
}
