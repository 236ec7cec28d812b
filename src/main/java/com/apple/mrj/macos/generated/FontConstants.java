/*
 * Integer constants for font work: family IDs, menu mark values, the propFont and fixedFont value
 * groups, invalid markers, and filter and option selectors. Most families appear twice, as short
 * kFontID names and as int lowercase names with equal values.
 */
package com.apple.mrj.macos.generated;

public interface FontConstants {
    public static final short systemFont = 0;
    public static final short applFont = 1;
    /**
     * Shares the value 1 with applFont.
     */
    public static final short kPlatformDefaultGuiFontID = 1;
    /**
     * IDs skip 10 and jump from 12 to 20; the int names from newYork on repeat these numbers.
     */
    public static final short kFontIDNewYork = 2;
    public static final short kFontIDGeneva = 3;
    public static final short kFontIDMonaco = 4;
    public static final short kFontIDVenice = 5;
    public static final short kFontIDLondon = 6;
    public static final short kFontIDAthens = 7;
    public static final short kFontIDSanFrancisco = 8;
    public static final short kFontIDToronto = 9;
    public static final short kFontIDCairo = 11;
    public static final short kFontIDLosAngeles = 12;
    public static final short kFontIDTimes = 20;
    public static final short kFontIDHelvetica = 21;
    public static final short kFontIDCourier = 22;
    public static final short kFontIDSymbol = 23;
    public static final short kFontIDMobile = 24;
    /**
     * appleMark, times and kFontIDTimes are all 20, so a mark value cannot be told from a font ID
     * by number alone.
     */
    public static final int commandMark = 17;
    public static final int checkMark = 18;
    public static final int diamondMark = 19;
    public static final int appleMark = 20;
    /**
     * Each base value is followed by its H, W and HW variants at one, two and three above it, e.g.
     * fixedFont 45056 gives fxdFntHW 45059.
     */
    public static final int propFont = 36864;
    public static final int prpFntH = 36865;
    public static final int prpFntW = 36866;
    public static final int prpFntHW = 36867;
    public static final int fixedFont = 45056;
    public static final int fxdFntH = 45057;
    public static final int fxdFntW = 45058;
    public static final int fxdFntHW = 45059;
    public static final int fontWid = 44208;
    /**
     * kInvalidFontFamily is -1 while the other two invalid markers are 0, so a zero family ID is
     * not the invalid one.
     */
    public static final int kInvalidGeneration = 0;
    public static final int kInvalidFontFamily = -1;
    public static final int kInvalidFont = 0;
    public static final int kFMCurrentFilterFormat = 0;
    public static final int kFMDefaultOptions = 0;
    public static final int kFMUseGlobalScopeOption = 1;
    /**
     * Selectors run from 0, the invalid one, to 5 in steps of one.
     */
    public static final int kFMInvalidFilterSelector = 0;
    public static final int kFMFontTechnologyFilterSelector = 1;
    public static final int kFMFontContainerFilterSelector = 2;
    public static final int kFMGenerationFilterSelector = 3;
    public static final int kFMFontFamilyCallbackFilterSelector = 4;
    public static final int kFMFontCallbackFilterSelector = 5;
    public static final int kFMTrueTypeFontTechnology = 1953658213;
    public static final int kFMPostScriptFontTechnology = 1954115633;
    public static final int newYork = 2;
    public static final int geneva = 3;
    public static final int monaco = 4;
    public static final int venice = 5;
    public static final int london = 6;
    public static final int athens = 7;
    public static final int sanFran = 8;
    public static final int toronto = 9;
    public static final int cairo = 11;
    public static final int losAngeles = 12;
    public static final int times = 20;
    public static final int helvetica = 21;
    public static final int courier = 22;
    public static final int symbol = 23;
    public static final int mobile = 24;
}
