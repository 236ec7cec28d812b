/*
 * Reads the licensing and version details of one existing application install from its settings
 * files and decides whether that install may take an update. The constructor picks one of three
 * settings-file layouts (version-1, IPAS, or the default lib layout) from the is3DV1 flag and the
 * UpdaterSettings app type. The instance methods then read or write that one IniFile. The static
 * helpers take a directory path, so callers can probe a folder before building an instance.
 * verifyInstall gives a yes/no answer, while getInvalidInstallText walks a similar series of
 * checks and returns the first failure message, or null.
 */
package mirovik;

import drasanor.py3dtools.utils.KeyCode3D;
import drasanor.toolkit.FileUtils;
import drasanor.toolkit.IniFile;

public class InstallInfo
{
  /**
   * Character positions inside the eight-character Licensing/Restrictions string that
   * isRestrictionSet reads; a '1' at one of these positions marks that demo restriction as active.
   */
  private static int PRINT_RESTRICTION = 0;
  private static int COUNT_RESTRICTION = 1;
  private static int PERFORMER_RESTRICTION = 2;
  private static int SAVE_RESTRICTION = 3;

  private String appSettingsPath;
  private String version;
  private String paddedVersion;
  private IniFile installedAppSettings;
  private UpdaterSettings updaterSettings;
  /**
   * True only when built for a version-1 layout; it makes get3DVersion return paddedVersion and
   * makes verifyInstall use the version-1 checks.
   */
  private boolean version13DInstall = false;

  public InstallInfo(String appSettingsPath, UpdaterSettings updaterSettings)
  {
    this(appSettingsPath, updaterSettings, false);
  }

  public InstallInfo(String appSettingsPath, UpdaterSettings updaterSettings,
                     boolean is3DV1)
  {
    this.appSettingsPath = appSettingsPath;
    this.updaterSettings = updaterSettings;
    version13DInstall = is3DV1;

    // Version-1 installs keep settings directly under settings/, while the others keep them under
    // lib/; the branch chosen here fixes which file the licensing getters and setters use.
    if(is3DV1)
    {
      installedAppSettings = new IniFile(appSettingsPath +
                                         "settings/settings.txt", true);
      version = installedAppSettings.getLine("Version", "AppVer", "");
      // Builds a dotted version by putting a zero before each part, e.g. AppMajor 1, AppMinor 2,
      // AppMinorMinor 3 gives "01.02.03"; with all three keys missing it gives "0.0.0".
      paddedVersion = '0' +
                      installedAppSettings.getLine("Version", "AppMajor", "") +
                      ".0" + installedAppSettings.getLine("Version", "AppMinor", "") +
                      ".0" + installedAppSettings.getLine("Version", "AppMinorMinor", "");
    }
    else if(updaterSettings.isAppSettings(UpdaterSettings.IPAS))
    {
      installedAppSettings = new IniFile(getPath() + "lib/settings/settings.txt", true);
      // IPAS installs read the padded version directly from their settings file; a missing key
      // yields "99.99.99".
      version = installedAppSettings.getLine("Version", "AppPaddedVer", "99.99.99");
    }
    else
    {
      installedAppSettings = new IniFile(getPath() + "lib/settings.txt", true);
      // The default layout takes its display version from the separate version tag file rather
      // than from lib/settings.txt.
      version = get3DVersionText(getPath());
    }
  }

  /**
   * Returns the licensee with a label in front, or an empty string when no name is stored, so
   * callers never show a bare label.
   */
  public String getLicensedTo()
  {
    String nameStr = installedAppSettings.getLine("Licensing", "Name", "");
    if(nameStr.length() == 0)
      return "";
    nameStr = "Licensed to: " + nameStr;
    return nameStr;
  }

  public String getLicense()
  {
    return installedAppSettings.getLine("Licensing", "Name", "");
  }

  public static String getProdCode(IniFile settings)
  {
    return settings.getLine("Licensing", "SNPrefix", "");
  }

  public String getProdCode()
  {
    return getProdCode(installedAppSettings);
  }

  public static String getSN(IniFile settings)
  {
    return settings.getLine("Licensing", "SN", "");
  }

  public String getSN()
  {
    return getSN(installedAppSettings);
  }

  public static String getSerialNumber(IniFile settings)
  {
    // Joins prefix and number with a hyphen; with both entries empty the result is just "-".
    String sn = getProdCode(settings) + "-" + getSN(settings);
    return sn;
  }

  public String getSerialNumber()
  {
    return getSerialNumber(installedAppSettings);
  }

  public static boolean isInstallDateSet(IniFile settings)
  {
    return settings.getLine("Licensing", "InstallDate", "").length()!=0;
  }

  public static boolean isRestrictionSet(IniFile settings, int index)
  {
    // A missing entry defaults to all eight restrictions set, and any value shorter than eight
    // characters counts as restricted for every index, so only a full-length string with '0' at
    // the index clears a restriction.
    String str = settings.getLine("Licensing", "Restrictions", "11111111");
    return (str.length()<8 ? true : str.charAt(index)=='1');
  }

  public boolean isVersion13DInstallation()
  {
    return version13DInstall;
  }

  public void setProdCode(String prodCode)
  {
    // Ignores empty codes and codes equal to the stored prefix ignoring case, so an unchanged
    // prefix does not rewrite or save the file.
    if(prodCode.length() == 0)
      return;
    if(installedAppSettings.getLine("Licensing", "SNPrefix", "")
                      .equalsIgnoreCase(prodCode))
      return;

    installedAppSettings.setLine("Licensing", "SNPrefix", prodCode);
    // The key is recalculated after the prefix changes because calcKeyValue is given the whole
    // settings object, which now holds the new prefix.
    setLicenseValid();
  }

  public void setLicenseValid()
  {
    // Stores a key computed from the current settings contents and then tries to write the file;
    // setProdCode calls this after changing SNPrefix.
    installedAppSettings.setLine("Licensing", "Key",
                                 KeyCode3D.calcKeyValue(installedAppSettings));
    installedAppSettings.trySave();
  }

  public String getDescriptionText()
  {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("Location: " + getPath() + "\n\n");
    strBuf.append("Version: " + version + "\n\n");
    // When no licensee is stored this adds only the blank lines.
    strBuf.append(getLicensedTo()  + "\n\n");
    strBuf.append("Serial Number: " + getSerialNumber(installedAppSettings));
    return strBuf.toString();
  }

  public boolean samePathAs(InstallInfo info)
  {
    // Paths are compared ignoring case, so two instances for the same folder typed in different
    // letter case count as the same install.
    return getPath().equalsIgnoreCase(info.getPath());
  }


  public String toString()
  {
    return getPath() + "  (v." + version + ")";
  }

  public String getPath()
  {
    return appSettingsPath;
  }

  private String get3DVersionText(String path)
  {
    IniFile iniFile = new IniFile(pathToVersionFile(path,updaterSettings), true);
    String ver = iniFile.getLine("Version", "AppVer", null);
    String beta = iniFile.getLine("Version", "BetaBuild", "0");

    // Appends a beta note when BetaBuild is anything other than "0", e.g. AppVer 2.1 with
    // BetaBuild 4 gives "2.1  Beta Build #4".
    if(!beta.equalsIgnoreCase("0"))
      ver += "  Beta Build #" + beta;

    return ver;
  }

  public static String pathToVersionFile(String appDirectoryPath,
                                         UpdaterSettings updaterSettings)
  {
    return appDirectoryPath + updaterSettings.VERSION_TAG_FILE;
  }

  private static String get3DVersion(String appDirectoryPath,
                                     UpdaterSettings updaterSettings)
  {
    IniFile iniFile = new IniFile(pathToVersionFile(appDirectoryPath,updaterSettings),true);
    // Returns null when the version tag file has no AppPaddedVer; is3DDirectory and
    // isUpdatableVersion treat that as the folder holding no recognised install.
    return iniFile.getLine("Version", "AppPaddedVer", null);
  }

  private static String get3DV1Version(String appDirectoryPath,
                                       UpdaterSettings updaterSettings)
  {
    IniFile iniFile = new IniFile(appDirectoryPath +
                                  "settings/settings.txt", true);
    return '0' +
           iniFile.getLine("Version", "AppMajor", "") + ".0" +
           iniFile.getLine("Version", "AppMinor", "") + ".0" +
           iniFile.getLine("Version", "AppMinorMinor", "");
  }

  public String get3DVersion()
  {
    if(version13DInstall)
      return paddedVersion;
    return get3DVersion(getPath(),updaterSettings);
  }

  public static boolean is3DDirectory(String appDirectoryPath,
                                      UpdaterSettings updaterSettings)
  {
    return (get3DVersion(appDirectoryPath, updaterSettings) != null);
  }

  public static boolean is3DV1Directory(String appDirectoryPath,
                                        UpdaterSettings updaterSettings)
  {
    // get3DV1Version yields "0.0.0" when none of the three version keys are present, so any other
    // result counts as a version-1 folder.
    return !get3DV1Version(appDirectoryPath, updaterSettings).equalsIgnoreCase("0.0.0");
  }

  private static boolean isUpdatableVersion(String appDirectoryPath,
                                            UpdaterSettings updaterSettings)
  {
    String ver = get3DVersion(appDirectoryPath, updaterSettings);
    if(ver == null) return false;

    // Strings are compared character by character, not numerically, which is why the padded form
    // matters: "02.05.00" sorts before "10.00.00", whereas an unpadded "2.5" would sort after
    // "10.0".
    if(ver.compareToIgnoreCase(updaterSettings.MINIMUM_QUALITYING_VERSION) < 0)
      return false;
    if(ver.compareToIgnoreCase(updaterSettings.MAXIMUM_QUALITYING_VERSION) > 0)
      return false;
    
    return true;
  }

  private static boolean isSettingsVersionUpdatable(IniFile settings,
                                            UpdaterSettings updaterSettings)
  {
    // Unlike isUpdatableVersion, this reads the version recorded in the install's own settings; an
    // empty value sorts below any non-empty minimum and fails.
    String ver = settings.getLine("Version", "AppPaddedVer", "");

    if(ver.compareToIgnoreCase(updaterSettings.MINIMUM_QUALITYING_VERSION) < 0)
      return false;
    if(ver.compareToIgnoreCase(updaterSettings.MAXIMUM_QUALITYING_VERSION) > 0)
      return false;

    return true;
  }

  public boolean verifyInstall(String sn)
  {
    // Version-1 installs are checked against their own settings layout; all others go through the
    // app-type checks in the static overload.
    if(isVersion13DInstallation())
      return verify3DV1Install(getPath(), sn, updaterSettings);
    return verifyInstall(getPath(), sn, updaterSettings);
  }


  public String getInvalidInstallText(String sn)
  {
    return getInvalidInstallText(getPath(), sn, updaterSettings);
  }

  public static boolean verify3DV1Install(String appDirectoryPath, String sn,
                                          UpdaterSettings updaterSettings)
  {
    // this is using a version 1 install, see if we can update
    IniFile settings = new IniFile(appDirectoryPath +
                                   "settings/settings.txt", true);
    // Only major version 1 qualifies; a missing AppMajor reads as 0 and fails.
    int verMajor = settings.getIntLine("Version", "AppMajor", 0);
    if(verMajor != 1) return false;

    if(!KeyCode3D.is3DV1KeyValid(settings)) return false;
    if(!isInstallDateSet(settings)) return false;
    // A null or empty sn skips the serial check; otherwise the stored SN must match it ignoring
    // case.
    if(sn != null && sn.length() > 0 &&
       !settings.getLine("Licensing", "SN", "").equalsIgnoreCase(sn))
      return false;
    if(isRestrictionSet(settings, PRINT_RESTRICTION)) return false;
    if(isRestrictionSet(settings, COUNT_RESTRICTION)) return false;
    if(isRestrictionSet(settings, PERFORMER_RESTRICTION)) return false;
    if(isRestrictionSet(settings, SAVE_RESTRICTION)) return false;

    return true;
  }

  public static boolean verifyInstall(String appDirectoryPath, String sn,
                                      UpdaterSettings updaterSettings)
  {
    // Only PY3D installs get the full key, date, version, serial and restriction checks; IPAS
    // installs only need their settings file to exist, and any other app type passes.
    if(updaterSettings.isAppSettings(UpdaterSettings.PY3D))
    {
      if(!isUpdatableVersion(appDirectoryPath,updaterSettings)) return false;
      IniFile prevInstallSettings =
                     new IniFile(appDirectoryPath + "lib/settings.txt", true);
      if(!KeyCode3D.isKeyValid(prevInstallSettings)) return false;
      if(!isInstallDateSet(prevInstallSettings)) return false;
      if(!KeyCode3D.isVersionValid(prevInstallSettings)) return false;
      if(!isSettingsVersionUpdatable(prevInstallSettings,updaterSettings))
        return false;
      if(sn != null && sn.length() > 0 &&
         !prevInstallSettings.getLine("Licensing", "SN", "").equalsIgnoreCase(sn))
        return false;
      if(isRestrictionSet(prevInstallSettings, PRINT_RESTRICTION)) return false;
      if(isRestrictionSet(prevInstallSettings, COUNT_RESTRICTION)) return false;
      if(isRestrictionSet(prevInstallSettings, PERFORMER_RESTRICTION)) return false;
      if(isRestrictionSet(prevInstallSettings, SAVE_RESTRICTION)) return false;
    }

    if(updaterSettings.isAppSettings(UpdaterSettings.IPAS))
    {
      if(!FileUtils.isFile(appDirectoryPath + "lib/settings/settings.txt"))
        return false;
    }

    return true;
  }


  public static String getInvalidInstallText(String appDirectoryPath,
                                             String sn,
                                             UpdaterSettings updaterSettings)
  {
    // Runs the PY3D checks of verifyInstall and returns the message for the first one that fails,
    // or null when all pass. Here both validity checks come before the install-date check, so
    // settings that fail both report the altered-information message.
    if(!isUpdatableVersion(appDirectoryPath, updaterSettings))
    {
      return "The version is not between " +
             updaterSettings.MINIMUM_QUALITYING_VERSION + " and " +
             updaterSettings.MAXIMUM_QUALITYING_VERSION + ".";
    }

    // check
    //   key value
    //   licensing, demo restrictions
    //   pre-installed version
    //   licensing serial number
    IniFile prevInstallSettings =
                   new IniFile(appDirectoryPath + "lib/settings.txt",true);
    if(!KeyCode3D.isKeyValid(prevInstallSettings))
      return "Secured information has been altered.";
    if(!KeyCode3D.isVersionValid(prevInstallSettings))
      return "Secured information has been altered.";

    if(!isSettingsVersionUpdatable(prevInstallSettings,updaterSettings))
    {
      return "The version is not between " +
             updaterSettings.MINIMUM_QUALITYING_VERSION + " and " +
             updaterSettings.MAXIMUM_QUALITYING_VERSION + ".";
    }

    if(!isInstallDateSet(prevInstallSettings))
      return "The installation has not been fully installed and activated.";
    // The message names the serial number stored in the install, not the one passed in.
    if(sn != null && sn.length() > 0 &&
       !prevInstallSettings.getLine("Licensing", "SN", "").equalsIgnoreCase(sn))
      return "This update will only update SN #" +
              getSerialNumber(prevInstallSettings);
    if(isRestrictionSet(prevInstallSettings, PRINT_RESTRICTION))
      return "The installation is a demo.";
    if(isRestrictionSet(prevInstallSettings, COUNT_RESTRICTION))
      return "The installation is a demo.";
    if(isRestrictionSet(prevInstallSettings, PERFORMER_RESTRICTION))
      return "The installation is a demo.";
    if(isRestrictionSet(prevInstallSettings, SAVE_RESTRICTION))
      return "The installation is a demo.";
    return null;
  }

  public UpdaterSettings getUpdaterSettings()
  {
    return updaterSettings;
  }

  /**
   * Returns the same IniFile the instance edits, so changes made through it are seen by
   * setProdCode and the getters.
   */
  public IniFile getInstalledAppSettings()
  {
    return installedAppSettings;
  }
}
