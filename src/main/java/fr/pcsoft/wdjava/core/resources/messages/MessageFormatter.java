package fr.pcsoft.wdjava.core.resources.messages;

/**
 * Messages du framework : leurs paramètres %1, %2... sont remplacés par des valeurs.
 */
public final class MessageFormatter {
	private MessageFormatter() {
	}

	/** <i>message</i> dont les paramètres %1, %2... sont remplacés par <i>parametres</i>. */
	public static String format(String message, String... parametres) {
		StringBuilder s = new StringBuilder(message);
		// From the highest index down, so "%1" never eats the start of "%10": with ten parameters
		// "%10" is replaced first.
		for (int i = parametres.length; i >= 1; i--) {
			String cle = "%" + i;
			// The search resumes after the inserted value, so a value holding its own key does not
			// loop forever.
			for (int p = s.indexOf(cle); p >= 0; p = s.indexOf(cle, p + parametres[i - 1].length())) {
				s.replace(p, p + cle.length(), parametres[i - 1]);
			}
		}
		return s.toString();
	}

	public static String formatArgs(String message, String[] parametres) {
		return format(message, parametres);
	}

	public static String getMessage(String message, String[] parametres) {
		return format(message, parametres);
	}

	/** Texte d'un message dans la langue de l'application : les messages sont donnés dans leur langue. */
	public static String translate(String message) {
		return message;
	}
}
