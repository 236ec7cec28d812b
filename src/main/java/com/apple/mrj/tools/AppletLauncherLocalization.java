/*
 * Reads a properties bundle once, while the class initializes, and exposes localized strings, key
 * codes, window sizes, a font and a preferences path as static constants. Each constant is read
 * through one of two lookup helpers that return the supplied default on any failure. Because the
 * initializers run top to bottom, the bundle has to load before any lookup, and the two preference
 * strings have to be set before the folder path is built. Building that path can create a
 * directory under the user's home, so merely loading this class touches the file system.
 */
package com.apple.mrj.tools;

import com.apple.eio.FileManager;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.PropertyResourceBundle;

/**
 * Holds only static members and has no instance state; all values are fixed once the class has
 * initialized.
 */
class AppletLauncherLocalization
{
    /**
     * Static fields initialize in textual order, so this must stay first. If it yields null, every
     * lookup below throws, is caught, and returns its default.
     */
    static PropertyResourceBundle appResources = setAppletLauncherResourceBundle();
    /**
     * A compile-time constant, so it is already usable while line 81 runs, even though it is
     * declared after it.
     */
    public static final String APP_DEFAULTS_ROOT = "Contents/Resources/";

    public static final String APPLICATION_NAME =
	getPropertyString("AppletLauncher.application.name", "Applet Launcher");
    /**
     * An empty default means the version shows as blank when the key is absent.
     */
    public static final String APPLICATION_VERSION =
	getPropertyString("AppletLauncher.application.version", "");
    /**
     * Used like the other strings, this is only a fallback for when the bundle lacks the key.
     */
    public static final String APPLICATION_COPYRIGHT =
	getPropertyString("AppletLauncher.application.copyright", "Copyright 1996-2003 Example Corp.");
    public static final String WINDOW_TITLE =
	getPropertyString("AppletLauncher.window.name", "Applet Launcher");

    public static final String USER_PREFERENCES_PATH_ADDITION =
	getPropertyString("AppletLauncher.user.preferences.path.addition", "Library/Preferences/");
    public static final String USER_PREFERENCES_FOLDER_NAME =
	getPropertyString("AppletLauncher.user.preferences.folder.name", "Applet Launcher/");
    /**
     * Must stay below the two preference strings it reads. Moved above them, those fields would
     * still be null and the path would contain "null".
     */
    public static final String  USER_PREFERENCES_ROOT = resolvePreferencesFolder();

    /**
     * With no overrides the initial window is 685 wide by 46 high.
     */
    public static final int INITIAL_HEIGHT =
	getPropertyInteger("AppletLauncher.initialHeight", 46);
    public static final int INITIAL_WIDTH =
	getPropertyInteger("AppletLauncher.initialWidth", 685);
    /**
     * Accepted as given; zero or negative values are not rejected here.
     */
    public static final int MAXHISTORYITEMS =
	getPropertyInteger("AppletLauncher.maxhistoryitems", 50);

    public static final String FILE_MENU_TITLE =
	getPropertyString("AppletLauncher.filemenu.title", "File");
    public static final String NEW_ITEM_NAME =
	getPropertyString("AppletLauncher.filemenu.new.name", "New");
    /**
     * Shortcut values are KeyEvent virtual key codes, so an override must be a number
     * Integer.decode accepts, for example "78" or "0x4E" for the N key.
     */
    public static final int    NEW_SHORTCUT =
	getPropertyInteger("AppletLauncher.filemenu.new.shortcut", KeyEvent.VK_N);
    public static final String OPEN_ITEM_NAME =
	getPropertyString("AppletLauncher.filemenu.open.name", "Open...");
    public static final int    OPEN_SHORTCUT =
	getPropertyInteger("AppletLauncher.filemenu.open.shortcut", KeyEvent.VK_O);
    public static final String SAVE_ITEM_NAME =
	getPropertyString("AppletLauncher.filemenu.save.name", "Save");
    public static final int    SAVE_SHORTCUT =
	getPropertyInteger("AppletLauncher.filemenu.save.shortcut", KeyEvent.VK_S);
    public static final String SAVEAS_ITEM_NAME =
	getPropertyString("AppletLauncher.filemenu.saveas.name", "Save As...");
    public static final String QUIT_ITEM_NAME =
	getPropertyString("AppletLauncher.filemenu.quit.name", "Quit");
    public static final int    QUIT_SHORTCUT =
	getPropertyInteger("AppletLauncher.filemenu.quit.shortcut", KeyEvent.VK_Q);

    public static final String EDIT_MENU_TITLE =
	getPropertyString("AppletLauncher.editmenu.title", "Edit");
    public static final String UNDO_ITEM_NAME =
	getPropertyString("AppletLauncher.editmenu.undo.name", "Undo");
    public static final int    UNDO_SHORTCUT =
	getPropertyInteger("AppletLauncher.editmenu.undo.shortcut", KeyEvent.VK_Z);
    public static final String CUT_ITEM_NAME =
	getPropertyString("AppletLauncher.editmenu.cut.name", "Cut");
    public static final int    CUT_SHORTCUT =
	getPropertyInteger("AppletLauncher.editmenu.cut.shortcut", KeyEvent.VK_X);
    public static final String COPY_ITEM_NAME =
	getPropertyString("AppletLauncher.editmenu.copy.name", "Copy");
    public static final int    COPY_SHORTCUT =
	getPropertyInteger("AppletLauncher.editmenu.copy.shortcut", KeyEvent.VK_C);
    public static final String PASTE_ITEM_NAME =
	getPropertyString("AppletLauncher.editmenu.paste.name", "Paste");
    public static final int    PASTE_SHORTCUT =
	getPropertyInteger("AppletLauncher.editmenu.paste.shortcut", KeyEvent.VK_V);
    public static final String CLEAR_ITEM_NAME =
	getPropertyString("AppletLauncher.editmenu.clear.name", "Clear");
    public static final String SELECT_ALL_ITEM_NAME =
	getPropertyString("AppletLauncher.editmenu.selectall.name", "Select All");
    public static final int    SELECT_ALL_SHORTCUT =
	getPropertyInteger("AppletLauncher.editmenu.selectall.shortcut", KeyEvent.VK_A);
    
    public static final String PREFERENCES =
		getPropertyString("AppletLauncher.editmenu.preferences.name", "Preferences...");

    public static final String APPLETS_MENU_TITLE =
	getPropertyString("AppletLauncher.appletsmenu.title", "Applets");
    public static final String FAVORITES_MENU_TITLE =
	getPropertyString("AppletLauncher.favoritesmenu.title", "Favorites");
    public static final String ADDFAVORITES_ITEM_NAME =
	getPropertyString("AppletLauncher.favoritesmenu.addfavorites.name", "Add to Favorites");
    public static final String EDITFAVORITES_ITEM_NAME =
	getPropertyString("AppletLauncher.favoritesmenu.editfavorites.name", "Edit Favorites...");
	
    public static final String ABOUT_MENUITEM = 
    	getPropertyString("AppletLauncher.applicationmenu.about", "About..");

    public static final String HISTORY_MENU_TITLE =
	getPropertyString("AppletLauncher.historymenu.title", "History");
    public static final String OPEN_BUTTON_NAME =
	getPropertyString("AppletLauncher.open.button.name", "Open...");
    public static final String LAUNCH_BUTTON_NAME =
	getPropertyString("AppletLauncher.launch.button.name", "Launch");

    public static final String OPEN_DIALOG_MESSAGE =
	getPropertyString("AppletLauncher.open.dialog.message", "Open an Applet's HTML file");

	
    /**
     * Empty by default, so no address is preset unless the bundle supplies one.
     */
    public static final String INITIALURL =
	getPropertyString("AppletLauncher.initialurl", "");

    /**
     * These messages end with ": " so that callers can append the exception text.
     */
    public static final String CAUGHTFAVORITESEXCEPTION =
	getPropertyString("AppletLauncher.caughtfavoritesexception", "Caught an exception reading the Favorites file: ");
	
    public static final String CAUGHTHISTORYEXCEPTION =
	getPropertyString("AppletLauncher.caughthistoryexception", "Caught an exception reading the History file: ");
    public static final String CAUGHTAPPLETLAUNCHEXCEPTION =
	getPropertyString("AppletLauncher.caughtappletlaunchexception", "Caught an exception trying to launch the applet: ");
    public static final String YES =
	    getPropertyString("AppletLauncher.yes", "Yes");
    public static final String NO =
		getPropertyString("AppletLauncher.no", "No");
    public static final String OK =
		getPropertyString("AppletLauncher.ok", "OK");
    public static final String CLEAR =
		getPropertyString("AppletLauncher.clear", "Clear");
    public static final String CANCEL =
		getPropertyString("AppletLauncher.cancel", "Cancel");
    /**
     * A question shown with the YES and NO labels defined above.
     */
    public static final String HISTORY_CLEAR_QUERY =
		getPropertyString("AppletLauncher.history.clear.query", "Are you sure you want to clear the history?");
    public static final String HISTORY_REMEMBER =
		getPropertyString("AppletLauncher.history.remember", "Remember History");
    public static final String HISTORY_CLEAR =
			getPropertyString("AppletLauncher.history.clear", "Clear History");
			
	public static final String PREFERENCES_WINDOW_TITLE =
			getPropertyString("AppletLauncher.preferences.window.title", "Preferences");

	public static final String IMAGE_LOAD_INTERRUPTED =
		getPropertyString("AppletLauncher.image.load.interrupted", "Interrupted while loading image.");

    /**
     * A missing or non-numeric fontsize falls back to 13.
     */
    public static final Font APPLETLAUNCHER_FONT =
	new Font(getPropertyString("AppletLauncher.fontname", "Lucida Grande"),
		 Font.PLAIN,
		 getPropertyInteger("AppletLauncher.fontsize", 13));

    /**
     * Returns null on any failure rather than throwing, so class initialization always completes
     * and the constants fall back to their defaults.
     */
    private static PropertyResourceBundle setAppletLauncherResourceBundle()
    {
        // Declared outside the try so the finally block can still close it after any failure.
        InputStream alPropertiesStream = null;
        PropertyResourceBundle appRes = null;

        try {
            File alPropertiesFile = null;
            // A separate try, so that failing to locate the bundled resource selects the fallback
            // path instead of giving up.
            try {
                // If getResource returns null, the File constructor throws NullPointerException,
                // which lands in the catch below and also selects the fallback.
                alPropertiesFile = new File(FileManager.getResource("AppletLauncher.properties"));
            }catch(Exception lookupErr){
                alPropertiesFile = null;
            }

            if( alPropertiesFile != null )
            {
                alPropertiesStream = new FileInputStream(alPropertiesFile);
            }else{
                // A relative path, resolved against the process working directory, so it only
                // succeeds when the program runs from the folder that holds Contents.
                alPropertiesStream = new FileInputStream(APP_DEFAULTS_ROOT + "en.lproj/AppletLauncher.properties");
            }

            // The constructor reads the whole stream at once, which is why closing it right
            // afterwards is harmless.
            appRes = new PropertyResourceBundle(alPropertiesStream);
        }catch(Exception err){
            // Reached when neither file can be opened or the properties text cannot be parsed.
            appRes = null;
        }finally{
            if( alPropertiesStream != null )
            {
                try {
                    // A failure to close is ignored, because the bundle is already fully loaded by
                    // this point.
                    alPropertiesStream.close();
                }catch(Exception closeErr){
                }
            }
        }

        return appRes;
    }

    /**
     * Any failure, including a missing bundle or a missing key, returns the default.
     */
    private static String getPropertyString(String propertyName, String defaultString)
    {
        try {
            // A missing key raises MissingResourceException, and a null bundle raises
            // NullPointerException; both fall to the default.
            return appResources.getString(propertyName);
        }catch(Exception err){
            return defaultString;
        }
    }

    /**
     * Integer.decode accepts decimal, hex and octal forms. For example "0x1A" and "#1A" both give
     * 26, while "013" gives 11, not 13. Unparsable text returns the default.
     */
    private static int getPropertyInteger(String propertyName, int defaultInt)
    {
        try {
            // A value outside the int range, such as "4294967296", throws NumberFormatException
            // and yields the default rather than wrapping.
            return Integer.decode(appResources.getString(propertyName)).intValue();
        }catch(Exception err){
            return defaultInt;
        }
    }

    /**
     * Example: with user.home "/Users/me", and "/Users/me/Library/Preferences/" present, the
     * result is "/Users/me/Library/Preferences/Applet Launcher/". Callers append file names
     * directly, so the folder name must end with a separator.
     */
    private static String resolvePreferencesFolder()
    {
	String preferencesDirPath;
	// Built as a String so it can be used with endsWith and concatenation.
	String pathSep = "" + File.separatorChar;
	String userHome = System.getProperty("user.home");

	// Ensures the addition is joined as a child directory and not glued onto the last path
	// element.
	if (!userHome.endsWith(pathSep)) userHome += pathSep;
	// The addition is used only if that directory already exists; otherwise the folder sits
	// directly under home, for example "/Users/me/Applet Launcher/".
	if ((new File(userHome + USER_PREFERENCES_PATH_ADDITION)).exists()){
	    userHome += USER_PREFERENCES_PATH_ADDITION;
	    // Covers an override of the addition that lacks a trailing separator.
	    if (!userHome.endsWith(pathSep)) userHome += pathSep;
	}

	// No separator check is done here, so the folder name is joined exactly as configured.
	preferencesDirPath = userHome + USER_PREFERENCES_FOLDER_NAME;

	File preferencesDir = new File(preferencesDirPath);
	// mkdir creates only the last level, and the path is returned whether or not creation
	// succeeded.
	if (!preferencesDir.exists()){
	    // The boolean result is ignored, and a missing parent or a permission error leaves the
	    // folder absent without any signal.
	    preferencesDir.mkdir();
	}

	// Returned as a String path ending in the folder name, not as a File, which is why callers can
	// concatenate file names onto it.
	return preferencesDirPath;
    }
}
