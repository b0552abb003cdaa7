package fr.pcsoft.wdjava.core.application;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Collection de procédures globales du projet.
 */
public abstract class WDCollProcAndroid {
	/**
	 * Shared by all collections; the head is the procedure running now, and poll on an empty stack
	 * does nothing.
	 */
	private static final Deque<String> procedures = new ArrayDeque<>();

	/** Projet auquel la collection appartient. */
	public abstract WDProjet getProjet();

	/** Ensemble qui contient la collection. */
	public abstract IWDEnsembleElement getEnsemble();

	protected abstract String getNomCollection();

	public void initDeclarationCollection() {
		procedures.push(getNomCollection());
	}

	public static void finDeclarationCollection() {
		procedures.poll();
	}

	public void initTerminaisonCollection() {
		procedures.push(getNomCollection());
	}

	public static void finTerminaisonCollection() {
		procedures.poll();
	}

	/** Début d'une procédure globale de la collection. */
	public void initExecProcGlobale(String nom) {
		// Example: procedure Calc of collection COL gives "COL.Calc", which getProcedureEnCours
		// then returns.
		procedures.push(getNomCollection() + "." + nom);
	}

	public static void finExecProcGlobale() {
		procedures.poll();
	}

	/** Nom de la procédure en cours d'exécution. */
	public static String getProcedureEnCours() {
		return procedures.peek();
	}

	public static Activity getActiviteEnCours() {
		return ApplicationManager.getInstance().getActiviteEnCours();
	}
}
