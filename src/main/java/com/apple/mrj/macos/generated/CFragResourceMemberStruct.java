/*
 * Wraps a 58-byte structure held in a Java byte array. Its getters and setters read and write
 * fixed offsets in that array, and the constructors either start empty or copy a span out of
 * another struct.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

public class CFragResourceMemberStruct extends ByteArrayStruct {
  /**
   * Fixed byte size of this structure; it is also the number of bytes the copy constructor reads.
   */
  public static final int sizeOfCFragResourceMember = 58;

  public CFragResourceMemberStruct() {
    super(sizeOfCFragResourceMember);
  }

  /**
   * Copies 58 bytes starting at byteOffset in the source. For example, byteOffset 32 reads bytes
   * 32 to 89, the last span a 90-byte CFragResourceStruct's bounds check accepts, since 32 + 58 =
   * 90.
   */
  public CFragResourceMemberStruct(Struct initializeWithCopy, int byteOffset) {
    super(sizeOfCFragResourceMember);
    setBytesAt(0, initializeWithCopy.getBytesAt(byteOffset, sizeOfCFragResourceMember));
  }


  /**
   * Lets subclasses allocate a larger array than 58 bytes.
   */
  protected CFragResourceMemberStruct(int size) {
    super(size);
  }

  public final byte getWhere() {
    return getByteAt(0x17);
  }

  /**
   * A four-byte int at 0x18 that ends at 0x1b, just before the length field at 0x1c.
   */
  public final int getOffset() {
    return getIntAt(0x18);
  }

  public final void setOffset(int value) {
    setIntAt(0x18, value);
  }

  public final int getLength() {
    return getIntAt(0x1c);
  }

  public final void setLength(int value) {
    setIntAt(0x1c, value);
  }

  public final short getMemberSize() {
    return getShortAt(0x28);
  }
}
