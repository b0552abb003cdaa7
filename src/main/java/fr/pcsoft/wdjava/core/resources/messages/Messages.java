package fr.pcsoft.wdjava.core.resources.messages;

/**
 * Messages du framework.
 */
public final class Messages {
	private Messages() {
	}

	/** <i>message</i> dont les paramètres %1, %2... sont remplacés par <i>parametres</i>. */
	public static String getMessage(String message, String... parametres) {
		StringBuilder s = new StringBuilder(message);
		for (int i = parametres.length; i >= 1; i--) {
			String cle = "%" + i;
			for (int p = s.indexOf(cle); p >= 0; p = s.indexOf(cle, p + parametres[i - 1].length())) {
				s.replace(p, p + cle.length(), parametres[i - 1]);
			}
		}
		return s.toString();
	}
}
