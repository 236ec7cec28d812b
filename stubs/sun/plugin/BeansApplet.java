/*
 * Stands in for the Java Plug-in's sun.plugin.BeansApplet: an applet showing a JavaBean, the
 * object viewed in its place.
 */
package sun.plugin;

import java.applet.Applet;

public class BeansApplet extends Applet {
    public Object bean;
}
