/*
 * Collects Window Manager enumeration values as compile-time constants, grouped under headings
 * that name the native type each set belongs to. Interface fields are implicitly public static
 * final, so a class that implements the interface can use the names unqualified, and other classes
 * write MacWindowConstants.kName. The values feed the raw natives in MacWindowFunctions. Classes
 * and attribute masks go to CreateNewWindow and ChangeWindowAttributes, the short proc IDs go to
 * NewCWindow, and short region codes go to GetWindowRegion. FindWindow returns the short in* part
 * codes. Every field is a constant expression, so javac copies its value into the classes that
 * read it, and a changed value only takes effect once those classes are recompiled.
 */
package com.apple.mrj.macos.generated;

public interface MacWindowConstants{

	// WindowClass
	public static final int kAlertWindowClass = 1;
	public static final int kMovableAlertWindowClass = 2;
	public static final int kModalWindowClass = 3;
	public static final int kMovableModalWindowClass = 4;
	public static final int kFloatingWindowClass = 5;
	public static final int kDocumentWindowClass = 6;
	public static final int kUtilityWindowClass = 8;
	public static final int kHelpWindowClass = 10;
	public static final int kSheetWindowClass = 11;
	public static final int kToolbarWindowClass = 12;
	public static final int kPlainWindowClass = 13;
	public static final int kOverlayWindowClass = 14;
	/**
	 * 0xFFFFFFFF fits an int only as -1. An unsigned value widened to long (4294967295) will not
	 * compare equal to it.
	 */
	public static final int kAllWindowClasses = 0xFFFFFFFF;
	// WindowAttributes
	public static final int kWindowNoAttributes = 0x0;
	public static final int kWindowCloseBoxAttribute = 0x00000001;
	public static final int kWindowHorizontalZoomAttribute = 0x00000002;
	public static final int kWindowVerticalZoomAttribute = 0x00000004;
	/**
	 * Full zoom is both zoom bits, 2 | 4 = 6. So (attrs & kWindowFullZoomAttribute) != 0 is
	 * already true when only one zoom bit is set; test == 6 to require both.
	 */
	public static final int kWindowFullZoomAttribute = (kWindowHorizontalZoomAttribute | kWindowVerticalZoomAttribute);
	public static final int kWindowCollapseBoxAttribute = 0x00000008;
	public static final int kWindowResizableAttribute = 0x00000010;
	public static final int kWindowSideTitlebarAttribute = 0x00000020;
	public static final int kWindowNoUpdatesAttribute = 0x00010000;
	public static final int kWindowNoActivatesAttribute = 0x00020000;
	public static final int kWindowOpaqueForEventsAttribute = 0x00040000;
	public static final int kWindowNoShadowAttribute = 0x00200000;
	public static final int kWindowHideOnSuspendAttribute = 0x01000000;
	public static final int kWindowStandardHandlerAttribute = 0x02000000;
	public static final int kWindowHideOnFullScreenAttribute = 0x04000000;
	public static final int kWindowInWindowMenuAttribute = 0x08000000;
	public static final int kWindowLiveResizeAttribute = 0x10000000;
	/**
	 * 1 | 6 | 8 | 16 = 0x1F (31): close box, both zoom bits, collapse box and resize.
	 */
	public static final int kWindowStandardDocumentAttributes = (kWindowCloseBoxAttribute | kWindowFullZoomAttribute | kWindowCollapseBoxAttribute | kWindowResizableAttribute);
	/**
	 * 1 | 8 = 9, which is the document set without the zoom and resize bits.
	 */
	public static final int kWindowStandardFloatingAttributes = (kWindowCloseBoxAttribute | kWindowCollapseBoxAttribute);
	// Utility window definition stuff
	public static final int kWindowDefProcType = 0x57444546;
	/**
	 * Only kStandardWindowDefinition and kDocumentWindowVariantCode feed the proc ID formulas
	 * below. Both are 0, so the "* 32" and "| n" terms there reduce to the bare offsets.
	 */
	public static final int kStandardWindowDefinition = 0;
	public static final int kRoundWindowDefinition = 1;
	public static final int kFloatingWindowDefinition = 124;
	public static final int kDocumentWindowVariantCode = 0;
	public static final int kModalDialogVariantCode = 1;
	public static final int kPlainDialogVariantCode = 2;
	public static final int kShadowDialogVariantCode = 3;
	public static final int kMovableModalDialogVariantCode = 5;
	public static final int kAlertVariantCode = 7;
	public static final int kMovableAlertVariantCode = 9;
	public static final int kSideFloaterVariantCode = 8;
	// classic window types
	public static final short documentProc = 0;
	public static final short dBoxProc = 1;
	public static final short plainDBox = 2;
	public static final short altDBoxProc = 3;
	public static final short noGrowDocProc = 4;
	public static final short movableDBoxProc = 5;
	public static final short zoomDocProc = 8;
	public static final short zoomNoGrow = 12;
	/**
	 * The float* values equal kFloatingWindowDefinition * 16 plus an odd variant: 124 * 16 = 1984,
	 * so floatProc = 1984 + 1 = 1985 and floatSideZoomGrowProc = 1984 + 15 = 1999.
	 */
	public static final short floatProc = 1985;
	public static final short floatGrowProc = 1987;
	public static final short floatZoomProc = 1989;
	public static final short floatZoomGrowProc = 1991;
	public static final short floatSideProc = 1993;
	public static final short floatSideGrowProc = 1995;
	public static final short floatSideZoomProc = 1997;
	public static final short floatSideZoomGrowProc = 1999;
	/**
	 * kStandardWindowDefinition is 0, so these resource IDs are just 64 through 69.
	 */
	public static final short kWindowDocumentDefProcResID = (short)(kStandardWindowDefinition * 32 + 64);
	public static final short kWindowDialogDefProcResID = (short)(kStandardWindowDefinition * 32 + 65);
	public static final short kWindowUtilityDefProcResID = (short)(kStandardWindowDefinition * 32 + 66);
	public static final short kWindowUtilitySideTitleDefProcResID = (short)(kStandardWindowDefinition * 32 + 67);
	public static final short kWindowSheetDefProcResID  = (short)(kStandardWindowDefinition * 32 + 68);
	public static final short kWindowSimpleDefProcResID = (short)(kStandardWindowDefinition * 32 + 69);
	/**
	 * Each proc ID is resource ID * 16 + variant, and 64 * 16 = 1024, so the eight document procs
	 * are 1024 to 1031. In these names bit 0 pairs with Grow, bit 1 with VertZoom and bit 2 with
	 * HorizZoom, so FullZoomGrow is 1024 + 7 = 1031.
	 */
	public static final short kWindowDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + kDocumentWindowVariantCode);
	public static final short kWindowGrowDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 1));
	public static final short kWindowVertZoomDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 2));
	public static final short kWindowVertZoomGrowDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 3));
	public static final short kWindowHorizZoomDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 4));
	public static final short kWindowHorizZoomGrowDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 5));
	public static final short kWindowFullZoomDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 6));
	public static final short kWindowFullZoomGrowDocumentProc = (short)((kWindowDocumentDefProcResID * 16) + (kDocumentWindowVariantCode | 7));
	/**
	 * The dialog procs are 65 * 16 = 1040 plus 0 to 6, which gives 1040 to 1046.
	 */
	public static final short kWindowPlainDialogProc = (short)((kWindowDialogDefProcResID * 16) + 0);
	public static final short kWindowShadowDialogProc = (short)((kWindowDialogDefProcResID * 16) + 1);
	public static final short kWindowModalDialogProc = (short)((kWindowDialogDefProcResID * 16) + 2);
	public static final short kWindowMovableModalDialogProc = (short)((kWindowDialogDefProcResID * 16) + 3);
	public static final short kWindowAlertProc = (short)((kWindowDialogDefProcResID * 16) + 4);
	public static final short kWindowMovableAlertProc = (short)((kWindowDialogDefProcResID * 16) + 5);
	public static final short kWindowMovableModalGrowProc = (short)((kWindowDialogDefProcResID * 16) + 6);
	/**
	 * The utility procs use only odd offsets from 66 * 16 = 1056, so they run 1057, 1059 and so on
	 * up to 1071. The side-title set below does the same from 67 * 16 = 1072, giving 1073 to 1087.
	 */
	public static final short kWindowFloatProc = (short)((kWindowUtilityDefProcResID * 16) + 1);
	public static final short kWindowFloatGrowProc = (short)((kWindowUtilityDefProcResID * 16) + 3);
	public static final short kWindowFloatVertZoomProc = (short)((kWindowUtilityDefProcResID * 16) + 5);
	public static final short kWindowFloatVertZoomGrowProc = (short)((kWindowUtilityDefProcResID * 16) + 7);
	public static final short kWindowFloatHorizZoomProc = (short)((kWindowUtilityDefProcResID * 16) + 9);
	public static final short kWindowFloatHorizZoomGrowProc = (short)((kWindowUtilityDefProcResID * 16) + 11);
	public static final short kWindowFloatFullZoomProc = (short)((kWindowUtilityDefProcResID * 16) + 13);
	public static final short kWindowFloatFullZoomGrowProc = (short)((kWindowUtilityDefProcResID * 16) + 15);
	public static final short kWindowFloatSideProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 1);
	public static final short kWindowFloatSideGrowProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 3);
	public static final short kWindowFloatSideVertZoomProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 5);
	public static final short kWindowFloatSideVertZoomGrowProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 7);
	public static final short kWindowFloatSideHorizZoomProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 9);
	public static final short kWindowFloatSideHorizZoomGrowProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 11);
	public static final short kWindowFloatSideFullZoomProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 13);
	public static final short kWindowFloatSideFullZoomGrowProc = (short)((kWindowUtilitySideTitleDefProcResID * 16) + 15);
	/**
	 * The sheet proc is 68 * 16 = 1088, and the simple procs are 69 * 16 = 1104 and 1105. All
	 * these IDs stay well inside the short range, so the casts drop no bits.
	 */
	public static final short kWindowSheetProc = (short)((kWindowSheetDefProcResID * 16));
	public static final short kWindowSimpleProc = (short)((kWindowSimpleDefProcResID * 16));
	public static final short kWindowSimpleFrameProc = (short)((kWindowSimpleDefProcResID * 16) + 1);
	// WindowPositionMethod
	public static final int kWindowNoPosition = 0x0000;
	public static final int kWindowDefaultPosition = kWindowNoPosition;
	public static final int kWindowCenterMainScreen = 0x280A;
	public static final int kWindowAlertPositionMainScreen = 0x300A;
	public static final int kWindowStaggerMainScreen = 0x380A;
	public static final int kWindowCenterParentWindow = 0xA80A;
	public static final int kWindowAlertPositionParentWindow = 0xB00A;
	public static final int kWindowStaggerParentWindow = 0xB80A;
	public static final int kWindowCenterParentWindowScreen = 0x680A;
	public static final int kWindowAlertPositionParentWindowScreen = 0x700A;
	public static final int kWindowStaggerParentWindowScreen = 0x780A;
	// Simplified positioning methods
	public static final int kWindowCenterOnMainScreen = 1;
	public static final int kWindowCenterOnParentWindow = 2;
	public static final int kWindowCenterOnParentWindowScreen = 3;
	public static final int kWindowCascadeOnMainScreen = 4;
	public static final int kWindowCascadeOnParentWindow = 5;
	public static final int kWindowCascadeOnParentWindowScreen = 6;
	public static final int kWindowAlertPositionOnMainScreen = 7;
	public static final int kWindowAlertPositionOnParentWindow = 8;
	public static final int kWindowAlertPositionOnParentWindowScreen = 9;
	// WindowRegionCode
	public static final short kWindowTitleBarRgn = 0;
	public static final short kWindowTitleTextRgn = 1;
	public static final short kWindowCloseBoxRgn = 2;
	public static final short kWindowZoomBoxRgn = 3;
	public static final short kWindowDragRgn = 5;
	public static final short kWindowGrowRgn = 6;
	public static final short kWindowCollapseBoxRgn = 7;
	public static final short kWindowTitleProxyIconRgn = 8;
	public static final short kWindowStructureRgn = 32;
	public static final short kWindowContentRgn = 33;
	public static final short kWindowUpdateRgn = 34;
	public static final short kWindowOpaqueRgn = 35;
	public static final short kWindowGlobalPortRgn = 40;
	// window kinds
	public static final int dialogKind = 2;
	public static final int userKind = 8;
	public static final int kDialogWindowKind = dialogKind;
	public static final int kApplicationWindowKind = userKind;
	// part codes returned by FindWindow
	public static final short inDesk = 0;
	public static final short inNoWindow = inDesk;
	public static final short inMenuBar = 1;
	public static final short inSysWindow = 2;
	public static final short inContent = 3;
	public static final short inDrag = 4;
	public static final short inGrow = 5;
	public static final short inGoAway = 6;
	public static final short inZoomIn = 7;
	public static final short inZoomOut = 8;
	public static final short inCollapseBox = 11;
	public static final short inProxyIcon = 12;
	// obsolete window part codes
	public static final short wNoHit = 0;
	public static final short wInContent = 1;
	public static final short wInDrag = 2;
	public static final short wInGrow = 3;
	public static final short wInGoAway = 4;
	public static final short wInZoomIn = 5;
	public static final short wInZoomOut = 6;
	public static final short wInCollapseBox = 9;
	public static final short wInProxyIcon = 10;
	// WindowDefProcMessage - window definition message codes
	public static final short kWindowMsgDraw = 0;
	public static final short kWindowMsgHitTest = 1;
	public static final short kWindowMsgCalculateShape = 2;
	public static final short kWindowMsgInitialize = 3;
	public static final short kWindowMsgCleanUp = 4;
	public static final short kWindowMsgDrawGrowOutline = 5;
	public static final short kWindowMsgDrawGrowBox = 6;
	public static final short kWindowMsgGetFeatures = 7;
	public static final short kWindowMsgGetRegion = 8;
	public static final short kWindowMsgDragHilite = 9;
	public static final short kWindowMsgModified = 10;
	public static final short kWindowMsgDrawInCurrentPort = 11;
	public static final short kWindowMsgSetupProxyDragImage = 12;
	public static final short kWindowMsgStateChanged = 13;
	public static final short kWindowMsgMeasureTitle = 14;
	public static final short kWindowMsgGetGrowImageRegion = 19;
	// Obsolete window def message codes
	public static final short wDraw = 0;
	public static final short wHit = 1;
	public static final short wCalcRgns = 2;
	public static final short wNew = 3;
	public static final short wDispose = 4;
	public static final short wGrow = 5;
	public static final short wDrawGIcon = 6;
	// WindowDefProcStateChangedMessageCodes
	public static final short kWindowStateTitleChanged = (1 << 0);
	// WindowDefProcFeatureFlags
	public static final int kWindowCanGrow = 1 << 0;
	public static final int kWindowCanZoom = 1 << 1;
	public static final int kWindowCanCollapse = 1 << 2;
	public static final int kWindowIsModal = 1 << 3;
	public static final int kWindowCanGetWindowRegion = 1 << 4;
	public static final int kWindowIsAlert = 1 << 5;
	public static final int kWindowHasTitleBar = 1 << 6;
	public static final int kWindowSupportsDragHilite = 1 << 7;
	public static final int kWindowSupportsModifiedBit = 1 << 8;
	public static final int kWindowCanDrawInCurrentPort = 1 << 9;
	public static final int kWindowCanSetupProxyDragImage = 1 << 10;
	public static final int kWindowCanMeasureTitle = 1 << 11;
	public static final int kWindowWantsDisposeAtProcessDeath = 1 << 12;
	public static final int kWindowSupportsGetGrowImageRegion = 1 << 13;
	/**
	 * Unlike the flags above, this value sets two bits, bit 30 and bit 1, and bit 1 is the same
	 * bit as kWindowCanZoom. So (flags & kWindowDefSupportsColorGrafPort) != 0 is also true when
	 * flags holds only kWindowCanZoom.
	 */
	public static final int kWindowDefSupportsColorGrafPort = 0x40000002;
	/**
	 * This is an alias of the get bit (1 << 13 = 8192), so both names set and test the same bit.
	 */
	public static final int kWindowSupportsSetGrowImageRegion = kWindowSupportsGetGrowImageRegion;
	// miscellaneous window constants
	public static final int deskPatID = 16;
	public static final int wContentColor = 0;
	public static final int wFrameColor = 1;
	public static final int wTextColor = 2;
	public static final int wHiliteColor = 3;
	public static final int wTitleBarColor = 4;
	/**
	 * 0x80008000 has bit 31 set, so as a Java int it is negative (-2147450880).
	 */
	public static final int kMouseUpOutOfSlop = 0x80008000;
	public static final int kWindowDefinitionVersionOne = 1;
	public static final int kWindowDefinitionVersionTwo = 2;
	public static final int kWindowIsCollapsedState = 1 << 0;
	// stored window description tags
	public static final int kStoredWindowSystemTag = 0x6170706C;
	public static final int kStoredBasicWindowDescriptionID = 0x73626173;
	public static final int kStoredWindowPascalTitleID = 0x73323535;
	// WindowPtr codes used with GetNextWindowOfClass
	public static final int kFirstWindowOfClass = 0xFFFFFFFF;
	public static final int kLastWindowOfClass = 0x00000000;
	// WDEF access
	public static final int kWindowDefProcPtr = 0;
	public static final int kWindowDefObjectClass = 1;
	public static final int kWindowDefProcID = 2;
	// WindowModality
	public static final int kWindowModalityNone = 0;
	public static final int kWindowModalitySystemModal = 1;
	public static final int kWindowModalityAppModal = 2;
	public static final int kWindowModalityWindowModal = 3;
	// errors
	public static final int windowGroupInvalidErr = (-5616);
	// window group traversal markers
	public static final int kFirstWindowOfGroup = 0xFFFFFFFF;
	public static final int kLastWindowOfGroup = 0x00000000;
	public static final int kFirstWindowGroup = 0xFFFFFFFF;
	public static final int kLastWindowGroup = 0x00000000;
	// WindowGroupAttributes
	public static final int kWindowGroupAttrSelectable = 1 << 0;
	public static final int kWindowGroupAttrPositionFixed = 1 << 1;
	public static final int kWindowGroupAttrZOrderFixed = 1 << 2;
	public static final int kWindowGroupAttrSharedActivation = 1 << 3;
	// WindowActivationScope
	public static final int kWindowActivationScopeNone = 0;
	public static final int kWindowActivationScopeIndependent = 1;
	public static final int kWindowActivationScopeAll = 2;
	// WindowGroupTraversalOptions
	public static final int kNextWindowGroup = 1 << 0;
	public static final int kPreviousWindowGroup = 0;
	// WindowGroupContentOptions
	public static final int kWindowGroupContentsReturnWindows = 1 << 0;
	public static final int kWindowGroupContentsRecurse = 1 << 1;
	public static final int kWindowGroupContentsVisible = 1 << 2;
	// WindowPaintProcOptions
	public static final int kWindowPaintProcOptionsNone = 0;
	// ScrollWindowOptions
	public static final int kScrollWindowNoOptions = 0;
	/**
	 * With kScrollWindowNoOptions at 0, the two flags are bits 0 and 1, and both together give 3.
	 */
	public static final int kScrollWindowInvalidate = 1 << 0;
	public static final int kScrollWindowEraseToPortBackground = 1 << 1;
	// WindowTransitionEffect
	public static final int kWindowZoomTransitionEffect = 1;
	public static final int kWindowSheetTransitionEffect = 2;
	public static final int kWindowSlideTransitionEffect = 3;
	// WindowTransitionAction
	public static final int kWindowShowTransitionAction = 1;
	public static final int kWindowHideTransitionAction = 2;
	public static final int kWindowMoveTransitionAction = 3;
	public static final int kWindowResizeTransitionAction = 4;
	// WindowConstrainOptions
	public static final int kWindowConstrainMayResize = 1 << 0;
	public static final int kWindowConstrainMoveRegardlessOfFit = 1 << 1;
	public static final int kWindowConstrainAllowPartial = 1 << 2;
	public static final int kWindowConstrainCalcOnly = 1 << 3;
	public static final int kWindowConstrainStandardOptions = kWindowConstrainMoveRegardlessOfFit;
	// WindowPropertyAttributes
	public static final int kWindowPropertyPersistent = 0x00000001;
}
