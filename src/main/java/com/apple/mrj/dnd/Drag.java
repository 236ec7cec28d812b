package com.apple.mrj.dnd;

import com.apple.mrj.datatransfer.TranslatedTransferable;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

/**
 * A base class for IncomingDrag and OutgoingDrag objects, which
 * represent Drag Manager DragReferences.
 *
 * @see Transferable
 * @see TranslatedTransferable
 */
public abstract class Drag {

  static final boolean DEBUG = false;

  /**
	 * The Mac OS Drag Manager DragReference.
	 */
	private int fRef;

	/**
	 * The cached vector of Transferables, indexed from 0.
	 */
	Vector fItems;

	/**
	 * Used internally when the fRef is
	 * changed via overrideRef().
	 */
	private int fOriginalRef;

	/**
	 * The source of the drag.
	 * Initially null in the IncomingDrag subclass.
	 */
	Object fSource;

	/**
	 * The last known destination of the drag.
	 * Initially null.
	 */
	Object fDestination;

	/** True if the mouse has left the fSource.
   */
	boolean fHasLeftSource;

	/**
	 * True if the drop was accepted.
	 */
	boolean fDropAccepted;

	/*
	 * Temporary variables.
	 */
	static int[] sOutInt = new int[1];
	/**
	 * These shared out-parameters are used only while Toolbox.LOCK is held, which serializes all
	 * Drag instances that touch them.
	 */
	static short[] sOutShort = new short[1];

	/**
	 * Construct a Drag object.
	 *
	 * @param dragRef  - the Drag Manager DragRef.
	 *
	 * @throws NullPointerException if dragRef is zero.
	 */
	Drag(int dragRef) {
		// A zero DragRef is treated as a null reference, because zero also marks a disposed
		// object.
		if (dragRef == 0) throw new NullPointerException();
		fRef = dragRef;
	}

	/**
	 * Dispose this Drag object, disposing its items
	 * and zeroing our dragRef field.
	 */
	public synchronized void dispose() {
		// Items are disposed while fRef is still valid.
		disposeItems();
		fRef = 0;
	}

	/**
	 * Test if this object has been disposed, or is otherwise invalid.
	 * @see #dispose
	 */
	public boolean isDisposed() {
		return fRef == 0;
	}

	/**
	 * Dispose our cached IncomingDragItems and drop the cached item list.
	 */
	public void disposeItems() {
		if (fItems != null) {
			// Only IncomingDragItem elements are disposed; other elements are simply dropped with
			// the vector.
			for (int i = fItems.size() - 1; i >= 0; --i) {
				Object item = fItems.elementAt(i);
				if (item instanceof IncomingDragItem) {
					((IncomingDragItem) item).dispose();
				}
			}
			fItems = null;
		}
	}

	/**
	 * Get our Drag Manager DragRef.
	 *
	 * @return the DragRef.
	 * @throws IllegalStateException when called and this object
	 *   has been disposed or is otherwise invalid.
	 */
	public int getRef() {
		if (fRef == 0) throw new IllegalStateException("Attempt to use disposed Drag object");
		return fRef;
	}

	/**
	 * Override or unoverride a DragRef.
	 * <p/>
	 * This allows an OutgoingDrag to temporarily
	 * use an IncomingDrag's DragRef, so that data
	 * set by the former can be received by the latter.
	 * The cached items are disposed whenever the
	 * DragRef actually changes.
	 * </p>
	 *
	 * @param dragRef the new DragRef,
	 *   or 0 to unoverride.
	 * @throws IllegalStateException when overriding an already overridden
	 *   DragRef, or unoverriding one that is not overridden.
	 */
	synchronized void overrideRef(int dragRef) {
		//* TODO Call dispose() on the items?
		if (dragRef != 0 && fOriginalRef == 0) {
			// Overriding.
			if (fRef != dragRef) {
				// Replacing a different DragRef.
				// Dispose the pending DragItemRefs.
				disposeItems();
			}
			// Example: with fRef 5, overrideRef(9) saves 5 in fOriginalRef, and overrideRef(0)
			// later restores 5. Overrides do not nest, so a second non-zero call before restoring
			// throws.
			fOriginalRef = fRef;
			fRef = dragRef;

		} else if (dragRef == 0 && fOriginalRef != 0) {
			// Restoring the original DragRef.
			if (fRef != fOriginalRef) {
				// Replacing a different DragRef.
				// Dispose the current DragItemRefs.
				disposeItems();
			}
			fRef = fOriginalRef;
			fOriginalRef = 0;

		} else {
			// This is also reached by overrideRef(0) when nothing is overridden.
			throw new IllegalStateException("Illegal overrideRef(" + dragRef + ")");
		}
	}

	/**
	 * Check equality of this Drag's DragRef with its argument.
	 *
	 * @param other another Drag to test; must not be null.
	 * @return true if the other Drag's DragRef is equal to our DragRef.
	 */
	public boolean equals(Drag other) {
		// Equality follows the current fRef, so it changes after dispose() or overrideRef(). A
		// Drag must not stay in a hash-based collection across those calls.
		return fRef == other.fRef;
	}

	public boolean equals(Object obj) {
		return obj == this || (obj instanceof Drag && equals((Drag) obj));
	}

	public int hashCode() {
		// This matches equals(), since both use only fRef.
		return fRef;
	}

	/**
	 * Read our vector of Transferables from the Drag Manager upon the first call,
	 * returning the cached result on subsequent calls unless the vector has been invalidated.
	 *
	 * @return the number of DragItemRefs.
	 */
	public synchronized int getItemCount() {
		// Once read, the items stay cached until disposeItems() or a DragRef change clears fItems.
		if (fItems == null) readItemsFromDragRef();
		return fItems.size();
	}

	/**
	 * Get the nth Transferable out of our vector,
	 * reading them out of the Drag Manager upon the first call,
	 * returning the cached result on subsequent calls unless the
	 * vector has been invalidated.
	 * <p/>
	 * The index is 0 based, unlike the one-based indices used by
	 * the Drag Manager.
	 * </p>
	 */
	public synchronized Transferable getItem(int index) {
		if (fItems == null) readItemsFromDragRef();
		return (Transferable) fItems.elementAt(index);
	}

	/**
	 * Extract all the items from our Drag Manager DragRef
	 * into the cached vector of Transferables.
	 * <p/>
	 * Used by getItemCount() and getItem().
	 * </p>
	 */
	void readItemsFromDragRef() {
		// This method is not synchronized itself; its callers hold this object's monitor. If
		// getRef() throws for a disposed drag, fItems stays null.
		int nItems = countDragRefItems();
		Vector itemVector = new Vector(nItems);
		for (int i = 0; i < nItems; ++i) {
			itemVector.addElement(new TranslatedTransferable(new IncomingDragItem(getRef(), i)));
		}
		fItems = itemVector;
	}

	/**
	 * Get the number of DragItemRefs.
	 * Does not access our itemVector.
	 *
	 * @return the result of Mac OS CountDragItems(DragRef, UInt16 *).
	 * @see DragFunctions#CountDragItems
	 */
	int countDragRefItems() {
		synchronized (Toolbox.LOCK) {
			check(DragFunctions.CountDragItems(getRef(), sOutShort));
			return sOutShort[0];
		}
	}

	/**
	 * Test whether all of the DragItemRefs contain at least
	 * one of the given DataFlavors.
	 *
	 * @param flavors the array DataFlavors to test.
	 * @return true if all items contain at least one of the flavors.
   */
	public synchronized boolean allItemsContainFlavors(DataFlavor[] flavors) {
		// A drag with no items returns true.
		int count = getItemCount();
		for (int i = 0; i < count; ++i) {
			if (findItemFlavor(i, flavors) == null) return false;
		}
		return true;
	}

	/**
	 * Find a flavor that an item contains.
	 *
	 * @param itemIndex the DragItemRef's 0-based position in our itemVector.
	 * @param flavors   the array DataFlavors to test.
	 * @return the first of the given DataFlavors that the item is known to contain,
	 *         or null if no matching DataFlavor was found.
	 */
	public synchronized DataFlavor findItemFlavor(int itemIndex, DataFlavor[] flavors) {
		Transferable item = getItem(itemIndex);
		DataFlavor itemFlavors[] = item.getTransferDataFlavors();
		// Item flavors are scanned last to first. With several matches, the result is the caller's
		// flavor that matches the latest-listed item flavor, not necessarily the first entry in
		// flavors.
		for (int i = itemFlavors.length - 1; i >= 0; --i) {
			DataFlavor itemFlavor = itemFlavors[i];
			for (int j = 0; j < flavors.length; ++j) {
				if (flavors[j].equals(itemFlavor)) {
					return flavors[j];
				}
			}
		}
		return null;
	}

	public boolean isDropAccepted() {
		return fDropAccepted;
	}

  /**
   * True if has left the sender's Mac OS GrafPort.
   */
	boolean getHasLeftSenderWindow() {
		// This tests bit 0 of the attributes; getInsideSenderWindow() tests bit 2.
		return (getAttributes() & (1L << 0)) != 0;
	}

  /**
   * True if inside the sender's Mac OS GrafPort.
   */
	public boolean getInsideSenderWindow() {
		return (getAttributes() & (1L << 2)) != 0;
	}

	/**
	 * Read our Mac OS DragRef's GetDragAttributes
	 * attributes.
	 *
	 * @return the result of GetDragAttributes(DragRef, UInt32 *).
	 * @see DragFunctions#GetDragAttributes(int,int[])
	 */
	int getAttributes() {
		synchronized (Toolbox.LOCK) {
			// check() throws before the out value is read, so a failed call never returns a stale
			// value.
			check(DragFunctions.GetDragAttributes(getRef(), sOutInt));
			return sOutInt[0];
		}
	}

	/**
	 * Read our Mac OS DragRef's modifier state
	 * into the given arrays.
	 *
	 * @see DragFunctions#GetDragModifiers(int,short[],short[],short[])
	 */
	void getModifiers(short[] outKeyModifiersPtr,
						short[] outMouseDownModifiersPtr,
						short[] outMouseUpModifiersPtr) {
		synchronized (Toolbox.LOCK) {
			check(DragFunctions.GetDragModifiers(getRef(), outKeyModifiersPtr, outMouseDownModifiersPtr, outMouseUpModifiersPtr));
		}
	}

	public Object getSource() {
		return fSource;
	}

	public Object getDestination() {
		return fDestination;
	}

	public boolean getHasLeftSource() {
		// True if either the Java-side destination tracking or the Drag Manager attribute reports
		// it.
		return fHasLeftSource || getHasLeftSenderWindow();
	}

	/**
	 * Set the destination to which this drag will be dragged.
	 * <p/>
	 * Sets hasLeftSource to true if the newDestination
	 * is different from the fSource.
	 * </p>
	 *
	 * @param newDestination the destination that the
	 *   drag is entering.
	 */
	void setDestination(Object newDestination) {
		// The comparison is by identity. Once fHasLeftSource is set it is never cleared here, even
		// if the drag returns to fSource.
		if (newDestination != fDestination) {
			fDestination = newDestination;
			if (newDestination != fSource) {
				fHasLeftSource = true;
			}
		}
	}

	/**
	 * Check for a Mac OS Drag Manager error code.
	 *
	 * @param code - the Drag Manager Error Code.
	 * @throws OutOfMemoryError        when passed memFullErr.
	 * @throws IllegalArgumentException when passed paramErr, duplicateFlavorErr,
	 *                                 badDragFlavorErr or badDragItemErr.
	 * @throws MacOSError              when passed any other error code.
	 */
	public static void check(short code) {
		// Zero means success; every non-zero code throws.
		if (code == 0)
			return;
		switch (code) {
			case -108:
				throw new OutOfMemoryError("Not enough memory for drag operation");
			case -1851:
				throw new IllegalArgumentException("Unknown drag item reference number");
			case -1852:
				throw new IllegalArgumentException("Unknown drag item flavor type");
			case -1853:
				throw new IllegalArgumentException("Duplicate drag item flavor type");
			case -1854:
				// Unlike the other item and flavor errors, this one surfaces as MacOSError instead
				// of IllegalArgumentException.
				throw new MacOSError(code, "Error accessing drag flavor data");
			case -50:
				throw new IllegalArgumentException("Illegal argument (paramErr) to Mac OS Drag Manager function");
			default:
				throw new MacOSError(code, "Error from Drag Manager");
		}
	}
}
