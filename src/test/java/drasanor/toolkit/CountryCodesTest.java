/*
 * Builds a two-line fixed-column country file and checks CountryCodes lookups by name in either
 * case, by index, and for a name the file does not hold.
 */
package drasanor.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CountryCodesTest
{
	@Test
	void findsACountrysCodesInTheFixedColumnFile(@TempDir Path dir) throws Exception
	{
		// The name is padded to 48 characters and the two letter codes to 8 each, so CA starts at
		// column 48, CAN at 56 and 124 at 64.
		String columns = "%-48s%-8s%-8s%s";
		Path file = Files.write(dir.resolve("countries.txt"), Arrays.asList(
			String.format(columns, "CANADA", "CA", "CAN", "124"),
			String.format(columns, "UNITED STATES", "US", "USA", "840")));

		CountryCodes codes = new CountryCodes(file.toString());

		// Lookup ignores case: "United States" finds the upper-case row, as "canada" does below.
		assertEquals("USA", codes.findCode(CountryCodes.CODE_A3, "United States"));
		assertEquals("CA", codes.findCode(CountryCodes.CODE_A2, "canada"));
		assertEquals("840", codes.codeAt(CountryCodes.CODE_NUMBER, codes.getUnitedStatesIndex()));
		// An unknown name gives null rather than an exception.
		assertNull(codes.findCode(CountryCodes.CODE_A2, "ATLANTIS"));
	}
}
