package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Projet : ses fenêtres, ses collections de procédures, ses ressources. Le code généré en dérive.
 */
public abstract class WDProjet implements IWDEnsembleElement {
	/** Cible des fichiers copiés dans le répertoire des fichiers de l'application. */
	public static final String PREFIXE_FICHIERS = "##FILES##/";

	protected static WDProjet ms_instance;

	/**
	 * LinkedHashMap keeps declaration order, which getPremiereFenetre relies on.
	 */
	private final Map<String, WDFenetre> fenetres = new LinkedHashMap<>();
	private final List<WDCollProcAndroid> collections = new ArrayList<>();
	private final Map<String, Integer> ressources = new HashMap<>();
	private final Map<String, Typeface> polices = new HashMap<>();
	private int[] langues;
	private int[] palette;

	protected WDProjet() {
		// The last project constructed becomes the instance, replacing any earlier one.
		ms_instance = this;
	}

	public static WDProjet getInstance() {
		return ms_instance;
	}

	/** Initialisation du projet au lancement : ressources, collections, code d'initialisation. */
	public void initialiser() {
		// Resources are declared before any collection or project code runs, so getIdRessource
		// already answers during that code.
		declarerRessources();
		initCollections();
		trtInitProjet();
	}

	protected void setLangueProjet(int[] langues, int[] codes, int langueDefaut, boolean unicode) {
		this.langues = langues;
	}

	protected void ajouterCollectionProcedures(WDCollProcAndroid collection) {
		collections.add(collection);
	}

	protected void setPaletteCouleurGabarit(int[] couleurs) {
		palette = couleurs;
	}

	protected void ajouterFenetre(String nom, WDFenetre fenetre) {
		// Re-adding a name replaces the window but keeps the first insertion's position.
		fenetres.put(nom.toUpperCase(), fenetre);
	}

	/** Fenêtre du projet de ce nom, sans tenir compte de la casse, ou null. */
	public WDFenetre getFenetre(String nom) {
		return fenetres.get(nom.toUpperCase());
	}

	/** Fenêtre que le lancement ouvre : la première déclarée. */
	public WDFenetre getPremiereFenetre() {
		// Throws NoSuchElementException when no window has been declared.
		return fenetres.values().iterator().next();
	}

	/**
	 * Déclare une ressource de l'application sous son chemin de conception ; une cible "##FILES##/nom" la copie
	 * dans le répertoire des fichiers de l'application.
	 */
	protected void ajouterFichierAssocie(String chemin, int idRessource, String cible) {
		ressources.put(chemin.toUpperCase(), idRessource);
		// Example: the target "##FILES##/data.txt" writes getFilesDir()/data.txt, overwriting any
		// existing file.
		if (cible.startsWith(PREFIXE_FICHIERS)) {
			// ApplicationManager.context must already be set, as the launcher does before
			// initialisation.
			Context context = ApplicationManager.getInstance().context;
			File fichier = new File(context.getFilesDir(), cible.substring(PREFIXE_FICHIERS.length()));
			try (InputStream in = context.getResources().openRawResource(idRessource); OutputStream out = new FileOutputStream(fichier)) {
				byte[] tampon = new byte[8192];
				// Copies in 8 KB chunks until read reports the end of the stream.
				for (int n; (n = in.read(tampon)) > 0; ) {
					out.write(tampon, 0, n);
				}
			} catch (IOException e) {
				// A failed copy becomes an unchecked exception, which stops the project's
				// initialisation.
				throw new IllegalStateException("Copie de " + chemin + " impossible", e);
			}
		}
	}

	/** Identifiant de la ressource déclarée sous ce chemin, ou 0. */
	public int getIdRessource(String chemin) {
		Integer id = ressources.get(chemin.toUpperCase());
		// 0 is never a valid resource id, so it marks an undeclared path.
		return id == null ? 0 : id;
	}

	/** Déclare une police livrée dans les assets de l'application. */
	protected void ajouterPolicePerso(String nom, String fichier, int style) {
		Typeface police = Typeface.createFromAsset(ApplicationManager.getInstance().context.getAssets(), fichier);
		// Font names are case-sensitive here, unlike window and resource names.
		polices.put(nom, Typeface.create(police, style));
	}

	public Typeface getPolicePerso(String nom) {
		return polices.get(nom);
	}

	protected abstract void declarerRessources();

	public abstract int getIdIconeApplication();

	public abstract int getIdNomApplication();

	public abstract String getAdresseEmail();

	public abstract void initCollections();

	public abstract void terminaisonCollections();

	public abstract boolean isModeAnsi();

	public abstract boolean isUniteAffichageLogique();

	public abstract boolean isActiveThemeMaterialDesign();

	public abstract String getNomAPK();

	public abstract String getVersionApplication();

	public abstract String getNomAnalyse();

	public abstract String getMotDePasseAnalyse();

	public abstract String getFichierWDM();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isIgnoreErreurCertificatHTTPS();

	public abstract void trtInitProjet();

	public abstract String getPackageRacine();

	public abstract String getIdentifiantAdMob();

	/** Fenêtres du projet. */
	public Collection<WDFenetre> getFenetres() {
		return fenetres.values();
	}

	/** Masque de saisie des dates du projet. */
	public String getFormatMasqueDate() {
		return "JJ/MM/AAAA";
	}

	/** Masque de saisie des heures du projet. */
	public String getFormatMasqueHeure() {
		return "HH:MM";
	}

	/** Texte des dates relatives du cas <i>duree</i> : le projet n'en donne pas (vide). */
	public String getFormatMasqueDureeRelative(int duree) {
		return "";
	}
}
