/*
 * Backs an AWT Checkbox with a native control whose kind procID picks from whether the box has a
 * CheckboxGroup. Changing the group disposes the control and creates one of the other kind. The
 * control value is 1 for checked and 0 for unchecked. After a click, handleTrackResult updates the
 * Checkbox and posts an ITEM_STATE_CHANGED event.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.peer.CheckboxPeer;

/**
 * A control peer that implements <code>Checkbox</code>. The control kind
 * depends on whether the checkbox belongs to a <code>CheckboxGroup</code>.
 */

public class VCheckboxPeer extends VControlPeer implements CheckboxPeer {
	private final Checkbox fCheckbox;
	CheckboxGroup fGroup;
	
	protected VCheckboxPeer(Component parent) {
		super(parent, procID(((Checkbox) parent).getCheckboxGroup()));
		fCheckbox = (Checkbox) fComponent;
		fGroup = fCheckbox.getCheckboxGroup();
	}
	
	static short procID(CheckboxGroup group) {
		// 369 for a box without a group, 370 for one in a group.
		return (group == null) ? (short) 369 : (short) 370;
	}
	
	public void setState(boolean state) {
		try {
			CarbonLock.acquire();
			if (fControl != null)
				fControl.setValue((short) (state ? 1 : 0));
		} finally {
			CarbonLock.release();
		}
		if (isShowing())
			update();
	}
	
	public void setCheckboxGroup(CheckboxGroup group) {
		// The control is rebuilt only when the group really changes, but the Checkbox's state is
		// reapplied either way.
		if (fGroup != group) {
			disposeControl();
			fProcID = procID(group);
			fGroup = group;
			fControl = null;
			createControl();
		}
		setState(fCheckbox.getState());
	}
	
	protected short getInitialValue() {
		return fCheckbox.getState() ? (short) 1 : (short) 0;
	}

	String getLabel() {
		return fCheckbox.getLabel();
	}
	
	public void setLabel(String text) {
		setTitle(text);
		if (isShowing())
			update();
	}
	
	protected String getTitle() {
		return fCheckbox.getLabel();
	}
	
	protected void doPaint(boolean drawChildren) {
		doPaint(drawChildren, true);
	}
	
	protected void handleTrackResult(int thePart, int mods) {
		short value = 0;
		boolean gotValue = false;
		try {
			CarbonLock.acquire();
			if (fControl != null) {
				value = fControl.getValue();
				gotValue = true;
			}
		} finally {
			CarbonLock.release();
		}
		if (gotValue) {
			boolean state = true;
			// A box in a group always becomes selected on a click; an ungrouped box becomes
			// checked only when the value read after tracking is 0.
			if (fGroup == null)
				state = (value == 0);
			fCheckbox.setState(state);
			postEventForComponent(new ItemEvent(fCheckbox, ItemEvent.ITEM_STATE_CHANGED,
												getLabel(),
												state ? ItemEvent.SELECTED :
												ItemEvent.DESELECTED));
		}
	}
}
