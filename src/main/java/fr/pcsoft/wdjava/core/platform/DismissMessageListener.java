package fr.pcsoft.wdjava.core.platform;

import android.content.DialogInterface;
import android.os.Message;

final class DismissMessageListener implements DialogInterface.OnDismissListener {
	final int[] messageIds;

	DismissMessageListener(final int[] aMessageIds) {
		messageIds = aMessageIds;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		Message.obtain(MessageHandlers.mainHandler(), messageIds[0]).sendToTarget();
	}
}
