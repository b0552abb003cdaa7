package fr.pcsoft.wdjava.core.platform;

import android.os.Handler;
import android.os.Message;

final class MessagePoster implements Runnable {
	final Handler	handler;
	final int		what;
	MessagePoster(Handler h, int w) {
		this.handler = h;
		this.what = w;
	}
	
	@Override
	public final void run() {
		Message.obtain(handler, this.what)
				.sendToTarget();
	}
}
