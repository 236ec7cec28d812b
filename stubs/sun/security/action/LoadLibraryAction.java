/*
 * Stub: stands in for sun.security.action.LoadLibraryAction of JDK 1.3 (not in today's JDK), a
 * privileged action that loads a native library by name.
 */
package sun.security.action;

import java.security.PrivilegedAction;

public class LoadLibraryAction implements PrivilegedAction {

    private final String name;

    public LoadLibraryAction(String name) {
        this.name = name;
    }

    public Object run() {
        System.loadLibrary(name);
        return null;
    }
}
