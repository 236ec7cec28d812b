/*
 * Stands in for the Java Plug-in's sun.plugin.ActivatorAppletContext: the applet context shared by
 * the applets of one page. It holds the applets, their images and audio clips (kept as references
 * that are rebuilt when memory ran short) and streams; the host-specific subclass shows documents
 * and status.
 */
package sun.plugin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import sun.applet.ActivatorAppletAudioClipRef;
import sun.applet.ActivatorAppletImageRef;

public abstract class ActivatorAppletContext implements AppletContext {
    private final Vector appletViewers = new Vector();
    private final Hashtable imageRefs = new Hashtable();
    private final Hashtable audioClipRefs = new Hashtable();
    private final HashMap streams = new HashMap();

    public void addAppletInContext(AppletViewer viewer) {
        appletViewers.addElement(viewer);
    }

    public void removeAppletFromContext(AppletViewer viewer) {
        appletViewers.removeElement(viewer);
    }

    public Image getImage(URL url) {
        synchronized (imageRefs) {
            ActivatorAppletImageRef ref = (ActivatorAppletImageRef) imageRefs.get(url);
            if (ref == null) {
                ref = new ActivatorAppletImageRef(url);
                imageRefs.put(url, ref);
            }
            return (Image) ref.get();
        }
    }

    public AudioClip getAudioClip(URL url) {
        synchronized (audioClipRefs) {
            ActivatorAppletAudioClipRef ref = (ActivatorAppletAudioClipRef) audioClipRefs.get(url);
            if (ref == null) {
                ref = new ActivatorAppletAudioClipRef(url);
                audioClipRefs.put(url, ref);
            }
            return (AudioClip) ref.get();
        }
    }

    public Applet getApplet(String name) {
        for (Enumeration e = appletViewers.elements(); e.hasMoreElements();) {
            AppletViewer viewer = (AppletViewer) e.nextElement();
            if (name.equals(viewer.getParameter("name"))) return viewer.getApplet();
        }
        return null;
    }

    public Enumeration getApplets() {
        Vector applets = new Vector();
        for (Enumeration e = appletViewers.elements(); e.hasMoreElements();) {
            Applet applet = ((AppletViewer) e.nextElement()).getApplet();
            if (applet != null) applets.addElement(applet);
        }
        return applets.elements();
    }

    public void setStream(String key, InputStream stream) {
        synchronized (streams) {
            if (stream == null) streams.remove(key);
            else streams.put(key, stream);
        }
    }

    public InputStream getStream(String key) {
        synchronized (streams) {
            return (InputStream) streams.get(key);
        }
    }

    public Iterator getStreamKeys() {
        synchronized (streams) {
            return new Vector(streams.keySet()).iterator();
        }
    }
}
