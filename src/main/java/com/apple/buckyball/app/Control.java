package com.apple.buckyball.app;

import com.apple.buckyball.util.Font;
import com.apple.buckyball.util.PascalString;
import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlFontStyleRecStruct;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.ControlRefOpaque;
import com.apple.mrj.macos.generated.RectStruct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for native controls. A subclass must create its ref with newControl and then pass it to
 * initialize, which binds the ref to this object in sControls.
 */
public abstract class Control extends EventSource {
	private Window fWindow;
	private ControlRefOpaque fControlRef;

	// bind ControlRefs to their Control objects for quick lookup.
	private final static Map sControls = new HashMap(20);

	/**
	 * Every control except a RootControl makes the window fetch its root control. A RootControl
	 * skips this call during its own construction.
	 */
	Control(Window window) {
		fWindow = window;
		if (!(this instanceof RootControl))
			window.getRootControl();
	}
		
	/**
	 * Call once per control with the ref from newControl. Until then getControlRef returns null
	 * and lookups by ref miss this control.
	 */
	void initialize(int ref) {
		fControlRef = new ControlRefOpaque(ref);
		synchronized(sControls) {
			// Keyed by the raw pointer value. A later control with the same ref replaces this
			// entry.
			sControls.put(new Integer(ref), this);
		}
	}

	/** Creates a new control in this control's window and returns its ControlRef. */
	int newControl(Rect bounds, String title, int value, int min, int max, int procID) {
		try {
			CarbonLock.acquire();
			// Value, min, max and procID are narrowed to shorts, so anything outside -32768..32767
			// wraps. The control is always created visible.
			int ref = ControlFunctions.NewControl(fWindow.getWindowPtrOpaque(),
												bounds.asRectStruct(),
												PascalString.fromString(title),
												true,
												(short) value, (short) min, (short) max,
												(short) procID, 0);
			// A zero ref means creation failed, and this is reported as OutOfMemoryError.
			if (ref == 0) throw new OutOfMemoryError();
			return ref;
		} finally {
			CarbonLock.release();
		}
	}

	/** Causes the Control and its resources to be disposed properly. The Control object
		is of no further use after calling this method.
	 */
	public void dispose() {
		synchronized(sControls) {
			// A second dispose finds fControlRef null and does nothing.
			if (fControlRef != null) {
				fWindow = null;
				// The entry is removed before the native control is destroyed, so lookups stop
				// finding this object first.
				sControls.remove(new Integer(fControlRef.getPointer()));
				try {
					CarbonLock.acquire();
					ControlFunctions.DisposeControl(fControlRef);
					fControlRef = null;
				} finally {
					CarbonLock.release();
				}
			}
		}
	}
	
	/** Return the internal ControlRef for this control. */
	public ControlRefOpaque getControlRef() {
		return fControlRef;
	}

	/** lookup of a control from ControlRef */
	public static Control getControlFromRef(int controlRef) {
		Control control;
		synchronized(sControls) {
			control = (Control) sControls.get(new Integer(controlRef));
		}
		return control;
	}
	
	/** Gets the control's parent superview, or <code>null</code>
		if it has none. */
	public Control getParent() {
		try {
			CarbonLock.acquire();
			int superRefs[] = new int[1];
			TB.check(ControlFunctions.GetSuperControl(fControlRef, superRefs));
			int superRef = superRefs[0];
			// A parent with no Control registered in sControls also yields null.
			return (superRef != 0) ? getControlFromRef(superRef) : null;
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Gets the number of subviews, if this Control is a superview.
		Returns 0 if this Control is not a superview. */
	public int getChildCount() {
		try {
			CarbonLock.acquire();
			short counts[] = new short[1];
			TB.check(ControlFunctions.CountSubControls(fControlRef, counts));
			return counts[0];
		} finally {
			CarbonLock.release();
		}
	}

	/** Returns a collection containing this control's immediate
		subcontrols, if any, or an empty collection if not a superview. */
	public Collection getChildren(Window in) {
		try {
		CarbonLock.acquire();
		int refs[] = new int[1];
		// getChildCount acquires the Carbon lock again while this method already holds it.
		int count = getChildCount();
		Collection result = new ArrayList(count);
		// Subcontrols without a registered Control are skipped, so the result can be smaller than
		// count.
		for (short i=1; i<=count; i++) {
			TB.check(ControlFunctions.GetIndexedSubControl(fControlRef, i, refs));
			Control scan = Control.getControlFromRef(refs[0]);
			if (scan != null)
				result.add(scan);
		}
		return result;
		} finally {
			CarbonLock.release();
		}
	}
	
	public Window getWindow() {
		return fWindow;
	}

	/** Return the control's title if it has one. */
	public String getTitle() {
		try {
			CarbonLock.acquire();
			// 256 bytes fits a Pascal string: one length byte plus up to 255 characters.
			byte[] title = new byte[256];
			ControlFunctions.GetControlTitle(fControlRef, title);
			return PascalString.toString(title);
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Set the control's title. */
	public void setTitle(String title) {
		// A null title is set as an empty title.
		if (title == null) title = "";
		try {
			CarbonLock.acquire();
			ControlFunctions.SetControlTitle(fControlRef, PascalString.fromString(title));
		} finally {
			CarbonLock.release();
		}
	}
	
	public boolean isVisible() {
		try {
			CarbonLock.acquire();
			return ControlFunctions.IsControlVisible(fControlRef);
		} finally {
			CarbonLock.release();
		}
	}
	
	public void setVisible(boolean visible, boolean repaint) {
		try {
			CarbonLock.acquire();
			ControlFunctions.SetControlVisibility(fControlRef, visible, repaint);
		} finally {
			CarbonLock.release();
		}
	}
	
	public void setVisible(boolean visible) {
		setVisible(visible, true);
	}
	
	public boolean isEnabled() {
		try {
			CarbonLock.acquire();
			return ControlFunctions.IsControlEnabled(fControlRef);
		} finally {
			CarbonLock.release();
		}
	}
	
	public synchronized void setEnabled(boolean enabled) {
		try {
			CarbonLock.acquire();
			if (enabled)
				ControlFunctions.EnableControl(fControlRef);
			else
				ControlFunctions.DisableControl(fControlRef);
		} finally {
			CarbonLock.release();
		}
	}

	/** A control is active if its hilite value is below 254. */
	public boolean isActive() {
		try {
			CarbonLock.acquire();
			return ControlFunctions.GetControlHilite(fControlRef) < ControlConstants.kControlDisabledPart;
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Make this control the keyboard focus for its window. */
	public void setFocus(int part) {
		fWindow.setFocus(this, part);
	}
	
	/** Request the focus for this control using part 1. */
	public void setFocus() {
		setFocus(1);
	}
	
	/** Check whether this control has the focus. */
	public boolean hasFocus() {
		return fWindow.getFocus() == this;
	}

	/** Gets the Control's current location in its window's coordinates. */
	public Point getLocation() {
		try {
			CarbonLock.acquire();
			RectStruct rect = new RectStruct();
			ControlFunctions.GetControlBounds(fControlRef, rect);
			return new Point(rect);
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Gets the Control's current bounds in its views coordinates. */
	public Rect getBounds() {
		try {
			CarbonLock.acquire();
			RectStruct rect = new RectStruct();
			ControlFunctions.GetControlBounds(fControlRef, rect);
			return new Rect(rect);
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Gets the Control's current size in its views units. */
	public Point getSize() {
		try {
			CarbonLock.acquire();
			RectStruct rect = new RectStruct();
			ControlFunctions.GetControlBounds(fControlRef, rect);
			return Rect.size(rect);
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Explicitly set the size of the control. */
	public void setSize(int width, int height) {
		try {
			CarbonLock.acquire();
			ControlFunctions.SizeControl(fControlRef, (short) width, (short) height);
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Get the natural size of the control, based on its current title. */
	public Point getBestSize() {
		try {
			CarbonLock.acquire();
			short baseline[] = new short[1];
			RectStruct rect = new RectStruct();
			ControlFunctions.GetControlBounds(fControlRef, rect);
			// The call starts from the current bounds and overwrites rect. Only the size is
			// returned, and the baseline is discarded.
			ControlFunctions.GetBestControlRect(fControlRef, rect, baseline);		
			return Rect.size(rect);
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Explicitly set the size of the control using its natural size. */
	public void setBestSize() {
		try {
			CarbonLock.acquire();
			// getBestSize acquires the Carbon lock again while it is held here.
			Point size = getBestSize();
			ControlFunctions.SizeControl(fControlRef, (short) size.x, (short) size.y);
		} finally {
			CarbonLock.release();
		}
	}

	/** Causes the Control to be redrawn if it is visible. */
	public void repaint() {
		if (isVisible()) {
			Rect bounds = getBounds();
			// Passes the four edges of the bounds, not a width and height.
			fWindow.repaint(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}
	
	/** Internal method used by EventHandler to access a view's event target */
	int getEventTargetRef() {
		return CarbonEventFunctions.GetControlEventTarget(fControlRef);
	}

	/** Used internally for converting a Font to a ControlFontStyleRec */
	protected ControlFontStyleRecStruct asControlFontStyleRec(Font font) {
		ControlFontStyleRecStruct spec = new ControlFontStyleRecStruct();
		// use font, face and size
		spec.setFlags((short) 7);
		spec.setFont(font.id);
		spec.setSizeField(font.size);
		spec.setStyle(font.style);
		return spec;
	}

	/** Returns a textual representation of this control. */
	public String toString() {
		return getClass().getName() + " \"" + getTitle() + "\"";
	}

}
