/*
 * Integer constants for the text editor calls, grouped into option bits with matching masks;
 * four-character file, data, tag and attribute codes; action numbers; state values; justification;
 * offsets; and attribute sizes. Within each bit group every mask equals 1 shifted left by its bit
 * number, e.g. kTXNReadOnlyBit 5 gives kTXNReadOnlyMask 32. Bit numbers restart at 0 in each
 * group, so masks from different groups share values and belong only in the option word of their
 * own group.
 */
package com.apple.mrj.macos.generated;

public interface MacTextEditorConstants {
    public static final int kTXNWillDefaultToATSUIBit = 0;
    public static final int kTXNWillDefaultToATSUIMask = 1;
    public static final int kTXNWantMoviesBit = 0;
    public static final int kTXNWantSoundBit = 1;
    public static final int kTXNWantGraphicsBit = 2;
    public static final int kTXNAlwaysUseQuickDrawTextBit = 3;
    public static final int kTXNUseTemporaryMemoryBit = 4;
    public static final int kTXNWantMoviesMask = 1;
    public static final int kTXNWantSoundMask = 2;
    public static final int kTXNWantGraphicsMask = 4;
    public static final int kTXNAlwaysUseQuickDrawTextMask = 8;
    public static final int kTXNUseTemporaryMemoryMask = 16;
    /**
     * Twelve bits, 0 through 11, with their masks following from kTXNDrawGrowIconMask.
     */
    public static final int kTXNDrawGrowIconBit = 0;
    public static final int kTXNShowWindowBit = 1;
    public static final int kTXNWantHScrollBarBit = 2;
    public static final int kTXNWantVScrollBarBit = 3;
    public static final int kTXNNoTSMEverBit = 4;
    public static final int kTXNReadOnlyBit = 5;
    public static final int kTXNNoKeyboardSyncBit = 6;
    public static final int kTXNNoSelectionBit = 7;
    public static final int kTXNSaveStylesAsSTYLResourceBit = 8;
    public static final int kOutputTextInUnicodeEncodingBit = 9;
    public static final int kTXNDoNotInstallDragProcsBit = 10;
    public static final int kTXNAlwaysWrapAtViewEdgeBit = 11;
    public static final int kTXNDrawGrowIconMask = 1;
    public static final int kTXNShowWindowMask = 2;
    public static final int kTXNWantHScrollBarMask = 4;
    public static final int kTXNWantVScrollBarMask = 8;
    public static final int kTXNNoTSMEverMask = 16;
    public static final int kTXNReadOnlyMask = 32;
    public static final int kTXNNoKeyboardSyncMask = 64;
    public static final int kTXNNoSelectionMask = 128;
    public static final int kTXNSaveStylesAsSTYLResourceMask = 256;
    public static final int kOutputTextInUnicodeEncodingMask = 512;
    public static final int kTXNDoNotInstallDragProcsMask = 1024;
    public static final int kTXNAlwaysWrapAtViewEdgeMask = 2048;
    /**
     * The four continuity bits 0 to 3 map to masks 1, 2, 4 and 8.
     */
    public static final int kTXNFontContinuousBit = 0;
    public static final int kTXNSizeContinuousBit = 1;
    public static final int kTXNStyleContinuousBit = 2;
    public static final int kTXNColorContinuousBit = 3;
    public static final int kTXNFontContinuousMask = 1;
    public static final int kTXNSizeContinuousMask = 2;
    public static final int kTXNStyleContinuousMask = 4;
    public static final int kTXNColorContinuousMask = 8;
    public static final int kTXNIgnoreCaseBit = 0;
    public static final int kTXNEntireWordBit = 1;
    /**
     * Bit 31 is the sign bit, so its mask is Integer.MIN_VALUE, -2147483648, and a test on it must
     * compare the masked value with zero for inequality rather than check for greater than zero.
     */
    public static final int kTXNUseEncodingWordRulesBit = 31;
    public static final int kTXNIgnoreCaseMask = 1;
    public static final int kTXNEntireWordMask = 2;
    public static final int kTXNUseEncodingWordRulesMask = -2147483648;
    /**
     * File type codes are four-character codes held in an int, as each trailing comment shows.
     */
    public static final int kTXNTextensionFile = 1954051182; // 'txtn'
    public static final int kTXNTextFile = 1413830740; // 'TEXT'
    public static final int kTXNPictureFile = 1346978644; // 'PICT'
    public static final int kTXNMovieFile = 1299148630; // 'MooV'
    public static final int kTXNSoundFile = 1936091500; // 'sfil'
    public static final int kTXNAIFFFile = 1095321158; // 'AIFF'
    public static final int kTXNTextEditStyleFrameType = 1;
    public static final int kTXNPageFrameType = 2;
    public static final int kTXNMultipleFrameType = 3;
    /**
     * kTXNTextData and kTXNPictureData equal kTXNTextFile and kTXNPictureFile, but the movie codes
     * differ by case, 'moov' here against 'MooV' above, so they are not interchangeable.
     */
    public static final int kTXNTextData = 1413830740; // 'TEXT'
    public static final int kTXNPictureData = 1346978644; // 'PICT'
    public static final int kTXNMovieData = 1836019574; // 'moov'
    public static final int kTXNSoundData = 1936614432; // 'snd '
    public static final int kTXNUnicodeTextData = 1970567284; // 'utxt'
    /**
     * Tags run through 'nuio'; each is a four-character code held in an int.
     */
    public static final int kTXNLineDirectionTag = 1819174002; // 'lndr'
    public static final int kTXNJustificationTag = 1786082164; // 'just'
    public static final int kTXNIOPrivilegesTag = 1768910966; // 'iopv'
    public static final int kTXNSelectionStateTag = 1936487284; // 'slst'
    public static final int kTXNInlineStateTag = 1768846196; // 'inst'
    public static final int kTXNWordWrapStateTag = 2004316787; // 'wwrs'
    public static final int kTXNKeyboardSyncStateTag = 1801614201; // 'kbsy'
    public static final int kTXNAutoIndentStateTag = 1635084654; // 'auin'
    public static final int kTXNTabSettingsTag = 1952539251; // 'tabs'
    public static final int kTXNRefConTag = 1919312750; // 'rfcn'
    public static final int kTXNMarginsTag = 1835102823; // 'marg'
    public static final int kTXNNoUserIOTag = 1853188463; // 'nuio'
    /**
     * Actions run from 0 to 14 with no gaps; kTXNUndoLastAction jumps to 1024, outside that run.
     */
    public static final int kTXNTypingAction = 0;
    public static final int kTXNCutAction = 1;
    public static final int kTXNPasteAction = 2;
    public static final int kTXNClearAction = 3;
    public static final int kTXNChangeFontAction = 4;
    public static final int kTXNChangeFontColorAction = 5;
    public static final int kTXNChangeFontSizeAction = 6;
    public static final int kTXNChangeStyleAction = 7;
    public static final int kTXNAlignLeftAction = 8;
    public static final int kTXNAlignCenterAction = 9;
    public static final int kTXNAlignRightAction = 10;
    public static final int kTXNDropAction = 11;
    public static final int kTXNMoveAction = 12;
    public static final int kTXNFontFeatureAction = 13;
    public static final int kTXNFontVariationAction = 14;
    public static final int kTXNUndoLastAction = 1024;
    public static final int kTXNClearThisControl = -1;
    /**
     * kTXNClearTheseFontFeatures has the same value as kTXNUseEncodingWordRulesMask and
     * kTXNDecrementTypeSize, Integer.MIN_VALUE, so the number alone does not say which is meant.
     */
    public static final int kTXNClearTheseFontFeatures = -2147483648;
    /**
     * Each state pair uses 0 and 1, but not with one polarity: kTXNSelectionOn and kTXNReadOnly
     * are 1, while kTXNAutoWrap, kTXNSyncKeyboard and kTXNUseInline are 0.
     */
    public static final int kTXNReadWrite = 0;
    public static final int kTXNReadOnly = 1;
    public static final int kTXNSelectionOn = 1;
    public static final int kTXNSelectionOff = 0;
    public static final int kTXNUseInline = 0;
    public static final int kTXNUseBottomline = 1;
    public static final int kTXNAutoWrap = 0;
    public static final int kTXNNoAutoWrap = 1;
    public static final int kTXNSyncKeyboard = 0;
    public static final int kTXNNoSyncKeyboard = 1;
    public static final int kTXNAutoIndentOff = 0;
    public static final int kTXNAutoIndentOn = 1;
    /**
     * Tab kinds are -1, 0 and 1, so right is the negative value, not 2.
     */
    public static final int kTXNRightTab = -1;
    public static final int kTXNLeftTab = 0;
    public static final int kTXNCenterTab = 1;
    public static final int kTXNLeftToRight = 0;
    public static final int kTXNRightToLeft = 1;
    /**
     * Justification values other than kTXNFlushDefault are distinct powers of two, 1 through 16.
     */
    public static final int kTXNFlushDefault = 0;
    public static final int kTXNFlushLeft = 1;
    public static final int kTXNFlushRight = 2;
    public static final int kTXNCenter = 4;
    public static final int kTXNFullJust = 8;
    public static final int kTXNForceFullJust = 16;
    public static final int kScrollBarsAlwaysActive = 1;
    public static final int kScrollBarsSyncWithFocus = 0;
    /**
     * Don't-care markers differ by field: -1 for type size but 255 for type style, the largest
     * value one unsigned byte holds, matching kTXNQDFontStyleAttributeSize of 1.
     */
    public static final int kTXNDontCareTypeSize = -1;
    public static final int kTXNDontCareTypeStyle = 255;
    /**
     * Increment is 1 and decrement is Integer.MIN_VALUE, not -1.
     */
    public static final int kTXNIncrementTypeSize = 1;
    public static final int kTXNDecrementTypeSize = -2147483648;
    /**
     * kTXNUseCurrentSelection is -1, outside the range from kTXNStartOffset 0 to kTXNEndOffset
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int kTXNUseCurrentSelection = -1;
    public static final int kTXNStartOffset = 0;
    public static final int kTXNEndOffset = 2147483647;
    public static final int kTXNSingleStylePerTextDocumentResType = 1297109842; // 'MPSR'
    public static final int kTXNMultipleStylesPerTextDocumentResType = 1937013100; // 'styl'
    public static final int kTXNShowStart = 0;
    public static final int kTXNShowEnd = 1;
    public static final int kTXNDefaultFontName = 0;
    public static final int kTXNDefaultFontSize = 786432;
    public static final int kTXNDefaultFontStyle = 0;
    /**
     * Each attribute tag up to kTXNTextEncodingAttribute has a size constant further down; the two
     * ATSUI attributes have none.
     */
    public static final int kTXNQDFontNameAttribute = 1718514798; // 'fntn'
    public static final int kTXNQDFontFamilyIDAttribute = 1718578804; // 'font'
    public static final int kTXNQDFontSizeAttribute = 1936292453; // 'size'
    public static final int kTXNQDFontStyleAttribute = 1717658469; // 'face'
    public static final int kTXNQDFontColorAttribute = 1802268530; // 'klor'
    public static final int kTXNTextEncodingAttribute = 1701733220; // 'encd'
    public static final int kTXNATSUIFontFeaturesAttribute = 1635018341; // 'atfe'
    public static final int kTXNATSUIFontVariationsAttribute = 1635022433; // 'atva'
    /**
     * Sizes are 256 for the name, 2 each for family ID and size, 1 for style, 6 for color and 4
     * for encoding; the family ID size of 2 matches the width of a Java short, the type
     * FontConstants uses for family IDs.
     */
    public static final int kTXNQDFontNameAttributeSize = 256;
    public static final int kTXNQDFontFamilyIDAttributeSize = 2;
    public static final int kTXNQDFontSizeAttributeSize = 2;
    public static final int kTXNQDFontStyleAttributeSize = 1;
    public static final int kTXNQDFontColorAttributeSize = 6;
    public static final int kTXNTextEncodingAttributeSize = 4;
    /**
     * Encodings count from 0, the system default, to 2.
     */
    public static final int kTXNSystemDefaultEncoding = 0;
    public static final int kTXNMacOSEncoding = 1;
    public static final int kTXNUnicodeEncoding = 2;
    public static final int kTXNBackgroundTypeRGB = 1;
}
