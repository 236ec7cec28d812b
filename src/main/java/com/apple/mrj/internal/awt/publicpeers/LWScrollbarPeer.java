package com.apple.mrj.internal.awt.publicpeers;

import com.apple.mrj.internal.awt.basepeers.VComponentPeer;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.peer.ScrollbarPeer;

// Lightweight peer for Scrollbar.
//-----------------------------------------------------------------------------

public class LWScrollbarPeer extends VComponentPeer implements ScrollbarPeer, ToolkitPeer, LWScrollBar.TrackListener
{

   // CONSTANTS
   //--------------------------------------------------------------------------

   protected static final short kScrollbarWidth = 16;
   /**
    * Floor for the long side in setBounds. For example, a horizontal bar asked for width 20 gets
    * width 64.
    */
   protected static final int kMinLongDimension = 64;

   // INSTANCE VARIABLES
   //--------------------------------------------------------------------------

   private int fValue;
   private int fMin;
   private int fMax;
   private boolean fIsHorizontal;
   LWScrollBar fLWScrollbar;
   private Adjustable fAdjustable;
   private boolean fIsScrolling = false;
   Scrollbar fScrollbar;
   /**
    * Upper bound on the short side. A requested thickness of 0 is treated as unset and replaced by
    * this value.
    */
   protected int fMaxThickness = kScrollbarWidth;
   boolean fWindowActive = true;

   // CONSTRUCTORS
   //--------------------------------------------------------------------------

   public LWScrollbarPeer(Scrollbar inTarget)
   {
      super(inTarget);
      fScrollbar = inTarget;

      // We are an Adjustable.
      fAdjustable = fScrollbar;
   }

   // PUBLIC METHODS
   //--------------------------------------------------------------------------

   public synchronized void initialize()
   {
      setLineIncrement(fScrollbar.getLineIncrement());
      setPageIncrement(fScrollbar.getPageIncrement());
      fIsHorizontal = fScrollbar.getOrientation() == Scrollbar.HORIZONTAL;
      // Initial active state comes from the owning window; notify keeps it current afterwards.
      fWindowActive = getOwningWindow().isHighlighted();

      // Create a scrollbar that we use for internal usage.
      if (fIsHorizontal) {
         fLWScrollbar = new LWScrollBar(true, this);
         fLWScrollbar.setAdjustable(fAdjustable);
      }
      else {
         fLWScrollbar = new LWScrollBar(false, this);
         fLWScrollbar.setAdjustable(fAdjustable);
      }

      // Make sure that the scrollbar is the correct size;
      // its thickness never exceeds fMaxThickness.
      if (fIsHorizontal) {
         // For example, a horizontal bar with height 0 or 20 ends up 16 high; a height of 10 is
         // kept.
         if (fBounds.height == 0)
            fBounds.height = fMaxThickness;
         else if (fBounds.height > fMaxThickness)
            fBounds.height = fMaxThickness;
      }
      else {
         if (fBounds.width == 0)
            fBounds.width = fMaxThickness;
         else if (fBounds.width > fMaxThickness)
            fBounds.width = fMaxThickness;
      }

      // In the case that somebody tries to set a non-standard width or height
      // Resize it for them to be sensible.
      if (fIsHorizontal) {
         // The long side must exceed the short side. For example, a horizontal bar 16 high and 16
         // wide becomes 32 wide.
         if (fBounds.width <= fBounds.height)
            fBounds.width = fBounds.height + fMaxThickness;
      }
      else {
         if (fBounds.height <= fBounds.width)
            fBounds.height = fBounds.width + fMaxThickness;
      }

      // Runs after fBounds is corrected, so the superclass sees the adjusted size.
      super.initialize();

      // The internal bar is drawn in this peer's own coordinates, so its origin is always 0,0.
      fLWScrollbar.setBounds(new Rectangle(0, 0, fBounds.width, fBounds.height));
   }


   /**
    * We want to resize our scrollbar area so that the scrollbar is drawn at the correct bounds but
    * when we let the user resize it we don't want to let them make it a different size then what we want
    * it to draw itself at
    *
    */
   public void setBounds(int topx, int topy, int width, int height)
   {
      // Unlike initialize, this also enforces kMinLongDimension on the long side.
      if (fIsHorizontal) {
         // Figure out the height
         if (height == 0)
            height = fMaxThickness;
         else if (height > fMaxThickness)
            height = fMaxThickness;

         // Figure out the width
         if (width < kMinLongDimension)
            width = kMinLongDimension;
      }
      else {
         // Figure out the width
         if (width == 0)
            width = fMaxThickness;
         else if (width > fMaxThickness)
            width = fMaxThickness;

         // Figure out the height
         if (height < kMinLongDimension)
            height = kMinLongDimension;
      }


      // The internal bar gets the clamped size before the superclass applies the same size.
      fLWScrollbar.setBounds(new Rectangle(0, 0, width, height));

      super.setBounds(topx, topy, width, height);
   }


   public Dimension getMinimumSize()
   {
      if (fIsHorizontal)
         return new Dimension(kMinLongDimension, fMaxThickness);
      else
         return new Dimension(fMaxThickness, kMinLongDimension);
   }

   Dimension getBestSize()
   {
      return new Dimension(2 * fMaxThickness, 2 * fMaxThickness);
   }

   public Dimension getPreferredSize()
   {
      Dimension bestSize = getBestSize();
      return fIsHorizontal ? new Dimension(bestSize.width, fMaxThickness) : new Dimension(fMaxThickness, bestSize.height);
   }


// METHODS OF VCOMPONENTPEER
// ---------------------------------------------------------------------------

   public void setFont(Font f)
   {
      // Does nothing
   }

   String getLabel()
   {
      return "";
   }


   /**
    * This handles all the scrolling actions
    *
    */
   synchronized void handleScrollEvents(MouseEvent evt)
   {
      // Repaints only when the internal bar reports that the press changed its state.
      if (fLWScrollbar.handleScrollEvents(evt))
         internalPaintForStateChange();
   }

   public void handleEvent(AWTEvent evt)
   {
      int id = evt.getID();
      // Covers every mouse ID from MOUSE_FIRST to MOUSE_DRAGGED. These events still reach the
      // superclass afterwards.
      if (id >= MouseEvent.MOUSE_FIRST && id <= MouseEvent.MOUSE_DRAGGED)
      {    // All the scrolling that can happen is thorugh input events
         // So handle them
         handleScrollEvents((MouseEvent) evt);
      }

      // Let the superclass process the event as well.
      super.handleEvent(evt);
   }

   public void mousePressed(Point inLocation, int inModifiers, long inWhen)
   {
      // Control-clicks skip scroll tracking and go to the default handling.
      if ((inModifiers & InputEvent.CTRL_MASK) != 0) {
         // Control-clicks go through the default handling
         super.mousePressed(inLocation, inModifiers, inWhen);
      }
      else {
         // Post a mouse pressed event for the scrollbar to track
         postEventForComponent(new MouseEvent(fComponent, MouseEvent.MOUSE_PRESSED, inWhen,
               inModifiers, inLocation.x, inLocation.y, 1, false));
         internalPaintForStateChange(); // Make sure to highlight the button
      }
   }

   void internalPaintForStateChange()
   {
      // endPainting runs in the finally block, so it still runs if paint throws.
      beginPainting();
      try {
         fLWScrollbar.paint(getGraphics(), fWindowActive);
      }
      finally {
         endPainting();
      }
   }

   public void reallyDoThePaintOrUpdate(boolean copyBits)
   {
      fLWScrollbar.paint(getGraphics(), fWindowActive);
   }

   public void internalPaintImmediately(Graphics g)
   {
      // A null Graphics falls back to the cached one from getGraphics.
      if (g == null)
         g = getGraphics();

      fLWScrollbar.paint(g, fWindowActive);
   }

   Graphics fGraphics = null;

   /**
    * Created once and reused by every later paint of this peer.
    */
   public Graphics getGraphics() {
      // Cache the graphics to avoid allocating a new one on every paint.
      if (fGraphics == null)
         fGraphics = super.getGraphics();

      return fGraphics;
   }


   /**
    * Only states 0 to 3 change fWindowActive. Any other state leaves it as it was after the
    * superclass call.
    */
   public void notify(int state)
   {
      super.notify(state);

      switch (state)
      {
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
      }
   }

   /**
    * visibleAmount is ignored. fMin and fMax are kept to clamp values in trackAction.
    */
   public void setValues(int value, int visibleAmount, int min, int max)
   {
      fValue = value;
      fMin = min;
      fMax = max;

      repaint();
   }

   public void setLineIncrement(int increment)
   {
      // Nothing to do.
   }

   public void setPageIncrement(int increment)
   {
      // Nothing to do.
   }

   Adjustable getAdjustable()
   {
      return fAdjustable;
   }

   /**
    * Callback from LWScrollBar to the Actual Scrollbar Peer
    *
    * @param inTrackCode Which hotspot was pressed
    * @param inValue     New value being set
    */
   public void trackAction(int inTrackCode, int inValue) {
      // Figure out what type of adjustment
      int adjustmentEventType = -1;

      // Unlisted track codes leave -1, and the action is dropped below.
      switch (inTrackCode) {
         case 0:
            adjustmentEventType = AdjustmentEvent.UNIT_INCREMENT;
            break;
         case 1:
            adjustmentEventType = AdjustmentEvent.UNIT_DECREMENT;
            break;
         case 2:
            adjustmentEventType = AdjustmentEvent.BLOCK_INCREMENT;
            break;
         case 3:
            adjustmentEventType = AdjustmentEvent.BLOCK_DECREMENT;
            break;
         case 4:
            adjustmentEventType = AdjustmentEvent.TRACK;
            break;
      }

      // See if we found an adjustement event
      if (adjustmentEventType == -1)
         return;

      // Bound the value to be within range
      if (inValue < fMin)
         inValue = fMin;
      if (inValue > fMax)
         inValue = fMax;

      // Set the new value.
      postDeferredSetValue(inValue, adjustmentEventType);
   }


   /**
    * Both are posted, the value change first. The adjustment event carries the already clamped
    * value.
    */
   void postDeferredSetValue(int inValue, int adjustmentEventType) {

      // Set the new Value on the EventQueue
      postEventForComponent(new Runnable() {
         private int newValue;

         {
            this.newValue = inValue;
         }

         public void run() {
            // fValue and the target Scrollbar are updated when the posted Runnable runs, not when
            // it is posted.
            fValue = newValue;
            fScrollbar.setValue(fValue);
         }
      }

      );

      // Then post the adjustment event, after the deferred setValue
      postEventForComponent(new AdjustmentEvent(fScrollbar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, adjustmentEventType, inValue));
   }

}
