/*
 * Per-page registry that lets viewers at the same URL share one JMAppletClassLoader_IMPL and
 * records each viewer's thread group. getClassLoader creates or reuses the loader and wraps it
 * with the caller's group, flushThreadGroup removes a viewer's entry, and the getters return the
 * live tables.
 */
package com.apple.mrj.JManager;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

class JMAppletPageImpl extends JMReferenced implements JMAppletPage
{

	private Hashtable itsClassLoaders;
	private Hashtable itsGroups;

	JMAppletPageImpl (int pageRef)
	{
		super (pageRef);
		itsClassLoaders = new Hashtable ();
		itsGroups = new Hashtable ();
	}

	public void addContext (JMAWTContextImpl context) {
	}

	/**
	 * Reuse is decided by Hashtable lookup with URL keys. Each call returns a new ROOT wrapper,
	 * and registering the same viewer again replaces its group.
	 */
	public synchronized JMAppletClassLoader getClassLoader (URL url, JMAppletViewer_OLD viewer, ThreadGroup group)
	throws IOException {
		JMAppletClassLoader_IMPL cloader = (JMAppletClassLoader_IMPL)itsClassLoaders.get (url);
		if (cloader == null) {
			cloader = new JMAppletClassLoader_IMPL (url, this);
			itsClassLoaders.put (url, cloader);
		}
		itsGroups.put (viewer, group);
		return new JMAppletClassLoader_ROOT (cloader, group);
	}
	
	public synchronized void flushThreadGroup (JMAppletViewer_OLD viewer) {
		itsGroups.remove (viewer);
	}

	public Hashtable getPossibleClassLoaders () {
		return itsClassLoaders;
	}
	
	public Hashtable getPossibleGroups () {
		return itsGroups;
	}
	
	/**
	 * The result depends only on the calling thread, not on the loader passed in.
	 */
	public synchronized ThreadGroup getGroupForCurrentLoaderAndContext (JMAppletClassLoader cloader) {
		return Thread.currentThread ().getThreadGroup ();
	}

	/**
	 * Compares by identity or by string form, so no host lookup of the kind URL.equals can do
	 * takes place; a null first argument throws NullPointerException.
	 */
	static boolean fastEqualURL (Object of, Object og) {
		return (of == og || of.toString ().equals (og.toString ()));
	}
}
