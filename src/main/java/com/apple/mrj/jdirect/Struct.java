package com.apple.mrj.jdirect;

import java.nio.ByteOrder;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Values are kept in native byte order. Subclasses supply single-byte and bulk access, and the
 * wider types are built here from bytes. For example, int 0x11223344 at offset 0 is stored as 44
 * 33 22 11 on a little-endian host and as 11 22 33 44 on a big-endian one.
 */
public abstract class Struct {
  static {
    // Loads the native support library before the byte order constants are set up.
    AccessController.doPrivileged(new PrivilegedAction () { public Object run() { 
      // Runs once, when the class is initialized, under this class's own permissions through
      // doPrivileged. If loading fails, the error aborts initialization, and no Struct subclass
      // can be used.
      System.load("/System/Library/Frameworks/JavaVM.framework/Versions/A/Resources/.compatibility/libIASupport.jnilib"); 
      return null; 
    }});
  }

  /** 
    Whether the native byte order is big endian. The offsets below are
    derived from it once and stashed.
   */
  protected final static boolean IS_BIG_ENDIAN= isBigEndian();

  /** Run-time constant helping us to mix and match endianness by swapping shorts. */
  protected final static int SHORT_LOW_BYTE_OFFSET= IS_BIG_ENDIAN ? 1 : 0;

  /** Run-time constant helping us to mix and match endianness by swapping shorts. */
  protected final static int SHORT_HIGH_BYTE_OFFSET= IS_BIG_ENDIAN ? 0 : 1;

  /** Run-time constant helping us to mix and match endianness by swapping ints. */
  protected final static int INT_LOW_SHORT_OFFSET= IS_BIG_ENDIAN ? 2 : 0;

  /** Run-time constant helping us to mix and match endianness by swapping ints. */
  protected final static int INT_HIGH_SHORT_OFFSET= IS_BIG_ENDIAN ? 0 : 2;

  /** Run-time constant helping us to mix and match endianness by swapping longs. */
  protected final static int LONG_LOW_INT_OFFSET= IS_BIG_ENDIAN ? 4 : 0;

  /** Run-time constant helping us to mix and match endianness by swapping longs. */
  protected final static int LONG_HIGH_INT_OFFSET= IS_BIG_ENDIAN ? 0 : 4;

  /** Run-time constant global endian-swapping variable for integers. */
  protected final static int INT_LOW_BYTE_OFFSET= IS_BIG_ENDIAN ? 3 : 0;

  /** Run-time constant global endian-swapping variable for integers. */
  protected final static int INT_TWO_BYTE_OFFSET= IS_BIG_ENDIAN ? 2 : 1;

  /** Run-time constant global endian-swapping variable for integers. */
  protected final static int INT_THREE_BYTE_OFFSET= IS_BIG_ENDIAN ? 1 : 2;

  /** Run-time constant global endian-swapping variable for integers. */
  protected final static int INT_HIGH_BYTE_OFFSET= IS_BIG_ENDIAN ? 0 : 3;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_LOW_BYTE_OFFSET= IS_BIG_ENDIAN ? 7 : 0;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_TWO_BYTE_OFFSET= IS_BIG_ENDIAN ? 6 : 1;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_THREE_BYTE_OFFSET= IS_BIG_ENDIAN ? 5 : 2;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_FOUR_BYTE_OFFSET= IS_BIG_ENDIAN ? 4 : 3;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_FIVE_BYTE_OFFSET= IS_BIG_ENDIAN ? 3 : 4;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_SIX_BYTE_OFFSET= IS_BIG_ENDIAN ? 2 : 5;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_SEVEN_BYTE_OFFSET= IS_BIG_ENDIAN ? 1 : 6;

  /** Run-time constant global endian-swapping variable for longs. */
  protected final static int LONG_HIGH_BYTE_OFFSET= IS_BIG_ENDIAN ? 0 : 7;

  /**
    Abstract Struct. Subclasses supply the backing storage through the
    byte accessors.
  */

  protected Struct() {
  }

  /** Gets a boolean from the struct at offset. */
  protected boolean getBooleanAt(int offset) {
    return getByteAt(offset) != 0;
  }

  /** Gets a byte from the struct at offset. */
  abstract protected byte getByteAt(int offset);

  /** Gets a char from the struct at offset. */
  protected char getCharAt(int offset) {
    // char is unsigned, so a stored short of -1 reads back as 65535.
    return (char) getShortAt(offset);
  }
 
  /** Gets a short from the struct at offset. */
  protected short getShortAt(int offset) {
    int hiByte = getByteAt(offset + SHORT_HIGH_BYTE_OFFSET);
    // The mask stops a negative low byte from sign-extending over the high byte.
    int loByte = getByteAt(offset + SHORT_LOW_BYTE_OFFSET) & 0xFF;
    return (short)(hiByte << 8 | loByte);
  }

  /** Gets a int from the struct at offset. */
  protected int getIntAt(int offset) {
    int hiShort = getShortAt(offset + INT_HIGH_SHORT_OFFSET);
    // getShortAt sign-extends. Without the 0xFFFF mask, a low half of 0x8000 would fill the upper
    // 16 bits with ones.
    int loShort = getShortAt(offset + INT_LOW_SHORT_OFFSET) & 0xFFFF;
    return (hiShort << 16 | loShort);
  }

  /** Gets a long from the struct at offset. */
  protected long getLongAt(int offset) {
    long hiInt = getIntAt(offset + LONG_HIGH_INT_OFFSET);
    // The mask is needed for the same reason as in getIntAt: it keeps a negative low int from
    // setting the upper 32 bits.
    long loInt = getIntAt(offset + LONG_LOW_INT_OFFSET) & 0xFFFFFFFFL;
    return (hiInt << 32 | loInt);
  }

  /** Gets a float from the struct at offset. */
  protected float getFloatAt(int offset) {
    return Float.intBitsToFloat(getIntAt(offset));
  }

  /** Gets a double from the struct at offset. */
  protected double getDoubleAt(int offset) {
    return Double.longBitsToDouble(getLongAt(offset));
  }

  /** Adds a boolean to the struct at offset. */
  protected void setBooleanAt(int offset, boolean value) {
    // True is written as 1, but getBooleanAt treats any nonzero byte as true.
    setByteAt(offset, (byte) (value ? 1 : 0));
  }

  /** Adds a byte to the struct at offset. */
  abstract protected void setByteAt(int offset, byte value);

  /** Adds a char to the struct at offset. */
  protected void setCharAt(int offset, char value) {
    setShortAt(offset, (short) value);
  }

  /** Adds a short to the struct at offset. */
  protected void setShortAt(int offset, short value) {
    setByteAt(offset + SHORT_HIGH_BYTE_OFFSET, (byte)(value >>> 8));
    setByteAt(offset + SHORT_LOW_BYTE_OFFSET, (byte)(value));
  }

  /** Adds a int to the struct at offset. */
  protected void setIntAt(int offset, int value) {
    // Little-endian puts the high short at offset + 2 and big-endian at offset. The two writes
    // touch disjoint bytes, so their order does not matter.
    setShortAt(offset + INT_HIGH_SHORT_OFFSET, (short)(value >>> 16));
    setShortAt(offset + INT_LOW_SHORT_OFFSET, (short)(value));
  }

  /** Adds a long to the struct at offset. */
  protected void setLongAt(int offset, long value) {
    setIntAt(offset + LONG_HIGH_INT_OFFSET, (int)(value >>> 32));
    setIntAt(offset + LONG_LOW_INT_OFFSET, (int)(value));
  }

  /** Adds a float to the struct at offset. */
  protected void setFloatAt(int offset, float value) {
    // Raw bits keep the exact NaN payload, rather than the canonical NaN that floatToIntBits would
    // store.
    setIntAt(offset, Float.floatToRawIntBits(value));
  }

  /** Adds a double to the struct at offset. */
  protected void setDoubleAt(int offset, double value) {
    setLongAt(offset, Double.doubleToRawLongBits(value));
  }

  /** Adds a Struct to the struct at offset. */
  abstract protected void setStructAt(int offset, Struct value);

  /** Adds a byte[] to the struct at offset. */
  abstract protected void setBytesAt(int offset, byte[] value);

  /** Gets bytes from the struct at offset. */
  abstract public byte[] getBytesAt(int offset, int size);

  /** Gets all bytes from the struct. */
  abstract public byte[] getBytes();

  /** Gets the size of this Struct. */
  abstract public int getSize();

  /*
   * Determines if the native platform is big endian or not
   * @return true if big endian, false otherwise.
   */
  private static boolean isBigEndian() {
    // Evaluated once during static initialization, so every offset constant stays fixed for the
    // life of the JVM.
    return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
  }
}
