package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Liaison d'un champ à une source de données.
 */
public interface DataBinding<T> {
	T getItem(int position);

	/** Valeur de <i>ref</i> pour l'élément courant de la source, ou {@link BindingRef#NONE}. */
	WDObjet resolveBinding(BindingRef ref);

	void reset();

	void setSource(String nom);

	Object getCollection();

	BindingType getBindingType();

	boolean isEnabled();

	String getSourceName();

	/** Remplit le champ avec les éléments de la source. */
	void initBindings();

	int getCount();
}
