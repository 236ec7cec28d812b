/*
 * Gives every WindowEventListener callback a body that returns false and ignores the event, so a
 * subclass can override only the window events it cares about and inherit false for the rest.
 * WindowEventHandler.handleEvent returns each callback's result unchanged, so any method not
 * overridden makes its event kinds report false.
 */
package com.apple.buckyball.app;

/**
 * Not abstract, so it can also be used directly as a listener that answers false to every window
 * event kind.
 */
public class WindowEventAdapter implements WindowEventListener {
	public boolean handleUpdate(WindowEvent event) {
		return false;
	}

	public boolean handleDraw(WindowEvent event) {
		return false;
	}

	/**
	 * Reached for both the activated and the deactivated kinds, so an override must read the
	 * event's kind to tell them apart.
	 */
	public boolean handleActivate(WindowEvent event) {
		return false;
	}
	
	public boolean handleShown(WindowEvent event) {
		return false;
	}
	
	public boolean handleHidden(WindowEvent event) {
		return false;
	}

	public boolean handleBoundsChanging(WindowEvent event) {
		return false;
	}

	public boolean handleBoundsChanged(WindowEvent event) {
		return false;
	}

	public boolean handleGetMinimumSize(WindowEvent event) {
		return false;
	}

	public boolean handleGetMaximumSize(WindowEvent event) {
		return false;
	}
	
	public boolean handleClickDragRgn(WindowEvent event) {
		return false;	
	}
	
	public boolean handleClickResizeRgn(WindowEvent event) {
		return false;	
	}
	
	public boolean handleClickCollapseRgn(WindowEvent event) {
		return false;	
	}
	
	public boolean handleClickCloseRgn(WindowEvent event) {
		return false;	
	}
	
	public boolean handleClickZoomRgn(WindowEvent event) {
		return false;	
	}
	
	public boolean handleClickContentRgn(WindowEvent event) {
		return false;	
	}
	
	public boolean handleClickProxyIconRgn(WindowEvent event) {
		return false;	
	}

	/**
	 * Also reached for the expand kind, just as handleCollapsed also gets expanded events and
	 * handleCollapseAll gets expand-all events, so overrides of these three need to check the
	 * kind.
	 */
	public boolean handleCollapse(WindowEvent event) {
		return false;	
	}

	public boolean handleCollapsed(WindowEvent event) {
		return false;	
	}

	public boolean handleCollapseAll(WindowEvent event) {
		return false;	
	}

	public boolean handleClose(WindowEvent event) {
		return false;	
	}

	public boolean handleClosed(WindowEvent event) {
		return false;	
	}

	public boolean handleCloseAll(WindowEvent event) {
		return false;	
	}

	public boolean handleZoom(WindowEvent event) {
		return false;	
	}

	public boolean handleZoomed(WindowEvent event) {
		return false;	
	}

	public boolean handleZoomAll(WindowEvent event) {
		return false;	
	}

	public boolean handleContextualMenuSelect(WindowEvent event) {
		return false;	
	}
	
	public boolean handlePathSelect(WindowEvent event) {
		return false;
	}

	public boolean handleGetIdealSize(WindowEvent event) {
		return false;	
	}

	public boolean handleProxyBeginDrag(WindowEvent event) {
		return false;	
	}

	public boolean handleProxyEndDrag(WindowEvent event) {
		return false;	
	}

}
