/*
 * When a dialog is dismissed, sends an empty message to ThreadUtils.getMainHandler(), using the
 * first stored ID as its what-code.
 */
package fr.pcsoft.wdjava.core.platform;

import android.content.DialogInterface;
import android.os.Message;

import fr.pcsoft.wdjava.thread.ThreadUtils;

final class DismissMessageListener implements DialogInterface.OnDismissListener {
	final int[] messageIds;

	DismissMessageListener(final int[] messageIds) {
		this.messageIds = messageIds;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		// Only index 0 is read, so an empty array throws when the dialog closes.
		Message.obtain(ThreadUtils.getMainHandler(), messageIds[0]).sendToTarget();
	}
}
