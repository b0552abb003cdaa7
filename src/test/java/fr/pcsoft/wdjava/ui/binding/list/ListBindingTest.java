/*
 * Declares a three-string array under an indirection name and binds a list box to it. It then
 * checks that the list box gets one item per element, read as the element's text. The binding is
 * then replaced with a member path from a holder value, through which each element's text comes
 * back uppercased. Last, it checks that an out-of-range item and a non-collection source throw,
 * and that the failed binding leaves no collection.
 */
package fr.pcsoft.wdjava.ui.binding.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.MemberBindingRef;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.ListBoxControl;

@RunWith(RobolectricTestRunner.class)
public class ListBindingTest {
	/**
	 * Reads the first three items by index, so it only fits sources of at least three elements.
	 */
	private static List<Object> lignes(ListBoxControl liste) {
		return List.of(liste.listSource.getItem(0), liste.listSource.getItem(1), liste.listSource.getItem(2));
	}

	@Test
	public void bindsAnItemPerElementAndResolvesMemberPaths() {
		WDTableauSimple t = new WDTableauSimple(1, new int[]{3}, TypeCode.STRING);
		for (int i = 1; i <= 3; i++) {
			// The array takes 1-based indexes (1 to 3), while the list source below reads items
			// from index 0.
			t.get(new WDEntier4(i)).setValeur("e" + i);
		}
		WDIndirection.declarer("ELEMENTS", t);
		ListBoxControl liste = new ListBoxControl();
		liste.setNom("LSTX");
		liste.setSourceLiaison(":ELEMENTS");
		assertEquals(":ELEMENTS", liste.listSource.getSourceName());
		assertEquals(3, liste.listSource.getCount());
		assertEquals(List.of("e1", "e2", "e3"), lignes(liste));

		// From a holder, along its member that is the collection, then the elements' member.
		WDChaineU porteur = new WDChaineU("porteur");
		// The path starts at the holder. Its first step ignores the holder and returns the array.
		// The second maps each element to a new string in upper case, so "e1" reads as "E1".
		liste.liaison = new MemberBindingRef(new BindingPath(porteur, o -> t, o -> new WDChaineU(o.getString().toUpperCase())));
		// The source is set again after the binding changes; the next assertion sees the texts
		// through the new path.
		liste.setSourceLiaison(":ELEMENTS");
		assertEquals(List.of("E1", "E2", "E3"), lignes(liste));

		// Items 0 to 2 exist, so index 3 is past the end and throws.
		assertThrows(WDException.class, () -> liste.listSource.getItem(3));
		WDIndirection.declarer("TEXTE", new WDChaineU("abc"));
		assertThrows(WDException.class, () -> liste.setSourceLiaison(":TEXTE"));
		// After a string source is refused, the list source holds no collection at all, not the
		// earlier array.
		assertEquals(null, liste.listSource.getCollection());
	}
}
