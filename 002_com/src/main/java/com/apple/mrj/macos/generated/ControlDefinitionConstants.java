/*
 * Holds compile-time numeric constants for native control definitions: procedure IDs, part codes,
 * control values, variant and behavior bit flags, control kind and data tag identifiers, and data
 * browser options, notifications, property flags and error codes. Each field of an interface is
 * implicitly public, static and final, and a constant like these is inlined into every class that
 * uses it, so changing a value means recompiling those classes. Many tags, parts and kinds share
 * one numeric value across control families. A value can therefore be read only together with the
 * control it is sent to or reported by. There is no state, and no order of calls is needed.
 */
package com.apple.mrj.macos.generated;

/**
 * A class can implement this interface to use the names without qualification. It declares no
 * methods, so implementing it adds only these constants.
 */
public interface ControlDefinitionConstants {
  /**
   * Both resource type values are plain 32-bit ints that are compared as whole numbers. Nothing
   * here splits them into smaller fields.
   */
  public static final int kControlTabListResType = 1952539171;
  public static final int kControlListDescResType = 1818518899;
  /**
   * The check box values 0, 1 and 2 match the radio button values below one for one, so code that
   * reads a control value can share one branch for both controls.
   */
  public static final short kControlCheckBoxUncheckedValue = (short)0;
  public static final short kControlCheckBoxCheckedValue = (short)1;
  public static final short kControlCheckBoxMixedValue = (short)2;
  public static final short kControlRadioButtonUncheckedValue = (short)0;
  public static final short kControlRadioButtonCheckedValue = (short)1;
  public static final short kControlRadioButtonMixedValue = (short)2;
  /**
   * These popup variant values are separate bits (1, 2, 4, 8) and can be OR-ed together. The same
   * four numbers appear again below as kControlPopupFixedWidthVariant through
   * kControlPopupUseWFontVariant.
   */
  public static final short popupFixedWidth = (short)1;
  public static final short popupVariableWidth = (short)2;
  public static final short popupUseAddResMenu = (short)4;
  public static final short popupUseWFont = (short)8;
  /**
   * Each title style flag takes one bit from 256 to 32768, which is bits 8 to 15. The
   * justification values 0, 1 and 255 fit in the low byte, so a style and a justification OR-ed
   * together do not overlap; for example, popupTitleBold | popupTitleCenterJust is 257. These are
   * ints because 32768 is above Short.MAX_VALUE, and (short)32768 would give -32768.
   */
  public static final int popupTitleBold = 256;
  public static final int popupTitleItalic = 512;
  public static final int popupTitleUnderline = 1024;
  public static final int popupTitleOutline = 2048;
  public static final int popupTitleShadow = 4096;
  public static final int popupTitleCondense = 8192;
  public static final int popupTitleExtend = 16384;
  public static final int popupTitleNoStyle = 32768;
  /**
   * Justification values are choices, not bits, so test them by equality on the low byte. A bit
   * test would fail here: 255 & 1 is 1, which would also match center.
   */
  public static final int popupTitleLeftJust = 0;
  public static final int popupTitleCenterJust = 1;
  public static final int popupTitleRightJust = 255;
  /**
   * These procedure IDs (0, 1, 2, 16, 1008) are separate from the kControl...Proc values further
   * down, which use other numbers for push button, check box, radio button and scroll bar.
   */
  public static final short pushButProc = (short)0;
  public static final short checkBoxProc = (short)1;
  public static final short radioButProc = (short)2;
  public static final short scrollBarProc = (short)16;
  public static final short popupMenuProc = (short)1008;
  /**
   * Part codes are not unique across controls. The value 11 serves check box, radio button and the
   * clock's second/year field, and 10 serves both the button part and the clock minute/month
   * field. The values 24 and 25 are shared by the list box and data browser parts. Take a part's
   * meaning from the control that reported it.
   */
  public static final short kControlLabelPart = (short)1;
  public static final short kControlMenuPart = (short)2;
  public static final short kControlTrianglePart = (short)4;
  public static final short kControlEditTextPart = (short)5;
  public static final short kControlPicturePart = (short)6;
  public static final short kControlIconPart = (short)7;
  public static final short kControlClockPart = (short)8;
  public static final short kControlListBoxPart = (short)24;
  public static final short kControlListBoxDoubleClickPart = (short)25;
  public static final short kControlImageWellPart = (short)26;
  public static final short kControlRadioGroupPart = (short)27;
  public static final short kControlButtonPart = (short)10;
  public static final short kControlCheckBoxPart = (short)11;
  public static final short kControlRadioButtonPart = (short)11;
  public static final short kControlUpButtonPart = (short)20;
  public static final short kControlDownButtonPart = (short)21;
  public static final short kControlPageUpPart = (short)22;
  public static final short kControlPageDownPart = (short)23;
  public static final short kControlClockHourDayPart = (short)9;
  public static final short kControlClockMinuteMonthPart = (short)10;
  public static final short kControlClockSecondYearPart = (short)11;
  public static final short kControlClockAMPMPart = (short)12;
  public static final short kControlDataBrowserPart = (short)24;
  public static final short kControlDataBrowserDraggedPart = (short)25;
  /**
   * Bevel button procedure IDs are the base 32 plus a variant value declared below. For example,
   * 32 + kControlBevelButtonLargeBevelVariant (2) gives 34, which is
   * kControlBevelButtonLargeBevelProc.
   */
  public static final short kControlBevelButtonSmallBevelProc = (short)32;
  public static final short kControlBevelButtonNormalBevelProc = (short)33;
  public static final short kControlBevelButtonLargeBevelProc = (short)34;
  public static final int kControlBevelButtonSmallBevelVariant = 0;
  public static final int kControlBevelButtonNormalBevelVariant = 1;
  public static final int kControlBevelButtonLargeBevelVariant = 2;
  public static final int kControlBevelButtonMenuOnRightVariant = 4;
  /**
   * These size values equal the variant values 0, 1 and 2 above but are typed short.
   */
  public static final short kControlBevelButtonSmallBevel = (short)0;
  public static final short kControlBevelButtonNormalBevel = (short)1;
  public static final short kControlBevelButtonLargeBevel = (short)2;
  /**
   * Behavior flags are single bits that can be combined. The button behaviors use 256 and 512, and
   * the menu behaviors use 8192, 16384 and 32768; for example, kControlBehaviorToggles |
   * kControlBehaviorMultiValueMenu is 16640. Pushbutton and single-value menu are both 0, meaning
   * no bit set, so they cannot be detected with an & test.
   */
  public static final int kControlBehaviorPushbutton = 0;
  public static final int kControlBehaviorToggles = 256;
  public static final int kControlBehaviorSticky = 512;
  public static final int kControlBehaviorSingleValueMenu = 0;
  public static final int kControlBehaviorMultiValueMenu = 16384;
  public static final int kControlBehaviorOffsetContents = 32768;
  public static final int kControlBehaviorCommandMenu = 8192;
  /**
   * Menu placement values 0 and 4 equal kControlBevelButtonSmallBevelVariant and
   * kControlBevelButtonMenuOnRightVariant.
   */
  public static final short kControlBevelButtonMenuOnBottom = (short)0;
  public static final short kControlBevelButtonMenuOnRight = (short)4;
  public static final int kControlKindBevelButton = 1650816620;
  /**
   * Graphic alignment uses -1 for system direction, but the text alignment values below use 0 for
   * their system-direction name and negative numbers for flush right and left. The two sets cannot
   * be swapped.
   */
  public static final short kControlBevelButtonAlignSysDirection = (short)-1;
  public static final short kControlBevelButtonAlignCenter = (short)0;
  public static final short kControlBevelButtonAlignLeft = (short)1;
  public static final short kControlBevelButtonAlignRight = (short)2;
  public static final short kControlBevelButtonAlignTop = (short)3;
  public static final short kControlBevelButtonAlignBottom = (short)4;
  public static final short kControlBevelButtonAlignTopLeft = (short)5;
  public static final short kControlBevelButtonAlignBottomLeft = (short)6;
  public static final short kControlBevelButtonAlignTopRight = (short)7;
  public static final short kControlBevelButtonAlignBottomRight = (short)8;
  public static final short kControlBevelButtonAlignTextSysDirection = (short)0;
  public static final short kControlBevelButtonAlignTextCenter = (short)1;
  public static final short kControlBevelButtonAlignTextFlushRight = (short)-1;
  public static final short kControlBevelButtonAlignTextFlushLeft = (short)-2;
  /**
   * Text placement values run from -1 to 4. OR-ing two of them would collide: 1 | 2 gives 3, the
   * below-graphic value, so use them as single choices.
   */
  public static final short kControlBevelButtonPlaceSysDirection = (short)-1;
  public static final short kControlBevelButtonPlaceNormally = (short)0;
  public static final short kControlBevelButtonPlaceToRightOfGraphic = (short)1;
  public static final short kControlBevelButtonPlaceToLeftOfGraphic = (short)2;
  public static final short kControlBevelButtonPlaceBelowGraphic = (short)3;
  public static final short kControlBevelButtonPlaceAboveGraphic = (short)4;
  /**
   * Data tags are 32-bit ints passed as they are, and several are shared with other control
   * families. The content tag 1668247156 also serves image well, icon and round button, and the
   * transform tag 1953653102 also serves image well.
   */
  public static final int kControlBevelButtonContentTag = 1668247156;
  public static final int kControlBevelButtonTransformTag = 1953653102;
  public static final int kControlBevelButtonTextAlignTag = 1952541801;
  public static final int kControlBevelButtonTextOffsetTag = 1953457766;
  public static final int kControlBevelButtonGraphicAlignTag = 1734437993;
  public static final int kControlBevelButtonGraphicOffsetTag = 1735353958;
  public static final int kControlBevelButtonTextPlaceTag = 1953524835;
  public static final int kControlBevelButtonMenuValueTag = 1836474732;
  /**
   * The menu handle and menu ref tags have the same value, so either name selects the same data.
   * This bevel value, 1835560548, differs from the 1835557230 used by the group box and popup
   * button menu tags.
   */
  public static final int kControlBevelButtonMenuHandleTag = 1835560548;
  public static final int kControlBevelButtonMenuRefTag = 1835560548;
  /**
   * The owned menu ref value 1869443686 is also kControlPopupButtonOwnedMenuRefTag.
   */
  public static final int kControlBevelButtonOwnedMenuRefTag = 1869443686;
  public static final int kControlBevelButtonCenterPopupGlyphTag = 1885826147;
  public static final int kControlBevelButtonKindTag = 1650811499;
  public static final int kControlBevelButtonLastMenuTag = 1819111029;
  public static final int kControlBevelButtonMenuDelayTag = 1835297913;
  public static final int kControlBevelButtonScaleIconTag = 1935892844;
  /**
   * Slider variants are the bits 1, 2, 4 and 8 added to the base 48. For example, live feedback
   * with tick marks gives 48 + 1 + 2 = 51.
   */
  public static final short kControlSliderProc = (short)48;
  public static final short kControlSliderLiveFeedback = (short)1;
  public static final short kControlSliderHasTickMarks = (short)2;
  public static final short kControlSliderReverseDirection = (short)4;
  public static final short kControlSliderNonDirectional = (short)8;
  /**
   * The pointing values 0 to 2 are choices, not bits.
   */
  public static final short kControlSliderPointsDownOrRight = (short)0;
  public static final short kControlSliderPointsUpOrLeft = (short)1;
  public static final short kControlSliderDoesNotPoint = (short)2;
  public static final int kControlKindSlider = 1936483442;
  /**
   * Triangle procedure IDs are 64, plus 1 for left-facing, plus 2 for auto-toggle. For example, 64
   * + 1 + 2 = 67 gives kControlTriangleLeftFacingAutoToggleProc.
   */
  public static final short kControlTriangleProc = (short)64;
  public static final short kControlTriangleLeftFacingProc = (short)65;
  public static final short kControlTriangleAutoToggleProc = (short)66;
  public static final short kControlTriangleLeftFacingAutoToggleProc = (short)67;
  public static final short kControlDisclosureTrianglePointDefault = (short)0;
  public static final short kControlDisclosureTrianglePointRight = (short)1;
  public static final short kControlDisclosureTrianglePointLeft = (short)2;
  public static final int kControlKindDisclosureTriangle = 1684632436;
  public static final int kControlTriangleLastValueTag = 1818325876;
  /**
   * The relevance bar ID is the progress bar ID plus one.
   */
  public static final short kControlProgressBarProc = (short)80;
  public static final short kControlRelevanceBarProc = (short)81;
  public static final int kControlKindProgressBar = 1886545762;
  public static final int kControlKindRelevanceBar = 1919249506;
  /**
   * The animating tag value 1634625901 is the same as kControlChasingArrowsAnimatingTag, so both
   * controls accept one number.
   */
  public static final int kControlProgressBarIndeterminateTag = 1768842341;
  public static final int kControlProgressBarAnimatingTag = 1634625901;
  public static final short kControlLittleArrowsProc = (short)96;
  public static final int kControlKindLittleArrows = 1818325618;
  public static final short kControlChasingArrowsProc = (short)112;
  public static final int kControlKindChasingArrows = 1667330674;
  public static final int kControlChasingArrowsAnimatingTag = 1634625901;
  /**
   * Tab procedure IDs follow 128 + 2 times direction + size, taking direction from the
   * kControlTabDirection values and size from the kControlTabSize values. For example, small east
   * is 128 + 2*2 + 1 = 133. The undirected large and small IDs equal the north ones.
   */
  public static final short kControlTabLargeProc = (short)128;
  public static final short kControlTabSmallProc = (short)129;
  public static final short kControlTabLargeNorthProc = (short)128;
  public static final short kControlTabSmallNorthProc = (short)129;
  public static final short kControlTabLargeSouthProc = (short)130;
  public static final short kControlTabSmallSouthProc = (short)131;
  public static final short kControlTabLargeEastProc = (short)132;
  public static final short kControlTabSmallEastProc = (short)133;
  public static final short kControlTabLargeWestProc = (short)134;
  public static final short kControlTabSmallWestProc = (short)135;
  public static final short kControlTabDirectionNorth = (short)0;
  public static final short kControlTabDirectionSouth = (short)1;
  public static final short kControlTabDirectionEast = (short)2;
  public static final short kControlTabDirectionWest = (short)3;
  public static final short kControlTabSizeLarge = (short)0;
  public static final short kControlTabSizeSmall = (short)1;
  public static final int kControlKindTabs = 1952539251;
  /**
   * The font style value 1718578804 used here is shared with the group box, clock, edit text,
   * static text and list box style tags.
   */
  public static final int kControlTabContentRectTag = 1919247220;
  public static final int kControlTabEnabledFlagTag = 1701732706;
  public static final int kControlTabFontStyleTag = 1718578804;
  public static final int kControlTabInfoTag = 1952539241;
  /**
   * The tab info version values 0 and 1 are sequential numbers, not bits.
   */
  public static final short kControlTabInfoVersionZero = (short)0;
  public static final short kControlTabInfoVersionOne = (short)1;
  public static final short kControlSeparatorLineProc = (short)144;
  public static final int kControlKindSeparator = 1936027745;
  /**
   * Each secondary group box ID is the matching primary ID plus 4: 160 becomes 164, 161 becomes
   * 165 and 162 becomes 166.
   */
  public static final short kControlGroupBoxTextTitleProc = (short)160;
  public static final short kControlGroupBoxCheckBoxProc = (short)161;
  public static final short kControlGroupBoxPopupButtonProc = (short)162;
  public static final short kControlGroupBoxSecondaryTextTitleProc = (short)164;
  public static final short kControlGroupBoxSecondaryCheckBoxProc = (short)165;
  public static final short kControlGroupBoxSecondaryPopupButtonProc = (short)166;
  public static final int kControlKindGroupBox = 1735553122;
  public static final int kControlKindCheckGroupBox = 1667723888;
  public static final int kControlKindPopupGroupBox = 1885827696;
  /**
   * Both names have the value 1835557230. The popup button menu handle and menu ref tags use it
   * too.
   */
  public static final int kControlGroupBoxMenuHandleTag = 1835557230;
  public static final int kControlGroupBoxMenuRefTag = 1835557230;
  public static final int kControlGroupBoxFontStyleTag = 1718578804;
  public static final int kControlGroupBoxTitleRectTag = 1953654115;
  public static final short kControlImageWellProc = (short)176;
  public static final int kControlKindImageWell = 2003135596;
  /**
   * The image well content and transform tags reuse the bevel button content and transform values.
   */
  public static final int kControlImageWellContentTag = 1668247156;
  public static final int kControlImageWellTransformTag = 1953653102;
  public static final int kControlImageWellIsDragDestinationTag = 1685217639;
  /**
   * Popup arrow IDs are 192 + orientation + 4 times size, using the orientation and size values
   * below. For example, small south is 192 + 3 + 4 = 199.
   */
  public static final short kControlPopupArrowEastProc = (short)192;
  public static final short kControlPopupArrowWestProc = (short)193;
  public static final short kControlPopupArrowNorthProc = (short)194;
  public static final short kControlPopupArrowSouthProc = (short)195;
  public static final short kControlPopupArrowSmallEastProc = (short)196;
  public static final short kControlPopupArrowSmallWestProc = (short)197;
  public static final short kControlPopupArrowSmallNorthProc = (short)198;
  public static final short kControlPopupArrowSmallSouthProc = (short)199;
  public static final int kControlPopupArrowOrientationEast = 0;
  public static final int kControlPopupArrowOrientationWest = 1;
  public static final int kControlPopupArrowOrientationNorth = 2;
  public static final int kControlPopupArrowOrientationSouth = 3;
  public static final int kControlPopupArrowSizeNormal = 0;
  public static final int kControlPopupArrowSizeSmall = 1;
  public static final int kControlKindPopupArrow = 1885434482;
  public static final short kControlPlacardProc = (short)224;
  public static final int kControlKindPlacard = 1886151011;
  /**
   * Clock IDs are 240 plus the clock type value below. For example, month/year is 240 + 3 = 243.
   */
  public static final short kControlClockTimeProc = (short)240;
  public static final short kControlClockTimeSecondsProc = (short)241;
  public static final short kControlClockDateProc = (short)242;
  public static final short kControlClockMonthYearProc = (short)243;
  public static final short kControlClockTypeHourMinute = (short)0;
  public static final short kControlClockTypeHourMinuteSecond = (short)1;
  public static final short kControlClockTypeMonthDayYear = (short)2;
  public static final short kControlClockTypeMonthYear = (short)3;
  /**
   * Each clock flag has two names with the same value (0, 1 or 2). Flags 1 and 2 are separate
   * bits, and 0 means no bit set.
   */
  public static final int kControlClockFlagStandard = 0;
  public static final int kControlClockNoFlags = 0;
  public static final int kControlClockFlagDisplayOnly = 1;
  public static final int kControlClockIsDisplayOnly = 1;
  public static final int kControlClockFlagLive = 2;
  public static final int kControlClockIsLive = 2;
  public static final int kControlKindClock = 1668047723;
  /**
   * The long date tag has the same value as kDataBrowserDateTimeType.
   */
  public static final int kControlClockLongDateTag = 1684108389;
  public static final int kControlClockFontStyleTag = 1718578804;
  public static final short kControlUserPaneProc = (short)256;
  public static final int kControlKindUserPane = 1970299246;
  /**
   * The user item and user pane tag values in this group are all distinct from one another, so
   * each one selects a single entry.
   */
  public static final int kControlUserItemDrawProcTag = 1969841264;
  public static final int kControlUserPaneDrawProcTag = 1685217655;
  public static final int kControlUserPaneHitTestProcTag = 1751741556;
  public static final int kControlUserPaneTrackingProcTag = 1953653099;
  public static final int kControlUserPaneIdleProcTag = 1768189029;
  public static final int kControlUserPaneKeyDownProcTag = 1801812324;
  public static final int kControlUserPaneActivateProcTag = 1633907817;
  public static final int kControlUserPaneFocusProcTag = 1718575977;
  public static final int kControlUserPaneBackgroundProcTag = 1650549611;
  /**
   * Edit text IDs are offsets from 272: the password form is 272 + 2 and the inline input form is
   * 272 + 4. The inline input ID is declared int rather than short, so assigning it to a short
   * needs a cast.
   */
  public static final short kControlEditTextProc = (short)272;
  public static final short kControlEditTextPasswordProc = (short)274;
  public static final int kControlEditTextInlineInputProc = 276;
  public static final int kControlKindEditText = 1702131828;
  /**
   * The style, text, key filter and validation tags share values with static text, list box and
   * data browser tags, so the control kind decides their meaning.
   */
  public static final int kControlEditTextStyleTag = 1718578804;
  public static final int kControlEditTextTextTag = 1952807028;
  public static final int kControlEditTextTEHandleTag = 1952997742;
  public static final int kControlEditTextKeyFilterTag = 1718383730;
  public static final int kControlEditTextSelectionTag = 1936026725;
  public static final int kControlEditTextPasswordTag = 1885434739;
  public static final int kControlEditTextKeyScriptBehaviorTag = 1802724210;
  public static final int kControlEditTextLockedTag = 1819239275;
  public static final int kControlEditTextFixedTextTag = 1718909044;
  public static final int kControlEditTextValidationProcTag = 1986096233;
  public static final int kControlEditTextInlinePreUpdateProcTag = 1886549360;
  public static final int kControlEditTextInlinePostUpdateProcTag = 1886352752;
  /**
   * The CFString tag value 1667658612 is shared with kControlStaticTextCFStringTag.
   */
  public static final int kControlEditTextCFStringTag = 1667658612;
  public static final short kControlStaticTextProc = (short)288;
  public static final int kControlKindStaticText = 1937012852;
  public static final int kControlStaticTextStyleTag = 1718578804;
  public static final int kControlStaticTextTextTag = 1952807028;
  public static final int kControlStaticTextTextHeightTag = 1952998761;
  public static final int kControlStaticTextTruncTag = 1953658222;
  public static final int kControlStaticTextCFStringTag = 1667658612;
  /**
   * The no-track picture ID is the base plus one, the same step the icon IDs use below.
   */
  public static final short kControlPictureProc = (short)304;
  public static final short kControlPictureNoTrackProc = (short)305;
  public static final int kControlKindPicture = 1885954932;
  public static final int kControlPictureHandleTag = 1885954920;
  /**
   * Icon IDs come in pairs of a tracking form and a no-track form, and the no-track one is the
   * base plus one: 320/321, 322/323, 324/325.
   */
  public static final short kControlIconProc = (short)320;
  public static final short kControlIconNoTrackProc = (short)321;
  public static final short kControlIconSuiteProc = (short)322;
  public static final short kControlIconSuiteNoTrackProc = (short)323;
  public static final short kControlIconRefProc = (short)324;
  public static final short kControlIconRefNoTrackProc = (short)325;
  public static final int kControlKindIcon = 1768124270;
  /**
   * The icon transform tag 1953654381 differs from the 1953653102 used by the bevel button and
   * image well.
   */
  public static final int kControlIconTransformTag = 1953654381;
  public static final int kControlIconAlignmentTag = 1634494318;
  public static final int kControlIconResourceIDTag = 1769104755;
  public static final int kControlIconContentTag = 1668247156;
  public static final short kControlWindowHeaderProc = (short)336;
  public static final short kControlWindowListViewHeaderProc = (short)337;
  public static final int kControlKindWindowHeader = 2003330404;
  /**
   * The auto-size list box ID is the base 352 plus one.
   */
  public static final short kControlListBoxProc = (short)352;
  public static final short kControlListBoxAutoSizeProc = (short)353;
  public static final int kControlKindListBox = 1818390392;
  /**
   * The list box key filter and font style tags reuse the values used for edit text.
   */
  public static final int kControlListBoxListHandleTag = 1818780014;
  public static final int kControlListBoxKeyFilterTag = 1718383730;
  public static final int kControlListBoxFontStyleTag = 1718578804;
  public static final int kControlListBoxDoubleClickTag = 1684171875;
  public static final int kControlListBoxLDEFTag = 1818518886;
  /**
   * Push button family IDs start at 368: check box 369, radio 370, and the auto-toggle forms 371
   * and 372. The icon push buttons are 374 and 375, which are 368 plus
   * kControlPushButtonIconOnLeft (6) or kControlPushButtonIconOnRight (7).
   */
  public static final short kControlPushButtonProc = (short)368;
  public static final short kControlCheckBoxProc = (short)369;
  public static final short kControlRadioButtonProc = (short)370;
  public static final short kControlPushButLeftIconProc = (short)374;
  public static final short kControlPushButRightIconProc = (short)375;
  public static final short kControlCheckBoxAutoToggleProc = (short)371;
  public static final short kControlRadioButtonAutoToggleProc = (short)372;
  public static final short kControlPushButtonIconOnLeft = (short)6;
  public static final short kControlPushButtonIconOnRight = (short)7;
  public static final int kControlKindPushButton = 1886745448;
  public static final int kControlKindPushIconButton = 1885954926;
  public static final int kControlKindRadioButton = 1919183215;
  public static final int kControlKindCheckBox = 1667395448;
  public static final int kControlPushButtonDefaultTag = 1684434036;
  public static final int kControlPushButtonCancelTag = 1668178796;
  /**
   * The live scroll bar ID is the base 384 plus 2.
   */
  public static final short kControlScrollBarProc = (short)384;
  public static final short kControlScrollBarLiveProc = (short)386;
  public static final int kControlKindScrollBar = 1935827314;
  public static final int kControlScrollBarShowsArrowsTag = 1634890351;
  /**
   * Popup button variants 1, 2, 4 and 8 are bits that are added or OR-ed onto 400. They equal the
   * popupFixedWidth through popupUseWFont values near the top.
   */
  public static final short kControlPopupButtonProc = (short)400;
  public static final short kControlPopupFixedWidthVariant = (short)1;
  public static final short kControlPopupVariableWidthVariant = (short)2;
  public static final short kControlPopupUseAddResMenuVariant = (short)4;
  public static final short kControlPopupUseWFontVariant = (short)8;
  public static final int kControlKindPopupButton = 1886351458;
  public static final int kControlPopupButtonMenuHandleTag = 1835557230;
  public static final int kControlPopupButtonMenuRefTag = 1835557230;
  public static final int kControlPopupButtonMenuIDTag = 1835952484;
  public static final int kControlPopupButtonExtraHeightTag = 1702389876;
  public static final int kControlPopupButtonOwnedMenuRefTag = 1869443686;
  public static final int kControlPopupButtonCheckCurrentTag = 1667785579;
  public static final short kControlRadioGroupProc = (short)416;
  public static final int kControlKindRadioGroup = 1919382128;
  /**
   * The auto-scroll text box ID is the base 432 plus one.
   */
  public static final short kControlScrollTextBoxProc = (short)432;
  public static final short kControlScrollTextBoxAutoScrollProc = (short)433;
  public static final int kControlKindScrollingTextBox = 1937007224;
  public static final int kControlScrollTextBoxDelayBeforeAutoScrollTag = 1937007724;
  public static final int kControlScrollTextBoxDelayBetweenAutoScrollTag = 1935893612;
  public static final int kControlScrollTextBoxAutoScrollAmountTag = 1935764852;
  public static final int kControlScrollTextBoxContentsTag = 1953654131;
  public static final int kControlKindDisclosureButton = 1684632418;
  /**
   * The disclosure button state values 0 and 1 are compared by equality.
   */
  public static final short kControlDisclosureButtonClosed = (short)0;
  public static final short kControlDisclosureButtonDisclosed = (short)1;
  /**
   * The round button size values are choices compared by equality.
   */
  public static final short kControlRoundButtonNormalSize = (short)0;
  public static final short kControlRoundButtonLargeSize = (short)2;
  public static final int kControlRoundButtonContentTag = 1668247156;
  public static final int kControlRoundButtonSizeTag = 1936292453;
  public static final int kControlKindRoundButton = 1919837282;
  public static final int kControlKindDataBrowser = 1684108386;
  /**
   * Data browser error codes are negative ints from -4979 to -4970. They are not declared in
   * numeric order: NotAdded is -4975 and PropertyNotSupported is -4979.
   */
  public static final int errDataBrowserNotConfigured = -4970;
  public static final int errDataBrowserItemNotFound = -4971;
  public static final int errDataBrowserItemNotAdded = -4975;
  public static final int errDataBrowserPropertyNotFound = -4972;
  public static final int errDataBrowserInvalidPropertyPart = -4973;
  public static final int errDataBrowserInvalidPropertyData = -4974;
  public static final int errDataBrowserPropertyNotSupported = -4979;
  public static final int kControlDataBrowserIncludesFrameAndFocusTag = 1651663986;
  /**
   * Both key filter names share 1718383730, the same value as the edit text and list box key
   * filter tags. The validation tag likewise equals the edit text one.
   */
  public static final int kControlDataBrowserKeyFilterTag = 1718383730;
  public static final int kControlDataBrowserEditTextKeyFilterTag = 1718383730;
  public static final int kControlDataBrowserEditTextValidationProcTag = 1986096233;
  /**
   * kDataBrowserNoView has the same value, 1061109567, as kDataBrowserCustomType, so a view style
   * and a property type cannot be told apart by number alone.
   */
  public static final int kDataBrowserNoView = 1061109567;
  public static final int kDataBrowserListView = 1819505782;
  public static final int kDataBrowserColumnView = 1668050294;
  /**
   * Selection flags are single bits from 1 to 64 and combine with |. For example, select-only-one
   * plus never-empty is 2 | 64 = 66.
   */
  public static final int kDataBrowserDragSelect = 1;
  public static final int kDataBrowserSelectOnlyOne = 2;
  public static final int kDataBrowserResetSelection = 4;
  public static final int kDataBrowserCmdTogglesSelection = 8;
  public static final int kDataBrowserNoDisjointSelection = 16;
  public static final int kDataBrowserAlwaysExtendSelection = 32;
  public static final int kDataBrowserNeverEmptySelectionSet = 64;
  /**
   * Sort order values 0 to 2 are shorts compared by equality.
   */
  public static final short kDataBrowserOrderUndefined = (short)0;
  public static final short kDataBrowserOrderIncreasing = (short)1;
  public static final short kDataBrowserOrderDecreasing = (short)2;
  /**
   * Item state bits 1, 2 and 4 combine. kDataBrowserItemAnyState is -1, with every bit set, so
   * masking with it keeps all state bits, while NoState (0) keeps none.
   */
  public static final int kDataBrowserNoItem = 0;
  public static final int kDataBrowserItemNoState = 0;
  public static final int kDataBrowserItemAnyState = -1;
  public static final int kDataBrowserItemIsSelected = 1;
  public static final int kDataBrowserContainerIsOpen = 2;
  public static final int kDataBrowserItemIsDragTarget = 4;
  /**
   * Reveal options are bytes. The values 1 and 2 are separate bits and 0 means neither is set, so
   * 1 | 2 = 3 carries both.
   */
  public static final byte kDataBrowserRevealOnly = (byte)0;
  public static final byte kDataBrowserRevealAndCenterInView = (byte)1;
  public static final byte kDataBrowserRevealWithoutSelecting = (byte)2;
  /**
   * Set operations 0 to 3 are a numbered choice, not bits. OR-ing would mislead: 1 | 2 gives 3,
   * the remove value.
   */
  public static final int kDataBrowserItemsAdd = 0;
  public static final int kDataBrowserItemsAssign = 1;
  public static final int kDataBrowserItemsToggle = 2;
  public static final int kDataBrowserItemsRemove = 3;
  /**
   * Anchor directions 0 to 3 are a numbered choice.
   */
  public static final int kDataBrowserSelectionAnchorUp = 0;
  public static final int kDataBrowserSelectionAnchorDown = 1;
  public static final int kDataBrowserSelectionAnchorLeft = 2;
  public static final int kDataBrowserSelectionAnchorRight = 3;
  /**
   * Edit message values are 32-bit ints compared as whole numbers. Each one in this group is
   * distinct.
   */
  public static final int kDataBrowserEditMsgUndo = 1970168943;
  public static final int kDataBrowserEditMsgRedo = 1919247471;
  public static final int kDataBrowserEditMsgCut = 1668641824;
  public static final int kDataBrowserEditMsgCopy = 1668247673;
  public static final int kDataBrowserEditMsgPaste = 1885434740;
  public static final int kDataBrowserEditMsgClear = 1668048225;
  public static final int kDataBrowserEditMsgSelectAll = 1935764588;
  /**
   * Notification codes run from 1 to 16 with each value used once. After 12 they are declared out
   * of order: 16, 15, 13, 14.
   */
  public static final int kDataBrowserItemAdded = 1;
  public static final int kDataBrowserItemRemoved = 2;
  public static final int kDataBrowserEditStarted = 3;
  public static final int kDataBrowserEditStopped = 4;
  public static final int kDataBrowserItemSelected = 5;
  public static final int kDataBrowserItemDeselected = 6;
  public static final int kDataBrowserItemDoubleClicked = 7;
  public static final int kDataBrowserContainerOpened = 8;
  public static final int kDataBrowserContainerClosing = 9;
  public static final int kDataBrowserContainerClosed = 10;
  public static final int kDataBrowserContainerSorting = 11;
  public static final int kDataBrowserContainerSorted = 12;
  public static final int kDataBrowserUserToggledContainer = 16;
  public static final int kDataBrowserTargetChanged = 15;
  public static final int kDataBrowserUserStateChanged = 13;
  public static final int kDataBrowserSelectionSetChanged = 14;
  /**
   * Property IDs 0 to 11 are consecutive numbers, not bits.
   */
  public static final int kDataBrowserItemNoProperty = 0;
  public static final int kDataBrowserItemIsActiveProperty = 1;
  public static final int kDataBrowserItemIsSelectableProperty = 2;
  public static final int kDataBrowserItemIsEditableProperty = 3;
  public static final int kDataBrowserItemIsContainerProperty = 4;
  public static final int kDataBrowserContainerIsOpenableProperty = 5;
  public static final int kDataBrowserContainerIsClosableProperty = 6;
  public static final int kDataBrowserContainerIsSortableProperty = 7;
  public static final int kDataBrowserItemSelfIdentityProperty = 8;
  public static final int kDataBrowserContainerAliasIDProperty = 9;
  public static final int kDataBrowserColumnViewPreviewProperty = 10;
  public static final int kDataBrowserItemParentContainerProperty = 11;
  /**
   * Property type values overlap with other constants. The text type equals the edit and static
   * text tags, the slider type equals kControlKindSlider, and the custom type equals
   * kDataBrowserNoView.
   */
  public static final int kDataBrowserCustomType = 1061109567;
  public static final int kDataBrowserIconType = 1768124018;
  public static final int kDataBrowserTextType = 1952807028;
  public static final int kDataBrowserDateTimeType = 1684108389;
  public static final int kDataBrowserSliderType = 1936483442;
  public static final int kDataBrowserCheckboxType = 1667785336;
  public static final int kDataBrowserProgressBarType = 1886547815;
  public static final int kDataBrowserRelevanceRankType = 1918987883;
  public static final int kDataBrowserPopupMenuType = 1835363957;
  public static final int kDataBrowserIconAndTextType = 1953063790;
  /**
   * The enclosing part is 0. The text, icon, slider, check box, progress bar and relevance rank
   * parts each have the same value as the matching property type above.
   */
  public static final int kDataBrowserPropertyEnclosingPart = 0;
  public static final int kDataBrowserPropertyContentPart = 757935405;
  public static final int kDataBrowserPropertyDisclosurePart = 1684632419;
  public static final int kDataBrowserPropertyTextPart = 1952807028;
  public static final int kDataBrowserPropertyIconPart = 1768124018;
  public static final int kDataBrowserPropertySliderPart = 1936483442;
  public static final int kDataBrowserPropertyCheckboxPart = 1667785336;
  public static final int kDataBrowserPropertyProgressBarPart = 1886547815;
  public static final int kDataBrowserPropertyRelevanceRankPart = 1918987883;
  /**
   * Property flags are one int split into four bytes. Bits 0 to 7 are universal (mask 255), bits 8
   * to 15 property-specific (offset 8, mask 65280), bits 16 to 23 view-specific (offset 16, mask
   * 16711680) and bits 24 to 31 client (offset 24). Each mask is 255 shifted left by its offset;
   * for example, 255 << 8 = 65280.
   */
  public static final int kDataBrowserUniversalPropertyFlagsMask = 255;
  public static final int kDataBrowserPropertyIsMutable = 1;
  public static final int kDataBrowserDefaultPropertyFlags = 0;
  /**
   * To read the property-specific byte, mask first and then shift. For flags 769, (769 & 65280) >>
   * 8 gives 3.
   */
  public static final int kDataBrowserPropertyFlagsOffset = 8;
  public static final int kDataBrowserPropertyFlagsMask = 65280;
  /**
   * Property-specific values overlap across types: 256 is tri-state for check boxes, relative for
   * date/time and upward thumb for sliders. Read them only together with the property's type.
   */
  public static final int kDataBrowserCheckboxTriState = 256;
  public static final int kDataBrowserDateTimeRelative = 256;
  public static final int kDataBrowserDateTimeDateOnly = 512;
  public static final int kDataBrowserDateTimeTimeOnly = 1024;
  public static final int kDataBrowserDateTimeSecondsToo = 2048;
  public static final int kDataBrowserSliderPlainThumb = 0;
  public static final int kDataBrowserSliderUpwardThumb = 256;
  public static final int kDataBrowserSliderDownwardThumb = 512;
  /**
   * Truncation is a two-bit field in bits 8 and 9, not a set of independent flags: 0 is middle,
   * 256 start, 512 end and 768 none. Test it with (flags & 768) == kDataBrowserTruncateTextAtEnd,
   * because a bare & 512 test would also match 768.
   */
  public static final int kDataBrowserDoNotTruncateText = 768;
  public static final int kDataBrowserTruncateTextAtEnd = 512;
  public static final int kDataBrowserTruncateTextMiddle = 0;
  public static final int kDataBrowserTruncateTextAtStart = 256;
  public static final int kDataBrowserViewSpecificFlagsOffset = 16;
  public static final int kDataBrowserViewSpecificFlagsMask = 16711680;
  public static final int kDataBrowserClientPropertyFlagsOffset = 24;
  /**
   * The client mask is -16777216 because its top bit is the int sign bit. Extracting this byte
   * needs >>> 24: (-16777216 >> 24) is -1, while >>> 24 gives 255.
   */
  public static final int kDataBrowserClientPropertyFlagsMask = -16777216;
  public static final int kDataBrowserLatestCallbacks = 0;
  /**
   * The hit results are 1 for content, 0 for nothing and -1 to stop tracking, so only the stop
   * value is negative.
   */
  public static final short kDataBrowserContentHit = (short)1;
  public static final short kDataBrowserNothingHit = (short)0;
  public static final short kDataBrowserStopTracking = (short)-1;
  public static final int kDataBrowserLatestCustomCallbacks = 0;
  /**
   * The hilite styles 0 and 1 are a choice, not bits.
   */
  public static final int kDataBrowserTableViewMinimalHilite = 0;
  public static final int kDataBrowserTableViewFillHilite = 1;
  /**
   * Column flags sit in the view-specific byte: 65536 is 1 << 16, movable 131072 is 1 << 17 and
   * sortable 262144 is 1 << 18. The list view default 393216 therefore equals movable | sortable.
   * The table and list view selection column flags share 65536.
   */
  public static final int kDataBrowserTableViewSelectionColumn = 65536;
  /**
   * The last column and append column values are both -1.
   */
  public static final int kDataBrowserTableViewLastColumn = -1;
  public static final int kDataBrowserListViewMovableColumn = 131072;
  public static final int kDataBrowserListViewSortableColumn = 262144;
  public static final int kDataBrowserListViewSelectionColumn = 65536;
  public static final int kDataBrowserListViewDefaultColumnFlags = 393216;
  public static final int kDataBrowserListViewLatestHeaderDesc = 0;
  public static final int kDataBrowserListViewAppendColumn = -1;
  public static final int kControlEditUnicodeTextPostUpdateProcTag = 1970304368;
  /**
   * The Unicode edit IDs are ints, 912 and 914. The password form is again the base plus 2, as
   * with 272 and 274.
   */
  public static final int kControlEditUnicodeTextProc = 912;
  public static final int kControlEditUnicodeTextPasswordProc = 914;
  /**
   * The in names, the kIn...ControlPart names and the kControl...Part shorts above carry the same
   * numbers for the label, menu, triangle, button, check box, arrow and page parts. These two sets
   * are ints, so comparing one with a short part code widens the short and still matches.
   */
  public static final int inLabel = 1;
  public static final int inMenu = 2;
  public static final int inTriangle = 4;
  public static final int inButton = 10;
  public static final int inCheckBox = 11;
  public static final int inUpButton = 20;
  public static final int inDownButton = 21;
  public static final int inPageUp = 22;
  public static final int inPageDown = 23;
  /**
   * Each kIn...ControlPart value equals the matching in value declared just above.
   */
  public static final int kInLabelControlPart = 1;
  public static final int kInMenuControlPart = 2;
  public static final int kInTriangleControlPart = 4;
  public static final int kInButtonControlPart = 10;
  public static final int kInCheckBoxControlPart = 11;
  public static final int kInUpButtonControlPart = 20;
  public static final int kInDownButtonControlPart = 21;
  public static final int kInPageUpControlPart = 22;
  public static final int kInPageDownControlPart = 23;
}
