/*
 * Answers whether the network is reachable by wrapping the result of NetworkUtils in a WDBooleen.
 * A runtime context, named by entry 2 of this class's decoded strings, is held during the check.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.net.NetworkUtils;

public class NetworkStatus extends NetworkStatusBase
{
	private static final String[] strings = new String[] {
			decodeString(toXorChars("")),//0 //$NON-NLS-1$
			decodeString(toXorChars("")),//1 //$NON-NLS-1$
			decodeString(toXorChars("")),//2 //$NON-NLS-1$
			decodeString(toXorChars(""))//3 //$NON-NLS-1$
	};

	/**
	 * XORs each character in place with one of five keys chosen by its index modulo 5, then
	 * interns the result.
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
				nIndexCle = 51;

				break;
			}
			case 1 :
			{
				nIndexCle = 118;

				break;
			}
			case 2 :
			{
				nIndexCle = 103;

				break;
			}
			case 3 :
			{
				nIndexCle = 14;

				break;
			}
			case 4 :
			{
				nIndexCle = 122;

				break;
			}
			}

			cChar ^=  nIndexCle;
			tcChars[n] = cChar;
		}
		return (new String(tcChars)).intern();
	}

	private static char[] toXorChars(String pString)
	{
		char[] tcChars = pString.toCharArray();
		int nTailleValeur = tcChars.length;
		if((nTailleValeur == 1))
		{
			// Only one-character literals are pre-XORed, using the position-4 key.
			tcChars[0] ^= 122;
		}
		return tcChars;
	}

	/**
	 * Indique si le périphérique a accès au réseau.
	 * 
	 * @return une valeur booléenne indiquant si le réseau est accessible.
	 */
	public final static WDBooleen IsNetworkAvailable()
	{
		WDContexte contexte = ContextManager.enterContext(strings[2]);

		try {
			return new WDBooleen(NetworkUtils.isNetworkAvailable());
		} finally {
			// Runs in finally, so the context closes even if the network query throws.
			contexte.release();
		}
	}

}
