package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Masque de saisie d'un champ : crée le formateur de son type et l'applique à chaque saisie.
 */
public final class MasqueContext {
	public static final int REGROUPEMENT = 0;
	public static final int MINUSCULES = 1;
	public static final int TELEPHONE = 2;
	public static final int CLE_CONTROLE = 3;
	/** Les cinq remplacements : REMPLACEMENT à REMPLACEMENT + 4. */
	public static final int REMPLACEMENT = 4;

	/** Sélection (début, fin) que le dernier formateur appliqué donne au champ, ou -1 quand il n'en donne pas. */
	public static final int[] selection = {-1, -1};

	private final Formatter formateur;

	public MasqueContext(int type) {
		switch (type) {
			case REGROUPEMENT:
				formateur = new GroupingFormatter(this);
				break;
			case MINUSCULES:
				formateur = new LowerCaseFormatter(this);
				break;
			case TELEPHONE:
				formateur = new PhoneNumberFormatter(this);
				break;
			case CLE_CONTROLE:
				formateur = new CheckDigitFormatter(this);
				break;
			case REMPLACEMENT:
				formateur = new ReplaceFormatter1(this);
				break;
			case REMPLACEMENT + 1:
				formateur = new ReplaceFormatter2(this);
				break;
			case REMPLACEMENT + 2:
				formateur = new ReplaceFormatter3(this);
				break;
			case REMPLACEMENT + 3:
				formateur = new ReplaceFormatter4(this);
				break;
			case REMPLACEMENT + 4:
				formateur = new ReplaceFormatter5(this);
				break;
			default:
				// Types past REMPLACEMENT + 4 (8) fail when the mask is built, not on input.
				throw new IllegalArgumentException("Masque de saisie inconnu : " + type);
		}
	}

	/** <i>valeur</i>, saisie à la position <i>position</i> du champ <i>champ</i>, mise en forme par le masque. */
	public String appliquer(String valeur, int position, EditField champ) {
		// Reset before formatting, so a formatter that sets no selection leaves -1 and not the
		// previous field's selection.
		selection[0] = -1;
		selection[1] = -1;
		return formateur.format(valeur, position, champ);
	}
}
