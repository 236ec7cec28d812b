package com.apple.mrj.dnd;

import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.util.Vector;

/**
 * An IncomingDrag is a type-safe container for incoming Mac OS Drag Manager DragReferences,
 * and keeps a list of the known {@link Transferable}s that are currently in that DragReference.
 * <p/>
 * Instances are created through DragPrivateAccess.
 * </p>
 *
 * @see com.apple.mrj.dnd.OutgoingDrag
 * @see Transferable
 * @see TranslatedTransferable
 */
public final class IncomingDrag extends Drag {

  /**
   * Construct an IncomingDrag, taking over the source and cached items
   * of the current OutgoingDrag, if any.
   *
   * @param dragRef the Drag Manager DragRef.
   */
  IncomingDrag(int dragRef) {
    super(dragRef);

    // A drag within this process reuses the source and cached items of the current outgoing drag
    // instead of reading them again.
    OutgoingDrag outDrag = OutgoingDrag.getCurrentOutgoingDrag();
    if (outDrag != null) {
      fSource = outDrag.getSource();
      fHasLeftSource = outDrag.fHasLeftSource;
      if (outDrag.fItems != null) {
        // The clone copies only the vector, so both drags share the same item objects.
        fItems = (Vector) outDrag.fItems.clone();
      }
    }
  }

	/**
	 * Get a Drag Manager DragItemRef.
	 *
	 * @param index the index of this item's DragRef (zero-based).
	 * @return the DragItemRef.
	 */
	public int getItemRef(int index) {
    synchronized (Toolbox.LOCK) {
      // The Drag Manager index is 1-based: index 0 asks for item 1.
      check(DragFunctions.GetDragItemReferenceNumber(getRef(), (short) (index + 1), sOutInt));
      return sOutInt[0];
    }
  }

	public void setDropAccepted(boolean accepted) {
		fDropAccepted = accepted;
	}
}
