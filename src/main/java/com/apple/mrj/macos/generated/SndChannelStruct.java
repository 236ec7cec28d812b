package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * A sound channel: nextChan at 0, firstMod at 4, callBack at 8, userInfo at 12, then the command queue fields from 16.
 */
public class SndChannelStruct extends PointerStruct {

  public static final int sizeOfSndChannel = 36;

  public SndChannelStruct(int pointer) {
    super(pointer);
  }

  public int getSize() {
    return sizeOfSndChannel;
  }
}
