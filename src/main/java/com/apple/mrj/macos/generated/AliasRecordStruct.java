package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * An alias record: userType at 0 and aliasSize at 4, followed by private data.
 */
public class AliasRecordStruct extends HandleStruct {

  public static final int sizeOfAliasRecord = 6;

  public AliasRecordStruct(int handle) {
    super(handle);
  }

  public int getSize() {
    return sizeOfAliasRecord;
  }
}
