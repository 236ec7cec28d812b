/*
 * Holds the numeric codes that the appearance and theme calls take and return. They are static
 * final fields of an interface with no methods and no state. A class uses them either by
 * implementing the interface or by qualifying each name with it. Every field is a compile-time
 * constant, so Java copies the value into each class that reads it, and a changed value reaches
 * those classes only when they are recompiled. Names share a prefix per group and each group
 * numbers its own members, so the same value recurs across groups and, in a few places, within
 * one.
 */
package com.apple.mrj.macos.generated;

/**
 * Declares nothing but constants, so implementing it adds no obligations; it only brings the names
 * into scope without the interface prefix.
 */
public interface AppearanceConstants
{

    /************    Appearance Constants  ****************/
    public static final int kAppearanceEventClass = 0x61707072;
    /**
     * These event IDs are 32-bit values whose four bytes all lie in the printable ASCII range, the
     * same packing that the character comments on the tab sound codes further down spell out.
     * kAEAppearanceChanged has exactly the value of kThemeDataFileType,
     * kThemeAppearanceFileNameTag and kAEThemeSwitch, and kAEViewsFontChanged equals
     * kThemeViewsFontTag, so a bare value cannot say which of these codes it was meant as.
     */
    public static final int kAEAppearanceChanged = 0x74686d65;
    public static final int kAESystemFontChanged = 0x73797366;
    public static final int kAESmallSystemFontChanged = 0x7373666e;
    public static final int kAEViewsFontChanged = 0x76666e74;
    /**
     * File type codes use the same four-byte packing as the event IDs; kThemeDataFileType is
     * numerically equal to kAEAppearanceChanged.
     */
    public static final int kThemeDataFileType = 0x74686d65;
    public static final int kThemePlatinumFileType = 0x706c746e;
    public static final int kThemeCustomThemesFileType = 0x7363656e;
    public static final int kThemeSoundTrackFileType = 0x74736e64;
    /**
     * Brush indexes form one gapless run from 1 to 51, but this part of it is typed int while 48
     * and up are short. Java narrows an int constant when it is assigned to a short variable, but
     * not when it is passed as an argument, so handing one of these to a short parameter needs an
     * explicit cast.
     */
    public static final int kThemeBrushDialogBackgroundActive = 1;
    public static final int kThemeBrushDialogBackgroundInactive = 2;
    public static final int kThemeBrushAlertBackgroundActive = 3;
    public static final int kThemeBrushAlertBackgroundInactive = 4;
    public static final int kThemeBrushModelessDialogBackgroundActive = 5;
    public static final int kThemeBrushModelessDialogBackgroundInactive = 6;
    public static final int kThemeBrushUtilityWindowBackgroundActive = 7;
    public static final int kThemeBrushUtilityWindowBackgroundInactive = 8;
    public static final int kThemeBrushListViewSortColumnBackground = 9;
    public static final int kThemeBrushListViewBackground = 10;
    public static final int kThemeBrushIconLabelBackground = 11;
    public static final int kThemeBrushListViewSeparator = 12;
    public static final int kThemeBrushChasingArrows = 13;
    public static final int kThemeBrushDragHilite = 14;
    public static final int kThemeBrushDocumentWindowBackground = 15;
    public static final int kThemeBrushFinderWindowBackground = 16;
    public static final int kThemeBrushScrollBarDelimiterActive = 17;
    public static final int kThemeBrushScrollBarDelimiterInactive = 18;
    public static final int kThemeBrushFocusHighlight = 19;
    public static final int kThemeBrushPopupArrowActive = 20;
    public static final int kThemeBrushPopupArrowPressed = 21;
    public static final int kThemeBrushPopupArrowInactive = 22;
    public static final int kThemeBrushAppleGuideCoachmark = 23;
    public static final int kThemeBrushIconLabelBackgroundSelected = 24;
    public static final int kThemeBrushStaticAreaFill = 25;
    public static final int kThemeBrushActiveAreaFill = 26;
    public static final int kThemeBrushButtonFrameActive = 27;
    public static final int kThemeBrushButtonFrameInactive = 28;
    public static final int kThemeBrushButtonFaceActive = 29;
    public static final int kThemeBrushButtonFaceInactive = 30;
    public static final int kThemeBrushButtonFacePressed = 31;
    public static final int kThemeBrushButtonActiveDarkShadow = 32;
    public static final int kThemeBrushButtonActiveDarkHighlight = 33;
    public static final int kThemeBrushButtonActiveLightShadow = 34;
    public static final int kThemeBrushButtonActiveLightHighlight = 35;
    public static final int kThemeBrushButtonInactiveDarkShadow = 36;
    public static final int kThemeBrushButtonInactiveDarkHighlight = 37;
    public static final int kThemeBrushButtonInactiveLightShadow = 38;
    public static final int kThemeBrushButtonInactiveLightHighlight = 39;
    public static final int kThemeBrushButtonPressedDarkShadow = 40;
    public static final int kThemeBrushButtonPressedDarkHighlight = 41;
    public static final int kThemeBrushButtonPressedLightShadow = 42;
    public static final int kThemeBrushButtonPressedLightHighlight = 43;
    public static final int kThemeBrushBevelActiveLight = 44;
    public static final int kThemeBrushBevelActiveDark = 45;
    public static final int kThemeBrushBevelInactiveLight = 46;
    public static final int kThemeBrushBevelInactiveDark = 47;
    /**
     * The brush numbering continues here without a gap after 47, now as short, so no cast is
     * needed for short parameters.
     */
    public static final short kThemeBrushNotificationWindowBackground = 48;
    public static final short kThemeBrushMovableModalBackground = 49;
    public static final short kThemeBrushSheetBackground = 50;
    public static final short kThemeBrushDrawerBackground = 51;
    /**
     * The two fixed colors take the negative indexes -1 and -2, so they can never clash with the
     * positive brush indexes above; the same pair of values is used for the text colors.
     */
    public static final short kThemeBrushBlack = (short)-1;
    public static final short kThemeBrushWhite = (short)-2;
    /**
     * Text color indexes run without gaps from 1 to 47, all typed short, and follow the brush
     * scheme: positive numbers for the named entries and -1 and -2 for black and white.
     */
    public static final short kThemeTextColorDialogActive = 1;
    public static final short kThemeTextColorDialogInactive = 2;
    public static final short kThemeTextColorAlertActive = 3;
    public static final short kThemeTextColorAlertInactive = 4;
    public static final short kThemeTextColorModelessDialogActive = 5;
    public static final short kThemeTextColorModelessDialogInactive = 6;
    public static final short kThemeTextColorWindowHeaderActive = 7;
    public static final short kThemeTextColorWindowHeaderInactive = 8;
    public static final short kThemeTextColorPlacardActive = 9;
    public static final short kThemeTextColorPlacardInactive = 10;
    public static final short kThemeTextColorPlacardPressed = 11;
    public static final short kThemeTextColorPushButtonActive = 12;
    public static final short kThemeTextColorPushButtonInactive = 13;
    public static final short kThemeTextColorPushButtonPressed = 14;
    public static final short kThemeTextColorBevelButtonActive = 15;
    public static final short kThemeTextColorBevelButtonInactive = 16;
    public static final short kThemeTextColorBevelButtonPressed = 17;
    public static final short kThemeTextColorPopupButtonActive = 18;
    public static final short kThemeTextColorPopupButtonInactive = 19;
    public static final short kThemeTextColorPopupButtonPressed = 20;
    public static final short kThemeTextColorIconLabel = 21;
    public static final short kThemeTextColorListView = 22;
    public static final short kThemeTextColorDocumentWindowTitleActive = 23;
    public static final short kThemeTextColorDocumentWindowTitleInactive = 24;
    public static final short kThemeTextColorMovableModalWindowTitleActive = 25;
    public static final short kThemeTextColorMovableModalWindowTitleInactive = 26;
    public static final short kThemeTextColorUtilityWindowTitleActive = 27;
    public static final short kThemeTextColorUtilityWindowTitleInactive = 28;
    public static final short kThemeTextColorPopupWindowTitleActive = 29;
    public static final short kThemeTextColorPopupWindowTitleInactive = 30;
    public static final short kThemeTextColorRootMenuActive = 31;
    public static final short kThemeTextColorRootMenuSelected = 32;
    public static final short kThemeTextColorRootMenuDisabled = 33;
    public static final short kThemeTextColorMenuItemActive = 34;
    public static final short kThemeTextColorMenuItemSelected = 35;
    public static final short kThemeTextColorMenuItemDisabled = 36;
    public static final short kThemeTextColorPopupLabelActive = 37;
    public static final short kThemeTextColorPopupLabelInactive = 38;
    public static final short kThemeTextColorTabFrontActive = 39;
    public static final short kThemeTextColorTabNonFrontActive = 40;
    public static final short kThemeTextColorTabNonFrontPressed = 41;
    public static final short kThemeTextColorTabFrontInactive = 42;
    public static final short kThemeTextColorTabNonFrontInactive = 43;
    public static final short kThemeTextColorIconLabelSelected = 44;
    public static final short kThemeTextColorBevelButtonStickyActive = 45;
    public static final short kThemeTextColorBevelButtonStickyInactive = 46;
    public static final short kThemeTextColorNotification = 47;
    public static final short kThemeTextColorBlack = (short)-1;
    public static final short kThemeTextColorWhite = (short)-2;
    /**
     * States are not one contiguous range: 0, 1 and 2, then 6 and 7, with 3 taken only by
     * kThemeStatePressedDown and 4 and 5 left unnamed.
     */
    public static final int kThemeStateInactive = 0;
    public static final int kThemeStateActive = 1;
    public static final int kThemeStatePressed = 2;
    public static final int kThemeStateRollover = 6;
    public static final int kThemeStateDisabled = 7;
    /**
     * kThemeStatePressedUp has the same value as kThemeStatePressed (2), so a switch cannot carry
     * a case for each: Java rejects duplicate case labels at compile time.
     */
    public static final int kThemeStatePressedUp = 2;
    public static final int kThemeStatePressedDown = 3;
    /**
     * Cursor IDs run from 0 to 17 with no gaps, so a table indexed by cursor ID needs
     * kThemeResizeLeftRightCursor + 1 = 18 slots.
     */
    public static final int kThemeArrowCursor = 0;
    public static final int kThemeCopyArrowCursor = 1;
    public static final int kThemeAliasArrowCursor = 2;
    public static final int kThemeContextualMenuArrowCursor = 3;
    public static final int kThemeIBeamCursor = 4;
    public static final int kThemeCrossCursor = 5;
    public static final int kThemePlusCursor = 6;
    public static final int kThemeWatchCursor = 7;
    public static final int kThemeClosedHandCursor = 8;
    public static final int kThemeOpenHandCursor = 9;
    public static final int kThemePointingHandCursor = 10;
    public static final int kThemeCountingUpHandCursor = 11;
    public static final int kThemeCountingDownHandCursor = 12;
    public static final int kThemeCountingUpAndDownHandCursor = 13;
    public static final int kThemeSpinningCursor = 14;
    public static final int kThemeResizeLeftCursor = 15;
    public static final int kThemeResizeRightCursor = 16;
    public static final int kThemeResizeLeftRightCursor = 17;
    /**
     * Menu bar states are short 0 and 1; kThemeMenuSquareMenuBar is a bit flag whose value, 1 << 0
     * = 1, equals kThemeMenuBarSelected, so the two must be kept in separate variables.
     */
    public static final short kThemeMenuBarNormal = 0;
    public static final short kThemeMenuBarSelected = 1;
    public static final int kThemeMenuSquareMenuBar = 1 << 0;
    /**
     * Menu states skip 2: active 0, selected 1, disabled 3.
     */
    public static final short kThemeMenuActive = 0;
    public static final short kThemeMenuSelected = 1;
    public static final short kThemeMenuDisabled = 3;
    /**
     * The three menu types use the low values 0 to 2, and kThemeMenuTypeInactive sits in a bit
     * none of them touch. A type and the flag OR'd together can be taken apart again: a pop-up
     * made inactive is 1 | 0x0100 = 0x0101, and masking with 0xFF gives back 1.
     */
    public static final int kThemeMenuTypePullDown = 0;
    public static final int kThemeMenuTypePopUp = 1;
    public static final int kThemeMenuTypeHierarchical = 2;
    public static final int kThemeMenuTypeInactive = 0x0100;
    /**
     * Item types take 0 to 3 in the low byte, and the flags below take 0x0100, 0x0200, 0x0400,
     * 0x0800 and 0x8000. A hierarchical item at the top with an icon is therefore 1 | 0x0100 |
     * 0x8000 = 0x8101, and masking with 0xFF still yields type 1.
     */
    public static final int kThemeMenuItemPlain = 0;
    public static final int kThemeMenuItemHierarchical = 1;
    public static final int kThemeMenuItemScrollUpArrow = 2;
    public static final int kThemeMenuItemScrollDownArrow = 3;
    public static final int kThemeMenuItemAtTop = 0x0100;
    public static final int kThemeMenuItemAtBottom = 0x0200;
    public static final int kThemeMenuItemHierBackground = 0x0400;
    public static final int kThemeMenuItemPopUpBackground = 0x0800;
    /**
     * 1 << 15 is 32768, which fits in an int but is one past the largest short; stored in a short
     * field it would read as -32768, which is why the menu item values are typed int.
     */
    public static final int kThemeMenuItemHasIcon = 1 << 15;
    /**
     * Background kinds start at 1; 0 is not a named kind here.
     */
    public static final int kThemeBackgroundTabPane = 1;
    public static final int kThemeBackgroundPlacard = 2;
    public static final int kThemeBackgroundWindowHeader = 3;
    public static final int kThemeBackgroundListViewWindowHeader = 4;
    /**
     * Theme data tags use the same four-byte packing as the event IDs. kThemeAppearanceFileNameTag
     * equals kAEAppearanceChanged, and kThemeViewsFontTag equals kAEViewsFontChanged.
     */
    public static final int kThemeNameTag = 0x6e616d65;
    public static final int kThemeAppearanceFileNameTag = 0x74686d65;
    public static final int kThemeVariantNameTag = 0x7661726e;
    public static final int kThemeSystemFontTag = 0x6c677366;
    public static final int kThemeSmallSystemFontTag = 0x736d7366;
    public static final int kThemeViewsFontTag = 0x76666e74;
    public static final int kThemeViewsFontSizeTag = 0x7666737a;
    public static final int kThemeDesktopPatternNameTag = 0x7061746e;
    public static final int kThemeDesktopPatternTag = 0x70617474;
    public static final int kThemeDesktopPictureNameTag = 0x64706e6d;
    public static final int kThemeDesktopPictureAliasTag = 0x6470616c;
    public static final int kThemeDesktopPictureAlignmentTag = 0x6470616e;
    public static final int kThemeHighlightColorNameTag = 0x68636e6d;
    public static final int kThemeHighlightColorTag = 0x68636f6c;
    public static final int kThemeExamplePictureIDTag = 0x65706963;
    public static final int kThemeSoundsEnabledTag = 0x736e6473;
    public static final int kThemeSoundTrackNameTag = 0x736e6474;
    public static final int kThemeSoundMaskTag = 0x736d736b;
    public static final int kThemeUserDefinedTag = 0x75736572;
    /**
     * kThemeScrollBarArrowStyleTag has the same value as kThemeSoundScrollArrowRelease, and
     * kThemeScrollBarThumbStyleTag the same as kThemeDragSoundScrollBarThumb. A lookup keyed by
     * the raw value alone would merge these.
     */
    public static final int kThemeScrollBarArrowStyleTag = 0x73626172;
    public static final int kThemeScrollBarThumbStyleTag = 0x73627468;
    public static final int kThemeSmoothFontEnabledTag = 0x736d6f6f;
    public static final int kThemeSmoothFontMinSizeTag = 0x736d6f73;
    public static final int kThemeDblClickCollapseTag = 0x636f6c6c;
    /**
     * Each of these short style pairs uses 0 and 1, so a value of 0 or 1 is meaningful only
     * together with the setting it was read for.
     */
    public static final short kThemeCheckBoxClassicX = 0;
    public static final short kThemeCheckBoxCheckMark = 1;
    public static final short kThemeScrollBarArrowsSingle = 0;
    public static final short kThemeScrollBarArrowsLowerRight = 1;
    public static final short kThemeScrollBarThumbNormal = 0;
    public static final short kThemeScrollBarThumbProportional = 1;
    /**
     * Font IDs run from 0 to 3 as short.
     */
    public static final short kThemeSystemFont = 0;
    public static final short kThemeSmallSystemFont = 1;
    public static final short kThemeSmallEmphasizedSystemFont = 2;
    public static final short kThemeViewsFont = 3;
    /**
     * Non-front tab styles take 0 to 2 and front styles take 3 and 4, so a test such as style >=
     * kThemeTabFront separates the two groups.
     */
    public static final short kThemeTabNonFront = 0;
    public static final short kThemeTabNonFrontPressed = 1;
    public static final short kThemeTabNonFrontInactive = 2;
    public static final short kThemeTabFront = 3;
    public static final short kThemeTabFrontInactive = 4;
    /**
     * Tab directions are 0 to 3 in the order north, south, east, west. The arrow directions
     * further down use 0 to 3 in another order (left, down, right, up), so a value from one set
     * does not name the same side in the other.
     */
    public static final short kThemeTabNorth = 0;
    public static final short kThemeTabSouth = 1;
    public static final short kThemeTabEast = 2;
    public static final short kThemeTabWest = 3;
    /**
     * Each maximum tab height is its tab height plus kThemeTabPaneOverlap: 16 + 3 = 19 for small
     * tabs and 21 + 3 = 24 for large ones.
     */
    public static final int kThemeSmallTabHeight = 16;
    public static final int kThemeLargeTabHeight = 21;
    public static final int kThemeTabPaneOverlap = 3;
    public static final int kThemeSmallTabHeightMax = 19;
    public static final int kThemeLargeTabHeightMax = 24;
    /**
     * Track kinds run from 0 to 4 as short.
     */
    public static final short kThemeScrollBar = 0;
    public static final short kThemeSmallScrollBar = 1;
    public static final short kThemeSlider = 2;
    public static final short kThemeProgressBar = 3;
    public static final short kThemeIndeterminateBar = 4;
    /**
     * Track enable states are bytes from 0 to 3; they are plain values, not bit flags.
     */
    public static final byte kThemeTrackActive = 0;
    public static final byte kThemeTrackDisabled = 1;
    public static final byte kThemeTrackNothingToScroll = 2;
    public static final byte kThemeTrackInactive = 3;
    /**
     * Each pressed-part mask is one bit from bit 0 to bit 6, so several can be OR'd; the thumb
     * plus the right track is 8 | 16 = 24. The highest, 1 << 6 = 64, still fits in a signed byte.
     * A bit-7 mask would be 128, which does not fit and would not compile as a byte without a
     * cast, and would then read as -128.
     */
    public static final byte kThemeLeftOutsideArrowPressed = 1 << 0;
    public static final byte kThemeLeftInsideArrowPressed = 1 << 1;
    public static final byte kThemeLeftTrackPressed = 1 << 2;
    public static final byte kThemeThumbPressed = 1 << 3;
    public static final byte kThemeRightTrackPressed = 1 << 4;
    public static final byte kThemeRightInsideArrowPressed = 1 << 5;
    public static final byte kThemeRightOutsideArrowPressed = 1 << 6;
    /**
     * The vertical masks reuse the bits of the horizontal ones: top outside equals left outside
     * (1), bottom inside equals right inside (32), and so on. Bit 3 has only kThemeThumbPressed,
     * so one mask value serves either orientation and does not by itself say which was meant.
     */
    public static final byte kThemeTopOutsideArrowPressed = 1 << 0;
    public static final byte kThemeTopInsideArrowPressed = 1 << 1;
    public static final byte kThemeTopTrackPressed = 1 << 2;
    public static final byte kThemeBottomTrackPressed = 1 << 4;
    public static final byte kThemeBottomInsideArrowPressed = 1 << 5;
    public static final byte kThemeBottomOutsideArrowPressed = 1 << 6;
    /**
     * Thumb directions are bytes 0 to 2, again plain values rather than flags.
     */
    public static final byte kThemeThumbPlain = 0;
    public static final byte kThemeThumbUpward = 1;
    public static final byte kThemeThumbDownward = 2;
    /**
     * Track attribute flags take bits 0 to 3 as short and combine with OR; horizontal with a
     * visible thumb is 1 | 4 = 5.
     */
    public static final short kThemeTrackHorizontal = 1 << 0;
    public static final short kThemeTrackRightToLeft = 1 << 1;
    public static final short kThemeTrackShowThumb = 1 << 2;
    public static final short kThemeTrackThumbRgnIsNotGhost = 1 << 3;
    /**
     * Window attribute flags use bit 0 and then bits 3 to 10; bits 1 and 2 carry no name here.
     */
    public static final int kThemeWindowHasGrow = 1 << 0;
    public static final int kThemeWindowHasHorizontalZoom = 1 << 3;
    public static final int kThemeWindowHasVerticalZoom = 1 << 4;
    /**
     * The combined value is 8 | 16 = 24. Testing (attrs & kThemeWindowHasFullZoom) != 0 is true if
     * either zoom bit is set, while testing for equality with 24 after masking requires both.
     */
    public static final int kThemeWindowHasFullZoom = kThemeWindowHasHorizontalZoom | kThemeWindowHasVerticalZoom;
    public static final int kThemeWindowHasCloseBox = 1 << 5;
    public static final int kThemeWindowHasCollapseBox = 1 << 6;
    public static final int kThemeWindowHasTitleText = 1 << 7;
    public static final int kThemeWindowIsCollapsed = 1 << 8;
    public static final int kThemeWindowHasA = 1 << 9;
    public static final int kThemeWindowHasB = 1 << 10;
    /**
     * Window kinds run from 0 to 9 with no gaps.
     */
    public static final int kThemeDocumentWindow = 0;
    public static final int kThemeDialogWindow = 1;
    public static final int kThemeMovableDialogWindow = 2;
    public static final int kThemeAlertWindow = 3;
    public static final int kThemeMovableAlertWindow = 4;
    public static final int kThemePlainDialogWindow = 5;
    public static final int kThemeShadowDialogWindow = 6;
    public static final int kThemePopupWindow = 7;
    public static final int kThemeUtilityWindow = 8;
    public static final int kThemeUtilitySideWindow = 9;
    /**
     * Widget kinds run from 0 to 5 as short.
     */
    public static final short kThemeWidgetCloseBox = 0;
    public static final short kThemeWidgetZoomBox = 1;
    public static final short kThemeWidgetCollapseBox = 2;
    public static final short kThemeWidgetABox = 3;
    public static final short kThemeWidgetBBox = 4;
    public static final short kThemeWidgetBOffBox = 5;
    public static final short kThemeArrowLeft = 0;
    public static final short kThemeArrowDown = 1;
    public static final short kThemeArrowRight = 2;
    public static final short kThemeArrowUp = 3;
    /**
     * Arrow sizes are indexes 0 to 3; the numbers in the names are not the values, so
     * kThemeArrow3pt is 0 and kThemeArrow9pt is 3.
     */
    public static final short kThemeArrow3pt = 0;
    public static final short kThemeArrow5pt = 1;
    public static final short kThemeArrow7pt = 2;
    public static final short kThemeArrow9pt = 3;
    /**
     * Grow directions are single bits 0 to 3 and combine with OR; right and down together give 2 |
     * 8 = 10.
     */
    public static final short kThemeGrowLeft = 1 << 0;
    public static final short kThemeGrowRight = 1 << 1;
    public static final short kThemeGrowUp = 1 << 2;
    public static final short kThemeGrowDown = 1 << 3;
    /**
     * Button kinds take the values 0 to 9, each named once except 3.
     */
    public static final short kThemePushButton = 0;
    public static final short kThemeCheckBox = 1;
    public static final short kThemeRadioButton = 2;
    public static final short kThemeBevelButton = 3;
    public static final short kThemeArrowButton = 4;
    public static final short kThemePopupButton = 5;
    public static final short kThemeDisclosureButton = 6;
    public static final short kThemeIncDecButton = 7;
    public static final short kThemeSmallBevelButton = 8;
    /**
     * kThemeMediumBevelButton has the same value as kThemeBevelButton (3), so a switch can hold
     * only one of the two as a case label. Ordered by value, the sizes are medium 3, small 8,
     * large 9, not small to large.
     */
    public static final short kThemeMediumBevelButton = 3;
    public static final short kThemeLargeBevelButton = 9;
    /**
     * Button values 0 to 2 are plain values, not flags: mixed is 2, not on plus off.
     */
    public static final short kThemeButtonOff = 0;
    public static final short kThemeButtonOn = 1;
    public static final short kThemeButtonMixed = 2;
    /**
     * Disclosure directions are plain values 0 to 2.
     */
    public static final short kThemeDisclosureRight = 0;
    public static final short kThemeDisclosureDown = 1;
    public static final short kThemeDisclosureLeft = 2;
    /**
     * Adornments are short bit flags at bits 0, 2, 4 and 5, with 0 for none; default plus focus is
     * 1 | 4 = 5. OR-ing two shorts gives an int in Java, so passing such a combination to a short
     * parameter needs a cast. The int constants at the end of the interface repeat the same
     * values.
     */
    public static final short kThemeAdornmentNone = 0;
    public static final short kThemeAdornmentDefault = 1 << 0;
    public static final short kThemeAdornmentFocus = 1 << 2;
    public static final short kThemeAdornmentRightToLeft = 1 << 4;
    public static final short kThemeAdornmentDrawIndicatorOnly = 1 << 5;
    /**
     * Sound category masks take bits 0 to 3 and kThemeNoSounds is 0, so all four together are 1 |
     * 2 | 4 | 8 = 15.
     */
    public static final int kThemeNoSounds = 0;
    public static final int kThemeWindowSoundsMask = 1 << 0;
    public static final int kThemeMenuSoundsMask = 1 << 1;
    public static final int kThemeControlSoundsMask = 1 << 2;
    public static final int kThemeFinderSoundsMask = 1 << 3;
    /**
     * Only kThemeDragSoundNone is 0; every other drag sound code uses the four-byte packing.
     * kThemeDragSoundScrollBarThumb equals kThemeScrollBarThumbStyleTag.
     */
    public static final int kThemeDragSoundNone = 0;
    public static final int kThemeDragSoundMoveWindow = 0x776D6F76;
    public static final int kThemeDragSoundGrowWindow = 0x7767726F;
    public static final int kThemeDragSoundMoveUtilWindow = 0x756D6F76;
    public static final int kThemeDragSoundGrowUtilWindow = 0x7567726F;
    public static final int kThemeDragSoundMoveDialog = 0x646D6F76;
    public static final int kThemeDragSoundMoveAlert = 0x616D6F76;
    public static final int kThemeDragSoundMoveIcon = 0x696D6F76;
    public static final int kThemeDragSoundSliderThumb = 0x736C7468;
    public static final int kThemeDragSoundSliderGhost = 0x736C6768;
    public static final int kThemeDragSoundScrollBarThumb = 0x73627468;
    public static final int kThemeDragSoundScrollBarGhost = 0x73626768;
    public static final int kThemeDragSoundScrollBarArrowDecreasing = 0x73626164;
    public static final int kThemeDragSoundScrollBarArrowIncreasing = 0x73626169;
    public static final int kThemeDragSoundDragging = 0x64726167;
    /**
     * kThemeSoundNone is 0, and the rest are four-byte packed codes. In each
     * press/enter/exit/release group the three high bytes are shared and only the low byte
     * changes; the button group, for example, ends in 0x70, 0x65, 0x78 and 0x72.
     */
    public static final int kThemeSoundNone = 0;
    public static final int kThemeSoundMenuOpen = 0x6D6E756F;
    public static final int kThemeSoundMenuClose = 0x6D6E7563;
    public static final int kThemeSoundMenuItemHilite = 0x6D6E7569;
    public static final int kThemeSoundMenuItemRelease = 0x6D6E7573;
    public static final int kThemeSoundWindowClosePress = 0x77636C70;
    public static final int kThemeSoundWindowCloseEnter = 0x77636C65;
    public static final int kThemeSoundWindowCloseExit = 0x77636C78;
    public static final int kThemeSoundWindowCloseRelease = 0x77636C72;
    public static final int kThemeSoundWindowZoomPress = 0x777A6D70;
    public static final int kThemeSoundWindowZoomEnter = 0x777A6D65;
    public static final int kThemeSoundWindowZoomExit = 0x777A6D78;
    public static final int kThemeSoundWindowZoomRelease = 0x777A6D72;
    public static final int kThemeSoundWindowCollapsePress = 0x77636F70;
    public static final int kThemeSoundWindowCollapseEnter = 0x77636F65;
    public static final int kThemeSoundWindowCollapseExit = 0x77636F78;
    public static final int kThemeSoundWindowCollapseRelease = 0x77636F72;
    public static final int kThemeSoundWindowDragBoundary = 0x77646264;
    public static final int kThemeSoundUtilWinClosePress = 0x75636C70;
    public static final int kThemeSoundUtilWinCloseEnter = 0x75636C65;
    public static final int kThemeSoundUtilWinCloseExit = 0x75636C78;
    public static final int kThemeSoundUtilWinCloseRelease = 0x75636C72;
    public static final int kThemeSoundUtilWinZoomPress = 0x757A6D70;
    public static final int kThemeSoundUtilWinZoomEnter = 0x757A6D65;
    public static final int kThemeSoundUtilWinZoomExit = 0x757A6D78;
    public static final int kThemeSoundUtilWinZoomRelease = 0x757A6D72;
    public static final int kThemeSoundUtilWinCollapsePress = 0x75636F70;
    public static final int kThemeSoundUtilWinCollapseEnter = 0x75636F65;
    public static final int kThemeSoundUtilWinCollapseExit = 0x75636F78;
    public static final int kThemeSoundUtilWinCollapseRelease = 0x75636F72;
    public static final int kThemeSoundUtilWinDragBoundary = 0x75646264;
    public static final int kThemeSoundWindowOpen = 0x776F706E;
    public static final int kThemeSoundWindowClose = 0x77636C73;
    public static final int kThemeSoundWindowZoomIn = 0x777A6D69;
    public static final int kThemeSoundWindowZoomOut = 0x777A6D6F;
    public static final int kThemeSoundWindowCollapseUp = 0x77636F6C;
    public static final int kThemeSoundWindowCollapseDown = 0x77657870;
    public static final int kThemeSoundWindowActivate = 0x77616374;
    public static final int kThemeSoundUtilWindowOpen = 0x756F706E;
    public static final int kThemeSoundUtilWindowClose = 0x75636C73;
    public static final int kThemeSoundUtilWindowZoomIn = 0x757A6D69;
    public static final int kThemeSoundUtilWindowZoomOut = 0x757A6D6F;
    public static final int kThemeSoundUtilWindowCollapseUp = 0x75636F6C;
    public static final int kThemeSoundUtilWindowCollapseDown = 0x75657870;
    public static final int kThemeSoundUtilWindowActivate = 0x75616374;
    public static final int kThemeSoundDialogOpen = 0x646F706E;
    public static final int kThemeSoundDialogClose = 0x646C6763;
    public static final int kThemeSoundAlertOpen = 0x616F706E;
    public static final int kThemeSoundAlertClose = 0x616C7463;
    public static final int kThemeSoundPopupWindowOpen = 0x70776F70;
    public static final int kThemeSoundPopupWindowClose = 0x7077636C;
    public static final int kThemeSoundButtonPress = 0x62746E70;
    public static final int kThemeSoundButtonEnter = 0x62746E65;
    public static final int kThemeSoundButtonExit = 0x62746E78;
    public static final int kThemeSoundButtonRelease = 0x62746E72;
    public static final int kThemeSoundDefaultButtonPress = 0x64627470;
    public static final int kThemeSoundDefaultButtonEnter = 0x64627465;
    public static final int kThemeSoundDefaultButtonExit = 0x64627478;
    public static final int kThemeSoundDefaultButtonRelease = 0x64627472;
    public static final int kThemeSoundCancelButtonPress = 0x63627470;
    public static final int kThemeSoundCancelButtonEnter = 0x63627465;
    public static final int kThemeSoundCancelButtonExit = 0x63627478;
    public static final int kThemeSoundCancelButtonRelease = 0x63627472;
    public static final int kThemeSoundCheckboxPress = 0x63686B70;
    public static final int kThemeSoundCheckboxEnter = 0x63686B65;
    public static final int kThemeSoundCheckboxExit = 0x63686B78;
    public static final int kThemeSoundCheckboxRelease = 0x63686B72;
    public static final int kThemeSoundRadioPress = 0x72616470;
    public static final int kThemeSoundRadioEnter = 0x72616465;
    public static final int kThemeSoundRadioExit = 0x72616478;
    public static final int kThemeSoundRadioRelease = 0x72616472;
    public static final int kThemeSoundScrollArrowPress = 0x73626170;
    public static final int kThemeSoundScrollArrowEnter = 0x73626165;
    public static final int kThemeSoundScrollArrowExit = 0x73626178;
    /**
     * This value is identical to kThemeScrollBarArrowStyleTag, so a value alone does not show
     * whether it is a sound or a theme data tag.
     */
    public static final int kThemeSoundScrollArrowRelease = 0x73626172;
    public static final int kThemeSoundScrollEndOfTrack = 0x73627465;
    public static final int kThemeSoundScrollTrackPress = 0x73627470;
    public static final int kThemeSoundSliderEndOfTrack = 0x736C7465;
    public static final int kThemeSoundSliderTrackPress = 0x736C7470;
    public static final int kThemeSoundBalloonOpen = 0x626C6E6F;
    public static final int kThemeSoundBalloonClose = 0x626C6E63;
    public static final int kThemeSoundBevelPress = 0x62657670;
    public static final int kThemeSoundBevelEnter = 0x62657665;
    public static final int kThemeSoundBevelExit = 0x62657678;
    public static final int kThemeSoundBevelRelease = 0x62657672;
    public static final int kThemeSoundLittleArrowUpPress = 0x6C617570;
    public static final int kThemeSoundLittleArrowDnPress = 0x6C616470;
    public static final int kThemeSoundLittleArrowEnter = 0x6C617265;
    public static final int kThemeSoundLittleArrowExit = 0x6C617278;
    public static final int kThemeSoundLittleArrowUpRelease = 0x6C617572;
    public static final int kThemeSoundLittleArrowDnRelease = 0x6C616472;
    public static final int kThemeSoundPopupPress = 0x706F7070;
    public static final int kThemeSoundPopupEnter = 0x706F7065;
    public static final int kThemeSoundPopupExit = 0x706F7078;
    public static final int kThemeSoundPopupRelease = 0x706F7072;
    public static final int kThemeSoundDisclosurePress = 0x64736370;
    public static final int kThemeSoundDisclosureEnter = 0x64736365;
    public static final int kThemeSoundDisclosureExit = 0x64736378;
    public static final int kThemeSoundDisclosureRelease = 0x64736372;
    public static final int kThemeSoundTabPressed = 0x74616270;//'tabp';
    public static final int kThemeSoundTabEnter = 0x74616265;//'tabe';
    public static final int kThemeSoundTabExit = 0x74616278;//'tabx';
    public static final int kThemeSoundTabRelease = 0x74616272;//'tabr';
    public static final int kThemeSoundDragTargetHilite = 0x64746869;
    public static final int kThemeSoundDragTargetUnhilite = 0x64747568;
    public static final int kThemeSoundDragTargetDrop = 0x64746472;
    public static final int kThemeSoundEmptyTrash = 0x66747273;
    public static final int kThemeSoundSelectItem = 0x6673656C;
    public static final int kThemeSoundNewItem = 0x666E6577;
    public static final int kThemeSoundReceiveDrop = 0x66647270;
    public static final int kThemeSoundCopyDone = 0x66637064;
    public static final int kThemeSoundResolveAlias = 0x6672616C;
    public static final int kThemeSoundLaunchApp = 0x666C6170;
    public static final int kThemeSoundDiskInsert = 0x64736B69;
    public static final int kThemeSoundDiskEject = 0x64736B65;
    public static final int kThemeSoundFinderDragOnIcon = 0x66646F6E;
    public static final int kThemeSoundFinderDragOffIcon = 0x66646F66;
    /**
     * Pop-up tab positions are plain values 0 to 2.
     */
    public static final int kThemePopupTabNormalPosition = 0;
    public static final int kThemePopupTabCenterOnWindow = 1;
    public static final int kThemePopupTabCenterOnOffset = 2;
    /**
     * Metric selectors run from 0 to 3 with no gaps.
     */
    public static final int kThemeMetricScrollBarWidth = 0;
    public static final int kThemeMetricSmallScrollBarWidth = 1;
    public static final int kThemeMetricCheckBoxGlyphHeight = 2;
    public static final int kThemeMetricRadioButtonGlyphHeight = 3;
    /**
     * The result codes form one consecutive short range from -30560 down to -30565, all within the
     * short minimum of -32768. A test for -30565 <= err <= -30560 therefore catches every code
     * listed here, including appearanceThemeHasNoAccents, which lacks the Err suffix but sits in
     * the same range.
     */
    public static final short appearanceBadBrushIndexErr = (short)-30560;
    public static final short appearanceProcessRegisteredErr = (short)-30561;
    public static final short appearanceProcessNotRegisteredErr = (short)-30562;
    public static final short appearanceBadTextColorIndexErr = (short)-30563;
    public static final short appearanceThemeHasNoAccents = (short)-30564;
    public static final short appearanceBadCursorIndexErr = (short)-30565;
    
    /**
     * These int names repeat the brush indexes 1 to 23 under a different word order;
     * kThemeActiveDialogBackgroundBrush equals kThemeBrushDialogBackgroundActive (1), so either
     * name can be used for the same brush.
     */
    public static final int kThemeActiveDialogBackgroundBrush = 1;
    public static final int kThemeInactiveDialogBackgroundBrush = 2;
    public static final int kThemeActiveAlertBackgroundBrush = 3;
    public static final int kThemeInactiveAlertBackgroundBrush = 4;
    public static final int kThemeActiveModelessDialogBackgroundBrush = 5;
    public static final int kThemeInactiveModelessDialogBackgroundBrush = 6;
    public static final int kThemeActiveUtilityWindowBackgroundBrush = 7;
    public static final int kThemeInactiveUtilityWindowBackgroundBrush = 8;
    public static final int kThemeListViewSortColumnBackgroundBrush = 9;
    public static final int kThemeListViewBackgroundBrush = 10;
    public static final int kThemeIconLabelBackgroundBrush = 11;
    public static final int kThemeListViewSeparatorBrush = 12;
    public static final int kThemeChasingArrowsBrush = 13;
    public static final int kThemeDragHiliteBrush = 14;
    public static final int kThemeDocumentWindowBackgroundBrush = 15;
    public static final int kThemeFinderWindowBackgroundBrush = 16;
    public static final int kThemeActiveScrollBarDelimiterBrush = 17;
    public static final int kThemeInactiveScrollBarDelimiterBrush = 18;
    public static final int kThemeFocusHighlightBrush = 19;
    public static final int kThemeActivePopupArrowBrush = 20;
    public static final int kThemePressedPopupArrowBrush = 21;
    public static final int kThemeInactivePopupArrowBrush = 22;
    public static final int kThemeAppleGuideCoachmarkBrush = 23;
    /**
     * These int names repeat the text color indexes 1 to 38; kThemeActiveDialogTextColor equals
     * the short kThemeTextColorDialogActive (1). Passing one to a short parameter needs a cast, as
     * with the int brush indexes.
     */
    public static final int kThemeActiveDialogTextColor = 1;
    public static final int kThemeInactiveDialogTextColor = 2;
    public static final int kThemeActiveAlertTextColor = 3;
    public static final int kThemeInactiveAlertTextColor = 4;
    public static final int kThemeActiveModelessDialogTextColor = 5;
    public static final int kThemeInactiveModelessDialogTextColor = 6;
    public static final int kThemeActiveWindowHeaderTextColor = 7;
    public static final int kThemeInactiveWindowHeaderTextColor = 8;
    public static final int kThemeActivePlacardTextColor = 9;
    public static final int kThemeInactivePlacardTextColor = 10;
    public static final int kThemePressedPlacardTextColor = 11;
    public static final int kThemeActivePushButtonTextColor = 12;
    public static final int kThemeInactivePushButtonTextColor = 13;
    public static final int kThemePressedPushButtonTextColor = 14;
    public static final int kThemeActiveBevelButtonTextColor = 15;
    public static final int kThemeInactiveBevelButtonTextColor = 16;
    public static final int kThemePressedBevelButtonTextColor = 17;
    public static final int kThemeActivePopupButtonTextColor = 18;
    public static final int kThemeInactivePopupButtonTextColor = 19;
    public static final int kThemePressedPopupButtonTextColor = 20;
    public static final int kThemeIconLabelTextColor = 21;
    public static final int kThemeListViewTextColor = 22;
    public static final int kThemeActiveDocumentWindowTitleTextColor = 23;
    public static final int kThemeInactiveDocumentWindowTitleTextColor = 24;
    public static final int kThemeActiveMovableModalWindowTitleTextColor = 25;
    public static final int kThemeInactiveMovableModalWindowTitleTextColor = 26;
    public static final int kThemeActiveUtilityWindowTitleTextColor = 27;
    public static final int kThemeInactiveUtilityWindowTitleTextColor = 28;
    public static final int kThemeActivePopupWindowTitleColor = 29;
    public static final int kThemeInactivePopupWindowTitleColor = 30;
    public static final int kThemeActiveRootMenuTextColor = 31;
    public static final int kThemeSelectedRootMenuTextColor = 32;
    public static final int kThemeDisabledRootMenuTextColor = 33;
    public static final int kThemeActiveMenuItemTextColor = 34;
    public static final int kThemeSelectedMenuItemTextColor = 35;
    public static final int kThemeDisabledMenuItemTextColor = 36;
    public static final int kThemeActivePopupLabelTextColor = 37;
    public static final int kThemeInactivePopupLabelTextColor = 38;
    /**
     * This event code has the same value as kAEAppearanceChanged.
     */
    public static final int kAEThemeSwitch = 0x74686d65;
    /**
     * These int adornment flags carry the same values as the short kThemeAdornment set (0, 1, 4,
     * 0x10, 0x20), so the two names for each flag are interchangeable by value; OR-ing these stays
     * in int without any narrowing.
     */
    public static final int kThemeNoAdornment = 0x00000000;
    public static final int kThemeDefaultAdornment = 0x00000001;
    public static final int kThemeFocusAdornment = 0x00000004;
    public static final int kThemeRightToLeftAdornment = 0x00000010;
    public static final int kThemeDrawIndicatorOnly = 0x00000020;
    /**
     * Defined from another constant rather than a literal, so it stays at 25 together with
     * kThemeBrushStaticAreaFill, and a change to that value carries over here on recompilation.
     */
    public static final int kThemeBrushPassiveAreaFill	= kThemeBrushStaticAreaFill;
}
