package fr.pcsoft.wdjava.support;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/**
 * Déchiffrement.
 */
public class CryptoFunctions {
	/** Longueur du vecteur d'initialisation placé en tête des données. */
	private static final int LONGUEUR_IV = 16;

	/**
	 * Déchiffre <i>donnees</i> en AES-256 (mode CBC, remplissage PKCS5) ; les 16 premiers octets des données sont le
	 * vecteur d'initialisation.
	 *
	 * @param donnees vecteur d'initialisation suivi des données chiffrées
	 * @param cle clé de 32 octets
	 * @param algorithme 1 : AES-256
	 * @return les données déchiffrées, vides en cas d'erreur (ErreurDetectee est alors vraie)
	 */
	public static WDBuffer decrypte(WDObjet donnees, WDObjet cle, int algorithme) {
		// The context is released in finally on every path, unchecked exceptions included.
		WDContexte contexte = ContextManager.enterContext("Decrypte");
		try {
			byte[] octets = donnees.getDonneeBinaire();
			// Checked before the IV is copied; otherwise copyOf would pad a short IV with zeros.
			if (octets.length < LONGUEUR_IV) {
				throw new GeneralSecurityException("données trop courtes (" + octets.length + " octets)");
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The key must be 16, 24 or 32 bytes long; any other length raises
			// InvalidKeyException, which is reported below.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cle.getDonneeBinaire(), "AES"), new IvParameterSpec(Arrays.copyOf(octets, LONGUEUR_IV)));
			// Example: 48 bytes give a 16-byte IV and 32 bytes of ciphertext. Ciphertext whose
			// length is not a multiple of 16 fails.
			return new WDBuffer(cipher.doFinal(octets, LONGUEUR_IV, octets.length - LONGUEUR_IV));
		} catch (GeneralSecurityException e) {
			// Covers bad keys, bad padding and block size errors; the caller gets an empty buffer.
			WDErreurManager.reportError(contexte, "Déchiffrement impossible", e.getMessage());
			return new WDBuffer();
		} finally {
			contexte.release();
		}
	}
}
