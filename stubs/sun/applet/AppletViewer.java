/*
 * Stands in for the JDK's removed sun.applet.AppletViewer: parse(URL, PrintStream, factory) reads
 * a page's <applet> tags and their <param>s and asks the factory for one viewer per applet; a
 * viewer is a frame that loads the applet class from its codebase and runs it (init, start) in an
 * AppletPanel, with a status line, until the frame is closed.
 */
package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletContext {
    /**
     * Only applet and param tags are matched, so an applet written as an object or embed tag
     * yields no viewer in this stub, whereas the JDK's appletviewer read all three tags.
     */
    private static final Pattern TAG = Pattern.compile("<(/?)(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE =
        Pattern.compile("([\\w-]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");
    private static final Vector viewers = new Vector();
    private static final Map streams = new HashMap();
    private static int x = 0, y = 0;

    final AppletViewerFactory factory;
    final PrintStream statusMsgStream;
    final ViewerPanel panel;
    final Label status = new Label();

    public AppletViewer(int x, int y, URL doc, Hashtable atts, PrintStream statusMsgStream, AppletViewerFactory factory) {
        super("Applet Viewer: " + atts.get("code"));
        this.factory = factory;
        this.statusMsgStream = statusMsgStream;
        panel = new ViewerPanel(doc, atts);
        // The factory's base menu bar is used as it comes; the JDK's viewer added its own Applet
        // menu to it (restart, reload, clone, close, quit and more), which this stub leaves out.
        setMenuBar(factory.getBaseMenuBar());
        add("Center", panel);
        add("South", status);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                appletClose();
            }
        });
        pack();
        setLocation(x, y);
        setVisible(true);
        viewers.addElement(this);
        panel.init();
        panel.sendEvent(AppletPanel.APPLET_LOAD);
        panel.sendEvent(AppletPanel.APPLET_INIT);
        panel.sendEvent(AppletPanel.APPLET_START);
    }

    /** Stops and disposes of the applet, closes the frame; a standalone viewer exits after the last. */
    void appletClose() {
        panel.sendEvent(AppletPanel.APPLET_STOP);
        panel.sendEvent(AppletPanel.APPLET_DESTROY);
        panel.sendEvent(AppletPanel.APPLET_DISPOSE);
        panel.sendEvent(AppletPanel.APPLET_QUIT);
        viewers.removeElement(this);
        dispose();
        if (factory.isStandalone() && viewers.isEmpty()) System.exit(0);
    }

    /** The panel holding the applet: its parameters are the tag's attributes and params. */
    static class ViewerPanel extends AppletPanel {
        final URL documentURL;
        final URL baseURL;
        final Hashtable atts;

        ViewerPanel(URL doc, Hashtable atts) {
            this.documentURL = doc;
            this.atts = atts;
            URL base = doc;
            String codebase = (String) atts.get("codebase");
            try {
                if (codebase != null) base = new URL(doc, codebase.endsWith("/") ? codebase : codebase + "/");
                else base = new URL(doc, ".");
            } catch (MalformedURLException e) {
            }
            baseURL = base;
        }

        public String getParameter(String name) {
            return (String) atts.get(name.toLowerCase());
        }

        public URL getDocumentBase() {
            return documentURL;
        }

        public URL getCodeBase() {
            return baseURL;
        }

        protected String getCode() {
            return getParameter("code");
        }

        protected String getJarFiles() {
            return getParameter("archive");
        }

        public AppletContext getAppletContext() {
            return (AppletContext) javax.swing.SwingUtilities.getWindowAncestor(this);
        }
    }

    /**
     * Reads the page at url and creates a viewer through the factory for each complete <applet>
     * tag with code, width and height; its <param name value> tags are added to its attributes.
     * Problems with the tags are reported on out.
     */
    public static void parse(URL url, PrintStream out, AppletViewerFactory factory) throws IOException {
        URLConnection connection = url.openConnection();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) page.write(buffer, 0, n);
        in.close();
        URL base = connection.getURL();

        Hashtable atts = null;
        Matcher tag = TAG.matcher(page.toString());
        while (tag.find()) {
            boolean closing = tag.group(1).length() > 0;
            boolean applet = tag.group(2).equalsIgnoreCase("applet");
            if (closing) {
                if (applet && atts != null) {
                    factory.createAppletViewer(x, y, base, atts);
                    x += 30;
                    y += 30;
                }
                atts = null;
            } else if (applet) {
                atts = scanAttributes(tag.group(3));
                String missing = atts.get("code") == null ? "code" : atts.get("width") == null ? "width"
                    : atts.get("height") == null ? "height" : null;
                if (missing != null) {
                    out.println("Warning: <applet> tag requires " + missing + " attribute.");
                    atts = null;
                }
            } else {
                Hashtable param = scanAttributes(tag.group(3));
                if (param.get("name") == null || param.get("value") == null)
                    out.println("Warning: <param name=... value=...> tag requires name and value attributes.");
                else if (atts == null)
                    out.println("Warning: <param> tag outside <applet> ... </applet>.");
                else
                    atts.put(((String) param.get("name")).toLowerCase(), param.get("value"));
            }
        }
    }

    /** Attribute names lower-cased; values quoted with " or ', or unquoted; a bare name is "". */
    static Hashtable scanAttributes(String text) {
        Hashtable atts = new Hashtable();
        Matcher m = ATTRIBUTE.matcher(text);
        while (m.find()) {
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            atts.put(m.group(1).toLowerCase(), value == null ? "" : value);
        }
        return atts;
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        for (Enumeration e = getApplets(); e.hasMoreElements();) {
            Applet a = (Applet) e.nextElement();
            if (name.equals(a.getParameter("name"))) return a;
        }
        return null;
    }

    public Enumeration getApplets() {
        Vector applets = new Vector();
        for (int i = 0; i < viewers.size(); i++) {
            Applet a = ((AppletViewer) viewers.elementAt(i)).panel.getApplet();
            if (a != null) applets.addElement(a);
        }
        return applets.elements();
    }

    public void showDocument(URL url) {
        showDocument(url, "_top");
    }

    public void showDocument(URL url, String target) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                Desktop.getDesktop().browse(url.toURI());
        } catch (Exception e) {
            statusMsgStream.println(e);
        }
    }

    public void showStatus(String msg) {
        status.setText(msg);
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
