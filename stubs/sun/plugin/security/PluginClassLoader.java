/*
 * Stands in for the Java Plug-in's sun.plugin.security.PluginClassLoader: the applet class loader
 * of the plug-in, which also reads the jars of the jar cache and the local applet jars.
 */
package sun.plugin.security;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import sun.applet.AppletClassLoader;

public class PluginClassLoader extends AppletClassLoader {
    public PluginClassLoader(URL codebase) {
        super(codebase);
    }

    /** Adds the jar files (File) of the vector; null adds none. */
    public void addCacheJar(Vector jars) throws MalformedURLException {
        if (jars == null) return;
        for (int i = 0; i < jars.size(); i++) addJar(((File) jars.elementAt(i)).toURI().toURL());
    }
}
