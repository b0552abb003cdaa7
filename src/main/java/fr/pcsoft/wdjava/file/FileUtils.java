package fr.pcsoft.wdjava.file;

import java.io.File;

import fr.pcsoft.wdjava.core.application.ApplicationManager;

/**
 * Chemins des fichiers.
 */
public final class FileUtils {
	/**
	 * Bit flags for getPathPart, combined with |: NOM | EXTENSION gives "fic.txt".
	 */
	public static final int DISQUE = 1;
	public static final int REPERTOIRE = 2;
	public static final int NOM = 4;
	public static final int EXTENSION = 8;

	private FileUtils() {
	}

	/** Fichier du chemin ; un chemin relatif part du répertoire des fichiers de l'application. */
	public static File getFile(String chemin) {
		File fichier = new File(chemin);
		// A relative path resolves against getFilesDir(), not the process working directory.
		return fichier.isAbsolute() ? fichier : new File(ApplicationManager.getInstance().context.getFilesDir(), chemin);
	}

	/**
	 * Parties du chemin : une combinaison de DISQUE, REPERTOIRE, NOM et EXTENSION (l'extension avec son point).
	 */
	public static String getPathPart(String chemin, int parties) {
		// Both '/' and '\' count as separators; the value is -1 when the path has none.
		int separateur = Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\'));
		// A colon in second position marks a drive, as in "C:", and disque is then 2.
		int disque = chemin.length() > 1 && chemin.charAt(1) == ':' ? 2 : 0;
		int point = chemin.lastIndexOf('.');
		// A dot in a directory name, or no dot at all, means no extension, so EXTENSION then adds
		// nothing.
		if (point <= separateur) {
			point = chemin.length();
		}
		StringBuilder s = new StringBuilder();
		// Example for C:\rep\fic.txt: DISQUE gives "C:", REPERTOIRE gives "\rep\", NOM gives "fic"
		// and EXTENSION gives ".txt".
		if ((parties & DISQUE) != 0) {
			s.append(chemin, 0, disque);
		}
		if ((parties & REPERTOIRE) != 0) {
			s.append(chemin, disque, separateur + 1);
		}
		if ((parties & NOM) != 0) {
			s.append(chemin, separateur + 1, point);
		}
		if ((parties & EXTENSION) != 0) {
			s.append(chemin.substring(point));
		}
		return s.toString();
	}
}
