package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A version number: majorRev, minorAndBugRev, stage and nonRelRev, one byte each.
 */
public class NumVersionStruct extends ByteArrayStruct {
  public static final int sizeOfNumVersion = 4;

  public NumVersionStruct() {
    super(sizeOfNumVersion);
  }

  public NumVersionStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfNumVersion);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfNumVersion));
  }
}
