/*
 * Thread group, nested in a context's group, that owns one dispatcher thread. Events pass through
 * to that thread until stopDispatcher drops it; after that, queueEvent does nothing.
 */
package apple.jam;

import sun.awt.macos.MDispatchable;

/************************************************************************************************************************
*	thread group owning the event dispatcher thread of an applet viewer
*************************************************************************************************************************/
 
class AVDispatcher extends ThreadGroup 
{
	AVDispatcherThread itsThread;

	AVDispatcher(JMAWTContext pContext, JMAppletViewer pViewer) 
	{
		super(pContext.getThreadGroup(), "AVGrp-"+pContext.getName());

		// Caps threads in this group one step below the maximum priority, so at 9.
		setMaxPriority(Thread.MAX_PRIORITY-1);

		itsThread = new AVDispatcherThread(this);

	}

	synchronized void stopDispatcher() 
	{
		if (itsThread != null) 
		{
			itsThread.stopDispatcher();
			itsThread = null;
		}
	}

	synchronized void queueEvent(MDispatchable pEvent) 
	{
		if (itsThread != null) 
			itsThread.queueEvent(pEvent);
	}
}
