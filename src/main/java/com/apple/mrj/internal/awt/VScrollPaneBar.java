/*
 * Keeps a toolbox scroll bar control in step with an Adjustable in both directions: updateValues
 * copies the Adjustable's range, view size and value into the control, and mouse tracking through
 * trackControl turns clicks into new values that setValue gives first to the Adjustable and then
 * to the control. The control exists only after initialize, so the bounds may be set first, but
 * the other methods that use fControl need initialize to have run. Every toolbox call is made
 * while holding CarbonLock.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.WindowPtrOpaque;
import com.apple.mrj.macos.toolbox.ControlRef;

import java.awt.AWTError;
import java.awt.Adjustable;
import java.awt.event.MouseEvent;

/**
 * One scroll bar of a scroll pane (a VScrollContainer or VScrollPanePeer): a toolbox scroll bar
 * control in the pane's window, in the pane's coordinates, showing and changing the value of an
 * Adjustable.
 */
class VScrollPaneBar {

	private final VComponentPeer	fContainer;
	private final Adjustable		fAdjustable;
	private ControlRef				fControl;
	private ScrollbarTracker		fTracker;
	/**
	 * Holds the bounds given before the control exists; initialize passes them to NewControl.
	 */
	private final RectStruct		fBounds = new RectStruct();

	VScrollPaneBar(VComponentPeer container, Adjustable adjustable) {
		fContainer = container;
		fAdjustable = adjustable;
	}

	/** Makes the control, at the bounds set so far. */
	void initialize(boolean visible) {
		byte[] title = {0};
		try {
			CarbonLock.acquire();
			WindowPtrOpaque win = fContainer.getMacWindow();
			if (win == null)
				throw new AWTError("No Mac window for scroll bar");
			// The control starts hidden with value, minimum and maximum 0; updateValues below sets
			// the real values before show can make it visible.
			int handle = ControlFunctions.NewControl(win, fBounds, title, false, (short) 0, (short) 0, (short) 0,
					ControlDefinitionConstants.kControlScrollBarLiveProc, 0);
			if (handle == 0)
				throw new OutOfMemoryError("Couldn't instantiate a Mac control");
			fControl = new ControlRef(handle);
		} finally {
			CarbonLock.release();
		}
		fTracker = new ScrollbarTracker(fContainer, fControl) {
			// Turns a tracked part into a new value. For example, with value 40 and unit increment
			// 10, the up button gives 30, and setValue lets the Adjustable clamp it. For the thumb
			// the control's own value is read; any other part changes nothing.
			protected void action(short part) {
				int value = getValue();
				switch (part) {
					case kControlUpButtonPart:   value -= getUnitIncrement(); break;
					case kControlDownButtonPart: value += getUnitIncrement(); break;
					case kControlPageUpPart:     value -= getBlockIncrement(); break;
					case kControlPageDownPart:   value += getBlockIncrement(); break;
					case kControlIndicatorPart:
						synchronized (VToolkit.LOCK) {
							value = fControl.get32BitValue();
						}
						break;
					default:
						return;
				}
				setValue(value);
			}
		};
		updateValues();
		if (visible)
			show();
	}

	void setBounds(int x, int y, int width, int height) {
		fBounds.setLeft((short) x);
		fBounds.setTop((short) y);
		// Right and bottom are derived as x + width and y + height, and every coordinate is cut to
		// a short.
		fBounds.setRight((short) (x + width));
		fBounds.setBottom((short) (y + height));
		// Before initialize only fBounds changes, and the control is later made at these bounds.
		if (fControl != null) {
			try {
				CarbonLock.acquire();
				fControl.move((short) x, (short) y);
				fControl.size((short) width, (short) height);
			} finally {
				CarbonLock.release();
			}
		}
	}

	void show() {
		setVisibility(true);
	}

	void hide() {
		setVisibility(false);
	}

	private void setVisibility(boolean visible) {
		try {
			CarbonLock.acquire();
			fControl.setVisibility(visible, false);
		} finally {
			CarbonLock.release();
		}
	}

	boolean isActive() {
		return fControl.isActive();
	}

	void activate() {
		fControl.activate();
	}

	void deactivate() {
		fControl.deactivate();
	}

	void updateControlEnable(boolean enable) {
		try {
			CarbonLock.acquire();
			// Comparing with the current state first means an unchanged state makes no toolbox
			// call.
			if (enable != isActive()) {
				if (enable)
					activate();
				else
					deactivate();
			}
		} finally {
			CarbonLock.release();
		}
	}

	/** Sets the control's range, view size and value from the Adjustable. */
	void updateValues() {
		try {
			CarbonLock.acquire();
			fControl.setViewSize(fAdjustable.getVisibleAmount());
			fControl.set32BitMinimum(fAdjustable.getMinimum());
			// The value marks the start of the visible part, so its highest value is the maximum
			// less the visible amount: a minimum of 0, a maximum of 100 and a visible amount of 20
			// give the control a range of 0 to 80.
			fControl.set32BitMaximum(fAdjustable.getMaximum() - fAdjustable.getVisibleAmount());
			fControl.set32BitValue(fAdjustable.getValue());
		} finally {
			CarbonLock.release();
		}
	}

	void doPaint() {
		try {
			CarbonLock.acquire();
			fContainer.setPort(17);	// the pane's port with its clip, as for its other drawing
			fControl.drawInCurrentPort();
		} finally {
			CarbonLock.release();
		}
	}

	short trackControl(MouseEvent e) {
		return fTracker.trackControl(e);
	}

	/** Moves the Adjustable, which keeps the value within its range, and then the control. */
	void setValue(int value) {
		fAdjustable.setValue(value);
		try {
			CarbonLock.acquire();
			fControl.set32BitValue(fAdjustable.getValue());
		} finally {
			CarbonLock.release();
		}
	}

	/** The Adjustable's increments or range changed. */
	void setValue(Adjustable adjustable) {
		// Both of these overloads ignore their arguments and copy everything again from
		// fAdjustable.
		updateValues();
	}

	/** The Adjustable's value changed by delta. */
	void setValue(Adjustable adjustable, int delta) {
		updateValues();
	}

	int getValue() {
		return fAdjustable.getValue();
	}

	int getMinimum() {
		return fAdjustable.getMinimum();
	}

	int getMaximum() {
		return fAdjustable.getMaximum();
	}

	int getUnitIncrement() {
		return fAdjustable.getUnitIncrement();
	}

	int getBlockIncrement() {
		return fAdjustable.getBlockIncrement();
	}

	void dispose() {
		if (fControl != null) {
			try {
				CarbonLock.acquire();
				fControl.dispose();
			} finally {
				CarbonLock.release();
			}
			// With fControl null, a second dispose does nothing, and setBounds then only updates
			// fBounds.
			fControl = null;
		}
	}
}
