/*
 * Lets one client reach package-private drag operations, mostly by delegating to Drag and
 * OutgoingDrag. Only the first construction succeeds: a static flag is set under a lock on the
 * class object, and any later construction throws SecurityException. setIncomingDragRef and
 * setCurrentDestination also pass their state on to the current OutgoingDrag, if there is one.
 */
package com.apple.mrj.dnd;

/**
 * A private back door that allows a single privileged client
 * to access our current drag and service Drag Manager
 * callbacks.
 */
public class DragPrivateAccess {

  static Class dragPrivateAccessClass;

  private static boolean sInstantiated = false;

	public DragPrivateAccess() throws SecurityException {
		Class dragPrivateAccessClass1 = dragPrivateAccessClass;
		// The Class object is looked up once and cached, then used as the lock for the claim
		// check.
		if (dragPrivateAccessClass1 == null) dragPrivateAccessClass1 = dragPrivateAccessClass = classForName("com.apple.mrj.dnd.DragPrivateAccess");

		// only the first client may claim this access
		synchronized (dragPrivateAccessClass1) {
			// The flag is never cleared, so the claim lasts for as long as the class stays loaded.
			if (sInstantiated) {
				throw new SecurityException("DragPrivateAccess has already been claimed by a prior client");
			}
			sInstantiated = true;
		}
	}

	public IncomingDrag createIncomingDrag(int dragRef) {
		return new IncomingDrag(dragRef);
	}

	public OutgoingDrag createOutgoingDrag() {
		return new OutgoingDrag();
	}

	public boolean track(OutgoingDrag drag, Object source, byte[] bytes, int trackFlags) {
		return drag.track(source, bytes, trackFlags);
	}

	public void preTrack(OutgoingDrag drag, Object source) {
		drag.preTrack(source);
	}

	public void postTrack(OutgoingDrag drag, short err) {
		drag.postTrack(err);
	}

	public void getModifiers(Drag dragRef, short[] keyMods, short[] mouseDownMods, short[] mouseUpMods) {
		dragRef.getModifiers(keyMods, mouseDownMods, mouseUpMods);
	}

	public OutgoingDrag getCurrentOutgoingDrag() {
		return OutgoingDrag.getCurrentOutgoingDrag();
	}

	public void setIncomingDragRef(int dragRef) {
		Drag outgoingDrag = OutgoingDrag.getCurrentOutgoingDrag();
		if (outgoingDrag != null) {
			// A dragRef of 0 restores the original ref; overrideRef throws IllegalStateException
			// when calls are not paired.
			outgoingDrag.overrideRef(dragRef);
		}
	}

	public void setCurrentDestination(IncomingDrag dragRef, Object destination) {
		dragRef.setDestination(destination);
		Drag outgoingDrag = OutgoingDrag.getCurrentOutgoingDrag();
		if (outgoingDrag != null) {
			outgoingDrag.setDestination(destination);
		}
	}

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error, so the constructor does not need to declare it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
