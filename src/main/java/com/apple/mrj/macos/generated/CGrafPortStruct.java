/*
 * Views a 108-byte port structure through a native pointer and exposes a few of its fields at
 * fixed offsets.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

public class CGrafPortStruct extends PointerStruct {

  public static final int sizeOfCGrafPort = 108;

  public CGrafPortStruct(int handle) {
    super(handle);
  }

  /**
   * Each call creates a new RectStruct from this port at byte offset 16 (0x10).
   */
  public final RectStruct getPortRect() {
    return new com.apple.mrj.macos.generated.RectStruct(this, 16);
  }

  /**
   * Returns the clip region field at offset 28 as a raw int rather than a wrapper object.
   */
  public final int getClipRgn() {
    return getIntAt(0x1c);
  }

  /**
   * Offset 42 is 0x2a; like getPortRect, each call returns a new object.
   */
  public final com.apple.mrj.macos.generated.RGBColorStruct getRgbBkColor() {
    return new com.apple.mrj.macos.generated.RGBColorStruct(this, 42);
  }

  public int getSize() {
    return sizeOfCGrafPort;
  }
}
