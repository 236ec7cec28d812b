/*
 * Views a 90-byte structure reached through a native handle, and reads and writes fields at fixed
 * offsets.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

public class CFragResourceStruct extends HandleStruct {
  public static final int sizeOfCFragResource = 90;

  public CFragResourceStruct(int handle) {
    super(handle);
  }

  public final short getMemberCount() {
    return getShortAt(0x1e);
  }

  public final void setMemberCount(short value) {
    setShortAt(0x1e, value);
  }

  /**
   * The value 90 bounds every getBytesAt and setBytesAt call on this struct.
   */
  public int getSize() {
    return sizeOfCFragResource;
  }
}
