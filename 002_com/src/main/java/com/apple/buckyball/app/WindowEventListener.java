/*
 * Declares one callback for each window event kind that WindowEventHandler dispatches. Every
 * callback returns true when it handled the event and false otherwise.
 * WindowEventHandler.handleEvent calls exactly one of them per event and returns its result.
 * WindowEventAdapter and WindowEventHandler both implement every method by returning false.
 */
package com.apple.buckyball.app;

public interface WindowEventListener extends EventListener
{

/* Activation
** ------------------------------------------------------------------------- */
   public boolean handleUpdate(WindowEvent event);
   public boolean handleDraw(WindowEvent event);

   /**
    * Called for two kinds, 5 and 6, so implementations inspect event.getKind() to tell them apart.
    */
   public boolean handleActivate(WindowEvent event);
   public boolean handleBoundsChanging(WindowEvent event);
   public boolean handleBoundsChanged(WindowEvent event);
   public boolean handleGetMinimumSize(WindowEvent event);
   
/*
* Mouse Region
** ------------------------------------------------------------------------- */
   public boolean handleClickDragRgn(WindowEvent event);
   public boolean handleClickResizeRgn(WindowEvent event);
   public boolean handleClickCollapseRgn(WindowEvent event);
   public boolean handleClickCloseRgn(WindowEvent event);
   public boolean handleClickZoomRgn(WindowEvent event);
   public boolean handleClickContentRgn(WindowEvent event);

/* Sent by proxyicon
*/
   public boolean handleClickProxyIconRgn(WindowEvent event);

/* Collapse, close & zoom
*/
   public boolean handleCollapse(WindowEvent event);
   /**
    * handleCollapse, handleCollapsed and handleCollapseAll each receive two kinds, such as 67 and
    * 70 here.
    */
   public boolean handleCollapsed(WindowEvent event);
   public boolean handleCollapseAll(WindowEvent event);

   public boolean handleClose(WindowEvent event);
   public boolean handleClosed(WindowEvent event);
   public boolean handleCloseAll(WindowEvent event);

   public boolean handleZoom(WindowEvent event);
   public boolean handleZoomed(WindowEvent event);
   public boolean handleZoomAll(WindowEvent event);


   public boolean handleContextualMenuSelect(WindowEvent event);

/* Path Selections
*/
   public boolean handlePathSelect(WindowEvent event);

/* Get ideal size
*/
   public boolean handleGetIdealSize(WindowEvent event);

/* Proxy icon drags */

   public boolean handleProxyBeginDrag(WindowEvent event);
   /**
    * handleProxyBeginDrag and this method are the only callbacks reached by kinds above 81, namely
    * 128 and 129.
    */
   public boolean handleProxyEndDrag(WindowEvent event);
}
