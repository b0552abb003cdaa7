/*
 * Exercises the app's generated procedures and the runtime functions they call, each on a freshly
 * started app from AppTestBase. The helpers build an eight-column text array whose cells name
 * their own row and column, and read rows back as text for comparison. The tests cover shuffling,
 * filling an array from packaged quiz files, decryption failures, the interstitial ad's
 * load-then-show sequence, and the array, system and trace helpers.
 */
package com.galranix.test4ap.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDAssociativeTableau;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableau;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauDynamique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.exceptions.WDRuntimeException;
import fr.pcsoft.wdjava.support.ArrayFunctions;
import fr.pcsoft.wdjava.support.DebugTrace;
import fr.pcsoft.wdjava.support.SystemFunctions;
import fr.pcsoft.wdjava.support.CryptoFunctions;

public class ProceduresTest extends AppTestBase {
	/** Rows of the array as texts of their first seven columns. */
	private static List<String> lignes(WDObjet tableau) {
		// Only columns 1 to 7 are read, so row 2 of the test array becomes
		// "r2c1|r2c2|r2c3|r2c4|r2c5|r2c6|r2c7|".
		List<String> lignes = new ArrayList<>();
		for (int l = 1; l <= ((WDTableau) tableau).getOccurrenceCount(); l++) {
			StringBuilder s = new StringBuilder();
			for (int col = 1; col <= 7; col++) {
				s.append(tableau.get(new WDEntier4(l), col).getString()).append('|');
			}
			lignes.add(s.toString());
		}
		return lignes;
	}

	private static WDTableau tableau(int nbLignes) {
		// A two-dimensional array of nbLignes rows by 8 columns. Every cell is then set to text
		// such as "r3c5", so a moved or altered cell shows up in any comparison.
		WDTableau t = new WDTableauSimple(2, new int[]{nbLignes, 8}, 16);
		for (int l = 1; l <= nbLignes; l++) {
			for (int col = 1; col <= 8; col++) {
				t.get(new WDEntier4(l), col).setValeur("r" + l + "c" + col);
			}
		}
		return t;
	}

	@Test
	public void melangeTabMovesRowsTogether() {
		// Runs with 3 rows and with 5 rows, shuffling each source 30 times.
		for (int n : new int[]{3, 5}) {
			WDTableau source = tableau(n);
			Set<List<String>> ordres = new HashSet<>();
			for (int essai = 0; essai < 30; essai++) {
				WDObjet resultat = GWDCPCOL_proc1.fWD_melangeTab(source);
				List<String> trie = new ArrayList<>(lignes(resultat));
				ordres.add(lignes(resultat));
				// Sorting the shuffled rows must give back the source's rows, which are already
				// sorted for up to 9 rows. So a shuffle may reorder whole rows but never split or
				// change them.
				trie.sort(null);
				assertEquals(lignes(source), trie);
				// Column 8 does not travel with the rows: row 2 still holds "r2c8" whatever order
				// the first seven columns took. This is why lignes compares only seven columns.
				assertEquals("r2c8", resultat.get(new WDEntier4(2), 8).getString());
			}
			// More than one distinct order across the 30 tries shows the result varies from call
			// to call.
			assertTrue(ordres.size() > 1);
			assertEquals("r1c1", source.get(new WDEntier4(1), 1).getString());
		}
	}

	@Test
	public void startbFillsTheCallersArrayFromQuizFiles() {
		WDObjet tableau = new WDTableauDynamique();
		// The array passed as the second argument is filled in place. The first file gives 4 rows,
		// with the expected text in column 2 and "1" in column 6 of row 1.
		GWDCPCOL_proc1.fWD_startb(new WDChaineU("zar4ap0sem"), tableau);
		assertEquals(4, ((WDTableau) tableau).getOccurrenceCount());
		assertEquals("\u0643\u062a\u0628", tableau.get(new WDEntier4(1), 2).getString());
		assertEquals("1", tableau.get(new WDEntier4(1), 6).getString());
		// A second call on the same array refills it with at least 3 rows of 7 columns, and no
		// error dialog appears for either file.
		GWDCPCOL_proc1.fWD_startb(new WDChaineU("zsc4ap1sem"), tableau);
		assertTrue(((WDTableau) tableau).getOccurrenceCount() >= 3);
		assertEquals(7, ((WDTableau) tableau).getDimensions()[1]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startbOnAMissingFileShowsTheErrorAndKeepsTheArray() throws Exception {
		// A window activity is built first so that the error message has a current activity to
		// show its dialog on.
		activiteDemarree();
		WDObjet tableau = new WDTableauDynamique();
		GWDCPCOL_proc1.fWD_startb(new WDChaineU("zar4ap0sem"), tableau);
		GWDCPCOL_proc1.fWD_startb(new WDChaineU("absent"), tableau);
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogue.isShowing());
		// The failed call leaves the array with the 4 rows read from the first file.
		assertEquals(4, ((WDTableau) tableau).getOccurrenceCount());
	}

	@Test
	public void decryptionReportsWrongKeyAndDamagedData() {
		WDObjet cle = new WDBuffer(new byte[32]);
		// Both decryptions fail without throwing. Each returns an empty buffer and sets
		// ErreurDetectee: first for 32 bytes that do not decrypt under the key, then for only 5
		// bytes.
		assertEquals(0, CryptoFunctions.decrypte(new WDBuffer("0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8)), cle, 1).getDonneeBinaire().length);
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertEquals(0, CryptoFunctions.decrypte(new WDBuffer(new byte[5]), cle, 1).getDonneeBinaire().length);
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void callAdsLoadsThenShowsTheInterstitial() throws Exception {
		activiteDemarree();
		// Clearing the shared static ad makes the sequence start from nothing loaded, whatever
		// earlier tests did.
		GWDCPCOL_proc1.interstitialAd = null;
		// Asking to show before anything is loaded logs no "shown". The call with false loads the
		// ad, and the next call with true shows it, after which it is no longer loaded.
		GWDCPCOL_proc1.fWD_callAds(new WDBooleen(true));
		assertFalse(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("shown")));
		GWDCPCOL_proc1.fWD_callAds(new WDBooleen(false));
		assertTrue(GWDCPCOL_proc1.interstitialAd.isLoaded());
		GWDCPCOL_proc1.fWD_callAds(new WDBooleen(true));
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("shown")));
		assertFalse(GWDCPCOL_proc1.interstitialAd.isLoaded());
	}

	@Test(expected = WDRuntimeException.class)
	public void tableauOccurrenceRefusesWhatIsNotAnArray() {
		ArrayFunctions.tableauOccurrence(new WDChaineU("abc"));
	}

	@Test
	public void runtimeFunctionsThatTheProceduresJoin() throws Exception {
		activiteDemarree();
		WDTableau t = tableau(3);
		// tableauOccurrence counts rows, VideTableauInterne empties the array, and AjouteLigne
		// adds one entry to an associative array. display needs the activity built above to show
		// its dialog.
		assertEquals(3, ArrayFunctions.tableauOccurrence(t).getInt());
		ArrayFunctions.VideTableauInterne(t);
		assertEquals(0, ArrayFunctions.tableauOccurrence(t).getInt());
		WDAssociativeTableau associatif = new WDAssociativeTableau();
		ArrayFunctions.AjouteLigne(new WDChaineU("cle"), associatif);
		assertEquals(1, ArrayFunctions.tableauOccurrence(associatif).getInt());
		assertEquals(178, SystemFunctions.exchangeValue(5, 0, 0, 0).getInt());
		assertEquals(5, SystemFunctions.resetValue(7).getInt());
		SystemFunctions.display(new WDChaineU("bonjour"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The trace is checked in the log under the app's tag, with the message unchanged.
		DebugTrace.write("trace");
		assertTrue(ShadowLog.getLogsForTag("test_exam_AP").stream().anyMatch(l -> l.msg.equals("trace")));
	}
}
