/*
 * Serializes native stream use among connections to the same URL, through monitors shared in a
 * static table and reference counted per connection. A connection takes a monitor as connecting or
 * reading only when its state is closed, and closeState hands it back and wakes one waiter. Every
 * getInputStreamMonitor must be paired with a freeInputStreamMonitor; the table entry is removed
 * when the count reaches 0.
 */
package com.apple.mrj.protocol.www;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.Hashtable;

public class InputStreamMonitor {
    /**
     * The connection that currently holds the monitor, or null when it is closed.
     */
    private URLConnection myConnection = null; // Need so that we can possibly read data into byte[] buffer
    private int myRefCount = 0;
    private int myState = eClosed;
    
    private static final int eClosed = 0;
    private static final int eConnecting = 1;
    private static final int eReading = 2;
    
    /**
     * Keyed by URL, so every connection to the same URL shares one monitor.
     */
    private static Hashtable inputStreamMonitorTable = new Hashtable();

    public synchronized static InputStreamMonitor getInputStreamMonitor(URLConnection uc) {
        URL url = uc.getURL();
    
        InputStreamMonitor ism = (InputStreamMonitor) inputStreamMonitorTable.get(url);

        if (ism == null) {
            ism = new InputStreamMonitor();
            inputStreamMonitorTable.put(url, ism);
        }

        ism.incrementRefCount();

        return ism;
    }

    public synchronized static void freeInputStreamMonitor(URLConnection uc) {
        URL url = uc.getURL();
    
        InputStreamMonitor ism = (InputStreamMonitor) inputStreamMonitorTable.get(url);

        // Expects the monitor to exist, so it must follow a matching getInputStreamMonitor.
        if (ism.decrementRefCount() == 0) {
            inputStreamMonitorTable.remove(url);
        }
    }

    /* Instances are normally obtained through getInputStreamMonitor() */
    InputStreamMonitor() {}
    
    synchronized int getRefCount() {
        return(myRefCount);
    }
    
    synchronized int incrementRefCount() {
        return(++myRefCount);
    }

    synchronized int decrementRefCount() {
        return(--myRefCount);
    }

    private synchronized void acquireMonitor(URLConnection uc, int newState) throws IOException {
        // Before waiting, the stream of a connection that holds the monitor for reading is asked
        // to read into its buffer.
        if (myState == eReading) {
            URLInputStream uis = (URLInputStream) myConnection.getInputStream();
            uis.readIntoBuffer();
        }

        try {
            while (myState != eClosed) {
                // wait() releases this monitor's lock. The loop rechecks the state, because a
                // woken thread may find it taken again. An interrupt becomes an
                // InterruptedIOException.
                wait();
            }
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }

        myConnection = uc;
        myState = newState;
    }

    synchronized void readState(URLConnection uc) throws IOException {
        acquireMonitor(uc, eReading);
    }

    synchronized void connectState(URLConnection uc) throws IOException {
        acquireMonitor(uc, eConnecting);
    }

    synchronized void closeState() {
        // Has no effect if the monitor is already closed; otherwise it clears the holder and wakes
        // one waiting thread.
        if (myState != eClosed) {
             myConnection = null;
             myState = eClosed;
            notify();
        }
    }
    
}
