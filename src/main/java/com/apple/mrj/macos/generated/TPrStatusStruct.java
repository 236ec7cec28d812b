/*
 * Holds the 26-byte printing status record as raw bytes. No fields are exposed, so readers must go
 * through the inherited byte accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * The printing status record filled in by PrPicFile.
 */
public class TPrStatusStruct extends ByteArrayStruct {
  public static final int sizeOfTPrStatus = 26;

  public TPrStatusStruct() {
    super(sizeOfTPrStatus);
  }

  public TPrStatusStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfTPrStatus);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfTPrStatus));
  }
}
