package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A List Manager list record: rView at 0, port at 8, cellSize at 16, visible at 20, vScroll at 28,
 * hScroll at 32, selFlags at 36, lActive at 37, userHandle at 68 and dataBounds at 72.
 */
public class ListRecStruct extends HandleStruct {

  public static final int sizeOfListRec = 88;

  public ListRecStruct(int handle) {
    super(handle);
  }

  public final RectStruct getRView() {
    return new com.apple.mrj.macos.generated.RectStruct(this, 0);
  }

  public final int getPort() {
    return getIntAt(8);
  }

  public final void setPort(int value) {
    setIntAt(8, value);
  }

  public final ListBoundsStruct getVisible() {
    ListBoundsStruct visible = new ListBoundsStruct();
    visible.setBytesAt(0, getBytesAt(20, RectStruct.sizeOfRect));
    return visible;
  }

  public final int getVScroll() {
    return getIntAt(28);
  }

  public final void setSelFlags(byte value) {
    setByteAt(36, value);
  }

  public final boolean getLActive() {
    return getBooleanAt(37);
  }

  public final void setUserHandle(int value) {
    setIntAt(68, value);
  }

  public final ListBoundsStruct getDataBounds() {
    ListBoundsStruct bounds = new ListBoundsStruct();
    bounds.setBytesAt(0, getBytesAt(72, RectStruct.sizeOfRect));
    return bounds;
  }

  public int getSize() {
    return sizeOfListRec;
  }
}
