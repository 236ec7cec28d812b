/*
 * Holds the process-wide static state of a screen recording and playback application: OS flags,
 * user and install directories, the version string, locale, resource bundle, recent movie files
 * and audio state. initOSSpecificSettings must run before most other members are used, because it
 * sets userHome, userDir and the OS flags, creates prefsFileRef and loads res. Inside it the order
 * is fixed: detect the OS, load an optional properties file to find the recording folder, create
 * the preferences object, apply defaults and then stored values, choose the locale, load the
 * bundle, then install fonts and translated Swing strings. After that, the getters and setters
 * read and write the preferences object directly.
 */
package com.zalrivo.interwrite;

import com.apple.mrj.MRJFileUtils;
import com.zalrivo.interwrite.localization.SupportedLocales;

import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * All members are static, so the class works as a global registry and is never instantiated in the
 * shown code.
 */
public class RP_Constants {

    /**
     * Set by initOSSpecificSettings from the os.name property; getLocaleBasedFontUIResource,
     * setUIFont and isDeviceManagerRunning branch on MAC and LINUX.
     */
    public static boolean MAC = false;
    public static boolean LINUX = false;
    /**
     * Only ever set to true in the shown code, for any OS whose name is neither Mac OS X nor
     * Linux.
     */
    public static boolean OTHER_THAN_MAC_LINUX = false;
    /**
     * Taken from the USER_RECORDINGS_FOLDER property when present, otherwise the per-OS default
     * under userDir.
     */
    static String userRecordingDir = null;
    /**
     * Stays null until initOSSpecificSettings loads it, so getRes and setDefaultUILocales depend
     * on that call.
     */
    static ResourceBundle res = null;
    /**
     * Fallback version; getAllValues replaces it with the stored Version key, and parseVersionFile
     * resets it and reads the install's .version file.
     */
    static String currentVersion = "5.71.0000";
    static final String DOTS = "...";
    /**
     * Created in initOSSpecificSettings on userDir; every recent-file, audio-state and generic int
     * setting is read from and written to it.
     */
    public static RecordPlaybackPreferencesFile prefsFileRef = null;
    /**
     * Parent directory of a temp file made at init; stays null if that creation fails.
     */
    static String tempFilesDir = null;
    static final String videoFileName = "tempVideo.mov";
    static final String audioFileName = "tempAudio.wav";
    static final int minRecordTimeInSec = 1; // The minimum amount of time in seconds we will record
    /**
     * Per-OS workspace folder under the user's home; it also holds the properties file when no MRJ
     * runtime is present.
     */
    public static String userDir = null;

    /**
     * Keys under which the four recent-movie slots, the locale parts and the version are stored in
     * prefsFileRef.
     */
    private static final String RECENTMOVFILE1 = "RecentMovFile1";
    private static final String RECENTMOVFILE2 = "RecentMovFile2";
    private static final String RECENTMOVFILE3 = "RecentMovFile3";
    private static final String RECENTMOVFILE4 = "RecentMovFile4";
    private static final String LANGUAGE = "Language";
    private static final String COUNTRY = "Country";
    private static final String VERSION = "Version";

    /**
     * Holds AUDIO (0) or NO_AUDIO (1) and is mirrored in prefsFileRef under AUDIOSTATE.
     */
    public static int currentAudioState = 0;
    public static String AUDIOSTATE = "AudioState";
    /**
     * Slots 1 to 4 of the recent-movie list; an empty string marks an unused slot.
     */
    private static String recentMOVFile1;
    private static String recentMOVFile2;
    private static String recentMOVFile3;
    private static String recentMOVFile4;

    /**
     * Filled by getAllValues and then reassigned in initOSSpecificSettings before the default
     * locale is built from them.
     */
    private static String country;
    private static String language;

    public static final int NO_AUDIO = 1;
    public static final int AUDIO = 0;

    /**
     * Matches the four slots handled by getRecentMOVFile and setRecentMOVFile.
     */
    public static final int MAX_RECENT_MOV_FILES = 4;
    // The following constants cover the different 'high level' media displays we support
    public static final int MEDIA_PLAYER = 1;
    public static final int MPLAYER = 2;

    /**
     * Replaced with a fresh logger near the end of initOSSpecificSettings.
     */
    private static Logger logger = Logger.getLogger(RP_Constants.class);

    // we only have stuff in here for os x machines (for now)
    public static boolean OS_VERSION_IS_10_4 = false;
    /**
     * At most one of these flags is set by initOSSpecificSettings, by prefix match on os.version,
     * and only on Mac.
     */
    public static boolean OS_VERSION_IS_10_5 = false;
    public static boolean OS_VERSION_IS_10_6 = false;
    public static boolean OS_VERSION_IS_10_7 = false;
    //value for HashMap to see if we should still ask if we should always capture a partial screen
    public static final String CAPTURETYPE = "CAPTURETYPE";
    public static final String HiIDE_RECORDING_CAPTURE_RECT = "HideRecordingCaptureRectangle";
    public static final String RECORD_LAYERED_WIN = "RecordLayeredWin";
    public static final String SLIDER_VALUE = "SliderValue";
    //these are the different capture types
    public static final int ALWAYS_CAPTURE_SCREEN = 1;
    public static final int ALWAYS_CAPTURE_PARTIAL = 2;
    public static final int PROMPT_AT_CAPTURE = 3;

    public static final int recordedRectangleMinValue = 100;

    // JNIInterface for mac 64 bit
    public static com.zalrivo.interwrite.Interface JNIInterface;

    /**
     * Used by setInstallPath when the Workspace application property is missing or lacks the
     * expected marker.
     */
    static final String DEFAULT_INSTALL_PATH_LINUX = "/opt/eInstruction/Workspace/";
    static final String DEFAULT_INSTALL_PATH_MAC = "/Applications/eInstruction/Workspace/";
    /**
     * Stays empty until setInstallPath runs, and on an OS other than Mac or Linux it is never
     * changed.
     */
    static String installPath = "";

    /**
     * The Mac files and the Linux XML path are joined to userHome before use; the Linux state file
     * path is used as an absolute path.
     */
    public final static String MAC_DMPREFSXMLFILE = "/Library/Application Support/eInstruction/Device Manager/.eInstructionDeviceManagerPreferences.xml";
    public final static String LINUX_DMPREFSXMLFILE = "/eInstruction/Device Manager/.eInstructionDeviceManagerPreferences.xml";
    public final static String MAC_DM_STATE_PREFS_FILE = "/DeviceManagerState.properties";
    public final static String LINUX_DM_STATE_PREFS_FILE = "/var/opt/eInstruction/DeviceManager/DeviceManagerState.properties";

    public static float MAC_SAMPLE_RATE = 48000f;
    public static String userHome = "";

    /**
     * Runs once at start-up and leaves the static state ready. Besides setting fields, it creates
     * the recording directory if missing, sets the JVM default locale, and changes global Swing
     * UIManager defaults.
     */
    public static void initOSSpecificSettings() {
        String os = System.getProperty("os.name");
        userHome = System.getProperty("user.home");
        String osversion = null;
        File file = null;
        Properties properties = new Properties();
        String recDir = null;

        // MAC and LINUX are cleared before detection; the other OS flags are not touched here.
        LINUX = false;
        MAC = false;

        // Only an os.name equal to "Mac OS X", ignoring case, counts as Mac; every other name
        // falls to the Linux or other branch.
        if (os.equalsIgnoreCase("MAC OS X")) {
            //get the mac version
            osversion = System.getProperty("os.version");
            // Prefix matching means "10.6.8" sets the 10.6 flag, while "10.10" matches none of the
            // four prefixes and leaves every version flag false.
            if (osversion.startsWith("10.6")) {
                OS_VERSION_IS_10_6 = true;
            } else if (osversion.startsWith("10.5")) {
                OS_VERSION_IS_10_5 = true;
            } else if (osversion.startsWith("10.4")) {
                OS_VERSION_IS_10_4 = true;
            } else if (osversion.startsWith("10.7")) {
                OS_VERSION_IS_10_7 = true;
            }
            MAC = true;
            userDir = userHome + File.separator + "Documents" + File.separator + "Interwrite Workspace";
            recDir = userDir + File.separator + "User Recording";
            // native interface is used on every version except 10.6
            if (!OS_VERSION_IS_10_6) {
                // The 10.6 flag is the only condition, so a Mac whose version matched no prefix
                // also creates the native interface.
                JNIInterface = new Interface();
            }
        } else {
            if (os.equalsIgnoreCase("LINUX")) {
                LINUX = true;
                //No set in stone Mac/Linux each installs differently
                userDir = userHome + File.separator + "Interwrite_Learning" + File.separator + "Interwrite_Workspace";
                recDir = userDir + File.separator + "User Recording";
            } else {
                OTHER_THAN_MAC_LINUX = true;
                userDir = userHome + File.separator + "Interwrite Learning" + File.separator + "Interwrite Workspace";
                recDir = userDir + File.separator + "User Recording";
            }
        }

        // When the mrj.version property exists, the properties file sits in an InterWrite
        // subfolder of the MRJ preferences folder; mkdir creates that subfolder if needed.
        if (System.getProperty("mrj.version") != null) {
            try {
                File dir = MRJFileUtils.findFolder(MRJFileUtils.kPreferencesFolderType);
                File preffile = new File(dir, "InterWrite");
                preffile.mkdir();
                file = new File(dir, "InterWrite" + File.separator + "InterWrite.properties");
            } catch (FileNotFoundException ignore) {
                // On FileNotFoundException the file stays null, so the load below is skipped and
                // the defaults apply.
                logger.error("PreferencesFile(): Error is ", ignore);
            }
        } else {
            file = new File(userDir + File.separator + "Workspace.properties");
        }

        // Load the user preferences from the file
        try {
            // check if the file exists?
            if ((file != null) && (file.exists())) {
                // The finally block closes the stream even if load throws.
                InputStream in = new BufferedInputStream(new FileInputStream(file));
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception ignore) {
            // Any load error is only logged; properties stays empty and the recording folder falls
            // back to recDir.
            logger.error("load(): Error is ", ignore);
        }

        userRecordingDir = properties.getProperty("USER_RECORDINGS_FOLDER");
        if (userRecordingDir == null) {
            userRecordingDir = recDir;
        }

        // Publishes userDir as the system property user.rpLogFilePath for code outside this class
        // to read.
        System.setProperty("user.rpLogFilePath", userDir);

        // Ensure the userRecordingDir exists even if it is set to be a sub directory
        File dir = new File(userRecordingDir);
        // mkdirs also creates missing parent folders, so a custom recording folder nested deep
        // inside a new path works; its boolean result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // where we init all the flag/key/values for our functionality
        // build our flat file with defaults, or reset it if it exists already
        Locale newLocale = null;
        // Must be created before setupDefaults and getAllValues run, because getAllValues reads
        // and writes through it.
        prefsFileRef = new RecordPlaybackPreferencesFile(userDir);

        // set the defaults, first
        setupDefaults();

        // then, get the values
        getAllValues();

        // The locale comes from the device manager's XML file only if its state file exists and
        // the XML has a locale tag; otherwise it comes from the stored Language and Country keys.
        if (isDeviceManagerRunning()) {

            //Try to read the .xml file to get the locale
            File dmPrefsFile = new File(userHome + File.separator + (MAC ? MAC_DMPREFSXMLFILE : LINUX_DMPREFSXMLFILE));

            if (dmPrefsFile.exists()) {

                try {
                    // A null encoding makes commons-io use the platform default charset; trim
                    // drops surrounding whitespace before the tag search.
                    String xmlFileContent = FileUtils.readFileToString(dmPrefsFile, (String) null).trim();

                    if (xmlFileContent.contains("<locale>")) {

                        int beginIndex = xmlFileContent.indexOf("<locale>");
                        // "<locale>" is 8 characters, so +8 starts just past the tag and the text
                        // up to "</locale>" is taken, e.g. "<locale>en_US</locale>" gives "en_US",
                        // split into "en" and "US". A value with no country part leaves the
                        // country empty.
                        int endIndex = xmlFileContent.indexOf("</locale>", beginIndex);
                        String[] localeString = xmlFileContent.substring(beginIndex + 8, endIndex).split("_");

                        language = localeString[0];
                        country = localeString.length > 1 ? localeString[1] : "";

                    } else {
                        //both attributes are removed for default locale...so
                        // just get the whatever is stored in prefsFileRef
                        language = prefsFileRef.getString(LANGUAGE, "en");
                        country = prefsFileRef.getString(COUNTRY, "us");
                    }
                } catch (IOException e) {
                    // On a read failure, language and country keep the values that getAllValues
                    // loaded.
                    e.printStackTrace();
                }
            } else {
                //both attributes are removed for default locale...so
                // just get the whatever is stored in prefsFileRef
                language = prefsFileRef.getString(LANGUAGE, "en");
                country = prefsFileRef.getString(COUNTRY, "us");
            }

        } else {

            //both attributes are removed for default locale...so
            // just get the whatever is stored in prefsFileRef
            language = prefsFileRef.getString(LANGUAGE, "en");
            country = prefsFileRef.getString(COUNTRY, "us");
        }


        // If either part is null, the JVM's user.language and user.country properties are used
        // instead.
        if (language != null && country != null) {
            newLocale = new Locale(language, country);

        } else {
            // determine the locale based off the default system locale
            language = System.getProperty("user.language");
            country = System.getProperty("user.country");

            newLocale = new Locale(language, country);

        }

        // Setting the JVM default locale must come before getBundle, the font choice and the UI
        // strings, since each of them reads the default locale.
        Locale.setDefault(SupportedLocales.LOCALE_ID.findSupportedLocale(newLocale));

        // The bundle is resolved for the default locale just set; setDefaultUILocales below reads
        // every string from it.
        res = ResourceBundle.getBundle("com.zalrivo.resources.localeBundles.RES");

        RP_Constants.setUIFont(RP_Constants.getLocaleBasedFontUIResource());
        //Set all the defaults for the file chooser
        RP_Constants.setDefaultUILocales();

        // re-create the logger
        logger = org.apache.log4j.Logger.getLogger(RP_Constants.class);

        logger.debug("osSpecificInit(): OS Version = " + osversion);
        try {
            // createTempFile makes a real file in the system temp folder; only its parent
            // directory is kept.
            tempFilesDir = File.createTempFile("temp", "dir").getParent();
            logger.debug(" tempFilesDir = " + tempFilesDir);
        } catch (IOException e) {
            logger.error(" Unable to find tempFilesDir, Exception = ", e);
        }

    }

    public static String getInstallPath() {
        return installPath;
    }

    /**
     * Derives installPath from the Workspace application property. For example, on Linux
     * "/opt/app/Workspace" gives lastIndexOf 9, and substring(0, 8) yields "/opt/app" without its
     * trailing separator. On Mac, "/Applications/App/Workspace.app/Contents" is cut at the marker
     * and keeps the trailing slash: "/Applications/App/".
     */
    public static void setInstallPath() {
        if (LINUX) {
            String cp = ApplicationProperties.getInstance().getApplicationProperty("Workspace");
            // A value greater than 0 is required, so a property that starts with the marker at
            // index 0 also falls back to the default.
            if (cp != null && cp.indexOf("Workspace") > 0) {
                installPath = cp.substring(0, cp.lastIndexOf("Workspace") - 1);
            } else {
                installPath = DEFAULT_INSTALL_PATH_LINUX;
            }
        } else if (MAC) {
            String cp = ApplicationProperties.getInstance().getApplicationProperty("Workspace");
            if (cp != null && cp.indexOf("Workspace.app") > 0) {
                installPath = cp.substring(0, cp.indexOf("Workspace.app"));
            } else {
                installPath = DEFAULT_INSTALL_PATH_MAC;
            }
        }
    }

    /**
     * Resets currentVersion before reading, so a missing or unreadable .version file discards any
     * version loaded from preferences. It calls setInstallPath itself, so callers need no prior
     * setup.
     */
    public static String parseVersionFile() {
        currentVersion = "5.71.0000";
        File versionFile;

        RP_Constants.setInstallPath();
        versionFile = new File(getInstallPath() + File.separator + ".version");

        if (versionFile.exists()) {
            try {
                String extractedVersion = FileUtils.readFileToString(versionFile, (String) null);
                // Trimming removes the trailing newline a text file usually ends with.
                currentVersion = extractedVersion.trim();
            } catch (IOException ioe) {
                logger.error("parseVersionFile(): Failure reading .version file, defaulting to version: " + currentVersion, ioe);
            }
        } else {
            logger.debug("parseVersionFile(): " + versionFile.getAbsolutePath() + " doesn't exist.  Defaulting to version: " + currentVersion);
            logger.warn("parseVersionFile(): " + versionFile.getAbsolutePath() + " doesn't exist.  Defaulting to version: " + currentVersion);
        }

        return currentVersion;
    }

    public static String getCurrentVersion() {
        return currentVersion;
    }

    public static String getUserRecordingDir() {
        return userRecordingDir;
    }

    public static ResourceBundle getRes() {
        return res;
    }

    /**
     * Set up the defaults for capture and playback application
     */
    public static void setupDefaults() {
        // set the defaults, if we have nothing to load
        recentMOVFile4 = "";
        recentMOVFile3 = "";
        recentMOVFile2 = "";
        recentMOVFile1 = "";
        // Audio defaults to AUDIO (0); the empty country and language are later replaced by "us"
        // and "en" in getAllValues rather than kept.
        currentAudioState = AUDIO;
        country = "";
        language = "";
    }

    /**
     * Get all the values for capture and playback application
     */
    public static void getAllValues() {
        // set all of our flags, true or false, or write out the default

        // for simplicity sake, we can just load whatever keys and values are there and set are flags,
        // unless there are imbedded variables and values, such as our (dynamic) lists are going to be,
        // when we can set the flag to true, and take it from there.
        recentMOVFile1 = prefsFileRef.getString(RECENTMOVFILE1, recentMOVFile1);
        // A slot whose stored path is empty or no longer on disk is cleared through
        // setRecentMOVFile, which also writes the blank back to prefsFileRef. For example, if a
        // recorded movie was deleted, slot 1 becomes "" in memory and in the stored preferences.
        if (verifyMOVFile(recentMOVFile1) == false) {
            setRecentMOVFile(1, "");
        }
        recentMOVFile2 = prefsFileRef.getString(RECENTMOVFILE2, recentMOVFile2);
        if (verifyMOVFile(recentMOVFile2) == false) {
            setRecentMOVFile(2, "");
        }
        recentMOVFile3 = prefsFileRef.getString(RECENTMOVFILE3, recentMOVFile3);
        if (verifyMOVFile(recentMOVFile3) == false) {
            setRecentMOVFile(3, "");
        }
        recentMOVFile4 = prefsFileRef.getString(RECENTMOVFILE4, recentMOVFile4);
        if (verifyMOVFile(recentMOVFile4) == false) {
            setRecentMOVFile(4, "");
        }
        // The stored Version key, if any, replaces currentVersion.
        currentVersion = prefsFileRef.getString(VERSION, currentVersion);
        currentAudioState = prefsFileRef.getInt(AUDIOSTATE, currentAudioState);
        // The defaults here are "us" and "en", not the empty strings from setupDefaults.
        country = prefsFileRef.getString(COUNTRY, "us");
        language = prefsFileRef.getString(LANGUAGE, "en");
    }

    /**
     * Returns true only for a non-empty path that exists on disk.
     */
    public static boolean verifyMOVFile(String recentMovFile) {
        File f = new File(recentMovFile);

        if ((recentMovFile == null) || (recentMovFile.equals("")) || (f.exists() == false)) {
            return false;
        }
        return true;
    }

    /**
     * Indexes are 1-based; any index outside 1 to 4 returns an empty string.
     */
    public static String getRecentMOVFile(int index) {
        switch (index) {
            case 1: {
                return recentMOVFile1;
            }
            case 2: {
                return recentMOVFile2;
            }
            case 3: {
                return recentMOVFile3;
            }
            case 4: {
                return recentMOVFile4;
            }
        }
        return "";
    }

    /**
     * Updates the field and the stored key together; an index outside 1 to 4 changes nothing, yet
     * true is returned in every case.
     */
    public static boolean setRecentMOVFile(int index, String file) {
        switch (index) {
            case 1: {
                RP_Constants.recentMOVFile1 = file;
                prefsFileRef.putString(RECENTMOVFILE1, file);
                break;
            }
            case 2: {
                RP_Constants.recentMOVFile2 = file;
                prefsFileRef.putString(RECENTMOVFILE2, file);
                break;
            }
            case 3: {
                RP_Constants.recentMOVFile3 = file;
                prefsFileRef.putString(RECENTMOVFILE3, file);
                break;
            }
            case 4: {
                RP_Constants.recentMOVFile4 = file;
                prefsFileRef.putString(RECENTMOVFILE4, file);
                break;
            }
        }
        return true;
    }

    /**
     * Reads the stored value, not the field; the field is used only as the fallback when the key
     * is absent.
     */
    public static int getCurrentAudioState() {
        return prefsFileRef.getInt(AUDIOSTATE, currentAudioState);
    }

    /**
     * Writes the preference first, then updates the field, so both stay in step.
     */
    public static void setCurrentAudioState(int audioState) {
        prefsFileRef.putInt(AUDIOSTATE, audioState);
        currentAudioState = audioState;
    }

    /**
     * Passes any key straight to prefsFileRef; this and getInt let other classes keep their own
     * int settings.
     */
    public static void setInt(String key, int val) {
        prefsFileRef.putInt(key, val);
    }

    public static int getInt(String key, int val) {
        return prefsFileRef.getInt(key, val);
    }

    /**
     * Deletes regular files in dirName whose names start with prefix exactly, fully in lower case,
     * or fully in upper case. With prefix "temp", the names "temp1.mov" and "TEMP1.mov" are
     * deleted but "Temp1.mov" is not. Subfolders are neither deleted nor searched. If dirName is
     * not a directory, list stays null and nothing happens. Failed deletes are ignored.
     */
    public static void removeAllFilesWithPrefix(String dirName, String prefix) {
        // open the directory in dirName, and remove all of the files that start with prefix (which doesn't need to contain the '.ext')
        File dir = new File(dirName);
        File[] list = null;

        if (dir.isDirectory() == true) {
            list = dir.listFiles();
        }
        for (int index = 0; ((list != null) && (index < list.length)); index++) {
            File f = list[index];

            if (f.isFile() == true) {
                if (f.getName().startsWith(prefix) == true || f.getName().startsWith(prefix.toLowerCase()) == true
                        || f.getName().startsWith(prefix.toUpperCase()) == true) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Get The localized FontUIResource
     * @return The FontUIResource
     */
    public static FontUIResource getLocaleBasedFontUIResource() {

        // Picks the font family by the default locale's language, with a Linux and a non-Linux
        // choice for several scripts; every branch uses plain style at size 12.
        FontUIResource localizedFontUIResource = null;

        // On Mac the language is ignored and SansSerif is always used.
        if (!MAC) {
            if ((Locale.getDefault().getLanguage().equals("zh"))
                    || (Locale.getDefault().getLanguage().equals("ja"))) {
                // Chinese and Japanese share one font on both Linux and other systems.
                localizedFontUIResource = new FontUIResource("AR PL ShanHeiSun Uni", Font.PLAIN, 12);

            } else if (Locale.getDefault().getLanguage().equals("pa")) {

                localizedFontUIResource = new FontUIResource(
                        LINUX ? "Free Sans" : "Raavi",
                        Font.PLAIN, 12);

            } else if (Locale.getDefault().getLanguage().equals("ko")) {
                localizedFontUIResource = new FontUIResource("Baekmuk Batang",
                        Font.PLAIN, 12);
            } else if (Locale.getDefault().getLanguage().equals("bn")) {

                localizedFontUIResource = new FontUIResource(
                        LINUX ? "Free Sans" : "Vrinda",
                        Font.PLAIN, 12);
            } else if (Locale.getDefault().getLanguage().equals("ta")) {

                localizedFontUIResource = new FontUIResource(
                        LINUX ? "TSCu_Paranar" : "Latha",
                        Font.PLAIN, 12);

            } else if (Locale.getDefault().getLanguage().equals("te")) {

                localizedFontUIResource = new FontUIResource(
                        LINUX ? "Vemana2000" : "Gautami",
                        Font.PLAIN, 12);
            } else {
                // Every language not listed above gets the logical SansSerif font.
                localizedFontUIResource = new FontUIResource("SansSerif.plain", Font.PLAIN, 12);

            }
        } else {
            localizedFontUIResource = new FontUIResource("SansSerif", Font.PLAIN, 12);

        }

        return localizedFontUIResource;
    }

    /**
     * To set the font on all components in a java program
     * @param f the FontUIResource to set as the standard font
     */
    public static void setUIFont(FontUIResource f) {
        // Walks every UIManager default and replaces only entries whose current value is a
        // FontUIResource. TextPane.font is the one exception: it gets SansSerif at size 8 whatever
        // f is.
        Enumeration keys = UIManager.getDefaults().keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = UIManager.get(key);
            if (value instanceof FontUIResource) {
                if (key.equals("TextPane.font")) {
                    if (MAC) {
                        // On Mac this stores a plain Font rather than a FontUIResource, so a later
                        // setUIFont call will pass over this key.
                        UIManager.put(key, new Font("SansSerif", Font.PLAIN, 8));
                    } else {
                        UIManager.put(key, new FontUIResource("SansSerif.plain", Font.PLAIN, 8));
                    }
                } else {
                    UIManager.put(key, f);

                }
            }
        }
    }

    /**
     * Needs res to be loaded first. Each getString throws MissingResourceException if the bundle
     * lacks the key, which would stop the remaining entries from being set.
     */
    public static void setDefaultUILocales() {
        UIManager.put("OptionPane.yesButtonText", getRes().getString("Yes"));
        UIManager.put("OptionPane.noButtonText", getRes().getString("No"));
        UIManager.put("OptionPane.okButtonText", getRes().getString("OK"));
        UIManager.put("OptionPane.cancelButtonText", getRes().getString("CANCEL"));

        // Set all the defaults for the file chooser
        UIManager.put("FileChooser.cancelButtonText", getRes().getString("CANCEL"));
        UIManager.put("FileChooser.fileNameLabelText", getRes().getString("FILE_NAME_LABEL"));
        UIManager.put("FileChooser.filesOfTypeLabelText", getRes().getString("FILE_TYPE_LABEL"));
        UIManager.put("FileChooser.saveButtonText", getRes().getString("Save"));
        UIManager.put("FileChooser.openButtonText", getRes().getString("OPEN"));
        UIManager.put("FileChooser.lookInLabelText", getRes().getString("LOOK_IN_LABEL"));
        UIManager.put("FileChooser.saveInLabelText", getRes().getString("SAVE_IN_LABEL"));
        UIManager.put("FileChooser.saveButtonToolTipText", getRes().getString("SAVE_TOOLTIP"));
        UIManager.put("FileChooser.openButtonToolTipText", getRes().getString("OPEN_TOOLTIP"));
        UIManager.put("FileChooser.cancelButtonToolTipText", getRes().getString("CANCEL_TOOLTIP"));
        UIManager.put("FileChooser.upFolderToolTipText", getRes().getString("UP_ONE_LEVEL_TOOLTIP"));
        UIManager.put("FileChooser.newFolderToolTipText", getRes().getString("NEW_FOLDER_TOOLTIP"));
        UIManager.put("FileChooser.listViewButtonToolTipText", getRes().getString("LIST_TOOLTIP"));
        UIManager.put("FileChooser.detailsViewButtonToolTipText", getRes().getString("DETAILS_TOOLTIP"));
        UIManager.put("FileChooser.homeFolderToolTipText", getRes().getString("HOME_TOOLTIP"));
        UIManager.put("FileChooser.saveDialogTitleText", getRes().getString("Save"));
        UIManager.put("FileChooser.openDialogTitleText", getRes().getString("OPEN"));
        UIManager.put("FileChooser.acceptAllFileFilterText", getRes().getString("ALL_FILES"));
        UIManager.put("FileChooser.fileNameHeaderText", getRes().getString("DETAILS_NAME"));
        UIManager.put("FileChooser.fileSizeHeaderText", getRes().getString("DETAILS_SIZE"));
        UIManager.put("FileChooser.fileDateHeaderText", getRes().getString("DETAILS_MODIFIED"));
        UIManager.put("FileChooser.chooseButtonText", getRes().getString("OPEN"));
        UIManager.put("FileChooser.openTitleText", getRes().getString("OPEN"));
        UIManager.put("FileChooser.saveTitleText", getRes().getString("Save"));
        UIManager.put("FileChooser.byDateText", getRes().getString("DETAILS_MODIFIED"));
        UIManager.put("FileChooser.byNameText", getRes().getString("DETAILS_NAME"));
        UIManager.put("FileChooser.newFolderButtonText", getRes().getString("NEW_FOLDER_BUTTON_TEXT"));
        UIManager.put("FileChooser.saveDialogFileNameLabelText", getRes().getString("SAVE_IN_LABEL"));
        UIManager.put("FileChooser.createButtonText", getRes().getString("Create"));
        UIManager.put("FileChooser.untitledFolderName", getRes().getString("UNTITLED_FILE_NAME"));
        UIManager.put("FileChooser.newFolderTitleText", getRes().getString("NEW_FOLDER_BUTTON_TEXT"));
        UIManager.put("FileChooser.newFolderPromptText", getRes().getString("NEW_FOLDER_PROMPT_LABEL"));
        UIManager.put("FileChooser.newFolderExistsErrorText", getRes().getString("NEW_FOLDER_EXISTS_ERROR_TEXT"));
        UIManager.put("FileChooser.newFolderErrorText", getRes().getString("NEW_FOLDER_ERROR_TEXT"));


        //ColorChooser Tab Names
        UIManager.put("ColorChooser.swatchesNameText", getRes().getString("SWATCHES"));
        // A colon is appended to the translated label.
        UIManager.put("ColorChooser.swatchesRecentText", getRes().getString("RECENT") + ":");
        UIManager.put("ColorChooser.hsbNameText", getRes().getString("HSB"));
        UIManager.put("ColorChooser.hsbHueText", getRes().getString("HUE"));
        UIManager.put("ColorChooser.hsbSaturationText", getRes().getString("SATURATION"));
        UIManager.put("ColorChooser.hsbBrightnessText", getRes().getString("BRIGHTNESS"));
        UIManager.put("ColorChooser.hsbRedText", getRes().getString("R"));
        UIManager.put("ColorChooser.hsbGreenText", getRes().getString("G"));
        UIManager.put("ColorChooser.hsbBlueText", getRes().getString("B"));
        UIManager.put("ColorChooser.rgbNameText", getRes().getString("RGB"));
        UIManager.put("ColorChooser.rgbRedText", getRes().getString("Red"));
        UIManager.put("ColorChooser.rgbGreenText", getRes().getString("Green"));
        UIManager.put("ColorChooser.rgbBlueText", getRes().getString("Blue"));
        UIManager.put("ColorChooser.previewText", getRes().getString("Preview"));
        // The translated sample text is shown twice, separated by two spaces.
        UIManager.put("ColorChooser.sampleText", getRes().getString("SAMPLE_TEXT") + 
		"  " + getRes().getString("SAMPLE_TEXT"));
        UIManager.put("ColorChooser.okText", getRes().getString("OK"));
        UIManager.put("ColorChooser.cancelText", getRes().getString("CANCEL"));
        UIManager.put("ColorChooser.resetText", getRes().getString("RESET"));



        // font for the file chooser list items
        UIManager.put("FileChooser.listFont", new Font("SansSerif.plain", Font.PLAIN, 12));
        // Only Telugu on Linux gets this text field override, replacing the script font that
        // setUIFont installed.
        if (LINUX && Locale.getDefault().getLanguage().equals("te")) {
            UIManager.put("TextField.font", new Font("SansSerif.plain", Font.PLAIN, 12));

        }
    }

    /**
     * Check to see if DeviceManager is running
     * @return true if DM is running otherwise it returns false
     */
    public static boolean isDeviceManagerRunning() {

        // Treats the presence of the state properties file as meaning the process is running; the
        // file's contents are not read.
        boolean running = false;

        // Any OS other than Mac, Windows included, checks the absolute Linux path.
        File dmStatePropsFile = new File(
                MAC
                ? userHome + File.separator + MAC_DM_STATE_PREFS_FILE
                : LINUX_DM_STATE_PREFS_FILE);

        try {

            // exists() throws no checked exception; the catch covers runtime errors such as a
            // SecurityException and reports false.
            if (dmStatePropsFile.exists()) {
                running = true;
                logger.debug("DeviceManger is running ");
            }

        } catch (Exception e) {
            logger.debug("DeviceMangerState.properties was not found " + e.getMessage());
        }

        return running;
    }
}
