/*
 * Stands in for the Java Plug-in's sun.plugin.AppletObjectInputStream: reads a serialized applet,
 * resolving its classes through the applet's class loader.
 */
package sun.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class AppletObjectInputStream extends ObjectInputStream {
    private final ClassLoader loader;

    public AppletObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
        super(in);
        this.loader = loader;
    }

    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        return Class.forName(desc.getName(), false, loader);
    }
}
