/*
 * Exposes native Appearance drawing, metric and theme-state calls to Java. Native methods take
 * rectangles, draw-info records and metrics as byte arrays. A point crosses as one int from
 * PointStruct.getValue(), a region as the int from RgnHandleOpaque.getPointer(), and a callback as
 * the int from a closure's getProc(). Java overloads of the same name do these conversions and
 * forward the native result. For every closure parameter, inPrevInfo and rgnGhost, a null argument
 * becomes 0 or a null array. Every other struct, point or region argument is dereferenced and
 * throws on null before the native call.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.AppearanceLib;

/**
 * Wrappers pass RectStruct and RGBColorStruct arguments as their byte arrays; the int result comes
 * back unchanged.
 */
public class AppearanceFunctions implements AppearanceLib {
  /**
   * The private constructor leaves the class as a holder of static methods only.
   */
  private AppearanceFunctions() {}

  public static int DrawThemeEditTextFrame(RectStruct bounds, int state) {
    // A null bounds, or one that is not a ByteArrayStruct, fails in the cast before any native
    // call.
    return DrawThemeEditTextFrame(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), state);
  }

  /**
   * Callers who already hold the rectangle's bytes can call this native form directly with the
   * array.
   */
  public native static int DrawThemeEditTextFrame(byte[] bounds, int state);

  public static int DrawThemeListBoxFrame(RectStruct bounds, int state) {
    // Same unwrap as DrawThemeEditTextFrame: bounds must be a non-null ByteArrayStruct, and state
    // passes unchanged.
    return DrawThemeListBoxFrame(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), state);
  }

  public native static int DrawThemeListBoxFrame(byte[] bounds, int state);

  public static int DrawThemeFocusRect(RectStruct bounds, boolean hasFocus) {
    return DrawThemeFocusRect(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), hasFocus);
  }

  public native static int DrawThemeFocusRect(byte[] bounds, boolean hasFocus);

  /**
   * Declared native only, because an int argument needs no conversion.
   */
  public native static int SetThemeCursor(int cursor);

  public native static int SetAnimatedThemeCursor(int cursor, int animationStep);

  public native static int PlayThemeSound(int sound);

  /**
   * This one takes no arguments, so there is nothing for a Java wrapper to convert.
   */
  public native static int EndThemeDragSound();

  public static int DrawThemeStandaloneNoGrowBox(com.apple.mrj.macos.generated.PointStruct origin, short growDirection, boolean hasScrollBar, int state) {
    // The point crosses as the single int from getValue(), matching the int origin of the native
    // form.
    return DrawThemeStandaloneNoGrowBox(origin.getValue(), growDirection, hasScrollBar, state);
  }

  public native static int DrawThemeStandaloneNoGrowBox(int origin, short growDirection, boolean hasScrollBar, int state);

  public static int GetThemeBrushAsColor(short brush, short depth, boolean inColorDevice, RGBColorStruct color) {
    // color must be a non-null ByteArrayStruct. The native form sees only its array, with brush,
    // depth and inColorDevice passed as is.
    return GetThemeBrushAsColor(brush, depth, inColorDevice, ((com.apple.mrj.jdirect.ByteArrayStruct)color).getByteArray());
  }

  public native static int GetThemeBrushAsColor(short brush, short depth, boolean inColorDevice, byte[] color);

  /**
   * Declared native only, like the other primitive-only calls below it.
   */
  public native static int RegisterAppearanceClient();

  public native static int BeginThemeDragSound(int kind);

  public native static int SetThemeBackground(short inBrush, short inDepth, boolean inIsColorDevice);

  public native static int SetThemePen(short inBrush, short inDepth, boolean inIsColorDevice);

  public native static int SetThemeTextColor(short inColor, short inDepth, boolean inIsColorDevice);

  public static int GetThemeTextColor(short inColor, short inDepth, boolean inColorDev, RGBColorStruct outColor) {
    // Same shape as GetThemeBrushAsColor: only outColor is unwrapped.
    return GetThemeTextColor(inColor, inDepth, inColorDev, ((com.apple.mrj.jdirect.ByteArrayStruct)outColor).getByteArray());
  }

  public native static int GetThemeTextColor(short inColor, short inDepth, boolean inColorDev, byte[] outColor);

  /**
   * Unlike most calls here this returns short, and its three array arguments reach the native form
   * with no wrapper or null check.
   */
  public native static short GetThemeFont(short inFontID, short inScript, byte[] outFontName, short[] outFontSize, byte[] outStyle);

  /**
   * outMetric is passed as given; unlike the int[] arguments in AEDataModelFunctions, it does not
   * go through NonNullArray.assert__4.
   */
  public native static int GetThemeMetric(int inMetric, int[] outMetric);

  public static int DrawThemePrimaryGroup(RectStruct inRect, int inState) {
    // This is the same single-rectangle unwrap used for all the group, separator, placard and
    // tab-pane calls that follow.
    return DrawThemePrimaryGroup(((com.apple.mrj.jdirect.ByteArrayStruct)inRect).getByteArray(), inState);
  }

  public native static int DrawThemePrimaryGroup(byte[] inRect, int inState);

  public static int DrawThemeSecondaryGroup(RectStruct inRect, int inState) {
    return DrawThemeSecondaryGroup(((com.apple.mrj.jdirect.ByteArrayStruct)inRect).getByteArray(), inState);
  }

  public native static int DrawThemeSecondaryGroup(byte[] inRect, int inState);

  public static int DrawThemeSeparator(RectStruct inRect, int inState) {
    return DrawThemeSeparator(((com.apple.mrj.jdirect.ByteArrayStruct)inRect).getByteArray(), inState);
  }

  public native static int DrawThemeSeparator(byte[] inRect, int inState);

  public static int DrawThemePlacard(RectStruct inRect, int inState) {
    return DrawThemePlacard(((com.apple.mrj.jdirect.ByteArrayStruct)inRect).getByteArray(), inState);
  }

  public native static int DrawThemePlacard(byte[] inRect, int inState);

  public static int DrawThemeTabPane(RectStruct inRect, int inState) {
    return DrawThemeTabPane(((com.apple.mrj.jdirect.ByteArrayStruct)inRect).getByteArray(), inState);
  }

  public native static int DrawThemeTabPane(byte[] inRect, int inState);

  public static int DrawThemeTab(RectStruct inRect, short inStyle, short inDirection, ThemeTabTitleDrawClosureUPP labelProc, int userData) {
    // labelProc is optional. A null closure is sent as 0, and userData is forwarded untouched.
    return DrawThemeTab(((com.apple.mrj.jdirect.ByteArrayStruct)inRect).getByteArray(), inStyle, inDirection, (labelProc != null ? labelProc.getProc() : 0), userData);
  }

  public native static int DrawThemeTab(byte[] inRect, short inStyle, short inDirection, int labelProc, int userData);

  public static int DrawThemeTickMark(RectStruct bounds, int state) {
    return DrawThemeTickMark(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), state);
  }

  public native static int DrawThemeTickMark(byte[] bounds, int state);

  public static int DrawThemePopupArrow(RectStruct bounds, short orientation, short size, int state, ThemeEraseClosureUPP eraseProc, int eraseData) {
    // eraseProc is optional and maps to 0 when null. bounds has no such check and throws on null.
    return DrawThemePopupArrow(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), orientation, size, state, (eraseProc != null ? eraseProc.getProc() : 0), eraseData);
  }

  public native static int DrawThemePopupArrow(byte[] bounds, short orientation, short size, int state, int eraseProc, int eraseData);

  public static int DrawThemeButton(RectStruct inBounds, short inKind, ThemeButtonDrawInfoStruct inNewInfo, ThemeButtonDrawInfoStruct inPrevInfo, ThemeEraseClosureUPP inEraseProc, ThemeButtonDrawClosureUPP inLabelProc, int inUserData) {
    // inNewInfo is required and throws on null, while inPrevInfo is optional and becomes a null
    // array. Both closures become 0 when null. Conversion runs left to right starting with
    // inBounds.
    return DrawThemeButton(((com.apple.mrj.jdirect.ByteArrayStruct)inBounds).getByteArray(), inKind, ((com.apple.mrj.jdirect.ByteArrayStruct)inNewInfo).getByteArray(), (inPrevInfo != null ? ((com.apple.mrj.jdirect.ByteArrayStruct)inPrevInfo).getByteArray() : null), (inEraseProc != null ? inEraseProc.getProc() : 0), (inLabelProc != null ? inLabelProc.getProc() : 0), inUserData);
  }

  public native static int DrawThemeButton(byte[] inBounds, short inKind, byte[] inNewInfo, byte[] inPrevInfo, int inEraseProc, int inLabelProc, int inUserData);

  public static int GetThemeButtonContentBounds(RectStruct inBounds, short inKind, ThemeButtonDrawInfoStruct inDrawInfo, RectStruct outBounds) {
    // All three struct arguments are required. A null in any one throws before the native call, at
    // the first null in left-to-right order.
    return GetThemeButtonContentBounds(((com.apple.mrj.jdirect.ByteArrayStruct)inBounds).getByteArray(), inKind, ((com.apple.mrj.jdirect.ByteArrayStruct)inDrawInfo).getByteArray(), ((com.apple.mrj.jdirect.ByteArrayStruct)outBounds).getByteArray());
  }

  public native static int GetThemeButtonContentBounds(byte[] inBounds, short inKind, byte[] inDrawInfo, byte[] outBounds);

  public static int DrawThemeMenuBarBackground(RectStruct inBounds, short inState, int inAttributes) {
    // inState is a short and inAttributes an int, both forwarded without change.
    return DrawThemeMenuBarBackground(((com.apple.mrj.jdirect.ByteArrayStruct)inBounds).getByteArray(), inState, inAttributes);
  }

  public native static int DrawThemeMenuBarBackground(byte[] inBounds, short inState, int inAttributes);

  public static int DrawThemeMenuBackground(RectStruct inMenuRect, short inMenuType) {
    return DrawThemeMenuBackground(((com.apple.mrj.jdirect.ByteArrayStruct)inMenuRect).getByteArray(), inMenuType);
  }

  public native static int DrawThemeMenuBackground(byte[] inMenuRect, short inMenuType);

  public static int GetThemeMenuBackgroundRegion(RectStruct inMenuRect, short menuType, RgnHandleOpaque region) {
    // Unlike rgnGhost in DrawThemeTrack, region is not null-checked. A null region throws at
    // getPointer().
    return GetThemeMenuBackgroundRegion(((com.apple.mrj.jdirect.ByteArrayStruct)inMenuRect).getByteArray(), menuType, region.getPointer());
  }

  public native static int GetThemeMenuBackgroundRegion(byte[] inMenuRect, short menuType, int region);

  public static int DrawThemeMenuTitle(RectStruct inMenuBarRect, RectStruct inTitleRect, short inState, int inAttributes, MenuTitleDrawingClosureUPP inTitleProc, int inTitleData) {
    // Both rectangles are required. Only inTitleProc is optional and becomes 0 when null.
    return DrawThemeMenuTitle(((com.apple.mrj.jdirect.ByteArrayStruct)inMenuBarRect).getByteArray(), ((com.apple.mrj.jdirect.ByteArrayStruct)inTitleRect).getByteArray(), inState, inAttributes, (inTitleProc != null ? inTitleProc.getProc() : 0), inTitleData);
  }

  public native static int DrawThemeMenuTitle(byte[] inMenuBarRect, byte[] inTitleRect, short inState, int inAttributes, int inTitleProc, int inTitleData);

  public static int DrawThemeMenuItem(RectStruct inMenuRect, RectStruct inItemRect, short inVirtualMenuTop, short inVirtualMenuBottom, short inState, short inItemType, MenuItemDrawingClosureUPP inDrawProc, int inUserData) {
    // The virtual top and bottom shorts pass unchanged, and inDrawProc becomes 0 when null.
    return DrawThemeMenuItem(((com.apple.mrj.jdirect.ByteArrayStruct)inMenuRect).getByteArray(), ((com.apple.mrj.jdirect.ByteArrayStruct)inItemRect).getByteArray(), inVirtualMenuTop, inVirtualMenuBottom, inState, inItemType, (inDrawProc != null ? inDrawProc.getProc() : 0), inUserData);
  }

  public native static int DrawThemeMenuItem(byte[] inMenuRect, byte[] inItemRect, short inVirtualMenuTop, short inVirtualMenuBottom, short inState, short inItemType, int inDrawProc, int inUserData);

  public static int DrawThemeMenuSeparator(RectStruct inItemRect) {
    return DrawThemeMenuSeparator(((com.apple.mrj.jdirect.ByteArrayStruct)inItemRect).getByteArray());
  }

  public native static int DrawThemeMenuSeparator(byte[] inItemRect);

  /**
   * These three are native only; their short[] arguments are passed as given.
   */
  public native static int GetThemeMenuSeparatorHeight(short[] outHeight);

  public native static int GetThemeMenuItemExtra(short inItemType, short[] outHeight, short[] outWidth);

  public native static int GetThemeMenuTitleExtra(short[] outWidth, boolean inIsSquished);

  public static int DrawThemeTrack(ThemeTrackDrawInfoStruct drawInfo, RgnHandleOpaque rgnGhost, ThemeEraseClosureUPP eraseProc, int eraseData) {
    // rgnGhost is the one region parameter with a null check, mapping null to 0. eraseProc follows
    // the same rule.
    return DrawThemeTrack(((com.apple.mrj.jdirect.ByteArrayStruct)drawInfo).getByteArray(), (rgnGhost != null ? rgnGhost.getPointer() : 0), (eraseProc != null ? eraseProc.getProc() : 0), eraseData);
  }

  public native static int DrawThemeTrack(byte[] drawInfo, int rgnGhost, int eraseProc, int eraseData);

  public static int GetThemeTrackBounds(ThemeTrackDrawInfoStruct drawInfo, RectStruct bounds) {
    // Both drawInfo and bounds are required struct arguments.
    return GetThemeTrackBounds(((com.apple.mrj.jdirect.ByteArrayStruct)drawInfo).getByteArray(), ((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray());
  }

  public native static int GetThemeTrackBounds(byte[] drawInfo, byte[] bounds);

  public static int GetThemeTrackThumbRgn(ThemeTrackDrawInfoStruct drawInfo, RgnHandleOpaque thumbRgn) {
    // thumbRgn is required; a null throws at getPointer().
    return GetThemeTrackThumbRgn(((com.apple.mrj.jdirect.ByteArrayStruct)drawInfo).getByteArray(), thumbRgn.getPointer());
  }

  public native static int GetThemeTrackThumbRgn(byte[] drawInfo, int thumbRgn);

  public static boolean HitTestThemeTrack(ThemeTrackDrawInfoStruct drawInfo, PointStruct mousePoint, short[] partHit) {
    // The native boolean is returned as is. mousePoint crosses as its getValue() int, and partHit
    // as the caller's array.
    return HitTestThemeTrack(((com.apple.mrj.jdirect.ByteArrayStruct)drawInfo).getByteArray(), mousePoint.getValue(), partHit);
  }

  public native static boolean HitTestThemeTrack(byte[] drawInfo, int mousePoint, short[] partHit);

  public static int GetThemeTrackThumbPositionFromOffset(ThemeTrackDrawInfoStruct drawInfo, PointStruct thumbOffset, int[] relativePosition) {
    // thumbOffset is converted with getValue() like the other points; relativePosition passes
    // through as given.
    return GetThemeTrackThumbPositionFromOffset(((com.apple.mrj.jdirect.ByteArrayStruct)drawInfo).getByteArray(), thumbOffset.getValue(), relativePosition);
  }

  public native static int GetThemeTrackThumbPositionFromOffset(byte[] drawInfo, int thumbOffset, int[] relativePosition);

  public static int GetThemeTrackLiveValue(ThemeTrackDrawInfoStruct drawInfo, int relativePosition, int[] value) {
    // relativePosition is already an int, so only drawInfo needs unwrapping.
    return GetThemeTrackLiveValue(((com.apple.mrj.jdirect.ByteArrayStruct)drawInfo).getByteArray(), relativePosition, value);
  }

  public native static int GetThemeTrackLiveValue(byte[] drawInfo, int relativePosition, int[] value);

  public static int DrawThemeScrollBarArrows(RectStruct bounds, byte enableState, byte pressState, boolean isHoriz, RectStruct trackBounds) {
    // The two state bytes and isHoriz pass unchanged. Both bounds and trackBounds are cast, so
    // each must be non-null.
    return DrawThemeScrollBarArrows(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), enableState, pressState, isHoriz, ((com.apple.mrj.jdirect.ByteArrayStruct)trackBounds).getByteArray());
  }

  public native static int DrawThemeScrollBarArrows(byte[] bounds, byte enableState, byte pressState, boolean isHoriz, byte[] trackBounds);

  public static int GetThemeScrollBarTrackRect(RectStruct bounds, byte enableState, byte pressState, boolean isHoriz, RectStruct trackBounds) {
    // Same argument conversion as DrawThemeScrollBarArrows, sent to a different native form.
    return GetThemeScrollBarTrackRect(((com.apple.mrj.jdirect.ByteArrayStruct)bounds).getByteArray(), enableState, pressState, isHoriz, ((com.apple.mrj.jdirect.ByteArrayStruct)trackBounds).getByteArray());
  }

  public native static int GetThemeScrollBarTrackRect(byte[] bounds, byte enableState, byte pressState, boolean isHoriz, byte[] trackBounds);

  public static boolean HitTestThemeScrollBarArrows(RectStruct scrollBarBounds, byte enableState, byte pressState, boolean isHoriz, PointStruct ptHit, RectStruct trackBounds, short[] partcode) {
    // Conversion order is scrollBarBounds, then ptHit via getValue(), then trackBounds. partcode
    // reaches the native form unconverted.
    return HitTestThemeScrollBarArrows(((com.apple.mrj.jdirect.ByteArrayStruct)scrollBarBounds).getByteArray(), enableState, pressState, isHoriz, ptHit.getValue(), ((com.apple.mrj.jdirect.ByteArrayStruct)trackBounds).getByteArray(), partcode);
  }

  public native static boolean HitTestThemeScrollBarArrows(byte[] scrollBarBounds, byte enableState, byte pressState, boolean isHoriz, int ptHit, byte[] trackBounds, short[] partcode);

  public static int DrawThemeWindowFrame(short flavor, RectStruct contRect, int state, ThemeWindowMetricsStruct metrics, int attributes, WindowTitleDrawingClosureUPP titleProc, int titleData) {
    // contRect and metrics are required. titleProc is optional and becomes 0 when null.
    return DrawThemeWindowFrame(flavor, ((com.apple.mrj.jdirect.ByteArrayStruct)contRect).getByteArray(), state, ((com.apple.mrj.jdirect.ByteArrayStruct)metrics).getByteArray(), attributes, (titleProc != null ? titleProc.getProc() : 0), titleData);
  }

  public native static int DrawThemeWindowFrame(short flavor, byte[] contRect, int state, byte[] metrics, int attributes, int titleProc, int titleData);

  public static int DrawThemeTitleBarWidget(short flavor, RectStruct contRect, int state, ThemeWindowMetricsStruct metrics, int attributes, short widget) {
    // Same rectangle and metrics unwrap as DrawThemeWindowFrame, with no closure; widget is a
    // plain short.
    return DrawThemeTitleBarWidget(flavor, ((com.apple.mrj.jdirect.ByteArrayStruct)contRect).getByteArray(), state, ((com.apple.mrj.jdirect.ByteArrayStruct)metrics).getByteArray(), attributes, widget);
  }

  public native static int DrawThemeTitleBarWidget(short flavor, byte[] contRect, int state, byte[] metrics, int attributes, short widget);

  public static int GetThemeWindowRegion(short flavor, RectStruct contRect, int state, ThemeWindowMetricsStruct metrics, int attributes, short winRegion, RgnHandleOpaque rgn) {
    // rgn is required; unlike rgnGhost it throws on null at getPointer().
    return GetThemeWindowRegion(flavor, ((com.apple.mrj.jdirect.ByteArrayStruct)contRect).getByteArray(), state, ((com.apple.mrj.jdirect.ByteArrayStruct)metrics).getByteArray(), attributes, winRegion, rgn.getPointer());
  }

  public native static int GetThemeWindowRegion(short flavor, byte[] contRect, int state, byte[] metrics, int attributes, short winRegion, int rgn);

  public static boolean GetThemeWindowRegionHit(short flavor, RectStruct inContRect, int state, ThemeWindowMetricsStruct metrics, int inAttributes, PointStruct inPoint, short[] outRegionHit) {
    // inPoint becomes one int via getValue(). The native boolean and the caller's outRegionHit
    // array are used as they are.
    return GetThemeWindowRegionHit(flavor, ((com.apple.mrj.jdirect.ByteArrayStruct)inContRect).getByteArray(), state, ((com.apple.mrj.jdirect.ByteArrayStruct)metrics).getByteArray(), inAttributes, inPoint.getValue(), outRegionHit);
  }

  public native static boolean GetThemeWindowRegionHit(short flavor, byte[] inContRect, int state, byte[] metrics, int inAttributes, int inPoint, short[] outRegionHit);
}
