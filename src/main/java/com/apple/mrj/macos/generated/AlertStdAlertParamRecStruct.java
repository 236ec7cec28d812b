/*
 * Lays out a 24-byte record over ByteArrayStruct's big-endian accessors: two boolean bytes at 0
 * and 1, four ints at 2, 6, 10 and 14, and three shorts at 18, 20 and 22, filling all 24 bytes
 * with no gaps. Several fields have only setters.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

public class AlertStdAlertParamRecStruct extends ByteArrayStruct {
   public static final int sizeOfAlertStdAlertParamRec = 24;
   public AlertStdAlertParamRecStruct() {
      super(sizeOfAlertStdAlertParamRec);
   }
   /**
    * Copies the 24 bytes starting at offset in data into this struct's own array, so the two do
    * not share storage afterwards.
    */
   public AlertStdAlertParamRecStruct(Struct data, int offset) {
      super(sizeOfAlertStdAlertParamRec);
      setBytesAt(0,data.getBytesAt(offset,sizeOfAlertStdAlertParamRec));
   }
   protected AlertStdAlertParamRecStruct(int size) {
      super(size);
   }
   public final void setMovable(boolean data) {
      setBooleanAt(0,data);
   }
  
   public final void setHelpButton(boolean data) {
      setBooleanAt(1,data);
   }
  
   public final void setFilterProc(int data) {
      // This int is unaligned, at bytes 2 to 5, with the most significant byte first: 0x01020304
      // stores 01, 02, 03, 04.
      setIntAt(2,data);
   }
  
   public final int getDefaultText() {
      return getIntAt(6);
   }
  
   public final void setDefaultText(int data) {
      setIntAt(6,data);
   }
  
   public final int getCancelText() {
      return getIntAt(10);
   }
  
   public final void setCancelText(int data) {
      setIntAt(10,data);
   }
  
   public final int getOtherText() {
      return getIntAt(14);
   }
  
   public final void setOtherText(int data) {
      setIntAt(14,data);
   }
  
   public final void setDefaultButton(short data) {
      setShortAt(18,data);
   }
  
   public final void setCancelButton(short data) {
      setShortAt(20,data);
   }
  
   public final void setPosition(short data) {
      setShortAt(22,data);
   }
}
