package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A print record: iPrVersion at 0, prInfo at 2, rPaper at 16 and prJob at 62.
 */
public class TPrintStruct extends HandleStruct {

  public static final int sizeOfTPrint = 120;

  public TPrintStruct(int handle) {
    super(handle);
  }

  public int getSize() {
    return sizeOfTPrint;
  }
}
