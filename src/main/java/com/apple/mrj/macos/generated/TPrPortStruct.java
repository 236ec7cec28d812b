package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * A printing port: the 108-byte graphics port followed by the printer's own procedures and fields.
 */
public class TPrPortStruct extends PointerStruct {

  public static final int sizeOfTPrPort = 178;

  public TPrPortStruct(int pointer) {
    super(pointer);
  }

  public int getSize() {
    return sizeOfTPrPort;
  }
}
