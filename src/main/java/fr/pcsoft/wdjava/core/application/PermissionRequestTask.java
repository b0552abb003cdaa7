package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.platform.DeferredTask;

/**
 * Demande de permissions à l'utilisateur : la tâche se termine à sa réponse, en erreur si une permission est refusée.
 */
public final class PermissionRequestTask extends DeferredTask<Void> {
	private static final Map<Integer, PermissionRequestTask> demandes = new HashMap<Integer, PermissionRequestTask>();

	private final String[] permissions;
	private final Activity activite;
	private final int demandeID;

	public PermissionRequestTask(ApplicationManager app, String[] permissions, Activity activite, int demandeID) {
		this.permissions = permissions;
		this.activite = activite;
		this.demandeID = demandeID;
	}

	@Override
	public void runTask() {
		// The task is registered before the request, so the result callback can find it by its id.
		demandes.put(demandeID, this);
		activite.requestPermissions(permissions, demandeID);
	}

	/** Réponse de l'utilisateur à la demande <i>demandeID</i>, que l'activité transmet. */
	public static void onRequestPermissionsResult(int demandeID, String[] permissions, int[] resultats) {
		// Removing the task makes a repeated or unknown answer for this id a no-op.
		PermissionRequestTask tache = demandes.remove(demandeID);
		if (tache == null) {
			return;
		}
		// The first refused permission ends the task in error and later results are not looked at.
		// An empty result array goes straight to scheduling.
		for (int i = 0; i < resultats.length; i++) {
			if (resultats[i] != PackageManager.PERMISSION_GRANTED) {
				tache.setError(new MissingPermissionException(permissions[i]));
				return;
			}
		}
		tache.schedule();
	}
}
