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
		final int longueurNouvelleValeur = value.length();
		if (longueurNouvelleValeur != 1)
			return value;

		final char caractere = value.charAt(0);

		if (!Character.isDigit(caractere) && caractere != '-')
			return value;

		final String chaine = champEdition.getTexteAffiche();
		final String[] temp = chaine.split("-", -1);
		final int longueurDerniere = temp.length - 1;
		int longueurRegroupement = temp[longueurDerniere].length();


		switch (longueurDerniere) {
			case 0:
				if (longueurRegroupement == 3 && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == 2) {
					value += "-";
					MasqueContext.selection[0] = chaine.length() + 2;
					MasqueContext.selection[1] = chaine.length() + 2;
				}
				break;


			case 1:
				if (longueurRegroupement == 5 && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == 4) {
					value += "-";
					MasqueContext.selection[0] = chaine.length() + 2;
					MasqueContext.selection[1] = chaine.length() + 2;
				}
				break;


			case 2:
				if (longueurRegroupement == (8 - temp[1].length()) && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == (7 - temp[1].length())) {
					value += "-";
					MasqueContext.selection[0] = chaine.length() + 2;
					MasqueContext.selection[1] = chaine.length() + 2;
				}
				break;

			case 3:
				if (longueurRegroupement == (9 - (temp[1].length() + temp[2].length())) && caractere != '-') {
					value = "";
				} else if (Character.isDigit(caractere) && longueurRegroupement == (8 - (temp[1].length() + temp[2].length()))) {
					value += "-";
					final String texteGauche = chaine.substring(0, position);
					final String texteDroite = chaine.substring(position);
					final String resultat = StringHelper.replace(texteGauche + value + texteDroite, "", "");

					int total = 0;
					char chiffre = 0;

					// Weighted digit sum (weights 1 and 3 alternating) for the check digit
					final int lr = resultat.length();
					for (int i = 0; i < lr; i++) {
						chiffre = resultat.charAt(i);
						if (i % 2 == 0) {
							total += Character.digit(chiffre, 10);
						} else {
							total += Character.digit(chiffre, 10) * 3;
						}
					}

					int cl = 10 - total % 10;
					if (cl == 10)
						cl = 0;

					if (cl != 10) {
						value += cl;
					} else {
						value += "";
					}
					MasqueContext.selection[0] = chaine.length() + value.length();
					MasqueContext.selection[1] = chaine.length() + value.length();
				}
				break;

			case 4:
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
