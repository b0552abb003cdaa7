/*
 * Passes a debug string straight to the tracing facility.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.trace.Tracer;

public class DebugTrace {
	public static void write(String wdChaine) {
		Tracer.write( wdChaine );
	}

}
