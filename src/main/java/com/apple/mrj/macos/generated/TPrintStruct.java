package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A print record: iPrVersion at 0, then prInfo from 2 with the vertical and horizontal resolution
 * at 4 and 6 and the page rect rPage at 8, rPaper at 16, and prJob from 62 with bJDocLoop at 68.
 */
public class TPrintStruct extends HandleStruct {

  public static final int sizeOfTPrint = 120;

  public TPrintStruct(int handle) {
    super(handle);
  }

  public final short getIHRes() {
    return getShortAt(6);
  }

  public final RectStruct getRPage() {
    return new com.apple.mrj.macos.generated.RectStruct(this, 8);
  }

  public final byte getBJDocLoop() {
    return getByteAt(68);
  }

  public int getSize() {
    return sizeOfTPrint;
  }
}
