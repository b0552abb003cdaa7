/*
 * Holds one private constant, decoded at class initialization with the same five-key XOR scheme as
 * the other support classes.
 */
package fr.pcsoft.wdjava.support;

public class StringConstants {

	private static final String decodedValue = decodeString(toXorChars("")); //$NON-NLS-1$

	/**
	 * The key for each character is picked by its index modulo 5, so index 7 uses the case 2 key.
	 * The array is overwritten and the interned string is returned.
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
				nIndexCle = 7;

				break;
			}
			case 1 :
			{
				nIndexCle = 32;

				break;
			}
			case 2 :
			{
				nIndexCle = 95;

				break;
			}
			case 3 :
			{
				nIndexCle = 107;

				break;
			}
			case 4 :
			{
				nIndexCle = 121;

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
			tcChars[0] ^= 121;
		}
		return tcChars;
	}
}
