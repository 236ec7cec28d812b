/*
 * Defines the numbers that select and configure controls: proc IDs for each control kind and
 * variant, part codes, values, behavior and alignment options, int-sized data tags, and
 * data-browser enumerations, flags and error codes. Nothing here runs or calls anything, so only
 * the numbers matter, and many names share one number. From kControlBevelButtonSmallBevelProc
 * onward, each control kind's proc IDs start at a multiple of 16, and the offsets inside a block
 * often match a variant, direction or type enumeration defined nearby. Single-bit values that can
 * be ORed without clashing sit beside sequential enumerations, where ORing two members can give a
 * third.
 */
package com.apple.mrj.macos.generated;

/**
 * A constants-only interface. Each field is implicitly public static final, and an implementing
 * class can use the names unqualified. The values are compile-time constants, so code compiled
 * against them keeps the old numbers until it is rebuilt.
 */
public interface ControlDefinitionConstants {
    
    /**
     * These two type codes are int-sized, unlike the short proc IDs that follow.
     */
    public static final int kControlTabListResType =
        0x74616223;
    public static final int kControlListDescResType =
        0x6C646573;
    /**
     * The checkbox values 0, 1 and 2 are a three-state enumeration, not bit flags, because 2 is a
     * state of its own. The radio-button values below repeat the same three numbers, so a value
     * read back matches both sets.
     */
    public static final short kControlCheckBoxUncheckedValue =
        (short)0;
    public static final short kControlCheckBoxCheckedValue =
        (short)1;
    public static final short kControlCheckBoxMixedValue =
        (short)2;
    public static final short kControlRadioButtonUncheckedValue =
        (short)0;
    public static final short kControlRadioButtonCheckedValue =
        (short)1;
    public static final short kControlRadioButtonMixedValue =
        (short)2;
    /**
     * These are single bits 1, 2, 4 and 8 in a short. They have the same values as
     * kControlPopupFixedWidthVariant through kControlPopupUseWFontVariant further down, so either
     * set of names gives the same number. ORing two keeps both, e.g. 0x01 | 0x08 = 0x09.
     */
    public static final short popupFixedWidth =
        (short)0x01;
    public static final short popupVariableWidth =
        (short)0x02;
    public static final short popupUseAddResMenu =
        (short)0x04;
    public static final short popupUseWFont =
        (short)0x08;
    /**
     * The title style bits fill bits 8 to 15 (0x0100 to 0x8000), so they never overlap the
     * justification values in the low byte. For example, popupTitleBold | popupTitleCenterJust =
     * 0x101.
     */
    public static final int popupTitleBold =
        0x00000100;
    public static final int popupTitleItalic =
        0x00000200;
    public static final int popupTitleUnderline =
        0x00000400;
    public static final int popupTitleOutline =
        0x00000800;
    public static final int popupTitleShadow =
        0x00001000;
    public static final int popupTitleCondense =
        0x00002000;
    public static final int popupTitleExtend =
        0x00004000;
    public static final int popupTitleNoStyle =
        0x00008000;
    /**
     * Justification is an enumeration in the low byte, not a set of bits. Right's 0xFF includes
     * center's bit 0, so (x & popupTitleCenterJust) != 0 is also true for right justification;
     * compare (x & 0xFF) by equality instead. Left is 0, which is also what a value with no
     * justification reads as.
     */
    public static final int popupTitleLeftJust =
        0x00000000;
    public static final int popupTitleCenterJust =
        0x00000001;
    public static final int popupTitleRightJust =
        0x000000FF;
    /**
     * These classic proc IDs are not laid out in 16-wide blocks the way the later ones are.
     * popupMenuProc is 1008 = 63 × 16, far above the newer IDs, which run from 32 to 433.
     */
    public static final short pushButProc =
        (short)0;
    public static final short checkBoxProc =
        (short)1;
    public static final short radioButProc =
        (short)2;
    public static final short scrollBarProc =
        (short)16;
    public static final short popupMenuProc =
        (short)1008;
    /**
     * Part codes repeat across control kinds. 10 is both kControlButtonPart and
     * kControlClockMinuteMonthPart, and 11 is kControlCheckBoxPart, kControlRadioButtonPart and
     * kControlClockSecondYearPart. 24 and 25 are shared by the list-box and data-browser parts. A
     * switch cannot hold two of these names as separate case labels, and the number alone does not
     * show which one was meant.
     */
    public static final short kControlLabelPart =
        (short)1;
    public static final short kControlMenuPart =
        (short)2;
    public static final short kControlTrianglePart =
        (short)4;
    public static final short kControlEditTextPart =
        (short)5;
    public static final short kControlPicturePart =
        (short)6;
    public static final short kControlIconPart =
        (short)7;
    public static final short kControlClockPart =
        (short)8;
    public static final short kControlListBoxPart =
        (short)24;
    public static final short kControlListBoxDoubleClickPart =
        (short)25;
    public static final short kControlImageWellPart =
        (short)26;
    public static final short kControlRadioGroupPart =
        (short)27;
    public static final short kControlButtonPart =
        (short)10;
    public static final short kControlCheckBoxPart =
        (short)11;
    public static final short kControlRadioButtonPart =
        (short)11;
    /**
     * The scroll parts run 20 to 23 in order, the same numbers as the int fields inUpButton to
     * inPageDown and kInUpButtonControlPart to kInPageDownControlPart at the end.
     */
    public static final short kControlUpButtonPart =
        (short)20;
    public static final short kControlDownButtonPart =
        (short)21;
    public static final short kControlPageUpPart =
        (short)22;
    public static final short kControlPageDownPart =
        (short)23;
    public static final short kControlClockHourDayPart =
        (short)9;
    public static final short kControlClockMinuteMonthPart =
        (short)10;
    public static final short kControlClockSecondYearPart =
        (short)11;
    public static final short kControlClockAMPMPart =
        (short)12;
    public static final short kControlDataBrowserPart =
        (short)24;
    public static final short kControlDataBrowserDraggedPart =
        (short)25;
    /**
     * Each bevel proc ID is 32 plus the variant number: kControlBevelButtonNormalBevelProc 33 = 32
     * + kControlBevelButtonNormalBevelVariant 1. The short kControlBevelButton...Bevel fields
     * further down repeat 0, 1 and 2 once more.
     */
    public static final short kControlBevelButtonSmallBevelProc =
        (short)32;
    public static final short kControlBevelButtonNormalBevelProc =
        (short)33;
    public static final short kControlBevelButtonLargeBevelProc =
        (short)34;
    public static final int kControlBevelButtonSmallBevelVariant =
        0;
    public static final int kControlBevelButtonNormalBevelVariant =
        1;
    public static final int kControlBevelButtonLargeBevelVariant =
        2;
    /**
     * MenuOnRightVariant is 4, a bit clear of the bevel sizes 0 to 2, so it ORs onto any of them
     * without overlap, e.g. 2 | 4 = 6. The short kControlBevelButtonMenuOnRight below also has the
     * value 4, and MenuOnBottom is 0.
     */
    public static final int kControlBevelButtonMenuOnRightVariant =
        4;
    public static final short kControlBevelButtonSmallBevel =
        (short)0;
    public static final short kControlBevelButtonNormalBevel =
        (short)1;
    public static final short kControlBevelButtonLargeBevel =
        (short)2;
    /**
     * Toggles 0x100, Sticky 0x200, CommandMenu 0x2000, MultiValueMenu 0x4000 and OffsetContents
     * 0x8000 are separate bits that can be combined, e.g. 0x0100 | 0x4000 = 0x4100. Pushbutton and
     * SingleValueMenu are 0, so a test with & always fails for them. They can only be recognized
     * by the related bits being clear.
     */
    public static final int kControlBehaviorPushbutton =
        0;
    public static final int kControlBehaviorToggles =
        0x0100;
    public static final int kControlBehaviorSticky =
        0x0200;
    public static final int kControlBehaviorSingleValueMenu =
        0;
    public static final int kControlBehaviorMultiValueMenu =
        0x4000;
    public static final int kControlBehaviorOffsetContents =
        0x8000;
    public static final int kControlBehaviorCommandMenu =
        0x2000;
    public static final short kControlBevelButtonMenuOnBottom =
        (short)0;
    public static final short kControlBevelButtonMenuOnRight =
        (short)4;
    /**
     * Graphic alignment runs from -1 (system direction) to 8, with 0 for center. Text alignment
     * below uses 0 for system direction, 1 for center, and -1 and -2 for flush right and flush
     * left. Text placement uses -1 to 4. The same number names different options across the three
     * sets: 1 is AlignLeft, AlignTextCenter and PlaceToRightOfGraphic.
     */
    public static final short kControlBevelButtonAlignSysDirection =
        (short)-1;
    public static final short kControlBevelButtonAlignCenter =
        (short)0;
    public static final short kControlBevelButtonAlignLeft =
        (short)1;
    public static final short kControlBevelButtonAlignRight =
        (short)2;
    public static final short kControlBevelButtonAlignTop =
        (short)3;
    public static final short kControlBevelButtonAlignBottom =
        (short)4;
    public static final short kControlBevelButtonAlignTopLeft =
        (short)5;
    public static final short kControlBevelButtonAlignBottomLeft =
        (short)6;
    public static final short kControlBevelButtonAlignTopRight =
        (short)7;
    public static final short kControlBevelButtonAlignBottomRight =
        (short)8;
    public static final short kControlBevelButtonAlignTextSysDirection =
        (short)0;
    public static final short kControlBevelButtonAlignTextCenter =
        (short)1;
    public static final short kControlBevelButtonAlignTextFlushRight =
        (short)-1;
    public static final short kControlBevelButtonAlignTextFlushLeft =
        (short)-2;
    public static final short kControlBevelButtonPlaceSysDirection =
        (short)-1;
    public static final short kControlBevelButtonPlaceNormally =
        (short)0;
    public static final short kControlBevelButtonPlaceToRightOfGraphic =
        (short)1;
    public static final short kControlBevelButtonPlaceToLeftOfGraphic =
        (short)2;
    public static final short kControlBevelButtonPlaceBelowGraphic =
        (short)3;
    public static final short kControlBevelButtonPlaceAboveGraphic =
        (short)4;
    /**
     * These tags are int selectors, not proc IDs. ContentTag has the same value as
     * kControlImageWellContentTag and kControlIconContentTag, and TransformTag the same as
     * kControlImageWellTransformTag, so a map keyed by tag value merges them.
     * kControlBevelButtonMenuHandleTag differs from the group-box and popup-button menu-handle
     * tags, which equal each other.
     */
    public static final int kControlBevelButtonContentTag =
        0x636F6E74;
    public static final int kControlBevelButtonTransformTag =
        0x7472616E;
    public static final int kControlBevelButtonTextAlignTag =
        0x74616C69;
    public static final int kControlBevelButtonTextOffsetTag =
        0x746F6666;
    public static final int kControlBevelButtonGraphicAlignTag =
        0x67616C69;
    public static final int kControlBevelButtonGraphicOffsetTag =
        0x676F6666;
    public static final int kControlBevelButtonTextPlaceTag =
        0x74706C63;
    public static final int kControlBevelButtonMenuValueTag =
        0x6D76616C;
    public static final int kControlBevelButtonMenuHandleTag =
        0x6D686E64;
    public static final int kControlBevelButtonCenterPopupGlyphTag =
        0x70676C63;
    public static final int kControlBevelButtonLastMenuTag =
        0x6C6D6E75;
    public static final int kControlBevelButtonMenuDelayTag =
        0x6D646C79;
    public static final int kControlBevelButtonScaleIconTag =
        0x7363616C;
    /**
     * Slider proc 48 is followed by four distinct flag bits. Together they cover 0 to 15, and they
     * combine by OR, e.g. LiveFeedback | HasTickMarks = 3.
     */
    public static final short kControlSliderProc =
        (short)48;
    public static final short kControlSliderLiveFeedback =
        (short)1;
    public static final short kControlSliderHasTickMarks =
        (short)2;
    public static final short kControlSliderReverseDirection =
        (short)4;
    public static final short kControlSliderNonDirectional =
        (short)8;
    /**
     * The orientation values 0, 1 and 2 are a separate enumeration, even though 1 and 2 coincide
     * with the LiveFeedback and HasTickMarks flags above.
     */
    public static final short kControlSliderPointsDownOrRight =
        (short)0;
    public static final short kControlSliderPointsUpOrLeft =
        (short)1;
    public static final short kControlSliderDoesNotPoint =
        (short)2;
    /**
     * The triangle proc IDs add bit 1 for left-facing and bit 2 for auto-toggle to 64: 64 | 1 | 2
     * = 67 = kControlTriangleLeftFacingAutoToggleProc.
     */
    public static final short kControlTriangleProc =
        (short)64;
    public static final short kControlTriangleLeftFacingProc =
        (short)65;
    public static final short kControlTriangleAutoToggleProc =
        (short)66;
    public static final short kControlTriangleLeftFacingAutoToggleProc =
        (short)67;
    public static final short kControlDisclosureTrianglePointDefault =
        (short)0;
    public static final short kControlDisclosureTrianglePointRight =
        (short)1;
    public static final short kControlDisclosureTrianglePointLeft =
        (short)2;
    public static final int kControlTriangleLastValueTag =
        0x6C617374;
    /**
     * Progress bar 80, little arrows 96 and chasing arrows 112 each begin a 16-wide block and use
     * only its first slot.
     */
    public static final short kControlProgressBarProc =
        (short)80;
    public static final int kControlProgressBarIndeterminateTag =
        0x696E6465;
    public static final short kControlLittleArrowsProc =
        (short)96;
    public static final short kControlChasingArrowsProc =
        (short)112;
    /**
     * Tab proc IDs follow 128 + 2 × direction + size, using the kControlTabDirection... and
     * kControlTabSize... values below: kControlTabSmallWestProc 135 = 128 + 2 × 3 + 1. The plain
     * Large and Small IDs are the same numbers as the North ones, 128 and 129.
     */
    public static final short kControlTabLargeProc =
        (short)128;
    public static final short kControlTabSmallProc =
        (short)129;
    public static final short kControlTabLargeNorthProc =
        (short)128;
    public static final short kControlTabSmallNorthProc =
        (short)129;
    public static final short kControlTabLargeSouthProc =
        (short)130;
    public static final short kControlTabSmallSouthProc =
        (short)131;
    public static final short kControlTabLargeEastProc =
        (short)132;
    public static final short kControlTabSmallEastProc =
        (short)133;
    public static final short kControlTabLargeWestProc =
        (short)134;
    public static final short kControlTabSmallWestProc =
        (short)135;
    public static final short kControlTabDirectionNorth =
        (short)0;
    public static final short kControlTabDirectionSouth =
        (short)1;
    public static final short kControlTabDirectionEast =
        (short)2;
    public static final short kControlTabDirectionWest =
        (short)3;
    public static final short kControlTabSizeLarge =
        (short)0;
    public static final short kControlTabSizeSmall =
        (short)1;
    /**
     * kControlTabFontStyleTag has the same value as the font-style tags of the group box, clock
     * and list box, and as the edit-text and static-text style tags.
     */
    public static final int kControlTabContentRectTag =
        0x72656374;
    public static final int kControlTabEnabledFlagTag =
        0x656E6162;
    public static final int kControlTabFontStyleTag =
        0x666F6E74;
    public static final int kControlTabInfoTag =
        0x74616269;
    public static final short kControlTabInfoVersionZero =
        (short)0;
    public static final short kControlSeparatorLineProc =
        (short)144;
    /**
     * Each secondary group-box proc is its primary plus 4: 160 → 164, 161 → 165, 162 → 166. No
     * field here has the value 163.
     */
    public static final short kControlGroupBoxTextTitleProc =
        (short)160;
    public static final short kControlGroupBoxCheckBoxProc =
        (short)161;
    public static final short kControlGroupBoxPopupButtonProc =
        (short)162;
    public static final short kControlGroupBoxSecondaryTextTitleProc =
        (short)164;
    public static final short kControlGroupBoxSecondaryCheckBoxProc =
        (short)165;
    public static final short kControlGroupBoxSecondaryPopupButtonProc =
        (short)166;
    /**
     * kControlGroupBoxMenuHandleTag has the same value as kControlPopupButtonMenuHandleTag.
     */
    public static final int kControlGroupBoxMenuHandleTag =
        0x6D68616E;
    public static final int kControlGroupBoxFontStyleTag =
        0x666F6E74;
    public static final int kControlGroupBoxTitleRectTag =
        0x74726563;
    public static final short kControlImageWellProc =
        (short)176;
    public static final int kControlImageWellContentTag =
        0x636F6E74;
    public static final int kControlImageWellTransformTag =
        0x7472616E;
    /**
     * Popup arrow proc = 192 + orientation + 4 × size, with orientation 0 to 3 and size 0 to 1
     * from the int fields below: kControlPopupArrowSmallSouthProc 199 = 192 + 3 + 4 × 1.
     */
    public static final short kControlPopupArrowEastProc =
        (short)192;
    public static final short kControlPopupArrowWestProc =
        (short)193;
    public static final short kControlPopupArrowNorthProc =
        (short)194;
    public static final short kControlPopupArrowSouthProc =
        (short)195;
    public static final short kControlPopupArrowSmallEastProc =
        (short)196;
    public static final short kControlPopupArrowSmallWestProc =
        (short)197;
    public static final short kControlPopupArrowSmallNorthProc =
        (short)198;
    public static final short kControlPopupArrowSmallSouthProc =
        (short)199;
    public static final int kControlPopupArrowOrientationEast =
        0;
    public static final int kControlPopupArrowOrientationWest =
        1;
    public static final int kControlPopupArrowOrientationNorth =
        2;
    public static final int kControlPopupArrowOrientationSouth =
        3;
    public static final int kControlPopupArrowSizeNormal =
        0;
    public static final int kControlPopupArrowSizeSmall =
        1;
    public static final short kControlPlacardProc =
        (short)224;
    /**
     * The clock proc IDs are 240 plus 0 to 3, the same offsets as the kControlClockType values
     * below: kControlClockDateProc 242 = 240 + kControlClockTypeMonthDay 2.
     */
    public static final short kControlClockTimeProc =
        (short)240;
    public static final short kControlClockTimeSecondsProc =
        (short)241;
    public static final short kControlClockDateProc =
        (short)242;
    public static final short kControlClockMonthYearProc =
        (short)243;
    public static final short kControlClockTypeHourMinute =
        (short)0;
    public static final short kControlClockTypeHourMinuteSecond =
        (short)1;
    public static final short kControlClockTypeMonthDay =
        (short)2;
    public static final short kControlClockTypeMonthDayYear =
        (short)3;
    /**
     * The clock flags come in pairs of aliases with equal values: Standard and NoFlags are 0,
     * DisplayOnly and IsDisplayOnly are 1, Live and IsLive are 2. Bits 1 and 2 combine to 3, and
     * mixing names from both pairs gives the same number.
     */
    public static final int kControlClockFlagStandard =
        0;
    public static final int kControlClockNoFlags =
        0;
    public static final int kControlClockFlagDisplayOnly =
        1;
    public static final int kControlClockIsDisplayOnly =
        1;
    public static final int kControlClockFlagLive =
        2;
    public static final int kControlClockIsLive =
        2;
    public static final int kControlClockLongDateTag =
        0x64617465;
    public static final int kControlClockFontStyleTag =
        0x666F6E74;
    public static final short kControlUserPaneProc =
        (short)256;
    public static final int kControlUserItemDrawProcTag =
        0x75696470;
    public static final int kControlUserPaneDrawProcTag =
        0x64726177;
    public static final int kControlUserPaneHitTestProcTag =
        0x68697474;
    public static final int kControlUserPaneTrackingProcTag =
        0x7472616B;
    public static final int kControlUserPaneIdleProcTag =
        0x69646C65;
    public static final int kControlUserPaneKeyDownProcTag =
        0x6B657964;
    public static final int kControlUserPaneActivateProcTag =
        0x61637469;
    public static final int kControlUserPaneFocusProcTag =
        0x666F6369;
    public static final int kControlUserPaneBackgroundProcTag =
        0x6261636B;
    /**
     * The edit-text proc IDs step by 2: 272, 274 and 276. kControlEditTextInlineInputProc is
     * declared int, not short. Assigning it to a short still compiles because it is a constant
     * that fits, but passing it to a short method parameter needs an explicit cast.
     */
    public static final short kControlEditTextProc =
        (short)272;
    public static final short kControlEditTextPasswordProc =
        (short)274;
    public static final int kControlEditTextInlineInputProc =
        276;
    /**
     * Several edit-text tags share values with other fields. The text tag equals
     * kControlStaticTextTextTag and kDataBrowserTextType. The key filter tag equals
     * kControlListBoxKeyFilterTag. The validation tag equals
     * kControlDataBrowserEditTextValidationProcTag.
     */
    public static final int kControlEditTextStyleTag =
        0x666F6E74;
    public static final int kControlEditTextTextTag =
        0x74657874;
    public static final int kControlEditTextTEHandleTag =
        0x7468616E;
    public static final int kControlEditTextKeyFilterTag =
        0x666C7472;
    public static final int kControlEditTextSelectionTag =
        0x73656C65;
    public static final int kControlEditTextPasswordTag =
        0x70617373;
    public static final int kControlEditTextKeyScriptBehaviorTag =
        0x6B736372;
    public static final int kControlEditTextLockedTag =
        0x6C6F636B;
    public static final int kControlEditTextFixedTextTag =
        0x66747874;
    public static final int kControlEditTextValidationProcTag =
        0x76616C69;
    public static final int kControlEditTextInlinePreUpdateProcTag =
        0x70727570;
    public static final int kControlEditTextInlinePostUpdateProcTag =
        0x706F7570;
    public static final short kControlStaticTextProc =
        (short)288;
    public static final int kControlStaticTextStyleTag =
        0x666F6E74;
    public static final int kControlStaticTextTextTag =
        0x74657874;
    public static final int kControlStaticTextTextHeightTag =
        0x74686569;
    public static final int kControlStaticTextTruncTag =
        0x7472756E;
    /**
     * Picture and icon proc IDs pair each tracking ID with a NoTrack ID one higher: 304/305,
     * 320/321, 322/323 and 324/325.
     */
    public static final short kControlPictureProc =
        (short)304;
    public static final short kControlPictureNoTrackProc =
        (short)305;
    public static final short kControlIconProc =
        (short)320;
    public static final short kControlIconNoTrackProc =
        (short)321;
    public static final short kControlIconSuiteProc =
        (short)322;
    public static final short kControlIconSuiteNoTrackProc =
        (short)323;
    public static final short kControlIconRefProc =
        (short)324;
    public static final short kControlIconRefNoTrackProc =
        (short)325;
    /**
     * kControlIconTransformTag differs from the bevel-button and image-well transform tags, while
     * kControlIconContentTag equals their content tags.
     */
    public static final int kControlIconTransformTag =
        0x7472666D;
    public static final int kControlIconAlignmentTag =
        0x616C676E;
    public static final int kControlIconResourceIDTag =
        0x69726573;
    public static final int kControlIconContentTag =
        0x636F6E74;
    /**
     * The window header (336/337) and list box (352/353) blocks each use only their first two
     * slots.
     */
    public static final short kControlWindowHeaderProc =
        (short)336;
    public static final short kControlWindowListViewHeaderProc =
        (short)337;
    public static final short kControlListBoxProc =
        (short)352;
    public static final short kControlListBoxAutoSizeProc =
        (short)353;
    public static final int kControlListBoxListHandleTag =
        0x6C68616E;
    public static final int kControlListBoxKeyFilterTag =
        0x666C7472;
    public static final int kControlListBoxFontStyleTag =
        0x666F6E74;
    public static final int kControlListBoxDoubleClickTag =
        0x64626C63;
    public static final int kControlListBoxLDEFTag =
        0x6C646566;
    /**
     * Push-button family offsets from 368: push 0, checkbox 1, radio 2, auto-toggle checkbox 3,
     * auto-toggle radio 4, icon left 6, icon right 7. The fields are not declared in numeric
     * order. Offsets 6 and 7 equal kControlPushButtonIconOnLeft and kControlPushButtonIconOnRight
     * below, so 368 + 6 = 374 = kControlPushButLeftIconProc.
     */
    public static final short kControlPushButtonProc =
        (short)368;
    public static final short kControlCheckBoxProc =
        (short)369;
    public static final short kControlRadioButtonProc =
        (short)370;
    public static final short kControlPushButLeftIconProc =
        (short)374;
    public static final short kControlPushButRightIconProc =
        (short)375;
    public static final short kControlCheckBoxAutoToggleProc =
        (short)371;
    public static final short kControlRadioButtonAutoToggleProc =
        (short)372;
    public static final short kControlPushButtonIconOnLeft =
        (short)6;
    public static final short kControlPushButtonIconOnRight =
        (short)7;
    public static final int kControlPushButtonDefaultTag =
        0x64666C74;
    public static final int kControlPushButtonCancelTag =
        0x636E636C;
    /**
     * The live scroll bar is the base scroll-bar ID plus 2: 384 → 386.
     */
    public static final short kControlScrollBarProc =
        (short)384;
    public static final short kControlScrollBarLiveProc =
        (short)386;
    /**
     * 400 is a multiple of 16, so its low four bits are free. The variant bits below are 1, 2, 4
     * and 8, the same numbers as popupFixedWidth through popupUseWFont, and together they reach at
     * most 15.
     */
    public static final short kControlPopupButtonProc =
        (short)400;
    public static final short kControlPopupFixedWidthVariant =
        (short)1;
    public static final short kControlPopupVariableWidthVariant =
        (short)2;
    public static final short kControlPopupUseAddResMenuVariant =
        (short)4;
    public static final short kControlPopupUseWFontVariant =
        (short)8;
    public static final int kControlPopupButtonMenuHandleTag =
        0x6D68616E;
    public static final int kControlPopupButtonMenuIDTag =
        0x6D6E6964;
    public static final int kControlPopupButtonExtraHeightTag =
        0x65786874;
    /**
     * Radio group 416 and scroll text box 432/433 continue the 16-wide blocks.
     */
    public static final short kControlRadioGroupProc =
        (short)416;
    public static final short kControlScrollTextBoxProc =
        (short)432;
    public static final short kControlScrollTextBoxAutoScrollProc =
        (short)433;
    public static final int kControlScrollTextBoxDelayBeforeAutoScrollTag =
        0x7374646C;
    public static final int kControlScrollTextBoxDelayBetweenAutoScrollTag =
        0x7363646C;
    public static final int kControlScrollTextBoxAutoScrollAmountTag =
        0x73616D74;
    public static final int kControlScrollTextBoxContentsTag =
        0x74726573;
    /**
     * These error codes are negative ints written in two's-complement hex: 0xFFFFEC96 is -4970,
     * and the next four step down to -4974. errDataBrowserPropertyNotSupported, 0xFFFFEC8D, is
     * -4979, so -4975 to -4978 have no name here. They compare directly against signed int results
     * with no masking.
     */
    public static final int errDataBrowserNotConfigured =
        0xFFFFEC96;
    public static final int errDataBrowserItemNotFound =
        0xFFFFEC95;
    public static final int errDataBrowserPropertyNotFound =
        0xFFFFEC94;
    public static final int errDataBrowserInvalidPropertyPart =
        0xFFFFEC93;
    public static final int errDataBrowserInvalidPropertyData =
        0xFFFFEC92;
    public static final int errDataBrowserPropertyNotSupported =
        0xFFFFEC8D;
    public static final int kControlDataBrowserEditTextValidationProcTag =
        0x76616C69;
    /**
     * kDataBrowserNoView has the same value as kDataBrowserCustomType, so the number alone cannot
     * tell a view style from a property type.
     */
    public static final int kDataBrowserNoView =
        0x3F3F3F3F;
    public static final int kDataBrowserListView =
        0x6C737476;
    public static final int kDataBrowserTableView =
        0x7461626C;
    /**
     * The selection flags are single bits from 0x01 to 0x20 and combine by OR, e.g. kDragSelect |
     * kCmdTogglesSelection = 0x09.
     */
    public static final int kDragSelect =
        0x00000001;
    public static final int kSelectOnlyOne =
        0x00000002;
    public static final int kResetSelection =
        0x00000004;
    public static final int kCmdTogglesSelection =
        0x00000008;
    public static final int kNoDisjointSelection =
        0x00000010;
    public static final int kAlwaysExtendSelection =
        0x00000020;
    /**
     * The sort order values 0, 1 and 2 are an enumeration; Undefined is 0.
     */
    public static final int kOrderUndefined =
        0x00000000;
    public static final int kOrderIncreasing =
        0x00000001;
    public static final int kOrderDecreasing =
        0x00000002;
    /**
     * kDataBrowserItemAnyState has all 32 bits set, which is -1 as a Java int, so
     * (kDataBrowserItemAnyState & s) != 0 for every nonzero state s. The three states after it are
     * single bits. NoItem is 0.
     */
    public static final int kDataBrowserNoItem =
        0x00000000;
    public static final int kDataBrowserItemAnyState =
        0xFFFFFFFF;
    public static final int kDataBrowserItemIsSelected =
        0x00000001;
    public static final int kDataBrowserContainerIsOpen =
        0x00000002;
    public static final int kDataBrowserItemIsDragTarget =
        0x00000004;
    /**
     * The update modes 0 to 3 are an enumeration, not bits: Remove 3 equals Assign | Toggle, so
     * ORing two modes yields a third.
     */
    public static final int kDataBrowserItemsAdd =
        0x00000000;
    public static final int kDataBrowserItemsAssign =
        0x00000001;
    public static final int kDataBrowserItemsToggle =
        0x00000002;
    public static final int kDataBrowserItemsRemove =
        0x00000003;
    /**
     * The notification messages are numbered 1 to 14 in sequence, with no message at 0.
     * kDataBrowserSelectionSetChanged, 0x0E, is 14.
     */
    public static final int kDataBrowserItemAdded =
        0x00000001;
    public static final int kDataBrowserItemRemoved =
        0x00000002;
    public static final int kDataBrowserEditStarted =
        0x00000003;
    public static final int kDataBrowserEditStopped =
        0x00000004;
    public static final int kDataBrowserItemSelected =
        0x00000005;
    public static final int kDataBrowserItemDeselected =
        0x00000006;
    public static final int kDataBrowserItemDoubleClicked =
        0x00000007;
    public static final int kDataBrowserContainerOpened =
        0x00000008;
    public static final int kDataBrowserContainerClosing =
        0x00000009;
    public static final int kDataBrowserContainerClosed =
        0x0000000A;
    public static final int kDataBrowserContainerSorting =
        0x0000000B;
    public static final int kDataBrowserContainerSorted =
        0x0000000C;
    public static final int kDataBrowserUserStateChanged =
        0x0000000D;
    public static final int kDataBrowserSelectionSetChanged =
        0x0000000E;
    /**
     * The edit messages 0 to 5 and the selection anchors 0 to 3 are plain sequential enumerations.
     */
    public static final int kDataBrowserEditMsgUndo =
        0x00000000;
    public static final int kDataBrowserEditMsgCut =
        0x00000001;
    public static final int kDataBrowserEditMsgCopy =
        0x00000002;
    public static final int kDataBrowserEditMsgPaste =
        0x00000003;
    public static final int kDataBrowserEditMsgClear =
        0x00000004;
    public static final int kDataBrowserEditMsgSelectAll =
        0x00000005;
    public static final int kDataBrowserSelectionAnchorUp =
        0x00000000;
    public static final int kDataBrowserSelectionAnchorDown =
        0x00000001;
    public static final int kDataBrowserSelectionAnchorLeft =
        0x00000002;
    public static final int kDataBrowserSelectionAnchorRight =
        0x00000003;
    /**
     * The property types are int tags. kDataBrowserTextType equals the edit-text and static-text
     * TextTag values.
     */
    public static final int kDataBrowserCustomType =
        0x3F3F3F3F;
    public static final int kDataBrowserIconType =
        0x69636E72;
    public static final int kDataBrowserTextType =
        0x74657874;
    public static final int kDataBrowserCheckboxType =
        0x63686278;
    public static final int kDataBrowserProgressBarType =
        0x70726F67;
    public static final int kDataBrowserIconAndTextType =
        0x7469636E;
    /**
     * The property IDs run from 0 to 7 in sequence, with 0 meaning no property.
     */
    public static final int kDataBrowserItemNoProperty =
        0x00000000;
    public static final int kDataBrowserItemIsActiveProperty =
        0x00000001;
    public static final int kDataBrowserItemIsSelectableProperty =
        0x00000002;
    public static final int kDataBrowserItemIsEditableProperty =
        0x00000003;
    public static final int kDataBrowserItemIsContainerProperty =
        0x00000004;
    public static final int kDataBrowserContainerIsOpenableProperty =
        0x00000005;
    public static final int kDataBrowserContainerIsClosableProperty =
        0x00000006;
    public static final int kDataBrowserContainerIsSortableProperty =
        0x00000007;
    /**
     * The property flags split a 32-bit int in two halves. The universal mask 0x0000FFFF covers
     * the low half, and the view-specific mask 0xFFFF0000 (-65536 as an int) covers the high half.
     * The two masks never overlap and together cover every bit. kDataBrowserPropertyIsEditable,
     * 0x1, falls in the universal half, and the column flags below fall in the view-specific half.
     */
    public static final int kDataBrowserPropertyIsEditable =
        0x00000001;
    public static final int kDataBrowserDefaultPropertyFlags =
        0x00000000;
    public static final int kDataBrowserUniversalPropertyFlags =
        0x0000FFFF;
    public static final int kDataBrowserViewSpecificPropertyFlags =
        0xFFFF0000;
    /**
     * Both latest-callbacks values are 0.
     */
    public static final int kDataBrowserLatestCallbacks =
        0x00000000;
    public static final int kDataBrowserLatestCustomCallbacks =
        0x00000000;
    /**
     * The highlight styles 0 and 1 sit in the low half. SelectionColumn is 0x10000 for both the
     * table view and the list view. kDataBrowserListViewDefaultColumnFlags 0x60000 = Movable
     * 0x20000 | Sortable 0x40000, without the selection-column bit.
     */
    public static final int kDataBrowserTableViewMinimalHilite =
        0x00000000;
    public static final int kDataBrowserTableViewFillHilite =
        0x00000001;
    public static final int kDataBrowserTableViewSelectionColumn =
        0x00010000;
    public static final int kDataBrowserListViewMovableColumn =
        0x00020000;
    public static final int kDataBrowserListViewSortableColumn =
        0x00040000;
    public static final int kDataBrowserListViewSelectionColumn =
        0x00010000;
    public static final int kDataBrowserListViewDefaultColumnFlags =
        0x00060000;
    /**
     * These int fields repeat the short part codes above: inButton 0x0A = 10 = kControlButtonPart,
     * and inUpButton 0x14 = 20 = kControlUpButtonPart. A short part code widens to int when
     * compared, so part == inPageDown holds for a part of 23.
     */
    public static final int inLabel =
        0x00000001;
    public static final int inMenu =
        0x00000002;
    public static final int inTriangle =
        0x00000004;
    public static final int inButton =
        0x0000000A;
    public static final int inCheckBox =
        0x0000000B;
    public static final int inUpButton =
        0x00000014;
    public static final int inDownButton =
        0x00000015;
    public static final int inPageUp =
        0x00000016;
    public static final int inPageDown =
        0x00000017;
    /**
     * The kIn...ControlPart fields hold the same nine values, in the same order, as inLabel
     * through inPageDown above.
     */
    public static final int kInLabelControlPart =
        0x00000001;
    public static final int kInMenuControlPart =
        0x00000002;
    public static final int kInTriangleControlPart =
        0x00000004;
    public static final int kInButtonControlPart =
        0x0000000A;
    public static final int kInCheckBoxControlPart =
        0x0000000B;
    public static final int kInUpButtonControlPart =
        0x00000014;
    public static final int kInDownButtonControlPart =
        0x00000015;
    public static final int kInPageUpControlPart =
        0x00000016;
    public static final int kInPageDownControlPart =
        0x00000017;
}
