/*
 * Puts a space between groups of three characters counted from the right end of the value.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.EditField;

final class GroupingFormatter implements Formatter {

	final MasqueContext context;

	GroupingFormatter(MasqueContext context) {
		this.context = context;
	}

	@Override
	public final String format(String value, int position, EditField champEdition) {
		final int length = value.length();
		final StringBuffer result = new StringBuffer(length + 2);
		int count = 0;
		char caractere;
		for (int i = 0; i < length; i++) {
			caractere = value.charAt(i);
			// A space goes before a character when the number of characters still to come is a
			// multiple of three; "12345" becomes "12 345".
			if (count > 0 && (length - count) % 3 == 0) {
				result.append(' ');
			}
			result.append(caractere);
			count++;
		}
		return result.toString();
	}

}
