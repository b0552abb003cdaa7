/*
 * Hashes an object's string value, encoded as UTF-8, with SHA-256 and returns the 32-byte digest
 * in a buffer.
 */
package fr.pcsoft.wdjava.support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/**
 * Empreintes.
 */
public class HashFunctions {
	/**
	 * Empreinte SHA-256 des octets UTF-8 du texte.
	 *
	 * @param algorithme 0 : SHA-256
	 */
	public static WDBuffer hashChaine(int algorithme, WDObjet texte) {
		try {
			return new WDBuffer(MessageDigest.getInstance("SHA-256").digest(texte.getString().getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this should not occur; it is rethrown
			// unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
