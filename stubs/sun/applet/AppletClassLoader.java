/*
 * Stands in for the JDK's removed sun.applet.AppletClassLoader: the class loader of one applet
 * codebase, a URLClassLoader over the codebase and the applet's archives.
 */
package sun.applet;

import java.net.URL;
import java.net.URLClassLoader;

public class AppletClassLoader extends URLClassLoader {
    private final URL base;

    protected AppletClassLoader(URL base) {
        super(new URL[] { base }, AppletClassLoader.class.getClassLoader());
        this.base = base;
    }

    public URL getBaseURL() {
        return base;
    }

    public void addJar(URL jar) {
        addURL(jar);
    }
}
