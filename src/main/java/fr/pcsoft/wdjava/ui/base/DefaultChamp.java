/*
 * Lazily creates one shared DefaultChamp on first request; the private constructor stops any other
 * instance being made.
 */
package fr.pcsoft.wdjava.ui.base;

public final class DefaultChamp extends AbstractChamp {

	protected static DefaultChamp	instance;

	private DefaultChamp() {
		super();
	}

	public static final DefaultChamp getInstance() {
		if (instance == null)
			instance = new DefaultChamp();
		return instance;
	}

}
