/*
 * Peer for an AWT Scrollbar drawn with a native scroll bar control (kControlScrollBarLiveProc).
 * Bounds are clamped to a fixed thickness, fMaxThickness, and to a minimum length. setValues maps
 * the AWT range onto the control and takes the visible amount off the maximum. A mouse press posts
 * MOUSE_PRESSED and then tracks through the inner Tracker. Tracker.action turns a part code into a
 * stepped, clamped value and posts AdjustmentEvents. fIsScrolling is raised while tracking so that
 * setValue calls arriving meanwhile are ignored.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;
import com.apple.mrj.macos.toolbox.ControlRef16Bit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.peer.ScrollbarPeer;

public class VScrollbarPeer extends VControlPeer implements ScrollbarPeer, ControlConstants {
	public VScrollbarPeer(java.awt.Scrollbar target) {
		super(target, ControlDefinitionConstants.kControlScrollBarLiveProc);
		fScrollbar = target;
	}

	protected synchronized void initialize() {
		setLineIncrement(fScrollbar.getLineIncrement());
		setPageIncrement(fScrollbar.getPageIncrement());
		// fIsHorizontal is set only here, so setBounds and the size methods treat the bar as
		// vertical until initialize has run. Worked case: a horizontal bar with bounds 10 by 0
		// gets height 16, then width 16 + 16 = 32.
		fIsHorizontal = (fScrollbar.getOrientation() == Scrollbar.HORIZONTAL);

		if (fIsHorizontal) {
			if (fBounds.height == 0)
				fBounds.height = fMaxThickness;
			else if (fBounds.height > fMaxThickness)
				fBounds.height = fMaxThickness;
		} else {
			if (fBounds.width == 0)
				fBounds.width = fMaxThickness;
			else if (fBounds.width > fMaxThickness)
				fBounds.width = fMaxThickness;
		}

		if (fIsHorizontal) {
			if (fBounds.width <= fBounds.height)
				fBounds.width = fBounds.height + fMaxThickness;
		} else {
			if (fBounds.height <= fBounds.width)
				fBounds.height = fBounds.width + fMaxThickness;
		}

		super.initialize();
	}

	protected void createControl() {
		super.createControl();

		// Below appearance version 0x110 the control is wrapped in ControlRef16Bit. The Tracker is
		// created last because its constructor captures fControl, so it receives the wrapped
		// reference.
		if (VToolkit.getAppearanceVersion() < 0x110)
			super.fControl = new ControlRef16Bit(super.fControl, true);

		setValues(fScrollbar.getValue(), fScrollbar.getVisible(),
			fScrollbar.getMinimum(), fScrollbar.getMaximum());
		fTracker = new Tracker();
	}

	protected short getMaxValue() {
		return 0;
	}

	protected short getInitialValue() {
		return 0;
	}

	protected String getTitle() {
		return "";
	}

	/**
	 * fMax is the highest thumb value, which is the maximum less the visible amount: min 0, max
	 * 100 and visible 10 give a range of 0 to 90. If the native control does not exist yet,
	 * nothing is stored, fMin and fMax included.
	 */
	public void setValues(int value, int visible, int min, int max) {
		synchronized (VToolkit.LOCK) {
			if (super.fControl != null) {
				fMin = min;
				fMax = max - visible;
				super.fControl.setViewSize(visible);
				super.fControl.set32BitMaximum(fMax);
				super.fControl.set32BitMinimum(fMin);
				setValue(value);
			}
		}
	}

	/**
	 * This does not check fIsScrolling, so Tracker.action can move the thumb during a drag. The
	 * repaint happens after the lock is released.
	 */
	private void _setValue(int value) {
		synchronized (VToolkit.LOCK) {
			if (super.fControl != null)
				super.fControl.set32BitValue(value);
		}

		repaint();
	}

	public void setValue(int value) {
		// do not set value if we are scrolling due to mousePress
		if (!fIsScrolling) {
			_setValue(value);
		}
	}

	public int getValue() {
		synchronized (VToolkit.LOCK) {
			// Reads 0 while the control does not exist.
			if (super.fControl == null)
				return 0;

			return super.fControl.get32BitValue();
		}
	}

	/**
	 * The increments are only stored here; Tracker.action applies them on arrow and page clicks.
	 */
	public void setLineIncrement(int linc) {
		fLineIncrement = linc;
	}

	public void setPageIncrement(int pinc) {
		fPageIncrement = pinc;
	}

	/**
	 * Unlike initialize, this raises the long side to kMinLongDimension (32) instead of past the
	 * short side. A vertical bar asked for 40 by 10 becomes 16 by 32.
	 */
	public synchronized void setBounds(int x, int y, int width, int height) {
		if (fIsHorizontal) {
			if (height == 0)
				height = fMaxThickness;
			else if (height > fMaxThickness)
				height = fMaxThickness;

			if (width < kMinLongDimension)
				width = kMinLongDimension;
		} else {
			if (width == 0)
				width = fMaxThickness;
			else if (width > fMaxThickness)
				width = fMaxThickness;

			if (height < kMinLongDimension)
				height = kMinLongDimension;
		}

		super.setBounds(x, y, width, height);
	}

	public Dimension getMinimumSize() {
		if (fIsHorizontal)
			return new Dimension(kMinLongDimension, fMaxThickness);
		else
			return new Dimension(fMaxThickness, kMinLongDimension);
	}

	public Dimension getPreferredSize() {
		// Only the long side of the superclass size is kept; the thickness is fixed.
		Dimension d = super.getPreferredSize();

		if (fIsHorizontal)
			return new Dimension(d.width, fMaxThickness);
		else
			return new Dimension(fMaxThickness, d.height);
	}

	public void setFont(Font f) {
	}

	String getLabel() {
		return "";
	}

	protected void doPaint(boolean paintKids) {
		doPaint(false, false);
	}

	void handleMouse(Point mouse, short modifiers, long when) {
		long	eventTimeStamp = when;		
		
		// calc the mouse position for the later MouseClicked event
		int xPos = mouse.x;
		int yPos = mouse.y;
		
		int javaModifiers = MacKeyboard.mac2awtModifiers(modifiers);

		// Control-clicks skip tracking and go to the superclass's mouse handling.
		if ((javaModifiers & MouseEvent.CTRL_MASK) != 0) {
			super.handleMouse(mouse, modifiers, when);
			return;
		}
		// The press event has click count 1 and is posted before tracking starts.
		MouseEvent mouseEvent = new MouseEvent(fComponent,
											   MouseEvent.MOUSE_PRESSED,
											   when,
											   javaModifiers,
											   mouse.x,
											   mouse.y,
											   1,
											   false
											   );			
		postEventForComponent(mouseEvent);			

		// After tracking, endHandleMouse gets the press position captured at the top, with click
		// count 1.
		trackControl0(mouseEvent);

		// Fire- Mouse Listeners
		endHandleMouse(javaModifiers, 1, eventTimeStamp, xPos, yPos);
	}

	protected void trackControl(MouseEvent evt) {
		;	// not implemented (use trackControl0 instead)
	}

	protected void trackControl0(MouseEvent evt) {
		// fIsScrolling stays true for the whole trackControl call. Only tracking that ends on the
		// thumb part goes on to handleTrackResult.
		fIsScrolling = true;
		short partCode = fTracker.trackControl(evt);
		fIsScrolling = false;
		
		if (partCode == kControlIndicatorPart)
			handleTrackResult(partCode, evt.getModifiers());		
	}

	/**
	 * Copies the control value to the AWT Scrollbar and posts one closing ADJUSTMENT_LAST event of
	 * type TRACK after a thumb drag.
	 */
	protected void handleTrackResult(int code, int modifiers) {
		int value = getValue();

		fScrollbar.setValue(value);

		postEventForComponent(new AdjustmentEvent(fScrollbar,
			AdjustmentEvent.ADJUSTMENT_LAST,
			AdjustmentEvent.TRACK, getValue()));
	}

	// -----------------------------------------------------------------------
	//	 data
	// -----------------------------------------------------------------------
	private final Scrollbar	fScrollbar;
	/**
	 * True only while trackControl0 is tracking; setValue ignores values during that time.
	 */
	private boolean fIsScrolling = false;

	protected int fLineIncrement = 1;
	protected int fPageIncrement = 1;
	/**
	 * Set by setValues; Tracker.action clamps stepped values to this range.
	 */
	protected int fMin, fMax;

	protected Tracker fTracker;
	protected boolean fIsHorizontal;

	/**
	 * Thickness used for the short side in initialize, setBounds and the size methods.
	 */
	protected int fMaxThickness = kScrollbarWidth;
	public static final short kScrollbarWidth = 16;
	public static final int kMinLongDimension = 32;

	// -----------------------------------------------------------------------
	//	 helper classes
	// -----------------------------------------------------------------------
	class Tracker extends ScrollbarTracker {
		Tracker() {
			super(VScrollbarPeer.this, VScrollbarPeer.this.fControl);
		}

		protected void action(short code) {
			int value;
			int type = 0;
			int oldValue;

			// Thumb drags post VALUE_CHANGED events of type TRACK with the control's current
			// value; arrow and page parts step the value instead.
			if (code == kControlIndicatorPart) {
				value = getValue();
				fScrollbar.setValue(value);
				postEventForComponent(new AdjustmentEvent(fScrollbar,
					AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
					AdjustmentEvent.TRACK, value));
			} else {
				oldValue = value = getValue();
				// type stays 0 for kNoPart and any other part. No AdjustmentEvent type constant is
				// 0, so the call ends with no change.
				if (code != kNoPart)
					switch (code) {
					case kControlUpButtonPart:
						value -= fLineIncrement;
						type = AdjustmentEvent.UNIT_DECREMENT;
						break;
					case kControlDownButtonPart:
						value += fLineIncrement;
						type = AdjustmentEvent.UNIT_INCREMENT;
						break;
					case kControlPageUpPart:
						value -= fPageIncrement;
						type = AdjustmentEvent.BLOCK_DECREMENT;
						break;
					case kControlPageDownPart:
						value += fPageIncrement;
						type = AdjustmentEvent.BLOCK_INCREMENT;
						break;
					}

				// The step is clamped to fMin..fMax and skipped if it changes nothing. For
				// example, value 85 with page increment 10 and fMax 90 gives 95, which is clamped
				// to 90; if the value is already 90, no event is posted.
				if (type != 0) {
					if (value < fMin)
						value = fMin;

					if (value > fMax)
						value = fMax;

					if (value != oldValue) {
						sync();
						GState gs;

						// Drawing is enabled only around the native value change, with the window
						// port set and its graphics state restored afterwards.
						synchronized (VToolkit.LOCK) {
							gs = setWindowPort();
							enableDrawing();
							_setValue(value);
							disableDrawing();
							gs.restore();
						}

						// The AWT Scrollbar is updated after the native control, and listeners get
						// the new value with the step type.
						fScrollbar.setValue(value);

						postEventForComponent(new AdjustmentEvent(fScrollbar,
							AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type,
							value));
					}
				}
			}
		}
		
	}
}
