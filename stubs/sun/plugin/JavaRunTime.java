/*
 * Stands in for the Java Plug-in's sun.plugin.JavaRunTime: the runtime environment of the plug-in
 * inside its host. The Java console window belongs to the host and is not rebuilt: output stays
 * on System.out.
 */
package sun.plugin;

public class JavaRunTime {
    private static ThreadGroup pluginThreadGroup;
    private static boolean consoleShown;

    /** Sets the plug-in's home folders as system properties and creates its thread group. */
    public static void initEnvironment(String javaHome, String userProfile, String userHome) {
        if (userProfile != null && userProfile.length() > 0) System.setProperty("javaplugin.user.profile", userProfile);
        getPluginThreadGroup();
    }

    public static synchronized ThreadGroup getPluginThreadGroup() {
        if (pluginThreadGroup == null) pluginThreadGroup = new ThreadGroup("Plugin Thread Group");
        return pluginThreadGroup;
    }

    public static void showJavaConsole(boolean show) {
        consoleShown = show;
    }

    public static void showJavaConsoleHelp() {
        if (consoleShown) System.out.println("Java Plug-in console: output of the applets follows.");
    }

    public static void showSystemProperties() {
        System.getProperties().list(System.out);
    }
}
