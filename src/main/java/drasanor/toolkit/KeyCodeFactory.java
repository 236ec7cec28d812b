package drasanor.toolkit;

/**
 * Check sums of code text and the keys made from them. The key algorithm is not part of this
 * build: no key is made, the keys are empty, so no typed code matches one.
 */
public class KeyCodeFactory
{
	/**
	 * The sum of the character values.
	 */
	public static int charSum(String text)
	{
		int sum = 0;

		for (int i = 0; i < text.length(); i++)
			sum += text.charAt(i);

		return sum;
	}

	/**
	 * The sum of the character values, each weighted by its position counting from 1.
	 */
	public static int charSum2(String text)
	{
		int sum = 0;

		for (int i = 0; i < text.length(); i++)
			sum += (i + 1) * text.charAt(i);

		return sum;
	}

	public static String makeKey(int sum)
	{
		return "";
	}

	public static String makeKey2(int sum, int sum2)
	{
		return "";
	}

	/**
	 * The name in upper case, letters and digits only.
	 */
	public static String sanitizeName(String name)
	{
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < name.length(); i++)
		{
			if (Character.isLetterOrDigit(name.charAt(i)))
				buffer.append(Character.toUpperCase(name.charAt(i)));
		}

		return buffer.toString();
	}
}
