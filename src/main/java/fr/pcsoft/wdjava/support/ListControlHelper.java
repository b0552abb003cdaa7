/*
 * Counts the items of a list box control passed in as a generic WDObjet. A private lookup converts
 * the object to the requested control type, and on failure it reports a formatted error and
 * returns null. The public entry point opens a runtime context, delegates to that lookup and
 * releases the context in a finally block. Message texts come from a static array built at class
 * load by an XOR routine that cycles five keys over character positions.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.debug.DebugHelper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.IncompatibleTypeException;
import fr.pcsoft.wdjava.core.exceptions.ObjectAccessException;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.NamedElement;
import fr.pcsoft.wdjava.ui.champs.BaseControl;
import fr.pcsoft.wdjava.ui.champs.ItemListControl;
import fr.pcsoft.wdjava.ui.champs.ListBoxControl;
import fr.pcsoft.wdjava.ui.champs.combo.ComboControl;
import fr.pcsoft.wdjava.ui.utils.ControlUtils;

public class ListControlHelper
{
	// Convertit l'objet en champ du type demandé ; en cas d'échec, signale l'erreur et retourne null
	private static <T extends BaseControl> T findControl( WDObjet pChamp,
			Class<T> pClazz )
	{
		// erreur holds a header in slot 0 and a detail in slot 1. Each catch branch fills slot 0
		// and sets message, so the shared tail after the try can always write slot 1.
		String[] erreur;
		String message;
		try
		{
			// On success the cast result is returned directly and no error is reported.
			return (T) ControlUtils.toControl(pChamp,
					pClazz);
		}
		catch(ObjectAccessException e) {
			// When the object cannot be accessed at all, the exception's own message becomes the
			// detail line.
			erreur = new String[2];
			erreur[0] = MessageFormatter.format(strings[8],""); //$NON-NLS-1$
			message = e.getMessage();
		}
		catch(IncompatibleTypeException e) {
			// Only two codes are chosen here: 1005 by default and 1008 when a combo control was
			// requested. For example, a ListBoxControl request gives 1005, which leads to
			// messages[18] formatted with the control's name when the source is an APCode object.
			int codeErreur = 1005;
			if(pClazz == ComboControl.class)
				codeErreur = 1008;
			erreur = new String[2];
			erreur[0] = MessageFormatter.format(strings[8],""); //$NON-NLS-1$
			// The assertion flags a missing source object through DebugHelper, and the null check
			// that follows still produces an empty detail so that reporting goes ahead.
			DebugHelper.assertTrue(e.sourceObject != null, IncompatibleTypeException.messages[14]);
			if(e.sourceObject == null)
			{
				message = ""; //$NON-NLS-1$
			}
			else if(codeErreur >= 1000 && codeErreur < 2000)
			{
				// Objects that are not APCode objects get a generic message naming their type plus
				// the translated messages[9] text, whatever the code.
				if(!e.sourceObject.isObjetAPCode())
				{
					message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[15],
							new String[] {e.sourceObject.getNomType(),
									MessageFormatter.translate(IncompatibleTypeException.messages[9])});
				}
				else
				{
					// Message selon le code d'erreur
					switch(codeErreur)
					{
					// Each case picks a message template by code. All cases but 1000 cast the
					// source to NamedElement to insert its name.
					case 1000 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[5],
								new String[] {e.sourceObject.getString()});
						break;
					case 1001 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[3],
								new String[] {((NamedElement) e.sourceObject).getName(),
										MessageFormatter.translate(IncompatibleTypeException.messages[17])});
						break;
					case 1004 :
						message = MessageFormatter.format(IncompatibleTypeException.messages[16],
								((NamedElement) e.sourceObject).getName()) + "\n" //$NON-NLS-1$
								+ MessageFormatter.format(IncompatibleTypeException.messages[8],
								e.sourceObject.getNomType());
						break;
					case 1005 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[18],
								new String[] {((NamedElement) e.sourceObject).getName()});
						break;
					case 1007 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[3],
								new String[] {((NamedElement) e.sourceObject).getName(),
										MessageFormatter.translate(IncompatibleTypeException.messages[19])});
						break;
					case 1008 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[1],
								new String[] {((NamedElement) e.sourceObject).getName()});
						break;
					case 1010 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[3],
								new String[] {((NamedElement) e.sourceObject).getName(),
										MessageFormatter.translate(IncompatibleTypeException.messages[4])});
						break;
					case 1011 :
					case 1019 :
					case 1020 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[12],
								new String[] {((NamedElement) e.sourceObject).getName(), e.sourceObject.getNomType()});
						break;
					case 1012 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[3],
								new String[] {((NamedElement) e.sourceObject).getName(),
										MessageFormatter.translate(IncompatibleTypeException.messages[10])});
						break;
					case 1014 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[0],
								new String[] {((NamedElement) e.sourceObject).getName(), e.sourceObject.getNomType()});
						break;
					case 1015 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[6],
								new String[] {((NamedElement) e.sourceObject).getName(), e.sourceObject.getNomType()});
						break;
					case 1016 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[7],
								new String[] {((NamedElement) e.sourceObject).getName(), e.sourceObject.getNomType()});
						break;
					case 1017 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[11],
								new String[] {((NamedElement) e.sourceObject).getName(),
										MessageFormatter.translate(IncompatibleTypeException.messages[13])});
						break;
					case 1018 :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[2],
								new String[] {((NamedElement) e.sourceObject).getName(), e.sourceObject.getNomType()});
						break;
					// Codes with no dedicated case fall back to messages[3], with the code printed
					// as a number next to the name.
					default :
						message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[3],
								new String[] {((NamedElement) e.sourceObject).getName(), Conversions.formatInt(codeErreur)});
						break;
					}
				}
			}
			else
			{
				// Codes outside 1000–1999 name the type and the numeric code instead.
				message = MessageFormatter.formatArgs(IncompatibleTypeException.messages[15],
						new String[] {e.sourceObject.getNomType(), Conversions.formatInt(codeErreur)});
			}
		}
		// Both catch branches meet here: the header and detail are reported together, then null
		// tells the caller that the conversion failed.
		erreur[1] = message;
		WDErreurManager.reportErrors(erreur);
		return null;
	}

	/**
	 * Built once at class initialization. findControl uses entry 8 as its error header and
	 * listeOccurrence uses entry 15 as its context name.
	 */
	private static final String[] strings = new String[] {
			decodeString(toXorChars("")),//0 //$NON-NLS-1$
			decodeString(toXorChars("")),//1 //$NON-NLS-1$
			decodeString(toXorChars("")),//2 //$NON-NLS-1$
			decodeString(toXorChars("")),//3 //$NON-NLS-1$
			decodeString(toXorChars("")),//4 //$NON-NLS-1$
			decodeString(toXorChars("")),//5 //$NON-NLS-1$
			decodeString(toXorChars("")),//6 //$NON-NLS-1$
			decodeString(toXorChars("")),//7 //$NON-NLS-1$
			decodeString(toXorChars("")),//8 //$NON-NLS-1$
			decodeString(toXorChars("")),//9 //$NON-NLS-1$
			decodeString(toXorChars("")),//10 //$NON-NLS-1$
			decodeString(toXorChars("")),//11 //$NON-NLS-1$
			decodeString(toXorChars("")),//12 //$NON-NLS-1$
			decodeString(toXorChars("")),//13 //$NON-NLS-1$
			decodeString(toXorChars("")),//14 //$NON-NLS-1$
			decodeString(toXorChars("")),//15 //$NON-NLS-1$
			decodeString(toXorChars("")),//16 //$NON-NLS-1$
			decodeString(toXorChars("")),//17 //$NON-NLS-1$
			decodeString(toXorChars("")),//18 //$NON-NLS-1$
			decodeString(toXorChars("")),//19 //$NON-NLS-1$
			decodeString(toXorChars("")),//20 //$NON-NLS-1$
			decodeString(toXorChars(""))//21 //$NON-NLS-1$
	};

	/**
	 * Decodes in place by XORing each character with a key chosen by its index modulo 5, so the
	 * five keys repeat every five characters; indexes 0, 5 and 10 share the first key. The result
	 * is interned.
	 */
	private static String decodeString(char[] tcChars)
	{
		char cChar = '\0';

		int nTailleChaine = tcChars.length;
		int nIndexCle = 0;
		for(int n = 0; (nTailleChaine > n); n += 1)
		{
			cChar = tcChars[n];
			switch(n % 5)
			{
			case 0 :
			{
				nIndexCle = 17;

				break;
			}
			case 1 :
			{
				nIndexCle = 58;

				break;
			}
			case 2 :
			{
				nIndexCle = 103;

				break;
			}
			case 3 :
			{
				nIndexCle = 62;

				break;
			}
			case 4 :
			{
				nIndexCle = 70;

				break;
			}
			}

			cChar ^=  nIndexCle;
			tcChars[n] = cChar;
		}
		return (new String(tcChars)).intern();
	}

	/**
	 * Returns the characters of the literal. Only a one-character value is first XORed with the
	 * key that decodeString uses at position 4; longer values pass through unchanged.
	 */
	private static char[] toXorChars(String pString)
	{
		char[] tcChars = pString.toCharArray();
		int nTailleValeur = tcChars.length;
		if((nTailleValeur == 1))
		{
			tcChars[0] ^= 70;
		}
		return tcChars;
	}

	/**
	 * Returns the item count, or 0 after an error has been reported when the object is not a
	 * usable list box. Because the method is static and synchronized, concurrent calls run one at
	 * a time.
	 */
	public synchronized static WDEntier4 listeOccurrence( WDObjet pChamp )
	{
		WDContexte contexte = ContextManager.enterContext(strings[15],12);

		try
		{
			ItemListControl wdlistbox = findControl(pChamp,ListBoxControl.class);
			if (wdlistbox == null)
				return new WDEntier4(0);
			return new WDEntier4(wdlistbox.getItemCount());
		} finally {
			contexte.release();
		}
	}

}
