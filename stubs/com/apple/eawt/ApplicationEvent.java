/*
 * Stands in for Apple's Mac OS X Java extension com.apple.eawt.ApplicationEvent: one application
 * menu or Finder request (About, Preferences, Quit, open or print a file), which its listener
 * marks handled.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
    private final String filename;
    private boolean handled;

    public ApplicationEvent(Object source) {
        this(source, null);
    }

    public ApplicationEvent(Object source, String filename) {
        super(source);
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
