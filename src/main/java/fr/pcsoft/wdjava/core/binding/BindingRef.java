package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;

/**
 * Ce qu'un champ lie à sa source.
 */
public interface BindingRef {
	/** Valeur d'une liaison qui ne mène à rien. */
	WDObjet NONE = WDVarNonAllouee.ref;
}
