package fr.pcsoft.wdjava.ui.champs;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.MemberBindingRef;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.ui.binding.list.ListBinding;

/**
 * Champ fait d'une liste de lignes, que l'on peut lier à une collection.
 */
public abstract class WDChampListe extends WDChamp implements ListControl {
	/**
	 * Line texts, filled by addBindingItem and emptied by initLiaisonsBinding.
	 */
	protected final List<String> items = new ArrayList<>();
	/** Liaison du champ à sa source ; null tant que le champ n'est pas lié. */
	public ListBinding listSource;
	/** Membre des éléments de la source que le champ affiche ; null : l'élément lui-même. */
	public MemberBindingRef liaison;

	/** Lie le champ à la collection nommée <i>source</i> : une ligne par élément. */
	public void setSourceLiaison(String source) {
		// Created once, then reused for later sources.
		if (listSource == null) {
			listSource = new ListBinding(this);
		}
		// The source must be set before initBindings rebuilds the lines.
		listSource.setSource(source);
		listSource.initBindings();
	}

	@Override
	public int getModelItemCount() {
		return items.size();
	}

	@Override
	public Object getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public void initLiaisonsBinding() {
		items.clear();
	}

	@Override
	public void addBindingItem(int position) {
		// With liaison, the value comes from the source's current element; otherwise it comes from
		// the collection at position.
		WDObjet valeur = liaison != null ? listSource.resolveBinding(liaison) : ((WDCollection) listSource.getCollection()).getAt(position);
		// Stored as text at this moment. position must not exceed items.size().
		items.add(position, valeur.getString());
	}
}
