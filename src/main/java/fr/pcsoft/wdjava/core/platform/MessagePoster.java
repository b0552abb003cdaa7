/*
 * Runnable that sends an empty message with the stored what code to the given handler.
 */
package fr.pcsoft.wdjava.core.platform;

import android.os.Handler;
import android.os.Message;

final class MessagePoster implements Runnable {
	final Handler	handler;
	final int		what;
	MessagePoster(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}
	
	@Override
	public final void run() {
		Message.obtain(handler, this.what)
				.sendToTarget();
	}
}
