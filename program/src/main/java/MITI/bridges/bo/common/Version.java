/*
 * Parses a dotted version text into numbers and orders versions number by number; the constants
 * are fixed versions to compare against.
 */
package MITI.bridges.bo.common;

/**
 * A BusinessObjects version such as "14.2.3" or "14.3.0.2837": its numbers, compared one by one
 * (a missing number counts as 0). A text that is empty or not numeric gives 0.
 */
public class Version implements Comparable<Version>
{
	public static final Version V1412 = new Version("14.1.2");
	public static final Version V1414 = new Version("14.1.4");
	public static final Version V1415 = new Version("14.1.5");
	public static final Version V1416 = new Version("14.1.6");
	public static final Version V1423 = new Version("14.2.3");
	public static final Version V1430 = new Version("14.3.0");

	private final int[] numbers;

	public Version(String text)
	{
		String[] parts = text == null || text.trim().isEmpty() ? new String[0] : text.trim().split("\\.");
		numbers = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			// Each part keeps only its leading digits: "3b" gives 3, and "x" gives 0.
			String digits = parts[i].replaceAll("^(\\d*).*$", "$1");
			numbers[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		}
	}

	private int get(int index)
	{
		return index < numbers.length ? numbers[index] : 0;
	}

	public int getMajor()
	{
		return get(0);
	}

	public int getMinor()
	{
		return get(1);
	}

	@Override
	public int compareTo(Version other)
	{
		// The loop runs to the longer length, and get fills the gaps with 0, so "14.3" equals
		// "14.3.0".
		for (int i = 0; i < Math.max(numbers.length, other.numbers.length); i++)
		{
			int c = Integer.compare(get(i), other.get(i));
			if (c != 0)
				return c;
		}
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Prints the parsed numbers, not the text: "14.2.3b" prints "14.2.3", and an empty text
		// prints "".
		for (int number : numbers)
			sb.append(sb.length() > 0 ? "." : "").append(number);
		return sb.toString();
	}
}
