package com.apple.mrj.JManager;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

/**
 * Page context shared by the applets of one page.
 */

public interface JMAppletPage
{
    /**
     * Get a Hashtable of Class Loaders with (URL, JMAppletClassLoader
     * pairs) with one element for each URL the page has to
     * offer.
     * @see Hashtable
     * @see JMAppletClassLoader
     */
    Hashtable getPossibleClassLoaders ();
    
    /**
     * Add the given context to the Page
     */
    void addContext (JMAWTContextImpl context);
    
    /**
     * Get a JMAppletClassLoader which correspondes to this JMAppletViewer using
     * this page context at the given URL.
     */
    JMAppletClassLoader getClassLoader (URL url, JMAppletViewer_OLD viewer, ThreadGroup group)
    throws IOException;

    /**
     * Remove the viewer from the page and free its threadgroup
     */
    void flushThreadGroup (JMAppletViewer_OLD viewer);

    /**
     * Get a Hashtable of ThreadGroups with (JMAppletViewer, ThreadGroup
     * pairs) with one element for each currently loaded applet in this page.
     * For each element in getPossibleClassLoaders() there may be one or
     * more in the Hashtable from getPossibleGroups().
     */
    Hashtable getPossibleGroups ();

    /**
     * For the current running thread, return the ThreadGroup for the viewer
     * currently running.
     */
    ThreadGroup getGroupForCurrentLoaderAndContext (JMAppletClassLoader loader);
}
