package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

/**
 * Fenêtre du projet ; elle s'affiche dans son activité, la classe interne "WDActiviteFenetre" de sa classe.
 */
public class WDFenetre extends WDObjet implements WindowInterface {
	/**
	 * Window name; getString gives it as the window's text value.
	 */
	private final String nom;
	private final List<WDChampPub> champs = new ArrayList<>();
	private Activity activite;
	private boolean ouverte;

	protected WDFenetre(String nom) {
		this.nom = nom;
	}

	public String getNom() {
		return nom;
	}

	public WDFenetre getWDFenetreThis() {
		return this;
	}

	public Activity getActivite() {
		return activite;
	}

	public boolean estOuverte() {
		return ouverte;
	}

	/** Ouvre la fenêtre si elle ne l'est pas encore. */
	public void checkOuverture() {
		if (!ouverte) {
			ouvrir();
		}
	}

	/** Ouvre la fenêtre : démarre son activité. */
	public void ouvrir() {
		Context context = ApplicationManager.getInstance().getActiviteEnCours();
		Intent intent;
		try {
			// The activity class is found by name: each window carries a nested class
			// WDActiviteFenetre. Without it, opening fails with IllegalStateException before the
			// window is marked open.
			intent = new Intent(context, Class.forName(getClass().getName() + "$WDActiviteFenetre"));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Fenêtre " + nom + " sans activité", e);
		}
		// Marked open before the activity starts, so checkOuverture does not start a second
		// activity while this one is still launching.
		ouverte = true;
		// Each opening starts with an empty returned value, so a value from an earlier opening is
		// not read back.
		valeurRenvoyee = new WDChaine("");
		context.startActivity(intent);
	}

	/** Champ que la fenêtre contient ; appelé par le champ quand il s'initialise. */
	public void ajouterChamp(WDChampPub champ) {
		champs.add(champ);
	}

	/** Initialise les champs de la fenêtre ; chaque fenêtre générée y initialise les siens. */
	protected void initialiserObjet() {
		champs.clear();
	}

	/** Vue de la fenêtre dans son activité : chaque champ à sa position et à sa taille. */
	public View creerVue(Activity activite) {
		this.activite = activite;
		ouverte = true;
		// Fields register through ajouterChamp while the window initialises, so views are built
		// from the list as it stands after this call.
		initialiserObjet();
		AbsoluteLayout vue = new AbsoluteLayout(activite);
		for (WDChampPub champ : champs) {
			vue.addView(champ.creerVue(activite), champ.getLayoutParams());
		}
		return vue;
	}

	/** L'activité de la fenêtre est fermée. */
	public void fermer() {
		activite = null;
		ouverte = false;
	}

	@Override
	public boolean isFenetre() {
		return true;
	}

	@Override
	public String getString() {
		return nom;
	}

	@Override
	public WDObjet getClone() {
		// A window is not copied: its clone is itself, like its fields.
		return this;
	}

	/** Etat d'une fenêtre ouverte active. */
	public static final int ETAT_ACTIF = 1;
	private WDObjet valeurRenvoyee = new WDChaine("");
	private int etat = ETAT_ACTIF;
	private boolean visible = true;

	/** Valeur que la fenêtre a renvoyée en se fermant. */
	@Override
	public WDObjet getValeurRenvoyee() {
		return valeurRenvoyee;
	}

	@Override
	public void setValeurRenvoyee(WDObjet valeur) {
		valeurRenvoyee = valeur;
	}

	@Override
	public void ferme(boolean terminerActivite, boolean immediat, WDObjet valeur) {
		if (valeur != null) {
			valeurRenvoyee = valeur;
		}
		// Without an activity there is nothing to finish; the returned value is still kept.
		if (terminerActivite && activite != null) {
			activite.finish();
		}
		// Without immediat, the window stays marked open until fermer runs when its activity ends.
		if (immediat) {
			fermer();
		}
	}

	/** Met l'activité de la fenêtre devant les autres. */
	@Override
	public void afficherPremierPlan() {
		if (activite != null) {
			// REORDER_TO_FRONT brings the existing activity instance forward instead of creating
			// another.
			activite.startActivity(new Intent(activite, activite.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}
	}

	@Override
	public WDEntier4 getEtat() {
		return new WDEntier4(etat);
	}

	@Override
	public void setEtat(int etat) {
		this.etat = etat;
	}

	@Override
	public WDObjet getVisible() {
		return new WDBooleen(visible);
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		// Before the activity exists, only the flag changes.
		if (activite != null) {
			// INVISIBLE hides the whole window content but keeps its layout.
			activite.getWindow().getDecorView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private int idThemeActivite;

	/** Gabarit de la fenêtre : aucun. */
	public String getNomGabarit() {
		return "";
	}

	/** Thème clair. */
	public boolean isThemeDark() {
		return false;
	}

	/** Fenêtre plein écran, pas une boîte de dialogue. */
	public boolean isMaximisee() {
		return true;
	}

	/** Fenêtre avec une barre d'action. */
	public boolean isAvecActionBarExt() {
		return true;
	}

	/** Thème que ThemeResolver a donné à l'activité de la fenêtre. */
	public void setIdThemeActivity(int idTheme) {
		idThemeActivite = idTheme;
	}
}
