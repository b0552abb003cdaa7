package fr.pcsoft.wdjava.support;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fichiers de l'application.
 */
public class FileFunctions {
	/** Répertoire des données de l'application (celui où le lancement copie les fichiers du projet). */
	public static WDChaineU repertoireDonnees() {
		// Absolute path with no trailing separator; completeRep adds one.
		return new WDChaineU(ApplicationManager.getInstance().context.getFilesDir().getAbsolutePath());
	}

	/** Contenu du fichier <i>chemin</i> ; vide en cas d'erreur (ErreurDetectee est alors vraie). */
	public static WDBuffer chargeBuffer(String chemin) {
		// The context is released in finally, whether the read succeeds or fails.
		WDContexte contexte = ContextManager.enterContext("fChargeBuffer");
		try {
			// chemin is used as given: a relative path resolves against the working directory, not
			// getFilesDir. The whole file is held in memory.
			return new WDBuffer(Files.readAllBytes(Paths.get(chemin)));
		} catch (IOException e) {
			// e.toString keeps the exception class in the detail, for example NoSuchFileException.
			WDErreurManager.reportError(contexte, "Lecture du fichier " + chemin + " impossible", e.toString());
			return new WDBuffer();
		} finally {
			contexte.release();
		}
	}
}
