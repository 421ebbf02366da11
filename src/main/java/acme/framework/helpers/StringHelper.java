package acme.framework.helpers;

import org.apache.commons.lang3.StringUtils;

public class StringHelper {

	// Business methods -------------------------------------------------------

	public static boolean isBlank(final String text) {
		boolean result;

		// Null, empty or white space only.
		result = StringUtils.isBlank(text);

		return result;
	}

}
