package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * The window record behind a classic WindowPtr: the 108-byte port, then windowKind at 108, the
 * region handles from 114, and controlList at 140.
 */
public class WindowRecordStruct extends PointerStruct {

  public static final int sizeOfWindowRecord = 156;

  public WindowRecordStruct(int pointer) {
    super(pointer);
  }

  public final int getControlList() {
    return getIntAt(140);
  }

  public final void setControlList(int value) {
    setIntAt(140, value);
  }

  public int getSize() {
    return sizeOfWindowRecord;
  }
}
