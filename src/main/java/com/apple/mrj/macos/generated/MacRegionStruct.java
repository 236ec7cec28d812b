package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A QuickDraw region: rgnSize at 0 and rgnBBox at 2, followed by the region data.
 */
public class MacRegionStruct extends HandleStruct {

  public static final int sizeOfMacRegion = 10;

  public MacRegionStruct(int handle) {
    super(handle);
  }

  public int getSize() {
    return sizeOfMacRegion;
  }
}
