package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.EditField;

final class PhoneNumberFormatter implements Formatter {

	final MasqueContext context;

	PhoneNumberFormatter(MasqueContext context) {
		this.context = context;
	}

	@Override
	public final String format(String value, int position, EditField champEdition) {
		// Returning early on empty input skips building two buffers.
		if (value.equals(""))
			return value;

		final StringBuffer plain = new StringBuffer();
		final int length = value.length();
		int index = 0;
		for (; index < length; index++) {
			final char c = value.charAt(index);
			if (Character.isDigit(c))
				plain.append(c);
		}

		index = 0;

		final StringBuffer result = new StringBuffer();

		final int digitCount = plain.length();
		// Taking one digit first leaves an even count, so the pair loop never reads past the end.
		if (digitCount % 2 != 0) {
			result.append(plain.charAt(0));
			if (digitCount > 1) {
				result.append('.');
			}
			index = 1;
		}

		while (index < digitCount) {
			result.append(plain.charAt(index));
			result.append(plain.charAt(index + 1));
			index += 2;
			if (index < digitCount) {
				result.append('.');
			}
		}
		return result.toString();
	}
}
