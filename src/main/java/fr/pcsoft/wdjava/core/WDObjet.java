package fr.pcsoft.wdjava.core;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Base de toutes les valeurs manipulées par le code généré.
 */
public abstract class WDObjet {
	/** Vrai quand la dernière fonction appelée a échoué ; remis à faux au début de chaque fonction. */
	public static final WDBooleen ErreurDetectee = new WDBooleen(false);

	/** Pour invoquerMethode : le type des objets, puis la classe des fonctions du framework qui les prennent. */
	private static final String[][] FONCTIONS = {
			{"fr.pcsoft.wdjava.core.types.collection.WDCollection", "fr.pcsoft.wdjava.support.ArrayFunctions"},
			{"fr.pcsoft.wdjava.ui.champs.ListBoxControl", "fr.pcsoft.wdjava.support.ListControlHelper"}};

	public String getString() {
		return "";
	}

	public int getInt() {
		// The cast truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3; out-of-range
		// values clamp to the int limits.
		return (int) getDouble();
	}

	public double getDouble() {
		try {
			// Surrounding spaces are ignored, and text that is not a number reads as 0.
			return Double.parseDouble(getString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean() {
		// Any non-zero number is true, so "0.5" is true and "abc" is false.
		return getDouble() != 0;
	}

	public byte[] getDonneeBinaire() {
		return getString().getBytes(StandardCharsets.UTF_8);
	}

	public void setValeur(String valeur) {
		// Every other setValeur overload ends here unless a subclass overrides it.
		WDErreurManager.throwError("Affectation impossible : " + getClass().getSimpleName());
	}

	public void setValeur(WDObjet valeur) {
		setValeur(valeur.getString());
	}

	public void setValeur(int valeur) {
		setValeur(String.valueOf(valeur));
	}

	public void setValeur(boolean valeur) {
		// A boolean is stored as the text "1" or "0".
		setValeur(valeur ? 1 : 0);
	}

	public void setValeur(byte[] valeur) {
		setValeur(new String(valeur, StandardCharsets.UTF_8));
	}

	/** Copie indépendante de la valeur. */
	public abstract WDObjet getClone();

	public boolean opEgal(boolean valeur) {
		return getBoolean() == valeur;
	}

	public boolean opEgal(String valeur) {
		return getString().equals(valeur);
	}

	public boolean opInfEgal(WDObjet valeur) {
		return getDouble() <= valeur.getDouble();
	}

	/**
	 * Concatenates the texts even for numbers unless a subclass overrides it: "1" plus "2" gives
	 * "12".
	 */
	public WDObjet opPlus(WDObjet valeur) {
		return new WDChaineU(getString() + valeur.getString());
	}

	public WDObjet opInc() {
		// The increment goes through getInt, so a fractional value loses its fraction: 2.7 becomes
		// 3.
		setValeur(getInt() + 1);
		return this;
	}

	public WDObjet get(WDObjet indice) {
		WDErreurManager.throwError(getClass().getSimpleName() + " n'est pas un tableau");
		return null;
	}

	public WDObjet get(WDObjet ligne, int colonne) {
		return get(ligne);
	}

	public <T> T checkType(Class<T> classe) {
		// Returns null instead of throwing when the object is not of that class.
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	public boolean isFenetre() {
		return false;
	}

	public boolean isEntier() {
		return false;
	}

	/**
	 * Appelle la méthode <i>nom</i> de l'objet s'il en a une, sinon la première des fonctions <i>fonctions</i>
	 * (nom sans tenir compte de la casse) que le framework a pour ce type d'objet, avec l'objet pour premier paramètre.
	 */
	public WDObjet invoquerMethode(String nom, String[] fonctions, WDObjet[] parametres) {
		// A null parameter array is treated as no parameters.
		WDObjet[] params = parametres != null ? parametres : new WDObjet[0];
		try {
			// The object's own public method with the same name and parameter count comes first;
			// this name match is case-sensitive.
			for (Method m : getClass().getMethods()) {
				if (m.getName().equals(nom) && m.getParameterCount() == params.length) {
					return (WDObjet) m.invoke(this, (Object[]) params);
				}
			}
			for (String fonction : fonctions) {
				for (String[] classes : FONCTIONS) {
					Class<?> c;
					try {
						// Entries whose classes are absent from the build are skipped instead of
						// failing the call.
						if (!Class.forName(classes[0]).isInstance(this)) {
							continue;
						}
						c = Class.forName(classes[1]);
					} catch (ClassNotFoundException e) {
						continue;
					}
					for (Method m : c.getMethods()) {
						// Framework functions take the object as an extra first parameter, hence
						// the count plus one.
						if (m.getName().equalsIgnoreCase(fonction) && m.getParameterCount() == params.length + 1) {
							Object[] args = new Object[params.length + 1];
							args[0] = this;
							System.arraycopy(params, 0, args, 1, params.length);
							return (WDObjet) m.invoke(null, args);
						}
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			// An exception thrown inside the invoked method is rethrown unwrapped, so callers see
			// its own type.
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e);
		}
		// Reached only when neither a method nor a framework function matched.
		WDErreurManager.throwError("Méthode " + nom + " inconnue pour " + getClass().getSimpleName());
		return null;
	}

	@Override
	public String toString() {
		return getString();
	}

	/** Etat de l'objet (pour une fenêtre : actif, grisé...). */
	public WDEntier4 getEtat() {
		WDErreurManager.throwError(getClass().getSimpleName() + " n'a pas d'état");
		return null;
	}

	public void setEtat(int etat) {
		WDErreurManager.throwError(getClass().getSimpleName() + " n'a pas d'état");
	}

	public WDObjet getVisible() {
		WDErreurManager.throwError(getClass().getSimpleName() + " n'a pas de visibilité");
		return null;
	}

	public void setVisible(boolean visible) {
		WDErreurManager.throwError(getClass().getSimpleName() + " n'a pas de visibilité");
	}

	/** Vrai quand l'objet a été libéré. */
	public boolean isReleased() {
		return false;
	}

	/** Vrai pour les objets du code de l'application (champs, fenêtres...). */
	public boolean isObjetAPCode() {
		return false;
	}

	public String getNomType() {
		return getClass().getSimpleName();
	}
}
