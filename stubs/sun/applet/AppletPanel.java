/*
 * Stands in for the JDK's removed sun.applet.AppletPanel: the panel that holds one applet and runs
 * its life cycle (load, init, start, stop, destroy, dispose) on a handler thread of its own, in the
 * order of the events sent to it. Shared by sun.applet.AppletViewer and the Java Plug-in's
 * sun.plugin.AppletViewer.
 */
package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Panel;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class AppletPanel extends Panel implements AppletStub, Runnable {
    public static final int APPLET_DISPOSE = 0;
    public static final int APPLET_LOAD = 1;
    public static final int APPLET_INIT = 2;
    public static final int APPLET_START = 3;
    public static final int APPLET_STOP = 4;
    public static final int APPLET_DESTROY = 5;
    public static final int APPLET_QUIT = 6;
    public static final int APPLET_ERROR = 7;

    private static final Hashtable classloaders = new Hashtable();

    protected int status = APPLET_DISPOSE;
    protected boolean doInit = true;
    protected Applet applet;
    protected AppletClassLoader loader;
    private Thread handler;
    private final Vector queue = new Vector();
    private final Vector listeners = new Vector();
    private Dimension appletSize;

    protected AppletPanel() {
        setLayout(new BorderLayout());
    }

    protected abstract String getCode();

    protected abstract String getJarFiles();

    /** Starts the handler thread that works off the events sent to this panel. */
    public void init() {
        if (handler != null) return;
        handler = new Thread(new ThreadGroup("applet-" + getCode()), this, "thread applet-" + getCode());
        handler.setDaemon(true);
        handler.start();
    }

    public Thread getAppletHandlerThread() {
        return handler;
    }

    public synchronized void sendEvent(int id) {
        queue.addElement(Integer.valueOf(id));
        notifyAll();
    }

    private synchronized int getNextEvent() throws InterruptedException {
        while (queue.isEmpty()) wait();
        Integer id = (Integer) queue.firstElement();
        queue.removeElementAt(0);
        return id.intValue();
    }

    public void addAppletListener(AppletListener l) {
        listeners.addElement(l);
    }

    public void removeAppletListener(AppletListener l) {
        listeners.removeElement(l);
    }

    public void run() {
        for (;;) {
            int id;
            try {
                id = getNextEvent();
            } catch (InterruptedException e) {
                if (status == APPLET_ERROR) return;
                continue;
            }
            try {
                if (!handle(id)) continue;
            } catch (Throwable t) {
                status = APPLET_ERROR;
                showAppletException(t);
            }
            // Each listener gets an AppletEvent with only this panel as its source, so it cannot
            // tell which event was handled; the JDK's AppletPanel also passed the event id and an
            // argument.
            Vector l = (Vector) listeners.clone();
            for (int i = 0; i < l.size(); i++)
                ((AppletListener) l.elementAt(i)).appletStateChanged(new AppletEvent(this));
            if (id == APPLET_QUIT) return;
        }
    }

    /** Handles one event; false where the applet is not in a state the event applies to. */
    private boolean handle(int id) throws Exception {
        switch (id) {
        case APPLET_LOAD:
            if (status != APPLET_DISPOSE) return false;
            status = APPLET_LOAD;
            showAppletStatus("loading " + getCode());
            loader = getClassLoader(getCodeBase(), getClassLoaderCacheKey());
            handler.setContextClassLoader(loader);
            loadJarFiles(loader);
            applet = createApplet(loader);
            if (applet == null) {
                status = APPLET_ERROR;
                return true;
            }
            applet.setStub(this);
            applet.setVisible(false);
            add("Center", applet);
            validate();
            showAppletStatus("loaded " + getCode());
            return true;
        case APPLET_INIT:
            if (status != APPLET_LOAD && status != APPLET_DESTROY) return false;
            applet.resize(getAppletSize());
            if (doInit) applet.init();
            doInit = true;
            status = APPLET_INIT;
            validate();
            showAppletStatus("initialized");
            return true;
        case APPLET_START:
            if (status != APPLET_INIT && status != APPLET_STOP) return false;
            applet.setVisible(true);
            applet.start();
            status = APPLET_START;
            validate();
            showAppletStatus("started");
            return true;
        case APPLET_STOP:
            if (status != APPLET_START) return false;
            applet.setVisible(false);
            applet.stop();
            status = APPLET_STOP;
            showAppletStatus("stopped");
            return true;
        case APPLET_DESTROY:
            if (status != APPLET_STOP && status != APPLET_INIT) return false;
            applet.destroy();
            status = APPLET_DESTROY;
            showAppletStatus("destroyed");
            return true;
        case APPLET_DISPOSE:
            if (status != APPLET_DESTROY && status != APPLET_LOAD) return false;
            remove(applet);
            applet = null;
            status = APPLET_DISPOSE;
            showAppletStatus("disposed");
            return true;
        default:
            return id == APPLET_QUIT;
        }
    }

    /** Applets with the same cache key (by default their codebase) share one class loader. */
    synchronized AppletClassLoader getClassLoader(URL codebase, String key) {
        AppletClassLoader c = (AppletClassLoader) classloaders.get(key);
        if (c == null) {
            c = createClassLoader(codebase);
            classloaders.put(key, c);
        }
        return c;
    }

    protected AppletClassLoader createClassLoader(URL codebase) {
        return new AppletClassLoader(codebase);
    }

    public String getClassLoaderCacheKey() {
        return String.valueOf(getCodeBase());
    }

    /** Adds the comma-separated archives of getJarFiles(), relative to the codebase. */
    protected void loadJarFiles(AppletClassLoader classloader) throws IOException, InterruptedException {
        String jars = getJarFiles();
        if (jars == null) return;
        StringTokenizer st = new StringTokenizer(jars, ",", false);
        while (st.hasMoreTokens()) {
            String jar = st.nextToken().trim();
            if (jar.length() > 0) classloader.addJar(new URL(getCodeBase(), jar));
        }
    }

    /** Loads and instantiates the class named by getCode(), "Name.class" or "pkg/Name" alike. */
    protected Applet createApplet(AppletClassLoader classLoader) throws ClassNotFoundException, IllegalAccessException, IOException, InstantiationException, InterruptedException {
        // Only a class name is taken here; the JDK's AppletPanel could also build the applet from
        // a serialized object named by the applet's object attribute.
        String code = getCode();
        if (code == null) throw new InstantiationException("no code for applet");
        code = code.trim();
        if (code.endsWith(".class")) code = code.substring(0, code.length() - 6);
        return (Applet) classLoader.loadClass(code.replace('/', '.')).newInstance();
    }

    /** Closes the class loader, so a load in progress fails rather than finishes. */
    protected void stopLoading() {
        try {
            if (loader != null) loader.close();
        } catch (IOException e) {
        }
    }

    public Applet getApplet() {
        return applet;
    }

    public boolean isActive() {
        return status == APPLET_START;
    }

    private Dimension getAppletSize() {
        if (appletSize == null)
            appletSize = new Dimension(toInt(getParameter("width")), toInt(getParameter("height")));
        return appletSize;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public Dimension getPreferredSize() {
        return new Dimension(getAppletSize());
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /** The applet asked for a new size: the panel takes it and its window is packed around it. */
    public void appletResize(int width, int height) {
        // In this stub the panel packs its own window; the JDK's AppletPanel instead sent an
        // APPLET_RESIZE event to its listeners and left resizing the window to the viewer.
        appletSize = new Dimension(width, height);
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                invalidate();
                Window w = javax.swing.SwingUtilities.getWindowAncestor(AppletPanel.this);
                if (w != null) w.pack();
            }
        });
    }

    protected void showAppletStatus(String msg) {
        AppletContext context = getAppletContext();
        if (context != null) context.showStatus(msg);
    }

    protected void showAppletLog(String msg) {
        System.out.println(msg);
    }

    protected void showAppletException(Throwable t) {
        t.printStackTrace();
        showAppletStatus("exception: " + t);
    }
}
