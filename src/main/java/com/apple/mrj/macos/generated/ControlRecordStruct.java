package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A classic control record: nextControl at 0, contrlOwner at 4, contrlRect at 8, contrlValue at 18 and contrlTitle at 40.
 */
public class ControlRecordStruct extends HandleStruct {

  public static final int sizeOfControlRecord = 296;

  public ControlRecordStruct(int handle) {
    super(handle);
  }

  public final int getNextControl() {
    return getIntAt(0);
  }

  public final void setNextControl(int value) {
    setIntAt(0, value);
  }

  public final void setContrlVis(byte value) {
    setByteAt(16, value);
  }

  public int getSize() {
    return sizeOfControlRecord;
  }
}
