package fr.pcsoft.wdjava.core.binding;

/**
 * Genre de source d'une liaison.
 */
public enum BindingType {
	/**
	 * The only kind of source a binding can have here.
	 */
	COLLECTION
}
