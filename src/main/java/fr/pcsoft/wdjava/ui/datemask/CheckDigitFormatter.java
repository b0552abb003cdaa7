/*
 * Filters single typed characters for a dash-separated number whose last group is a check digit.
 * It reads the displayed text, counts the groups split on '-', and, according to the group being
 * typed, rejects the character by returning an empty string, passes it through, or appends an
 * automatic dash. When the fourth group fills, it also appends the computed check digit. Each
 * automatic insertion moves the caret through the static selection array on MasqueContext.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.util.StringHelper;
import fr.pcsoft.wdjava.ui.champs.EditField;

final class CheckDigitFormatter implements Formatter {

	final MasqueContext context;

	CheckDigitFormatter(MasqueContext context) {
		this.context = context;
	}

	@Override
	public final String format(String value, int position, EditField champEdition) {
		// Pastes and deletions, anything other than one character, pass through untouched.
		final int longueurNouvelleValeur = value.length();
		if (longueurNouvelleValeur != 1)
			return value;

		final char caractere = value.charAt(0);

		if (!Character.isDigit(caractere) && caractere != '-')
			return value;

		final String chaine = champEdition.getTexteAffiche();
		// A limit of -1 keeps trailing empty groups, so "123-" splits into "123" and "", and the
		// current group has length 0.
		final String[] groupes = chaine.split("-", -1);
		final int indexDernierGroupe = groupes.length - 1;
		int longueurRegroupement = groupes[indexDernierGroupe].length();


		switch (indexDernierGroupe) {
			case 0:
				// The first group takes three characters: typing a digit when it holds two adds
				// that digit plus a dash, and any further character except '-' is dropped.
				if (longueurRegroupement == 3 && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == 2) {
					value += "-";
					// Places the caret after the typed digit and the dash; with "12" shown, both
					// ends become 4.
					MasqueContext.selection[0] = chaine.length() + 2;
					MasqueContext.selection[1] = chaine.length() + 2;
				}
				break;


			case 1:
				// The second group takes five characters, with an automatic dash after the fifth.
				if (longueurRegroupement == 5 && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == 4) {
					value += "-";
					MasqueContext.selection[0] = chaine.length() + 2;
					MasqueContext.selection[1] = chaine.length() + 2;
				}
				break;


			case 2:
				// The second and third groups share eight characters; if the second holds "12345",
				// the third gets its dash after its third digit.
				if (longueurRegroupement == (8 - groupes[1].length()) && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == (7 - groupes[1].length())) {
					value += "-";
					MasqueContext.selection[0] = chaine.length() + 2;
					MasqueContext.selection[1] = chaine.length() + 2;
				}
				break;

			case 3:
				// The second to fourth groups share nine characters, and finishing the fourth
				// triggers the check digit.
				if (longueurRegroupement == (9 - (groupes[1].length() + groupes[2].length())) && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == (8 - (groupes[1].length() + groupes[2].length()))) {
					value += "-";
					final String texteGauche = chaine.substring(0, position);
					final String texteDroite = chaine.substring(position);
					// Inserts the typed digit and dash at the caret and strips every dash, leaving
					// only the digits entered so far.
					final String resultat = StringHelper.replace(texteGauche + value + texteDroite, "-", "");

					int total = 0;
					char chiffre = 0;

					// Weighted digit sum (weights 1 and 3 alternating) for the check digit
					final int longueurResultat = resultat.length();
					for (int i = 0; i < longueurResultat; i++) {
						chiffre = resultat.charAt(i);
						if (i % 2 == 0) {
							total += Character.digit(chiffre, 10);
						} else {
							total += Character.digit(chiffre, 10) * 3;
						}
					}

					// With digits "123" the total is 1 + 2*3 + 3 = 10, so 10 - 0 gives 10, which
					// becomes 0.
					int cle = 10 - total % 10;
					if (cle == 10)
						cle = 0;

					if (cle != 10) {
						value += cle;
					} else {
						value += "";
					}
					// The caret moves past the whole inserted text; for a value such as "7-3" that
					// is three places beyond the shown text.
					MasqueContext.selection[0] = chaine.length() + value.length();
					MasqueContext.selection[1] = chaine.length() + value.length();
				}
				break;

			case 4:
				// The last group holds only the check digit, so a dash typed here is dropped.
				if (!Character.isDigit(caractere)) {
					value = "";
				}
				break;


			default:
				return value;
		}

		return value;
	}

}
