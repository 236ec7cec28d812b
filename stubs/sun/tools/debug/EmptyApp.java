/*
 * Stub: stands in for the JDK 1.1 sun.tools.debug.EmptyApp (absent from today's JDK), the
 * application a debugger ran when it started a VM with no class of its own: it does nothing.
 * Called by sun.tools.debug.MRJAgentAccess.
 */
package sun.tools.debug;

public class EmptyApp {

    public static void main(String[] args) {
    }
}
