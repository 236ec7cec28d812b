/*
 * Launches and closes an on-screen keyboard for the current platform. openOnScreenKeyboard reads
 * the "KeyBoard" path from ApplicationProperties and branches on os.name: macOS opens it with
 * `open -a`, Windows starts osk.exe, and any other system hands the path to openLinuxKeyboard.
 * openLinuxKeyboard works on a worker object that first loads a keyboard resource file chosen from
 * the locale's country with xrdb, then starts the keyboard with the environment from
 * getCurrentEnvironment and logs its error output. closeOnScreenKeyboard and
 * isKeyBoardLockFileExist share one lock file in the user's home directory.
 */
package com.zalrivo.interwrite;

import com.zalrivo.screenrecorder.SwingWorker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Class that implements the application launching of Keyboard etc.
 *
 */

public class ApplicationLauncher {
    private final static Logger logger = Logger.getLogger(ApplicationLauncher.class.getName());
    private final static String keyboardLockFileName = ".LCKxvkbd";
    /**
     * Resolved once when the class loads, so a later change to user.home does not move the lock
     * file.
     */
    private static File keyboardLockFile = new File(System.getProperty("user.home") + File.separator + keyboardLockFileName);

    public ApplicationLauncher() {
    }

    /**
     * Deletes the lock file first and runs the close script only if the file is gone afterwards.
     * If the "KeyBoard" property is absent, keyboardPath is null and the replaceAll call throws;
     * the catch below logs that.
     */
    public static void closeOnScreenKeyboard() {
        keyboardLockFile.delete();
        if (!keyboardLockFile.exists()) {
            String keyboardPath = ApplicationProperties.getInstance().getApplicationProperty("KeyBoard");
            try  {
                // The close script is derived from the open script's path, e.g. "/opt/kb/xvkbd.sh"
                // becomes "/opt/kb/closexvkbd.sh". replaceAll treats the pattern as a regex, so
                // its '.' matches any character.
                keyboardPath = keyboardPath.replaceAll("xvkbd.sh", "closexvkbd.sh");
                Runtime.getRuntime().exec(keyboardPath);
            } catch (Exception e) {
                logger.log(Level.ERROR, "Failed to close application.", e);
            }
        }
    }
    
    /**
     * Returns true once a launch command has been issued, not once a keyboard is visible. On the
     * Linux path it returns true as soon as the worker is created, because failures inside the
     * worker are only logged. Any exception while launching yields false.
     */
    public static boolean openOnScreenKeyboard() {
        boolean success = false;
        String osName = System.getProperty("os.name");
        try {
            String keyboardPath = ApplicationProperties.getInstance().getApplicationProperty("KeyBoard");

            // Only "Mac OS" and "Windows" prefixes are tested; every other os.name value takes the
            // Linux branch.
            if (osName.startsWith("Mac OS")) {
                if (keyboardPath != null) {
                    Runtime.getRuntime().exec(new String[]{"open", "-a", keyboardPath});
                    success = true;
                } else {
                    logger.warn("Keyboard could not be located.");
                }
            } else if (osName.startsWith("Windows")) {
                // The Windows branch ignores the configured keyboard path and does not need it to
                // be set.
                Runtime.getRuntime().exec("rundll32 url.dll, FileProtocolHandler file:/C:/Windows/system32/osk.exe");
                success = true;
            } else {
                if (keyboardPath != null) {
                    openLinuxKeyboard(keyboardPath);
                    success = true;
                } else {
                    logger.warn("Keyboard could not be located.");
                }
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Failed to launch application.", e);
        }
        return success;
    }

    /**
     * Copies the process environment into "KEY=VALUE" strings, replacing the value of any key
     * equal to "HOME" ignoring case with the user.home property. For example, HOME=/root with
     * user.home=/home/ann gives "HOME=/home/ann". The array is sized to the map, so toArray fills
     * it in place.
     */
    public static String[] getCurrentEnvironment() {
        Map envMap = System.getenv();
        ArrayList<String> envString = new ArrayList<String>();
        String[] envArray = new String[envMap.size()];

        for (Object key : envMap.keySet()) {
            if (((String) key).toUpperCase().equals("HOME")) {
                envString.add(key + "=" + System.getProperty("user.home"));
                continue;
            }
            envString.add(key + "=" + envMap.get(key));
        }

        logger.debug( "getCurrentEnvironment(): Native Environment [Key,Value] " + envString.toString());
        return envString.toArray(envArray);
    }

    private static void openLinuxKeyboard(String keyboardPath) {
        logger.info( "openLinuxKeyboard(): keyboardPath: " + keyboardPath);

        // set keyboard locale, use common keyboard by default
        SwingWorker startKeyboard = new com.zalrivo.screenrecorder.SwingWorker() {

            // The third element is a prefix; construct appends the language name to it, e.g.
            // country "FR" gives ".../app-defaults/XVkbd-french".
            String[] setKeyboardLang = {"xrdb", "-I/usr/lib/X11/app-defaults",
                    "/usr/lib/X11/app-defaults/XVkbd-"};
            String[] launchKeyboard = {keyboardPath, "-secure", "-always-on-top",
                    "-dict", "/usr/share/dict/words"};
            Runtime currentRuntime;
            Process setLangProcess;
            // Stays "common" when the country code matches no branch below, including an empty
            // country.
            String language = "common";

            public Object construct() {
                try {
                    // set the keyboard language
                    currentRuntime = Runtime.getRuntime();
                    String currentCountryCode = Locale.getDefault().getCountry();
                    if (currentCountryCode.equals("ES")
                            || currentCountryCode.equals("MX")) {
                        language = "spanish";
                    } else if (currentCountryCode.equals("FR")) {
                        language = "french";
                    } else if (currentCountryCode.equals("PT")
                            || currentCountryCode.equals("BR")) {
                        language = "portuguese";
                    } else if (currentCountryCode.equals("IT")) {
                        language = "italian";
                    } else if (currentCountryCode.equals("DE")) {
                        language = "german";
                    } else if (currentCountryCode.equals("BE")) {
                        language = "belgian";
                    } else if (currentCountryCode.equals("DK")) {
                        language = "danish";
                    } else if (currentCountryCode.equals("GR")) {
                        language = "greek";
                    } else if (currentCountryCode.equals("IL")) {
                        language = "hebrew";
                    } else if (currentCountryCode.equals("IS")) {
                        language = "icelandic";
                    } else if (currentCountryCode.equals("JP")) {
                        language = "jisx6004";
                    } else if (currentCountryCode.equals("KR")) {
                        language = "korean";
                    } else if (currentCountryCode.equals("NO")) {
                        language = "norwegian";
                    } else if (currentCountryCode.equals("RU")) {
                        language = "russian";
                    } else if (currentCountryCode.equals("SI")
                            || currentCountryCode.equals("SK")) {
                        language = "slovene";
                    } else if (currentCountryCode.equals("SE")) {
                        language = "swedish";
                    } else if (currentCountryCode.equals("TR")) {
                        language = "turkish";
                    } else if (currentCountryCode.equals("GB")) {
                        language = "uk";
                    }

                    // Appending modifies this worker's own array, so the name is added once per
                    // worker.
                    setKeyboardLang[2] = setKeyboardLang[2].concat(language);
                    setLangProcess = currentRuntime.exec(setKeyboardLang);
                    // Waits for xrdb to finish so the resources are loaded before the keyboard
                    // process starts.
                    setLangProcess.waitFor();

                    // launch keyboards, passing in the native environment
                    Process p = currentRuntime.exec(launchKeyboard,
                            getCurrentEnvironment());

                    // if an error occurs, print out the error
                    ArrayList<String> list = new ArrayList<String>();
                    String str;
                    // Reads the keyboard's error stream until it ends, which blocks this worker,
                    // and logs each collected line as a warning only after the stream closes.
                    InputStream in = p.getErrorStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    while ((str = br.readLine()) != null) {
                        list.add(str);
                    }
                    for (String errorItem : list) {
                        logger.log(Level.WARN, "openLinuxKeyboard(): Error Item: " + errorItem);
                    }
                    br.close();
                } catch (Exception eio) {
                    // Every exception in construct, whether from exec, waitFor or reading, is
                    // reported with this same message.
                    logger.error("openLinuxKeyboard(): Keyboard program xvkbd not found.");
                }
                return null;
            }

            // Empty, so nothing runs after construct completes.
            public void finished() {
            }
        };

        startKeyboard.start();
    }
    
    public static boolean isKeyBoardLockFileExist() {
        return keyboardLockFile.exists();
    }
}   // class
