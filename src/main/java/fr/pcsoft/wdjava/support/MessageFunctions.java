package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.ui.utils.UiMessages;

/**
 * Messages à l'utilisateur.
 */
public class MessageFunctions {
	/** Montre <i>message</i>, ses paramètres %1, %2... remplacés par <i>parametres</i>, dans une boîte de dialogue. */
	public static void info(String message, String[] parametres) {
		// Parameters are substituted before display, so the dialog receives the final text.
		UiMessages.showMessage(MessageFormatter.format(message, parametres));
	}
}
