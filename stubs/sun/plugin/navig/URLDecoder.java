/*
 * Stands in for the Java Plug-in's sun.plugin.navig.URLDecoder: decodes the %xx escapes of a URL
 * (a '+' stays a '+').
 */
package sun.plugin.navig;

import java.io.UnsupportedEncodingException;

public class URLDecoder {
    public static String decode(String s) throws UnsupportedEncodingException {
        return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }
}
