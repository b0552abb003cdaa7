package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Accès à un membre d'un objet.
 */
public interface MemberAccessor {
	/**
	 * One step of a BindingPath, which lists these after its origin object.
	 */
	WDObjet access(WDObjet objet);
}
