/*
 * Peer for an AWT Checkbox backed by a native control whose kind depends on whether the checkbox
 * has a CheckboxGroup. Changes to state and label are written to the control and redrawn when
 * showing. A finished mouse track updates the Checkbox state and posts an ItemEvent.
 */
package com.apple.mrj.internal.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.peer.CheckboxPeer;

public class VCheckboxPeer extends VControlPeer implements CheckboxPeer {

	private final Checkbox fCheckbox;
	CheckboxGroup fGroup;

	protected VCheckboxPeer(Component target) {
		// The proc ID must be known before super() runs, so it is computed from the target
		// directly rather than from fCheckbox.
		super(target, procID(((Checkbox) target).getCheckboxGroup()));
		fCheckbox = (Checkbox) fComponent;
		fGroup = fCheckbox.getCheckboxGroup();
	}

	static short procID(CheckboxGroup group) {
		if (group == null)
			return (short) 369;
		else
			return (short) 370;
	}

	public void setState(boolean state) {
		synchronized(VToolkit.LOCK) {
			if (fControl != null)
				fControl.setValue((short)(state ? 1 : 0));
		}
		if (isShowing())
			update();
	}

	public void setCheckboxGroup(CheckboxGroup group) {
		// Joining, leaving or changing a group rebuilds the native control with the matching proc
		// ID. In every case the Checkbox's current state is written back afterwards.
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
		return (short) (fCheckbox.getState() ? 1 : 0);
	}

	String getLabel() {
		return fCheckbox.getLabel();
	}

	public void setLabel(String label) {
		setTitle(label);
		if (isShowing())
			update();
	}

	protected String getTitle() {
		return fCheckbox.getLabel();
	}

	protected void doPaint(boolean control) {
		doPaint(control, true);
	}

	protected void handleTrackResult(int newPart, int modifiers) {

		synchronized(VToolkit.LOCK) {
			if (fControl != null) {
				short value = fControl.getValue();
				// a radio button always becomes selected; a checkbox toggles
				boolean state = true;
				// Without a group the control value read here decides the result: 0 gives true,
				// any other value false.
				if (fGroup == null)
					state = value == 0;
				fCheckbox.setState(state);
				postEventForComponent(new ItemEvent(fCheckbox, ItemEvent.ITEM_STATE_CHANGED, getLabel(), state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
			}
		}
	}

}
