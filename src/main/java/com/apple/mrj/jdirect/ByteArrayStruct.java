package com.apple.mrj.jdirect;

import com.apple.mrj.internal.jdirect.Accessor;

/*
 * A  Struct  manifested as a byte array
 *
 */
public abstract class ByteArrayStruct extends Struct {
   /** The way Structs are made visible to native code
    */
   protected byte[] bytes;

   /** Subclasses call this to allocate a byte array internally
    */
   protected ByteArrayStruct(int size) {
      bytes = new byte[size];
   }

   /** These are the "safe" accessors: safe in that we read and
    * write by copying the data from/to the field
    */
   protected final boolean getBooleanAt(int offset) {
      // Any nonzero byte reads as true, not only the 1 written by setBooleanAt.
      return bytes[offset] != 0;
   }
   protected final byte    getByteAt(int offset) {
      return bytes[offset];
   }
   protected final char    getCharAt(int offset) {
      return (char)getShortAt(offset);
   }
   protected final short   getShortAt(int offset) {
      // Multi-byte values are big-endian. The low byte is masked so its sign bit does not spread:
      // bytes 0x12, 0xF4 give 0x12F4.
      return (short)((bytes[offset] << 8) | (bytes[offset + 1] & 0xff));
   }
   protected final int     getIntAt(int offset) {
      // The top byte needs no mask because shifting it by 24 pushes any sign extension out of the
      // int.
      return (bytes[offset] << 24) |
             ((bytes[offset + 1] & 0xff) << 16) |
             ((bytes[offset + 2] & 0xff) << 8) |
             (bytes[offset + 3] & 0xff);
   }
   protected final long    getLongAt(int offset) {
      // The low word is masked with 0xFFFFFFFFL; otherwise a negative low int would sign-extend
      // over the high word.
      return ((long)getIntAt(offset) << 32) | (getIntAt(offset+4) & 0xFFFFFFFFL);
   }
  
   /** Floating point values are converted by Accessor
    */
   protected final float getFloatAt(int offset) {
      return Accessor.getFloatFromArray(bytes,offset);
   }
   protected final double getDoubleAt(int offset) {
      return Accessor.getDoubleFromArray(bytes,offset);
   }
  
   protected final void setBooleanAt(int offset, boolean value) {
      bytes[offset] = (value ? (byte)1 : (byte)0);
   }
   protected final void setByteAt(int offset, byte value) {
      bytes[offset] = value;
   }
   protected final void setCharAt(int offset, char value) {
      setShortAt(offset,(short)value);
   }
   protected final void setShortAt(int offset, short value) {
      // High byte first, matching getShortAt, so a set followed by a get returns the same value.
      bytes[offset]   = (byte)((value >>> 8) & 0xff);
      bytes[offset+1] = (byte)(value & 0xff);
   }
   protected final void setIntAt(int offset, int value) {
      bytes[offset]   = (byte)((value >>> 24) & 0xff);
      bytes[offset+1] = (byte)((value >>> 16) & 0xff);
      bytes[offset+2] = (byte)((value >>> 8)  & 0xff);
      bytes[offset+3] = (byte)(value & 0xff);
   }
   protected final void setLongAt(int offset, long value) {
      setIntAt(offset,(int)(value >>> 32));
      setIntAt(offset+4,(int)value);
   }
   protected final void setFloatAt(int offset, float value) {
      Accessor.setFloatInArray(bytes,offset,value);
   }
   protected final void setDoubleAt(int offset, double value) {
      Accessor.setDoubleInArray(bytes,offset,value);
   }
   /**
    * Bounds are checked only by the array itself. If data overruns the struct, the leading bytes
    * are already written when the exception is thrown.
    */
   public void setBytesAt(int offset, byte[] data) {
      int n = data.length;
      for (int ii = 0; ii < n; ++ii) {
         bytes[offset+ii] = data[ii];
      }
   }
   /** Just a convenience
    */
   protected void setStructAt(int offset, Struct data) {
      int n = data.getSize();
      // Works on a copy of the source struct's bytes, so later changes to data are not reflected
      // here.
      byte[] arr = data.getBytesAt(0,n);
      for (int ii = 0; ii < n; ++ii) {
         bytes[offset+ii] = arr[ii];
      }
   }
  
   /** Supply some interface to the data
    */
   public byte[] getBytesAt(int offset,int length) {
      byte[] data = new byte[length];
      for (int ii=0;ii<length;ii++)
      {
         data[ii] = bytes[offset+ii];
      }
      return data;
   }
   /**
    * Returns a copy of the data in the struct
    */
   public byte[] getBytes() {
	  // Returns a fresh array, so changing it leaves the struct untouched.
	  byte[] data = new byte[bytes.length];
	  for (int ii=0;ii<bytes.length; ii++)
	  {
		 data[ii] = bytes[ii];
	  }
   	  return data;
   }

   /**
    * Returns the internal byte array, that is passed to native code
    *  Be VERY careful when using this
    */
   public final byte[] getByteArray() {
     // Same array as getArray. Writes through it change the struct, and native writes show up in
     // it.
     return getArray();
   }

   /**
    * Returns the internal byte array, that is passed to native code
    *  Be VERY careful when using this
    */
   public final byte[] getArray() {
      return bytes;
   }

   public final int getSize() {
      return bytes.length;
   }
}
