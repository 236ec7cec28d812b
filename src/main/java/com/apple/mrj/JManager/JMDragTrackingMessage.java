package com.apple.mrj.JManager;

/**
 * A Drag Manager tracking message (enter handler, enter window, in window, leave window, leave
 * handler).
 */
public class JMDragTrackingMessage {
	int itsMessage;

	public JMDragTrackingMessage(int message) {
		itsMessage = message;
	}

	public int toInt() {
		return itsMessage;
	}
}
