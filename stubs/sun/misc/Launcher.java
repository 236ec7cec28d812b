/*
 * Stub: stands in for sun.misc.Launcher of JDK 1.3 (not in today's JDK), the launcher that set up
 * the application class loader. Only getLauncher().getClassLoader() is called; it answers the
 * system class loader, which loads the application's class path.
 */
package sun.misc;

public class Launcher {

    private static final Launcher launcher = new Launcher();

    public static Launcher getLauncher() {
        return launcher;
    }

    public ClassLoader getClassLoader() {
        return ClassLoader.getSystemClassLoader();
    }
}
