/*
 * Declares one boolean callback per window event kind that WindowEventHandler dispatches, each
 * receiving the wrapped WindowEvent. The handler returns each callback's result as its own, and
 * WindowEventAdapter supplies false-returning bodies for all of them.
 */
package com.apple.buckyball.app;

public interface WindowEventListener extends EventListener {
	public boolean handleUpdate(WindowEvent event);

	public boolean handleDraw(WindowEvent event);

	/**
	 * Called for both the activated and the deactivated kinds, so implementations must check the
	 * event's kind.
	 */
	public boolean handleActivate(WindowEvent event);
	
	public boolean handleBoundsChanging(WindowEvent event);

	public boolean handleBoundsChanged(WindowEvent event);

	public boolean handleGetMinimumSize(WindowEvent event);

	public boolean handleGetMaximumSize(WindowEvent event);
	
	public boolean handleShown(WindowEvent event);
	
	public boolean handleHidden(WindowEvent event);
	
	public boolean handleClickDragRgn(WindowEvent event);
	
	public boolean handleClickResizeRgn(WindowEvent event);
	
	public boolean handleClickCollapseRgn(WindowEvent event);
	
	public boolean handleClickCloseRgn(WindowEvent event);
	
	public boolean handleClickZoomRgn(WindowEvent event);
	
	public boolean handleClickContentRgn(WindowEvent event);
	
	public boolean handleClickProxyIconRgn(WindowEvent event);

	/**
	 * Called for collapse and for expand alike, and handleCollapsed and handleCollapseAll likewise
	 * also cover expanded and expand-all.
	 */
	public boolean handleCollapse(WindowEvent event);

	public boolean handleCollapsed(WindowEvent event);

	public boolean handleCollapseAll(WindowEvent event);

	public boolean handleClose(WindowEvent event);

	public boolean handleClosed(WindowEvent event);

	public boolean handleCloseAll(WindowEvent event);

	public boolean handleZoom(WindowEvent event);

	public boolean handleZoomed(WindowEvent event);

	public boolean handleZoomAll(WindowEvent event);

	public boolean handleContextualMenuSelect(WindowEvent event);

	public boolean handlePathSelect(WindowEvent event);

	public boolean handleGetIdealSize(WindowEvent event);

	public boolean handleProxyBeginDrag(WindowEvent event);

	public boolean handleProxyEndDrag(WindowEvent event);
}
