/*
 * Implements the same page contract as JMAppletPageImpl, but its tables are static, so every
 * instance shares loaders and viewer groups across pages. getClassLoader creates or reuses the
 * loader for a URL under the loader table's lock. flushThreadGroup removes a viewer under the
 * group table's lock. getGroupForCurrentLoaderAndContext searches both tables to map a loader back
 * to a viewer's thread group.
 */
package com.apple.mrj.JManager;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

class JMAppletPageImpl_ForJManager1 extends JMReferenced implements JMAppletPage
{

	/**
	 * Static, so every page instance sees and changes the same URL-to-loader and viewer-to-group
	 * entries.
	 */
	private static Hashtable theClassLoaders = new Hashtable ();
	private static Hashtable theGroups = new Hashtable ();

	JMAppletPageImpl_ForJManager1 (int pageRef)
	{
		super (pageRef);
	}

	public void addContext (JMAWTContextImpl context) {
	}

	public JMAppletClassLoader getClassLoader (URL url, JMAppletViewer_OLD viewer, ThreadGroup group)
	throws IOException {
		JMAppletClassLoader_IMPL cloader = null;
		// The group table is written while holding the loader table's lock, whereas
		// flushThreadGroup locks the group table itself.
		synchronized (theClassLoaders) {
			cloader = (JMAppletClassLoader_IMPL)theClassLoaders.get (url);
			if (cloader == null) {
				cloader = new JMAppletClassLoader_IMPL (url, this);
				theClassLoaders.put (url, cloader);
			}
			theGroups.put(viewer, group);
			return new JMAppletClassLoader_ROOT (cloader, group);
		}
	}
	
	public void flushThreadGroup (JMAppletViewer_OLD viewer) {
		synchronized (theGroups) {
			theGroups.remove (viewer);
		}
	}

	public Hashtable getPossibleClassLoaders () {
		return theClassLoaders;
	}
	
	public Hashtable getPossibleGroups () {
		return theGroups;
	}
	
	/**
	  cycle through list of viewers to find the one for this cloader,
	  that is if that cloader is paired with a thread corresponding
	  to one of those viewers. else null
	 */
	public synchronized ThreadGroup getGroupForCurrentLoaderAndContext (JMAppletClassLoader cloader) {
		
		// Outer loop: URLs whose stored loader equals cloader. Inner loop: viewers whose code base
		// has the same string form as that URL. The first such group with a dispatcher is
		// returned.
		Enumeration klen = theClassLoaders.keys ();
		JMThreadGroup g;
		Object k, v, viewerKey;
		
		while (klen.hasMoreElements ()) {
			k = klen.nextElement ();
			v = theClassLoaders.get (k);
			if (v != null && cloader.equals (v)) {
				Enumeration vlen = theGroups.keys ();
				while (vlen.hasMoreElements ()) {
					viewerKey = vlen.nextElement ();
					if (viewerKey != null && 
						JMAppletPageImpl.fastEqualURL (((JMAppletViewer_OLD)viewerKey).getCodeBase (), k)) {
						// The cast assumes every registered group is a JMThreadGroup; any other
						// type throws ClassCastException.
						g = (JMThreadGroup)theGroups.get (viewerKey);
						// A group without a dispatcher is passed over, and the search moves on to
						// the next viewer.
						if (g.getDispatcher () == null) continue;
						return g;
					}
				}
			}
		}
		return null;
	}

}
