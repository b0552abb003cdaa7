package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.TypeCode;

/**
 * Conversions d'une valeur vers les types Java.
 */
public final class ObjectConverter {
	private ObjectConverter() {
	}

	/** Valeur de <i>objet</i> dans le type <i>type</i> (un code de {@link TypeCode}). */
	public static String convert(WDObjet objet, int type) {
		// Only the boolean code is handled specially; every other type code yields the object's
		// text.
		return type == TypeCode.BOOLEEN ? String.valueOf(objet.getBoolean()) : objet.getString();
	}

	/** Texte des octets dans le jeu de caractères nommé ; celui par défaut quand le nom est vide. */
	public static String toText(byte[] octets, String charset) {
		// An unknown charset name makes Charset.forName throw.
		return charset.isEmpty() ? new String(octets) : new String(octets, java.nio.charset.Charset.forName(charset));
	}

	/** Indice pour l'utilisateur (à partir de 1) de l'indice <i>indice</i> (à partir de 0). */
	public static int toUserIndex(int indice) {
		// Example: index 0 becomes 1.
		return indice + 1;
	}
}
