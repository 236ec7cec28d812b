package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.AppearanceLib;

/**
 * Wrappers pass RectStruct and RGBColorStruct arguments as their byte arrays; the int result comes
 * back unchanged.
 */
public class AppearanceFunctions implements AppearanceLib {
  private AppearanceFunctions() {}

  public static int DrawThemeEditTextFrame(RectStruct bounds, int state) {
    // A null bounds, or one that is not a ByteArrayStruct, fails in the cast before any native
    // call.
    return DrawThemeEditTextFrame(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), state);
  }

  public native static int DrawThemeEditTextFrame(byte[] bounds, int state);

  public static int DrawThemeListBoxFrame(RectStruct bounds, int state) {
    return DrawThemeListBoxFrame(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), state);
  }

  public native static int DrawThemeListBoxFrame(byte[] bounds, int state);

  public static int DrawThemeFocusRect(RectStruct bounds, boolean hasFocus) {
    return DrawThemeFocusRect(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), hasFocus);
  }

  public native static int DrawThemeFocusRect(byte[] bounds, boolean hasFocus);

  public native static int SetThemeCursor(int cursor);

  public native static int SetAnimatedThemeCursor(int cursor, int animationStep);

  public native static int PlayThemeSound(int sound);

  public native static int EndThemeDragSound();

  public static int DrawThemeStandaloneNoGrowBox(com.apple.mrj.macos.generated.PointStruct origin, short growDirection, boolean hasScrollBar, int state) {
    // The point crosses as the single int from getValue(), matching the int origin of the native
    // form.
    return DrawThemeStandaloneNoGrowBox(origin.getValue(), growDirection, hasScrollBar, state);
  }

  public native static int DrawThemeStandaloneNoGrowBox(int origin, short growDirection, boolean hasScrollBar, int state);

  public static int GetThemeBrushAsColor(short brush, short depth, boolean inColorDevice, RGBColorStruct color) {
    return GetThemeBrushAsColor(brush, depth, inColorDevice, ((com.apple.mrj.jdirect.ByteArrayStruct)color).getByteArray());
  }

  public native static int GetThemeBrushAsColor(short brush, short depth, boolean inColorDevice, byte[] color);
}
