package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * The reply of the Standard File dialogs: sfGood at 0, sfReplacing at 1, sfType at 2, the 70-byte FSSpec sfFile at 6, sfScript at 76, sfFlags at 78, sfIsFolder at 80 and sfIsVolume at 81.
 */
public class StandardFileReplyStruct extends ByteArrayStruct {
  public static final int sizeOfStandardFileReply = 88;

  public StandardFileReplyStruct() {
    super(sizeOfStandardFileReply);
  }

  public StandardFileReplyStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfStandardFileReply);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfStandardFileReply));
  }

  public final boolean getSfGood() {
    return getBooleanAt(0);
  }

  public final FSSpecStruct getSfFile() {
    return new com.apple.mrj.macos.generated.FSSpecStruct(this, 6);
  }
}
