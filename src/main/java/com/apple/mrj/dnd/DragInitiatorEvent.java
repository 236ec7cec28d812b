package com.apple.mrj.dnd;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;

/**
 * A MouseEvent which notifies a JavaBean that a drag initiated on it
 * has either been initiated, dropped into a final destination, or otherwise failed.
 */
public class DragInitiatorEvent extends MouseEvent {

  /**
   * These IDs follow DragEvent's range, and the two ranges must stay disjoint.
   */
  public static final int DRAG_INITIATOR_FIRST = 186010;
  public static final int DRAG_GESTURE = 186010;
  public static final int DRAG_COMPLETED = 186011;
  public static final int DRAG_FAILED = 186012;
  public static final int DRAG_INITIATOR_LAST = 186012;

  private OutgoingDrag fDrag;
  private Shape fDragShape;
  private Image fImage;

  /**
   * Construct a DragInitiatorEvent body.
   * <p/>
   * The clickCount is set to zero, and popupTrigger to false
   * when calling super().
   * </p>
   *
   * @param source   the Component.
   * @param id       the event ID.
   * @param when     the event timestamp, from System.currentTimeMillis.
   * @param mods     the java.awt.event.InputEvent mouse modifiers.
   * @param rootX    The x coordinate of the event.
   * @param rootY    The y coordinate of the event.
   * @param dragRef  our OutgoingDrag.
   * @see InputEvent#getWhen
   */
  public DragInitiatorEvent(Component source, int id, long when, int mods, int rootX, int rootY,
                            OutgoingDrag dragRef) {
    super(source, id, when, mods, rootX, rootY, 0, false);
    fDrag = dragRef;
    // This runs here so that getDragShape() is non-null from construction on.
    resetDragShape();
  }

  // The default drag shape is the source component's bounds moved to the origin.
  private void resetDragShape() {
    // getSource() must be a Component, or this cast throws. Example: bounds (40, 25, 100, 20)
    // become (0, 0, 100, 20), so only the size is kept.
    Rectangle dragShape = ((Component) getSource()).getBounds();
    dragShape.y = 0;
    dragShape.x = 0;
    fDragShape = dragShape;
  }

  /**
   * Get our OutgoingDrag, creating one if requisite.
   */
  public synchronized OutgoingDrag getDrag() {
    // The drag is created lazily under this object's monitor, so concurrent callers share one
    // OutgoingDrag.
    if (fDrag == null) fDrag = new OutgoingDrag();
    return fDrag;
  }

  /**
   * Get whether the Drag has been initiated.
   * <p/>
   * <code>false</code> if there is no Drag or it has no items,
   * <code>true</code> otherwise.
   * </p>
   */
  public boolean isDragInitiated() {
    // No drag is created here; the first call may read the item count from the Drag Manager.
    return fDrag != null && fDrag.getItemCount() > 0;
  }

  /**
   * Get the current drag shape.
   * <p/>
   * This is always non-null.
   * See setDragShape for rules about what type of Shape we return.
   * </p>
   */
  public Shape getDragShape() {
    return fDragShape;
  }

  /**
   * Set the drag shape.
   * <p/>
   * The given newShape is what gets returned
   * by getDragShape().  If newShape is null,
   * the default drag shape is used.
   * </p>
   *
   * @param newShape The shape to define as the bounds
   *                 of the dragged object.
   */
  public void setDragShape(Shape newShape) {
    if (newShape != null) {
      // The caller's Shape is stored as given.
      fDragShape = newShape;
    } else {
      resetDragShape();
    }
  }

  /**
   * Set the drag rectangle.
   * <p/>
   * This sets the dragShape to a Rectangle.
   * </p>
   *
   * @param x the rectangle's x coordinate
   * @param y the rectangle's y coordinate
   * @param w the rectangle's width
   * @param h the rectangle's height
   * @see #setDragShape
   */
  public void setDragRect(int x, int y, int w, int h) {
    // This replaces any earlier shape, including one set through setDragShape().
    fDragShape = new Rectangle(x, y, w, h);
  }

  /**
   * Get the current drag image.
   *
   * @return the set Image, or <code>null</code> if none has been set.
   */
  public Image getDragImage() {
    return fImage;
  }

  /**
   * Set the image for this drag.
   *
   * @param image  the drag image.
   * @param xHot   the x coordinate where the image is "anchored" to the cursor.
   * @param yHot   the y coordinate where the image is "anchored" to the cursor.
   */
  public void setDragImage(Image image, int xHot, int yHot) {
    fImage = image;
    // A null image, or one whose size is not yet known, leaves the current drag shape as it was.
    // Otherwise the hot spot becomes the
    // rectangle's origin and the image size its size. Example: a 32x16 image with hot spot (5, 3)
    // gives Rectangle(5, 3, 32, 16).
    if (fImage != null) {
      int w = fImage.getWidth(null);
      int h = fImage.getHeight(null);
      if (w >= 0 && h >= 0) {
        setDragRect(xHot, yHot, w, h);
      }
    }
  }

  /**
   * Return a string representing the state of this <code>Event</code>.
   * This method is intended to be used only for debugging purposes, and the
   * content and format of the returned string may vary between
   * implementations. The returned string may be empty but may not be
   * <code>null</code>.
   *
   * @return A string representation of this <code>Event</code>.
   */
  public String paramString() {
    String myType = "";

    switch (id) {
      case DRAG_GESTURE:
        myType = "DRAG_GESTURE";
        break;
      case DRAG_COMPLETED:
        myType = "DRAG_COMPLETED";
        break;
      case DRAG_FAILED:
        myType = "DRAG_FAILED";
        break;
      default:
        myType = "unknown type";
    }

    // fDrag prints as "null" until getDrag() creates one.
    return myType
            + "," + "(" + getX() + "," + getY() + ")"
            + ",Drag=" + fDrag;
  }
}
