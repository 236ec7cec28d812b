/*
 * Stub: stands in for the JDK 1.1-1.3 sun.misc.MessageUtils (removed from today's JDK): fills the
 * arguments into a message pattern read from a system property. Used by the applet class loaders
 * of JManager and apple.jam.
 */
package sun.misc;

public class MessageUtils {

    public static String substProp(String propName, String s1) {
        return subst(System.getProperty(propName), new String[] { s1 });
    }

    public static String substProp(String propName, String s1, String s2) {
        return subst(System.getProperty(propName), new String[] { s1, s2 });
    }

    /** Replaces %0, %1 ... with the arguments of that index; %% stands for %. */
    public static String subst(String patt, String[] args) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < patt.length(); i++) {
            char ch = patt.charAt(i);
            if (ch == '%' && i + 1 < patt.length()) {
                int index = Character.digit(patt.charAt(i + 1), 10);
                if (index >= 0 && index < args.length) {
                    result.append(args[index]);
                    i++;
                    continue;
                }
                if (patt.charAt(i + 1) == '%')
                    i++;
            }
            result.append(ch);
        }
        return result.toString();
    }
}
