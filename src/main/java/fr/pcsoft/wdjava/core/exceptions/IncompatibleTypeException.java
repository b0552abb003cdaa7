package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * L'objet n'est pas du type que la fonction demande.
 */
public class IncompatibleTypeException extends RuntimeException {
	/** Messages des erreurs de type : %1, %2 sont le nom ou la valeur de l'objet et son type ou ce qu'il devrait être. */
	public static final String[] messages = {
			"Le champ %1 de type %2 ne convient pas à cette fonction.",
			"Le champ %1 n'est pas une combo.",
			"Le champ %1 de type %2 ne convient pas à cette fonction.",
			"Le champ %1 n'est pas %2.",
			"du type attendu",
			"'%1' ne désigne pas un champ.",
			"Le champ %1 de type %2 ne convient pas à cette fonction.",
			"Le champ %1 de type %2 ne convient pas à cette fonction.",
			"Son type est %1.",
			"un champ",
			"du type attendu",
			"Le champ %1 ne gère pas %2.",
			"Le champ %1 de type %2 ne convient pas à cette fonction.",
			"cette fonction",
			"Erreur de type sans objet source.",
			"Un objet de type %1 n'est pas %2.",
			"Le champ %1 ne convient pas à cette fonction.",
			"du type attendu",
			"Le champ %1 n'est pas une liste.",
			"du type attendu"};

	/** Objet qui n'a pas le type demandé. */
	public final WDObjet sourceObject;

	public IncompatibleTypeException(WDObjet sourceObject) {
		// Without an object the message is messages[14]; otherwise it is the object's type name as
		// getNomType gives it.
		super(sourceObject == null ? messages[14] : sourceObject.getNomType());
		this.sourceObject = sourceObject;
	}
}
