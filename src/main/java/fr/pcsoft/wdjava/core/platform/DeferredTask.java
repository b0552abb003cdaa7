/*
 * Runs a task and, if it does not finish at once, blocks in the message loop until schedule()
 * posts the matching message id. execute() calls runTask() and then waits, and schedule() wakes
 * the waiter. setError() and reset() post notifier runnables to the task's handler, or to the main
 * handler. Once finished is set, later schedule() calls do nothing.
 */
package fr.pcsoft.wdjava.core.platform;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.thread.ThreadUtils;

abstract public class DeferredTask<T> {

	/**
	 * Fixed at construction, so the thread creating the task decides whether execute() takes the
	 * message-loop handler.
	 */
	private final boolean isBackground = ThreadUtils.isBackgroundThread();
	private int messageWhat = -1;
	private boolean finished = false;
	protected Exception error = null;
	private T result = null;
	private Handler handler = null;

	private boolean errorReporting = false;
	
	private final static String tag;

	static {
		char[] carray = "".toCharArray();
		if (carray.length == 1) {
			carray[0] ^= 67;
		}
		tag = decode(carray);
	}

	// XOR-decodes an entry of the string table
	private static String decode(char[] carray) {
		for (int i = 0, ic = carray.length; ic > i; ++i) {
			carray[i] ^= (i % 5 == 0 ? 17 : (i % 5 == 1 ? 12 : (i % 5 == 2 ? 29 : (i % 5 == 3 ? 85 : 67))));
		}
		return new String(carray).intern();
	}

	public final void setError(Exception e) {
		this.error = e;
		((this.handler != null) ? this.handler : ThreadUtils.getMainHandler()).post(new ErrorNotifier(this));
	}

	abstract public void runTask();

	public final void execute() throws Exception {
		try {
			if (!this.isBackground) {
				handler = MessageLoop.getHandler();
			}

			runTask();

			if (!this.finished) {
				this.messageWhat = MessageLoop.nextMessageId();
				// Checked again after the id is taken, so a schedule() that already ran skips the
				// wait.
				if (!this.finished) {
					MessageLoop.waitForMessage(0, this.messageWhat, 3, null);
				}
			}
		} catch (Exception ex) {
			this.error = ex;
		}
		try {
			if (this.error != null) {
				throw this.error;
			}
		} finally {
			// Setting finished here makes any later schedule() return early.
			if (!this.finished) {
				this.finished = true;
			}
		}
	}
	
	public final void schedule() {
		if (this.finished) {
			return;
		}

		// With error reporting on, the stored error is reported instead of a message being posted.
		if (this.errorReporting) {
			if (this.error != null) {
				WDErreurManager.handleException(this.error);
			}
			this.finished = true;
			return;
		}
		this.finished = true;

		Message.obtain(((this.handler != null) ? this.handler : MessageLoop.getHandler()), this.messageWhat)
				.sendToTarget();
	}

	public final void reset() {
		this.result = null;
		((this.handler != null) ? this.handler : ThreadUtils.getMainHandler())
				.post(new ResetNotifier(this));
	}

}
