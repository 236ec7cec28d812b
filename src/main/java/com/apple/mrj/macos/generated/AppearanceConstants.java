/*
 * Holds only compile-time constants, with no methods or mutable state. They come in four kinds:
 * small sequential indices, power-of-two bit flags meant to be OR-ed together, four-character
 * codes packed into an int (the characters appear in the trailing comments), and negative result
 * codes near -30560. Each field is a constant expression, so javac copies its value into every
 * class that reads it, and editing a value here has no effect on callers until they are
 * recompiled. Values repeat across groups; 1953000805 alone appears three times, so a number
 * cannot always be mapped back to one name. The final block defines aliases by naming earlier
 * fields, which keeps each pair equal.
 */
package com.apple.mrj.macos.generated;

/**
 * Fields of an interface are implicitly public static final, and an implementing class can use the
 * names unqualified. The types mix int, short and byte. An int constant can still be assigned to a
 * short or byte variable without a cast when its value fits, because Java narrows representable
 * constant expressions.
 */
public interface AppearanceConstants {
	/**
	 * Each packed code is the four characters of its comment, first character in the highest byte.
	 * For appr: 0x61 times 2^24 plus 0x70 times 2^16 plus 0x70 times 2^8 plus 0x72 gives
	 * 0x61707072, which is 1634758770. Every code shown starts with a lowercase letter, below
	 * 0x80, so the int stays positive.
	 */
	public static final int kAppearanceEventClass = 1634758770; // appr
	/**
	 * Same number as kThemeDataFileType and kThemeAppearanceFileNameTag, and kAEThemeSwitch near
	 * the end is defined as this field. A switch that mixed event IDs with file types or tags
	 * would therefore hit a duplicate case label.
	 */
	public static final int kAEAppearanceChanged = 1953000805; // thme
	public static final int kAESystemFontChanged = 1937339238; // sysf
	public static final int kAESmallSystemFontChanged = 1936942702; // ssfn
	/**
	 * Equal to kThemeViewsFontTag further down, since both carry the same packed code.
	 */
	public static final int kAEViewsFontChanged = 1986424436; // vfnt
	/**
	 * The file-type codes use the same packing as the event codes. Only this first one collides
	 * with an event ID, so telling them apart relies on context rather than the number.
	 */
	public static final int kThemeDataFileType = 1953000805; // thme
	public static final int kThemePlatinumFileType = 1886155886; // pltn
	public static final int kThemeCustomThemesFileType = 1935893870; // scen
	public static final int kThemeSoundTrackFileType = 1953721956; // tsnd
	/**
	 * Brush indices run from 1 through 51 without gaps. The first 47 are int and the rest short,
	 * but a short widens implicitly, so all of them compare equal to int arguments.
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
	 * The declared type switches to short here while the numbering simply continues from 47.
	 */
	public static final short kThemeBrushNotificationWindowBackground = 48;
	public static final short kThemeBrushMovableModalBackground = 49;
	public static final short kThemeBrushSheetBackground = 50;
	public static final short kThemeBrushDrawerBackground = 51;
	/**
	 * Black and white are negative and sit outside the 1..51 run, so a range check such as index
	 * >= 1 excludes them and they need their own cases. The text colors below follow the same -1
	 * and -2 pattern.
	 */
	public static final short kThemeBrushBlack = -1;
	public static final short kThemeBrushWhite = -2;
	/**
	 * Text-color indices 1..47 are short. Further down, indices 1..38 are declared again under
	 * reordered int names with the same numbers; kThemeActiveDialogTextColor is also 1.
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
	public static final short kThemeTextColorBlack = -1;
	public static final short kThemeTextColorWhite = -2;
	/**
	 * Theme states are not a dense range: 0, 1, 2, then a gap to 6, 7, 8. Code indexing an array
	 * by state needs nine slots even though only six distinct values are named here.
	 */
	public static final int kThemeStateInactive = 0;
	public static final int kThemeStateActive = 1;
	public static final int kThemeStatePressed = 2;
	public static final int kThemeStateRollover = 6;
	public static final int kThemeStateUnavailable = 7;
	public static final int kThemeStateUnavailableInactive = 8;
	/**
	 * kThemeStateDisabled repeats 0 and kThemeStatePressedUp repeats 2, making them synonyms of
	 * Inactive and Pressed. A switch naming both members of such a pair will not compile.
	 */
	public static final int kThemeStateDisabled = 0;
	public static final int kThemeStatePressedUp = 2;
	/**
	 * 3 is the only value in this block that no earlier state uses. A two-position pressed control
	 * therefore maps up to 2 and down to 3.
	 */
	public static final int kThemeStatePressedDown = 3;
	/**
	 * Cursor indices form a dense 0..17 run, so an array of length 18 indexed by these values has
	 * a slot for every name.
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
	 * Menu-bar states 0 and 1 share the value 1 with the int flag kThemeMenuSquareMenuBar. If both
	 * were stored in one field they could not be told apart.
	 */
	public static final short kThemeMenuBarNormal = 0;
	public static final short kThemeMenuBarSelected = 1;
	public static final int kThemeMenuSquareMenuBar = 1;
	/**
	 * Menu states skip 2 (0, 1, 3), so code treating them as a dense index must allow for the
	 * unused slot.
	 */
	public static final short kThemeMenuActive = 0;
	public static final short kThemeMenuSelected = 1;
	public static final short kThemeMenuDisabled = 3;
	/**
	 * Menu types 0..2 are exclusive choices, while kThemeMenuTypeInactive is bit 8 and combines by
	 * OR. An inactive pop-up is 1 | 256 = 257, and masking with 255 recovers the base type 1.
	 */
	public static final int kThemeMenuTypePullDown = 0;
	public static final int kThemeMenuTypePopUp = 1;
	public static final int kThemeMenuTypeHierarchical = 2;
	public static final int kThemeMenuTypeInactive = 256;
	/**
	 * Item kinds 0..3 occupy the low byte and the flags start at 256, so a combined value splits
	 * cleanly. For example, kThemeMenuItemHierarchical | kThemeMenuItemHasIcon = 1 | 32768 =
	 * 32769; value & 255 gives the kind and value & ~255 the flags.
	 */
	public static final int kThemeMenuItemPlain = 0;
	public static final int kThemeMenuItemHierarchical = 1;
	public static final int kThemeMenuItemScrollUpArrow = 2;
	public static final int kThemeMenuItemScrollDownArrow = 3;
	/**
	 * The position and background flags are successive bits 256, 512, 1024 and 2048. They can be
	 * OR-ed with each other and with any item kind without overlap.
	 */
	public static final int kThemeMenuItemAtTop = 256;
	public static final int kThemeMenuItemAtBottom = 512;
	public static final int kThemeMenuItemHierBackground = 1024;
	public static final int kThemeMenuItemPopUpBackground = 2048;
	/**
	 * 32768 is one past Short.MAX_VALUE (32767), so this flag fits only because the field is int.
	 * Narrowing a value that includes it to short would make the result negative.
	 */
	public static final int kThemeMenuItemHasIcon = 32768;
	/**
	 * Background kinds start at 1 rather than 0, so an array indexed directly by them leaves slot
	 * 0 unused.
	 */
	public static final int kThemeBackgroundTabPane = 1;
	public static final int kThemeBackgroundPlacard = 2;
	public static final int kThemeBackgroundWindowHeader = 3;
	public static final int kThemeBackgroundListViewWindowHeader = 4;
	public static final int kThemeBackgroundSecondaryGroupBox = 5;
	/**
	 * Tags use the same four-character packing as the event codes. Several collide with names in
	 * other groups, so a lookup keyed only by the number would merge unrelated entries.
	 */
	public static final int kThemeNameTag = 1851878757; // name
	public static final int kThemeVariantNameTag = 1986097774; // varn
	public static final int kThemeHighlightColorTag = 1751347052; // hcol
	/**
	 * Same number as kThemeSoundScrollArrowRelease, both packed from sbar.
	 */
	public static final int kThemeScrollBarArrowStyleTag = 1935827314; // sbar
	/**
	 * Same number as kThemeDragSoundScrollBarThumb, both packed from sbth.
	 */
	public static final int kThemeScrollBarThumbStyleTag = 1935832168; // sbth
	public static final int kThemeSoundsEnabledTag = 1936614515; // snds
	public static final int kThemeDblClickCollapseTag = 1668246636; // coll
	/**
	 * Third name for 1953000805, after kAEAppearanceChanged and kThemeDataFileType.
	 */
	public static final int kThemeAppearanceFileNameTag = 1953000805; // thme
	public static final int kThemeSystemFontTag = 1818719078; // lgsf
	public static final int kThemeSmallSystemFontTag = 1936552806; // smsf
	/**
	 * Same number as kAEViewsFontChanged near the top.
	 */
	public static final int kThemeViewsFontTag = 1986424436; // vfnt
	public static final int kThemeViewsFontSizeTag = 1986425722; // vfsz
	public static final int kThemeDesktopPatternNameTag = 1885434990; // patn
	public static final int kThemeDesktopPatternTag = 1885434996; // patt
	public static final int kThemeDesktopPictureNameTag = 1685089901; // dpnm
	public static final int kThemeDesktopPictureAliasTag = 1685086572; // dpal
	public static final int kThemeDesktopPictureAlignmentTag = 1685086574; // dpan
	public static final int kThemeHighlightColorNameTag = 1751346797; // hcnm
	public static final int kThemeExamplePictureIDTag = 1701865827; // epic
	public static final int kThemeSoundTrackNameTag = 1936614516; // sndt
	public static final int kThemeSoundMaskTag = 1936552811; // smsk
	public static final int kThemeUserDefinedTag = 1970496882; // user
	public static final int kThemeSmoothFontEnabledTag = 1936551791; // smoo
	/**
	 * Differs from kThemeSmoothFontEnabledTag only in the last character. The two numbers are
	 * therefore 4 apart (1936551795 minus 1936551791), matching s minus o.
	 */
	public static final int kThemeSmoothFontMinSizeTag = 1936551795; // smos
	/**
	 * Check-box styles, scroll-bar arrow styles and thumb styles are each two-valued, 0 or 1.
	 * Since all three pairs overlap, only the setting a value belongs to distinguishes them.
	 */
	public static final short kThemeCheckBoxClassicX = 0;
	public static final short kThemeCheckBoxCheckMark = 1;
	public static final short kThemeScrollBarArrowsSingle = 0;
	public static final short kThemeScrollBarArrowsLowerRight = 1;
	public static final short kThemeScrollBarThumbNormal = 0;
	public static final short kThemeScrollBarThumbProportional = 1;
	/**
	 * Font IDs fall into three bands: 0..6, 100..107 and the single value 200. A test like id >=
	 * 100 && id <= 107 isolates the middle band, and kThemeCurrentPortFont stands alone.
	 */
	public static final short kThemeSystemFont = 0;
	public static final short kThemeSmallSystemFont = 1;
	public static final short kThemeSmallEmphasizedSystemFont = 2;
	public static final short kThemeViewsFont = 3;
	public static final short kThemeEmphasizedSystemFont = 4;
	public static final short kThemeApplicationFont = 5;
	public static final short kThemeLabelFont = 6;
	public static final short kThemeMenuTitleFont = 100;
	public static final short kThemeMenuItemFont = 101;
	public static final short kThemeMenuItemMarkFont = 102;
	public static final short kThemeMenuItemCmdKeyFont = 103;
	public static final short kThemeWindowTitleFont = 104;
	public static final short kThemePushButtonFont = 105;
	public static final short kThemeUtilityWindowTitleFont = 106;
	public static final short kThemeAlertHeaderFont = 107;
	public static final short kThemeCurrentPortFont = 200;
	/**
	 * Tab styles 0..6 are exclusive, with no flag bits.
	 */
	public static final short kThemeTabNonFront = 0;
	public static final short kThemeTabNonFrontPressed = 1;
	public static final short kThemeTabNonFrontInactive = 2;
	public static final short kThemeTabFront = 3;
	public static final short kThemeTabFrontInactive = 4;
	public static final short kThemeTabNonFrontUnavailable = 5;
	public static final short kThemeTabFrontUnavailable = 6;
	/**
	 * Tab directions 0..3 overlap the tab styles numerically, and both are short. Swapping a
	 * direction and a style argument compiles without any complaint.
	 */
	public static final short kThemeTabNorth = 0;
	public static final short kThemeTabSouth = 1;
	public static final short kThemeTabEast = 2;
	public static final short kThemeTabWest = 3;
	/**
	 * These are plain int sizes, not selectors. Each maximum below exceeds its base height by
	 * exactly kThemeTabPaneOverlap: 16 + 3 = 19 and 21 + 3 = 24.
	 */
	public static final int kThemeSmallTabHeight = 16;
	public static final int kThemeLargeTabHeight = 21;
	public static final int kThemeTabPaneOverlap = 3;
	public static final int kThemeSmallTabHeightMax = 19;
	public static final int kThemeLargeTabHeightMax = 24;
	/**
	 * Track kinds form a dense 0..8 run. The aliases kThemeScrollBar, kThemeSlider,
	 * kThemeProgressBar and kThemeIndeterminateBar at the end point at the medium entries here,
	 * widened to int.
	 */
	public static final short kThemeMediumScrollBar = 0;
	public static final short kThemeSmallScrollBar = 1;
	public static final short kThemeMediumSlider = 2;
	public static final short kThemeMediumProgressBar = 3;
	public static final short kThemeMediumIndeterminateBar = 4;
	public static final short kThemeRelevanceBar = 5;
	public static final short kThemeSmallSlider = 6;
	public static final short kThemeLargeProgressBar = 7;
	public static final short kThemeLargeIndeterminateBar = 8;
	/**
	 * Enable states are exclusive byte values 0..3, not flags.
	 */
	public static final byte kThemeTrackActive = 0;
	public static final byte kThemeTrackDisabled = 1;
	public static final byte kThemeTrackNothingToScroll = 2;
	public static final byte kThemeTrackInactive = 3;
	/**
	 * Pressed parts are single bits 1 through 64 stored in a byte. 64 is the highest bit that
	 * still fits, because 128 exceeds Byte.MAX_VALUE. Parts combine by OR; left track plus thumb
	 * is 4 | 8 = 12.
	 */
	public static final byte kThemeLeftOutsideArrowPressed = 1;
	public static final byte kThemeLeftInsideArrowPressed = 2;
	public static final byte kThemeLeftTrackPressed = 4;
	public static final byte kThemeThumbPressed = 8;
	public static final byte kThemeRightTrackPressed = 16;
	public static final byte kThemeRightInsideArrowPressed = 32;
	public static final byte kThemeRightOutsideArrowPressed = 64;
	/**
	 * The vertical names reuse the horizontal bits, top matching left and bottom matching right.
	 * The vertical set has no name for bit 8, so kThemeThumbPressed remains the only name for it.
	 */
	public static final byte kThemeTopOutsideArrowPressed = 1;
	public static final byte kThemeTopInsideArrowPressed = 2;
	public static final byte kThemeTopTrackPressed = 4;
	public static final byte kThemeBottomTrackPressed = 16;
	public static final byte kThemeBottomInsideArrowPressed = 32;
	public static final byte kThemeBottomOutsideArrowPressed = 64;
	/**
	 * Thumb directions 0..2 are exclusive choices, and 1 and 2 coincide with pressed-part bits.
	 * They cannot share a variable with the pressed flags.
	 */
	public static final byte kThemeThumbPlain = 0;
	public static final byte kThemeThumbUpward = 1;
	public static final byte kThemeThumbDownward = 2;
	/**
	 * Track attributes are short bit flags from 1 to 16; all five together give 31.
	 */
	public static final short kThemeTrackHorizontal = 1;
	public static final short kThemeTrackRightToLeft = 2;
	public static final short kThemeTrackShowThumb = 4;
	public static final short kThemeTrackThumbRgnIsNotGhost = 8;
	public static final short kThemeTrackNoScrollBarArrows = 16;
	/**
	 * Window attributes are bit flags with bits 2 and 4 unused.
	 */
	public static final int kThemeWindowHasGrow = 1;
	public static final int kThemeWindowHasHorizontalZoom = 8;
	public static final int kThemeWindowHasVerticalZoom = 16;
	/**
	 * Full zoom is not a bit of its own but 8 | 16 = 24. Test it with (attrs & 24) == 24, because
	 * attrs & 24 is already nonzero when only one zoom bit is set.
	 */
	public static final int kThemeWindowHasFullZoom = 24;
	public static final int kThemeWindowHasCloseBox = 32;
	public static final int kThemeWindowHasCollapseBox = 64;
	public static final int kThemeWindowHasTitleText = 128;
	public static final int kThemeWindowIsCollapsed = 256;
	public static final int kThemeWindowHasDirty = 512;
	/**
	 * Window kinds 0..10 are exclusive choices, not flags. OR-ing one with the attribute bits
	 * would be ambiguous, since kThemeDialogWindow and kThemeWindowHasGrow are both 1.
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
	public static final int kThemeSheetWindow = 10;
	/**
	 * Widget values skip 3..5: close 0, zoom 1, collapse 2 and dirty close 6.
	 */
	public static final short kThemeWidgetCloseBox = 0;
	public static final short kThemeWidgetZoomBox = 1;
	public static final short kThemeWidgetCollapseBox = 2;
	public static final short kThemeWidgetDirtyCloseBox = 6;
	/**
	 * Arrow directions 0..3 and the arrow sizes below 0..3 share every value, so a number alone
	 * does not show which set it came from.
	 */
	public static final short kThemeArrowLeft = 0;
	public static final short kThemeArrowDown = 1;
	public static final short kThemeArrowRight = 2;
	public static final short kThemeArrowUp = 3;
	public static final short kThemeArrow3pt = 0;
	public static final short kThemeArrow5pt = 1;
	public static final short kThemeArrow7pt = 2;
	public static final short kThemeArrow9pt = 3;
	/**
	 * Grow directions are single bits that combine; left and down give 1 | 8 = 9, and all four
	 * give 15.
	 */
	public static final short kThemeGrowLeft = 1;
	public static final short kThemeGrowRight = 2;
	public static final short kThemeGrowUp = 4;
	public static final short kThemeGrowDown = 8;
	/**
	 * Button kinds run from 0 through 15 but include repeats. kThemeMediumBevelButton equals
	 * kThemeBevelButton at 3, and the Normal check box and radio names repeat 1 and 2. A switch
	 * can name only one member of each pair.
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
	 * Repeats 3 rather than taking a new number, which leaves 8 and 9 for the small and large
	 * sizes.
	 */
	public static final short kThemeMediumBevelButton = 3;
	public static final short kThemeLargeBevelButton = 9;
	public static final short kThemeListHeaderButton = 10;
	public static final short kThemeRoundButton = 11;
	public static final short kThemeLargeRoundButton = 12;
	public static final short kThemeSmallCheckBox = 13;
	public static final short kThemeSmallRadioButton = 14;
	public static final short kThemeRoundedBevelButton = 15;
	/**
	 * Equal to kThemeCheckBox and kThemeRadioButton respectively.
	 */
	public static final short kThemeNormalCheckBox = 1;
	public static final short kThemeNormalRadioButton = 2;
	/**
	 * Button values 0..2 are exclusive. Mixed is 2, not a combination of On and Off.
	 */
	public static final short kThemeButtonOff = 0;
	public static final short kThemeButtonOn = 1;
	public static final short kThemeButtonMixed = 2;
	public static final short kThemeDisclosureRight = 0;
	public static final short kThemeDisclosureDown = 1;
	public static final short kThemeDisclosureLeft = 2;
	/**
	 * Adornments are short bit flags with 2 and 8 unused. Several names below share bits, so a set
	 * bit alone cannot say which name was meant.
	 */
	public static final short kThemeAdornmentNone = 0;
	public static final short kThemeAdornmentDefault = 1;
	public static final short kThemeAdornmentFocus = 4;
	public static final short kThemeAdornmentRightToLeft = 16;
	public static final short kThemeAdornmentDrawIndicatorOnly = 32;
	/**
	 * Header-button bits 64 to 512 are the same bits the arrow adornments use further down. For
	 * example, 256 is both kThemeAdornmentHeaderButtonSortUp and kThemeAdornmentArrowDoubleArrow.
	 */
	public static final short kThemeAdornmentHeaderButtonLeftNeighborSelected = 64;
	public static final short kThemeAdornmentHeaderButtonRightNeighborSelected = 128;
	public static final short kThemeAdornmentHeaderButtonSortUp = 256;
	public static final short kThemeAdornmentHeaderMenuButton = 512;
	public static final short kThemeAdornmentHeaderButtonNoShadow = 1024;
	public static final short kThemeAdornmentHeaderButtonShadowOnly = 2048;
	/**
	 * Repeat 1024 and 2048 from the header-button no-shadow and shadow-only names. 2048 is the
	 * highest adornment bit and still fits in short.
	 */
	public static final short kThemeAdornmentNoShadow = 1024;
	public static final short kThemeAdornmentShadowOnly = 2048;
	public static final short kThemeAdornmentArrowLeftArrow = 64;
	public static final short kThemeAdornmentArrowDownArrow = 128;
	public static final short kThemeAdornmentArrowDoubleArrow = 256;
	public static final short kThemeAdornmentArrowUpArrow = 512;
	/**
	 * Sound masks are bits 1 to 8 and combine, so all four categories give 15. kThemeNoSounds is
	 * 0, which means AND-ing any mask with it yields 0.
	 */
	public static final int kThemeNoSounds = 0;
	public static final int kThemeWindowSoundsMask = 1;
	public static final int kThemeMenuSoundsMask = 2;
	public static final int kThemeControlSoundsMask = 4;
	public static final int kThemeFinderSoundsMask = 8;
	/**
	 * Zero stands for no drag sound. Every packed code in this group starts with a lowercase
	 * letter, so none of them is 0 or negative.
	 */
	public static final int kThemeDragSoundNone = 0;
	public static final int kThemeDragSoundMoveWindow = 2003660662; // wmov
	public static final int kThemeDragSoundGrowWindow = 2003268207; // wgro
	public static final int kThemeDragSoundMoveUtilWindow = 1970106230; // umov
	public static final int kThemeDragSoundGrowUtilWindow = 1969713775; // ugro
	public static final int kThemeDragSoundMoveDialog = 1684893558; // dmov
	public static final int kThemeDragSoundMoveAlert = 1634561910; // amov
	public static final int kThemeDragSoundMoveIcon = 1768779638; // imov
	public static final int kThemeDragSoundSliderThumb = 1936487528; // slth
	public static final int kThemeDragSoundSliderGhost = 1936484200; // slgh
	/**
	 * Same number as kThemeScrollBarThumbStyleTag, both packed from sbth.
	 */
	public static final int kThemeDragSoundScrollBarThumb = 1935832168; // sbth
	public static final int kThemeDragSoundScrollBarGhost = 1935828840; // sbgh
	public static final int kThemeDragSoundScrollBarArrowDecreasing = 1935827300; // sbad
	public static final int kThemeDragSoundScrollBarArrowIncreasing = 1935827305; // sbai
	public static final int kThemeDragSoundDragging = 1685217639; // drag
	/**
	 * Matches kThemeDragSoundNone, so both sound sets use 0 for none.
	 */
	public static final int kThemeSoundNone = 0;
	/**
	 * Related sounds share a three-character prefix, so their numbers differ only in the low byte.
	 * mnuo and mnuc give 1835955567 and 1835955555, which are 12 apart, matching o minus c.
	 */
	public static final int kThemeSoundMenuOpen = 1835955567; // mnuo
	public static final int kThemeSoundMenuClose = 1835955555; // mnuc
	public static final int kThemeSoundMenuItemHilite = 1835955561; // mnui
	public static final int kThemeSoundMenuItemRelease = 1835955571; // mnus
	public static final int kThemeSoundWindowClosePress = 2003004528; // wclp
	public static final int kThemeSoundWindowCloseEnter = 2003004517; // wcle
	public static final int kThemeSoundWindowCloseExit = 2003004536; // wclx
	public static final int kThemeSoundWindowCloseRelease = 2003004530; // wclr
	public static final int kThemeSoundWindowZoomPress = 2004512112; // wzmp
	public static final int kThemeSoundWindowZoomEnter = 2004512101; // wzme
	public static final int kThemeSoundWindowZoomExit = 2004512120; // wzmx
	public static final int kThemeSoundWindowZoomRelease = 2004512114; // wzmr
	public static final int kThemeSoundWindowCollapsePress = 2003005296; // wcop
	public static final int kThemeSoundWindowCollapseEnter = 2003005285; // wcoe
	public static final int kThemeSoundWindowCollapseExit = 2003005304; // wcox
	public static final int kThemeSoundWindowCollapseRelease = 2003005298; // wcor
	public static final int kThemeSoundWindowDragBoundary = 2003067492; // wdbd
	public static final int kThemeSoundUtilWinClosePress = 1969450096; // uclp
	public static final int kThemeSoundUtilWinCloseEnter = 1969450085; // ucle
	public static final int kThemeSoundUtilWinCloseExit = 1969450104; // uclx
	public static final int kThemeSoundUtilWinCloseRelease = 1969450098; // uclr
	public static final int kThemeSoundUtilWinZoomPress = 1970957680; // uzmp
	public static final int kThemeSoundUtilWinZoomEnter = 1970957669; // uzme
	public static final int kThemeSoundUtilWinZoomExit = 1970957688; // uzmx
	public static final int kThemeSoundUtilWinZoomRelease = 1970957682; // uzmr
	public static final int kThemeSoundUtilWinCollapsePress = 1969450864; // ucop
	public static final int kThemeSoundUtilWinCollapseEnter = 1969450853; // ucoe
	public static final int kThemeSoundUtilWinCollapseExit = 1969450872; // ucox
	public static final int kThemeSoundUtilWinCollapseRelease = 1969450866; // ucor
	public static final int kThemeSoundUtilWinDragBoundary = 1969513060; // udbd
	public static final int kThemeSoundWindowOpen = 2003791982; // wopn
	public static final int kThemeSoundWindowClose = 2003004531; // wcls
	public static final int kThemeSoundWindowZoomIn = 2004512105; // wzmi
	public static final int kThemeSoundWindowZoomOut = 2004512111; // wzmo
	public static final int kThemeSoundWindowCollapseUp = 2003005292; // wcol
	/**
	 * wexp does not share the wco prefix of the other collapse sounds, so its number is far from
	 * theirs. Range checks over a sound family cannot rely on adjacency.
	 */
	public static final int kThemeSoundWindowCollapseDown = 2003138672; // wexp
	public static final int kThemeSoundWindowActivate = 2002871156; // wact
	public static final int kThemeSoundUtilWindowOpen = 1970237550; // uopn
	public static final int kThemeSoundUtilWindowClose = 1969450099; // ucls
	public static final int kThemeSoundUtilWindowZoomIn = 1970957673; // uzmi
	public static final int kThemeSoundUtilWindowZoomOut = 1970957679; // uzmo
	public static final int kThemeSoundUtilWindowCollapseUp = 1969450860; // ucol
	public static final int kThemeSoundUtilWindowCollapseDown = 1969584240; // uexp
	public static final int kThemeSoundUtilWindowActivate = 1969316724; // uact
	public static final int kThemeSoundDialogOpen = 1685024878; // dopn
	public static final int kThemeSoundDialogClose = 1684825955; // dlgc
	public static final int kThemeSoundAlertOpen = 1634693230; // aopn
	public static final int kThemeSoundAlertClose = 1634497635; // altc
	public static final int kThemeSoundPopupWindowOpen = 1886875504; // pwop
	public static final int kThemeSoundPopupWindowClose = 1886872428; // pwcl
	/**
	 * Press, enter, exit and release sounds end in p, e, x and r. btnp 1651797616 minus btne
	 * 1651797605 is 11, the gap between p and e.
	 */
	public static final int kThemeSoundButtonPress = 1651797616; // btnp
	public static final int kThemeSoundButtonEnter = 1651797605; // btne
	public static final int kThemeSoundButtonExit = 1651797624; // btnx
	public static final int kThemeSoundButtonRelease = 1651797618; // btnr
	public static final int kThemeSoundDefaultButtonPress = 1684173936; // dbtp
	public static final int kThemeSoundDefaultButtonEnter = 1684173925; // dbte
	public static final int kThemeSoundDefaultButtonExit = 1684173944; // dbtx
	public static final int kThemeSoundDefaultButtonRelease = 1684173938; // dbtr
	public static final int kThemeSoundCancelButtonPress = 1667396720; // cbtp
	public static final int kThemeSoundCancelButtonEnter = 1667396709; // cbte
	public static final int kThemeSoundCancelButtonExit = 1667396728; // cbtx
	public static final int kThemeSoundCancelButtonRelease = 1667396722; // cbtr
	public static final int kThemeSoundCheckboxPress = 1667787632; // chkp
	public static final int kThemeSoundCheckboxEnter = 1667787621; // chke
	public static final int kThemeSoundCheckboxExit = 1667787640; // chkx
	public static final int kThemeSoundCheckboxRelease = 1667787634; // chkr
	public static final int kThemeSoundRadioPress = 1918985328; // radp
	public static final int kThemeSoundRadioEnter = 1918985317; // rade
	public static final int kThemeSoundRadioExit = 1918985336; // radx
	public static final int kThemeSoundRadioRelease = 1918985330; // radr
	public static final int kThemeSoundScrollArrowPress = 1935827312; // sbap
	public static final int kThemeSoundScrollArrowEnter = 1935827301; // sbae
	public static final int kThemeSoundScrollArrowExit = 1935827320; // sbax
	/**
	 * Same number as kThemeScrollBarArrowStyleTag, both packed from sbar.
	 */
	public static final int kThemeSoundScrollArrowRelease = 1935827314; // sbar
	public static final int kThemeSoundScrollEndOfTrack = 1935832165; // sbte
	public static final int kThemeSoundScrollTrackPress = 1935832176; // sbtp
	public static final int kThemeSoundSliderEndOfTrack = 1936487525; // slte
	public static final int kThemeSoundSliderTrackPress = 1936487536; // sltp
	public static final int kThemeSoundBalloonOpen = 1651273327; // blno
	public static final int kThemeSoundBalloonClose = 1651273315; // blnc
	public static final int kThemeSoundBevelPress = 1650816624; // bevp
	public static final int kThemeSoundBevelEnter = 1650816613; // beve
	public static final int kThemeSoundBevelExit = 1650816632; // bevx
	public static final int kThemeSoundBevelRelease = 1650816626; // bevr
	public static final int kThemeSoundLittleArrowUpPress = 1818326384; // laup
	public static final int kThemeSoundLittleArrowDnPress = 1818322032; // ladp
	public static final int kThemeSoundLittleArrowEnter = 1818325605; // lare
	public static final int kThemeSoundLittleArrowExit = 1818325624; // larx
	public static final int kThemeSoundLittleArrowUpRelease = 1818326386; // laur
	public static final int kThemeSoundLittleArrowDnRelease = 1818322034; // ladr
	public static final int kThemeSoundPopupPress = 1886351472; // popp
	public static final int kThemeSoundPopupEnter = 1886351461; // pope
	public static final int kThemeSoundPopupExit = 1886351480; // popx
	public static final int kThemeSoundPopupRelease = 1886351474; // popr
	public static final int kThemeSoundDisclosurePress = 1685283696; // dscp
	public static final int kThemeSoundDisclosureEnter = 1685283685; // dsce
	public static final int kThemeSoundDisclosureExit = 1685283704; // dscx
	public static final int kThemeSoundDisclosureRelease = 1685283698; // dscr
	public static final int kThemeSoundTabPressed = 1952539248; // tabp
	public static final int kThemeSoundTabEnter = 1952539237; // tabe
	public static final int kThemeSoundTabExit = 1952539256; // tabx
	public static final int kThemeSoundTabRelease = 1952539250; // tabr
	public static final int kThemeSoundDragTargetHilite = 1685350505; // dthi
	public static final int kThemeSoundDragTargetUnhilite = 1685353832; // dtuh
	public static final int kThemeSoundDragTargetDrop = 1685349490; // dtdr
	public static final int kThemeSoundEmptyTrash = 1718907507; // ftrs
	public static final int kThemeSoundSelectItem = 1718838636; // fsel
	public static final int kThemeSoundNewItem = 1718510967; // fnew
	public static final int kThemeSoundReceiveDrop = 1717858928; // fdrp
	public static final int kThemeSoundCopyDone = 1717792868; // fcpd
	public static final int kThemeSoundResolveAlias = 1718772076; // fral
	public static final int kThemeSoundLaunchApp = 1718378864; // flap
	public static final int kThemeSoundDiskInsert = 1685285737; // dski
	public static final int kThemeSoundDiskEject = 1685285733; // dske
	public static final int kThemeSoundFinderDragOnIcon = 1717858158; // fdon
	public static final int kThemeSoundFinderDragOffIcon = 1717858150; // fdof
	/**
	 * Pop-up tab positions 0..2 are exclusive choices.
	 */
	public static final int kThemePopupTabNormalPosition = 0;
	public static final int kThemePopupTabCenterOnWindow = 1;
	public static final int kThemePopupTabCenterOnOffset = 2;
	/**
	 * Metric selectors form a dense 0..62 run, so an array of 63 entries indexed by them covers
	 * every name. Several aliases at the end point back into this run.
	 */
	public static final int kThemeMetricScrollBarWidth = 0;
	public static final int kThemeMetricSmallScrollBarWidth = 1;
	public static final int kThemeMetricCheckBoxHeight = 2;
	public static final int kThemeMetricRadioButtonHeight = 3;
	public static final int kThemeMetricEditTextWhitespace = 4;
	public static final int kThemeMetricEditTextFrameOutset = 5;
	public static final int kThemeMetricListBoxFrameOutset = 6;
	public static final int kThemeMetricFocusRectOutset = 7;
	public static final int kThemeMetricImageWellThickness = 8;
	public static final int kThemeMetricScrollBarOverlap = 9;
	public static final int kThemeMetricLargeTabHeight = 10;
	public static final int kThemeMetricLargeTabCapsWidth = 11;
	public static final int kThemeMetricTabFrameOverlap = 12;
	public static final int kThemeMetricTabIndentOrStyle = 13;
	public static final int kThemeMetricTabOverlap = 14;
	public static final int kThemeMetricSmallTabHeight = 15;
	public static final int kThemeMetricSmallTabCapsWidth = 16;
	public static final int kThemeMetricDisclosureButtonHeight = 17;
	public static final int kThemeMetricRoundButtonSize = 18;
	public static final int kThemeMetricPushButtonHeight = 19;
	public static final int kThemeMetricListHeaderHeight = 20;
	public static final int kThemeMetricSmallCheckBoxHeight = 21;
	public static final int kThemeMetricDisclosureButtonWidth = 22;
	public static final int kThemeMetricSmallDisclosureButtonHeight = 23;
	public static final int kThemeMetricSmallDisclosureButtonWidth = 24;
	public static final int kThemeMetricDisclosureTriangleHeight = 25;
	public static final int kThemeMetricDisclosureTriangleWidth = 26;
	public static final int kThemeMetricLittleArrowsHeight = 27;
	public static final int kThemeMetricLittleArrowsWidth = 28;
	public static final int kThemeMetricPaneSplitterHeight = 29;
	public static final int kThemeMetricPopupButtonHeight = 30;
	public static final int kThemeMetricSmallPopupButtonHeight = 31;
	public static final int kThemeMetricLargeProgressBarThickness = 32;
	public static final int kThemeMetricPullDownHeight = 33;
	public static final int kThemeMetricSmallPullDownHeight = 34;
	public static final int kThemeMetricSmallPushButtonHeight = 35;
	public static final int kThemeMetricSmallRadioButtonHeight = 36;
	public static final int kThemeMetricRelevanceIndicatorHeight = 37;
	public static final int kThemeMetricResizeControlHeight = 38;
	public static final int kThemeMetricSmallResizeControlHeight = 39;
	public static final int kThemeMetricLargeRoundButtonSize = 40;
	public static final int kThemeMetricHSliderHeight = 41;
	public static final int kThemeMetricHSliderTickHeight = 42;
	public static final int kThemeMetricSmallHSliderHeight = 43;
	public static final int kThemeMetricSmallHSliderTickHeight = 44;
	public static final int kThemeMetricVSliderWidth = 45;
	public static final int kThemeMetricVSliderTickWidth = 46;
	public static final int kThemeMetricSmallVSliderWidth = 47;
	public static final int kThemeMetricSmallVSliderTickWidth = 48;
	public static final int kThemeMetricTitleBarControlsHeight = 49;
	public static final int kThemeMetricCheckBoxWidth = 50;
	public static final int kThemeMetricSmallCheckBoxWidth = 51;
	public static final int kThemeMetricRadioButtonWidth = 52;
	public static final int kThemeMetricSmallRadioButtonWidth = 53;
	public static final int kThemeMetricSmallHSliderMinThumbWidth = 54;
	public static final int kThemeMetricSmallVSliderMinThumbHeight = 55;
	public static final int kThemeMetricSmallHSliderTickOffset = 56;
	public static final int kThemeMetricSmallVSliderTickOffset = 57;
	public static final int kThemeMetricNormalProgressBarThickness = 58;
	public static final int kThemeMetricProgressBarShadowOutset = 59;
	public static final int kThemeMetricSmallProgressBarShadowOutset = 60;
	public static final int kThemeMetricPrimaryGroupBoxContentInset = 61;
	public static final int kThemeMetricSecondaryGroupBoxContentInset = 62;
	/**
	 * Result codes are consecutive negatives from -30560 down to -30565. A check like err <=
	 * -30560 && err >= -30565 picks out exactly this set, and each value fits in short.
	 */
	public static final short appearanceBadBrushIndexErr = -30560;
	public static final short appearanceProcessRegisteredErr = -30561;
	public static final short appearanceProcessNotRegisteredErr = -30562;
	public static final short appearanceBadTextColorIndexErr = -30563;
	public static final short appearanceThemeHasNoAccents = -30564;
	public static final short appearanceBadCursorIndexErr = -30565;
	/**
	 * Int duplicates of brush indices 1..23 with the words reordered;
	 * kThemeActiveDialogBackgroundBrush equals kThemeBrushDialogBackgroundActive, both 1. They are
	 * written as literals, so editing a value in one set does not change the other.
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
	 * Int duplicates of text colors 1..38, equal by value to the short kThemeTextColor names. For
	 * example, kThemeActiveDialogTextColor is 1 like kThemeTextColorDialogActive. As literals, the
	 * two sets stay equal only if both are edited together.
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
	 * Defined by reference, so it always equals kAEAppearanceChanged.
	 */
	public static final int kAEThemeSwitch = kAEAppearanceChanged; // thme
	/**
	 * Int copies of the short adornment flags 0, 1, 4, 16 and 32. They are written as literals
	 * rather than references to those fields.
	 */
	public static final int kThemeNoAdornment = 0;
	public static final int kThemeDefaultAdornment = 1;
	public static final int kThemeFocusAdornment = 4;
	public static final int kThemeRightToLeftAdornment = 16;
	public static final int kThemeDrawIndicatorOnly = 32;
	/**
	 * From here on each alias names an earlier field, so it cannot drift from its target; this one
	 * is 25.
	 */
	public static final int kThemeBrushPassiveAreaFill = kThemeBrushStaticAreaFill;
	public static final int kThemeMetricCheckBoxGlyphHeight = kThemeMetricCheckBoxHeight;
	public static final int kThemeMetricRadioButtonGlyphHeight = kThemeMetricRadioButtonHeight;
	public static final int kThemeMetricDisclosureButtonSize = kThemeMetricDisclosureButtonHeight;
	public static final int kThemeMetricBestListHeaderHeight = kThemeMetricListHeaderHeight;
	/**
	 * The names cross over: the Small alias takes the Normal value 58, while
	 * kThemeMetricProgressBarThickness below takes the Large value 32.
	 */
	public static final int kThemeMetricSmallProgressBarThickness = kThemeMetricNormalProgressBarThickness;
	public static final int kThemeMetricProgressBarThickness = kThemeMetricLargeProgressBarThickness;
	/**
	 * These four widen short track kinds to int: kThemeScrollBar is 0, kThemeSlider 2,
	 * kThemeProgressBar 3 and kThemeIndeterminateBar 4.
	 */
	public static final int kThemeScrollBar = kThemeMediumScrollBar;
	public static final int kThemeSlider = kThemeMediumSlider;
	public static final int kThemeProgressBar = kThemeMediumProgressBar;
	public static final int kThemeIndeterminateBar = kThemeMediumIndeterminateBar;
}
