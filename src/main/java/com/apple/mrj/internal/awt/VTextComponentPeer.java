/*
 * Bridges an AWT TextComponent to a native text-engine object (fTXNObject), forwarding keys, mouse
 * clicks, drags, focus, colour, font, bounds and visibility changes to it and reporting edits back
 * as TextEvents. Text set from Java is parked in fTextCache and written to the native object only
 * by syncNativeText, which most accessors and handlers call first, so reads see pending text.
 * Native work is bracketed by sync(), CarbonLock acquire and release, and setPort(), with
 * qdDrawnIn() called after drawing. Edits are detected by comparing the engine's change count
 * before and after an operation. A single static timer drives caret idling for the peer that last
 * started it, and text arriving through the native data filter is turned back into AWT key and
 * selection events.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.buckyball.app.Timer;
import com.apple.mrj.dnd.Drag;
import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.OutgoingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.MacTextEditorConstants;
import com.apple.mrj.macos.generated.MacTextEditorFunctions;
import com.apple.mrj.macos.generated.MacTextEditorPrivConstants;
import com.apple.mrj.macos.generated.MacTextEditorPrivFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.OSUtilFunctions;
import com.apple.mrj.macos.generated.PenStateStruct;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;
import com.apple.mrj.macos.generated.ScriptFunctions;
import com.apple.mrj.macos.generated.TXNAttributeDataStruct;
import com.apple.mrj.macos.generated.TXNBackgroundDataStruct;
import com.apple.mrj.macos.generated.TXNBackgroundStruct;
import com.apple.mrj.macos.generated.TXNControlDataStruct;
import com.apple.mrj.macos.generated.TXNIncomingDataFilterClosureUPP;
import com.apple.mrj.macos.generated.TXNIncomingDataFilterInterface;
import com.apple.mrj.macos.generated.TXNObjectOpaque;
import com.apple.mrj.macos.generated.TXNTypeAttributesStruct;
import com.apple.mrj.macos.toolbox.ConvertMacAndUnicode;
import com.apple.mrj.macos.toolbox.DataPointer;
import com.apple.mrj.macos.toolbox.Handle;
import com.apple.mrj.macos.toolbox.MacOSError;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Color;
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
import java.awt.event.PaintEvent;
import java.awt.event.TextEvent;
import java.awt.peer.TextComponentPeer;

/** 
 * Mac implementation of TextComponentPeer
 */
class VTextComponentPeer extends VComponentPeer implements TextComponentPeer, 
						    MacTextEditorConstants,
						    MacTextEditorPrivConstants,
						    TXNIncomingDataFilterInterface,
						    Runnable
{
	private static final boolean DEBUG_DRAG = false;

	/**
	 * Fraction of the background-to-foreground distance kept when text is dimmed; for white text
	 * on black, each channel becomes 0 + 65535 * 0.451606, about 29596.
	 */
	private static final float kDisabledColorRatio = 0.451606f;
	private static final int kDontCallTSMEventMask = 0x0020;
	/**
	 * Inset applied by updateBounds to the native frame; initialize and updateBorder use the
	 * literal 3, which matches it.
	 */
	protected static final int kInset = 3;

	protected boolean fWindowActive;
	protected boolean fDisableText = false;
	private String fTextCache;			// contents of this text component pending sync with native text
	/**
	 * Held so the registered filter callback can be disposed in doDispose.
	 */
	private TXNIncomingDataFilterClosureUPP fFilterClosure;

	/**
	 * Null until initialize creates it and again after doDispose; most methods call through it
	 * without a null check, so they must not run outside that window.
	 */
	protected TXNObjectOpaque fTXNObject;
	protected int fTXNFrameID;
	/**
	 * Options handed to createTXNObject; the constructor sets them, so subclasses can change them
	 * before initialize runs.
	 */
	protected int fFrameOptions;
	/**
	 * One-element array so processKeyForMacChars can update the script in place; handleKeys
	 * compares it with the current script.
	 */
	protected short [] fScript = new short[1];
	/**
	 * Cleared when syncNativeText replaces the whole text; set by typing, pasting, cutting and
	 * accepted drops. Undo and redo beep while it is false.
	 */
	protected boolean fCanUndo = true;

	/**
	 * Scratch buffers reused for every key: processKeyForMacChars writes up to two Mac bytes here
	 * and their count into macCharCount[0].
	 */
	private byte [] macChars = new byte[2];
	private int [] macCharCount = new int[1];

	/**
	 * Region handed to TXNAdjustCursor on each mouse move or enter.
	 */
	private RgnHandleOpaque cursorRegionStruct = 
	    new RgnHandleOpaque(new RegionBuffer().copyPlatformRegion(Region.kGraphicsSystemQuickDraw));

	/**
	 * Rectangles reused by updateBorder so a border redraw allocates nothing for its geometry.
	 */
	private Rectangle bounds = new java.awt.Rectangle();
	private RectStruct focusRect = new RectStruct();
	private RectStruct frameRect = new RectStruct();
	private RectStruct outerRect = new RectStruct();

  /**
   * fg and pen hold the port's colour and pen state while updateBorder draws, then restore them;
   * bg is replaced by the background colour on each call.
   */
  private RGBColorValue fg = new RGBColorValue();
  private RGBColorValue bg = new RGBColorValue();
  private PenStateStruct pen = new PenStateStruct();

	/**
	 * Selection captured just before TXNClick tracks a mouse-down; read by
	 * clearDragSourceSelection when a drag that started here is dropped back. Static, so all peers
	 * share one pair.
	 */
	static int sSelStart, sSelEnd;

	private final TextComponent fTextComponent;
	/**
	 * Set by checkSelection to whether the selection is empty; run() idles the caret only while it
	 * is true.
	 */
	private boolean fBlinking;
	/**
	 * One timer for all peers; startBlinkTimer retargets it to the peer gaining focus.
	 */
	private static Timer sBlinkTimer;
   
	/**
	 * Starts the native text engine once per class load, under CarbonLock; option bit 8 is added
	 * only when ATSUI is not in use.
	 */
	static 
	{
		int options = 48;
      		if (!VFontPeer.kUseATSUI) {
		  options |= 8;
		}
		byte typesArray[] = {};

		try {
			CarbonLock.acquire();
			MacTextEditorFunctions.TXNInitTextension(typesArray, 0, options);
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Shuts the engine down under the same lock the static initializer used.
	 */
	static void classFinalize() throws Throwable {
		try {
			CarbonLock.acquire();
			MacTextEditorFunctions.TXNTerminateTextension();
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * The owner must be a TextComponent; any other component fails the cast here.
	 */
	protected VTextComponentPeer(Component owner) {
		super(owner, true);
		setCursor(null);
		fTextComponent = (TextComponent) fComponent;
		fFrameOptions = 1088;
	}
	
	/**
	 * Builds the native object with a frame inset 3 pixels from each edge, attaches it to the
	 * window, applies background, foreground and data filter, then pushes visibility, font,
	 * editability, the component's text and its selection in that order.
	 */
	protected synchronized void initialize() {
		super.initialize();
		
		// start setting up the TXN_OBJECT
		fWindowActive = getOwningWindow().isHighlighted();
	
		// the text is inset by 3 pixels on each side
		RectStruct destRect = new RectStruct();
		Rectangle bounds = new Rectangle();
		getBounds(bounds);
		destRect.setTop((short)3);
		destRect.setLeft((short)3);
		destRect.setBottom((short)(bounds.height - 3));
		destRect.setRight((short)(bounds.width - 3));
	
		sync();

		// Creation and deletion both hold the TSMTracker class lock, so doDispose cannot delete an
		// object while another is being created.
		synchronized (TSMTracker.class)
		{
			try {
				CarbonLock.acquire();

				int[] frameID = new int[1];
				TXNObjectOpaque[] txnObject = { null };

				setPort();
				MacOSError.checkResult(TSMTracker.createTXNObject(
										  null, 
										  0, 
										  destRect, 
										  fFrameOptions, 
										  1, 
										  1970567284, 
										  0, 
										  2,
										  txnObject,
										  frameID,
										  0));
				// A success code with no object returned is turned into an exception here rather
				// than leaving fTXNObject null for later calls.
				if (txnObject[0] == null) {
					throw new NullPointerException();
				}
				fTXNObject = txnObject[0];
				fTXNFrameID = frameID[0];
				MacTextEditorFunctions.TXNAttachObjectToWindow(fTXNObject.getPointer(), getGrafPort(), false);
				TXNBackgroundDataStruct bgData = new TXNBackgroundDataStruct();	

				// A default background colour maps to the system text colour, so the field follows
				// the appearance rather than the container.
				if (VFramePeer.isDefaultColor( fComponent.getBackground()) ) {
				  bgData.setColor(new RGBColorValue(SystemColor.text));
				} else {
				  bgData.setColor(getBackgroundRGB());
				}

				TXNBackgroundStruct bgInfo = new TXNBackgroundStruct();
				bgInfo.setBg(bgData);
				bgInfo.setBgType(1);
				MacTextEditorFunctions.TXNSetBackground(fTXNObject, bgInfo);
	
				TXNTypeAttributesStruct typeInfo = new TXNTypeAttributesStruct();

				// Set up the fg color
				typeInfo.setTag(1802268530);
				typeInfo.setSizeField(6);	
				TXNAttributeDataStruct attributeInfo = new TXNAttributeDataStruct();

				// The foreground colour's six bytes (three 16-bit components) go into a native
				// block that the attribute points at; the block is freed once setTypeAttributes
				// has read it.
				ByteArrayStruct transmute = getForegroundRGB();
				int tempColor = MemoryFunctions.NewPtr(6);
				ArrayCopy.copyArrayToPointer( transmute.getArray(), 0, tempColor, 0, 6);
				attributeInfo.setDataPtr( tempColor );
				typeInfo.setData(attributeInfo);

				setTypeAttributes(typeInfo);
				MemoryFunctions.DisposePtr( tempColor );
				fFilterClosure = new TXNIncomingDataFilterClosureUPP(this);
				// From here text coming into the engine is routed through TXNIncomingDataFilter.
				MacTextEditorPrivFunctions.TXNSetDataFilter(fTXNObject, fFilterClosure, 7);

				MacTextEditorFunctions.TXNActivate(fTXNObject, fTXNFrameID, (byte)(fWindowActive ? 1 : 0));
				MacTextEditorFunctions.TXNFocus(fTXNObject, false);
			}
			finally {
				CarbonLock.release();
			}
			// Runs after the Carbon lock is released, since setVisible takes the lock itself.
			setVisible(isVisible());
		}
	
		setFont(getFont());	
		setEditable(fTextComponent.isEditable());
	
		// now set the text, converting \n to \r
		String txt;
		// Text is handed over as UTF-16, hence a byte count of length * 2; emptying the undo stack
		// afterwards keeps the initial contents from being undone.
		if ((txt = fTextComponent.getText()) != null) {
			txt = fixLineEnds(txt); 
			sync();
			try {
				CarbonLock.acquire();
				setPort();
				MacOSError.checkResult(MacTextEditorFunctions.TXNSetData(fTXNObject, MacTextEditorConstants.kTXNUnicodeTextData, txt.toCharArray(), txt.length() * 2, 0, Integer.MAX_VALUE));
				emptyUndoStack();
			} finally {
				CarbonLock.release();
			}
			qdDrawnIn();
		}
		
		select(fTextComponent.getSelectionStart(), fTextComponent.getSelectionEnd());
	}
	
	
	/**
	 * No character geometry is reported: this always returns null.
	 */
	public java.awt.Rectangle getCharacterBounds(int i) {
		return null;
	}

	/**
	 * Always -1, meaning no index is resolved from a point.
	 */
	public int getIndexAtPoint(int x, int y) {
		return -1;
	}

	/**
	 * The event mask is passed back unchanged.
	 */
	public long filterEvents(long filter) 
	{
		return filter;
	}

	/**
	 * Recomputes the native background the same way initialize does and redraws; holding the
	 * peer's monitor keeps it from racing the synchronized initialize and adjustTextColor.
	 */
	protected void _setBackground(Color c) 
	{
		sync();
		synchronized (this) {
			super._setBackground(c);
		
			TXNBackgroundDataStruct bgData = new TXNBackgroundDataStruct();
			if (VFramePeer.isDefaultColor( fComponent.getBackground()) ) {
				bgData.setColor(new RGBColorValue(SystemColor.text));
			} else {
				bgData.setColor(getBackgroundRGB());
			}

			TXNBackgroundStruct bgInfo = new TXNBackgroundStruct();
			bgInfo.setBg(bgData);
			bgInfo.setBgType(1);
			try {
				CarbonLock.acquire();
				setPort();
				MacTextEditorFunctions.TXNSetBackground(fTXNObject, bgInfo);
			} finally {
				CarbonLock.release();
			}		
			qdDrawnIn();
		}
	}

           
	/**
	 * Text is recoloured only when the superclass reports that the colour actually changed.
	 */
	protected boolean _setForeground(Color c) 
	{
		sync();
		synchronized (this) {
			boolean didSet = super._setForeground(c);
			if (didSet) {
				adjustTextColor();
			}
			return didSet;
		}
	}	

	/**
	 * Applies the foreground colour to the whole text, dimmed when required; returns quietly
	 * before initialize or after dispose.
	 */
	protected synchronized void adjustTextColor() 
	{	
		if (fTXNObject == null) {
	              return;
	        }

		TXNTypeAttributesStruct typeInfo = new TXNTypeAttributesStruct();
	
		// set the fg color
		typeInfo.setTag(1802268530);
		typeInfo.setSizeField(6);
	
		TXNAttributeDataStruct attributeInfo = new TXNAttributeDataStruct();
	
		RGBColorValue transmute = getForegroundRGB();

		// dim the text towards the background when disabled or inactive
		if (fDisableText && !(fWindowActive && isEnabled())) {
			transmute = new RGBColorValue(transmute);
			RGBColorStruct backColor = getBackgroundRGB();
			int r = transmute.getRed() & 0xFFFF;
			int br = backColor.getRed() & 0xFFFF;
			transmute.setRed( (short) (((int)(br + ((float)(r - br) * kDisabledColorRatio))) & 0xFFFF ) );
			r = transmute.getGreen() & 0xFFFF;
			br = backColor.getGreen() & 0xFFFF;
			transmute.setGreen( (short) (((int)(br + ((float)(r - br) * kDisabledColorRatio))) & 0xFFFF) );
			r = transmute.getBlue() & 0xFFFF;
			br = backColor.getBlue() & 0xFFFF;
			transmute.setBlue( (short) (((int)(br + ((float)(r - br) * kDisabledColorRatio))) & 0xFFFF) );
		}
		
		int tempColor = MemoryFunctions.NewPtr(6);
	
		ArrayCopy.copyArrayToPointer( transmute.getArray(), 0, tempColor, 0, 6);
	
		attributeInfo.setDataPtr( tempColor );
		typeInfo.setData(attributeInfo);
		
		try {
			CarbonLock.acquire();
			setPort();
			setTypeAttributes(typeInfo);
			// Clearing undo after a style change keeps an undo from reverting the colour.
			emptyUndoStack();
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
	
		MemoryFunctions.DisposePtr( tempColor );
	}

	/**
	 * Falls back to the component's font and then to kDefaultFont when given null, then applies
	 * the family descriptors and the point size.
	 */
	public void setFont(Font f) 
	{
		Font font = f;
		
		super.setFont(font);
		
		if (font == null) {
			font = fTextComponent.getFont();
		}
		if (font == null) {
			font = kDefaultFont;
		}
		
		byte[] fd = VFontPeer.getPeer(font).getFontDescriptorList(font.getSize());
		// Each font descriptor is 14 bytes, so a 28-byte list gives 2 entries.
		int fdl = fd.length / 14;
		
		TXNTypeAttributesStruct typeInfo = new TXNTypeAttributesStruct();
		typeInfo.setTag(1936292453);
		typeInfo.setSizeField(2);
		TXNAttributeDataStruct attributeInfo = new TXNAttributeDataStruct();
		// Size as 16.16 fixed point: 12 points becomes 0x000C0000.
		attributeInfo.setDataValue(font.getSize() << 16);

		typeInfo.setData(attributeInfo);
					

		sync();
		try {
			CarbonLock.acquire();
			// Pending text is written first so the size attribute, which covers offsets 0 to
			// Integer.MAX_VALUE, reaches it.
			syncNativeText();
			setPort();
			MacTextEditorFunctions.TXNSetFontDefaults(fTXNObject, fdl, fd);
			setTypeAttributes(typeInfo);
			emptyUndoStack();
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
	}

	/**
	 * When shown and detached, reattaches the object and refreshes its frame; a failure there is
	 * swallowed so the redraw, the superclass call and the selection-state update still run.
	 */
	public void setVisible(boolean b) 
	{
          try {
	    sync();
	    try {
	      CarbonLock.acquire();
	      setPort();
	      if (fTXNObject != null) {
		if (b && !MacTextEditorFunctions.TXNIsObjectAttachedToWindow(fTXNObject)) {
		  MacTextEditorFunctions.TXNAttachObjectToWindow(fTXNObject.getPointer(), getGrafPort(), false);
		  updateBounds();
		}
	      }
	    } finally {
	      CarbonLock.release();
	    }
          } catch (Exception e) {
	     // we don't want to prevent the rest of this method from executing
	  }
		qdDrawnIn();
		super.setVisible(b);
		
		if (fTXNObject != null) {
			try {
				CarbonLock.acquire();
				setPort();
				setSelectionState();
			} finally {
				CarbonLock.release();
			}
		}
    }
    
  /**
   * Only a live object is torn down: the blink timer is stopped if this peer owns it, pending text
   * is dropped, the object is deleted under the TSMTracker lock, and the filter closure is
   * disposed.
   */
  protected synchronized void doDispose() 
  {
    if (fTXNObject != null) {
      stopBlinkTimer();
      setTextCache(null);
            
      synchronized (TSMTracker.class) {
	try {
	  CarbonLock.acquire();
		TSMTracker.deleteTXNObject(fTXNObject);
		fTXNObject = null;
	} finally {
	  CarbonLock.release();
	}
      }
      if (fFilterClosure != null) {
	fFilterClosure.dispose();
      }
    } 		
    super.doDispose();
  }
  
  public void handleEvent(java.awt.AWTEvent e) 
  {
    handleEventCompatibility(e);
    // Paint events are redrawn within repaintRect; drag events go to the superclass; other input
    // is translated into a native event record.
    if (e instanceof PaintEvent) {
      super.handleEvent(e);	
      RectStruct clipRect = new RectStruct();
      clipRect.setLeft((short)repaintRect.x);
      clipRect.setTop((short)repaintRect.y);
      clipRect.setRight((short)(repaintRect.width + repaintRect.x));	
      clipRect.setBottom((short)(repaintRect.height + repaintRect.y));
      paint(clipRect, true);
    } else if (e instanceof DragEvent) {
      super.handleEvent(e);
    } else if (e instanceof InputEvent) {
      InputEvent input = (InputEvent)e;
      int id = input.getID();
      // Moves only adjust the cursor, and only while the window is active.
      if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_ENTERED) {
	// Mouse moved inside our window, so make sure we're using the default or specified cursor
	sync();
	try {
	  CarbonLock.acquire();
	  if (fWindowActive) {
	    setPort();
	    MacTextEditorFunctions.TXNAdjustCursor(fTXNObject, cursorRegionStruct);
	  }
	} finally {
	  CarbonLock.release();
	}
      } else if (!input.isConsumed()) {
	boolean changed = false;
	int macModifiers = MacKeyboard.awt2macModifiers(input.getModifiers());
	EventRecordStruct eventStruct = new EventRecordStruct();
	eventStruct.setModifiers((short)macModifiers);		
	// AWT timestamps are converted to 60 Hz ticks: an event 500 ms old gives diff 30, so the
	// record is stamped TickCount() - 30.
	long when = input.getWhen();
	int diff = (int)(System.currentTimeMillis() - when);
	diff = (diff * 60) / 1000;
	int firstTick = OSUtilFunctions.TickCount() - diff;
	eventStruct.setWhen(firstTick);
	switch (id) {
	case MouseEvent.MOUSE_PRESSED:
	  changed = handleMousePressed((MouseEvent)e, eventStruct);
	  break;
	case KeyEvent.KEY_TYPED:
	case KeyEvent.KEY_PRESSED:
	  changed = handleKeys((KeyEvent)e, eventStruct, macModifiers);
	  break;
	// Other input events only refresh the blinking flag.
	default:
	  checkSelection();
	  break;
	} // end switch
	// A TextEvent is posted only when the handler reports a change.
	if (changed) textChanged();
      }
    }
    }

    /**
     * Requests focus when an unfocused field is clicked inside its view rect, then lets TXNClick
     * track the click inside a drag session; returns whether the engine's change count moved.
     */
    protected boolean handleMousePressed(MouseEvent me, EventRecordStruct eventStruct) 
    {
      boolean changed = false;
      PointStruct where = new PointStruct();

      where.setH((short)me.getX());
      where.setV((short)me.getY());

      // A click on the border, outside the view rect, does not take focus.
      if (!fHasFocus && isFocusTraversable()) {
					// in this case, we check to see if the mouse
					// hit in the text area -- if it did, we request focus
					RectStruct viewRect = new RectStruct();
			
					try {
						CarbonLock.acquire();
						MacTextEditorFunctions.TXNGetViewRect(fTXNObject, viewRect);
					} finally {
						CarbonLock.release();
					}
			
					if (QuickdrawFunctions.PtInRect( where, viewRect)) {
						requestFocus();
		      }
			}
		
			sync();
			try {
				CarbonLock.acquire();
				setPort();
		
				syncNativeText();
				int preChangeCount = MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
				
			QuickdrawFunctions.LocalToGlobal(where);	// convert to global coordinates
				eventStruct.setWhere(where);	
				eventStruct.setWhat((short)1);		// mouseDown
	
				OutgoingDrag outgoingDrag = null;
				try {
					outgoingDrag = VToolkit.sDragPriv.createOutgoingDrag();
					VToolkit.sDragPriv.preTrack(outgoingDrag, fComponent);
	
					// Recorded before tracking, since a drag of this selection back into the field
					// later needs the original range.
					sSelStart = getSelectionStart();
					sSelEnd = getSelectionEnd();
		      
		      			// veto interrupts: TXNClick runs a mouse event-tracking loop
		      			VToolkit.setInterruptable(false);
		      			MacTextEditorFunctions.TXNClick(fTXNObject, eventStruct);
		      			// TXNClick consumes the mouse-up itself, so the flag is reset here.
		      			fMouseIsDown = false;  // in case we missed the mouse up
		      			VToolkit.sDragPriv.postTrack(outgoingDrag, (short)0);
		    		} catch (IllegalStateException ex) {
		    		} finally {
		      			VToolkit.setInterruptable(true);
					if (outgoingDrag != null) {
						outgoingDrag.dispose();
					}
				}

		checkSelection();
				
	      changed = (preChangeCount != MacTextEditorFunctions.TXNGetChangeCount(fTXNObject));
					
			} finally {
				CarbonLock.release();
			}
      return changed;
    }

    /**
     * Feeds plain and action keys to the engine and routes other keys to handleCommandKeys;
     * returns whether the text changed.
     */
    protected boolean handleKeys(KeyEvent e, EventRecordStruct eventStruct, int macModifiers) 
    {
      boolean changed = false;
      // Keys are handled here when modifier bit 0x100 is clear or the key is an action key;
      // otherwise only KEY_PRESSED reaches handleCommandKeys.
      if (((macModifiers & 0x100) == 0) || e.isActionKey()) {
	int keyCode = e.getKeyCode();
	if ((keyCode == KeyEvent.VK_PAGE_DOWN) ||
	    (keyCode == KeyEvent.VK_PAGE_UP) ||
	    (keyCode == KeyEvent.VK_HOME) ||
	    (keyCode == KeyEvent.VK_END)) {
	  // AWT scrollbar constants 2 and 3 are horizontal-only and none, so page and home/end keys go
	  // to the superclass unless this is a TextArea with a vertical scrollbar; in that case false
	  // is returned.
	  if (!(fComponent instanceof TextArea) || (((TextArea)fComponent).getScrollbarVisibility() >= 2)) {
	    super.handleEvent(e);
	    return changed;
	  }
	}
			
	processKeyForMacChars(e, fScript, macChars, macCharCount);
	// A key that yields no Mac characters leaves the text alone.
	if (macCharCount[0] > 0) {
	  eventStruct.setWhat((short)3);	// keyDown
	  sync();
	  try {
	    CarbonLock.acquire();
	    syncNativeText();
	    setPort();
					
	    int preChangeCount = MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);

	    // Read after processKeyForMacChars, so the comparison with fScript[0] sees whether that
	    // key switched scripts.
	    short newScript = (short)ScriptFunctions.GetScriptManagerVariable((short)22);

	    // the double-byte scripts (1, 2, 3 and 25) are not fed through TXNKeyDown
	    if (!VFontPeer.kUseATSUI && 
	        ((newScript == fScript[0] && 
	          newScript != 1 && newScript != 2 && newScript != 3 && newScript != 25)
	         || e.getKeyChar() < 0x0020)) {
	      // Each Mac byte becomes its own keyDown with the key code in bits 8 to 15: key code 0x0B
	      // and byte 0x62 give message 0x0B62.
	      for (int i = 0; i < macCharCount[0]; i++) {
	        eventStruct.setMessage((fKeyCode<<8) | (macChars[i] & 0xFF));
	        MacTextEditorFunctions.TXNKeyDown(fTXNObject, eventStruct);	
	      }
	      fCanUndo = true;
	    } else if (isEditable()) {
	      if (VFontPeer.kUseATSUI) {
					char[] keyChar = new char[1];
					keyChar[0] = e.getKeyChar();

	        eventStruct.setMessage((fKeyCode<<8) | (macChars[0] & 0xFF));
	        MacTextEditorPrivFunctions.TXNPsuedoUnicodeKeyDown(fTXNObject, eventStruct, keyChar, 2);
		    
	        fCanUndo = true;
	      } else {
							char[] keyChar = new char[1];
							keyChar[0] = e.getKeyChar();
		    
			    MacTextEditorFunctions.TXNSetData(fTXNObject, MacTextEditorConstants.kTXNUnicodeTextData, keyChar, 2, -1, -1);
			    fCanUndo = true;
	      }
	    }

	    checkSelection();
					
	    changed = preChangeCount != MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
	    // A non-action key that produced characters counts as a change even if the change count
	    // did not move.
	    if (!changed && (macCharCount[0] > 0) && !e.isActionKey()) {
	      changed = true;
	    }		    
	  } finally {
	    CarbonLock.release();
	  }
	}
      } else if (e.getID() == KeyEvent.KEY_PRESSED) {
	if ((macModifiers & 0x100) != 0) {
	  changed = handleCommandKeys(e, true);
	}
      }
      return changed;
    }

  /**
   * Handles select-all, copy, paste, cut and undo/redo by key code; when checkDupes is false, copy
   * and cut only beep. Returns whether the change count moved.
   */
  boolean handleCommandKeys(KeyEvent e, boolean checkDupes) 
  {
    boolean changed = false;
    sync();

    try {
      CarbonLock.acquire();
      syncNativeText();
      setPort();
      int preChangeCount = MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
      switch (e.getKeyCode()) {
      case KeyEvent.VK_A:	// select all
	MacTextEditorFunctions.TXNSelectAll(fTXNObject);
	break;
      case KeyEvent.VK_C:	// copy
	if (checkDupes) {
	  MacTextEditorFunctions.TXNCopy(fTXNObject);
	  // Copy and cut push the engine's scrap to the public scrap, and paste pulls from it first,
	  // so other applications share the clipboard.
	  MacTextEditorFunctions.TXNConvertToPublicScrap();
	}                       
	else {
	  Toolkit.getDefaultToolkit().beep();
	}
	break;
      case KeyEvent.VK_V:	// paste
	if (isEditable()) {
	  MacTextEditorFunctions.TXNConvertFromPublicScrap();
	  MacTextEditorFunctions.TXNPaste(fTXNObject);
	  fCanUndo = true;
	} else {
	  Toolkit.getDefaultToolkit().beep();
	}
	break;
	case KeyEvent.VK_X:	// cut
	if (checkDupes && isEditable()) {
	  MacTextEditorFunctions.TXNCut(fTXNObject);
	  MacTextEditorFunctions.TXNConvertToPublicScrap();
	  fCanUndo = true;
	} else {
	  Toolkit.getDefaultToolkit().beep();
	}	
	break;
      case KeyEvent.VK_Z:	// undo, or redo with shift
	int canFlag[] = { 0 };
	// Undo and redo need fCanUndo, so after syncNativeText replaces the text they beep until a new
	// edit is made.
	if (!fCanUndo || !isEditable()) {
	    Toolkit.getDefaultToolkit().beep();
	} else {
	  if (e.isShiftDown()) {
	    if (MacTextEditorFunctions.TXNCanRedo(fTXNObject, canFlag)) {
	      MacTextEditorFunctions.TXNRedo(fTXNObject);
	    } else {
	      Toolkit.getDefaultToolkit().beep();
	    }
	  } else { // shift not down
	    if (MacTextEditorFunctions.TXNCanUndo(fTXNObject, canFlag)) {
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
	changed = preChangeCount != MacTextEditorFunctions.TXNGetChangeCount(fTXNObject);
	checkSelection();
    } finally {
      CarbonLock.release();
    }
    qdDrawnIn();
    return changed;
  }

	/**
	 * Lets the superclass handle the drag first; otherwise a drop goes to TXNDragReceiver and
	 * tracking ids map to an action for TXNDragTracker. Returns whether the drag was handled.
	 */
	protected boolean handleDragEvent(DragEvent e) {
		  int where   = e.getID();
		  Drag drag   = e.getDrag();
		  int ref     = drag.getRef();
		  Object source = drag.getSource();

		  if (super.handleDragEvent(e)) {
		      return true;
	      }
		
		  sync();
		  boolean handled;
		  try {
			CarbonLock.acquireAndSlamRunLoop();
	  
			setPort();

			int wMgrPort = getMacWindow().getPointer();
	
			// Flagged when the dragged data comes from another component while the drag is inside
			// the sender's window.
			boolean serverDrop = (source != fComponent) && drag.getInsideSenderWindow();
	
      			if (where == 186002) {	// drop
				if (MacTextEditorFunctions.TXNDragReceiver(fTXNObject.getPointer(), fTXNFrameID, wMgrPort, ref, serverDrop) == 0) {
					fCanUndo = true;
					handled = true;
				} else {
					handled = false;
				}
			} else {
				int dragAction;
      				switch (where) {
					case 186000:
						dragAction = 2;
						break;
					case 186001:
						dragAction = 3;
						break;
					case 186003:
						dragAction = 4;
						break;
					// An unknown id returns false; the finally still releases the lock, but
					// qdDrawnIn is not reached.
					default:
						return false;
      				}	// end switch
  
				MacTextEditorFunctions.TXNDragTracker(fTXNObject.getPointer(), fTXNFrameID, (short) dragAction, wMgrPort, ref, serverDrop);
				handled = true;
			}
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
		return handled;
	}
 
	void mouseEntered(Point pos, int modifierMask) 
	{
		super.mouseEntered(pos, modifierMask);
		CursorManager.invalCursor();
	}
	
	protected void textChanged() 
	{
		postEventForComponent(new TextEvent(fTextComponent, TextEvent.TEXT_VALUE_CHANGED));			
	}

	/**
	 * Tracks window activation from the notification code, then reactivates the engine, refocuses
	 * and redraws, restarts or stops the blink timer, and refreshes the border and selection
	 * state.
	 */
	public void notify(int what) 
	{
		super.notify(what);
		
		switch(what) {
			case 0:
			case 2:
				fWindowActive = false;
				break;
			case 1:
				fWindowActive = true;
				break;								
			case 3:
				fWindowActive = getOwningWindow().isHighlighted();
				break;
			// Code 10001 only reattaches the object and resets its frame, returning before any
			// activation or redraw.
			case 10001:
				MacTextEditorFunctions.TXNAttachObjectToWindow(fTXNObject.getPointer(), getGrafPort(), false);
				updateBounds();
				return;
		default:
			break;
		}
		
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			setPort();
	
			MacTextEditorFunctions.TXNActivate(fTXNObject, fTXNFrameID, (byte)(fWindowActive ? 1 : 0));
			
			if (isEditable() || fHasFocus) {
				if (fHasFocus) {
					MacTextEditorFunctions.TXNFocus(fTXNObject, fWindowActive);
					MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
					if (fWindowActive) {
						startBlinkTimer();
					} else {
						stopBlinkTimer();
					}
				}
				if (isVisible()) {
					updateBorder();
				}
			}
			if (fHasFocus)
				setSelectionState();
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
		// Dimmed text is recoloured on activation changes only while the component is enabled.
		if (fDisableText && isEnabled()) {
			adjustTextColor();
		}
	}
	
	/**
	 * Redraws the border and, when dimming is on, recolours the text for the new state.
	 */
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			if (isVisible()) {
				setPort();
				updateBorder();
			}
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
		if (fDisableText) {
			adjustTextColor();
		}
	}
	
	
	public boolean isFocusTraversable() {
		return true;
	}
	
	
	/**
	 * Gives the engine focus, shows the selection, redraws, and starts the caret timer after the
	 * lock is released.
	 */
	public void gotFocus() {
		super.gotFocus();
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			setPort();
			MacTextEditorFunctions.TXNFocus(fTXNObject, true);
			setSelectionState();
	
			MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
			updateBorder();
		} finally {
			CarbonLock.release();
		}
	qdDrawnIn();
	startBlinkTimer();
	}
	
	/**
	 * A temporary loss leaves focus, selection and caret as they are; the null check covers a peer
	 * already disposed.
	 */
	protected void lostFocus(boolean tempLoss) {
		super.lostFocus(tempLoss);
		if (!tempLoss) {
			sync();
			try {
				CarbonLock.acquire();
				if (fTXNObject != null) {
					syncNativeText();																										
					setPort();
					setSelectionState();
					
					MacTextEditorFunctions.TXNFocus(fTXNObject, false);
					
					MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
					if (isVisible()) {
						updateBorder();
					}	
					stopBlinkTimer();
				}
			} finally   {
				CarbonLock.release();
			}
			qdDrawnIn();
		}
	}

          /**
           * Caret time is in ticks, so 30 ticks gives 0.5 seconds; the shared timer is created
           * once and afterwards only retargeted to this peer before restarting.
           */
          private void startBlinkTimer(){
		double newBlinkRate;
		try {
			CarbonLock.acquire();
          		newBlinkRate = EventFunctions.GetCaretTime() / 60.0;
			if (sBlinkTimer == null) {
				sBlinkTimer = new Timer(newBlinkRate, this);
			} else {
				sBlinkTimer.setTarget(this);
			}
		} finally {
			CarbonLock.release();
		}
          	sBlinkTimer.start(newBlinkRate);
          }
	  
          /**
           * Stops the timer only when this peer owns it, so a late focus loss cannot stop the
           * caret of the peer that took focus.
           */
          private void stopBlinkTimer(){
			if (sBlinkTimer != null && sBlinkTimer.getTarget() == this) {
				sBlinkTimer.stop();
				sBlinkTimer.setTarget(null);
			}
		}
	
	/**
	 * Timer callback: idles the engine so the caret blinks and marks the whole component dirty,
	 * only while the window is active and the selection is empty.
	 */
	public void run() { 
          
          if (fWindowActive && this.fBlinking) {
		sync();
       	   try {
		CarbonLock.acquire();
             	setPort();
          
             	MacTextEditorFunctions.TXNIdle(fTXNObject);
		addDirty(0, 0, fBounds.width, fBounds.height);
   		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
          }
	}
	
	/**
	 * The selection is shown as active (value 1) only when the field has focus, its window is
	 * active and it is visible.
	 */
	protected void setSelectionState() {
		int controlTags[] = { 1936487284 };
				
		TXNControlDataStruct controlData = new TXNControlDataStruct();
		controlData.setSValue( (fHasFocus && fWindowActive && isVisible()) ? 1 : 0);
		MacTextEditorFunctions.TXNSetTXNObjectControls(fTXNObject, false, 1, controlTags, controlData.getArray());
	}
	
	/**
	 * Control value 0 marks the text editable and 1 read-only; isEditable reads the same control
	 * back.
	 */
	public void setEditable(boolean editable) 
	{		
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			setPort();
		
			int controlTags[] = { 1853188463 };
					
			TXNControlDataStruct controlData = new TXNControlDataStruct();
			controlData.setSValue( editable ? 0 : 1);
			MacTextEditorFunctions.TXNSetTXNObjectControls(fTXNObject, false, 1, controlTags, controlData.getArray());
		
			if (isVisible()) {
				updateBorder();
			}
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
	}

	/**
	 * Queries the engine on each call and does not flush pending text.
	 */
	protected boolean isEditable() 
	{
		boolean editable;
		
		try {
			CarbonLock.acquire();
			int controlTags[] = { 1853188463 };
			
			TXNControlDataStruct controlData = new TXNControlDataStruct();
			MacTextEditorFunctions.TXNGetTXNObjectControls(fTXNObject, 1, controlTags, controlData.getArray());
			
			editable = controlData.getSValue() == 0 ? true : false;
		} finally {
			CarbonLock.release();
		}
		
		return editable;
	}
	
	/**
	 * Fetches the whole text as UTF-16 into a temporary handle and turns carriage returns into
	 * newlines, the reverse of the line-end conversion used when storing text.
	 */
	public	String getText()
	{
		int data[] = new int[1];
		String str = null;
		short[] tResult = new short[1];

		try {
			CarbonLock.acquire();
			syncNativeText();
			
			// Starts as an empty handle that TXNGetDataEncoded fills.
			data[0] = MemoryFunctions.TempNewHandle(0, tResult);
			if (data[0] == 0) {
				throw new OutOfMemoryError("App heap is full");
			}
			
			MacOSError.checkResult(MacTextEditorFunctions.TXNGetDataEncoded(fTXNObject, 0, Integer.MAX_VALUE, data, MacTextEditorConstants.kTXNUnicodeTextData));
		} finally {
			CarbonLock.release();
		}
			
			if (data[0] == 0)
			{
			    str = "";
			}
			else
			{
				Handle tempHandle = new Handle(data[0]);
		
				try {
					// The engine returns big-endian UTF-16, which this charset name decodes.
					str = new String( tempHandle.getBytes(), "UnicodeBig"); 		
				} catch (Exception e) {
				} finally {
					tempHandle.dispose();
				}
			    // "a\rb" is returned as "a\nb".
			    str = str.replace( '\r', '\n');
			}
				
		return str;	
	}
	
	/**
	 * Only caches the text; it reaches the engine at the next syncNativeText, while the repaint is
	 * scheduled within 50 ms and the TextEvent is posted at once.
	 */
	public void setText(String s) {
		setTextCache(s);
		fComponent.repaint(50);
		textChanged();
	}
	
	/**
	 * Written under CarbonLock so syncNativeText never sees the cache change between its check and
	 * its use.
	 */
	protected void setTextCache(String s) {
		try {
			CarbonLock.acquire();
			fTextCache = s;
		} finally {
			CarbonLock.release();
		}
	}
	
	/**
	 * The unlocked null check skips the lock when nothing is pending; the check is repeated under
	 * the lock because the cache can change in between.
	 */
	protected void syncNativeText() {
		if (fTextCache == null) {
			return;
		}
		sync();
		try {
			CarbonLock.acquire();
			if (fTextCache == null) {
				return;
			}
	
			String s = fTextCache;
			if (fTXNObject != null) {
				s = fixLineEnds(s);
				setPort();
	
				// Replacing the whole text clears undo, so undo beeps until the next edit.
				fCanUndo = false;

				MacOSError.checkResult( MacTextEditorFunctions.TXNSetData(fTXNObject, MacTextEditorConstants.kTXNUnicodeTextData, s.toCharArray(), s.length() * 2, 0, Integer.MAX_VALUE) );
				MacTextEditorFunctions.TXNSetSelection(fTXNObject, 0, 0);
				MacTextEditorFunctions.TXNShowSelection(fTXNObject, false);
				emptyUndoStack();
				checkSelection();
			}
			// The cache is cleared even with no native object, so text set after dispose is
			// dropped.
			fTextCache = null;
		} finally {
			CarbonLock.release();
		}
	}

      public int getSelectionStart()
      {
          int first[] = new int[1], last[] = new int[1];
	  
	  try {
		  CarbonLock.acquire();
		  syncNativeText();
		  MacTextEditorFunctions.TXNGetSelection(fTXNObject, first, last);
	  } finally {
		  CarbonLock.release();
	  }
          // The engine may report the anchor after the caret, so min and max order them: (7, 3)
          // gives start 3 and end 7.
          return Math.min(first[0], last[0]);
      }
  
      public int getSelectionEnd(){
          int first[] = new int[1], last[] = new int[1];

	  try {
		  CarbonLock.acquire();
		  syncNativeText();
		  MacTextEditorFunctions.TXNGetSelection(fTXNObject, first, last);
	  } finally {
		  CarbonLock.release();
	  }
          return Math.max(first[0], last[0]);

      }

      /**
       * Sets and scrolls to the selection after flushing pending text, so offsets refer to the
       * latest text.
       */
      public void select(int start, int end) 
      {
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			setPort();
			MacTextEditorFunctions.TXNSetSelection(fTXNObject, start, end);
			MacTextEditorFunctions.TXNShowSelection(fTXNObject, false);
		} finally {
			CarbonLock.release();
		}
		checkSelection();
		qdDrawnIn();
	}

      public void setCaretPosition(int caretPosition) 
      {
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			setPort();	
			MacTextEditorFunctions.TXNSetSelection(fTXNObject, caretPosition, caretPosition);
			MacTextEditorFunctions.TXNShowSelection(fTXNObject, false);
		} finally {
			CarbonLock.release();
		}
		checkSelection();
		qdDrawnIn();
	}
  
      public int getCaretPosition() 
      {
          return getSelectionStart();
      }

	/** Input methods reach the text through the Carbon text input events, not through requests. */
	public java.awt.im.InputMethodRequests getInputMethodRequests() {
		return null;
	}

	/**
	 * Draws with mask 17 clipped to clip: erases the whole component, draws the border, then the
	 * text; the clip is reset only when one was given.
	 */
	public void paint(RectStruct clip, boolean erase)
	{
		sync();
		try {
			CarbonLock.acquire();
			syncNativeText();
			setPort(17, clip);
			try {
		  		RectStruct copyBounds = new RectStruct();
		  		copyBounds.setRight((short)fBounds.width);
		  		copyBounds.setBottom((short)fBounds.height);
				QuickdrawFunctions.EraseRect(copyBounds);
		  		updateBorder();
		  		MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), 0);
			} finally {
	  			if (clip != null) {
	    			GUIView.resetClip();
	  			}
			}
		} finally {
			CarbonLock.release();
		}
		qdDrawnIn();
	}

	/**
	 * Draws the frame inset 3 pixels and the text into whatever port is current, without taking
	 * the Carbon lock.
	 */
	protected void print() 
	{
		RectStruct bounds = new RectStruct();
		bounds.setRight((short)fBounds.width);
		bounds.setBottom((short)fBounds.height);
		syncNativeText();

		QuickdrawFunctions.InsetRect( bounds, (short)3, (short)3);
	
		AppearanceFunctions.DrawThemeEditTextFrame( bounds, isEditable() ? 1 : 0);
	
		int[] currPort = new int[1]; 
		QuickdrawFunctions.GetPort(currPort);
		MacTextEditorFunctions.TXNDraw(fTXNObject.getPointer(), currPort[0]);
	}
  
  /**
   * Saves the port's pen mode, draws a zero-length line at the origin in mode 10, then restores
   * the mode so callers see no change.
   */
  public void setPort(int mask) 
  {
	super.setPort(mask);
	short mode = (short)QuickdrawFunctions.GetPortPenMode(getGrafPort());
	QuickdrawFunctions.PenMode((short)10);
	QuickdrawFunctions.MoveTo((short)0, (short)0);
	QuickdrawFunctions.LineTo((short)0, (short)0);
	QuickdrawFunctions.LineTo((short)0, (short)0);
	QuickdrawFunctions.PenMode(mode);
  }

	/**
	 * Paints a 3-pixel band in the background colour, then the themed frame 1 pixel in and, when
	 * focused in an active window, a focus ring 3 pixels in; for a 100x20 port at 0,0 the rects
	 * are 0,0-100,20, 1,1-99,19 and 3,3-97,17.
	 */
	protected void updateBorder() 
	{
		getPortRect(bounds);

		outerRect.setTop( (short)bounds.y);
		outerRect.setLeft( (short)bounds.x);
		outerRect.setBottom( (short)(bounds.y + bounds.height));
		outerRect.setRight( (short)(bounds.x + bounds.width));

		frameRect.setTop( (short)(bounds.y + 1));
		frameRect.setLeft( (short)(bounds.x + 1));
		frameRect.setBottom( (short)(bounds.y + bounds.height - 1));
		frameRect.setRight( (short)(bounds.x + bounds.width - 1));

		focusRect.setTop( (short)(bounds.y + 3));
		focusRect.setLeft( (short)(bounds.x + 3));
		focusRect.setBottom( (short)(bounds.y + bounds.height - 3));
		focusRect.setRight( (short)(bounds.x + bounds.width - 3));

		QuickdrawFunctions.GetForeColor(fg);
		QuickdrawFunctions.GetPenState(pen);

		bg = getBackgroundRGB();
		QuickdrawFunctions.RGBForeColor(bg);
		QuickdrawFunctions.PenSize((short)3, (short)3);

		QuickdrawFunctions.FrameRect(outerRect);
	
		if (fHasFocus && fWindowActive) {
			  AppearanceFunctions.DrawThemeEditTextFrame(frameRect, isEditable() ? 1 : 0);
			AppearanceFunctions.DrawThemeFocusRect(focusRect, true);
		} else {
			  AppearanceFunctions.DrawThemeEditTextFrame(frameRect, (fWindowActive && isEditable() && isEnabled()) ? 1 : 0);
		}
	
		// Pen and colour are restored so later drawing in the port is unaffected.
		QuickdrawFunctions.SetPenState(pen);
	QuickdrawFunctions.RGBForeColor(fg);
	}
        
	public void setBounds(int x, int y, int width, int height)
        {
            super.setBounds(x, y, width, height);
            updateBounds();
      	}
        
       /**
        * Sizes the native frame to the port inset by kInset: a 120x30 port gives top 3, left 3,
        * bottom 27, right 117.
        */
       private void updateBounds()
       {
           Rectangle portRect = new Rectangle();
           getPortRect(portRect);
           int top = kInset;
           int left = kInset;
           int bottom = portRect.height - kInset;
           int right = portRect.width - kInset;

           sync();
	   try {
		CarbonLock.acquire();
		setPort();
		MacTextEditorFunctions.TXNSetFrameBounds(fTXNObject, top, left, bottom, right, fTXNFrameID);
	   }  finally {
		CarbonLock.release();
	   }
	   qdDrawnIn();
	}
	
	/**
	 * Converts Java line ends to carriage returns: without any "\r\n", "a\nb" becomes "a\rb"; with
	 * one, "a\r\nb\nc" becomes "a\rb\rc" because each "\r\n" collapses to "\r" before the
	 * remaining "\n" are replaced.
	 */
	String fixLineEnds( String inString )
		{
		if( inString.indexOf( "\r\n" ) == -1 )
			{
			// We want '\r' characters to be line ends
			return inString.replace( '\n', '\r' );
			}
		else
			{
			// We want '\r\n' sequences to be line ends 
			int length = inString.length();
			
			char inChars[] = new char[length];
			// The output can only shrink, so an array of the input length is enough.
			char outChars[] = new char[length];
			
			int inIndex = 0;
			int outIndex = 0;
			
			final char cr = '\r';
			final char nl = '\n';
			
			inString.getChars( 0, length, inChars, 0 );
			
			while( inIndex < length )
				{
				// copy text up to next cr
				
				while( inIndex < length && inChars[inIndex] != cr )
					{
					outChars[outIndex++] = inChars[inIndex++];
					}
				
				// handle cr
				
				if( inIndex < length )
					{
					outChars[outIndex++] = inChars[inIndex++];
					
					// Dropping the newline that follows a carriage return keeps "\r\n" as one line
					// end.
					if( inIndex < length && inChars[inIndex] == nl )
						{
						++inIndex;
						}
					}
				}
			
			return new String( outChars, 0, outIndex ).replace( '\n', '\r' );
			}
		}

	protected void emptyUndoStack()
	{
		MacTextEditorPrivFunctions.TXNEmptyUndoStack(fTXNObject);
	}	

	protected void processKeyForMacChars(KeyEvent e, short[] script, byte[] macChars, int[] macCharCount)
	{
		MacKeyboard.processKeyForMacChars(e, script, macChars, macCharCount);
	}
	
	/**
	 * Records whether the selection is empty; run() blinks the caret only then.
	 */
	protected void checkSelection() {
              try {
		      CarbonLock.acquire();
		      fBlinking = MacTextEditorFunctions.TXNIsSelectionEmpty(fTXNObject);
	      } finally {
		      CarbonLock.release();
	      }
        }

	
        /**
         * Native data filter: plain TextArea peers without a key listener let the engine insert
         * the data, everyone else gets it back as AWT key events. Returns true when the data was
         * taken here.
         */
        public boolean TXNIncomingDataFilter(
            int event, 
            int iEventRecordPtr, 
            int iStart, 
            int iEnd, 
            int iRefIndex, 
            int iRefType, 
            int iTypesWePassed, 
            int iClientData
        ) {
	  boolean result;
	  // The class must be exactly TextArea, and the keyListener field is read reflectively through
	  // gropeComponentField.
	  if (!(this instanceof VTextFieldPeer) && (fTextComponent.getClass() == TextArea.class) && (gropeComponentField("keyListener", "Ljava/awt/event/KeyListener;") == null)) {
	    // plain text areas without key listeners let the native text engine handle the data
	    result = !isEditable();
	  } else {
	    // allow text field peers and text area peers with keylisteners to process raw text
	    int [] handleStruct = {0};
	    MacTextEditorPrivFunctions.TXNGetReferencedData(fTXNObject, iRefIndex, iRefType, handleStruct);
	    Handle typeHandle = new Handle(handleStruct[0]);
        	// With modifier bit 8 clear, data of reference type 2 from a drag that began in this
        	// component first removes the dragged selection.
        	if (iRefType == 2 && (MacKeyboard.getCurrentKeyboardModifiers() & 8) == 0) {
        		Drag drag = VToolkit.sDragPriv.getCurrentOutgoingDrag();
        		if (drag != null && drag.getSource() == fComponent) {
        			// the drag started here: delete the source selection
				clearDragSourceSelection(iStart);
			}
		}
        	if (event == 1413830740) {
			  // convert Mac-encoded text to Unicode in place
			  int size = typeHandle.getHandleSize();
			  byte[]array = new byte[size];
			  char[]unicodearray = new char[size];
			  for (int i = 0; i < size; i++)
			    array[i]=typeHandle.readByteAt(i);
			  ConvertMacAndUnicode.ConvertMacintoshCodeToUnicodes (unicodearray,unicodearray.length, array, 
									       2*array.length, 0, (short)0);	 	 
			  // The handle is resized to two bytes per source byte, e.g. 5 bytes become 10, before
			  // the chars are written back.
			  typeHandle.setHandleSize(2*size);
			  for (int i = 0; i < size; i++)
			    typeHandle.writeCharAt(2*i,unicodearray[i]);
		}
		// A zero value sends the data as committed text; otherwise it is read as the address of an
		// event record.
		if (iTypesWePassed == 0) {
			dispatchCommittedText(typeHandle);
		} else {
			dispatchUniCharText(typeHandle, iTypesWePassed);
		}
		typeHandle.dispose();
		result = true;
    	  }
		return result;
	}

	void setTypeAttributes(TXNTypeAttributesStruct attributes)
	{
    		int attributesNumber = 1;
    		MacTextEditorFunctions.TXNSetTypeAttributes(fTXNObject, attributesNumber, attributes.getArray(), 0, Integer.MAX_VALUE);
	}

        /**
         * Reads a 16-byte event record at handleBorrowed and, unless it is a keyUp, passes the
         * handle's chars with the message's low byte and next byte to MacKeyboard.handleKeys; a
         * handle under 2 bytes gives a null string.
         */
        void dispatchUniCharText(Handle tempHandle, int handleBorrowed)
        {
	  EventRecordStruct eventRec = new EventRecordStruct(new DataPointer(handleBorrowed, 16), 0);
	  if (eventRec.getWhat() != 4) {	// not keyUp
	    String keyString = null;
	    int tempHandleSize = tempHandle.getHandleSize();
	    if (tempHandleSize >= 2) {
	      // Chars sit every 2 bytes, so a 6-byte handle yields three chars.
	      keyString = new String() + tempHandle.readCharAt(0);
	      for (int i=2; i < tempHandleSize; i += 2) {
		keyString += tempHandle.readCharAt(i);
	      }
	    }
	    int message = eventRec.getMessage();
	    MacKeyboard.handleKeys(
				   fTextComponent, 
				   keyString, 
				   (byte) ((message >> 0) & 0x000000FF), 
				   (byte) ((message >> 8) & 0x000000FF), 
				   eventRec.getModifiers(),
				   true);
	  }
  	}
	
	
	/**
	 * Posts one KEY_TYPED event per 2-byte char, so a 6-byte handle yields three events that
	 * arrive through the event queue in order.
	 */
	void dispatchCommittedText(Handle tempHandle)
	{
 		for(int i = 0; i < tempHandle.getHandleSize(); i+= 2) {
		  postEventForComponent( new KeyEvent(fTextComponent, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, 0, tempHandle.readCharAt(i)));
		}
    }

    /**
     * Removes the drag source's selection.  We post events that select
     * the dragged range, delete it with a backspace, and then place the
     * caret at the drop position, relative to the new selection end when
     * the drop lies after the removed range:
     *    sel [ sSelStart, sSelEnd, absolute ]
     *    KeyEvent( keyTyped, backspace )
     *    sel [ drop start, drop start ]
     */
    void clearDragSourceSelection( int dropStart ) {
        boolean absolute = false;
        postEventForComponent(new SelectTextEvent(this, this, sSelStart, sSelEnd, absolute));
        postEventForComponent(new KeyEvent(fTextComponent, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, 0, '\b'));
	// Example: sSelStart 2, sSelEnd 5, drop at 8; the posted events select 2..5 and backspace,
	// then offset 3 is marked for adding to the selection end at dispatch, so a caret left at 2
	// gives 5, i.e. 8 minus the 3 removed chars.
	if (dropStart >= sSelEnd) {
	    dropStart -= sSelEnd;
	    absolute = true;
        }
        postEventForComponent(new SelectTextEvent(this, this, dropStart, dropStart, absolute));
    }

	/**
	 * An ActiveEvent, so the event queue runs dispatch itself, after the events posted before it.
	 */
	static final class SelectTextEvent extends AWTEvent implements ActiveEvent
	{
		private int fSelStart, fSelEnd;
		private boolean fRelative;
		private final VTextComponentPeer outer;
	
		public SelectTextEvent(VTextComponentPeer outer, VTextComponentPeer peer, int selStart, int selEnd, boolean relative)
		{
			super(peer, VComponentPeer.kSelectTextEventID);
	    			this.outer = outer;
			fSelStart = selStart;
			fSelEnd = selEnd;
			fRelative = relative;
		}
			
		public void dispatch()
		{
				// When the flag is set, both ends are offsets from the selection end at dispatch:
				// offset 3 with the end at 2 selects 5..5.
				if (fRelative) {
					int base = outer.getSelectionEnd();
					fSelStart += base;
					fSelEnd += base;
				}
				outer.select(fSelStart, fSelEnd);
		}
	}
}
