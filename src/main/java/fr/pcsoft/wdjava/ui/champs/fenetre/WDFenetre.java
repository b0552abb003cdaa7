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
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

/**
 * Fenêtre du projet ; elle s'affiche dans son activité, la classe interne "WDActiviteFenetre" de sa classe.
 */
public class WDFenetre extends WDObjet {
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

	public List<WDChampPub> getChamps() {
		return champs;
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
			intent = new Intent(context, Class.forName(getClass().getName() + "$WDActiviteFenetre"));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Fenêtre " + nom + " sans activité", e);
		}
		ouverte = true;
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
		return this;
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
