/*
 * Checks the defaults seen when no extension is loaded, and how nodes unlink from the groups that
 * hold them.
 */
package fr.pcsoft.wdjava.resource;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.platform.UiUtilsHolder;

@RunWith(RobolectricTestRunner.class)
public class ResourceTreeTest {

	@Test
	public void extensionsAbsentes() {
		assertTrue(Guard.getInstance() instanceof NoopGuard);
		assertNull(UiUtilsHolder.getInstance());
		assertFalse(UiUtilsHolder.isReady());
	}

	@Test
	public void groupeDelie() {
		Group racine = new Group();
		Group groupe = new Group();
		Node feuille = new Node();
		Node autre = new Node();
		racine.add(groupe);
		groupe.add(feuille);
		groupe.add(autre);
		// Unlinking a leaf removes only that leaf from its group. Unlinking the group removes it
		// from the root, clears its children list, and resets the owner of the node still in it.
		feuille.unlink();
		assertEquals(1, groupe.children.size());
		groupe.unlink();
		assertTrue(racine.children.isEmpty());
		assertNull(groupe.children);
		assertNull(autre.owner);
	}
}
