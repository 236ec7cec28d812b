/*
 * Builds an 80-byte drag flavor record: type and creator ints at 0 and 4, a 2-byte flag word at 8,
 * then the FSSpec, so 10 plus 70 gives 80. Only the FSSpec can be read back.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * The 'hfs ' drag flavor: fileType at 0, fileCreator at 4, fdFlags at 8, then the 70-byte FSSpec
 * at 10.
 */
public class HFSFlavorStruct extends ByteArrayStruct {
  public static final int sizeOfHFSFlavor = 80;

  public HFSFlavorStruct() {
    super(sizeOfHFSFlavor);
  }

  public HFSFlavorStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfHFSFlavor);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfHFSFlavor));
  }

  public final void setFileType(int value) {
    setIntAt(0, value);
  }

  public final void setFileCreator(int value) {
    setIntAt(4, value);
  }

  public final void setFdFlags(short value) {
    setShortAt(8, value);
  }

  public final FSSpecStruct getFileSpec() {
    return new com.apple.mrj.macos.generated.FSSpecStruct(this, 10);
  }

  /**
   * Writes the FSSpec's bytes starting at offset 10, which fills bytes 10 to 79.
   */
  public final void setFileSpec(FSSpecStruct value) {
    setStructAt(10, value);
  }
}
