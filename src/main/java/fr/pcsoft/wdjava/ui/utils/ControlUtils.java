package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.exceptions.IncompatibleTypeException;
import fr.pcsoft.wdjava.core.exceptions.ObjectAccessException;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.ui.champs.BaseControl;

/**
 * Champs passés aux fonctions.
 */
public final class ControlUtils {
	private ControlUtils() {
	}

	/**
	 * Champ que désigne <i>objet</i> (le champ, ou son nom), du type <i>classe</i>.
	 *
	 * @throws ObjectAccessException si le champ n'existe pas
	 * @throws IncompatibleTypeException s'il n'est pas du type demandé
	 */
	public static Object toControl(WDObjet objet, Class<?> classe) {
		// A control is used as it is. Any other value is taken as a control name and looked up by
		// that name.
		WDObjet champ = objet instanceof BaseControl ? objet : WDIndirection.get(objet.getString(), 0);
		if (champ == null) {
			throw new ObjectAccessException(MessageFormatter.format("Le champ %1 n'existe pas.", objet.getString()));
		}
		// The type check runs after the existence check, so a missing control reports its name
		// rather than a type error.
		if (!classe.isInstance(champ)) {
			throw new IncompatibleTypeException(champ);
		}
		return champ;
	}
}
