/*
 * Shows or hides the frame's AWT component when run, then notifies any thread waiting on this
 * object, as handleShowFrame expects.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.MDispatchable;

import java.awt.Component;

final class ShowHideDispatchable extends MDispatchable {
	private final boolean showFrame;
	private final ViewFrame frame;
	public void post() {
		try {
			VComponentPeer peer = frame.fPeer;
      		if (peer != null) {
      			Component comp = peer.getComponent();
           		if (showFrame)
           			comp.show();
         		else
            			comp.hide();
      		}
    		} finally {
    			// The notify is in finally, so a waiter is released even if show or hide throws.
    			synchronized (this) { 
    				this.notify();
    			}
    		}
	}
	
	ShowHideDispatchable(boolean showFrame, ViewFrame frame) {
		this.showFrame = showFrame;
		this.frame = frame;
	}
}
