/*
 * Reads a GrafPort through a native pointer. getSize reports 108 bytes, portRect comes back as a
 * RectStruct from 16, and visRgn as a raw int.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

public class GrafPortStruct extends PointerStruct {

  public static final int sizeOfGrafPort = 108;

  public GrafPortStruct(int pointer) {
    super(pointer);
  }

  public final RectStruct getPortRect() {
    return new com.apple.mrj.macos.generated.RectStruct(this, 16);
  }

  public final int getVisRgn() {
    return getIntAt(24);
  }

  public int getSize() {
    return sizeOfGrafPort;
  }
}
