/*
 * Starts a Java application's main(String[]) for a native launcher and also serves as its
 * Application. Settings come either from a bundle dictionary (launch) or from system properties
 * (main). Each path resolves the main class, loads and checks its static main method, and builds
 * the argument array. It then optionally redirects standard input, output and error, and runs main
 * on its own thread while the calling thread blocks for good. The dictionary path fills appPackage
 * and javaRoot in initMacros, which expandVariables reads later, so that call must come first. The
 * nested CFArray and CFDictionary classes turn native references into Strings, Booleans and nested
 * wrappers.
 */
package com.apple.buckyball.app;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.console.Redirector;
import com.apple.mrj.jdirect.StringUtil;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CFArrayFunctions;
import com.apple.mrj.macos.generated.CFBaseFunctions;
import com.apple.mrj.macos.generated.CFBundleFunctions;
import com.apple.mrj.macos.generated.CFDictionaryFunctions;
import com.apple.mrj.macos.generated.CFNumberFunctions;
import com.apple.mrj.macos.generated.CFStringFunctions;
import com.apple.mrj.macos.generated.CFURLFunctions;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import sun.misc.Launcher;

/**
 *
 * MRJ specific parts of the buckyball Application class. Handles pulling
 * application settings from the bundle dictionary or system properties,
 * initializing things and redirecting in, out and err.
 *
 */

public class CarbonLibApp extends Application implements CommandEventListener,
        AppleEventListener {
    /**
     * Set from launch's flag; when false, log prints nothing, while logError always writes to
     * System.err.
     */
    private static boolean verbose = false;

    /**
     * The directory holding the application's Java resources.
     */
    private String javaRoot = "$APP_PACKAGE/Contents/Resources/Java";

    /**
     * Filesystem path of the main bundle, set by initMacros and null until then, so
     * expandVariables relies on initMacros having run.
     */
    private String appPackage;

    /**
     * Core Foundation type IDs are read once at class load and compared with CFGetTypeID in the
     * wrapper get methods to choose the Java form of each value.
     */
    static final int kCFStringID = CFStringFunctions.CFStringGetTypeID();

    static final int kCFArrayID = CFArrayFunctions.CFArrayGetTypeID();

    static final int kCFDictionaryID = CFDictionaryFunctions.CFDictionaryGetTypeID();

    /**
     * Only CFDictionary.get checks this ID, so booleans inside arrays come back as null.
     */
    static final int kCFBooleanID = CFNumberFunctions.CFBooleanGetTypeID();

    /**
     * Property values that getMode maps to mode 0 (system console) and mode 1 (Java console
     * window); any other value except /dev/null is taken as a file path.
     */
    private static final String console_window = "$CONSOLE";

    private static final String system_console = "$SYSTEM";

    public static final String kPropMainClassName = "com.apple.mrj.application.main";

    public static final String kPropParameters = "com.apple.mrj.application.parameters";

    public static final String kPropGrowBoxIntrudes = "com.apple.mrj.application.growbox.intrudes";

    public static final String kPropAddQuitCommand = "com.apple.mrj.application.apple.menu.quit";

    public static final String kPropAppName = "com.apple.mrj.application.apple.menu.about.name";

    /**
     * Filled lazily by class$ on first use in loadMainMethod, and the same pattern caches
     * applicationClass for initialize.
     */
    static Class stringArrayClass;

    static Class applicationClass;

    private static void log(String message) {
        if (verbose) {
            System.out.println("[JavaAppLauncher] " + message);
        }
    }

    private static void logError(String message) {
        System.err.println("[JavaAppLauncher Error] " + message);
    }

    /**
     * An args_ref of 0 means no command-line arguments, so getArgs falls back to the dictionary.
     * verbose is set before initMacros, so every later log call honours it. The main method is
     * loaded before redirectIO, so a failure there is reported through the unredirected System.err
     * and the alert.
     */
    public static void launch(int dict_ref, int args_ref, boolean verbose) {
        CFDictionary dict = new CFDictionary(dict_ref);
        CarbonLibApp launcher = new CarbonLibApp();
        CarbonLibApp.verbose = verbose;

        launcher.initMacros(dict);
        Method main = loadMainMethod(launcher.getMain(dict));
        String[] args = launcher.getArgs(dict, args_ref);

        launcher.redirectIO(dict);
        callMain(main, args);
    }

    /**
     * A non-empty string under $JAVAROOT replaces the default root. A leading $APP_PACKAGE is then
     * swapped for the bundle path; 12 is the length of that token. Example: bundle path
     * /Apps/Foo.app gives javaRoot /Apps/Foo.app/Contents/Resources/Java.
     */
    protected void initMacros(CFDictionary dict) {
        Object javaRootValue = dict.get("$JAVAROOT");
        if ((javaRootValue != null) && (javaRootValue instanceof String)) {
            String str = (String) javaRootValue;
            if (str.length() > 0) {
                javaRoot = str;
            }
        }
        int appdir = CFBundleFunctions
                .CFBundleCopyBundleURL(CFBundleFunctions
                        .CFBundleGetMainBundle());
        int dirpath = CFURLFunctions.CFURLCopyFileSystemPath(appdir, 0);
        appPackage = StringUtil.fromCFString(dirpath);
        if (javaRoot.startsWith("$APP_PACKAGE")) {
            javaRoot = appPackage + javaRoot.substring(12);
        }
    }

    /**
     * Replaces only a leading token, and only once; 12 and 9 are the lengths of $APP_PACKAGE and
     * $JAVAROOT. Example: $JAVAROOT/lib/x.jar with javaRoot /A/Java gives /A/Java/lib/x.jar. A
     * token in the middle of a path is left alone.
     */
    protected String expandVariables(String path) {
        if (path.startsWith("$APP_PACKAGE")) {
            return appPackage + path.substring(12);
        }
        else if (path.startsWith("$JAVAROOT")) {
            return javaRoot + path.substring(9);
        }
        return path;
    }

    /**
     * Command-line arguments take priority and are used unexpanded. Otherwise the Arguments key is
     * read, either as an array (one argument per element) or as a single string split on
     * whitespace, with each argument passed through expandVariables. A missing or wrongly typed
     * value gives an empty array.
     */
    protected String[] getArgs(CFDictionary dict, int args) {
        if (args != 0) {
            log("Arguments to main(String[]) supplied via command line");
            return new CFArray(args).toStringArray();
        }

        Object allArgs = dict.get("Arguments");
        if (allArgs != null) {
            if (allArgs instanceof CFArray) {
                log("Arguments to main(String[]) supplied via 'Arguments' key of sub-dictionary 'Java' in Info.plist");
                CFArray array = (CFArray) allArgs;
                String[] ret = new String[array.length()];

                for (int i = 0; i < ret.length; i++) {
                    Object val = array.get(i);
                    // A non-string element is logged and its slot stays null, so the array keeps
                    // its full length.
                    if (val instanceof String) {
                        ret[i] = expandVariables((String) val);
                    }
                    else {
                        logError("Found non-string in array");
                    }
                }
                return ret;
            }
            else if (allArgs instanceof String) {
                log("Arguments to main(String[]) supplied via 'Arguments' key of sub-dictionary 'Java' in Info.plist");
                // StringTokenizer splits on spaces, tabs and newlines with no quoting, so a path
                // containing spaces becomes several arguments.
                StringTokenizer st = new StringTokenizer((String) allArgs);
                Vector argsList = new Vector();

                while (st.hasMoreTokens()) {
                    String val = st.nextToken();
                    argsList.addElement(expandVariables(val));
                }

                String ret[] = new String[argsList.size()];
                argsList.copyInto(ret);
                return ret;
            }
            else {
                logError("'Arguments' key in 'Java' sub-dictionary of Info.plist requires a string value or an array of strings");
            }
        }
        log("No arguments for main(String[]) specified");
        return new String[0];
    }

    /**
     * The Jar key wins: its manifest's Main-Class is used when present, and the MainClass key is
     * tried only if that fails. Returns null when neither yields a non-empty name, which
     * loadMainMethod reports as no main class specified.
     */
    protected String getMain(CFDictionary dict) {
        Object jar = dict.get("Jar");
        if (jar != null) {
            if (jar instanceof String) {
                String jarPath = (String) jar;
                if (jarPath.length() == 0) {
                    log("'Jar' key of sub-dictionary 'Java' of Info.plist key is empty");
                }
                else {
                    jarPath = expandVariables(jarPath);

                    String main = getMainFromManifest(jarPath);
                    if (main != null) {
                        log("Main class " + main
                                + " found in jar manifest");
                        return main;
                    }
                    logError("jar file '" + jarPath
                            + "' does not have Main-Class: attribute in its manifest");
                }
            }
            else {
                logError("'Jar' key in 'Java' sub-dictionary of Info.plist requires a string value");
            }
        }

        Object main = dict.get("MainClass");
        if (main != null) {
            if (main instanceof String) {
                if (((String) main).length() == 0) {
                    log("'MainClass' key of sub-dictionary 'Java' of Info.plist key is empty");
                }
                else {
                    log("Main class " + (String) main
                            + " found via 'MainClass' key of sub-dictionary 'Java' of Info.plist key");
                    return (String) main;
                }
            }
            else {
                logError("'MainClass' key in 'Java' sub-dictionary of Info.plist requires a string value");
            }
        }

        return null;
    }

    /**
     * Returns null when the jar cannot be opened or read, has no manifest, or lacks a Main-Class
     * attribute. The finally block closes the jar on every path and ignores a failing close.
     */
    protected static String getMainFromManifest(String path) {
        JarFile jar = null;
        try {
            jar = new JarFile(path);
            Manifest manifest = jar.getManifest();
            if (manifest == null) {
                return null;
            }
            Attributes attr = manifest.getMainAttributes();
            return attr.getValue("Main-Class");
        }
        catch (IOException exception) {
        }
        finally {
            if (jar != null) {
                try {
                    jar.close();
                }
                catch (IOException e) {
                }
            }
        }
        return null;
    }

    // Redirector modes: 0 system console, 1 Java console, 2 suppressed,
    // 3 file, 4 appended file, 5 unicode file, 6 appended unicode file.
    private int getIOMode(CFDictionary dict, String which, StringBuffer outFile) {
        // The stream's sub-dictionary, under the key which, decides the mode. A Console key, when
        // present, overrides any File key. With neither key, or with wrong types, the mode stays
        // 0. outFile receives the expanded path whenever File is a string.
        int ret = 0;

        Object dobj = dict.get(which);
        if (dobj != null) {
            if (dobj instanceof CFDictionary) {
                CFDictionary streamDict = (CFDictionary) dobj;

                Object fileOrConsole = streamDict.get("Console");
                if (fileOrConsole == null) {
                    fileOrConsole = streamDict.get("File");
                    if (fileOrConsole != null) {
                        if (fileOrConsole instanceof String) {
                            String file = (String) fileOrConsole;
                            outFile.append(expandVariables(file));

                            // The test uses the path as written, before expansion. /dev/null gives
                            // mode 2, which the Unicode and Append checks below leave unchanged
                            // because they act only on 3 and 5.
                            if (file.equals("/dev/null")) {
                                ret = 2;
                            }
                            else {
                                ret = 3;
                            }

                            // Unicode turns 3 into 5, then Append turns 3 into 4 or 5 into 6;
                            // reading Unicode first is what lets both flags combine. Example: File
                            // /tmp/log with Unicode true and Append true goes 3, 5, 6, an appended
                            // unicode file.
                            Object unicode = streamDict.get("Unicode");
                            if (unicode != null) {
                                if (unicode instanceof Boolean) {
                                    if (((Boolean) unicode).booleanValue()
                                            && (ret == 3)) {
                                        ret = 5;
                                    }
                                }
                                else {
                                    logError("'Unicode' key in '"
                                            + which
                                            + "' sub-dictionary of 'Java' sub-dictionary of Info.plist requires a string value");
                                }
                            }

                            Object append = streamDict.get("Append");
                            if (append != null) {
                                if (append instanceof Boolean) {
                                    if (((Boolean) append).booleanValue()) {
                                        if (ret == 3) {
                                            ret = 4;
                                        }
                                        else if (ret == 5) {
                                            ret = 6;
                                        }
                                    }
                                }
                                else {
                                    logError("'Append' key in '"
                                            + which
                                            + "' sub-dictionary of 'Java' sub-dictionary of Info.plist requires a string value");
                                }
                            }
                        }
                        else {
                            logError("'File' key in '"
                                    + which
                                    + "' sub-dictionary of 'Java' sub-dictionary of Info.plist requires a string value");
                        }
                    }
                    else if (streamDict.count() != 0) {
                        logError("Neither 'Console' key nor 'File' key found in '"
                                + which
                                + "' sub-dictionary of 'Java' sub-dictionary of Info.plist requires a string of 'System' or 'Java'");
                    }

                }
                else if (fileOrConsole instanceof String) {
                    String console = (String) fileOrConsole;
                    // Only the exact strings Java and System are recognised; any other value is
                    // logged and leaves mode 0.
                    if (console.equals("Java")) {
                        ret = 1;
                    }
                    else if (console.equals("System")) {
                        ret = 0;
                    }
                    else {
                        logError("'Console' key in '"
                                + which
                                + "' sub-dictionary of 'Java' sub-dictionary of Info.plist requires a string of 'System' or 'Java'");
                    }
                }
                else {
                    logError("'Console' key in '"
                            + which
                            + "' sub-dictionary of 'Java' sub-dictionary of Info.plist requires a string value");
                }
            }
            else {
                logError("'" + which
                        + "' key in 'Java' sub-dictionary of Info.plist requires a dictionary value");
            }
        }

        // Only the wording of the log line depends on the stream: System.in is described as read
        // from rather than written to.
        String mod = "written to";
        if (which.equals("System.in")) {
            mod = "read from";
        }

        // Mode 0 is the default and logs nothing.
        switch (ret) {
        case 0:
            break;

        case 1:
            log(which + " will be " + mod + " the Java Console window");
            break;

        case 2:
            log(which + " will be suppressed");
            break;

        case 3:
            log(which + " will be " + mod + " file: " + outFile.toString());
            break;

        case 4:
            log(which + " will be appended to file: " + outFile.toString());
            break;

        case 5:
            log(which + " will be " + mod + " unicode file: "
                    + outFile.toString());
            break;

        case 6:
            log(which + " will be appended to unicode file: "
                    + outFile.toString());
            break;

        default:
            logError(which + " will be redirected in an unknown manner");
            break;
        }
        return ret;
    }

    /**
     * Each buffer collects the file path for its stream. The Redirector is called only when at
     * least one stream leaves mode 0, so a default configuration leaves all three streams
     * untouched. Output and error both get the same fixed OS type.
     */
    private void redirectIO(CFDictionary dict) {
        StringBuffer inf = new StringBuffer();
        StringBuffer outf = new StringBuffer();
        StringBuffer errf = new StringBuffer();

        int in_mode = getIOMode(dict, "System.in", inf);
        int out_mode = getIOMode(dict, "System.out", outf);
        int err_mode = getIOMode(dict, "System.err", errf);

        if ((in_mode != 0) || (out_mode != 0) || (err_mode != 0)) {
            Redirector.redirectStandardIO(in_mode, inf.toString(), out_mode,
                    outf.toString(), new MRJOSType("CWIE").toInt(), err_mode,
                    errf.toString(), new MRJOSType("CWIE").toInt());
        }
    }

    /**
     * The thread is started before the block below, so main proceeds while the launching thread is
     * held.
     */
    static void callMain(Method main, String[] args) {
        Thread t = new Thread(new MainRunner(main, args), "Application Main");
        t.start();

        // Only this method can see lock, so nothing ever notifies it: the launching thread parks
        // here for good while main runs on its own thread, and any interrupt is swallowed.
        Object lock = new Object();
        synchronized (lock) {
            try {
                lock.wait();
            }
            catch (Throwable e) {
            }
        }
    }

    /**
     * Loads and initialises the class through the launcher's application class loader, then looks
     * up its declared main(String[]), so an inherited main is not found. Each failure ends in
     * panic, which exits. A null className from getMain surfaces through the NullPointerException
     * branch.
     */
    static Method loadMainMethod(String className) {
        try {
            Class clazz = Class.forName(className, true, Launcher
                    .getLauncher().getClassLoader());

            Method main = clazz.getDeclaredMethod("main",
                    stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                            : stringArrayClass);

            // main is later invoked with a null target, which works only for a static method, so a
            // non-static one is refused here.
            if ((main.getModifiers() & Modifier.STATIC) == 0) {
                panic("The main(String[]) method of class " + className
                        + " is not static!");
            }
            return main;
        }
        catch (ClassNotFoundException e) {
            panic("The main class \"" + className
                    + "\" could not be loaded.");
        }
        catch (NoSuchMethodException e) {
            panic("The main class \"" + className
                    + "\" has no static main(String[]) method.");
        }
        catch (NullPointerException n) {
            panic("No main class specified");
        }
        return null;
    }

    /**
     * Logs the reason, shows an alert with a single Quit button, then exits the VM with status 1,
     * so callers do not continue after it.
     */
    static void panic(String reason) {
        logError(reason);
        Alert alert = new Alert();
        alert.message = "Cannot launch Java application.";
        alert.secondary = reason;
        alert.moveable = false;
        alert.button1 = "Quit";
        alert.show();
        System.exit(1);
    }

    /**
     * Property-driven launch: the main class comes from kPropMainClassName, the arguments from
     * kPropParameters, and redirection from the stdin, stdout and stderr properties, with no macro
     * expansion.
     */
    public static void main() {
        CarbonLibApp launcher = new CarbonLibApp();

        Method main = loadMainMethod(launcher.getProperty(kPropMainClassName));

        launcher.redirectIOFromProperties();

        callMain(main, launcher.getParameters());
    }

    /**
     * Maps a property value to the same mode numbers that getIOMode uses. Example: a file path
     * with append true and unicode false gives 4, while $CONSOLE gives 1 and ignores both flags.
     */
    private static int getMode(String what, boolean append, boolean unicode) {
        int mode = 0;

        if (what.equals(system_console)) {
            mode = 0;
        }
        else if (what.equals(console_window)) {
            mode = 1;
        }
        else if (what.equals("/dev/null")) {
            mode = 2;
        }
        else {
            if (append) {
                if (unicode) {
                    mode = 6;
                }
                else {
                    mode = 4;
                }
            }
            else {
                if (unicode) {
                    mode = 5;
                }
                else {
                    mode = 3;
                }
            }
        }
        return mode;
    }

    private void redirectIOFromProperties() {
        String stdout_file = getProperty("com.apple.mrj.application.stdout",
                system_console);
        boolean stdout_append = getBooleanProperty(
                "com.apple.mrj.application.stdout.append", false);
        boolean stdout_unicode = getBooleanProperty(
                "com.apple.mrj.application.stdout.unicode", false);
        MRJOSType stdout_creator = getOSTypeProperty(
                "com.apple.mrj.application.stdout.file.creator", "CWIE");

        String stderr_file = getProperty("com.apple.mrj.application.stderr",
                system_console);
        boolean stderr_append = getBooleanProperty(
                "com.apple.mrj.application.stderr.append", false);
        boolean stderr_unicode = getBooleanProperty(
                "com.apple.mrj.application.stderr.unicode", false);
        MRJOSType stderr_creator = getOSTypeProperty(
                "com.apple.mrj.application.stderr.file.creator", "CWIE");

        String stdin_file = getProperty("com.apple.mrj.application.stdin",
                system_console);

        // Input never takes the append or unicode flags, so its mode is only ever 0 to 3.
        int stdin_mode = getMode(stdin_file, false, false);

        int stdout_mode = getMode(stdout_file, stdout_append, stdout_unicode);

        int stderr_mode = getMode(stderr_file, stderr_append, stderr_unicode);

        // As in redirectIO, the Redirector runs only when some stream differs from the system
        // console; unset properties default to $SYSTEM, which is mode 0.
        if ((stdin_mode != 0) || (stdout_mode != 0) || (stderr_mode != 0))
            Redirector.redirectStandardIO(stdin_mode, stdin_file, stdout_mode,
                    stdout_file, stdout_creator.toInt(), stderr_mode,
                    stderr_file, stderr_creator.toInt());
    }

    /**
     * Locking the Application class object makes the null check and the construction a single step
     * for threads that call initialize at the same time.
     */
    public static void initialize() {
        synchronized (applicationClass == null ? (applicationClass = class$("com.apple.buckyball.app.Application"))
                : applicationClass) {
            if (Application.getApplication() == null) {
                // This initializes the Application
                new CarbonLibApp();
            }
        }
    }

    /**
     * Create a new Application instance.
     */
    private CarbonLibApp() {
        super();

        new EPPCEventHandler();

        // With no kPropAppName property, aboutName stays null and is passed to AppleMenu as is;
        // otherwise a name such as Foo becomes About Foo....
        String aboutName = getName();
        if (aboutName != null)
            aboutName = "About " + aboutName + "...";

        AppleMenu fAppleMenu = new AppleMenu((short) 128,
                aboutName);
        fAppleMenu.add();

        // 'aevt' / 'quit'
        addAppleEventListener(1634039412, 1903520116, this);

        fAEBuffer = new AEBuffer();
    }

    public String getProperty(String key) {
        return System.getProperty(key);
    }

    public String getProperty(String key, String def) {
        return System.getProperty(key, def);
    }

    /**
     * Only the exact string false gives false. Any other set value, such as no or FALSE, gives
     * true, and an unset key gives def.
     */
    public boolean getBooleanProperty(String key, boolean def) {
        String prop = getProperty(key);
        boolean ret = def;

        if (prop == null) {
            ret = def;
        }
        else if (prop.equals("false")) {
            ret = false;
        }
        else {
            ret = true;
        }
        return ret;
    }

    /**
     * Accepts either a bare four-character type or one wrapped in single quotes, which are
     * stripped: 'abcd' becomes abcd. An unset key falls back to def.
     */
    public MRJOSType getOSTypeProperty(String key, String def) {
        String prop = getProperty(key);

        if (prop == null) {
            prop = def;
        }

        if ((prop.charAt(0) == '\'') && (prop.charAt(5) == '\'')) {
            return new MRJOSType(prop.substring(1, 5));
        }
        return new MRJOSType(prop);
    }

    public String getName() {
        return getProperty(kPropAppName);
    }

    /**
     * Splits the parameters property on whitespace with no quoting; an unset property gives an
     * empty array, never null.
     */
    public String[] getParameters() {
        ArrayList args = new ArrayList();
        String params = getProperty(kPropParameters);
        if (params != null) {
            StringTokenizer tokenizer = new StringTokenizer(params);
            while (tokenizer.hasMoreTokens()) {
                args.add(tokenizer.nextToken());
            }
        }
        return (String[]) args.toArray(new String[args.size()]);
    }

    /**
     * Only the quit command is consumed, by stopping the application; every other command returns
     * false.
     */
    public boolean handleCommand(CommandEvent event) {
        if (event.getCommand() == kCmdQuit) {
            stop();
            return true;
        }
        else {
            return false;
        }
    }

    public boolean handleAppleEvent(AppleEvent event, AppleEvent reply) {
        // default is to call stop immediately
        // subclasses can override to allow for saving dialogs, etc.
        stop();
        return true;
    }

    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Carries the resolved main method and its arguments onto the new thread.
     */
    static class MainRunner implements Runnable {
        private Method fMethod;

        private String[] fArgs;

        MainRunner(Method method, String[] args) {
            fMethod = method;
            fArgs = args;
        }

        /**
         * The lock is taken and released before main is invoked, so main itself runs without
         * holding it.
         */
        public void run() {
            try {
                CarbonLock.acquireAndSlamRunLoop();
            }
            finally {
                CarbonLock.release();
            }

            String stringName = fMethod.getDeclaringClass().getName() + ".main(String[])";
            // An IllegalAccessException ends the process through panic. An exception thrown by
            // main only prints its stack trace and lets the thread finish.
            try {
                log("Calling " + stringName + " method");
                fMethod.invoke(null, new Object[] { fArgs });
                log(stringName + " has returned");
            }
            catch (IllegalAccessException e) {
                panic("Could not invoke the Java " + stringName
                        + " method. It may have been made private.");
            }
            catch (InvocationTargetException e) {
                logError(stringName + " threw an exception:");
                e.getTargetException().printStackTrace(System.err);
            }
        }
    }

    /**
     * Holds a native array reference and reads the count and the values from it on each call.
     */
    private static class CFArray {
        private final int arrayRef;

        CFArray(int array) {
            arrayRef = array;
        }

        int length() {
            return CFArrayFunctions.CFArrayGetCount(arrayRef);
        }

        /**
         * A null reference, or any element type other than string, array or dictionary, gives
         * null.
         */
        Object get(int index) {
            int val = CFArrayFunctions.CFArrayGetValueAtIndex(arrayRef, index);
            if (val == 0) {
                return null;
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFStringID) {
                return StringUtil.fromCFString(val);
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFArrayID) {
                return new CFArray(val);
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFDictionaryID) {
                return new CFDictionary(val);
            }
            return null;
        }

        /**
         * Non-string elements are logged and left as null slots.
         */
        String[] toStringArray() {
            int len = length();
            String[] ret = new String[len];

            for (int i = 0; i < len; i++) {
                Object val = get(i);
                if (val instanceof String) {
                    ret[i] = (String) val;
                }
                else {
                    logError("Found non-string in array");
                }
            }
            return ret;
        }
    }

    private static class CFDictionary {
        private final int dictionaryRef;

        CFDictionary(int dictionary) {
            dictionaryRef = dictionary;
        }

        /**
         * The key is converted to a native string on every call. Unlike CFArray.get, this method
         * turns booleans into Boolean objects; missing keys and other types give null.
         */
        Object get(String key) {
            int val = CFDictionaryFunctions.CFDictionaryGetValue(dictionaryRef,
                    StringUtil.toCFString(key));
            if (val == 0) {
                return null;
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFStringID) {
                return StringUtil.fromCFString(val);
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFArrayID) {
                return new CFArray(val);
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFDictionaryID) {
                return new CFDictionary(val);
            }
            else if (CFBaseFunctions.CFGetTypeID(val) == kCFBooleanID) {
                return new Boolean(CFNumberFunctions
                        .CFBooleanGetValue(val));
            }
            return null;
        }

        int count() {
            return CFDictionaryFunctions.CFDictionaryGetCount(dictionaryRef);
        }
    }
}
