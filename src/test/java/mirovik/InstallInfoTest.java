/*
 * Checks the refusal text InstallInfo gives for an installation written into a temporary
 * directory: a version file and a licensing settings file under lib. Between the two halves of the
 * test, the minimum qualifying version in its UpdaterSettings is changed.
 */
package mirovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallInfoTest
{
	/** An installation outside the qualifying versions is refused for its version; one inside, whose secured settings can't be checked, as altered. */
	@Test
	void anInstallationIsRefusedWithTheReasonOfTheFirstFailingCheck(@TempDir Path dir) throws Exception
	{
		dir.resolve("lib").toFile().mkdirs();
		// The padded version 03.05.00 lies below 04.00.00 and above 03.00.00, which is what the
		// two halves rely on.
		Files.write(dir.resolve("lib/version.txt"), Arrays.asList("[Version]", "AppPaddedVer=03.05.00"));
		Files.write(dir.resolve("lib/settings.txt"), Arrays.asList("[Licensing]", "SN=1234", "Key=0000", "InstallDate=2004-01-01", "Restrictions=00000000"));
		UpdaterSettings settings = new UpdaterSettings(UpdaterSettings.PY3D);
		settings.MINIMUM_QUALITYING_VERSION = "04.00.00";
		// The same InstallInfo and settings object serve both halves; only the field on settings
		// changes in between.
		InstallInfo install = new InstallInfo(dir + "/", settings);

		// The message gives 99.99.99 as the upper bound; the version check is the one that fails
		// here.
		assertEquals("The version is not between 04.00.00 and 99.99.99.", install.getInvalidInstallText("1234"));
		assertFalse(install.verifyInstall("1234"));

		// With the minimum lowered to 03.00.00 the version passes, and the next check, on the
		// secured settings, supplies the reason.
		settings.MINIMUM_QUALITYING_VERSION = "03.00.00";
		assertEquals("Secured information has been altered.", install.getInvalidInstallText("1234"));
		assertFalse(install.verifyInstall("1234"));
	}
}
