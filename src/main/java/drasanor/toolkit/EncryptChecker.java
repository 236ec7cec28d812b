package drasanor.toolkit;

/**
 * Splits a typed installation code, "SERIAL-KEY", into its serial number and its key, upper case
 * with blanks dropped.
 */
public class EncryptChecker
{
	private static String sanitize(String text)
	{
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < text.length(); i++)
		{
			if (!Character.isWhitespace(text.charAt(i)))
				buffer.append(Character.toUpperCase(text.charAt(i)));
		}

		return buffer.toString();
	}

	/**
	 * The text before the last '-', or all of it when it has none.
	 */
	public static String sanitizeSN(String code)
	{
		String text = sanitize(code);
		int dash = text.lastIndexOf('-');
		return dash == -1 ? text : text.substring(0, dash);
	}

	/**
	 * The text after the last '-', "" when it has none.
	 */
	public static String sanitizeEncCodeKey(String code)
	{
		String text = sanitize(code);
		int dash = text.lastIndexOf('-');
		return dash == -1 ? "" : text.substring(dash + 1);
	}
}
