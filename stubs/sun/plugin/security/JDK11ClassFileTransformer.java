/*
 * Stands in for the Java Plug-in's sun.plugin.security.JDK11ClassFileTransformer, which mended
 * class files of JDK 1.1 compilers that later verifiers refused. Today's JDK loads them as they
 * are, so init has nothing to set up.
 */
package sun.plugin.security;

public class JDK11ClassFileTransformer {
    public static void init() {
    }
}
