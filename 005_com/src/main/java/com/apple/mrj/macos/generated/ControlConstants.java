/*
 * Holds the int and short constants shared by the control code: resource type codes, part codes,
 * message numbers, and bit masks for features and font style, plus older names that alias newer
 * ones. Nothing here runs; code implements or references the interface to use the names. Each
 * value is a compile-time constant, so Java copies it into the using classes, and changing one
 * here means recompiling every class that uses it.
 */
package com.apple.mrj.macos.generated;

public interface ControlConstants {
  /*   Control Defintion ResourceID Constants    */
  public static final int kControlDefProcType = 1128547654; /*'CDEF'*/

  /*    Control Definition ID Constants   */
  public static final int kControlTemplateResourceType = 1129206860; /*'CNTL'*/
  public static final int kControlColorTableResourceType = 1667462242; /*'cctb'*/
  public static final int kControlDefProcResourceType = 1128547654; /*'CDEF'*/
  /**
   * Indices 0 to 3 into the control color table; kNumberCtlCTabEntries is one past the last index,
   * so a loop from 0 while below it visits all four.
   */
  public static final int cFrameColor = 0;
  public static final int cBodyColor = 1;
  public static final int cTextColor = 2;
  public static final int cThumbColor = 3;
  public static final int kNumberCtlCTabEntries = 4;

  /**
   * Variant 8 is a single bit, so it can be ORed with other variant values; useWFont at the end is
   * an int alias of it.
   */
  public static final short kControlNoVariant = 0;
  public static final short kControlUsesOwningWindowsFontVariant = 8;
  /**
   * Part codes are shorts: 0 means no part, 129 names the indicator, 254 and 255 mark the disabled
   * and inactive states, and the negative values are meta parts.
   */
  public static final short kControlNoPart = 0;
  public static final short kControlIndicatorPart = 129;
  public static final short kControlDisabledPart = 254; /*  Control is disabled       */
  public static final short kControlInactivePart = 255;
  public static final int kControlEntireControl = kControlNoPart;
  public static final short kControlStructureMetaPart = -1; /*  Refers to entire control structure   */
  public static final short kControlContentMetaPart = -2; /*  Refers to content region only   */

  /**
   * Focus codes reuse the part-code space, and -1 and -2 here equal the two meta parts above, so a
   * bare -1 does not say which of the two meanings is intended.
   */
  public static final short kControlFocusNoPart = kControlNoPart;
  public static final short kControlFocusNextPart = -1;
  public static final short kControlFocusPrevPart = -2;
  /**
   * Collection tags are packed like the resource types: 'boun' is 0x626F756E = 1651471726.
   */
  public static final int kControlCollectionTagBounds = 1651471726; /*'boun'*/
  public static final int kControlCollectionTagValue = 1986096245; /*'valu'*/
  public static final int kControlCollectionTagMinimum = 1835626016; /*'min '*/
  public static final int kControlCollectionTagMaximum = 1835104288; /*'max '*/
  public static final int kControlCollectionTagViewSize = 1986618743; /*'view'*/
  public static final int kControlCollectionTagVisibility = 1986622313; /*'visi'*/
  public static final int kControlCollectionTagRefCon = 1919247971; /*'refc'*/
  public static final int kControlCollectionTagTitle = 1953068140; /*'titl'*/
  public static final int kControlCollectionTagSubControls = 1937072739; /*'subc'*/
  /**
   * kControlContentTextOnly and kControlNoContent are both 0. The Res-named kinds use 1 to 4 and
   * the Handle, IconRef and ICON kinds use 129 to 133, so a test for values above 128 separates
   * the two groups.
   */
  public static final short kControlContentTextOnly = 0;
  public static final short kControlNoContent = 0;
  public static final short kControlContentIconSuiteRes = 1;
  public static final short kControlContentCIconRes = 2;
  public static final short kControlContentPictRes = 3;
  public static final short kControlContentICONRes = 4;
  public static final short kControlContentIconSuiteHandle = 129;
  public static final short kControlContentCIconHandle = 130;
  public static final short kControlContentPictHandle = 131;
  public static final short kControlContentIconRef = 132;
  public static final short kControlContentICON = 133;
  /**
   * Key script behaviors are four-character codes packed like the tags above, and only one of the
   * three is chosen at a time.
   */
  public static final int kControlKeyScriptBehaviorAllowAnyScript = 1634629920; /*'any '*/
  public static final int kControlKeyScriptBehaviorPrefersRoman = 1886547310; /*'prmn'*/
  public static final int kControlKeyScriptBehaviorRequiresRoman = 1920101742; /*'rrmn'*/
  public static final short kControlFontBigSystemFont = -1;
  public static final short kControlFontSmallSystemFont = -2;
  public static final short kControlFontSmallBoldSystemFont = -3;
  public static final short kControlFontViewSystemFont = -4;
  /**
   * Style masks are single bits from 1 to 64 that are ORed to say which style settings apply; for
   * example kControlUseFontMask | kControlUseSizeMask = 5.
   */
  public static final short kControlUseFontMask = 1;
  public static final short kControlUseFaceMask = 2;
  public static final short kControlUseSizeMask = 4;
  public static final short kControlUseForeColorMask = 8;
  public static final short kControlUseBackColorMask = 16;
  public static final short kControlUseModeMask = 32;
  public static final short kControlUseJustMask = 64;
  /**
   * 255 sets the seven bits above (which together make 127) plus bit 128. It leaves out 256 and
   * 512, so the add-size and meta-font masks must be ORed in separately.
   */
  public static final short kControlUseAllMask = 255;
  public static final short kControlAddFontSizeMask = 256;
  public static final int kControlAddToMetaFontMask = 512;
  /**
   * The four values act as two bits, 2 for activate and 1 for handle click, so 3 is the OR of both
   * and 0 is neither.
   */
  public static final int kDoNotActivateAndIgnoreClick = 0;
  public static final int kDoNotActivateAndHandleClick = 1;
  public static final int kActivateAndIgnoreClick = 2;
  public static final int kActivateAndHandleClick = 3;
  public static final int kControlFontStyleTag = 1718578804; /*'font'*/
  public static final int kControlKeyFilterTag = 1718383730; /*'fltr'*/
  /**
   * Each feature flag is one distinct bit between 0x1 and 0x400000, so a feature set is their OR
   * and a test is (features & flag) != 0. For example, focus plus idle gives 0x4 | 0x8 = 0xC.
   */
  public static final int kControlSupportsGhosting = 0x1;
  public static final int kControlSupportsEmbedding = 0x2;
  public static final int kControlSupportsFocus = 0x4;
  public static final int kControlWantsIdle = 0x8;
  public static final int kControlWantsActivate = 0x10;
  public static final int kControlHandlesTracking = 0x20;
  public static final int kControlSupportsDataAccess = 0x40;
  public static final int kControlHasSpecialBackground = 0x80;
  public static final int kControlGetsFocusOnClick = 0x100;
  public static final int kControlSupportsCalcBestRect = 0x200;
  public static final int kControlSupportsLiveFeedback = 0x400;
  public static final int kControlHasRadioBehavior = 0x800;
  public static final int kControlSupportsDragAndDrop = 0x1000;
  public static final int kControlAutoToggles = 0x4000;
  public static final int kControlSupportsGetRegion = 0x20000;
  public static final int kControlSupportsFlattening = 0x80000;
  public static final int kControlSupportsSetCursor = 0x100000;
  public static final int kControlSupportsContextualMenus = 0x200000;
  public static final int kControlSupportsClickActivation = 0x400000;

  /**
   * Message numbers are plain shorts, not bit flags, so they cannot be combined. Each name in this
   * group has its own value.
   */
  public static final short drawCntl = 0;
  public static final short testCntl = 1;
  public static final short calcCRgns = 2;
  public static final short initCntl = 3;
  public static final short dispCntl = 4;
  public static final short posCntl = 5;
  public static final short thumbCntl = 6;
  public static final short dragCntl = 7;
  public static final short autoTrack = 8;
  public static final short calcCntlRgn = 10;
  public static final short calcThumbRgn = 11;
  public static final short drawThumbOutline = 12;
  public static final short kControlMsgDrawGhost = 13;
  public static final short kControlMsgCalcBestRect = 14;
  public static final short kControlMsgHandleTracking = 15;
  public static final short kControlMsgFocus = 16;
  public static final short kControlMsgKeyDown = 17;
  public static final short kControlMsgIdle = 18;
  public static final short kControlMsgGetFeatures = 19;
  public static final short kControlMsgSetData = 20;
  public static final short kControlMsgGetData = 21;
  public static final short kControlMsgActivate = 22;
  public static final short kControlMsgSetUpBackground = 23;
  public static final short kControlMsgCalcValueFromPos = 26;
  public static final short kControlMsgTestNewMsgSupport = 27;
  public static final short kControlMsgSubValueChanged = 25;
  public static final short kControlMsgSubControlAdded = 28;
  public static final short kControlMsgSubControlRemoved = 29;
  public static final short kControlMsgApplyTextColor = 30;
  public static final short kControlMsgGetRegion = 31;
  public static final short kControlMsgFlatten = 32;
  public static final short kControlMsgSetCursor = 33;

  public static final short kControlMsgDragEnter = 38;
  public static final short kControlMsgDragLeave = 39;
  public static final short kControlMsgDragWithin = 40;
  public static final short kControlMsgDragReceive = 41;

  public static final short kControlMsgDisplayDebugInfo = 46;
  public static final short kControlMsgContextualMenuClick = 47;
  public static final short kControlMsgGetClickActivation = 48;

  /**
   * The drawing selectors reuse part codes, 0 for the whole control and 129 for the indicator
   * only. The dragging selectors use 0 and 1, so the drag indicator is 1, not 129.
   */
  public static final int kDrawControlEntireControl = kControlNoPart;
  public static final int kDrawControlIndicatorOnly = kControlIndicatorPart;
  public static final int kDragControlEntireControl = kControlNoPart;
  public static final int kDragControlIndicator = 1;
  /**
   * ' ok ' packs to 0x206F6B20 = 544172832.
   */
  public static final int kControlSupportsNewMessages = 544172832; /*' ok '*/

  /**
   * The filter result is one of two values: 0 blocks the key and 1 lets it through.
   */
  public static final short kControlKeyFilterBlockKey = 0;
  public static final short kControlKeyFilterPassKey = 1;
  /**
   * Exactly one constraint is chosen; 0 leaves both axes free, and 1 or 2 limits movement to one
   * axis.
   */
  public static final int noConstraint = 0;
  public static final int hAxisOnly = 1;
  public static final int vAxisOnly = 2;
  public static final int kControlDefProcPtr = 0;
  /**
   * Property attributes are bits, and this is bit 0.
   */
  public static final int kControlPropertyPersistent = 0x00000001;
  /**
   * Drag tracking states start at 2, so 0 and 1 are not tracking states here.
   */
  public static final short kDragTrackingEnterControl = 2;
  public static final short kDragTrackingInControl = 3;
  public static final short kDragTrackingLeaveControl = 4;
  /**
   * Older names are kept as int aliases of the constants above, so each alias equals its target;
   * for example inThumb and kInIndicatorControlPart are both 129.
   */
  public static final int useWFont = kControlUsesOwningWindowsFontVariant;
  public static final int inThumb = kControlIndicatorPart;
  public static final int kNoHiliteControlPart = kControlNoPart;
  public static final int kInIndicatorControlPart = kControlIndicatorPart;
  public static final int kReservedControlPart = kControlDisabledPart;
  public static final int kControlInactiveControlPart = kControlInactivePart;
}
