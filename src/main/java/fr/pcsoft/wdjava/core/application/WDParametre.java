package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Passage des paramètres aux procédures.
 */
public final class WDParametre {
	private WDParametre() {
	}

	/**
	 * Paramètre passé par valeur : une copie dans le type déclaré.
	 *
	 * @param valeur valeur passée par l'appelant
	 * @param rang rang du paramètre
	 * @param local vrai pour un paramètre déclaré local
	 * @param type type déclaré (code de TypeCode)
	 */
	public static WDObjet traiterParametre(WDObjet valeur, int rang, boolean local, int type) {
		// Known types get a fresh value of the declared type, so the callee's changes never reach
		// the caller. For example, "12abc" passed as ENTIER4 becomes 0.
		switch (type) {
			case TypeCode.BOOLEEN:
				return new WDBooleen(valeur.getBoolean());
			case TypeCode.ENTIER4:
				return new WDEntier4(valeur.getInt());
			case TypeCode.STRING:
				return new WDChaineU(valeur.getString());
			default:
				// Other types are copied through getClone.
				return valeur.getClone();
		}
	}

	/** Paramètre tableau : passé par référence, l'appelant voit ce que la procédure y met. */
	public static WDObjet traiterParametreTableau(WDObjet valeur, int rang, boolean local, int[] dimensions, int type, Object classe) {
		return valeur;
	}
}
