/*
 * Peer for an AWT Button backed by a native control. Label changes become the control's title and
 * are redrawn when showing. A press of Enter on an enabled button flashes the control's highlight,
 * then posts the same action event that a finished mouse track posts through handleTrackResult.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.toolbox.EventRecord;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.peer.ButtonPeer;

class VButtonPeer extends VControlPeer implements ButtonPeer {
	private final Button fButton;
	
	protected VButtonPeer(Component target) {
		super(target, (short) 368);
		fButton = (Button) fComponent;
	}

	public void setLabel(String label) {
		setTitle(label);
		if (isShowing())
			update();
	}
	
	protected String getTitle() {
		synchronized(VToolkit.LOCK) {
			return fButton.getLabel();
		}
	}
	
	protected void handleKey(KeyEvent e) {
		if (isEnabled() && e.getID() == KeyEvent.KEY_PRESSED) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				sync();
				synchronized(VToolkit.LOCK) {
					if (fControl != null) {
						final GState state = setWindowPort();
						enableDrawing();
						
						// flash the button for half a double-click interval
						int ticks = (EventRecord.getDblTime()/2) + EventRecord.tickCount();
						fControl.hilite((short)1);
						// This busy-wait keeps VToolkit.LOCK for the whole flash, so other toolkit
						// calls block until it ends.
						while (EventRecord.tickCount() < ticks) {
							;
						}
						fControl.hilite((short)0);
						disableDrawing();
						state.restore();
						handleTrackResult(1, e.getModifiers());
					}
				}
			}
		}
	}
	
	protected void handleTrackResult(int newPart, int modifiers) {
		// newPart is ignored, and every track result posts the button's action command with the
		// given modifiers.
		postActionEvent(fButton.getActionCommand(), modifiers);
	}
}
