/*
 * Views an 18-byte drag constraint through a native pointer: rectangles at 0 and 8, then the axis
 * short at 16, 16 plus 2 giving the 18 that getSize reports. Only limitRect is written back here.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * limitRect at 0, slopRect at 8, then the DragConstraint axis (a short) at 16.
 */
public class IndicatorDragConstraintStruct extends PointerStruct {

  public static final int sizeOfIndicatorDragConstraint = 18;

  public IndicatorDragConstraintStruct(int pointer) {
    super(pointer);
  }

  public final RectStruct getLimitRect() {
    return new com.apple.mrj.macos.generated.RectStruct(this, 0);
  }

  public final void setLimitRect(RectStruct value) {
    setStructAt(0, value);
  }

  public final RectStruct getSlopRect() {
    return new com.apple.mrj.macos.generated.RectStruct(this, 8);
  }

  public final short getAxis() {
    return getShortAt(16);
  }

  public int getSize() {
    return sizeOfIndicatorDragConstraint;
  }
}
