/*
 * Mutable holder for an int count that starts at one.
 */
package fr.pcsoft.wdjava.core.platform;

final class Counter {
	int	count	= 0;
	public Counter() {
		this.count = 1;
	}
}
