/*
 * Stands in for Apple's Mac OS X Java extension com.apple.eawt.ApplicationAdapter: the listener of
 * an Application, each request ignored until a subclass overrides it.
 */
package com.apple.eawt;

public class ApplicationAdapter {
    public void handleAbout(ApplicationEvent e) {
    }

    public void handleOpenFile(ApplicationEvent e) {
    }

    public void handlePreferences(ApplicationEvent e) {
    }

    public void handlePrintFile(ApplicationEvent e) {
    }

    public void handleQuit(ApplicationEvent e) {
    }
}
