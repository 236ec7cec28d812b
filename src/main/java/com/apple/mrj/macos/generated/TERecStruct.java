package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A TextEdit record: destRect at 0, viewRect at 8, teLength at 60 and hText at 62.
 */
public class TERecStruct extends HandleStruct {

  public static final int sizeOfTERec = 104;

  public TERecStruct(int handle) {
    super(handle);
  }

  public int getSize() {
    return sizeOfTERec;
  }
}
