package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A sound channel status record: scStartTime at 0, scEndTime at 4, scCurrentTime at 8 and the busy and paused flags from 12.
 */
public class SCStatusStruct extends ByteArrayStruct {
  public static final int sizeOfSCStatus = 24;

  public SCStatusStruct() {
    super(sizeOfSCStatus);
  }

  public SCStatusStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfSCStatus);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfSCStatus));
  }
}
