/*
 * Fills a 44-byte launch parameter block held in a Java byte array. Setters cover the request
 * fields, and getters cover the app spec, process serial number, preferred size and app
 * parameters. Bytes 0 to 5 and the sizes at 32 and 36 have no accessors, so they keep whatever the
 * constructor left.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * The Process Manager's launch parameter block. launchBlockID at 6, launchEPBLength at 8,
 * launchFileFlags at 12, launchControlFlags at 14, launchAppSpec at 16, launchProcessSN at 20,
 * launchPreferredSize at 28, launchMinimumSize at 32, launchAvailableSize at 36 and
 * launchAppParameters at 40.
 */
public class LaunchParamBlockRecStruct extends ByteArrayStruct {
  public static final int sizeOfLaunchParamBlockRec = 44;

  public LaunchParamBlockRecStruct() {
    super(sizeOfLaunchParamBlockRec);
  }

  public LaunchParamBlockRecStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfLaunchParamBlockRec);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfLaunchParamBlockRec));
  }

  public final void setLaunchBlockID(short value) {
    setShortAt(6, value);
  }

  public final void setLaunchEPBLength(int value) {
    setIntAt(8, value);
  }

  public final void setLaunchFileFlags(short value) {
    setShortAt(12, value);
  }

  public final void setLaunchControlFlags(short value) {
    setShortAt(14, value);
  }

  public final int getLaunchAppSpec() {
    return getIntAt(16);
  }

  public final void setLaunchAppSpec(int value) {
    setIntAt(16, value);
  }

  /**
   * The serial number fills bytes 20 to 27, since the next field starts at 28. It is read into a
   * new ProcessSerialNumberStruct.
   */
  public final ProcessSerialNumberStruct getLaunchProcessSN() {
    return new com.apple.mrj.macos.generated.ProcessSerialNumberStruct(this, 20);
  }

  public final int getLaunchPreferredSize() {
    return getIntAt(28);
  }

  public final int getLaunchAppParameters() {
    return getIntAt(40);
  }

  /**
   * This is the last field: 4 bytes from 40 end the record at 44.
   */
  public final void setLaunchAppParameters(int value) {
    setIntAt(40, value);
  }
}
