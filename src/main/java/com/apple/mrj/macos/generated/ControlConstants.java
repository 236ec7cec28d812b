/*
 * Holds int and short constants for Carbon controls: resource and collection tags, color-table
 * slots, part codes, content kinds, font selectors, style masks, click-activation values, feature
 * flags, definition messages, sizes, key-filter results, drag constraints and drag-tracking
 * states. The interface declares no methods, so code uses it by qualified name or by implementing
 * it. All values are compile-time constants and are inlined into the classes that read them.
 */
package com.apple.mrj.macos.generated;

public interface ControlConstants {
	int kControlDefProcType = 1128547654;
	int kControlTemplateResourceType = 1129206860;
	int kControlColorTableResourceType = 1667462242;
	/**
	 * This has the same value as kControlDefProcType, so a comparison against either constant
	 * matches both.
	 */
	int kControlDefProcResourceType = 1128547654;
	int cFrameColor = 0;
	int cBodyColor = 1;
	int cTextColor = 2;
	int cThumbColor = 3;
	/**
	 * Equals 4, one more than the highest color index cThumbColor (3), so it counts the slots
	 * cFrameColor through cThumbColor.
	 */
	int kNumberCtlCTabEntries = 4;
	short kControlNoVariant = 0;
	short kControlUsesOwningWindowsFontVariant = 8;
	short kControlNoPart = 0;
	short kNoPart = kControlNoPart;
	short kControlIndicatorPart = 129;
	short kControlDisabledPart = 254;
	short kControlInactivePart = 255;
	int kControlEntireControl = 0;
	/**
	 * Meta parts are negative, which keeps them apart from the non-negative part codes above.
	 */
	short kControlStructureMetaPart = -1;
	short kControlContentMetaPart = -2;
	short kControlFocusNoPart = 0;
	/**
	 * These values, -1 and -2, are numerically the same as the structure and content meta parts,
	 * so the meaning of a value depends on which call receives it.
	 */
	short kControlFocusNextPart = -1;
	short kControlFocusPrevPart = -2;
	int kControlCollectionTagBounds = 1651471726;
	int kControlCollectionTagValue = 1986096245;
	int kControlCollectionTagMinimum = 1835626016;
	int kControlCollectionTagMaximum = 1835104288;
	int kControlCollectionTagViewSize = 1986618743;
	int kControlCollectionTagVisibility = 1986622313;
	int kControlCollectionTagRefCon = 1919247971;
	int kControlCollectionTagTitle = 1953068140;
	int kControlCollectionTagUnicodeTitle = 1970566252;
	int kControlCollectionTagIDSignature = 1768190825;
	int kControlCollectionTagIDID = 1768188260;
	int kControlCollectionTagCommand = 1668113440;
	int kControlCollectionTagVarCode = 1986097763;
	int kControlCollectionTagSubControls = 1937072739;
	short kControlContentTextOnly = (short)0;
	short kControlNoContent = (short)0;
	/**
	 * Adding 128 to the first three resource kinds gives their handle kinds: 1 becomes 129, 2
	 * becomes 130 and 3 becomes 131.
	 */
	short kControlContentIconSuiteRes = (short)1;
	short kControlContentCIconRes = (short)2;
	short kControlContentPictRes = (short)3;
	short kControlContentICONRes = (short)4;
	short kControlContentIconSuiteHandle = (short)129;
	short kControlContentCIconHandle = (short)130;
	short kControlContentPictHandle = (short)131;
	short kControlContentIconRef = (short)132;
	short kControlContentICON = (short)133;
	int kControlKeyScriptBehaviorAllowAnyScript = 1634629920;
	int kControlKeyScriptBehaviorPrefersRoman = 1886547310;
	int kControlKeyScriptBehaviorRequiresRoman = 1920101742;
	short kControlFontBigSystemFont = (short)-1;
	short kControlFontSmallSystemFont = (short)-2;
	short kControlFontSmallBoldSystemFont = (short)-3;
	short kControlFontViewSystemFont = (short)-4;
	/**
	 * Each mask is a single bit. kControlUseAllMask (255) sets bits 0 to 7, which includes
	 * kControlUseThemeFontIDMask (128) but not the 256 and 512 masks.
	 */
	short kControlUseFontMask = (short)1;
	short kControlUseFaceMask = (short)2;
	short kControlUseSizeMask = (short)4;
	short kControlUseForeColorMask = (short)8;
	short kControlUseBackColorMask = (short)16;
	short kControlUseModeMask = (short)32;
	short kControlUseJustMask = (short)64;
	short kControlUseAllMask = (short)255;
	short kControlAddFontSizeMask = (short)256;
	int kControlAddToMetaFontMask = 512;
	int kControlUseThemeFontIDMask = 128;
	/**
	 * Value 2 marks activation and value 1 marks click handling, so 3 is 2 | 1.
	 */
	int kDoNotActivateAndIgnoreClick = 0;
	int kDoNotActivateAndHandleClick = 1;
	int kActivateAndIgnoreClick = 2;
	int kActivateAndHandleClick = 3;
	int kControlFontStyleTag = 1718578804;
	int kControlKeyFilterTag = 1718383730;
	int kControlKindTag = 1802071652;
	int kControlSizeTag = 1936292453;
	/**
	 * Each flag is a distinct power of two, from 1 up to 8388608, so flags combine with | without
	 * overlap.
	 */
	int kControlSupportsGhosting = 1;
	int kControlSupportsEmbedding = 2;
	int kControlSupportsFocus = 4;
	int kControlWantsIdle = 8;
	int kControlWantsActivate = 16;
	int kControlHandlesTracking = 32;
	int kControlSupportsDataAccess = 64;
	int kControlHasSpecialBackground = 128;
	int kControlGetsFocusOnClick = 256;
	int kControlSupportsCalcBestRect = 512;
	int kControlSupportsLiveFeedback = 1024;
	int kControlHasRadioBehavior = 2048;
	int kControlSupportsDragAndDrop = 4096;
	int kControlAutoToggles = 16384;
	int kControlSupportsGetRegion = 131072;
	int kControlSupportsFlattening = 524288;
	int kControlSupportsSetCursor = 1048576;
	int kControlSupportsContextualMenus = 2097152;
	int kControlSupportsClickActivation = 4194304;
	int kControlIdlesWithTimer = 8388608;
	/**
	 * Message codes are shorts. Their listing order is not their numeric order (25 comes after
	 * 27), so a value can't be inferred from its position.
	 */
	short drawCntl = 0;
	short testCntl = 1;
	short calcCRgns = 2;
	short initCntl = 3;
	short dispCntl = 4;
	short posCntl = 5;
	short thumbCntl = 6;
	short dragCntl = 7;
	short autoTrack = 8;
	short calcCntlRgn = 10;
	short calcThumbRgn = 11;
	short drawThumbOutline = 12;
	short kControlMsgDrawGhost = 13;
	short kControlMsgCalcBestRect = 14;
	short kControlMsgHandleTracking = 15;
	short kControlMsgFocus = 16;
	short kControlMsgKeyDown = 17;
	short kControlMsgIdle = 18;
	short kControlMsgGetFeatures = 19;
	short kControlMsgSetData = 20;
	short kControlMsgGetData = 21;
	short kControlMsgActivate = 22;
	short kControlMsgSetUpBackground = 23;
	short kControlMsgCalcValueFromPos = 26;
	short kControlMsgTestNewMsgSupport = 27;
	short kControlMsgSubValueChanged = 25;
	short kControlMsgSubControlAdded = 28;
	short kControlMsgSubControlRemoved = 29;
	short kControlMsgApplyTextColor = 30;
	short kControlMsgGetRegion = 31;
	short kControlMsgFlatten = 32;
	short kControlMsgSetCursor = 33;
	short kControlMsgDragEnter = 38;
	short kControlMsgDragLeave = 39;
	short kControlMsgDragWithin = 40;
	short kControlMsgDragReceive = 41;
	short kControlMsgDisplayDebugInfo = 46;
	short kControlMsgContextualMenuClick = 47;
	short kControlMsgGetClickActivation = 48;
	int kControlSizeNormal = 0;
	int kControlSizeSmall = 1;
	int kControlSizeLarge = 2;
	/**
	 * 65535 is the largest unsigned 16-bit value, although it is stored here in an int.
	 */
	int kControlSizeAuto = 65535;
	int kDrawControlEntireControl = 0;
	/**
	 * Same value, 129, as kControlIndicatorPart.
	 */
	int kDrawControlIndicatorOnly = 129;
	int kDragControlEntireControl = 0;
	int kDragControlIndicator = 1;
	int kControlSupportsNewMessages = 544172832;
	short kControlKeyFilterBlockKey = (short)0;
	short kControlKeyFilterPassKey = (short)1;
	int noConstraint = 0;
	int hAxisOnly = 1;
	int vAxisOnly = 2;
	int kControlDefProcPtr = 0;
	int kControlDefObjectClass = 1;
	int kControlKindSignatureApple = 1634758764;
	int kControlPropertyPersistent = 1;
	short kDragTrackingEnterControl = 2;
	short kDragTrackingInControl = 3;
	short kDragTrackingLeaveControl = 4;
	/**
	 * Same value, 8, as kControlUsesOwningWindowsFontVariant.
	 */
	int useWFont = 8;
	/**
	 * These int constants repeat the short part codes: 129 matches kControlIndicatorPart, and 254
	 * and 255 match kControlDisabledPart and kControlInactivePart.
	 */
	int inThumb = 129;
	int kNoHiliteControlPart = 0;
	int kInIndicatorControlPart = 129;
	int kReservedControlPart = 254;
	int kControlInactiveControlPart = 255;
}
