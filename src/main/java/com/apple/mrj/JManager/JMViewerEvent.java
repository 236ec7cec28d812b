package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

/**
 * Viewer event for a single viewer.  Permits JMAppletViewer_OLD.setState() to
 * be invoked on the AWT thread.
 *
 */
class JMViewerEvent extends MDispatchable
{
	JMAppletViewer_OLD itsViewer;
	int itsNewState;
	
	JMViewerEvent(JMAppletViewer_OLD viewer, int newState)
	{
		// The new state is captured now and applied later, when post runs on the event thread.
		itsViewer = viewer;
		itsNewState = newState;
	}
	
	public void post()
	{
		// Runs on the dispatching thread, not on the thread that created the event.
		itsViewer.setState(itsNewState);
	}
}
