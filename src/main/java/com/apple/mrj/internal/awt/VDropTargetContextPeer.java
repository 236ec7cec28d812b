/*
 * Adapts one native incoming drag to the AWT drop target protocol. The constructor picks a
 * Transferable for the drag. fireDropMotionEvent follows the pointer from component to component,
 * binds this peer to each active DropTarget's context, and sends enter, over and exit calls
 * straight to its listener. getDropDropEvent then prepares the final drop event. Listeners answer
 * through acceptDrag, acceptDrop, rejectDrop or dropComplete, which check the shared fTarget,
 * dropStatus and dropComplete state and report the outcome to the drag. After a completed drop,
 * the next motion call clears the per-target state and resets MouseTracker's target peer.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.datatransfer.FileTransferable;
import com.apple.mrj.datatransfer.OSTypeFlavor;
import com.apple.mrj.dnd.IncomingDrag;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.dnd.peer.DropTargetContextPeer;
import sun.awt.AWTAccessor;

final class VDropTargetContextPeer implements DropTargetContextPeer {

	// drop status values

	static final int STATUS_NONE = 0;
	/**
	 * getDropDropEvent sets STATUS_WAIT, acceptDrop sets STATUS_ACCEPT or STATUS_REJECT,
	 * rejectDrop sets STATUS_REJECT, and noDropPossible returns to STATUS_NONE; the drop calls
	 * throw while the status is STATUS_NONE.
	 */
	static final int STATUS_WAIT = 1;
	static final int STATUS_ACCEPT = 2;
	static final int STATUS_REJECT = -1;

	/**
	 * A drag is exposed as files only when every item offers this single HFS flavor.
	 */
	private static final DataFlavor[] kFileFlavorArray = new DataFlavor[]{OSTypeFlavor.kTypeHFS};

	private Component fComponent;
	private DropTarget fTarget;
	private DropTargetContext fTargetContext;
	private IncomingDrag fDrag;
	/**
	 * Actions the target allows: taken from fireDropMotionEvent's actions argument on entry,
	 * masked by setTargetActions, and cleared when a drop finds no shared action.
	 */
	private int currentActions;
	private int fSourceActions;
	/**
	 * Holds the marker of the last event prepared; acceptDrag shows the highlight only while it
	 * still equals the value set by fireDropEnterEvent.
	 */
	private int lastEventType;
	private DataFlavor[] sourceFlavors;

	private Transferable transferable;

	int dropStatus = STATUS_NONE;
	boolean dropComplete = false;

	VDropTargetContextPeer(IncomingDrag drag, int sourceActions) {
		fDrag = drag;
		fSourceActions = sourceActions;
		// fDrag must be assigned first, since the file branch wraps fDrag rather than the
		// argument.
		setTransferDataFlavors(fDrag);
	}

	/**
	 * Makes a fresh peer on each call; no peer is reused across drags.
	 */
	static VDropTargetContextPeer getDropTargetContextPeer(IncomingDrag drag, int sourceActions) {
		return new VDropTargetContextPeer(drag, sourceActions);
	}

	public DropTarget getDropTarget() {
		return fTarget;
	}

	public void setTargetActions(int actions) {
		// Bits outside the DnD action constants are dropped, so a value carrying stray high bits
		// plus ACTION_COPY keeps only ACTION_COPY.
		this.currentActions = (actions & (DnDConstants.ACTION_MOVE
				| DnDConstants.ACTION_COPY | DnDConstants.ACTION_LINK
				| DnDConstants.ACTION_REFERENCE));
	}

	public int getTargetActions() {
		return currentActions;
	}

	public void dropComplete(boolean success) {
		if (dropStatus == STATUS_NONE) {
			throw new InvalidDnDOperationException("No drop pending");
		}
		// Only flags completion; the teardown waits for resetDragVariables on a later motion call.
		dropComplete = true;
	}

	private void resetDragVariables() {
		// Does nothing until a drop has completed, so moving between targets keeps the drag state.
		if (!dropComplete) return;

		if (fTargetContext != null) {
			AWTAccessor.getDropTargetContextAccessor().reset(fTargetContext);
		}

		dropComplete = false;
		fComponent = null;
		fTarget = null;
		fTargetContext = null;
		transferable = null;
		fSourceActions = 0;
		currentActions = 0;

		MouseTracker.resetTargetContextPeer();
	}

	public Transferable getTransferable() {
		return transferable;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return sourceFlavors;
	}

	private void setTransferDataFlavors(IncomingDrag drag) {
		// Files take priority: if every item carries the HFS flavor, the whole drag becomes one
		// FileTransferable; otherwise only the first item's data is offered.
		if (drag.allItemsContainFlavors(kFileFlavorArray)) {
			try {
				transferable = new FileTransferable(fDrag);
			} catch (UnsupportedFlavorException e) {
			}
		} else {
			transferable = drag.getItem(0);
		}
		// Flavors are captured once here, so isDataFlavorSupported answers from the list built at
		// construction.
		sourceFlavors = transferable.getTransferDataFlavors();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		for (int i = 0; i < sourceFlavors.length; i++) {
			if (flavor.equals(sourceFlavors[i])) {
				return true;
			}
		}
		return false;
	}

	public boolean isTransferableJVMLocal() {
		return MouseTracker.sSourceContextPeer != null;
	}

	public void fireDropEnterEvent(Component component, Point point, int action) {
		// Dispatch is synchronous, because the wrapper calls the listener read from fTarget right
		// away, so fTarget and fTargetContext must already be set.
		lastEventType = 186000;
		new DropTargetWrapperEvent(
				this,
				new DropTargetDragEvent(fTargetContext, point, action, fSourceActions),
				DropTargetWrapperEvent.ENTER).dispatch();
	}

	public void fireDropExitEvent() {
		// Without a current component or context there is no listener to notify, so the state is
		// only cleared.
		if (fComponent == null || fTargetContext == null) {
			noDropPossible();
		} else {
			lastEventType = 186003;
			new DropTargetWrapperEvent(
					this,
					new DropTargetEvent(fTargetContext),
					DropTargetWrapperEvent.EXIT).dispatch();
		}
	}

	public void fireDropMotionEvent(Component component, DropTarget target, int actions, Point point, int modKeys) {
		// The drop action comes from the modifier keys; the actions argument only sets
		// currentActions.
		int action = DragActions.getActionForModifiers(modKeys);
		// check to see if the event is just a simple value change
		// or if we've moved to a new drop target.
		boolean sameTarget = (fComponent != null) && (fComponent == component);

		// On the same component with no completed drop, only a dragOver is sent.
		if (sameTarget && !dropComplete) {
			lastEventType = 186001;
			new DropTargetWrapperEvent(
					this,
					new DropTargetDragEvent(fTargetContext, point, action, fSourceActions),
					DropTargetWrapperEvent.OVER).dispatch();
		} else {
			if (fComponent != null) {
				fireDropExitEvent();
				// A drop finished during this drag, so the state is cleared instead of entering
				// the new component.
				if (dropComplete) {
					resetDragVariables();
					return;
				}
			}
			fComponent = component;
			// An inactive target gets no events, and noDropPossible also clears the fComponent
			// just stored.
			if (!target.isActive()) {
				noDropPossible();
				return;
			} else {
				fTarget = target;
				currentActions = actions;
				DropTargetContext context = target.getDropTargetContext();
				// Rebinding happens only when the context changes: the old context is reset so it
				// stops routing to this peer, then this peer is registered with the new one.
				if (context != fTargetContext) {
					if (fTargetContext != null) {
						AWTAccessor.getDropTargetContextAccessor().reset(fTargetContext);
					}
					AWTAccessor.getDropTargetContextAccessor().setDropTargetContextPeer(context, this);
				}
				fTargetContext = context;
				fireDropEnterEvent(component, point, action);
			}
		}
	}

	private void noDropPossible() {
		if (fTargetContext != null) {
			AWTAccessor.getDropTargetContextAccessor().reset(fTargetContext);
		}
		fTarget = null;
		fTargetContext = null;
		fComponent = null;
		dropStatus = STATUS_NONE;
	}

	public DropTargetDropEvent getDropDropEvent(Component dropComponent, Point targetPoint, IncomingDrag drag, DropTarget dropTarget) {
		// Only the drag this peer was built for may drop here; any other IncomingDrag throws.
		if (drag != fDrag) {
			throw new InvalidDnDOperationException("Unknown incoming drag on drop!");
		}
		if (!dropTarget.isActive()) {
			noDropPossible();
			return null;
		}
		fComponent = dropComponent;
		DropTargetContext context = dropTarget.getDropTargetContext();
		if (context != fTargetContext) {
			if (fTargetContext != null) AWTAccessor.getDropTargetContextAccessor().reset(fTargetContext);
			AWTAccessor.getDropTargetContextAccessor().setDropTargetContextPeer(context, this);
		}
		fTargetContext = context;
		// With all actions offered, this picks the preferred action in currentActions &
		// fSourceActions; for example, COPY|MOVE yields MOVE.
		int action = getAction();
		// STATUS_WAIT opens acceptDrop, rejectDrop and dropComplete, which throw while the status
		// is STATUS_NONE.
		dropStatus = STATUS_WAIT;
		lastEventType = 186002;
		return new DropTargetDropEvent(
				fTargetContext,
				targetPoint,
				action,
				fSourceActions,
				MouseTracker.sSourceContextPeer != null);
	}

	public void acceptDrag(int action) {
		if (fTarget == null) {
			throw new InvalidDnDOperationException("No drag pending - drag target is null");
		}

		// The highlight appears only in answer to an enter event, once the drag has left its
		// source, and only on a heavyweight component whose peer can draw it.
		if (lastEventType == 186000 &&
				fDrag.getHasLeftSource() && !fComponent.isLightweight())
			((VComponentPeer) AWTAccessor.getComponentAccessor().getPeer(fComponent)).showDragHighlight();
	}

	public void rejectDrag() {
		if (fTarget == null) {
			throw new InvalidDnDOperationException("No drag pending");
		}
	}

	public void acceptDrop(int action) {
		if (dropStatus == STATUS_NONE || fDrag == null) {
			throw new InvalidDnDOperationException("No drop pending");
		}

		// The target, the source and the caller must all allow the chosen action. With
		// currentActions COPY, fSourceActions COPY|MOVE and action MOVE, the result is COPY & MOVE
		// = 0, so the drop is rejected.
		action = getAction(currentActions & fSourceActions, action);
		if (action != 0) {
			dropStatus = STATUS_ACCEPT;
		} else {
			dropStatus = STATUS_REJECT;
			currentActions = 0;
		}

		// The native drag learns the outcome before the drop is marked complete.
		fDrag.setDropAccepted(dropStatus == STATUS_ACCEPT);
		dropComplete(true);
	}

	public void rejectDrop() {
		if (dropStatus == STATUS_NONE || fDrag == null) {
			throw new InvalidDnDOperationException("No drop pending");
		}

		dropStatus = STATUS_REJECT;

		fDrag.setDropAccepted(false);
		dropComplete(false);
	}

	private int getAction() {
		return getAction(DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK | DnDConstants.ACTION_REFERENCE, currentActions & fSourceActions);
	}

	/**
	 * Masks the offered actions with the supported ones, then returns the first of MOVE, COPY and
	 * LINK whose bit is set, or ACTION_NONE; for example, COPY|LINK yields COPY.
	 */
	private int getAction(int fromOSType, int supportedActions) {
		fromOSType &= supportedActions;
		for (int i = 0; i < kAllActions.length; i++) {
			if ((fromOSType & kAllActions[i]) == kAllActions[i]) {
				return kAllActions[i];
			}
		}
		return DnDConstants.ACTION_NONE;
	}

	//
	// Drag and drop event classes
	//

	static class DropTargetWrapperEvent extends AWTEvent implements ActiveEvent {

		private DropTargetEvent dte;
		private DropTargetListener listener;
		private int eventType;

		public static final int NONE = 0;
		public static final int ENTER = 1;
		public static final int OVER = 2;
		public static final int DROP_ACTION_CHANGE = 3;
		public static final int EXIT = 4;
		public static final int DROP = 5;

		private final VDropTargetContextPeer owner;

		public DropTargetWrapperEvent(VDropTargetContextPeer dropTargetPeer, DropTargetEvent dte, int eventType) {
			// The listener is read from the owner's fTarget now, so a later change of target does
			// not redirect this event.
			super(dte, VComponentPeer.kDropTargetWrapperEventID);

			this.owner = dropTargetPeer;
			this.listener = dropTargetPeer.fTarget;
			this.dte = dte;
			this.eventType = eventType;
		}

		/**
		 * Each case casts the event to the type its code implies; an unmatched code such as NONE
		 * does nothing.
		 */
		public void dispatch() {
			switch (eventType) {
				case ENTER:
					listener.dragEnter((DropTargetDragEvent) dte);
					break;
				case OVER:
					listener.dragOver((DropTargetDragEvent) dte);
					break;
				case DROP_ACTION_CHANGE:
					listener.dropActionChanged((DropTargetDragEvent) dte);
					break;
				case EXIT:
					listener.dragExit(dte);
					break;
				case DROP:
					listener.drop((DropTargetDropEvent) dte);
					break;
			}
		}
	}

	// actions in order of preference
	private static final int[] kAllActions = new int[] {
			DnDConstants.ACTION_MOVE,
			DnDConstants.ACTION_COPY,
			DnDConstants.ACTION_LINK,
	};
}
