package com.apple.mrj.internal.awt;

import com.apple.mrj.dnd.OutgoingDrag;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.dnd.peer.DragSourceContextPeer;

/**
 * One peer per drag gesture. startDrag begins tracking, setOutgoingDrag attaches the native drag,
 * the fire methods report progress, and drop-finished closes the drag.
 */
final class VDragSourceContextPeer implements DragSourceContextPeer {

    static DragSourceContextPeer getDragSourceContextPeer(DragGestureEvent dge) {
	return new VDragSourceContextPeer(dge);		
    }

    private VDragSourceContextPeer(DragGestureEvent dge) {
	super();
	trigger = dge;
	component = dge.getComponent();
	dragSource = dge.getDragSource();
	fDragFinished = false;
    }

    // ======================================================================
    // === DragSourceContextPeer interface implementation ===================
    // ======================================================================

    public Shape getDragShape() {
	// the component's bounds, relative to the component
	Rectangle bounds = component.getBounds();
	// The shape is relative to the component, so the origin is zeroed.
	bounds.y = 0;
	bounds.x = 0;
	return bounds;
    }

    public Component getComponent() {
	return component;
    }	

    public int getSourceActions() {
	return actions;
    }

    public void startDrag(DragSourceContext dsc, Cursor c, Image i, Point p) throws InvalidDnDOperationException {
	dragSourceContext = dsc;
	cursor = c;
	// Source actions are read from the recognizer when the drag starts, not when the peer is
	// created.
	actions = trigger.getSourceAsDragGestureRecognizer().getSourceActions();
	// Resets state so that a new drag can attach and cursor changes are accepted again.
	drag = null;	
	fDragFinished = false;

	// Start tracking the mouse movements
	MouseTracker.trackDrag(this, dragSourceContext.getComponent(), c, i);
    }

    public Cursor getCursor() {
	return cursor;
    }

    public void setCursor(Cursor c) throws InvalidDnDOperationException {
	// After the drop, cursor changes are ignored. An equal cursor is ignored even before a drag
	// exists; any other change requires a drag.
	if (fDragFinished) return; // no more cursor changes after the drag is finished.
	if ((cursor != null) && cursor.equals(c)) {
		return;
	}
	if (drag == null) { // There's no drag yet...
	    throw new InvalidDnDOperationException("Invalid attempt to set a cursor without a drag");
	}
	cursor = c;
	drag.setCursor(cursor);

    }

    /**
     * Only one drag per context. fireDragDropFinishedEvent clears it, so a later drag can be
     * attached.
     */
    public void setOutgoingDrag(OutgoingDrag currentDrag) {
	// A drag is being created and we're getting that info
	if (drag != null) {
	    // only one drag may be associated with a context
	    throw new InvalidDnDOperationException("Invalid attempt to replace current drag!");
	}
	drag = currentDrag;
    }	

    public void transferablesFlavorsChanged() {
    }


    // ======================================================================
    // === other methods ====================================================
    // ======================================================================

    public Transferable getTransferable() {
	return dragSourceContext.getTransferable();
    }

    public DragGestureEvent getTrigger() {
	return trigger;
    }

    
    // ======================================================================
    // === Event firing methods =============================================
    // ======================================================================

    /**
     * Creates a DRAG_ENTER DragSourceEvent to be dispatched by AWT to the DragSourceListeners
     * @param tracker specific MouseTracker instance
     * @param dropAction
     * @param userAction
     * @param modifiers
     */
    public void fireDragEnterEvent(MouseTracker tracker, int dropAction, int userAction, int modifiers, boolean entering) {
	// inValidSite records whether an enter was dispatched, so that exit and over events follow it
	// correctly.
	inValidSite = entering;
	if (inValidSite) {
	    (new DragSourceWrapperEvent(dragSourceContext, new DragSourceDragEvent(dragSourceContext, dropAction, userAction, modifiers), 1 /* enter */)).dispatch();		
	}
    }

    /**
     * Creates a DRAG_MOTION DragSourceEvent to be dispatched by AWT to the DragSourceListeners
     * @param tracker specific MouseTracker instance
     * @param userAction
     * @param modifiers
     */
    public void fireDragMotionEvent(MouseTracker tracker, int userAction, int modifiers, boolean entering) {
	// The action is derived from the modifiers, not taken from any caller-supplied drop action.
	int awtAction = DragActions.getActionForModifiers(modifiers);
	
    // Leaving becomes an exit, entering while outside becomes an enter, and otherwise an over is
    // dispatched.
    if (!entering) {
        fireDragExitEvent(tracker, modifiers);
    }
    else if (!inValidSite) { // entering with different object must fire DRAG_ENTER instead
        fireDragEnterEvent(tracker, awtAction, userAction, modifiers, entering);
    }
    else { // just perform a DRAG_OVER
        (new DragSourceWrapperEvent(dragSourceContext, new DragSourceDragEvent(dragSourceContext, awtAction, userAction, modifiers), 2 /* over */)).dispatch();
    }
    }

    /**
     * Creates a DRAG_MODIFIERS_CHANGED DragSourceEvent to be dispatched by AWT to the DragSourceListeners
     * @param tracker specific MouseTracker instance
     * @param userAction
     * @param modifiers
     */
    public void fireDragModifiersChanged(MouseTracker tracker, int userAction, int modifiers) {
	int awtAction = DragActions.getActionForModifiers(modifiers);
	(new DragSourceWrapperEvent(dragSourceContext, new DragSourceDragEvent(dragSourceContext, awtAction, userAction, modifiers), 3 /* modifiers changed */)).dispatch();
    }

    /**
     * Creates a DRAG_EXIT DragSourceEvent to be dispatched by AWT to the DragSourceListeners
     * @param tracker specific MouseTracker instance
     */
    public void fireDragExitEvent(MouseTracker tracker, int modifiers) {
	// At most one exit is dispatched per enter.
	if (inValidSite) { // only if we're in a valid target site
	    inValidSite = false;
	    (new DragSourceWrapperEvent(dragSourceContext, new DragSourceEvent(dragSourceContext), 4 /* exit */)).dispatch();
	}
    }

    /**
     * Creates a DROP_FINISHED DragSourceEvent to be dispatched by AWT to the DragSourceListeners
     *
     * @param tracker specific MouseTracker instance
     * @param success true if the drag operation was successful
     */
    public void fireDragDropFinishedEvent(MouseTracker tracker, boolean success) {
    // A successful drop reports the first of copy, move and link that the source allows; a failed
    // drop uses the constructor that carries no action.
    dropOperation = getAction(actions);
    DragSourceDropEvent dsde = success ? new DragSourceDropEvent(dragSourceContext, dropOperation, success) :
                                           new DragSourceDropEvent(dragSourceContext);

    (new DragSourceWrapperEvent(dragSourceContext, dsde, 5 /* drop finished */)).dispatch();
	// Cleared after dispatch; fDragFinished then blocks further cursor changes.
	drag = null;
	fDragFinished = true;
    }

    /**
     * Keeps only the copy, move and link bits and returns the first match in that order.
     * ACTION_COPY_OR_MOVE gives COPY, MOVE plus LINK gives MOVE, and 0 gives ACTION_NONE.
     */
    private int getAction(int actionsWanted) {
	int acceptedAction = DnDConstants.ACTION_NONE;

	int [] possActions = {DnDConstants.ACTION_COPY,
			      DnDConstants.ACTION_MOVE,
			      DnDConstants.ACTION_LINK};

	actionsWanted &= DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK;

	for (int i = 0; i < possActions.length; i++) {
	    if ((actionsWanted & possActions[i]) == possActions[i]) {
		acceptedAction = possActions[i];
		break;
	    }
	}

	return acceptedAction;
    }
   
    // =====================================================
    // == private members ==================================
    // =====================================================

    private DragSourceContext	dragSourceContext;	// AWT object
    private DragGestureEvent 	trigger;
    private DragSource		dragSource;
    private Component 		component;
    private int			actions;		// source actions
    private Cursor		cursor;
    private OutgoingDrag	drag;			// current macOS drag
    private int			dropOperation = 0;
	private boolean		inValidSite = false;

    private boolean		fDragFinished;		// is the drag really complete? (drop registered)
}
