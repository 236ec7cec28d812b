/*
 * Holds 16-bit red, green and blue components as ints and converts them to and from the Toolbox
 * color struct, truncating each to short on the way out.
 */
package com.apple.buckyball.util;

import com.apple.mrj.macos.generated.RGBColorStruct;

/**
 * Represents a color with all bits for red, green, and blue.  Use
 * asRGBColorStruct() to convert to an RGBColorStruct.
 **/

public class Color {
  public final int red;
  public final int green;
  public final int blue;

  public Color(int red, int green, int blue) {
    this.red   = red;
    this.green = green;
    this.blue  = blue;
  }

  public Color(RGBColorStruct rgbStruct) {
      // Masking undoes the sign extension of the short, so a stored -1 reads as 65535 (0xffff).
      red   = rgbStruct.getRed() & 0xffff;
      green = rgbStruct.getGreen() & 0xffff;
      blue  = rgbStruct.getBlue() & 0xffff;
  }

  public RGBColorStruct asRGBColorStruct() {
      return asRGBColorStruct(null);
  }

  /**
   * Fills the given struct, or a new one when null, so callers can reuse storage.
   */
  public RGBColorStruct asRGBColorStruct(RGBColorStruct result) {
      if (result == null) { result = new RGBColorStruct(); }
      result.setRed((short) red);
      result.setGreen((short) green);
      result.setBlue((short) blue);
      return result;
  }

  public static final Color kBlack = new Color(0x0000, 0x0000, 0x0000);
  public static final Color kWhite = new Color(0xffff, 0xffff, 0xffff);
}
