/*
 * Offers native accessors for handles and pointers, and pure-Java big-endian codecs for byte
 * arrays. The array methods build wider values from getIntFromArray and setIntInArray, and floats
 * and doubles travel as their IEEE bit patterns.
 */
package com.apple.mrj.internal.jdirect;

/**
 * Reads and writes single values in native memory, given as a handle or a pointer plus a byte
 * offset, and in byte arrays laid out as the Toolbox lays out its records (big-endian).
 */
public final class Accessor {

   private Accessor() {
   }

   public static native boolean getBooleanFromHandle(int handle, int offset);
   public static native byte getByteFromHandle(int handle, int offset);
   public static native char getCharFromHandle(int handle, int offset);
   public static native short getShortFromHandle(int handle, int offset);
   public static native int getIntFromHandle(int handle, int offset);
   public static native long getLongFromHandle(int handle, int offset);
   public static native float getFloatFromHandle(int handle, int offset);
   public static native double getDoubleFromHandle(int handle, int offset);
   public static native void setBooleanInHandle(int handle, int offset, boolean value);
   public static native void setByteInHandle(int handle, int offset, byte value);
   public static native void setCharInHandle(int handle, int offset, char value);
   public static native void setShortInHandle(int handle, int offset, short value);
   public static native void setIntInHandle(int handle, int offset, int value);
   public static native void setLongInHandle(int handle, int offset, long value);
   public static native void setFloatInHandle(int handle, int offset, float value);
   public static native void setDoubleInHandle(int handle, int offset, double value);

   public static native byte getByteFromPointer(int pointer, int offset);
   public static native short getShortFromPointer(int pointer, int offset);
   public static native int getIntFromPointer(int pointer, int offset);
   public static native void setByteInPointer(int pointer, int offset, byte value);

   public static int getIntFromArray(byte[] array, int offset) {
      // The first byte needs no mask, because after the shift by 24 only its own 8 bits remain.
      // The other bytes are masked so their sign extension does not spill over; bytes 12 34 56 78
      // (hex) give 0x12345678.
      return (array[offset] << 24) | ((array[offset + 1] & 0xff) << 16)
            | ((array[offset + 2] & 0xff) << 8) | (array[offset + 3] & 0xff);
   }

   public static long getLongFromArray(byte[] array, int offset) {
      // The low word is masked to an unsigned long. Otherwise a negative one such as 0xFFFFFFFF
      // would sign-extend over the high word.
      return ((long) getIntFromArray(array, offset) << 32)
            | (getIntFromArray(array, offset + 4) & 0xFFFFFFFFL);
   }

   public static float getFloatFromArray(byte[] array, int offset) {
      // Reinterprets the four bytes as the float's bit pattern; no numeric conversion happens.
      return Float.intBitsToFloat(getIntFromArray(array, offset));
   }

   public static double getDoubleFromArray(byte[] array, int offset) {
      return Double.longBitsToDouble(getLongFromArray(array, offset));
   }

   public static void setIntInArray(byte[] array, int offset, int value) {
      // Most significant byte first. The byte cast keeps only the low 8 bits, so the value
      // 0x12345678 writes 12 34 56 78.
      array[offset] = (byte) (value >>> 24);
      array[offset + 1] = (byte) (value >>> 16);
      array[offset + 2] = (byte) (value >>> 8);
      array[offset + 3] = (byte) value;
   }

   public static void setLongInArray(byte[] array, int offset, long value) {
      setIntInArray(array, offset, (int) (value >>> 32));
      setIntInArray(array, offset + 4, (int) value);
   }

   public static void setFloatInArray(byte[] array, int offset, float value) {
      // Raw bits keep any NaN's exact pattern, so a get after a set gives back the same bits.
      setIntInArray(array, offset, Float.floatToRawIntBits(value));
   }

   public static void setDoubleInArray(byte[] array, int offset, double value) {
      setLongInArray(array, offset, Double.doubleToRawLongBits(value));
   }
}
