/*
 * Holds only named integer, short and double constants for an event system. They cover status
 * codes, queue and priority options, durations in seconds, event classes with the kind numbers
 * used inside each class, bit flags, and the four-character codes that name event parameters and
 * their data types. There are no methods and no state, so no call order applies; code reads the
 * constants by name or by implementing the interface. Every field is a compile-time constant,
 * which Java copies into each class that uses it, so a changed value only reaches callers after
 * they are recompiled.
 */
package com.apple.mrj.macos.generated;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers change
 * nothing. Different groups here reuse the same numbers, so a value alone does not say which group
 * it belongs to; its meaning comes from where it is passed, and a single switch mixing groups can
 * fail to compile on duplicate case labels.
 */
public interface CarbonEventConstants {

	/**
	 * Status codes are negative and lie between -9879 and -9860, but they are not contiguous:
	 * -9861, -9863, -9865, -9867 and -9871 to -9873 are not defined here, so do not loop over the
	 * range or derive one code from another.
	 */
	public static final int eventAlreadyPostedErr = -9860;
	public static final int eventClassInvalidErr = -9862;
	public static final int eventClassIncorrectErr = -9864;
	public static final int eventHandlerAlreadyInstalledErr = -9866;
	public static final int eventInternalErr = -9868;
	public static final int eventKindIncorrectErr = -9869;
	public static final int eventParameterNotFoundErr = -9870;
	public static final int eventNotHandledErr = -9874;
	public static final int eventLoopTimedOutErr = -9875;
	public static final int eventLoopQuitErr = -9876;
	public static final int eventNotInQueueErr = -9877;
	public static final int eventHotKeyExistsErr = -9878;
	public static final int eventHotKeyInvalidErr = -9879;
	/**
	 * Priorities are short values rising from low (0) to high (2), so a larger number means a
	 * higher priority; they widen to int without a cast, but an int expression needs a cast to be
	 * stored back into a short.
	 */
	public static final short kEventPriorityLow = 0;
	public static final short kEventPriorityStandard = 1;
	public static final short kEventPriorityHigh = 2;
	/**
	 * A two-valued option: 0 leaves the event in the queue and 1 removes it; no other values are
	 * defined.
	 */
	public static final int kEventLeaveInQueue = 0;
	public static final int kEventRemoveFromQueue = 1;
	/**
	 * Durations are doubles counted in seconds, so a unit constant times a count gives the
	 * duration: 250 * kEventDurationMillisecond is 0.25 and 2 * kEventDurationMinute is 120.0.
	 * Binary floating point cannot hold 0.001 or 1e-06 exactly, so compare computed durations with
	 * a tolerance rather than with ==.
	 */
	public static final double kEventDurationSecond = 1.0;
	public static final double kEventDurationMillisecond = 0.001;
	public static final double kEventDurationMicrosecond = 1e-06;
	public static final double kEventDurationNanosecond = 1e-09;
	public static final double kEventDurationMinute = 60.0;
	public static final double kEventDurationHour = 3600.0;
	/**
	 * 86400.0 is 24 hours of 3600.0 seconds, the same as kEventDurationHour * 24.
	 */
	public static final double kEventDurationDay = 86400.0;
	/**
	 * NoWait is zero and Forever is the only negative duration; scaling or adding to Forever gives
	 * some other number (Forever * 2 is -2.0), so test for it by comparing with this constant
	 * directly and keep it out of arithmetic.
	 */
	public static final double kEventDurationNoWait = 0.0;
	public static final double kEventDurationForever = -1.0;
	/**
	 * A single-bit option flag, 1 << 0 = 1; combine it with other option bits by OR and test it
	 * with AND.
	 */
	public static final int kTrackMouseLocationOptionDontConsumeMouseUp = (1 << 0);
	/**
	 * Mouse tracking results are short values 1 through 8 with no gaps; they are a separate group
	 * from the mouse event kinds below even where numbers coincide, such as 5 for both
	 * kMouseTrackingMouseMoved and kEventMouseMoved.
	 */
	public static final short kMouseTrackingMousePressed = 1;
	public static final short kMouseTrackingMouseReleased = 2;
	public static final short kMouseTrackingMouseExited = 3;
	public static final short kMouseTrackingMouseEntered = 4;
	public static final short kMouseTrackingMouseMoved = 5;
	public static final short kMouseTrackingKeyModifiersChanged = 6;
	public static final short kMouseTrackingUserCancelled = 7;
	public static final short kMouseTrackingTimedOut = 8;
	/**
	 * Attribute flags: 0 means no attributes and 1 marks a user event.
	 */
	public static final int kEventAttributeNone = 0;
	public static final int kEventAttributeUserEvent = 1;
	/**
	 * Event classes are four-character codes packed big-endian into an int, one ASCII byte per
	 * character: 'wind' is 0x77 0x69 0x6E 0x64, giving 0x77696E64 = 2003398244. Every first
	 * character in this interface is below 0x80, so all these codes are positive; a code starting
	 * with a byte of 0x80 or more would come out negative as a Java int.
	 */
	public static final int kEventClassMouse = 1836021107; // 'mous'
	public static final int kEventClassKeyboard = 1801812322; // 'keyb'
	public static final int kEventClassTextInput = 1952807028; // 'text'
	public static final int kEventClassApplication = 1634758764; // 'appl'
	public static final int kEventClassAppleEvent = 1701867619; // 'eppc'
	public static final int kEventClassMenu = 1835363957; // 'menu'
	public static final int kEventClassWindow = 2003398244; // 'wind'
	public static final int kEventClassControl = 1668183148; // 'cntl'
	public static final int kEventClassCommand = 1668113523; // 'cmds'
	public static final int kEventClassTablet = 1952607348; // 'tblt'
	/**
	 * Trailing spaces are part of the code: 'vol ' ends in 0x20 while typeFSVolumeRefNum 'voln'
	 * ends in 0x6E, so the two differ by 110 - 32 = 78, which is 1987013742 - 1987013664.
	 */
	public static final int kEventClassVolume = 1987013664; // 'vol '
	/**
	 * Event kinds are numbered separately inside each class, so the same number recurs across
	 * classes: kEventMouseDown, kEventRawKeyDown and kEventAppActivated are all 1. A kind
	 * identifies an event only together with its class. Mouse kinds skip 3, 4 and 7.
	 */
	public static final int kEventMouseDown = 1;
	public static final int kEventMouseUp = 2;
	public static final int kEventMouseMoved = 5;
	public static final int kEventMouseDragged = 6;
	public static final int kEventMouseEntered = 8;
	public static final int kEventMouseExited = 9;
	public static final int kEventMouseWheelMoved = 10;
	/**
	 * Buttons are numbered from 1, not 0, while the wheel axes below start at 0 for X and 1 for Y.
	 */
	public static final int kEventMouseButtonPrimary = 1;
	public static final int kEventMouseButtonSecondary = 2;
	public static final int kEventMouseButtonTertiary = 3;
	public static final int kEventMouseWheelAxisX = 0;
	public static final int kEventMouseWheelAxisY = 1;
	public static final int kEventTextInputUpdateActiveInputArea = 1;
	public static final int kEventTextInputUnicodeForKeyEvent = 2;
	public static final int kEventTextInputOffsetToPos = 3;
	public static final int kEventTextInputPosToOffset = 4;
	public static final int kEventTextInputShowHideBottomWindow = 5;
	public static final int kEventTextInputGetSelectedText = 6;
	public static final int kEventRawKeyDown = 1;
	public static final int kEventRawKeyRepeat = 2;
	public static final int kEventRawKeyUp = 3;
	public static final int kEventRawKeyModifiersChanged = 4;
	public static final int kEventHotKeyPressed = 5;
	public static final int kEventHotKeyReleased = 6;
	/**
	 * Each mask is 1 shifted left by its bit number: 1 << 16 = 65536 and 1 << 17 = 131072; keep a
	 * bit and its mask in step when changing either.
	 */
	public static final int kEventKeyModifierNumLockBit = 16;
	public static final int kEventKeyModifierFnBit = 17;
	public static final int kEventKeyModifierNumLockMask = 65536;
	public static final int kEventKeyModifierFnMask = 131072;
	public static final int kEventAppActivated = 1;
	public static final int kEventAppDeactivated = 2;
	public static final int kEventAppQuit = 3;
	public static final int kEventAppLaunchNotification = 4;
	public static final int kEventAppLaunched = 5;
	public static final int kEventAppTerminated = 6;
	public static final int kEventAppFrontSwitched = 7;
	public static final int kEventAppleEvent = 1;
	/**
	 * Window kinds come in numbered blocks with gaps: 1, 2 and 5 to 7, then 22 to 38, 40, 66 to 83
	 * and 85, 128 and 129, 200 and 201, and 1000 to 1013; numbers between blocks are not defined
	 * here.
	 */
	public static final int kEventWindowUpdate = 1;
	public static final int kEventWindowDrawContent = 2;
	public static final int kEventWindowActivated = 5;
	public static final int kEventWindowDeactivated = 6;
	public static final int kEventWindowGetClickActivation = 7;
	public static final int kEventWindowShowing = 22;
	public static final int kEventWindowHiding = 23;
	public static final int kEventWindowShown = 24;
	public static final int kEventWindowHidden = 25;
	public static final int kEventWindowBoundsChanging = 26;
	public static final int kEventWindowBoundsChanged = 27;
	public static final int kEventWindowResizeStarted = 28;
	public static final int kEventWindowResizeCompleted = 29;
	public static final int kEventWindowDragStarted = 30;
	public static final int kEventWindowDragCompleted = 31;
	/**
	 * Bounds-change flags are single bits with values 1, 2, 4 and 8, so several can be set at
	 * once; test one with (flags & kWindowBoundsChangeSizeChanged) != 0 rather than with ==.
	 */
	public static final int kWindowBoundsChangeUserDrag = (1 << 0);
	public static final int kWindowBoundsChangeUserResize = (1 << 1);
	public static final int kWindowBoundsChangeSizeChanged = (1 << 2);
	public static final int kWindowBoundsChangeOriginChanged = (1 << 3);
	public static final int kEventWindowClickDragRgn = 32;
	public static final int kEventWindowClickResizeRgn = 33;
	public static final int kEventWindowClickCollapseRgn = 34;
	public static final int kEventWindowClickCloseRgn = 35;
	public static final int kEventWindowClickZoomRgn = 36;
	public static final int kEventWindowClickContentRgn = 37;
	public static final int kEventWindowClickProxyIconRgn = 38;
	public static final int kEventWindowCursorChange = 40;
	/**
	 * From 66 to 77 the kinds run in groups of three: the base name, its past form and its All
	 * form, e.g. Collapse 66, Collapsed 67, CollapseAll 68; Expand starts at 69, Close at 72 and
	 * Zoom at 75.
	 */
	public static final int kEventWindowCollapse = 66;
	public static final int kEventWindowCollapsed = 67;
	public static final int kEventWindowCollapseAll = 68;
	public static final int kEventWindowExpand = 69;
	public static final int kEventWindowExpanded = 70;
	public static final int kEventWindowExpandAll = 71;
	public static final int kEventWindowClose = 72;
	public static final int kEventWindowClosed = 73;
	public static final int kEventWindowCloseAll = 74;
	public static final int kEventWindowZoom = 75;
	public static final int kEventWindowZoomed = 76;
	public static final int kEventWindowZoomAll = 77;
	public static final int kEventWindowContextualMenuSelect = 78;
	public static final int kEventWindowPathSelect = 79;
	public static final int kEventWindowGetIdealSize = 80;
	public static final int kEventWindowGetMinimumSize = 81;
	public static final int kEventWindowGetMaximumSize = 82;
	public static final int kEventWindowConstrain = 83;
	public static final int kEventWindowHandleContentClick = 85;
	public static final int kEventWindowProxyBeginDrag = 128;
	public static final int kEventWindowProxyEndDrag = 129;
	public static final int kEventWindowFocusAcquired = 200;
	public static final int kEventWindowFocusRelinquish = 201;
	/**
	 * Kinds from 1000 upward form a separate block, contiguous from 1000 to 1013.
	 */
	public static final int kEventWindowDrawFrame = 1000;
	public static final int kEventWindowDrawPart = 1001;
	public static final int kEventWindowGetRegion = 1002;
	public static final int kEventWindowHitTest = 1003;
	public static final int kEventWindowInit = 1004;
	public static final int kEventWindowDispose = 1005;
	public static final int kEventWindowDragHilite = 1006;
	public static final int kEventWindowModified = 1007;
	public static final int kEventWindowSetupProxyDragImage = 1008;
	public static final int kEventWindowStateChanged = 1009;
	public static final int kEventWindowMeasureTitle = 1010;
	public static final int kEventWindowDrawGrowBox = 1011;
	public static final int kEventWindowGetGrowImageRegion = 1012;
	public static final int kEventWindowPaint = 1013;
	/**
	 * Menu kinds run 1 to 8, then jump to 1001 for dispose, which is not the same value as the
	 * window dispose kind 1005.
	 */
	public static final int kEventMenuBeginTracking = 1;
	public static final int kEventMenuEndTracking = 2;
	public static final int kEventMenuChangeTrackingMode = 3;
	public static final int kEventMenuOpening = 4;
	public static final int kEventMenuClosed = 5;
	public static final int kEventMenuTargetItem = 6;
	public static final int kEventMenuMatchKey = 7;
	public static final int kEventMenuEnableItems = 8;
	public static final int kEventMenuDispose = 1001;
	/**
	 * kEventProcessCommand and kEventCommandProcess both equal 1, so either name matches the same
	 * kind in the command class.
	 */
	public static final int kEventProcessCommand = 1;
	public static final int kEventCommandProcess = 1;
	public static final int kEventCommandUpdateStatus = 2;
	/**
	 * Command codes shorter than four characters are padded with spaces: 'ok  ' is 0x6F6B2020 =
	 * 1869291552, and 'cut ' likewise ends in 0x20.
	 */
	public static final int kHICommandOK = 1869291552; // 'ok  '
	public static final int kHICommandCancel = 1852797985; // 'not!'
	public static final int kHICommandQuit = 1903520116; // 'quit'
	public static final int kHICommandUndo = 1970168943; // 'undo'
	public static final int kHICommandRedo = 1919247471; // 'redo'
	public static final int kHICommandCut = 1668641824; // 'cut '
	public static final int kHICommandCopy = 1668247673; // 'copy'
	public static final int kHICommandPaste = 1885434740; // 'past'
	public static final int kHICommandClear = 1668048225; // 'clea'
	public static final int kHICommandSelectAll = 1935764588; // 'sall'
	public static final int kHICommandHide = 1751737445; // 'hide'
	public static final int kHICommandPreferences = 1886545254; // 'pref'
	public static final int kHICommandZoomWindow = 2054123373; // 'zoom'
	public static final int kHICommandMinimizeWindow = 1835626089; // 'mini'
	public static final int kHICommandArrangeInFront = 1718775412; // 'frnt'
	public static final int kHICommandAbout = 1633841013; // 'abou'
	/**
	 * This is a flag bit, 1 << 0 = 1, not a command code; it is tested with AND alongside other
	 * flags and is far below every four-character command value here.
	 */
	public static final int kHICommandFromMenu = (1 << 0);
	/**
	 * The two Def names below also equal 1000 and 1001, so they match the same kinds as Initialize
	 * and Dispose; 1002 is not defined here.
	 */
	public static final int kEventControlInitialize = 1000;
	public static final int kEventControlDispose = 1001;
	public static final int kEventControlGetOptimalBounds = 1003;
	public static final int kEventControlDefInitialize = 1000;
	public static final int kEventControlDefDispose = 1001;
	/**
	 * The remaining control kinds come in blocks: 1 to 13, 51 to 56, 101 to 104, 151 to 154 with
	 * 159, and 201.
	 */
	public static final int kEventControlHit = 1;
	public static final int kEventControlSimulateHit = 2;
	public static final int kEventControlHitTest = 3;
	public static final int kEventControlDraw = 4;
	public static final int kEventControlApplyBackground = 5;
	public static final int kEventControlApplyTextColor = 6;
	public static final int kEventControlSetFocusPart = 7;
	public static final int kEventControlGetFocusPart = 8;
	public static final int kEventControlActivate = 9;
	public static final int kEventControlDeactivate = 10;
	public static final int kEventControlSetCursor = 11;
	public static final int kEventControlContextualMenuClick = 12;
	public static final int kEventControlClick = 13;
	public static final int kEventControlTrack = 51;
	public static final int kEventControlGetScrollToHereStartPoint = 52;
	public static final int kEventControlGetIndicatorDragConstraint = 53;
	public static final int kEventControlIndicatorMoved = 54;
	public static final int kEventControlGhostingFinished = 55;
	public static final int kEventControlGetActionProcPart = 56;
	public static final int kEventControlGetPartRegion = 101;
	public static final int kEventControlGetPartBounds = 102;
	public static final int kEventControlSetData = 103;
	public static final int kEventControlGetData = 104;
	public static final int kEventControlValueFieldChanged = 151;
	public static final int kEventControlAddedSubControl = 152;
	public static final int kEventControlRemovingSubControl = 153;
	public static final int kEventControlBoundsChanged = 154;
	public static final int kEventControlOwningWindowChanged = 159;
	public static final int kEventControlArbitraryMessage = 201;
	/**
	 * Control bounds flags reuse bits 2 and 3 (values 4 and 8), the same values as
	 * kWindowBoundsChangeSizeChanged and kWindowBoundsChangeOriginChanged; bits 0 and 1 are not
	 * defined for controls here.
	 */
	public static final int kControlBoundsChangeSizeChanged = (1 << 2);
	public static final int kControlBoundsChangePositionChanged = (1 << 3);
	/**
	 * The tablet and volume classes each define only kinds 1 and 2.
	 */
	public static final int kEventTabletPointer = 1;
	public static final int kEventTabletProximity = 2;
	public static final int kEventVolumeMounted = 1;
	public static final int kEventVolumeUnmounted = 2;
	public static final int typeFSVolumeRefNum = 1987013742; // 'voln'
	/**
	 * '----' is four 0x2D bytes, 0x2D2D2D2D = 757935405, the smallest four-character code in this
	 * interface.
	 */
	public static final int kEventParamDirectObject = 757935405; // '----'
	/**
	 * Parameter names and data types often share one code: kEventParamWindowRef, typeWindowRef and
	 * kEventClassWindow are all 'wind' = 2003398244, so equality with one of them does not tell
	 * which role a value plays.
	 */
	public static final int kEventParamWindowRef = 2003398244; // 'wind'
	public static final int kEventParamGrafPort = 1735549286; // 'graf'
	public static final int kEventParamDragRef = 1685217639; // 'drag'
	public static final int kEventParamMenuRef = 1835363957; // 'menu'
	public static final int kEventParamEventRef = 1702260340; // 'evnt'
	public static final int kEventParamControlRef = 1668575852; // 'ctrl'
	public static final int kEventParamRgnHandle = 1919381096; // 'rgnh'
	public static final int kEventParamEnabled = 1701732706; // 'enab'
	public static final int kEventParamDimensions = 1684630899; // 'dims'
	public static final int kEventParamAvailableBounds = 1635150946; // 'avlb'
	public static final int kEventParamAEEventID = 1702261865; // 'evti'
	public static final int kEventParamAEEventClass = 1702257516; // 'evcl'
	/**
	 * 'cntx' and the control class 'cntl' differ only in the last byte: 'x' (120) minus 'l' (108)
	 * is 12, matching 1668183160 - 1668183148.
	 */
	public static final int kEventParamCGContextRef = 1668183160; // 'cntx'
	public static final int typeWindowRef = 2003398244; // 'wind'
	public static final int typeGrafPtr = 1735549286; // 'graf'
	public static final int typeGWorldPtr = 1735879780; // 'gwld'
	public static final int typeDragRef = 1685217639; // 'drag'
	public static final int typeMenuRef = 1835363957; // 'menu'
	public static final int typeControlRef = 1668575852; // 'ctrl'
	public static final int typeCollection = 1668052078; // 'cltn'
	public static final int typeQDRgnHandle = 1919381096; // 'rgnh'
	public static final int typeOSStatus = 1869837172; // 'osst'
	public static final int typeCGContextRef = 1668183160; // 'cntx'
	/**
	 * Where a mouse type exists it shares its parameter's code, as kEventParamMouseButton and
	 * typeMouseButton are both 'mbtn'.
	 */
	public static final int kEventParamMouseLocation = 1835822947; // 'mloc'
	public static final int kEventParamMouseButton = 1835168878; // 'mbtn'
	public static final int kEventParamClickCount = 1667460724; // 'ccnt'
	public static final int kEventParamMouseWheelAxis = 1836540280; // 'mwax'
	public static final int kEventParamMouseWheelDelta = 1836541036; // 'mwdl'
	public static final int kEventParamMouseDelta = 1835299937; // 'mdta'
	public static final int typeMouseButton = 1835168878; // 'mbtn'
	public static final int kEventParamMouseTrackingRef = 1836348006; // 'mtrf'
	public static final int typeMouseTrackingRef = 1836348006; // 'mtrf'
	public static final int typeMouseWheelAxis = 1836540280; // 'mwax'
	/**
	 * typeEventHotKeyID 'hkid' has no parameter name with the same code in this interface.
	 */
	public static final int kEventParamKeyCode = 1801678692; // 'kcod'
	public static final int kEventParamKeyMacCharCodes = 1801676914; // 'kchr'
	public static final int kEventParamKeyModifiers = 1802334052; // 'kmod'
	public static final int kEventParamKeyUnicodes = 1802858089; // 'kuni'
	public static final int typeEventHotKeyID = 1751869796; // 'hkid'
	/**
	 * Text input parameter codes start with 'ts' for sent values and 'tr' for replies; both
	 * prefixes begin with 0x74, so all these codes fall between 1953654388 and 1953723760.
	 */
	public static final int kEventParamTextInputSendRefCon = 1953722979; // 'tsrc'
	public static final int kEventParamTextInputSendComponentInstance = 1953719145; // 'tsci'
	public static final int kEventParamTextInputSendSLRec = 1953723244; // 'tssl'
	public static final int kEventParamTextInputReplySLRec = 1953657708; // 'trsl'
	public static final int kEventParamTextInputSendText = 1953723512; // 'tstx'
	public static final int kEventParamTextInputReplyText = 1953657976; // 'trtx'
	public static final int kEventParamTextInputSendUpdateRng = 1953723760; // 'tsup'
	public static final int kEventParamTextInputSendHiliteRng = 1953720425; // 'tshi'
	public static final int kEventParamTextInputSendClauseRng = 1953719148; // 'tscl'
	public static final int kEventParamTextInputSendPinRng = 1953722478; // 'tspn'
	public static final int kEventParamTextInputSendFixLen = 1953719928; // 'tsfx'
	public static final int kEventParamTextInputSendLeadingEdge = 1953721445; // 'tsle'
	public static final int kEventParamTextInputReplyLeadingEdge = 1953655909; // 'trle'
	public static final int kEventParamTextInputSendTextOffset = 1953723503; // 'tsto'
	public static final int kEventParamTextInputReplyTextOffset = 1953657967; // 'trto'
	public static final int kEventParamTextInputReplyRegionClass = 1953657447; // 'trrg'
	public static final int kEventParamTextInputSendCurrentPoint = 1953719152; // 'tscp'
	public static final int kEventParamTextInputSendDraggingMode = 1953719405; // 'tsdm'
	public static final int kEventParamTextInputReplyPoint = 1953656948; // 'trpt'
	public static final int kEventParamTextInputReplyFont = 1953654388; // 'trft'
	public static final int kEventParamTextInputReplyPointSize = 1953656954; // 'trpz'
	public static final int kEventParamTextInputReplyLineHeight = 1953655912; // 'trlh'
	public static final int kEventParamTextInputReplyLineAscent = 1953655905; // 'trla'
	public static final int kEventParamTextInputReplyTextAngle = 1953657953; // 'trta'
	public static final int kEventParamTextInputSendShowHide = 1953723240; // 'tssh'
	public static final int kEventParamTextInputReplyShowHide = 1953657704; // 'trsh'
	public static final int kEventParamTextInputSendKeyboardEvent = 1953721189; // 'tske'
	public static final int kEventParamTextInputSendTextServiceEncoding = 1953723237; // 'tsse'
	public static final int kEventParamTextInputSendTextServiceMacEncoding = 1953723245; // 'tssm'
	public static final int kEventParamHICommand = 1751346532; // 'hcmd'
	public static final int typeHICommand = 1751346532; // 'hcmd'
	public static final int kEventParamWindowFeatures = 2003203186; // 'wftr'
	/**
	 * The part parameter 'wdpc' and typeWindowDefPartCode 'wdpt' are different codes, apart by 't'
	 * (116) minus 'c' (99) = 17, so the parameter name cannot stand in for its type.
	 */
	public static final int kEventParamWindowDefPart = 2003071075; // 'wdpc'
	public static final int kEventParamCurrentBounds = 1668440948; // 'crct'
	public static final int kEventParamOriginalBounds = 1869767540; // 'orct'
	public static final int kEventParamPreviousBounds = 1886544756; // 'prct'
	public static final int kEventParamClickActivation = 1668047203; // 'clac'
	public static final int kEventParamWindowRegionCode = 2004052080; // 'wshp'
	public static final int kEventParamWindowDragHiliteFlag = 2003069030; // 'wdhf'
	public static final int kEventParamWindowModifiedFlag = 2003658342; // 'wmff'
	public static final int kEventParamWindowProxyGWorldPtr = 2003855223; // 'wpgw'
	public static final int kEventParamWindowProxyImageRgn = 2003855730; // 'wpir'
	public static final int kEventParamWindowProxyOutlineRgn = 2003857266; // 'wpor'
	public static final int kEventParamWindowStateChangedFlags = 2004050790; // 'wscf'
	public static final int kEventParamWindowTitleFullWidth = 2004117111; // 'wtfw'
	public static final int kEventParamWindowTitleTextWidth = 2004120695; // 'wttw'
	public static final int kEventParamWindowGrowRect = 1735549812; // 'grct'
	public static final int kEventParamAttributes = 1635021938; // 'attr'
	public static final int typeWindowRegionCode = 2004052080; // 'wshp'
	public static final int typeWindowDefPartCode = 2003071092; // 'wdpt'
	public static final int typeClickActivationResult = 1668047203; // 'clac'
	/**
	 * Here name and type match: kEventParamControlPart and typeControlPartCode are both 'cprt', as
	 * kEventParamControlAction and typeControlActionUPP are both 'caup'.
	 */
	public static final int kEventParamControlPart = 1668313716; // 'cprt'
	public static final int kEventParamInitCollection = 1768124268; // 'icol'
	public static final int kEventParamControlMessage = 1668117351; // 'cmsg'
	public static final int kEventParamControlParam = 1668313709; // 'cprm'
	public static final int kEventParamControlResult = 1668445036; // 'crsl'
	public static final int kEventParamControlRegion = 1668441966; // 'crgn'
	public static final int kEventParamControlAction = 1667331440; // 'caup'
	public static final int kEventParamControlIndicatorDragConstraint = 1667851363; // 'cidc'
	public static final int kEventParamControlIndicatorRegion = 1667854958; // 'cirn'
	public static final int kEventParamControlIsGhosting = 1667724148; // 'cgst'
	public static final int kEventParamControlIndicatorOffset = 1667854182; // 'ciof'
	public static final int kEventParamControlClickActivationResult = 1667457394; // 'ccar'
	public static final int kEventParamControlSubControl = 1668511074; // 'csub'
	/**
	 * 'cobn' and 'cobo' differ only in the last letter, n (0x6E) and o (0x6F), so the two values
	 * are consecutive integers.
	 */
	public static final int kEventParamControlOptimalBounds = 1668244078; // 'cobn'
	public static final int kEventParamControlOptimalBaselineOffset = 1668244079; // 'cobo'
	public static final int kEventParamControlDataTag = 1667527783; // 'cdtg'
	public static final int kEventParamControlDataBuffer = 1667523174; // 'cdbf'
	public static final int kEventParamControlDataBufferSize = 1667523187; // 'cdbs'
	public static final int kEventParamControlDrawDepth = 1667523696; // 'cddp'
	public static final int kEventParamControlDrawInColor = 1667524963; // 'cdic'
	public static final int kEventParamControlFeatures = 1667658866; // 'cftr'
	public static final int kEventParamControlPartBounds = 1668309604; // 'cpbd'
	public static final int kEventParamControlOriginalOwningWindow = 1668247415; // 'covw'
	public static final int kEventParamControlCurrentOwningWindow = 1667460983; // 'ccow'
	public static final int typeControlActionUPP = 1667331440; // 'caup'
	public static final int typeIndicatorDragConstraint = 1667851363; // 'cidc'
	public static final int typeControlPartCode = 1668313716; // 'cprt'
	public static final int kEventParamCurrentMenuTrackingMode = 1668117613; // 'cmtm'
	public static final int kEventParamNewMenuTrackingMode = 1852666989; // 'nmtm'
	/**
	 * '1sto' begins with the digit byte 0x31, so it is much smaller than the letter-led codes:
	 * 0x3173746F = 829650031.
	 */
	public static final int kEventParamMenuFirstOpen = 829650031; // '1sto'
	/**
	 * The menu item parameter 'item' does not share its code with typeMenuItemIndex 'midx', unlike
	 * kEventParamMenuCommand and typeMenuCommand, which are both 'mcmd'.
	 */
	public static final int kEventParamMenuItemIndex = 1769235821; // 'item'
	public static final int kEventParamMenuCommand = 1835232612; // 'mcmd'
	public static final int kEventParamEnableMenuForKeyEvent = 1718579819; // 'fork'
	public static final int kEventParamMenuEventOptions = 1835364208; // 'meop'
	public static final int typeMenuItemIndex = 1835623544; // 'midx'
	public static final int typeMenuCommand = 1835232612; // 'mcmd'
	public static final int typeMenuTrackingMode = 1836346724; // 'mtmd'
	public static final int typeMenuEventOptions = 1835364208; // 'meop'
	/**
	 * Padded with a trailing space like the command codes: 'psn ' and 'err ' each end in 0x20.
	 */
	public static final int kEventParamProcessID = 1886613024; // 'psn '
	public static final int kEventParamLaunchRefCon = 1819436390; // 'lref'
	public static final int kEventParamLaunchErr = 1701999136; // 'err '
	/**
	 * The tablet record parameters share codes with their types, 'tbrc' and 'tbpx'.
	 */
	public static final int kEventParamTabletPointerRec = 1952608867; // 'tbrc'
	public static final int kEventParamTabletProximityRec = 1952608376; // 'tbpx'
	public static final int typeTabletPointerRec = 1952608867; // 'tbrc'
	public static final int typeTabletProximityRec = 1952608376; // 'tbpx'
	/**
	 * A negative sentinel, -1, set apart from the positive codes and kinds; compare with it
	 * directly.
	 */
	public static final int kUserFocusAuto = -1;

}
