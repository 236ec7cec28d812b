/*
 * Converts between Java strings and length-prefixed byte arrays, using the platform default
 * charset and truncating anything past 255 bytes.
 */
package com.apple.buckyball.util;

public final class PascalString {
  public static byte[] fromString(String s) {
    byte[] stringBytes = s.getBytes();
    int length = Math.min(stringBytes.length, 255);
    byte[] result = new byte[length + 1];
    result[0] = (byte) length;
    System.arraycopy(stringBytes, 0, result, 1, length);
    return result;
  }

  public static String toString(byte[] s) {
      // Reads the length byte unsigned, so 0xff gives 255.
      return new String(s, 1, s[0] & 0xff);
  }
}
