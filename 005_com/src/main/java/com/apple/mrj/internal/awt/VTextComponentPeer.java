/*
 * Connects an AWT text component to a native Mac text editor object. initialize creates that
 * object inside a frame inset kInset pixels from the component edge, attaches it to the window,
 * and pushes colors, font, editability, text and selection into it. Text given by setText waits in
 * fTextCache until syncNativeText writes it; most accessors and event handlers call syncNativeText
 * first, so after that the native object holds the text. Key, mouse, command-key and drag input is
 * forwarded to the native editor, and a change count read before and after decides whether a
 * TEXT_VALUE_CHANGED event is posted. Native calls run under VToolkit.LOCK after setPort, with
 * restorePort only in JManager one-compatibility mode.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.dnd.Drag;
import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.OutgoingDrag;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.MacTextEditorConstants;
import com.apple.mrj.macos.generated.MacTextEditorFunctions;
import com.apple.mrj.macos.generated.MacTextEditorPrivConstants;
import com.apple.mrj.macos.generated.MacTextEditorPrivFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.PenStateStruct;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RegionStruct;
import com.apple.mrj.macos.generated.ScriptFunctions;
import com.apple.mrj.macos.generated.TXNAttributeDataStruct;
import com.apple.mrj.macos.generated.TXNBackgroundDataStruct;
import com.apple.mrj.macos.generated.TXNBackgroundStruct;
import com.apple.mrj.macos.generated.TXNControlDataStruct;
import com.apple.mrj.macos.generated.TXNIncomingDataFilterClosureUPP;
import com.apple.mrj.macos.generated.TXNIncomingDataFilterInterface;
import com.apple.mrj.macos.generated.TXNObjectOpaque;
import com.apple.mrj.macos.generated.TXNTypeAttributesStruct;
import com.apple.mrj.macos.toolbox.DataPointer;
import com.apple.mrj.macos.toolbox.Handle;
import com.apple.mrj.macos.toolbox.MacOSError;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.peer.ActiveEvent;
import java.awt.peer.TextComponentPeer;

/**
 * The internal view corresponding to java.awt.TextComponent.
 * <BR>The text is held by a native MacOS text editor object; keyboard,
 * mouse, clipboard, undo and drag operations are forwarded to it.
 */
class VTextComponentPeer extends VComponentPeer implements TextComponentPeer, MacTextEditorConstants, MacTextEditorPrivConstants, TXNIncomingDataFilterInterface {
	private static final boolean DEBUG_DRAG = false;
/**
 * Blend ratio between foreground and background used for dimmed text.
 */
	private static final float kDisabledColorRatio = 0.451606f;

/**
 * Event mask bit that keeps TXNKeyDown from calling the Text Services Manager.
 */
	private static final int kDontCallTSMEventMask = 1<<5;

/**
 * Distance (in pixels) between control perimeter and content rectangle.
 */
	protected static final int kInset = 3;

/**
 * Whether the owning window is active.
 */
	protected boolean fWindowActive;

/**
 * Whether the text is drawn dimmed while disabled or in an inactive window.
 */
	protected boolean fDisableText;

	/**
	 * Text from setText that has not yet reached the native object; null means nothing is pending.
	 * It is written under VToolkit.LOCK by setTextCache and consumed and cleared by
	 * syncNativeText, so only the last of several setText calls before a flush survives.
	 */
	private String fTextCache;

	static {
		byte[] noBytes = new byte[0];
		// Text Services Manager support is set up before the text engine is initialized, once when
		// the class loads.
		TSMTracker.initTSM();

		/* Make a separate call to initialize MacTextEditor depending on ATSUI is going to be used or not. */
		if (VFontPeer.kUseATSUI) {
			// The two branches differ only in the option value passed to the initializer, chosen
			// by whether fonts render through ATSUI; both hold VToolkit.LOCK like every other
			// native call in this class.
			synchronized (VToolkit.LOCK) {
				MacTextEditorFunctions.TXNInitTextension(noBytes, 0, 48);
			}
		}
		else {
			synchronized (VToolkit.LOCK) {
				MacTextEditorFunctions.TXNInitTextension(noBytes, 0, 56);
			}
		}
	}
	
/**
 * Clean up work performed when text services are no longer needed.
 */
	static void classFinalize() throws Throwable {
		// Runs under the toolkit lock and pairs with the one-time initialization in the static
		// block.
		synchronized (VToolkit.LOCK) {
			MacTextEditorFunctions.TXNTerminateTextension();
		}
	}

	/**
	 * Native text object; null before initialize and again after doDispose, which is why several
	 * methods test it before use. fTXNFrameID is returned alongside it and is passed back for
	 * activation, frame bounds and drag tracking.
	 */
	protected TXNObjectOpaque fTXNObject;
	protected int             fTXNFrameID;

// Record the option state of the TXNObject built on the frame.
	protected int	fFrameOptions;
	
// fScript records script of keystroke processed last.
	protected short[]	fScript = new short[1];

	/**
	 * Set true by edits made through the native editor (typing, cut, paste, accepted drops) and
	 * false whenever syncNativeText replaces the whole text; Command-Z beeps while it is false.
	 */
	protected boolean fCanUndo = true;

// reusable temporaries
	private byte[] macChars = new byte[2];
	/**
	 * Output buffers for processKeyForMacChars, reused on every keystroke: macChars receives up to
	 * two Mac character bytes and macCharCount[0] how many were produced.
	 */
	private int[] macCharCount = new int[1];
	/**
	 * Region handed to TXNAdjustCursor on each mouse move inside an active window.
	 */
	private RegionStruct cursorRegionStruct = new RegionStruct(new RegionBuffer().copyPlatformRegion());
	/**
	 * Static scratch values shared by all instances and used by updateBorder; every caller of
	 * updateBorder in this class holds VToolkit.LOCK while using them.
	 */
	private static Rectangle bounds = new Rectangle();
	private static RectStruct boundsRect = new RectStruct(), outerRect = new RectStruct();
	private static RGBColorValue savedForeColor = new RGBColorValue();
	private static PenStateStruct penState = new PenStateStruct();

/**
 * Create the peer for the given text component.
 */
	protected VTextComponentPeer(Component comp) {
		super(comp, true);
		setCursor(null);
		// Frame option bits handed to createTXNObject in initialize, so any change has to be made
		// before initialize runs.
		fFrameOptions = 1216;

		// Typed view of the component; the cast fails with ClassCastException if the peer was
		// built for something other than a TextComponent.
		fTextComponent = (TextComponent) super.fComponent;
	}

	/**
	 * Loaded lazily by loadClass; its Class object is the monitor that serializes creation and
	 * deletion of native objects through TSMTracker, always taken before VToolkit.LOCK.
	 */
	private static Class tsmTrackerClass;
	/**
	 * Cached on first use by TXNIncomingDataFilter for its exact-class comparison against
	 * TextArea.
	 */
	private static Class textAreaClass;
/**
 * Create the native text object, attach it to the window and
 * copy the component's colors, font, editability and text into it.
 */
	protected synchronized void initialize() {

		super.initialize();		
		// Window activity is read before the native object exists so the later TXNActivate starts
		// in the correct state.
		fWindowActive = getOwningWindow().isHighlighted();
		RectStruct tempRectStruct = new RectStruct();
		Rectangle rect = new Rectangle();
		getBounds(rect);
		// Frame rectangle in local coordinates, inset kInset on every side: a 100x30 component
		// gives top 3, left 3, bottom 27, right 97.
		tempRectStruct.setTop((short) kInset);
		tempRectStruct.setLeft((short) kInset);
		tempRectStruct.setBottom((short) (rect.height - kInset));
		tempRectStruct.setRight((short) (rect.width - kInset));
		sync();
		// Lock order is the TSMTracker class monitor, then VToolkit.LOCK; doDispose takes them in
		// the same order.
		synchronized (tsmTrackerClass != null ? tsmTrackerClass : (tsmTrackerClass = loadClass("com.apple.mrj.internal.awt.TSMTracker"))) {
			synchronized (VToolkit.LOCK) {
				int[] aTXNFrameID = new int[1];
				TXNObjectOpaque[] aTXNObject = new TXNObjectOpaque[] { null };
				setPort();
				try {
					MacOSError.checkResult(TSMTracker.createTXNObject(
								null, 0, tempRectStruct, fFrameOptions, 
								1, 
								kTXNUnicodeTextFile, 0,
								2,
								aTXNObject,
								aTXNFrameID,
								0 /* refCon */
							));
					// The object and its frame id arrive through one-element output arrays filled
					// by the creation call.
					fTXNObject = aTXNObject[0];
					fTXNFrameID = aTXNFrameID[0];

					MacTextEditorFunctions.TXNAttachObjectToWindow(fTXNObject.getPointer(), getGrafPort(), false);

					TXNBackgroundDataStruct tbds = new TXNBackgroundDataStruct();
					// A default background maps to the system text color, otherwise the
					// component's own background is used; _setBackground repeats the same choice.
					if (VFramePeer.isDefaultColor(super.fComponent.getBackground())) {
						tbds.setColor(new RGBColorValue(SystemColor.text));
					} else {
						tbds.setColor(getBackgroundRGB());
					}

					TXNBackgroundStruct tbs = new TXNBackgroundStruct();
					tbs.setBg(tbds);
					tbs.setBgType(1);
					MacTextEditorFunctions.TXNSetBackground(fTXNObject, tbs);

					// The color attribute carries six bytes, three 16-bit RGB components, copied
					// into a temporary native pointer that is freed right after the call; the
					// range 0 to Integer.MAX_VALUE covers the whole text.
					TXNTypeAttributesStruct tas = new TXNTypeAttributesStruct();
					tas.setTag(kTXNQDFontColorAttribute);
					tas.setSizeField(6);
					TXNAttributeDataStruct tad = new TXNAttributeDataStruct();
					ByteArrayStruct ryba = getForegroundRGB();
					int setColor = MemoryFunctions.NewPtr(6);
					ArrayCopy.copyArrayToPointer(ryba.getByteArray(), 0, setColor, 0, 6);
					tad.setDataPtr(setColor);
					tas.setData(tad);
					MacTextEditorFunctions.TXNSetTypeAttributes(fTXNObject, 1, tas.getByteArray(), 0, Integer.MAX_VALUE);
					MemoryFunctions.DisposePtr(setColor);

					// The closure is kept in a field so it lives as long as the native object and
					// can be disposed in doDispose.
					fFilterClosure = new TXNIncomingDataFilterClosureUPP(this);
					MacTextEditorPrivFunctions.TXNSetDataFilter(fTXNObject, fFilterClosure, 7);

					// Activation follows the window state while focus starts off; gotFocus turns
					// it on later.
					MacTextEditorFunctions.TXNActivate(fTXNObject, fTXNFrameID, (byte)(fWindowActive ? 0x01 : 0x00));
					MacTextEditorFunctions.TXNFocus(fTXNObject, false);
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
				// Reapplying visibility attaches the object when shown and sets the selection
				// state now that fTXNObject exists.
				setVisible(isVisible());	//	Turn drawing on if we are visible
			}
		}
		// Font, editability, text and selection can only be applied once the native object exists,
		// so they follow its creation in this order.
		setFont(getFont());
		setEditable(fTextComponent.isEditable());
		String text = fTextComponent.getText();
		if (text != null) {
			// Line ends become carriage returns; the byte length is length*2 because each UTF-16
			// char takes two bytes.
			String fixedText = fixLineEnds(text);
			sync();
			synchronized (VToolkit.LOCK) {
				setPort();
				try {
					MacOSError.checkResult(MacTextEditorFunctions.TXNSetData(fTXNObject,
						kTXNUnicodeTextFile, fixedText.toCharArray(), fixedText.length()*2, 0, kTXNEndOffset));
					// Clear undo stack, so we can't undo initial text insertion
					MacTextEditorPrivFunctions.TXNEmptyUndoStack(fTXNObject);
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
			}
		}
		// Copies the selection the component already holds into the native object.
		select(fTextComponent.getSelectionStart(), fTextComponent.getSelectionEnd());
	}

	/**
	 * Returns the ticks to wait before the next idle call, Integer.MAX_VALUE meaning no idle
	 * needed. Only while fBlinking is true (an empty selection, set by checkSelection) does it run
	 * native idle processing; a non-positive sleep value from the editor is treated as no idle.
	 */
	public int idle() {
		int stime = Integer.MAX_VALUE;
		if (fBlinking) {
			sync();
			synchronized (VToolkit.LOCK) {
				setPort();
				try {
					MacTextEditorFunctions.TXNIdle(fTXNObject);
					stime = MacTextEditorFunctions.TXNGetSleepTicks(fTXNObject);
					if (stime <= 0) {
						stime = Integer.MAX_VALUE;
					}
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
			}
		}
		return stime;
	}

/**
 * Notification that the TextEdit background should change.
 */
	protected void _setBackground(java.awt.Color color) {
		sync();
		synchronized (this) {
			super._setBackground(color);
			// Background chosen exactly as in initialize: system text color for a default
			// background, else the component's color.
			TXNBackgroundDataStruct tbds = new TXNBackgroundDataStruct();
			if (VFramePeer.isDefaultColor(super.fComponent.getBackground())) {
				tbds.setColor(new RGBColorValue(SystemColor.text));
			} else {
				tbds.setColor(getBackgroundRGB());
			}
	
			TXNBackgroundStruct tbs = new TXNBackgroundStruct();
			tbs.setBg(tbds);
			tbs.setBgType(1);
			synchronized (VToolkit.LOCK) {
				setPort();
				try {
					MacTextEditorFunctions.TXNSetBackground(fTXNObject, tbs);
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
			}
		}
	}

	/**
	 * The native text color is pushed only when the superclass reports that the foreground
	 * actually changed; the same flag is returned.
	 */
	protected boolean _setForeground(java.awt.Color color) {
		sync();
		synchronized (this) {
			boolean changed = super._setForeground(color);
			if (changed) {
				adjustTextColor();
			}
			return changed;
		}
	}

/**
 * Set native text color from current foreground color.
 */
	protected synchronized void adjustTextColor() {
		// Guarded because it can be reached before initialize or after doDispose, when there is no
		// native object.
		if (fTXNObject != null) {
			TXNTypeAttributesStruct tas = new TXNTypeAttributesStruct();
			tas.setTag(kTXNQDFontColorAttribute);
			tas.setSizeField(6);
			TXNAttributeDataStruct tad = new TXNAttributeDataStruct();
			RGBColorValue myFColor = getForegroundRGB();
			
			// Blend the text color toward the background when disabled or in an inactive window.
			if (fDisableText && (!fWindowActive || !isEnabled())) {
				// Works on a new RGBColorValue built from the foreground rather than on the object
				// getForegroundRGB returned.
				myFColor = new RGBColorValue( myFColor );
				RGBColorStruct bgc = getBackgroundRGB();
				// Each channel is read as unsigned 16-bit and moved toward the background: result
				// = bg + (fg - bg) * 0.451606. Black text on a white background gives 65535 + (0 -
				// 65535) * 0.451606, about 35939, a mid gray.
				int fRed = myFColor.getRed() & 0xFFFF;
				int bRed = bgc.getRed() & 0xFFFF;
				myFColor.setRed((short) ((int)(bRed + (fRed - bRed) * kDisabledColorRatio) & 0xFFFF));
				int fGreen = myFColor.getGreen() & 0xFFFF;
				int bGreen = bgc.getGreen() & 0xFFFF;
				myFColor.setGreen((short) ((int)(bGreen + (fGreen - bGreen) * kDisabledColorRatio) & 0xFFFF));
				int fBlue = myFColor.getBlue() & 0xFFFF;
				int bBlue = bgc.getBlue() & 0xFFFF;
				myFColor.setBlue((short) ((int)(bBlue + (fBlue - bBlue) * kDisabledColorRatio) & 0xFFFF));
			}
			
			int setColor = MemoryFunctions.NewPtr(6);
			ArrayCopy.copyArrayToPointer(myFColor.getByteArray(), 0, setColor, 0, 6);
			tad.setDataPtr(setColor);
			tas.setData(tad);
			// oneCompat is captured only after setPort returns, so if setPort throws
			// JManager1Exception restorePort is skipped.
			boolean oneCompat = false;
			synchronized (VToolkit.LOCK) {
				try {
					setPort();
					oneCompat = JMSessionImpl.theJManagerOneCompatabilityMode;
					MacTextEditorFunctions.TXNSetTypeAttributes(fTXNObject, 1, tas.getByteArray(), 0, Integer.MAX_VALUE);
					// Clear the undo stack after changing the color attribute
					MacTextEditorPrivFunctions.TXNEmptyUndoStack(fTXNObject);
				} catch (JManager1Exception je) {
					if (VToolkit.awt_debug_level > 0) {
						System.err.println("VTextComponentPeer.adjustTextColor: Caught " + je);
					}
				} finally {
					if (oneCompat) {
						restorePort();
					}
				}
			}
			// Freed after the locked block, so the pointer is released even when the exception
			// above was caught.
			MemoryFunctions.DisposePtr(setColor);
		}
	}

/**
 * Notification that the TextEdit font should change.
 */
	public void setFont(Font font) {
		Font inFont = font;
		super.setFont(inFont);
		// Null falls back to the component's font, then to the default font.
		if (inFont == null) {
			inFont = fTextComponent.getFont();
		}
		if (inFont == null) {
			inFont = VComponentPeer.kDefaultFont;
		}
		// Each descriptor takes 14 bytes, so a 42-byte list describes 3 fonts.
		byte[] fontDescriptorList = ((VFontPeer) inFont.getPeer()).getFontDescriptorList(inFont.getSize());
		int fontDescriptorCount = fontDescriptorList.length/14;

		TXNTypeAttributesStruct tas = new TXNTypeAttributesStruct();
		tas.setTag(1936292453);
		tas.setSizeField(2);
		TXNAttributeDataStruct tad = new TXNAttributeDataStruct();
		// The point size goes into the upper 16 bits: size 12 becomes 786432.
		tad.setDataValue(inFont.getSize() << 16);
		tas.setData(tad);

		sync();
		synchronized (VToolkit.LOCK) {
			// Pending text is flushed first so the size attribute applied over 0 to
			// Integer.MAX_VALUE covers it too.
			syncNativeText();
			setPort();
			try {
				// Cause all TE engines for this TXNObject to use the new default font
				MacTextEditorFunctions.TXNSetFontDefaults(fTXNObject, fontDescriptorCount, fontDescriptorList);
				
				// make sure existing text uses the new size
				MacTextEditorFunctions.TXNSetTypeAttributes(fTXNObject, 1, tas.getByteArray(), 0, Integer.MAX_VALUE);

				// Clear the undo stack after changing the size attribute
				MacTextEditorPrivFunctions.TXNEmptyUndoStack(fTXNObject);
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
	}

	/**
	 * Before the superclass call, a peer being shown reattaches its native object if it was
	 * detached; any exception from that step is ignored so the visibility change still happens.
	 */
	public void setVisible(boolean state) {
		try {
			sync();
			synchronized (VToolkit.LOCK) {
				setPort();
				try {
					if (fTXNObject != null && state == true) {
						boolean attach = MacTextEditorFunctions.TXNIsObjectAttachedToWindow(fTXNObject);
						if (!attach) {
							MacTextEditorFunctions.TXNAttachObjectToWindow(fTXNObject.getPointer(), getGrafPort(), false);
						}
					}
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
			}
		} catch (Exception e) {
		}
		super.setVisible(state);
		if (fTXNObject != null) {
			synchronized (VToolkit.LOCK) {
				// Same oneCompat pattern as adjustTextColor: restorePort runs only if setPort
				// completed.
				boolean oneCompat = false;
				try {
					setPort();
					oneCompat = JMSessionImpl.theJManagerOneCompatabilityMode;
					setSelectionState();
				} catch (JManager1Exception je) {
					if (VToolkit.awt_debug_level > 0) {
						System.err.println("VTextComponentPeer.setVisible: Caught " + je);
					}
				} finally {
					if (oneCompat) {
						restorePort();
					}
				}
			}
		}
	}

/**
 * Clean up native resources when this java object is being deleted.
 */
	private TXNIncomingDataFilterClosureUPP fFilterClosure;
	/**
	 * Drops any pending text, deletes the native object under both monitors in the same order as
	 * initialize, then frees the filter closure. Nulling fTXNObject makes later guarded calls skip
	 * native work; the closure is disposed only when a native object existed.
	 */
	protected synchronized void doDispose() {
		if (fTXNObject != null) {
			setTextCache(null);
			synchronized (tsmTrackerClass != null ? tsmTrackerClass : (tsmTrackerClass = loadClass("com.apple.mrj.internal.awt.TSMTracker"))) {
				synchronized (VToolkit.LOCK) {
					TSMTracker.deleteTXNObject(fTXNObject);
					fTXNObject = null;
				}
			}
			if (fFilterClosure != null) {
				fFilterClosure.dispose();
			}
		}
		super.doDispose();
	}

/**
 * Generic event dispatch routine.  Check for handling a key event before
 * sending up to the base class.
 */
	public void handleEvent(java.awt.AWTEvent e) {
		// DragEvents bypass the input handling below and go straight to the superclass.
		handleEventCompatibility(e);
		
		// Handle drag and drop at the top level.
		if (e instanceof DragEvent) {
			super.handleEvent(e);
			return;
		}
		
		// dispatch to TextEdit if this is a keystroke or a mousedown
		if (e instanceof InputEvent) {
			InputEvent ie = (InputEvent) e;
			int id = ie.getID();
			// Mouse moves only update the cursor, and only in an active window; they are processed
			// even if consumed.
			if (id == MouseEvent.MOUSE_MOVED) {
				sync();
				synchronized (VToolkit.LOCK) {
					if (fWindowActive) {
						setPort();
						try {
							MacTextEditorFunctions.TXNAdjustCursor(fTXNObject, cursorRegionStruct);
						} finally {
							if (JMSessionImpl.theJManagerOneCompatabilityMode) {
								restorePort();
							}
						}
					}
				}
			} else if (!ie.isConsumed()) {
				short modifiers = MacKeyboard.awt2macModifiers(ie.getModifiers());
				EventRecordStruct eventRecord = new EventRecordStruct();
				eventRecord.setModifiers(modifiers);
				// Event age in milliseconds becomes ticks at 60 per second: an event 500 ms old
				// gives 30 ticks, so its time is TickCount() - 30.
				long javaWhen = ie.getWhen();
				long nowWhen = System.currentTimeMillis();
				int eventAge = (int)(nowWhen - javaWhen);
				int ticksAge = eventAge * 60 / 1000;
				eventRecord.setWhen(EventFunctions.TickCount() - ticksAge);
				boolean textChanged = false;
				switch (id) {
					case KeyEvent.KEY_TYPED:
					case KeyEvent.KEY_PRESSED:
						textChanged = handleKeys((KeyEvent)ie, eventRecord, modifiers);
						break;
					case MouseEvent.MOUSE_PRESSED:
						textChanged = handleMousePressed((MouseEvent)ie, eventRecord);
						break;
					// Other input events, such as key and mouse releases, get only the TSM check
					// and a selection re-check.
					default:
						MacTextEditorFunctions.TXNTSMCheck(fTXNObject, eventRecord);
						checkSelection();
						break;
				}
				if (textChanged) {
					textChanged();
				}
			}
		}
	}

	void handleMouse(Point location, short modifiers, long when) {
		// Mouse input with modifier bit 2 set is dropped here instead of reaching the superclass.
		if ((modifiers & 2) != 0) {
			return;
		}	
	
		super.handleMouse(location, modifiers, when);
	}

/**
 * Forward a mouse click event to TextEdit.  Set the selection from there.
 */
	protected boolean handleMousePressed(MouseEvent me, EventRecordStruct eventRecord) {
		boolean textChanged = false;
		PointStruct localXY = new PointStruct();

		localXY.setH((short) me.getX());
		localXY.setV((short) me.getY());

		// A click inside the text view rectangle asks for focus when the peer does not have it.
		if( !super.fHasFocus && isFocusTraversable()) {
			RectStruct	viewRect	= new RectStruct();
			// Request focus if the mouse is in the text view
			synchronized (VToolkit.LOCK) {
				MacTextEditorFunctions.TXNGetViewRect(fTXNObject, viewRect);
			}
			if (QuickdrawFunctions.PtInRect(localXY, viewRect)) {
				requestFocus();
			}
		}

		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			// The change count read before the click is compared after it to decide whether text
			// changed, for example when a drag moves text.
			int changeCount = MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
			setPort();
			try {
				// The event record needs global coordinates, and the conversion needs this peer's
				// port set.
				QuickdrawFunctions.LocalToGlobal(localXY);
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
			eventRecord.setWhere(localXY);
			eventRecord.setWhat((short) 1);
				OutgoingDrag outgoingDrag = null;
				setPort();
				try {
					// When the TSM check does not take the click, it is tracked between preTrack
					// and postTrack so a drag can start from the selection. The selection before
					// the click is saved in sSelStart and sSelEnd for clearDragSourceSelection.
					if (!MacTextEditorFunctions.TXNTSMCheck(fTXNObject, eventRecord)) {
						try {
							outgoingDrag = VToolkit.sDragPriv.createOutgoingDrag();
							VToolkit.sDragPriv.preTrack(outgoingDrag, super.fComponent);
		
							sSelStart = getSelectionStart();
							sSelEnd = getSelectionEnd();
							MacTextEditorFunctions.TXNClick(fTXNObject, eventRecord);
		
							VToolkit.sDragPriv.postTrack(outgoingDrag, (short) 0);
						} catch (IllegalStateException ise) {
						} finally {
							if (outgoingDrag != null) {
								outgoingDrag.dispose();
							}
						}
					}
					checkSelection();
					textChanged = changeCount != MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
			
		}
		return textChanged;
	}

/**
 * Forward a keyboard event to TextEdit and update the peer.
 */
	protected boolean handleKeys(KeyEvent ke, EventRecordStruct eventRecord, short aMacModifiers) {
		boolean textChanged = false;
		// Keys without modifier bit 0x100, and action keys, go to the editor; with that bit set,
		// only KEY_PRESSED of a non-action key reaches handleCommandKeys.
		if ((aMacModifiers & 0x100) == 0 || ke.isActionKey()) {
			int keyCode = ke.getKeyCode();
			// Paging keys stay native only in a TextArea whose scrollbar visibility is
			// SCROLLBARS_BOTH or SCROLLBARS_VERTICAL_ONLY; every other component hands them to the
			// superclass.
			if ((keyCode == KeyEvent.VK_PAGE_DOWN ||
				 keyCode == KeyEvent.VK_PAGE_UP ||
				 keyCode == KeyEvent.VK_HOME ||
				 keyCode == KeyEvent.VK_END) &&
				(!(super.fComponent instanceof TextArea) ||
				 ((TextArea) super.fComponent).getScrollbarVisibility() >= TextArea.SCROLLBARS_HORIZONTAL_ONLY))
			{
				// Let the superclass handle the paging keys
				super.handleEvent(ke);
				return textChanged;
			}
			// Converts the key into Mac bytes; a count of zero means nothing is sent to the
			// editor.
			processKeyForMacChars(ke, fScript, macChars, macCharCount);
			if (macCharCount[0] > 0) {
				eventRecord.setWhat((short) 3);
				sync();
				synchronized (VToolkit.LOCK) {
					syncNativeText();
					setPort();
					try {
						
						int changeCount = MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
						// Without ATSUI, keystrokes go through TXNKeyDown when the key script matches the
						// script of the last keystroke and is not script 1, 2, 3 or 25, or for control
						// characters; otherwise the character is inserted directly.
						short currentScript = (short)ScriptFunctions.GetScriptManagerVariable((short) 22);

						// if not using ATSUI
						if(!VFontPeer.kUseATSUI) {
							if (currentScript == fScript[0] && currentScript != 1 && currentScript != 2 && currentScript != 3 && currentScript != 25 || ke.getKeyChar() < 0x20) {
							for (int ix = 0; ix < macCharCount[0]; ix++) {
								// Message is the key code in bits 8-15 and the character byte in
								// bits 0-7: key code 0x26 with 'a' (0x61) gives 0x2661.
								eventRecord.setMessage(VComponentPeer.fKeyCode<<8 | macChars[ix]&0xFF);
								MacTextEditorFunctions.TXNKeyDown(fTXNObject, eventRecord);
							}
								fCanUndo = true;
							} else if (isEditable()) {
								// Offsets of -1 make the single UTF-16 character replace the
								// current selection.
								char[] newChar = new char[1];
								newChar[0] = (char) ke.getKeyChar();
								// offsets of -1 replace the current selection
								MacTextEditorFunctions.TXNSetData(fTXNObject,
									kTXNUnicodeTextFile, newChar, 2, -1, -1);
								fCanUndo = true;
							}
						} else if (isEditable()) { // using ATSUI
							/* 
							 * With ATSUI, pass the Unicode character along with the key event.
							 */
								char[] newChar = new char[1];
								newChar[0] = (char) ke.getKeyChar();
								// Only the first Mac byte goes into the message; the actual
								// character travels as the Unicode argument.
								eventRecord.setMessage(VComponentPeer.fKeyCode<<8 | macChars[0]&0xFF);
								MacTextEditorPrivFunctions.TXNPsuedoUnicodeKeyDown(fTXNObject,
									eventRecord, 
									newChar, 
									2
								);
								fCanUndo = true;
						}

						checkSelection();
						textChanged = changeCount != MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
						// A non-action key that produced characters counts as a change even when
						// the count did not move, so a text event is still posted.
						if (!textChanged && macCharCount[0] > 0 && !ke.isActionKey()) {
							textChanged = true;	// consumed so can generate an event
						}
					} finally {
						if (JMSessionImpl.theJManagerOneCompatabilityMode) {
							restorePort();
						}
					}
				}
			}
		} else if (ke.getID() == KeyEvent.KEY_PRESSED && (aMacModifiers & 0x100) != 0) {
			textChanged = handleCommandKeys(ke, true);
		}
		return textChanged;

	}

	/**
	 * cmdKeyDown false makes C and X beep instead of acting; A always selects all, and V and Z
	 * check only editability and undo state.
	 */
	boolean handleCommandKeys(KeyEvent ke, boolean cmdKeyDown) {
		boolean textChanged = false;
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			setPort();
			try {
				int changeCount = MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
				switch (ke.getKeyCode()) {
					case KeyEvent.VK_A:
						MacTextEditorFunctions.TXNSelectAll(fTXNObject);
						break;
					case KeyEvent.VK_C:
						if (cmdKeyDown) {
							MacTextEditorFunctions.TXNCopy(fTXNObject);
							// Copy and cut also export to the public scrap so other applications
							// can read the text; paste imports from it first.
							MacTextEditorFunctions.TXNConvertToPublicScrap();
						} else {
							Toolkit.getDefaultToolkit().beep();
						}
						break;
					case KeyEvent.VK_X:
						if (!cmdKeyDown || !isEditable()) {
							Toolkit.getDefaultToolkit().beep();
						} else {
							MacTextEditorFunctions.TXNCut(fTXNObject);
							MacTextEditorFunctions.TXNConvertToPublicScrap();
							fCanUndo = true;
						}
						break;
					case KeyEvent.VK_V:
						if (isEditable()) {
							MacTextEditorFunctions.TXNConvertFromPublicScrap();
							MacTextEditorFunctions.TXNPaste(fTXNObject);
							fCanUndo = true;
						} else {
							Toolkit.getDefaultToolkit().beep();
						}
						break;
					case KeyEvent.VK_Z:
						if (!fCanUndo || !isEditable()) {
							Toolkit.getDefaultToolkit().beep();
						} else {
							int possible[] = new int[1];
							// Shift selects redo instead of undo; each beeps when the editor
							// reports nothing to do.
							if (ke.isShiftDown()) {
								if (MacTextEditorFunctions.TXNCanRedo(fTXNObject, possible)) {
									MacTextEditorFunctions.TXNRedo(fTXNObject);
								} else {
									Toolkit.getDefaultToolkit().beep();
								}
							} else {
								if (MacTextEditorFunctions.TXNCanUndo(fTXNObject, possible)) {
									MacTextEditorFunctions.TXNUndo(fTXNObject);
								} else {
									Toolkit.getDefaultToolkit().beep();
								}
							}
						}
						break;
					default:
						break;
				}
				// Change is measured before checkSelection, comparing against the count read
				// before the switch.
				textChanged = changeCount != MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
				checkSelection();
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
		return textChanged;
	}

	protected boolean handleDragEvent(DragEvent e) {
		int id = e.getID();
		Drag d = e.getDrag();
		int dragRef = d.getRef();
		
		Object eventSrc = d.getSource();
		
		// The superclass sees the drag first; only unconsumed events reach the native editor.
		boolean consumed = super.handleDragEvent(e);
		if (consumed) {
			return true;
		}
		
		sync();
		synchronized (VToolkit.LOCK) {
			setPort();
			try {
				int windowRef = getMacWindow();
				// True when the drag comes from another component in the same sender window.
				boolean otherSourceSameWindow = eventSrc != super.fComponent && d.getInsideSenderWindow();
				switch (id) {
					// A drop returning a non-zero error is refused so the event travels up again;
					// an accepted drop enables undo.
					case 186002:
						int errorCheck = MacTextEditorFunctions.TXNDragReceiver(fTXNObject.getPointer(), fTXNFrameID, windowRef, dragRef, otherSourceSameWindow);
						if (errorCheck != 0) {
							return false; // not accepted; send the event up again
						} else {
							fCanUndo = true;
							return true;
						}
					case 186000: 
						// Each of the three tracking event ids maps to its own tracker message
						// value.
						MacTextEditorFunctions.TXNDragTracker(fTXNObject.getPointer(), fTXNFrameID, (short) 2, windowRef, dragRef, otherSourceSameWindow);
						return true;
					case 186001:
						MacTextEditorFunctions.TXNDragTracker(fTXNObject.getPointer(), fTXNFrameID, (short) 3, windowRef, dragRef, otherSourceSameWindow);
						return true;
					case 186003: 
						MacTextEditorFunctions.TXNDragTracker(fTXNObject.getPointer(), fTXNFrameID, (short) 4, windowRef, dragRef, otherSourceSameWindow);
						return true;
					default:
						break;
				}
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
		return false;	
	}

	void mouseEntered(Point localXY, int macModifiers) {
		super.mouseEntered(localXY, macModifiers);
		// Invalidate the cursor so the native text cursor gets picked up.
		CursorManager.invalCursor();
	}

	/**
	 * Posted through the component's queue after any edit, and also by setText before the native
	 * text is updated.
	 */
	protected void textChanged() {
		postEventForComponent(new TextEvent(fTextComponent, TextEvent.TEXT_VALUE_CHANGED));
	}

	public void notify(int whatHappened) {
		super.notify(whatHappened);
		// Codes 1, 0 and 2 set activity directly and 3 re-reads the window highlight; any code,
		// including unknown ones, then falls through to reactivation with the current state,
		// except 10001.
		switch (whatHappened) {
			case 1:
				fWindowActive = true;		
				break;
			case 0:
			case 2:
				fWindowActive = false;
				break;
			case 3:
				fWindowActive = getOwningWindow().isHighlighted(); 
				break;
			case 10001:
				// Reattach the native object to the window's port and refresh its bounds.
				MacTextEditorFunctions.TXNAttachObjectToWindow(fTXNObject.getPointer(), getGrafPort(), false);
				updateBounds();
				return;
		}
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			boolean oneCompat = false;
			try {	
				setPort();
				oneCompat = JMSessionImpl.theJManagerOneCompatabilityMode;
				MacTextEditorFunctions.TXNActivate(fTXNObject, fTXNFrameID, (byte)(fWindowActive ? 0x01 : 0x00));
				// Focus and border are redrawn for editable or focused fields; the selection state
				// is refreshed only when focused.
				if (isEditable() || super.fHasFocus) {
					if (super.fHasFocus) {
						MacTextEditorFunctions.TXNFocus(fTXNObject, fWindowActive);
						MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
					}
					if (isVisible()) {
						updateBorder();
					}
				}
				if (super.fHasFocus) {
					setSelectionState();
				}
			} catch (JManager1Exception je) {
				if (VToolkit.awt_debug_level > 0) {
					System.err.println("VTextComponentPeer.notify: Caught " + je);
				}
			} finally {
				if (oneCompat) {
					restorePort();
				}
			}
		}
		// Recolors text only when enabled; the disabled case is recolored by setEnabled.
		if (fDisableText && isEnabled()) {
			adjustTextColor();
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			if (isVisible()) {
				setPort();
				try {
					updateBorder();
				} finally {
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						restorePort();
					}
				}
			}
		}
		// Recolors so dimming follows the new enabled state when fDisableText is set.
		if (fDisableText) {
			adjustTextColor();
		}
	}

	public boolean isFocusTraversable() {
		return true;
	}

	public void gotFocus() {
		super.gotFocus();
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			setPort();
			try {
				// Focus is set before setSelectionState so the native selection turns on, then the
				// text and focus border are redrawn.
				MacTextEditorFunctions.TXNFocus(fTXNObject, true);
				setSelectionState();
				MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
				updateBorder();
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
	}

/**
 * Notification that the Component no longer handles the keyboard focus.
 */
	protected void lostFocus(boolean wasTemp) {
		super.lostFocus(wasTemp);
		// A temporary loss leaves native focus and selection untouched; only a permanent loss
		// turns them off.
		if (!wasTemp) {
			sync();
			synchronized (VToolkit.LOCK) {
				// Guarded because focus can be lost after doDispose.
				if (fTXNObject != null) {
					syncNativeText();
					setPort();
					try {
						setSelectionState();
						MacTextEditorFunctions.TXNFocus(fTXNObject, false);
						MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
						if (isVisible()) {
							updateBorder();
						}
					} finally {
						if (JMSessionImpl.theJManagerOneCompatabilityMode) {
							restorePort();
						}
					}
				}
			}
		}
	}

/**
 * Set the native selection state: on only while focused, visible
 * and in an active window.
 */
	protected void setSelectionState() {
		int[] cTags = { 1936487284 };
		TXNControlDataStruct cData = new TXNControlDataStruct();
		// Value 1 only when focused, in an active window and visible; otherwise 0.
		cData.setSValue(super.fHasFocus && fWindowActive && isVisible() ? 1 : 0);
		MacTextEditorFunctions.TXNSetTXNObjectControls(fTXNObject, false, 1, cTags, cData.getByteArray());
	}

/**
 * TextComponentPeer implementation.
 */
	public void setEditable(boolean editable) {
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			setPort();
			try {
				int[] cTags = { 1853188463 };
				TXNControlDataStruct cData = new TXNControlDataStruct();
				// The native flag is inverted: 0 means editable and 1 read-only, and isEditable
				// reads it back the same way.
				cData.setSValue(editable ? 0 : 1);
				MacTextEditorFunctions.TXNSetTXNObjectControls(fTXNObject, false, 1, cTags, cData.getByteArray());
				if (isVisible()) {
					updateBorder();
				}
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
	}

	protected boolean isEditable() {
		boolean editable;
		synchronized (VToolkit.LOCK) {
			int[] cTags = { 1853188463 };
			TXNControlDataStruct cData = new TXNControlDataStruct();
			// Reads the native control, so it reports what setEditable last stored, not the
			// component's own flag.
			MacTextEditorFunctions.TXNGetTXNObjectControls(fTXNObject, 1, cTags, cData.getByteArray());
			editable = cData.getSValue() == 0;
		}
		return editable;
	}

/**
 * TextComponentPeer.getText().
 */
	public String getText() {
		int[] scrapHandle = new int[1];
		short[] scr = new short[1];
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			// An empty temporary handle is filled with the whole text as UTF-16 big-endian,
			// decoded, and disposed in the finally block.
			scrapHandle[0] = MemoryFunctions.TempNewHandle(0, scr);
			MacTextEditorFunctions.TXNGetDataEncoded(fTXNObject, 0, kTXNEndOffset, scrapHandle, kTXNUnicodeTextFile);
		}
		Handle h = new Handle(scrapHandle[0]);
		String sbv = null;
		try{sbv = new String(h.getBytes(), "UnicodeBig");}catch(Exception e){}
		finally{h.dispose();}
		// Carriage returns from the editor come back as line feeds: "a\rb" returns "a\nb".
		return sbv.replace((char) '\r',(char) '\n');
	}

	private final TextComponent fTextComponent;

	public void setText(String text) {
		// The text is only cached; the repaint requested in 50 ms reaches paint, whose
		// syncNativeText writes it. The text event is posted immediately.
		setTextCache(text);
		fComponent.repaint(50L);
		textChanged();
	}

	protected void setTextCache(String s) {
		synchronized (VToolkit.LOCK) {
			fTextCache = s;
		}
	}

	protected void syncNativeText() {
		// Cheap unlocked test, repeated under VToolkit.LOCK before use.
		if (fTextCache == null) return;
		sync();
		synchronized (VToolkit.LOCK) { 
			if (fTextCache != null) {
				if (fTXNObject != null) {
					String newText = fixLineEnds(fTextCache);
					setPort();
					try {
						MacOSError.checkResult(MacTextEditorFunctions.TXNSetData(fTXNObject,
							kTXNUnicodeTextFile,
							newText.toCharArray(),
							newText.length()*2,
							0, kTXNEndOffset
						));
						// After a full replace the caret goes to 0 and the undo stack is emptied;
						// fCanUndo is cleared in finally, even if writing fails.
						MacTextEditorFunctions.TXNSetSelection(fTXNObject, 0, 0);
						MacTextEditorFunctions.TXNShowSelection(fTXNObject, false);
						// Clear undo stack, so we can't undo new text insertion
						MacTextEditorPrivFunctions.TXNEmptyUndoStack(fTXNObject);
						checkSelection();
					} finally {
						fCanUndo = false;
						if (JMSessionImpl.theJManagerOneCompatabilityMode) {
							restorePort();
						}
					}
				}
				// Cleared even when the native object is gone, so pending text is dropped after
				// doDispose.
				fTextCache = null;
			}
		}
	}

/**
 * TextComponentPeer.getSelectionStart()
 */
	public int getSelectionStart() {
		int[] start = new int[1];
		int[] end = new int[1];
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			MacTextEditorFunctions.TXNGetSelection(fTXNObject, start, end);
		}
		// Min and max normalize the pair, so a native result of (7, 3) gives start 3 here and end
		// 7 in getSelectionEnd.
		return Math.min(start[0], end[0]);
	}

/**
 * TextComponentPeer.getSelectionEnd()
 */
	public int getSelectionEnd() {
		int[] start = new int[1];
		int[] end = new int[1];
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			MacTextEditorFunctions.TXNGetSelection(fTXNObject, start, end);
		}
		return Math.max(start[0], end[0]);
	}

/**
 * TextComponentPeer.select().
 */
	public void select(int s, int e) {
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			setPort();
			try {
				MacTextEditorFunctions.TXNSetSelection(fTXNObject, s, e);
				MacTextEditorFunctions.TXNShowSelection(fTXNObject, false);
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
		// Runs outside the lock and updates fBlinking for the new selection.
		checkSelection();
	}

/**
 * TextComponentPeer.setCaretPosition()
 */
	public void setCaretPosition(int pos) {
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			setPort();
			try {
				// A collapsed selection at pos places the caret there.
				MacTextEditorFunctions.TXNSetSelection(fTXNObject, pos, pos);
				MacTextEditorFunctions.TXNShowSelection(fTXNObject, false);
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
		checkSelection();
	}

/**
 * TextComponentPeer.getCaretPosition()
 */
	public int getCaretPosition() {
		// Same as the normalized selection start, so with text selected it is the lower end.
		return getSelectionStart();
	}

/**
 * Paint the border and the text, clipped to the given rectangle if any.
 */
	public void paint(RectStruct clipRect, boolean immediate) {
		sync();
		synchronized (VToolkit.LOCK) {
			syncNativeText();
			setPort();
			// Clip is applied after setPort and reset in finally, so a failure while drawing does
			// not leave it set.
			if (clipRect != null) QuickdrawFunctions.ClipRect(clipRect);
			try {
				updateBorder();
				MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
			} finally {
				if (clipRect != null) GUIView.resetClip();
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
	}

/**
 * Print this peer into the current port.
 */
	protected void print() {
		// Rectangle from 0,0 to the component size, inset by kInset: a 100x30 component gives 3,3
		// to 97,27. Drawing goes to the current port obtained from GetPort, without taking
		// VToolkit.LOCK.
		RectStruct rs = new RectStruct();
		rs.setRight((short) fBounds.width);
		rs.setBottom((short) fBounds.height);
		syncNativeText();
		QuickdrawFunctions.InsetRect(rs, (short) kInset, (short) kInset);
		AppearanceFunctions.DrawThemeEditTextFrame(rs, isEditable() ? 
							1 : 7);
		int tempIntArray[] = new int[1]; 
		QuickdrawFunctions.GetPort(tempIntArray);
		MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), tempIntArray[0]);
	}

/**
 * Draw the edit text frame, and the focus ring when focused in an active window.
 */
	protected void updateBorder() {

		// Uses the static scratch rectangles; boundsRect is the port rectangle inset by kInset,
		// the same band the native frame fills.
		getPortRect(bounds);

		boundsRect.setTop((short) (bounds.y + kInset));
		boundsRect.setLeft((short) (bounds.x + kInset));
		boundsRect.setBottom((short) (bounds.y + bounds.height - kInset));
		boundsRect.setRight((short) (bounds.x + bounds.width - kInset));

		// Use the parent's background color as the back color.
		RGBColorValue parentBGColor = ((VComponentPeer) ((View)getParent())).getBackgroundRGB();
		QuickdrawFunctions.RGBBackColor(parentBGColor);

		// Focused in an active window: theme frame plus focus ring.
		if (super.fHasFocus && fWindowActive) {
			AppearanceFunctions.DrawThemeEditTextFrame(boundsRect, 0
																	+ (fWindowActive
																			? (isEditable() ?
																					1 : 0)
																			: 0));
			AppearanceFunctions.DrawThemeFocusRect(boundsRect, true /* Draw */);					
		} else {
			/*
			Paint the inset area with the parent's background color to erase any focus ring,
			then restore the pen state and foreground color.
			*/
			
			QuickdrawFunctions.GetForeColor(savedForeColor);
			// The pen and foreground are saved so framing the outer rectangle with a kInset-wide
			// pen in the parent color, which paints over the band where a focus ring sits, leaves
			// both unchanged.
			QuickdrawFunctions.GetPenState(penState);
			QuickdrawFunctions.RGBForeColor(parentBGColor);
			QuickdrawFunctions.PenSize((short)kInset, (short)kInset);
			outerRect.setTop((short) bounds.y);
			outerRect.setLeft((short) bounds.x);
			outerRect.setBottom((short) (bounds.y + bounds.height));
			outerRect.setRight((short) (bounds.x + bounds.width));
			QuickdrawFunctions.FrameRect(outerRect);
			QuickdrawFunctions.SetPenState(penState);
			QuickdrawFunctions.RGBForeColor(savedForeColor);
			
			AppearanceFunctions.DrawThemeEditTextFrame(boundsRect, 0
																	+ (fWindowActive && isEnabled()
																			? (isEditable() ?
																					1 : 0)
																			: 0));
		}
	}

/**
 * Move or resize the component and keep the native frame inside it.
 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		updateBounds();
	}

	/**
	 * Recomputes the native frame in local coordinates with the same kInset margins as initialize,
	 * for example after a resize or a reattach.
	 */
	private void updateBounds() {
		Rectangle r = new Rectangle();
		getPortRect(r);
		int destTop = kInset;
		int destLeft = kInset;
		int destBottom = r.height - kInset;
		int destRight = r.width - kInset;
		sync();
		synchronized (VToolkit.LOCK) {
			setPort();
			try {
				MacTextEditorFunctions.TXNSetFrameBounds(fTXNObject, destTop, destLeft, destBottom, destRight, fTXNFrameID);
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
	}

	/**
	 * Converts to carriage-return line ends. Without any CRLF every LF simply becomes CR.
	 * Otherwise CR is copied, a following LF is skipped, and remaining LFs become CR: "a\r\nb\nc"
	 * becomes "a\rb\rc".
	 */
	String fixLineEnds(String text) {
		if (text.indexOf("\r\n") == -1) {
			return text.replace((char) '\n', (char) '\r');
		}
		char[] src, dst;
		int si = 0, di = 0, slen = text.length();
		src = new char[slen];
		dst = new char[slen];
		text.getChars(0, slen, src, 0);
		while (true) {
			while (si < slen && src[si] != 0x0D) {
				dst[di++] = src[si++];
			}
			if (si >= slen) {
				return new String(dst, 0, di).replace('\n','\r');
			}
			dst[di++] = src[si++];
			if (si < slen && src[si] == 0x0A) si++;
			// Stops when a CR or CRLF ends the text.
			if (si >= slen) break;
		}
		return new String(dst, 0, di).replace('\n','\r');
	}


	/**
	 * Overridable hook that delegates keystroke conversion to MacKeyboard, updating the script in
	 * fScript.
	 */
	protected void processKeyForMacChars(KeyEvent ke, short[] fScript, byte[] chars, int[] count) {
		MacKeyboard.processKeyForMacChars(ke, fScript, chars, count);
	}

	/**
	 * True while the selection is empty, that is an insertion point; set by checkSelection and
	 * read by idle.
	 */
	private boolean fBlinking = false;

	protected void checkSelection() {		
		boolean selected;
		synchronized (VToolkit.LOCK) {
			selected = MacTextEditorFunctions.TXNIsSelectionEmpty(fTXNObject);
		}
		// Acts only on transitions; becoming empty while focused in an active window notifies the
		// toolkit through focusChanged.
		if (selected != fBlinking) {
			fBlinking = selected;
			if (selected && super.fHasFocus && fWindowActive) {
				VToolkit.focusChanged();
			}
		}
	}
	
/**
 * Filter for data entering the native text object.  The incoming text
 * is posted to the component as key events instead.
 */
	public boolean TXNIncomingDataFilter(int userData, int objectRef, 
											  int offset, int dropOffset, int dataRef, int type, int eventRecord, int flags) {
		// For a peer that is not a VTextFieldPeer, whose component's class is exactly TextArea
		// (subclasses fail the test) and whose keyListener field lookup returns null, the result
		// is just !isEditable() and no key events are posted.
		if ( ! (this instanceof VTextFieldPeer)) {
			if (fTextComponent.getClass() == (textAreaClass != null ? textAreaClass : (textAreaClass = loadClass("java.awt.TextArea")))
			 && gropeComponentField("keyListener", "Ljava/awt/event/KeyListener;") == null) {
				 
			 	// Plain TextArea without key listeners: filter only when read-only
			 	return ! isEditable();
			}
		}

		int[] intHandle = new int[1];
		MacTextEditorPrivFunctions.TXNGetReferencedData(fTXNObject, dataRef, type, intHandle);
		Handle drag = new Handle(intHandle[0]);
		
		// Delete the drop source for non-option drag/drop
		if (type == 2) {
			if ((MouseTracker.getCurrentKeyboardModifiers() & 8) == 0) {
				Drag dr = VToolkit.sDragPriv.getCurrentOutgoingDrag();
				if (dr != null && dr.getSource() == super.fComponent) {
					clearDragSourceSelection(offset);
				}
			}
		}
		
		// Without an event record the text is posted one character at a time; with one, that event
		// is replayed as a keystroke.
		if (eventRecord == 0) {
			// Read original incoming text from the Handle saved above
			dispatchCommittedText(drag);
		} else {
			// Replay the event record that carried the text
			dispatchUniCharText(drag, eventRecord);
		}
		
		drag.getHandleSize();
		
		drag.dispose();
		
		return true;
	}
	
	void dispatchCommittedText(Handle h) {
		// Reads two bytes per character, so a 6-byte handle posts 3 KEY_TYPED events.
		for (int ix = 0; ix < h.getHandleSize(); ix += 2) {
			postEventForComponent(new KeyEvent(
				fTextComponent, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
				0 /* modifiers */,
				0 /* virtual key */,
				h.readCharAt(ix)
			));
		}
	}

	void dispatchUniCharText(Handle h, int eventRecord) {
		// Wraps 16 bytes at the native address as an event record.
		DataPointer ryrecord = new DataPointer(eventRecord, 16);
		EventRecordStruct erec = new EventRecordStruct(ryrecord, 0);
		
		// Replay anything but a key-up event as a keystroke on the component.
		if (erec.getWhat() != 4) {
			int msg = erec.getMessage();
			// The low message byte is the character and the next the key code: 0x2661 gives
			// character 0x61 and key code 0x26.
			byte charCode = (byte) (msg & 0xFF);
			byte keyCode = (byte) ((msg >> 8) & 0xFF);
			MacKeyboard.handleKeys(fTextComponent, charCode, keyCode, erec.getModifiers(), true);
		}
	}
	
	/**
	 * Static, so shared by all instances; set by handleMousePressed just before TXNClick and read
	 * when a drag from the same component is dropped.
	 */
	static int sSelStart, sSelEnd;
/**
 * Called from TXNIncomingDataFilter() when the drag source is this
 * same component: deletes the original selection, then places the
 * insertion point at the drop offset.
 */
	void clearDragSourceSelection(int originalDropOffset) {
		// Starts false so the first select event uses the saved range as absolute offsets.
		boolean relative = false;

		// Select the original range and delete it with a backspace.
		postEventForComponent(new SelectTextEvent(this, this, sSelStart, sSelEnd, relative));
		// Events dispatch in order: select the old range, backspace to delete it, then select the
		// drop point.
		postEventForComponent(new KeyEvent(fTextComponent, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
											0 /* modifiers */, 0 /* virtual key */, '\b'));

		// A drop offset at or after the selection end is applied relative to the
		// selection end at dispatch time.
		if (originalDropOffset >= sSelEnd) {
			// After deletion the selection end is where the old range began. With a selection 3 to
			// 6 and a drop at 10, the offset becomes 4 relative; at dispatch the end is 3, so the
			// caret lands at 7, the drop point minus the 3 deleted characters.
			originalDropOffset -= sSelEnd;
			relative = true;
		}
		postEventForComponent(new SelectTextEvent(this, this, originalDropOffset, originalDropOffset, relative));
	}

/**
 * Event that selects a text range when dispatched, either absolute or
 * relative to the selection end at dispatch time.
 */
	static final class SelectTextEvent extends java.awt.AWTEvent implements ActiveEvent {
		private final VTextComponentPeer owner;
		private int fSelStart, fSelEnd;
		private boolean fRelative;

		/**
		 * Create a deferred text selection operation.
		 *<P>
		 * @param anOwner the component on which to select text
		 * @param source the usual source argument to AWTEvent
		 * @param selStart the absolute or relative start of selection
		 * @param selEnd the absolute or relative end of selection
		 * @param relative whether we mean a relative offset from anOwner.getSelectionEnd()
		 */
		public SelectTextEvent(	VTextComponentPeer anOwner, VTextComponentPeer source, 
								int selStart, int selEnd, boolean relative)
		{
			// Uses event id 2006; dispatch applies the selection at the time the queue reaches
			// this event.
			super(source, 2006);
			owner = anOwner;
			fSelStart = selStart;
			fSelEnd = selEnd;
			fRelative = relative;
		}

		/**
		 * Implementation of ActiveEvent.
		 */
		public void dispatch() {
			int oldSelEnd;
			// Relative offsets are added to the owner's selection end read at dispatch time.
			if (fRelative) {
				oldSelEnd = owner.getSelectionEnd();	// CALL BEFORE ADDING TO fSelXXX below
				fSelStart += oldSelEnd;
				fSelEnd += oldSelEnd;
			}
			owner.select(fSelStart, fSelEnd);
		}
	}
	
	/**
	 * A missing class becomes NoClassDefFoundError, so callers need no checked exception handling.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
