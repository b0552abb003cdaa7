package fr.pcsoft.wdjava.core.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Liaison à un membre, par un ou plusieurs chemins.
 */
public class MemberBindingRef implements BindingRef {
	public final List<BindingPath> paths;

	public MemberBindingRef(BindingPath... paths) {
		// Copied into an ArrayList because update removes from it; the list from Arrays.asList
		// alone would refuse removals.
		this.paths = new ArrayList<>(Arrays.asList(paths));
	}

	/** Retire les chemins dont l'objet d'origine a disparu. */
	public void update() {
		// A path whose origin was garbage-collected can no longer lead to a value.
		paths.removeIf(path -> path.origin == null || path.origin.get() == null);
	}
}
