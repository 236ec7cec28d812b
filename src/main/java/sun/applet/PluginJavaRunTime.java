/*
 * A static initializer sets up the runtime and viewer environments once; the empty init only
 * triggers it.
 */
package sun.applet;

import sun.plugin.JavaRunTime;

class PluginJavaRunTime extends JavaRunTime {

    static {
        JavaRunTime.initEnvironment(System.getProperty("java.home"), "", System.getProperty("user.home"));
	sun.plugin.AppletViewer.initEnvironment(0,"","");
    }

    public static void init() {
    }
}
