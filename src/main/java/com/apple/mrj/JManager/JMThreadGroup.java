package com.apple.mrj.JManager;

import com.apple.MacOS.WindowRef;

import sun.awt.macos.MDispatchable;
import sun.awt.macos.MEventDispatcher;

/**
 * Thread manager for thread group management.
 *
 */
class JMThreadGroup extends ThreadGroup implements MEventDispatcher
{
	MEventDispatcher itsDispatcher;
	
	/**
	 * getMainThreadGroup
	 *
	 * Return the root group/parent thread group of the current thread: the group whose
	 * parent is the top-level system thread group.
	 */
	final static ThreadGroup getMainThreadGroup() {
		// Walks up from the current group until the next step would reach the top. For system >
		// main > applet group, this returns main.
		ThreadGroup parent = Thread.currentThread().getThreadGroup();  // get thread group
		while ( (parent.getParent() != null) && (parent.getParent().getParent() != null) )  // find root group which is child of imaginary "system thread group"
			parent = parent.getParent();  // use parent because we don't want to add ourselves to the root thread group list
		return parent;
	}
	
	/**
	 * Create a daemon thread group under the main thread group, named after the dispatcher.
	 */
	JMThreadGroup(MEventDispatcher dispatcher)
	{
		// Created under the main group, not the caller's group, and named after the dispatcher.
		super(getMainThreadGroup(), dispatcher.toString());
		itsDispatcher = dispatcher;
		// A daemon group is destroyed automatically once its last thread ends.
		setDaemon(true);
	}
	
	void setDispatcher(MEventDispatcher dispatcher)
	{
		itsDispatcher = dispatcher;
	}

	MEventDispatcher getDispatcher()
	{
		return itsDispatcher;
	}
	
	public int getContext()
	{
		// Every dispatcher call is forwarded to itsDispatcher, which setDispatcher can replace at
		// any time.
		return itsDispatcher.getContext();
	}
	
	public void queueEvent(MDispatchable event)
	{
		itsDispatcher.queueEvent(event);
	}
	
	public void releaseID(int id)
	{
		itsDispatcher.releaseID(id);
	}
	
	public int allocMenuID(boolean fromEvent)
	{
		return itsDispatcher.allocMenuID(fromEvent);
	}
	
	/*
	 * Stop all threads in the group.  Stubborn threads won't stop,
	 * so try repeatedly.
	 */
	void removeAllThreads(Thread favorite)
	{
		int stoppedCount;
		do {
			stoppedCount = 0;
			// A fresh snapshot is taken on each pass, so threads started during a pass are caught
			// by the next one.
			Thread threads[] = new Thread[activeCount()];
			int numThreads = enumerate(threads, true);
			synchronized(this) {
				for (int i = 0; i < numThreads; i++) {
					// favorite is skipped so the calling thread can spare itself. The loop only
					// ends on a pass that stops nothing.
					if (threads[i] != favorite && threads[i].isAlive()) {
						threads[i].stop();
						stoppedCount++;
					}
				}
			}
		} while (stoppedCount != 0);
	}
	
    public void registerWindowRef( Object receiver, WindowRef windowRef )
    {
        System.out.println("registerWindowRef");
    }

	public boolean inModalDialog()
	{  
		return itsDispatcher.inModalDialog();
	}
	
	public void enterModalDialog()
	{
		itsDispatcher.enterModalDialog();
	}
	
	public void exitModalDialog()
	{
		itsDispatcher.exitModalDialog();
	}
}
