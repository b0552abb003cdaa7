/*
 * HashMap whose keys pass through KeyNormalizer.normalize with the stored options on put, get,
 * containsKey and remove, so keys that normalize alike share one entry.
 */
package fr.pcsoft.wdjava.core.platform;

import java.util.HashMap;

public final class NormalizedKeyMap<T> extends HashMap<String, T>{
	private int options = 0;

	public NormalizedKeyMap(final int options) {
		super();
		this.options = options;
	}

	private final String normalizeKey(final Object key) {
		// toString() is called directly, so a null key throws NullPointerException.
		return KeyNormalizer.normalize(key.toString(),options);
	}
	
	public final T putEntry(final String key, final T value) {
		return super.put(normalizeKey(key), value);
	}
	@Override
	public final boolean containsKey(final Object key) {
		return super.containsKey(normalizeKey(key));
	}
	@Override
	public final T get(final Object key) {
		return super.get(normalizeKey(key));
	}
	@Override
	public final T put(final String key, final T value) {
		// Routes through putEntry so that both put paths normalize the key.
		return putEntry(key,value);
	}
	@Override
	public final T remove(final Object key){
		return super.remove(normalizeKey(key));
	}
}
