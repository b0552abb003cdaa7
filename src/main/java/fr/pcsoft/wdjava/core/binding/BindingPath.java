package fr.pcsoft.wdjava.core.binding;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chemin d'une liaison : un objet d'origine, puis les membres à parcourir.
 */
public class BindingPath {
	/**
	 * Held weakly so a binding does not keep its origin object alive; MemberBindingRef.update
	 * drops the path once the origin is collected.
	 */
	public WeakReference<WDObjet> origin;
	public List<MemberAccessor> members;

	public BindingPath(WDObjet origin, MemberAccessor... members) {
		this.origin = new WeakReference<>(origin);
		// Fixed-size list backed by the given array: adding or removing members throws.
		this.members = Arrays.asList(members);
	}
}
