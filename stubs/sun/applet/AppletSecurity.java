/*
 * Stands in for the JDK's removed sun.applet.AppletSecurity: the security manager of an applet
 * viewer. Code loaded by an AppletClassLoader runs in its sandbox (what its class loader and the
 * system policy grant it); the viewer's own code is trusted, as the JDK's viewer was.
 */
package sun.applet;

import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;

public class AppletSecurity extends SecurityManager {
    // Loaded before this manager is installed, so a check never has to load it.
    private static final Class APPLET_CLASS_LOADER = AppletClassLoader.class;

    public AppletSecurity() {
        final Policy system = Policy.getPolicy();
        Policy.setPolicy(new Policy() {
            public boolean implies(ProtectionDomain domain, Permission perm) {
                return !APPLET_CLASS_LOADER.isInstance(domain.getClassLoader()) || system.implies(domain, perm);
            }
        });
    }
}
