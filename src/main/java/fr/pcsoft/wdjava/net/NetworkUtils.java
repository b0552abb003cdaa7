package fr.pcsoft.wdjava.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Etat du réseau de l'appareil.
 */
public final class NetworkUtils {
	private NetworkUtils() {
	}

	/** Vrai si l'appareil a un réseau connecté. */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ApplicationManager.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when there is no default network. The call needs the ACCESS_NETWORK_STATE
		// permission.
		NetworkInfo reseau = cm.getActiveNetworkInfo();
		// A network can be present without being connected, so both conditions are checked.
		return reseau != null && reseau.isConnected();
	}
}
