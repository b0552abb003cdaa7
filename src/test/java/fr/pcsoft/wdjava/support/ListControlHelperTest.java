/*
 * Checks the item count of list controls. A list box bound to a declared array of 4 items counts 4
 * without error. A gauge, or a name that matches no control, sets ErreurDetectee with a message
 * naming that control.
 */
package fr.pcsoft.wdjava.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.ListBoxControl;
import fr.pcsoft.wdjava.ui.champs.jauge.WDJauge;

@RunWith(RobolectricTestRunner.class)
public class ListControlHelperTest {
	@Test
	public void countsTheItemsOfAListBox() {
		WDIndirection.declarer("QUATRE", new WDTableauSimple(1, new int[]{4}, TypeCode.STRING));
		ListBoxControl liste = new ListBoxControl();
		// The source is the name under which the array was declared just above, written with a
		// leading colon.
		liste.setSourceLiaison(":QUATRE");
		// As the app's procedures call it: the list box's fallback functions.
		WDObjet n = liste.invoquerMethode("fWD_occurrence", new String[]{"listeoccurrence", "tableauoccurrence"}, null);
		assertEquals(4, n.getInt());
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void reportsWhatIsNotAListBoxOrDoesNotExist() {
		WDJauge jauge = new WDJauge(false);
		jauge.setNom("JAUGE1");
		// The gauge is passed as the control object itself. Its type fails the list check, and the
		// failure is reported through ErreurDetectee and the error manager's last message, not by
		// an exception.
		ListControlHelper.listeOccurrence(jauge);
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertTrue(WDErreurManager.getLastMessage(null, 0).endsWith("Le champ JAUGE1 n'est pas une liste."));

		// A plain string is looked up as a control name; none exists, so the not-found message is
		// reported instead.
		ListControlHelper.listeOccurrence(new WDChaineU("ABSENTE"));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertTrue(WDErreurManager.getLastMessage(null, 0).endsWith("Le champ ABSENTE n'existe pas."));
	}
}
