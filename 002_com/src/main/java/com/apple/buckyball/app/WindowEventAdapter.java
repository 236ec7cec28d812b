/*
 * Supplies a WindowEventListener whose every handler returns false and does nothing else. A
 * subclass overrides only the window events it wants and reports the rest as not handled.
 * WindowEventHandler.handleEvent returns each handler's result unchanged.
 */
package com.apple.buckyball.app;

/*
	WindowEventAdapter is an empty implementation of the WindowEventListener interface.
*/

public class WindowEventAdapter implements WindowEventListener {

    /**
     * WindowEventHandler calls this for kind 1 and handleDraw for kind 2.
     */
    public boolean handleUpdate(WindowEvent event) { return false; }
    public boolean handleDraw(WindowEvent event) { return false; }

    /**
     * Receives both kinds 5 and 6, so an override must check event.getKind() to tell them apart.
     */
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
    /**
     * Reached for kinds 67 and 70, while handleCollapse takes 66 and 69 and handleCollapseAll
     * takes 68 and 71.
     */
    public boolean handleCollapsed(WindowEvent event) { return false; }
    public boolean handleCollapseAll(WindowEvent event) { return false; }

    /**
     * The dispatcher sends kind 72 here and kind 73 to handleClosed, so an override of one does
     * not see the other's events.
     */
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

    public boolean handleProxyBeginDrag(WindowEvent event) {  return false; }
    /**
     * Paired with handleProxyBeginDrag: kind 128 goes there and kind 129 comes here.
     */
    public boolean handleProxyEndDrag(WindowEvent event) {  return false; }

}
