/*
 * Registers a listener for window-class events and routes each incoming event to the listener
 * callback that matches its kind. The constructor hands the source, the listener,
 * WindowEvent.kEventClass and the kind list to the EventHandler base. Raw event references are
 * turned into WindowEvent objects by wrapEventRef, and handleEvent then switches on the kind to
 * pick a callback. The callback's result is returned unchanged, and false comes back when there is
 * no listener or the kind has no case. The class also implements WindowEventListener itself, with
 * callbacks that all return false.
 */
package com.apple.buckyball.app;

public class WindowEventHandler extends EventHandler implements WindowEventListener {
	/**
	 * eventKinds goes straight to the base class with no checks here, and any kind in it that has
	 * no case in handleEvent yields false there.
	 */
	public WindowEventHandler(EventSource source, WindowEventListener listener, int[] eventKinds) {
		super(source, listener, WindowEvent.kEventClass, eventKinds);
	}

	/**
	 * Package-private factory that builds a WindowEvent from the raw reference and kind, always
	 * passing false as the third argument.
	 */
	Event wrapEventRef(int eventRef, int eventKind) {
		return new WindowEvent(eventRef, eventKind, false);
	}
	
	/**
	 * Expects a WindowEvent; any other Event subtype makes this cast throw ClassCastException
	 * before the listener is looked up.
	 */
	protected boolean handleEvent(Event event) {
		WindowEvent we = (WindowEvent)event;
		
		int kind = we.getKind();
		// The listener is read at each dispatch, so whatever getListener returns at that moment is
		// used; a null listener makes the event report false.
		WindowEventListener listener = (WindowEventListener) getListener();
		if (listener == null) return false;
		
		// dispatch on the window event kind
		switch (kind) {
		case kEventWindowUpdate:
			return listener.handleUpdate(we);
		case kEventWindowDrawContent:
			return listener.handleDraw(we);
		// Activated and deactivated share one callback, as do the collapse/expand,
		// collapsed/expanded and collapse-all/expand-all pairs below, so the callback must call
		// getKind to learn which one occurred; for example, an expanded event reaches
		// handleCollapsed.
		case kEventWindowActivated:
		case kEventWindowDeactivated:
			return listener.handleActivate(we);
		case kEventWindowShown:
			return listener.handleShown(we);
		case kEventWindowHidden:
			return listener.handleHidden(we);
		case kEventWindowBoundsChanging:
			return listener.handleBoundsChanging(we);
		case kEventWindowBoundsChanged:
			return listener.handleBoundsChanged(we);
		case kEventWindowGetMinimumSize:
			return listener.handleGetMinimumSize(we);
		case kEventWindowGetMaximumSize:
			return listener.handleGetMaximumSize(we);
		case kEventWindowClickDragRgn:
			return listener.handleClickDragRgn(we);
		case kEventWindowClickResizeRgn:
			return listener.handleClickResizeRgn(we);
		case kEventWindowClickCollapseRgn:
			return listener.handleClickCollapseRgn(we);
		case kEventWindowClickCloseRgn:
			return listener.handleClickCloseRgn(we);
		case kEventWindowClickZoomRgn:
			return listener.handleClickZoomRgn(we);
		case kEventWindowClickContentRgn:
			return listener.handleClickContentRgn(we);
		case kEventWindowClickProxyIconRgn:
			return listener.handleClickProxyIconRgn(we);
		case kEventWindowCollapse:
		case kEventWindowExpand:
			return listener.handleCollapse(we);
		case kEventWindowCollapsed:
		case kEventWindowExpanded:
			return listener.handleCollapsed(we);
		case kEventWindowCollapseAll:
		case kEventWindowExpandAll:
			return listener.handleCollapseAll(we);
		case kEventWindowClose:
			return listener.handleClose(we);
		case kEventWindowClosed:
			return listener.handleClosed(we);
		case kEventWindowCloseAll:
			return listener.handleCloseAll(we);
		case kEventWindowZoom:
			return listener.handleZoom(we);
		case kEventWindowZoomed:
			return listener.handleZoomed(we);
		case kEventWindowZoomAll:
			return listener.handleZoomAll(we);
		case kEventWindowContextualMenuSelect:
			return listener.handleContextualMenuSelect(we);
		case kEventWindowPathSelect:
			return listener.handlePathSelect(we);
		case kEventWindowGetIdealSize:
			return listener.handleGetIdealSize(we);
		case kEventWindowProxyBeginDrag:
			return listener.handleProxyBeginDrag(we);
		case kEventWindowProxyEndDrag:
			return listener.handleProxyEndDrag(we);
		}
		// Reached for any kind without a case above, such as a kind listed in eventKinds that this
		// switch does not name.
		return false;
	}
	
	/**
	 * These callbacks all return false, and handleEvent calls them only when this handler is the
	 * object that getListener returns.
	 */
	public boolean handleUpdate(WindowEvent event) {
		return false;
	}

	public boolean handleDraw(WindowEvent event) {
		return false;
	}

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
