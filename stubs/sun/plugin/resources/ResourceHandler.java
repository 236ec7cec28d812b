/*
 * Stands in for the Java Plug-in's sun.plugin.resources.ResourceHandler: its localized messages,
 * read from the resource bundle sun.plugin.resources.Activator where one is on the class path;
 * a key with no message is answered with the key itself.
 */
package sun.plugin.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
    private static ResourceBundle bundle;

    static {
        try {
            bundle = ResourceBundle.getBundle("sun.plugin.resources.Activator");
        } catch (MissingResourceException e) {
        }
    }

    public static String getMessage(String key) {
        try {
            return bundle.getString(key);
        } catch (Exception e) {
            return key;
        }
    }

    /** A message holding several values, separated by commas. */
    public static String[] getMessageArray(String key) {
        return getMessage(key).split(",");
    }
}
