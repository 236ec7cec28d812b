/*
 * Turns window events into calls on a WindowEventListener. The constructor hands EventHandler the
 * window event class and the kinds to handle. wrapEventRef wraps each raw reference in a
 * WindowEvent, and handleEvent switches on its kind to call exactly one listener method, returning
 * that method's answer. The class also implements the listener itself, with every method returning
 * false.
 */
package com.apple.buckyball.app;

public class WindowEventHandler extends EventHandler 
                                implements WindowEventListener {

	/**
	 * The kinds array goes to EventHandler as given. A kind listed there but missing from the
	 * switch in handleEvent reaches no listener method and yields false.
	 */
	public WindowEventHandler(EventSource source, WindowEventListener target, int[] kinds) { 
		super(source, target, WindowEvent.kEventClass, kinds); 
	}


   /**
    * The WindowEvent is built with ownsRef false, so it is marked as not owning ref. handleEvent
    * casts its argument to WindowEvent, so events reaching it must be WindowEvents such as this
    * one.
    */
   Event wrapEventRef(int kind, int ref) { 
      return new WindowEvent(kind, ref, false);
   }

   
   protected boolean handleEvent(Event event) { 
      
      WindowEvent wEvent = (WindowEvent)event;
      int kind = event.getKind();
      // The listener is cast on every call, so a target that is not a WindowEventListener fails
      // here with a ClassCastException rather than at construction.
      WindowEventListener l = (WindowEventListener)getListener();
      switch (kind) {
         // Window events - Refresh Update message
         case 1:
            return l.handleUpdate(wEvent);
         case 2:
            return l.handleDraw(wEvent);
            
         // Activate events
         case 5:
         // Kind 5 falls through to this return, so kinds 5 and 6 both call handleActivate, and the
         // listener tells them apart by getKind().
         case 6:
            return l.handleActivate(wEvent);
         
         // Window Bounds changed.
         case 26:
            return l.handleBoundsChanging(wEvent);
         case 27:
            return l.handleBoundsChanged(wEvent);
            
         // Mouse Region Clicks
         case 32: return l.handleClickDragRgn(wEvent);
         case 33: return l.handleClickResizeRgn(wEvent);
         case 34: return l.handleClickCollapseRgn(wEvent);
         case 35: return l.handleClickCloseRgn(wEvent);
         case 36: return l.handleClickZoomRgn(wEvent);
         case 37: return l.handleClickContentRgn(wEvent);
         case 38: return l.handleClickProxyIconRgn(wEvent);
            
         // Collapse / expand
         case 66:
         // Kind 66 falls through, so kinds 66 and 69 share handleCollapse. The same pairing sends
         // 67 and 70 to handleCollapsed, and 68 and 71 to handleCollapseAll.
         case 69:
            return l.handleCollapse(wEvent);
         
         // Window Collapsed / expanded
         case 67:
         case 70:
            return l.handleCollapsed(wEvent);
         
         case 68:
         case 71:
            return l.handleCollapseAll(wEvent);
         
         // window close/zoom
         case 72: 
            return l.handleClose(wEvent);

         case 73: 
            return l.handleClosed(wEvent);
         
         case 74: 
            return l.handleCloseAll(wEvent);
            
         case 75: 
            return l.handleZoom(wEvent);

         case 76: 
            return l.handleZoomed(wEvent);

         case 77: 
            return l.handleZoomAll(wEvent);
            
         // Context menu selections
         case 78: 
            return l.handleContextualMenuSelect(wEvent);
            
         // Path/Proxy menu selections
         case 79: 
            return l.handlePathSelect(wEvent);
            
         // Get ideal size
         case 80: 
            return l.handleGetIdealSize(wEvent);

         case 81:
            // Kind 81 goes to handleGetMinimumSize, which the listener groups with the bounds
            // handlers even though the switch places it here.
            return l.handleGetMinimumSize(wEvent);            

         // Proxy drag messages

         case 128:
            // Kinds 128 and 129 are the only ones above 81. Kinds between them, such as 100, fall
            // out of the switch.
            return l.handleProxyBeginDrag(wEvent);
            
         case 129:
            return l.handleProxyEndDrag(wEvent);
      }
      
      // Any kind with no case, for example 3 or 100, ends here: no listener method runs and the
      // event is reported as not handled.
      return false;
   }




/* Activation
** ------------------------------------------------------------------------- */
   public boolean handleUpdate(WindowEvent event) { return false; }
   /**
    * These defaults mirror WindowEventAdapter and return false without touching the event.
    */
   public boolean handleDraw(WindowEvent event) { return false; }
   public boolean handleActivate(WindowEvent event) { return false; }
   public boolean handleBoundsChanging(WindowEvent event) { return false; }
   public boolean handleBoundsChanged(WindowEvent event) { return false; }
   public boolean handleGetMinimumSize(WindowEvent event) { return false; }


/* Mouse Region -- Defaults methods just return false  ------------------------------------- */
   public boolean handleClickDragRgn(WindowEvent event) { return false; }
   public boolean handleClickResizeRgn(WindowEvent event) { return false; }
   public boolean handleClickCollapseRgn(WindowEvent event) { return false; }
   public boolean handleClickCloseRgn(WindowEvent event) { return false; }
   public boolean handleClickZoomRgn(WindowEvent event) { return false; }
   public boolean handleClickContentRgn(WindowEvent event) { return false; }

/* Sent by proxyicon
*/
   public boolean handleClickProxyIconRgn(WindowEvent event) { return false; }

/* Collapse, close & zoom
*/
   public boolean handleCollapse(WindowEvent event) { return false; }
   public boolean handleCollapsed(WindowEvent event) { return false; }
   public boolean handleCollapseAll(WindowEvent event) { return false; }

   public boolean handleClose(WindowEvent event) { return false; }
   public boolean handleClosed(WindowEvent event) { return false; }
   public boolean handleCloseAll(WindowEvent event) { return false; }

   public boolean handleZoom(WindowEvent event) { return false; }
   public boolean handleZoomed(WindowEvent event) { return false; }
   public boolean handleZoomAll(WindowEvent event) { return false; }


   public boolean handleContextualMenuSelect(WindowEvent event) { return false; }

/* Path Selections
*/
   public boolean handlePathSelect(WindowEvent event) { return false; }

/* Get ideal size
*/
   public boolean handleGetIdealSize(WindowEvent event) { return false; }

/* Proxy icon drags */

   public boolean handleProxyBeginDrag(WindowEvent event) { return false; }
   public boolean handleProxyEndDrag(WindowEvent event) { return false; }
}
