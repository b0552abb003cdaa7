package fr.pcsoft.wdjava.support;

import java.io.File;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Chemins et conversions de texte.
 */
public class TextFunctions {
	/** Le chemin <i>repertoire</i> terminé par le séparateur des répertoires. */
	public static WDChaineU completeRep(String repertoire) {
		// Example: "/data/rep" gives "/data/rep/", and a path that already ends with the separator
		// is kept as is.
		return new WDChaineU(repertoire.endsWith(File.separator) ? repertoire : repertoire + File.separator);
	}

	/** Texte UTF-8 du buffer. */
	public static WDChaineU utf8VersChaine(WDObjet buffer) {
		// Malformed UTF-8 sequences become U+FFFD instead of failing.
		return new WDChaineU(new String(buffer.getDonneeBinaire(), StandardCharsets.UTF_8));
	}
}
