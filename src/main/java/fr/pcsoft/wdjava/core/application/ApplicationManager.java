package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.BitSet;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * État de l'application : son contexte, l'activité en cours, ses options.
 */
public class ApplicationManager {
	private static final ApplicationManager instance = new ApplicationManager();

	public Context context;
	/** Valeur de l'option que SystemFunctions.exchangeValue échange. */
	public int optionValue;
	/**
	 * BitSet grows on demand, so any non-negative option number works; a negative one throws.
	 */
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
		// Only the first activity sets the context. The application context is kept, so no
		// activity is retained through it.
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
		// Needs context to be set already, by the launcher or by setActiviteEnCours.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public int getTargetSdkVersion() {
		return context.getApplicationInfo().targetSdkVersion;
	}

	/** Vérifie que l'application a la permission <i>permission</i>. */
	public void checkPermission(String permission) throws ApplicationException {
		if (!hasPermission(permission)) {
			throw new ApplicationException("Permission " + permission + " absente.");
		}
	}

	/**
	 * Fin de l'application : les activités de ses fenêtres ouvertes finissent, puis le code de terminaison du projet
	 * s'exécute. Sous Android le processus reste à la main du système : <i>code</i> n'en sort pas.
	 */
	public static void exit(int code) {
		WDProjet projet = WDProjet.getInstance();
		// Only windows still open are closed, and they are closed before the collections'
		// termination code runs.
		for (WDFenetre fenetre : projet.getFenetres()) {
			if (fenetre.estOuverte()) {
				fenetre.ferme(true, true, null);
			}
		}
		projet.terminaisonCollections();
	}
}
