package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A sound command: cmd at 0, param1 at 2 and param2 at 4.
 */
public class SndCommandStruct extends ByteArrayStruct {
  public static final int sizeOfSndCommand = 8;

  public SndCommandStruct() {
    super(sizeOfSndCommand);
  }

  public SndCommandStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfSndCommand);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfSndCommand));
  }
}
