/*
 * Stands in for Apple's Mac OS X Java extension com.apple.eawt.Application, the application menu
 * (About, Preferences, Quit) and Finder requests of the Mac OS X host. Here it hands on to
 * java.awt.Desktop's handlers where the desktop has them; each request goes to every listener
 * added. Where the desktop has no such menu (Linux), nothing sends these requests.
 */
package com.apple.eawt;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.PrintFilesEvent;
import java.awt.desktop.PrintFilesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

public class Application {
    private static final Vector listeners = new Vector();
    private static boolean installed;

    public Application() {
        install();
    }

    public void addApplicationListener(ApplicationAdapter listener) {
        listeners.addElement(listener);
    }

    public void setEnabledPreferencesMenu(boolean enable) {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_PREFERENCES))
            Desktop.getDesktop().setPreferencesHandler(enable ? new Handlers() : null);
    }

    private static synchronized void install() {
        if (installed || !Desktop.isDesktopSupported()) return;
        installed = true;
        Desktop d = Desktop.getDesktop();
        Handlers h = new Handlers();
        if (d.isSupported(Desktop.Action.APP_ABOUT)) d.setAboutHandler(h);
        if (d.isSupported(Desktop.Action.APP_QUIT_HANDLER)) d.setQuitHandler(h);
        if (d.isSupported(Desktop.Action.APP_OPEN_FILE)) d.setOpenFileHandler(h);
        if (d.isSupported(Desktop.Action.APP_PRINT_FILE)) d.setPrintFileHandler(h);
    }

    /** Sends one request to every listener; true when one of them marked it handled. */
    static boolean dispatch(int kind, String filename) {
        ApplicationEvent e = new ApplicationEvent(Application.class, filename);
        Vector l = (Vector) listeners.clone();
        for (int i = 0; i < l.size(); i++) {
            ApplicationAdapter a = (ApplicationAdapter) l.elementAt(i);
            switch (kind) {
            case 0: a.handleAbout(e); break;
            case 1: a.handlePreferences(e); break;
            case 2: a.handleQuit(e); break;
            case 3: a.handleOpenFile(e); break;
            default: a.handlePrintFile(e); break;
            }
        }
        return e.isHandled();
    }

    static class Handlers implements AboutHandler, PreferencesHandler, QuitHandler, OpenFilesHandler, PrintFilesHandler {
        public void handleAbout(AboutEvent e) {
            dispatch(0, null);
        }

        public void handlePreferences(PreferencesEvent e) {
            dispatch(1, null);
        }

        public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
            if (dispatch(2, null)) response.performQuit();
            else response.cancelQuit();
        }

        public void openFiles(OpenFilesEvent e) {
            for (Iterator i = e.getFiles().iterator(); i.hasNext();) dispatch(3, ((File) i.next()).getPath());
        }

        public void printFiles(PrintFilesEvent e) {
            for (Iterator i = e.getFiles().iterator(); i.hasNext();) dispatch(4, ((File) i.next()).getPath());
        }
    }
}
