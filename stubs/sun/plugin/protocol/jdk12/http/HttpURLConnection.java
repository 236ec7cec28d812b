/*
 * Stands in for the Java Plug-in's sun.plugin.protocol.jdk12.http.HttpURLConnection, the applets'
 * HTTP connection: its cookie handler becomes the JDK's default one, used by every HTTP connection.
 */
package sun.plugin.protocol.jdk12.http;

import java.net.CookieHandler;

public class HttpURLConnection {
    public static void setCookieHandler(CookieHandler handler) {
        CookieHandler.setDefault(handler);
    }
}
