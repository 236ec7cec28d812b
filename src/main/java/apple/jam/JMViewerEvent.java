/*
 * Captures a viewer and its new state when built, so that a later post call passes exactly that
 * state to setState.
 */
package apple.jam;

import sun.awt.macos.MDispatchable;

/**
 * Runs JMAppletViewer.setState on the viewer's dispatcher thread.
 */
class JMViewerEvent extends MDispatchable {
	JMAppletViewer itsViewer;
	int itsNewState;

	JMViewerEvent(JMAppletViewer viewer, int newState) {
		itsViewer = viewer;
		itsNewState = newState;
	}

	public void post() {
		itsViewer.setState(itsNewState);
	}
}
