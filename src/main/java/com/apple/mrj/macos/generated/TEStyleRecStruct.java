package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A TextEdit style record: nRuns at 0, nStyles at 2 and the style handles from 4.
 */
public class TEStyleRecStruct extends HandleStruct {

  public static final int sizeOfTEStyleRec = 20;

  public TEStyleRecStruct(int handle) {
    super(handle);
  }

  public int getSize() {
    return sizeOfTEStyleRec;
  }
}
