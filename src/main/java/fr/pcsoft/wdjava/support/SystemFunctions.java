package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.ObjectConverter;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.platform.ValueConverter;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.exceptions.WDRuntimeException;
import fr.pcsoft.wdjava.ui.utils.UiMessages;

public class SystemFunctions {
	// Clefs de chiffrage des chaines.
	private final static char[] STRING_KEY = new char[]{0x1b, 0x4d, 0x25, 0x3f, 0x04};

	private final static String[] STRINGS = {decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) )};

	/**
	 * Déchifre une chaine.
	 *
	 * @param chars
	 *            tableau des caractères à déchiffrer.
	 * @return la chaine déchiffrée.
	 */
	private static String decrypt(char[] chars) {
		char c;
		for (int i = 0, max = chars.length; i < max; i++) {
			c = chars[i];
			chars[i] = (char) (c ^ STRING_KEY[i % STRING_KEY.length]);
		}
		return new String( chars ).intern();
	}

	/**
	 * Transforme une chaine en tableau de caractères.
	 *
	 * @param s
	 *            chaine à transformer.
	 * @return tableau de caractères.
	 */
	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if( cs.length == 1 ) {
			// Cas particulier d'une chaine qui se réduit en un seul caractère.
			cs[0] = (char) (cs[0] ^ STRING_KEY[STRING_KEY.length - 1]);
		}
		return cs;
	}

	/**
	 * Retourne le message de la dernière erreur.
	 *
	 * @return Message de la dernière erreur.
	 */
	public static WDChaine getErrorMessage() {
		return getErrorMessage( 1 );
	}

	/**
	 * Retourne le message d'erreur fourni par le gestionnaire d'erreurs pour le contexte courant.
	 *
	 * @param precision
	 *            Valeur transmise au gestionnaire d'erreurs.
	 * @return Message d'erreur.
	 */
	public static WDChaine getErrorMessage(int precision) {
		WDContexte contexte = ContextManager.enterContext( STRINGS[4] );
		try {
			return new WDChaine( WDErreurManager.getLastMessage( contexte, precision ) );
		} finally {
			contexte.release();
		}
	}

	/**
	 * Réinitialise une option et retourne sa valeur d'origine.
	 *
	 * @param iOptionToReset
	 *            Numéro de l'option dont on souhaite réinitialiser la valeur.
	 * @return La valeur d'origine, ou <b>-1</b> si une erreur a été rencontrée.
	 */
	public final static WDEntier4 resetValue(int iOptionToReset) {
		return exchangeValue( iOptionToReset, 0, 0, 0 );
	}


	/**
	 * Affecte une nouvelle valeur à l'option et retourne l'ancienne.
	 *
	 * @param iOptionToReset
	 *            Valeur à affecter.
	 * @param wdValueToExchange
	 *            Non utilisé.
	 * @param wdIntToExchange
	 *            Non utilisé.
	 * @param wdRealToExchange
	 *            Non utilisé.
	 * @return La valeur avant l'affectation, ou <b>-1</b> si une erreur a été rencontrée.
	 */
	public final static WDEntier4 exchangeValue(int iOptionToReset, int wdValueToExchange, int wdIntToExchange, int wdRealToExchange) {
		WDContexte contexte = ContextManager.enterContext( STRINGS[3] );
		try {
			// ancienne valeur
			int oldvalue = ValueConverter.convert( ApplicationManager.getInstance().optionValue );
			ApplicationManager.getInstance().setOptionValue( ValueConverter.convert( iOptionToReset ) );
			return new WDEntier4( oldvalue );
		} catch (WDRuntimeException exception) {
			WDErreurManager.reportError( contexte, exception.getMessage(), exception.getErrorDetail() );
			return new WDEntier4( -1 );
		} finally {
			contexte.release();
		}
	}

	/**
	 * Retourne une valeur équivalente à <i>False</i>.
	 *
	 * @return Valeur de type "False".
	 */
	public static WDBooleen getFalse() {
		return new WDBooleen( false );
	}

	/**
	 * Active l'option numéro <i>iOption</i> de l'application.
	 *
	 * @param iOption
	 *            Constante correspondant à l'option à activer.
	 */
	public static void setFlag(int iOption) {
		WDContexte contexte = ContextManager.enterContext( STRINGS[6] );
		try {
			ApplicationManager.getInstance().setFlag( iOption, true );
		} finally {
			contexte.release();
		}
	}

	/**
	 * Affiche <i>wdTexteAAfficher</i>.
	 *
	 * @param wdTexteAAfficher
	 *            Texte à afficher.
	 */
	public static void display(WDObjet wdTexteAAfficher) {
		UiMessages.showMessage( ObjectConverter.convert( wdTexteAAfficher, TypeCode.STRING ) );
	}

}
