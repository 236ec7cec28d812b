/*
 * Holds the numeric codes exchanged with the native menu calls in MenuFunctions: messages a menu
 * definition receives, glyph and icon kind codes, and bit masks for menu, item, event and
 * item-data options. The file has no state or logic. Each constant is typed short, int or byte to
 * match the width of the native parameter it fits, such as the byte modifiers of
 * SetMenuItemModifiers, the byte iconType of SetMenuItemIconHandle or the short glyph of
 * SetMenuItemKeyGlyph, so it passes without a cast.
 */
package com.apple.mrj.macos.generated;

public interface MenuConstants {

	// Constants
	static final short noMark = 0;
	/**
	 * Each of the first four messages exists under a k-prefixed and an m-prefixed name with equal
	 * values (0, 2, 3, 5), so a switch that lists both names of a pair as cases has duplicate
	 * labels and will not compile.
	 */
	static final short kMenuDrawMsg = 0;
	static final short mDrawMsg = 0;
	static final short kMenuSizeMsg = 2;
	static final short mSizeMsg = 2;
	static final short kMenuPopUpMsg = 3;
	static final short mPopUpMsg = 3;
	static final short kMenuCalcItemMsg = 5;
	static final short mCalcItemMsg = 5;
	/**
	 * The response value is a separate short, not a message number, and no message constant here
	 * shares it.
	 */
	static final short kMenuThemeSavvyMsg = 7;
	static final short kThemeSavvyMenuResponse = 29811;
	/**
	 * Messages 8 through 12 run consecutively, continuing after 7 above.
	 */
	static final short kMenuInitMsg = 8;
	static final short kMenuDisposeMsg = 9;
	static final short kMenuFindItemMsg = 10;
	static final short kMenuHiliteItemMsg = 11;
	static final short kMenuDrawItemsMsg = 12;

	static final int textMenuProc = 0;
	static final int hMenuCmd = 27;
	/**
	 * Both names hold -1, so, as with the message pairs, they cannot both be case labels in one
	 * switch.
	 */
	static final int hierMenu = -1;
	static final int kInsertHierarchicalMenu = -1;
	static final int mctAllItems = -98;
	static final int mctLastIDIndic = -99;
	/**
	 * The two proc constants share the value 63.
	 */
	static final short kMenuStdMenuProc = 63;
	static final short kMenuStdMenuBarProc = 63;
	/**
	 * The modifiers are single bits that combine with OR, for example shift (1) | option (2) = 3;
	 * all four together give 15, which still fits the byte type.
	 */
	static final byte kMenuNoModifiers = 0;
	static final byte kMenuShiftModifier = 1;
	static final byte kMenuOptionModifier = 2;
	static final byte kMenuControlModifier = 4;
	static final byte kMenuNoCommandModifier = 8;
	/**
	 * The icon types are exclusive values 0 to 7, not bits: OR-ing kMenuIconType (1) with
	 * kMenuShrinkIconType (2) gives 3, which reads as kMenuSmallIconType.
	 */
	static final byte kMenuNoIcon = 0;
	static final byte kMenuIconType = 1;
	static final byte kMenuShrinkIconType = 2;
	static final byte kMenuSmallIconType = 3;
	static final byte kMenuColorIconType = 4;
	static final byte kMenuIconSuiteType = 5;
	static final byte kMenuIconRefType = 6;
	static final byte kMenuCGImageRefType = 7;
	/**
	 * Glyph codes are plain values with gaps in their numbering, so one glyph cannot be reached
	 * from another by adding an offset across the whole list.
	 */
	static final short kMenuNullGlyph = 0;
	static final short kMenuTabRightGlyph = 2;
	static final short kMenuTabLeftGlyph = 3;
	static final short kMenuEnterGlyph = 4;
	static final short kMenuShiftGlyph = 5;
	static final short kMenuControlGlyph = 6;
	static final short kMenuOptionGlyph = 7;
	static final short kMenuSpaceGlyph = 9;
	static final short kMenuDeleteRightGlyph = 10;
	static final short kMenuReturnGlyph = 11;
	static final short kMenuReturnR2LGlyph = 12;
	static final short kMenuNonmarkingReturnGlyph = 13;
	static final short kMenuPencilGlyph = 15;
	static final short kMenuDownwardArrowDashedGlyph = 16;
	static final short kMenuCommandGlyph = 17;
	static final short kMenuCheckmarkGlyph = 18;
	static final short kMenuDiamondGlyph = 19;
	static final short kMenuAppleLogoFilledGlyph = 20;
	static final short kMenuParagraphKoreanGlyph = 21;
	static final short kMenuDeleteLeftGlyph = 23;
	static final short kMenuLeftArrowDashedGlyph = 24;
	static final short kMenuUpArrowDashedGlyph = 25;
	static final short kMenuRightArrowDashedGlyph = 26;
	static final short kMenuEscapeGlyph = 27;
	static final short kMenuClearGlyph = 28;
	static final short kMenuLeftDoubleQuotesJapaneseGlyph = 29;
	static final short kMenuRightDoubleQuotesJapaneseGlyph = 30;
	static final short kMenuTrademarkJapaneseGlyph = 31;
	static final short kMenuBlankGlyph = 97;
	static final short kMenuPageUpGlyph = 98;
	static final short kMenuCapsLockGlyph = 99;
	static final short kMenuLeftArrowGlyph = 100;
	static final short kMenuRightArrowGlyph = 101;
	static final short kMenuNorthwestArrowGlyph = 102;
	static final short kMenuHelpGlyph = 103;
	static final short kMenuUpArrowGlyph = 104;
	static final short kMenuSoutheastArrowGlyph = 105;
	static final short kMenuDownArrowGlyph = 106;
	static final short kMenuPageDownGlyph = 107;
	static final short kMenuAppleLogoOutlineGlyph = 108;
	static final short kMenuContextualMenuGlyph = 109;
	static final short kMenuPowerGlyph = 110;
	/**
	 * F1 to F12 are contiguous, so Fn = 110 + n (F5 = 115), but F13 jumps to 135, so that formula
	 * stops at F12.
	 */
	static final short kMenuF1Glyph = 111;
	static final short kMenuF2Glyph = 112;
	static final short kMenuF3Glyph = 113;
	static final short kMenuF4Glyph = 114;
	static final short kMenuF5Glyph = 115;
	static final short kMenuF6Glyph = 116;
	static final short kMenuF7Glyph = 117;
	static final short kMenuF8Glyph = 118;
	static final short kMenuF9Glyph = 119;
	static final short kMenuF10Glyph = 120;
	static final short kMenuF11Glyph = 121;
	static final short kMenuF12Glyph = 122;
	static final short kMenuF13Glyph = 135;
	static final short kMenuF14Glyph = 136;
	static final short kMenuF15Glyph = 137;
	static final short kMenuControlISOGlyph = 138;
	/**
	 * Menu attributes are single bits and may be OR-ed into one int.
	 */
	static final int kMenuAttrExcludesMarkColumn = 1;
	static final int kMenuAttrAutoDisable = 4;
	static final int kMenuAttrUsePencilGlyph = 8;
	/**
	 * Item attributes are powers of two from 1 to 1024, for example Disabled | Hidden = 33, an int
	 * that fits the mask parameters of ChangeMenuItemAttributes.
	 */
	static final int kMenuItemAttrDisabled = 1;
	static final int kMenuItemAttrIconDisabled = 2;
	static final int kMenuItemAttrSubmenuParentChoosable = 4;
	static final int kMenuItemAttrDynamic = 8;
	static final int kMenuItemAttrNotPreviousAlternate = 16;
	static final int kMenuItemAttrHidden = 32;
	static final int kMenuItemAttrSeparator = 64;
	static final int kMenuItemAttrSectionHeader = 128;
	static final int kMenuItemAttrIgnoreMeta = 256;
	static final int kMenuItemAttrAutoRepeat = 512;
	static final int kMenuItemAttrUseVirtualKey = 1024;
	static final int kMenuTrackingModeMouse = 1;
	static final int kMenuTrackingModeKeyboard = 2;
	/**
	 * Event options are bits 1, 2 and 4 and can be combined.
	 */
	static final int kMenuEventIncludeDisabledItems = 1;
	static final int kMenuEventQueryOnly = 2;
	static final int kMenuEventDontCheckSubmenus = 4;
	/**
	 * Data flags are 2^0 through 2^20, one bit per item field.
	 */
	static final int kMenuItemDataText = 1;
	static final int kMenuItemDataMark = 2;
	static final int kMenuItemDataCmdKey = 4;
	static final int kMenuItemDataCmdKeyGlyph = 8;
	static final int kMenuItemDataCmdKeyModifiers = 16;
	static final int kMenuItemDataStyle = 32;
	static final int kMenuItemDataEnabled = 64;
	static final int kMenuItemDataIconEnabled = 128;
	static final int kMenuItemDataIconID = 256;
	static final int kMenuItemDataIconHandle = 512;
	static final int kMenuItemDataCommandID = 1024;
	static final int kMenuItemDataTextEncoding = 2048;
	static final int kMenuItemDataSubmenuID = 4096;
	static final int kMenuItemDataSubmenuHandle = 8192;
	static final int kMenuItemDataFontID = 16384;
	static final int kMenuItemDataRefcon = 32768;
	static final int kMenuItemDataAttributes = 65536;
	static final int kMenuItemDataCFString = 131072;
	static final int kMenuItemDataProperties = 262144;
	static final int kMenuItemDataIndent = 524288;
	static final int kMenuItemDataCmdVirtualKey = 1048576;
	/**
	 * VersionOne is 2^20 - 1, the OR of every flag from Text (1) through Indent (524288), so it
	 * leaves out CmdVirtualKey (1048576); VersionTwo is 2^21 - 1 and adds that bit. A flag at 2^21
	 * would be in neither mask.
	 */
	static final int kMenuItemDataAllDataVersionOne = 1048575;
	static final int kMenuItemDataAllDataVersionTwo = 2097151;
	static final int kMenuDefProcPtr = 0;
	static final int kMenuPropertyPersistent = 1;
	static final int kHierarchicalFontMenuOption = 1;
	static final int gestaltContextualMenuAttr = 1668116085;
	static final int gestaltContextualMenuUnusedBit = 0;
	static final int gestaltContextualMenuTrapAvailable = 1;
	static final int kCMHelpItemNoHelp = 0;
	static final int kCMHelpItemAppleGuide = 1;
	static final int kCMHelpItemOtherHelp = 2;
	/**
	 * The selection results are 0, 1 and 3, not consecutive.
	 */
	static final int kCMNothingSelected = 0;
	static final int kCMMenuItemSelected = 1;
	static final int kCMShowHelpSelected = 3;

}
