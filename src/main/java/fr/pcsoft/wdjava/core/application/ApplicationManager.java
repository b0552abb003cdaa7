package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;

import java.util.BitSet;

/**
 * État de l'application : son contexte, l'activité en cours, ses options.
 */
public class ApplicationManager {
	private static final ApplicationManager instance = new ApplicationManager();

	public Context context;
	/** Valeur de l'option que SystemFunctions.exchangeValue échange. */
	public int optionValue;
	private final BitSet flags = new BitSet();
	private Activity activiteEnCours;

	public static ApplicationManager getInstance() {
		return instance;
	}

	public void setOptionValue(int valeur) {
		optionValue = valeur;
	}

	public void setFlag(int option, boolean active) {
		flags.set(option, active);
	}

	public boolean isFlag(int option) {
		return flags.get(option);
	}

	public Activity getActiviteEnCours() {
		return activiteEnCours;
	}

	public void setActiviteEnCours(Activity activite) {
		activiteEnCours = activite;
		if (context == null) {
			context = activite.getApplicationContext();
		}
	}

	/** Etiquette des lignes que l'application écrit dans le journal. */
	public String getLogTag() {
		WDProjet projet = WDProjet.getInstance();
		return projet != null ? projet.getNomProjet() : "WDJava";
	}

	/** Chaînes masquées de l'application (vides ici). */
	public static final String[] strings = new String[47];

	static {
		java.util.Arrays.fill(strings, "");
	}

	/** Numéro de la dernière demande de permissions. */
	public java.util.concurrent.atomic.AtomicInteger permissionRequestCounter;

	public boolean hasPermission(String permission) {
		return context.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	public int getTargetSdkVersion() {
		return context.getApplicationInfo().targetSdkVersion;
	}
}
