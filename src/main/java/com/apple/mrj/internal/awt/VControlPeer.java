/*
 * Wraps a Mac Control Manager control as the native side of an AWT component peer. initialize
 * records whether the owning window is highlighted and calls createControl, which builds a hidden
 * control sized to the peer bounds minus insets and then applies title, font, focus support and
 * enable/activation state. disposeControl tears the control down, and macWindowChanged rebuilds it
 * when the window is replaced. Every use of fControl happens under CarbonLock, and drawing, clicks
 * and keys are bracketed by enableDrawing/disableDrawing so the control is visible only while the
 * toolbox works on it. Clicks and key presses end in the subclass's handleTrackResult whenever the
 * toolbox reports a nonzero part code.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.WindowPtrOpaque;
import com.apple.mrj.macos.toolbox.ControlFontStyle;
import com.apple.mrj.macos.toolbox.ControlHandle;
import com.apple.mrj.macos.toolbox.ControlRef;
import com.apple.mrj.macos.toolbox.OSType;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.PaintEvent;

abstract class VControlPeer extends VComponentPeer {

	/**
	 * Tracker bound to this peer and to the fControl current when it is built; createControl and
	 * disposeControl null fControlTracker so a tracker is never reused with a replaced control.
	 */
	class ControlTracker extends ScrollbarTracker implements ControlConstants {
		ControlTracker() {
			super(VControlPeer.this, VControlPeer.this.fControl);
		}

		/**
		 * Does nothing, so intermediate parts during tracking have no effect; only the final part
		 * code returned by trackControl matters.
		 */
		protected void action(short part) {
		}
	}

	private static final boolean DEBUG = false;

	// temporary buffers for use with keypresses
	private byte[] macChars = new byte[2];
	/**
	 * Shared scratch buffers refilled by processKeyForMacChars on every key press; handleKey reads
	 * only the first byte and the count.
	 */
	private int[] macCharCount = new int[1];

	protected short fProcID;

	protected ControlRef fControl;

	protected Insets fControlInsets;
	/**
	 * Mirrors the owning window's highlight state and decides activate versus deactivate in
	 * updateControlEnable.
	 */
	private boolean fWindowActive;

	/**
	 * Set in createControl by testing the control's focus feature bit; isFocusTraversable returns
	 * it, so focus requests and focus messages depend on it.
	 */
	private boolean fSupportsFocus = false; // Determined at runtime.

	protected ScrollbarTracker fControlTracker; // used to track mouse moves so we can change the cursor

	protected final static Insets kFocusInsets = new Insets(3, 3, 3, 3);

	protected static final int kMinWidth = 2;
	protected static final int kMinHeight = 2;

	static final Font kDefaultControlFont = ThemeFont.GetThemeFont(105, 0);

	protected VControlPeer(Component c, short procID, Insets controlInsets) {
		super(c, true);
		fProcID = procID;
		fControlInsets = controlInsets;
	}

	protected VControlPeer(Component c, short procID) {
		this(c, procID, new Insets(0, 0, 0, 0));
	}

	/**
	 * fWindowActive must be read before createControl, because createControl ends in
	 * updateControlEnable, which uses it to activate or deactivate the new control.
	 */
	protected synchronized void initialize() {
		super.initialize();
		fWindowActive = getOwningWindow().isHighlighted();
		createControl();
	}

	public void doDispose() {
		disposeControl();
		super.doDispose();
	}

	protected short getMinValue() { // descendants override if necessary
		return(0);
	}

	protected short getMaxValue() { // descendants override if necessary
		return(1);
	}

	protected short getInitialValue() { // descendants override if necessary
		return(0);
	}

	protected int getControlReference() { // descendants override if necessary
		return(0);
	}

	protected abstract String getTitle();

	protected void setTitle(String title) {
		LOCK: try {
			CarbonLock.acquire();
			if (fControl != null && title != null) {
				fControl.setTitle(title);
			}
		} finally {
			CarbonLock.release();
		}
	}

	public void setFont(Font font) {
		// Reference comparison against getFont, which returns kDefaultControlFont when no explicit
		// font is set, so passing the current font object again skips the toolbox update.
		if (font != getFont()) {
			super.setFont(font);
			setControlFont();
		}
	}

	public Font getFont()	{
		if (getExplicitFont() == null) { // no explicit font set, use the control default
			return getDefaultFont();
		} else {
			return super.getFont();
		}
	}

	protected Font getDefaultFont() {
		return kDefaultControlFont;
	}

	protected void setControlFont() {
		Font font = getFont();
		VFontPeer peer = VFontPeer.getPeer(font);
		setControlFont(font, peer, peer.fMacFont);
	}

	/**
	 * The same, with the toolbox font chosen for text in the given script.
	 */
	protected void setControlFont(Font f, short script) {
		VFontPeer peer = VFontPeer.getPeer(f);
		setControlFont(f, peer, peer.getToolboxFontForScript(script));
	}

	/**
	 * Builds the font style from the chosen toolbox font, the AWT point size and the peer's face;
	 * silently does nothing if the control is already disposed.
	 */
	private void setControlFont(Font font, VFontPeer peer, short macFont) {
		ControlFontStyle fontStyle = new ControlFontStyle();
		fontStyle.setFlags((short)7); // use font, face and size
		fontStyle.setFont(macFont);
		fontStyle.setSizeField((short)font.getSize());
		fontStyle.setStyle(peer.fMacFace);
		LOCK: try {
			CarbonLock.acquire();
			if (fControl != null) {
				fControl.setFontStyle(fontStyle);
			}
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Throws AWTError when the control is disposed, when the toolbox returns a nonzero status, or
	 * when the returned size differs from expectedSize; for example expecting 4 bytes and getting
	 * 2 fails. The status is checked only after the lock is released.
	 */
	protected ControlData getControlData(short controlPart, int tagName, int expectedSize) {
		int[] actualSize = new int[1];
		ControlData data = new ControlData(expectedSize);
		short err;
		LOCK: try {
			CarbonLock.acquire();
			if (fControl == null) {
				throw new AWTError("Control has been disposed");
			}
			err = fControl.getData(controlPart, new OSType(tagName), expectedSize, data, actualSize);
		} finally {
			CarbonLock.release();
		}
		if (err != 0) {
			throw new AWTError("GetControlData returned "+err);
		}
		if (actualSize[0] != expectedSize) {
			throw new AWTError("Wrong size for GetControlData: expected "+expectedSize+", got "+actualSize[0]);
		}
		return data;
	}

	/**
	 * Takes no lock itself; each caller in this class holds CarbonLock and pairs it with
	 * disableDrawing around a single toolbox draw, click or key call.
	 */
	protected void enableDrawing() {
		fControl.setVisibility(true, false);
	}

	protected void disableDrawing() {
		fControl.setVisibility(false, false);
	}

	/**
	 * Erases only when update is true, or when skipDraw is true and an explicit background exists;
	 * with update false and skipDraw false the control is drawn over whatever is there. The erase
	 * rectangle runs from the local origin to the peer's width and height.
	 */
	protected void doPaint(boolean update, boolean skipDraw) {
		// Erase the background.
		RectStruct r = new RectStruct();
		r.setRight((short)fBounds.width);
		r.setBottom((short)fBounds.height);

		// Determine background color
		RGBColorValue backgroundColor = null;
		if (skipDraw) {
			Color bgcolor = getExplicitBackground();
			if (bgcolor != null) {
				backgroundColor = new RGBColorValue(bgcolor);
			}
		}
		if (update || backgroundColor != null) {
			// without an explicit background, erase to the parent's background
			if (backgroundColor == null) {
				VComponentPeer parentPeer = (VComponentPeer)getParent();
				parentPeer.setPortBackground();
			} else {
				setPortBackground();
			}
			QuickdrawFunctions.EraseRect(r);
		}
		// Draw the control.
		if (fControl != null) {
			enableDrawing();
			fControl.drawInCurrentPort();
			disableDrawing();
		}

		// restore port background if necessary
		if (backgroundColor != null) {
			setPortBackground();
		}
	}

	protected void doPaint(boolean update) {
		doPaint(update, false);
	}

	/**
	 * Syncs first, then under the lock clips to r if given; the inner finally resets the clip even
	 * if doPaint throws. qdDrawnIn runs after the lock is released.
	 */
	public void paint(RectStruct r, boolean update) {
		sync();
		LOCK: try {
			CarbonLock.acquire();
			setPort(17);
			if (r != null) {
				QuickdrawFunctions.ClipRect(r);
			}
			try {
				doPaint(update);
			} finally {
				if (r != null) {
					GUIView.resetClip();
				}
			}
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
	}

	public void print() {
		doPaint(false);
	}

	public GState setWindowPort() {
		GState gs = super.setWindowPort();
		setPortBackground();
		return(gs);
	}

	/**
	 * Adds the insets to the toolbox's best rectangle; for a best rect of 0,0,80,20 with insets of
	 * 3 on every side the result is 86 by 26. Falls back to the component's current size once the
	 * control is disposed.
	 */
	public Dimension getPreferredSize() {
		LOCK: try {
			CarbonLock.acquire();
			RectStruct bestRect = new RectStruct();
			short baseline[] = new short[1];
			if (fControl != null) {
				fControl.getBestRect(bestRect, baseline);
				return(new Dimension(bestRect.getRight() - bestRect.getLeft() + fControlInsets.left + fControlInsets.right,
					 bestRect.getBottom() - bestRect.getTop() + fControlInsets.top + fControlInsets.bottom));
			} else {
				return(fComponent.size());
			}
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Controls report no smaller minimum than their preferred size.
	 */
	public Dimension getMinimumSize() {
		return(getPreferredSize());
	}

	/**
	 * Width is the title's pixel width in the current font; height is ascent plus descent,
	 * excluding leading.
	 */
	protected Dimension getTitleSize() {
		FontMetrics fm = getFontMetrics(getFont());
		return new Dimension(fm.stringWidth(getTitle()), fm.getAscent() + fm.getDescent());
	}

	// Override setBounds to tell the control about its size
	public synchronized void setBounds(int x, int y, int width, int height) {
		// Resize
		// If only moving, Component's setBounds will have already done all that's interesting.
		if (width != fBounds.width || height != fBounds.height) {
			// The toolbox control is resized only when width or height changes; its size is the
			// bounds clamped to at least kMinWidth by kMinHeight minus the insets, so width 100
			// with left and right insets of 3 gives 94.
			super.setBounds(x, y, width, height);
			LOCK: try {
				CarbonLock.acquire();
				if (fControl != null) {
					fControl.size((short)(Math.max(width, kMinWidth) - fControlInsets.left - fControlInsets.right), (short)(Math.max(height, kMinHeight) - fControlInsets.top - fControlInsets.bottom));
				}
			} finally {
				CarbonLock.release();
			}
		} else {
			super.setBounds(x, y, width, height);
		}
	}

	public boolean isFocusTraversable() { // called by awt to decide whether to call requestFocus() on a mouse click

		return(fSupportsFocus);
 	}

	/**
	 * Key presses reach the control only while enabled. Mouse presses are ignored here because
	 * handleMouse posts and tracks them itself. Paint and update convert repaintRect from x, y,
	 * width and height to edges, so 10,5,20,8 becomes left 10, top 5, right 30, bottom 13.
	 */
	public void handleEvent(AWTEvent event) {
		switch (event.getID()) {
			case KeyEvent.KEY_PRESSED:
				if (isEnabled())
					handleKey((KeyEvent) event);
				break;
			case MouseEvent.MOUSE_PRESSED: // presses are tracked in handleMouse
				break;
			case PaintEvent.PAINT:
			case PaintEvent.UPDATE: 
				super.handleEvent(event);
				// repaint the control locally over the repaint area
				RectStruct r = new RectStruct();
				r.setLeft((short)repaintRect.x);
				r.setTop((short)repaintRect.y);
				r.setRight((short)(repaintRect.width + repaintRect.x));
				r.setBottom((short)(repaintRect.height + repaintRect.y));
				paint(r, true);
				break;
			default: super.handleEvent(event);
		}
	}

	/**
	 * Control-clicks go to the superclass unchanged. Otherwise a MOUSE_PRESSED with click count 1
	 * is posted before tracking, and endHandleMouse then receives the original position and time.
	 */
	void handleMouse(Point where, int modifiers, long when) {
		long timeEventTook = when;

		int lastMoveX = where.x;
		int lastMoveY = where.y;

		int awtModifiers = MacKeyboard.mac2awtMouseModifiers(modifiers);

		if ((awtModifiers & MouseEvent.CTRL_MASK) != 0) {  // control-click is handled by the superclass
			super.handleMouse(where, modifiers, when);
			return;
		}

		MouseEvent e = new MouseEvent(fComponent, MouseEvent.MOUSE_PRESSED, when, awtModifiers, where.x, where.y, 1 /* clickcount */, false /*popuptrigger*/);

		postEventForComponent(e);

		// call mouse track manager
		trackControl0(e);

		endHandleMouse(awtModifiers, 1, timeEventTook, lastMoveX, lastMoveY);
	}

	/*
		Handle a normal trackable control. Subclasses work out how to handle the result themselves.
	*/
	protected void trackControl0(MouseEvent evt) {
		if (isFocusTraversable()) {
			requestFocus();
		}

		if (fControlTracker == null)
			fControlTracker = new ControlTracker();

		short result = fControlTracker.trackControl(evt);

		if (result != 0) {
			handleTrackResult(result, evt.getModifiers());
		}
	}


	/*
		Track a click directly through the Control Manager; the subclass handles the resulting part code.
	*/
	protected void trackControl(MouseEvent evt) {
		PointStruct p = new PointStruct();
		p.setH((short)evt.getX());
		p.setV((short)evt.getY());

		if (isFocusTraversable()) {
			requestFocus();
		}

		sync();
		LOCK: try {
			CarbonLock.acquire();
			if (fControl != null) {
				GState gs = setWindowPort();
				enableDrawing();
				int macModifiers = MacKeyboard.awt2macModifiers(evt.getModifiers());
				short partCode = fControl.handleClick(p, (short)macModifiers, null);
				disableDrawing();
				gs.restore();
				if (partCode != 0) {
					handleTrackResult(partCode, evt.getModifiers());
				}
			}
		} finally {
			CarbonLock.release();
		}
	}

	/*
		Pass key presses on to the Control Manager.
	*/
	protected void handleKey(KeyEvent e) {
		// Only presses are processed; the 0x100 modifier bit check skips the toolbox entirely, and
		// a key that yields no Mac characters is never sent.
		if (e.getID() != KeyEvent.KEY_PRESSED) return;

		short control = 0;
		int modifiers = MacKeyboard.awt2macModifiers(e.getModifiers());
		if ((modifiers & 0x100) == 0) { // command key not down
			MacKeyboard.processKeyForMacChars(e, (short[])null, macChars, macCharCount); // no dead char stuff handled by control manager
			if (macCharCount[0] > 0) {
				sync();
				LOCK: try {
					CarbonLock.acquire();
					if (fControl != null) {
						GState gs = setWindowPort();
						enableDrawing();
						control = fControl.handleKey((short)MacKeyboard.awt2macKeycode(e.getKeyCode()), (short)macChars[0], (short)modifiers);
						disableDrawing();
						gs.restore();
					}
				} finally {
					CarbonLock.release();
				}
			}
		}

		// The part code is forwarded after the lock is released, unlike the path through
		// trackControl.
		if (control != 0) {
			handleTrackResult(control, e.getModifiers());
		}
	}

	protected abstract void handleTrackResult(int partCode, int awtModifiers);

	protected void postActionEvent(String actionCommand, int modifiers) {
		postEventForComponent(new ActionEvent(fComponent, ActionEvent.ACTION_PERFORMED, actionCommand, modifiers));
	}

	// Set keyboard focus
	public void gotFocus() {
		setKeyboardFocus(true);
		super.gotFocus();
	}

	// Clear keyboard focus
	protected void lostFocus(boolean temporary) {
		// setKeyboardFocus checks fControl again under the lock; this outer check skips it for a
		// disposed control.
		if (fControl != null)
			setKeyboardFocus(false);
		super.lostFocus(temporary);
	}

	/**
	 * Does nothing for controls without focus support. The result is true when the toolbox return
	 * value disagrees with the requested state: focusing with a nonzero result gives false !=
	 * true, which is true. update() runs whether or not anything changed.
	 */
	private boolean setKeyboardFocus(boolean focus) {
		boolean changed = false;
		if (isFocusTraversable()) {
			LOCK: try {
				CarbonLock.acquire();
				if (fControl != null) {
					// message 16 is the control focus message
					changed = ((fControl.sendMessage((short)16, focus ? -1 : 0) == 0) != focus);
				}
			} finally {
				CarbonLock.release();
			}
			update(); // tell the java side to paint again.
		}
		return(changed);
	}

	public void setEnabled(boolean b){
		super.setEnabled(b);
		updateControlEnable(true);
	}

	/**
	 * Events 0 and 2 deactivate and 1 activates, each followed by a repaint. Event 3 re-reads the
	 * window highlight and refreshes only when it is now active. Event 10001 rebuilds the control,
	 * and any other event only reaches the superclass.
	 */
	public void notify(int event) { // default, override as you see fit... but call super
		super.notify(event);
		switch(event) {
			case 0:
			case 2:
				fWindowActive = false;
				updateControlEnable(true);
				break;
			case 1:
				fWindowActive = true;
				updateControlEnable(true);
				break;
			case 3:
				fWindowActive = getOwningWindow().isHighlighted();
				if (fWindowActive) {
					updateControlEnable(true);
				}
				break;
			case 10001: // the Mac window was replaced
				macWindowChanged();
				break;
		}
	}

	/**
	 * fControl is tested before and again after acquiring the lock because it may be disposed in
	 * between; the early return still releases the lock through finally. A repaint of the visible
	 * region is deferred only when requested and the component is showing.
	 */
	private void updateControlEnable(boolean doComponentPaint) {
		if (fControl != null) {
			LOCK: try {
				forceQDCheckForUpdate();
				CarbonLock.acquire();
				if (fControl == null) {
					return;
				}
				if(isEnabled()){
					fControl.enable();
				} else {
					fControl.disable();
				}
				if(fWindowActive){
					fControl.activate();
				} else {
					fControl.deactivate();
				}
			} finally {
				CarbonLock.release();
			}
			if(doComponentPaint && isShowing()) {
				deferredPaintAll(getVisibleRegion());
			}
		}
	}

	// Create a control with our bounds and title.
	protected void createControl() {
		RectStruct r = new RectStruct();
		r.setLeft((short)fControlInsets.left);
		r.setTop((short)fControlInsets.top);
		r.setRight((short)(Math.max(fBounds.width, kMinWidth) - fControlInsets.left - fControlInsets.right));
		r.setBottom((short)(Math.max(fBounds.height, kMinHeight) - fControlInsets.top - fControlInsets.bottom));
		byte[] title = {0};
		LOCK: try {
			CarbonLock.acquire();
			WindowPtrOpaque win = getMacWindow();
			if (win == null) {
				throw new AWTError("No Mac window for control");
			}
			int controlHandle = ControlFunctions.NewControl(win, r, title, false /*visible*/, getInitialValue(), getMinValue(), getMaxValue(), fProcID, getControlReference());
			if (controlHandle == 0) {
				throw new OutOfMemoryError("Couldn't instantiate a Mac control");
			}
			ControlFunctions.MoveControl(controlHandle, (short)0, (short)0); // put the control at 0,0 so it can be resized in place
			fControl = new ControlRef(controlHandle);
			fControlTracker = null;
			setTitle(getTitle());
			fSupportsFocus = fControl.testFeature(4); // supports focus feature bit
		} finally {
			CarbonLock.release();
		}
		setControlFont(); // catch up.
		// The tracker is created on demand.
		updateControlEnable(false);
	}

	/**
	 * fControl and the tracker are cleared before disposal so later null checks see the control as
	 * gone; a second call does nothing.
	 */
	protected void disposeControl() {
		LOCK: try {
			CarbonLock.acquire();
			if (fControl != null) {
				ControlHandle control = fControl;
				fControl = null;
				fControlTracker = null;
				control.dispose();
			}
		} finally {
			CarbonLock.release();
		}
	}

	// notification that the Mac window was swapped; rebuild the control in the new one
	private void macWindowChanged() {
		if (fControl != null) {
			disposeControl();
		}
		if (getMacWindow ()!= null) {
			createControl();
		}
	}

}
