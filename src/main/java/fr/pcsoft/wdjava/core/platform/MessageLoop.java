package fr.pcsoft.wdjava.core.platform;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import fr.pcsoft.wdjava.thread.ThreadUtils;

/**
 * Attente d'un message de la boucle du fil principal ; sur ce fil, les autres messages sont traités pendant l'attente.
 */
final class MessageLoop {
	/**
	 * Ids received and not yet waited for; also the monitor that background waiters sleep on.
	 */
	private static final Set<Integer> recus = new HashSet<Integer>();
	private static int dernierId = 0;
	private static Handler handler;

	private MessageLoop() {
	}

	/** Handler du fil principal qui note les messages reçus. */
	static synchronized Handler getHandler() {
		// Rebuilt if the main looper is no longer the one the handler was made for.
		if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message message) {
					synchronized (recus) {
						// what is an id from nextMessageId, so each wait matches only its own
						// message.
						recus.add(message.what);
						recus.notifyAll();
					}
				}
			};
		}
		return handler;
	}

	static synchronized int nextMessageId() {
		// Ids start at 1 and only grow, so two waits share an id only once the int wraps.
		return ++dernierId;
	}

	/** Attend que le handler reçoive le message <i>what</i> (les autres paramètres ne servent pas ici). */
	static void waitForMessage(int options, int what, int mode, Runnable tache) throws Exception {
		// The main thread cannot sleep here: the handler runs on it and would never record the
		// message, so it pumps the queue itself.
		if (ThreadUtils.isMainThread()) {
			// MessageQueue.next is not public, hence reflection; it blocks until a message is due.
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!recu(what)) {
				Message message = (Message) next.invoke(queue);
				if (message == null) {
					// next gives null when the looper is quitting; the wait then ends without the
					// message.
					return;
				}
				// Every other message is handled normally while waiting, so the user interface
				// keeps running.
				message.getTarget().dispatchMessage(message);
			}
		} else {
			synchronized (recus) {
				// remove both checks and consumes the id, so one message ends one wait only; the
				// loop covers wake-ups meant for other ids.
				while (!recus.remove(what)) {
					recus.wait();
				}
			}
		}
	}

	private static boolean recu(int what) {
		synchronized (recus) {
			// Consumes the id, as on background threads.
			return recus.remove(what);
		}
	}
}
