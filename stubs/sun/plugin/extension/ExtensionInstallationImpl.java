/*
 * Stands in for the Java Plug-in's sun.plugin.extension.ExtensionInstallationImpl, the installer
 * of the optional packages that applet jars name, offered to the JDK's
 * sun.misc.ExtensionDependency. That JDK mechanism is gone (the plug-in's AppletViewer finds no
 * such class and goes on), so nothing is ever asked of it.
 */
package sun.plugin.extension;

public class ExtensionInstallationImpl {
}
