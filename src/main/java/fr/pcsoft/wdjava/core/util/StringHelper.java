package fr.pcsoft.wdjava.core.util;

/**
 * Chaînes : remplacements, majuscules.
 */
public final class StringHelper {
	private StringHelper() {
	}

	/** <i>source</i> où chaque <i>cherche</i> est remplacée par <i>remplace</i> ; inchangée quand <i>cherche</i> est vide. */
	public static String replace(String source, String cherche, String remplace) {
		// The check is needed because String.replace with an empty target inserts between every
		// character: "ab" with "-" becomes "-a-b-".
		return cherche.isEmpty() ? source : source.replace(cherche, remplace);
	}

	/** <i>texte</i> avec sa première lettre en majuscule. */
	public static String capitalize(String texte) {
		// Only the first char changes; the rest keeps its case.
		return texte.isEmpty() ? texte : Character.toUpperCase(texte.charAt(0)) + texte.substring(1);
	}
}
