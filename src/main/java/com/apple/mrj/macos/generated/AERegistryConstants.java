/*
 * Defines a flat table of named int constants, grouped by comment headings and by name prefix (c,
 * enum, form, kAE, key, p, type, e and others), with no methods and no state. Code uses a value
 * either by qualifying it with the interface name or by implementing the interface, which brings
 * every name into scope unqualified. Each field is a compile-time constant, so the compiler copies
 * its value into every class that reads it, and a changed value takes effect only after those
 * classes are recompiled. Many distinct names share one numeric value, so a value alone does not
 * tell which name it came from.
 */
package com.apple.mrj.macos.generated;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers here
 * change nothing. A class that implements both this interface and another one declaring a field
 * with the same simple name gets a compile error on an unqualified use of that name; qualifying it
 * with the interface name resolves the clash. Because there are no abstract methods, implementing
 * the interface adds no obligations beyond the names it brings in.
 */
public interface AERegistryConstants {
	
	// DataTypes
	public static final int cAEList = 1818850164;
	public static final int cApplication = 1667330160;
	public static final int cArc = 1667330659;
	/**
	 * cBoolean holds 1651470188, the same value as keyAEDragging in the text service keyword
	 * block. Code that receives this int has to know from context whether it was sent as a class
	 * or as a keyword.
	 */
	public static final int cBoolean = 1651470188;
	public static final int cCell = 1667458412;
	public static final int cChar = 1667784992;
	public static final int cColorTable = 1668051572;
	public static final int cColumn = 1667460972;
	public static final int cDocument = 1685021557;
	public static final int cDrawingArea = 1667527287;
	public static final int cEnumeration = 1701737837;
	/**
	 * cFile holds 1718185061, the same value as eurlFile in the URL scheme block. A lookup from
	 * value to name over this whole interface returns whichever of the two was inserted last.
	 */
	public static final int cFile = 1718185061;
	public static final int cFixed = 1718188132;
	public static final int cFixedPoint = 1718644340;
	public static final int cFixedRectangle = 1718772596;
	public static final int cGraphicLine = 1735158126;
	public static final int cGraphicObject = 1667723106;
	public static final int cGraphicShape = 1667724136;
	public static final int cGraphicText = 1667724408;
	public static final int cGroupedGraphic = 1668311395;
	public static final int cInsertionLoc = 1768846188;
	public static final int cInsertionPoint = 1667853939;
	public static final int cIntlText = 1769240692;
	public static final int cIntlWritingCode = 1768846444;
	public static final int cItem = 1667855469;
	public static final int cLine = 1668049262;
	public static final int cLongDateTime = 1818522656;
	public static final int cLongFixed = 1818654820;
	public static final int cLongFixedPoint = 1818652788;
	public static final int cLongFixedRectangle = 1818653283;
	public static final int cLongInteger = 1819242087;
	public static final int cLongPoint = 1819307636;
	public static final int cLongRectangle = 1819435892;
	public static final int cMachineLoc = 1833725795;
	public static final int cMenu = 1668116085;
	public static final int cMenuItem = 1668113774;
	public static final int cObject = 1668244074;
	public static final int cObjectSpecifier = 1868720672;
	public static final int cOpenableObject = 1668247394;
	public static final int cOval = 1668249196;
	public static final int cParagraph = 1668309362;
	/**
	 * cPICT and typePict both hold 1346978644, although the two names differ in case. Java names
	 * are case-sensitive, so each must be written exactly as declared.
	 */
	public static final int cPICT = 1346978644;
	public static final int cPixel = 1668315244;
	public static final int cPixelMap = 1668311416;
	public static final int cPolygon = 1668310894;
	/**
	 * cProperty holds 1886547824, the same value as keyAEPropID. The value therefore serves as
	 * both a class identifier and a parameter keyword, and any dispatch on it cannot separate the
	 * two by number.
	 */
	public static final int cProperty = 1886547824;
	public static final int cQDPoint = 1363439732;
	public static final int cQDRectangle = 1902408308;
	public static final int cRectangle = 1668441443;
	public static final int cRGBColor = 1666336578;
	public static final int cRotation = 1953656692;
	public static final int cRoundedRectangle = 1668444771;
	public static final int cRow = 1668444023;
	public static final int cSelection = 1668506988;
	public static final int cShortInteger = 1936224114;
	public static final int cTable = 1668571756;
	public static final int cText = 1668577396;
	public static final int cTextFlow = 1667656815;
	public static final int cTextStyles = 1953723513;
	public static final int cType = 1954115685;
	/**
	 * cVersion, typeVersion and pVersion all hold 1986359923. These are three names for one int,
	 * so all three may be used interchangeably, and no more than one of them can appear as a case
	 * label in a single switch.
	 */
	public static final int cVersion = 1986359923;
	public static final int cWindow = 1668770158;
	public static final int cWord = 1668771698;

	/**
	 * enumArrows, keyAELineArrow and pLineArrow all hold 1634890351. The enum constants in this
	 * short block are otherwise unique within it, but a switch that already handles the keyword or
	 * property name cannot also handle this one.
	 */
	public static final int enumArrows = 1634890351;
	public static final int enumJustification = 1786082164;
	public static final int enumKeyForm = 1801876077;
	public static final int enumPosition = 1886352233;
	public static final int enumProtection = 1886549102;
	public static final int enumQuality = 1903518060;
	/**
	 * enumSaveOptions and keyAESaveOptions both hold 1935767151, so a value read back from
	 * elsewhere cannot tell which of the two names it came from.
	 */
	public static final int enumSaveOptions = 1935767151;
	/**
	 * enumStyle and typeScrapStyles both hold 1937013100.
	 */
	public static final int enumStyle = 1937013100;
	public static final int enumTransferMode = 1953653102;

	/**
	 * formUniqueID, keyAEID and pID all hold 1229201440. This is the only form constant in the
	 * file.
	 */
	public static final int formUniqueID = 1229201440;

	// AppleEvents
	// Miscellaneous constants:
	public static final int kAEAbout = 1633841013;
	public static final int kAEAfter = 1634104421;
	public static final int kAEAliasSelection = 1935764585;
	public static final int kAEAllCaps = 1634493296;
	public static final int kAEArrowAtEnd = 1634887022;
	public static final int kAEArrowAtStart = 1634890612;
	public static final int kAEArrowBothEnds = 1634886255;
	public static final int kAEAsk = 1634954016;
	public static final int kAEBefore = 1650812527;
	public static final int kAEBeginning = 1650945639;
	public static final int kAEBeginsWith = 1650947956;
	public static final int kAEBeginTransaction = 1650812777;
	public static final int kAEBold = 1651469412;
	public static final int kAECaseSensEquals = 1668506993;
	public static final int kAECentered = 1667591796;
	public static final int kAEChangeView = 1986618743;
	public static final int kAEClone = 1668050798;
	public static final int kAEClose = 1668050803;
	public static final int kAECondensed = 1668247140;
	public static final int kAEContains = 1668247156;
	public static final int kAECopy = 1668247673;
	public static final int kAECoreSuite = 1668248165;
	public static final int kAECountElements = 1668183141;
	public static final int kAECreateElement = 1668441452;
	public static final int kAECreatePublisher = 1668314466;
	public static final int kAECut = 1668641824;
	public static final int kAEDelete = 1684368495;
	public static final int kAEDoObjectsExist = 1685022072;
	public static final int kAEDoScript = 1685025635;
	public static final int kAEDrag = 1685217639;
	public static final int kAEDuplicateSelection = 1935963504;
	public static final int kAEEditGraphic = 1701079412;
	public static final int kAEEmptyTrash = 1701671028;
	public static final int kAEEnd = 1701733408;
	public static final int kAEEndsWith = 1701733491;
	public static final int kAEEndTransaction = 1701733492;
	/**
	 * kAEEquals, kAELessThan, kAELessThanEquals, kAEGreaterThan and kAEGreaterThanEquals are
	 * identifiers only. Their numeric order (1008738336 < 1010638880 < 1025515552 < 1042292768 <
	 * 1044193312) carries no meaning that this file defines. Compare a received value against them
	 * with == rather than with < or >.
	 */
	public static final int kAEEquals = 1025515552;
	public static final int kAEExpanded = 1885698160;
	public static final int kAEFast = 1717662580;
	public static final int kAEFinderEvents = 1179534418;
	public static final int kAEFormulaProtect = 1718645359;
	public static final int kAEFullyJustified = 1718971500;
	public static final int kAEGetClassInfo = 1903125098;
	public static final int kAEGetData = 1734702180;
	public static final int kAEGetDataSize = 1685285242;
	public static final int kAEGetEventInfo = 1735681385;
	public static final int kAEGetInfoSelection = 1936289382;
	public static final int kAEGetPrivilegeSelection = 1936749174;
	public static final int kAEGetSuiteInfo = 1735684969;
	public static final int kAEGreaterThan = 1042292768;
	public static final int kAEGreaterThanEquals = 1044193312;
	public static final int kAEGrow = 1735552887;
	public static final int kAEHidden = 1751737454;
	public static final int kAEHiQuality = 1751740789;
	public static final int kAEImageGraphic = 1768777586;
	public static final int kAEIsUniform = 1769174382;
	public static final int kAEItalic = 1769234796;
	public static final int kAELeftJustified = 1818584692;
	public static final int kAELessThan = 1008738336;
	public static final int kAELessThanEquals = 1010638880;
	public static final int kAELowercase = 1819244387;
	public static final int kAEMakeObjectsVisible = 1836476787;
	public static final int kAEMiscStandards = 1835627363;
	public static final int kAEModifiable = 1836016742;
	/**
	 * kAEMove and kAEMoved (in the event class block) both hold 1836021349, so a handler cannot
	 * tell them apart by value.
	 */
	public static final int kAEMove = 1836021349;
	public static final int kAENo = 1852776480;
	public static final int kAENoArrow = 1634889327;
	public static final int kAENonmodifiable = 1852665700;
	public static final int kAEOpen = 1868853091;
	public static final int kAEOpenSelection = 1936683109;
	public static final int kAEOutline = 1869968492;
	public static final int kAEPageSetup = 1885827957;
	public static final int kAEPaste = 1885434740;
	public static final int kAEPlain = 1886151022;
	public static final int kAEPrint = 1885630307;
	public static final int kAEPrintSelection = 1936749161;
	public static final int kAEPrintWindow = 1886873966;
	public static final int kAEPutAwaySelection = 1936749940;
	/**
	 * The kAEQD constants are ordinary ints with no bit structure that the file defines.
	 * kAEQDAddOver (1633969263) and kAEQDAddPin (1633969264) differ by one, but no other constants
	 * follow a stride, so none can be derived from another by arithmetic.
	 */
	public static final int kAEQDAddOver = 1633969263;
	public static final int kAEQDAddPin = 1633969264;
	public static final int kAEQDAdMax = 1633971576;
	public static final int kAEQDAdMin = 1633971566;
	public static final int kAEQDBic = 1651073824;
	public static final int kAEQDBlend = 1651273316;
	public static final int kAEQDCopy = 1668315424;
	public static final int kAEQDNotBic = 1851943267;
	public static final int kAEQDNotCopy = 1852010617;
	public static final int kAEQDNotOr = 1853124466;
	public static final int kAEQDNotXor = 1853386610;
	public static final int kAEQDOr = 1869750304;
	public static final int kAEQDSubOver = 1937072751;
	public static final int kAEQDSubPin = 1937072752;
	public static final int kAEQDSupplementalSuite = 1902408560;
	public static final int kAEQDXor = 2020569632;
	public static final int kAEQuickdrawSuite = 1902408311;
	public static final int kAEQuitAll = 1903520097;
	public static final int kAERedo = 1919247471;
	public static final int kAERegular = 1919248236;
	public static final int kAEReopenApplication = 1918988400;
	public static final int kAEReplace = 1919970403;
	public static final int kAERequiredSuite = 1919250788;
	public static final int kAERestart = 1919251316;
	public static final int kAERevealSelection = 1936876918;
	public static final int kAERevert = 1920365172;
	public static final int kAERightJustified = 1919379572;
	public static final int kAESave = 1935767141;
	public static final int kAESelect = 1936483188;
	public static final int kAESetData = 1936028772;
	public static final int kAESetPosition = 1886352238;
	public static final int kAEShadow = 1936220516;
	public static final int kAEShowClipboard = 1936221036;
	public static final int kAEShutDown = 1936225652;
	public static final int kAESleep = 1936483696;
	public static final int kAESmallCaps = 1936548720;
	public static final int kAESpecialClassProperties = 1665147681;
	public static final int kAEStrikethrough = 1937011307;
	public static final int kAESubscript = 1935831907;
	public static final int kAESuperscript = 1936749411;
	public static final int kAETableSuite = 1952607347;
	/**
	 * kAETextSuite holds 1413830740, the same value as typeText in the text service type block.
	 */
	public static final int kAETextSuite = 1413830740;
	public static final int kAETransactionTerminated = 1953788525;
	public static final int kAEUnderline = 1970168940;
	public static final int kAEUndo = 1970168943;
	public static final int kAEWholeWordEquals = 2004313457;
	public static final int kAEYes = 2036691744;
	public static final int kAEZoom = 2054123373;

       	// event classes
	public static final int kAEMouseClass = 1836021107;
	public static final int kAEDown = 1685026670;
	public static final int kAEUp = 1970282528;
	public static final int kAEMoved = 1836021349;
	public static final int kAEStoppedMoving = 1937010544;
	public static final int kAEWindowClass = 2003398244;
	public static final int kAEUpdate = 1970300020;
	public static final int kAEActivate = 1633907830;
	public static final int kAEDeactivate = 1684104052;
	public static final int kAECommandClass = 1668116068;
	/**
	 * kAEKeyClass and kAEVirtualKey, two lines below, both hold 1801812323. A switch may list only
	 * one of them, and any branch taken for one is also taken for the other.
	 */
	public static final int kAEKeyClass = 1801812323;
	public static final int kAERawKey = 1919640953;
	public static final int kAEVirtualKey = 1801812323;
	public static final int kAENavigationKey = 1851881061;
	public static final int kAEAutoDown = 1635087471;
	public static final int kAEApplicationClass = 1634758764;
	public static final int kAESuspend = 1937077104;
	public static final int kAEResume = 1920167269;
	public static final int kAEDiskEvent = 1684632427;
	public static final int kAENullEvent = 1853189228;
	public static final int kAEWakeUpEvent = 2002873189;
	public static final int kAEScrapEvent = 1935897200;
	public static final int kAEHighLevel = 1751738216;

	// Parameter Keywords
	public static final int keyAEAngle = 1801547367;
	public static final int keyAEArcAngle = 1885434467;
	public static final int keyAEBaseAddr = 1650549860;
	public static final int keyAEBestType = 1885500276;
	public static final int keyAEBgndColor = 1801610092;
	public static final int keyAEBgndPattern = 1801613428;
	public static final int keyAEBounds = 1885498980;
	public static final int keyAECellList = 1801677940;
	public static final int keyAEClassID = 1668041028;
	public static final int keyAEColor = 1668246642;
	public static final int keyAEColorTable = 1668052066;
	public static final int keyAECurveHeight = 1801676900;
	public static final int keyAECurveWidth = 1801680740;
	public static final int keyAEDashStyle = 1885631348;
	public static final int keyAEData = 1684108385;
	public static final int keyAEDefaultType = 1684366964;
	public static final int keyAEDefinitionRect = 1885631092;
	public static final int keyAEDescType = 1685288048;
	public static final int keyAEDestination = 1684370292;
	public static final int keyAEDoAntiAlias = 1634628705;
	public static final int keyAEDoDithered = 1734633844;
	public static final int keyAEDoRotate = 1801745012;
	public static final int keyAEDoScale = 1802724193;
	public static final int keyAEDoTranslate = 1802793569;
	public static final int keyAEEditionFileLoc = 1701605219;
	public static final int keyAEElements = 1701604723;
	public static final int keyAEEndPoint = 1885695588;
	public static final int keyAEEventClass = 1702257516;
	public static final int keyAEEventID = 1702261865;
	public static final int keyAEFile = 1801873772;
	public static final int keyAEFileType = 1718383728;
	public static final int keyAEFillColor = 1718379372;
	public static final int keyAEFillPattern = 1718382708;
	public static final int keyAEFlipHorizontal = 1801873519;
	public static final int keyAEFlipVertical = 1801877108;
	public static final int keyAEFont = 1718578804;
	public static final int keyAEFormula = 1885761394;
	public static final int keyAEGraphicObjects = 1735352947;
	/**
	 * keyAEID has the same value, 1229201440, as formUniqueID and pID.
	 */
	public static final int keyAEID = 1229201440;
	public static final int keyAEImageQuality = 1735488865;
	public static final int keyAEInsertHere = 1768846184;
	public static final int keyAEKeyForms = 1801812326;
	public static final int keyAEKeyword = 1803122532;
	public static final int keyAELevel = 1818588780;
	public static final int keyAELineArrow = 1634890351;
	public static final int keyAEName = 1886282093;
	public static final int keyAENewElementLoc = 1886283116;
	public static final int keyAEObject = 1802461802;
	public static final int keyAEObjectClass = 1802462060;
	public static final int keyAEOffStyles = 1868985204;
	public static final int keyAEOnStyles = 1869509492;
	public static final int keyAEParameters = 1886547315;
	public static final int keyAEParamFlags = 1886217831;
	public static final int keyAEPenColor = 1886413676;
	public static final int keyAEPenPattern = 1886416993;
	public static final int keyAEPenWidth = 1886418788;
	public static final int keyAEPixelDepth = 1885630580;
	public static final int keyAEPixMapMinus = 1802530157;
	public static final int keyAEPMTable = 1802530164;
	public static final int keyAEPointList = 1886678132;
	public static final int keyAEPointSize = 1886679930;
	public static final int keyAEPosition = 1802530675;
	public static final int keyAEPropData = 1886545012;
	public static final int keyAEProperties = 1903194735;
	public static final int keyAEProperty = 1802531440;
	public static final int keyAEPropFlags = 1886545511;
	public static final int keyAEPropID = 1886547824;
	public static final int keyAEProtection = 1886417519;
	public static final int keyAERenderAs = 1802659182;
	public static final int keyAERequestedType = 1920235888;
	/**
	 * keyAEResult, at 757935405, is the smallest nonzero-group value in this block. As with all
	 * the others it is only compared for equality, and nothing here gives its magnitude any
	 * meaning.
	 */
	public static final int keyAEResult = 757935405;
	public static final int keyAEResultInfo = 1920166254;
	public static final int keyAERotation = 1886547828;
	public static final int keyAERotPoint = 1802663024;
	public static final int keyAERowList = 1802660979;
	/**
	 * keyAESaveOptions equals enumSaveOptions (1935767151).
	 */
	public static final int keyAESaveOptions = 1935767151;
	public static final int keyAEScale = 1886610284;
	public static final int keyAEScriptTag = 1886610292;
	public static final int keyAEShowWhere = 1936224119;
	public static final int keyAEStartAngle = 1885433447;
	public static final int keyAEStartPoint = 1886614640;
	public static final int keyAEStyles = 1802728569;
	public static final int keyAESuiteID = 1937074548;
	public static final int keyAEText = 1802795124;
	public static final int keyAETextColor = 1886681187;
	public static final int keyAETextFont = 1886681190;
	public static final int keyAETextPointSize = 1886679155;
	public static final int keyAETextStyles = 1954050932;
	public static final int keyAETextLineHeight = 1802792040;
	public static final int keyAETextLineAscent = 1802789235;
	public static final int keyAETheText = 1953002616;
	public static final int keyAETransferMode = 1886418029;
	public static final int keyAETranslation = 1886679667;
	public static final int keyAETryAsStructGraf = 1953460071;
	public static final int keyAEUniformStyles = 1970500716;
	public static final int keyAEUpdateOn = 1886744676;
	public static final int keyAEUserTerm = 1970565741;
	public static final int keyAEWindow = 2003723383;
	public static final int keyAEWritingCode = 2003985252;
	public static final int keyMiscellaneous = 1718448995;
	public static final int keySelection = 1718838636;
	public static final int keyWindow = 1802989156;
	public static final int keyWhen = 2003330414;
	public static final int keyWhere = 2003330418;
	public static final int keyModifiers = 1836016755;
	public static final int keyKey = 1801812256;
	public static final int keyKeyCode = 1668244581;
	public static final int keyKeyboard = 1801812322;
	public static final int keyDriveNumber = 1685222947;
	public static final int keyErrorCode = 1701999139;
	public static final int keyHighLevelClass = 1751346291;
	public static final int keyHighLevelID = 1751737376;

	// Properties
	public static final int pArcAngle = 1885434467;
	public static final int pBackgroundColor = 1885496172;
	public static final int pBackgroundPattern = 1885499508;
	public static final int pBestType = 1885500276;
	public static final int pBounds = 1885498980;
	public static final int pClass = 1885564019;
	public static final int pClipboard = 1885564009;
	public static final int pColor = 1668246642;
	public static final int pColorTable = 1668052066;
	public static final int pContents = 1885564532;
	public static final int pCornerCurveHeight = 1885562980;
	public static final int pCornerCurveWidth = 1885566820;
	public static final int pDashStyle = 1885631348;
	public static final int pDefaultType = 1684366964;
	public static final int pDefinitionRect = 1885631092;
	public static final int pEnabled = 1701732972;
	public static final int pEndPoint = 1885695588;
	public static final int pFillColor = 1718379372;
	public static final int pFillPattern = 1718382708;
	public static final int pFont = 1718578804;
	public static final int pFormula = 1885761394;
	public static final int pGraphicObjects = 1735352947;
	public static final int pHasCloseBox = 1751346274;
	public static final int pHasTitleBar = 1886677364;
	public static final int pID = 1229201440;
	public static final int pIndex = 1885955192;
	public static final int pInsertionLoc = 1885957747;
	public static final int pIsFloating = 1769170540;
	public static final int pIsFrontProcess = 1885959014;
	public static final int pIsModal = 1886220132;
	public static final int pIsModified = 1768779620;
	public static final int pIsResizable = 1886548858;
	public static final int pIsStationeryPad = 1886613604;
	public static final int pIsZoomable = 1769175661;
	public static final int pIsZoomed = 1887073645;
	public static final int pItemNumber = 1769237870;
	public static final int pJustification = 1886024564;
	public static final int pLineArrow = 1634890351;
	public static final int pMenuID = 1835952484;
	public static final int pName = 1886282093;
	public static final int pNewElementLoc = 1886283116;
	public static final int pPenColor = 1886413676;
	public static final int pPenPattern = 1886416993;
	public static final int pPenWidth = 1886418788;
	public static final int pPixelDepth = 1885630580;
	public static final int pPointList = 1886678132;
	public static final int pPointSize = 1886679930;
	public static final int pProtection = 1886417519;
	public static final int pRotation = 1886547828;
	public static final int pScale = 1886610284;
	/**
	 * pScript and typeScript both hold 1935896692.
	 */
	public static final int pScript = 1935896692;
	public static final int pScriptTag = 1886610292;
	public static final int pSelected = 1936026723;
	public static final int pSelection = 1936026725;
	public static final int pStartAngle = 1885433447;
	public static final int pStartPoint = 1886614640;
	public static final int pTextColor = 1886681187;
	public static final int pTextFont = 1886681190;
	public static final int pTextItemDelimiters = 1954047084;
	public static final int pTextPointSize = 1886679155;
	public static final int pTextStyles = 1954050932;
	public static final int pTransferMode = 1886418029;
	public static final int pTranslation = 1886679667;
	public static final int pUniformStyles = 1970500716;
	public static final int pUpdateOn = 1886744676;
	public static final int pUserSelection = 1886745452;
	public static final int pVersion = 1986359923;
	public static final int pVisible = 1886808435;

	// Types
	public static final int typeAEText = 1951684692;
	public static final int typeArc = 1667330659;
	public static final int typeBest = 1650815860;
	public static final int typeCell = 1667458412;
	public static final int typeClassInfo = 1734569065;
	public static final int typeColorTable = 1668051572;
	public static final int typeColumn = 1667460972;
	public static final int typeDashStyle = 1952735603;
	public static final int typeData = 1952740449;
	public static final int typeDrawingArea = 1667527287;
	public static final int typeElemInfo = 1701603694;
	public static final int typeEnumeration = 1701737837;
	public static final int typeEPS = 1162892064;
	public static final int typeEventInfo = 1702259054;
	public static final int typeFinderWindow = 1719101806;
	public static final int typeFixedPoint = 1718644340;
	public static final int typeFixedRectangle = 1718772596;
	public static final int typeGraphicLine = 1735158126;
	public static final int typeGraphicText = 1667724408;
	public static final int typeGroupedGraphic = 1668311395;
	public static final int typeInsertionLoc = 1768846188;
	public static final int typeIntlText = 1769240692;
	public static final int typeIntlWritingCode = 1768846444;
	public static final int typeLongDateTime = 1818522656;
	public static final int typeLongFixed = 1818654820;
	public static final int typeLongFixedPoint = 1818652788;
	public static final int typeLongFixedRectangle = 1818653283;
	public static final int typeLongPoint = 1819307636;
	public static final int typeLongRectangle = 1819435892;
	public static final int typeMachineLoc = 1833725795;
	public static final int typeOval = 1668249196;
	public static final int typeParamInfo = 1886218606;
	public static final int typePict = 1346978644;
	public static final int typePixelMap = 1668311416;
	public static final int typePixMapMinus = 1953525101;
	public static final int typePolygon = 1668310894;
	public static final int typePropInfo = 1885957734;
	public static final int typePtr = 1886679584;
	public static final int typeQDPoint = 1363439732;
	public static final int typeQDRegion = 1366452078;
	public static final int typeRectangle = 1668441443;
	public static final int typeRGB16 = 1953640758;
	public static final int typeRGB96 = 1953642806;
	public static final int typeRGBColor = 1666336578;
	public static final int typeRotation = 1953656692;
	public static final int typeRoundedRectangle = 1668444771;
	public static final int typeRow = 1668444023;
	/**
	 * typeScrapStyles holds 1937013100, the same value as enumStyle.
	 */
	public static final int typeScrapStyles = 1937013100;
	public static final int typeScript = 1935896692;
	public static final int typeStyledText = 1398036564;
	public static final int typeSuiteInfo = 1937074542;
	public static final int typeTable = 1668571756;
	public static final int typeTextStyles = 1953723513;
	public static final int typeTIFF = 1414088262;
	public static final int typeVersion = 1986359923;
	/**
	 * kAEMenuClass and kAEMenuSelect sit under the Types heading, but the headings are comments
	 * only. Nothing in Java groups or scopes these fields by heading, so every name is reached the
	 * same way.
	 */
	public static final int kAEMenuClass = 1835363957;
	public static final int kAEMenuSelect = 1835559284;

	// MouseDown sub-events
	public static final int kAEMouseDown = 1835300718;
	public static final int kAEMouseDownInBack = 1835295339;
	// HighLevelEvent information
	public static final int kAEKeyDown = 1801746286;
	public static final int kAEResized = 1920166266;
	public static final int kAEPromise = 1886547821;
	public static final int keyMenuID = 1835623456;
	public static final int keyMenuItem = 1835627629;
	public static final int keyCloseAllWindows = 1667331872;
	public static final int keyOriginalBounds = 1868721764;
	public static final int keyNewBounds = 1851944548;
	public static final int keyLocalWhere = 1819764850;
	public static final int typeHIMenu = 1836016234;
	public static final int typeHIWindow = 2003788394;

	/**
	 * kBySmallIcon through kByVersionView are the consecutive values 0 to 8, so a range check 0 <=
	 * v <= 8 matches exactly these nine names. The small values just below overlap them: kAEMain
	 * is 0 like kBySmallIcon, kAEZoomIn is 7 like kByLabelView, and kAEZoomOut is 8 like
	 * kByVersionView. A bare small int therefore cannot identify its group without context.
	 */
	public static final int kBySmallIcon = 0;
	public static final int kByIconView = 1;
	public static final int kByNameView = 2;
	public static final int kByDateView = 3;
	public static final int kBySizeView = 4;
	public static final int kByKindView = 5;
	public static final int kByCommentView = 6;
	public static final int kByLabelView = 7;
	public static final int kByVersionView = 8;
	/**
	 * kAEInfo is 11 and kAESharing is 13. No name in this file uses 9, 10 or 12, so a range check
	 * from 0 to 13 would also accept values that have no name here.
	 */
	public static final int kAEInfo = 11;
	public static final int kAEMain = 0;
	public static final int kAESharing = 13;
	public static final int kAEZoomIn = 7;
	public static final int kAEZoomOut = 8;

	/**
	 * kUpdateActiveInputArea holds 1970300020, the same value as kAEUpdate in the event class
	 * block. The other text service names in this block do not repeat any value used elsewhere in
	 * the file.
	 */
	public static final int kTextServiceClass = 1953724003;
	public static final int kUpdateActiveInputArea = 1970300020;
	public static final int kShowHideInputWindow = 1936222583;
	public static final int kPos2Offset = 1882354548;
	public static final int kOffset2Pos = 1936994928;
	public static final int kUnicodeNotFromInputMethod = 1970170221;
	public static final int kGetSelectedText = 1735686260;

	/**
	 * These keyword values are used only as identifiers. None of them equals a value in the
	 * earlier Parameter Keywords block, so each can share a switch with those names.
	 */
	public static final int keyAETSMDocumentRefcon = 1919247971;
	public static final int keyAEServerInstance = 1936881257;
	public static final int keyAETheData = 1801740660;
	public static final int keyAEFixLength = 1718188140;
	public static final int keyAEUpdateRange = 1969516135;
	public static final int keyAECurrentPoint = 1668312947;
	public static final int keyAEBufferSize = 1651861094;
	public static final int keyAEMoveView = 1836480119;
	public static final int keyAENextBody = 1853383268;
	public static final int keyAETSMScriptTag = 1935895655;
	public static final int keyAETSMTextFont = 1802795110;
	public static final int keyAETSMTextPointSize = 1802793075;
	public static final int keyAETSMEventRecord = 1952806516;
	public static final int keyAETSMEventRef = 1952806514;
	public static final int keyAETextServiceEncoding = 1953719662;
	public static final int keyAETextServiceMacEncoding = 1953326446;

	/**
	 * typeText holds 1413830740, the same value as kAETextSuite. The other five type names in this
	 * block have values of their own.
	 */
	public static final int typeTextRange = 1954050670;
	public static final int typeComponentInstance = 1668116585;
	public static final int typeOffsetArray = 1868980601;
	public static final int typeTextRangeArray = 1953653113;
	public static final int typeLowLevelEventRecord = 1702261874;
	public static final int typeEventRef = 1702261350;
	public static final int typeText = 1413830740;

	/**
	 * The three body-position values are 1 to 3. They overlap kNextBody (1) and kPreviousBody (2),
	 * as well as kCaretPosition through kSelectedRawText (1 to 3). Each group is meaningful only
	 * in the slot it is read from.
	 */
	public static final int kTSMOutsideOfBody = 1;
	public static final int kTSMInsideOfBody = 2;
	public static final int kTSMInsideOfActiveInputArea = 3;

	/**
	 * kNextBody is 1 and kPreviousBody is 2, both within the range of the body-position values
	 * above.
	 */
	public static final int kNextBody = 1;
	public static final int kPreviousBody = 2;

	/**
	 * kCaretPosition through kSelectedText are the consecutive values 1 to 8. A check 1 <= v <= 8
	 * therefore covers exactly these eight names, and subtracting 1 gives a zero-based index:
	 * kRawText becomes 1 and kSelectedText becomes 7.
	 */
	public static final int kCaretPosition = 1;
	public static final int kRawText = 2;
	public static final int kSelectedRawText = 3;
	public static final int kConvertedText = 4;
	public static final int kSelectedConvertedText = 5;
	public static final int kBlockFillText = 6;
	public static final int kOutlineText = 7;
	public static final int kSelectedText = 8;

	public static final int keyAEHiliteRange = 1752329831;
	public static final int keyAEPinRange = 1886286439;
	public static final int keyAEClauseOffsets = 1668047221;
	/**
	 * keyAEOffset holds 1868985204, the same value as keyAEOffStyles in the Parameter Keywords
	 * block.
	 */
	public static final int keyAEOffset = 1868985204;
	public static final int keyAEPoint = 1735421811;
	/**
	 * keyAELeftSide and keyAELeadingEdge both hold 1802265958, and keyAEDragging (1651470188)
	 * equals cBoolean. Each of these pairs is one int under two names.
	 */
	public static final int keyAELeftSide = 1802265958;
	public static final int keyAERegionClass = 1919381091;
	public static final int keyAEDragging = 1651470188;
	public static final int keyAELeadingEdge = 1802265958;
	public static final int typeUnicodeText = 1970567284;
	public static final int typeStyledUnicodeText = 1937077368;
	public static final int typeEncodedString = 1701733235;
	public static final int typeCString = 1668510834;
	public static final int typePString = 1886614642;

	/**
	 * No two unit type names in this block share a value, and none repeats a value from elsewhere
	 * in the file. The ints carry no scale or factor, so nothing here relates one unit to another,
	 * and any conversion between them has to be supplied as separate numbers.
	 */
	public static final int typeMeters = 1835365490;
	public static final int typeInches = 1768842088;
	public static final int typeFeet = 1717921140;
	public static final int typeYards = 2036429412;
	public static final int typeMiles = 1835625573;
	public static final int typeKilometers = 1802335346;
	public static final int typeCentimeters = 1668117618;
	public static final int typeSquareMeters = 1936814701;
	public static final int typeSquareFeet = 1936811636;
	public static final int typeSquareYards = 1936816484;
	public static final int typeSquareMiles = 1936813417;
	public static final int typeSquareKilometers = 1936812909;
	public static final int typeLiters = 1818850418;
	public static final int typeQuarts = 1903326323;
	public static final int typeGallons = 1734437998;
	public static final int typeCubicMeters = 1668113780;
	public static final int typeCubicFeet = 1667655028;
	public static final int typeCubicInches = 1668639086;
	public static final int typeCubicCentimeter = 1667460468;
	public static final int typeCubicYards = 1668903524;
	public static final int typeKilograms = 1801941613;
	public static final int typeGrams = 1735549293;
	public static final int typeOunces = 1870295840;
	public static final int typePounds = 1818391328;
	public static final int typeDegreesC = 1684367203;
	public static final int typeDegreesF = 1684367206;
	public static final int typeDegreesK = 1684367211;

	/**
	 * The folder action constants mix event identifiers, parameter names and command names in one
	 * block. Every value in it is distinct from the others, and kFolderActionCode (1633907822) and
	 * kAEActivate (1633907830) differ, despite being close.
	 */
	public static final int kFAServerApp = 1936945782;
	public static final int kDoFolderActionEvent = 1718578273;
	public static final int kFolderActionCode = 1633907822;
	public static final int kFolderOpenedEvent = 1718579310;
	public static final int kFolderClosedEvent = 1717791855;
	public static final int kFolderWindowMovedEvent = 1718839674;
	public static final int kFolderItemsAddedEvent = 1718052212;
	public static final int kFolderItemsRemovedEvent = 1718382451;
	public static final int kItemList = 1718383476;
	public static final int kNewSizeParameter = 1718514554;
	public static final int kFASuiteCode = 1717658479;
	public static final int kFAAttachCommand = 1635018337;
	public static final int kFARemoveCommand = 1919772257;
	public static final int kFAEditCommand = 1701078625;
	public static final int kFAFileParam = 1717657964;
	public static final int kFAIndexParam = 1768842360;

	/**
	 * kAEInternetSuite and kAEISGetURL both hold 1735750252. KAEISHandleCGI starts with a capital
	 * K, unlike every other name in this block, and must be written exactly that way because Java
	 * names are case-sensitive.
	 */
	public static final int kAEInternetSuite = 1735750252;
	public static final int kAEISWebStarSuite = 1465341885;
	public static final int kAEISGetURL = 1735750252;
	public static final int KAEISHandleCGI = 1935961955;
	public static final int cURL = 1970433056;
	public static final int cInternetAddress = 1229996356;
	public static final int cHTML = 1752460652;
	/**
	 * cFTPItem holds 1718906912, the same value as eurlFTP in the scheme list below.
	 */
	public static final int cFTPItem = 1718906912;
	public static final int kAEISHTTPSearchArgs = 1801875314;
	public static final int kAEISPostArgs = 1886352244;
	public static final int kAEISMethod = 1835365480;
	public static final int kAEISClientAddress = 1633969266;
	public static final int kAEISUserName = 1970496882;
	public static final int kAEISPassword = 1885434739;
	public static final int kAEISFromUser = 1718775157;
	public static final int kAEISServerName = 1937141357;
	public static final int kAEISServerPort = 1937141876;
	public static final int kAEISScriptName = 1935896173;
	public static final int kAEISContentType = 1668577648;
	public static final int kAEISReferrer = 1919247986;
	public static final int kAEISUserAgent = 1097297524;
	public static final int kAEISAction = 1264673652;
	public static final int kAEISActionPath = 1264676980;
	public static final int kAEISClientIP = 1264806256;
	public static final int kAEISFullRequest = 1265005169;
	/**
	 * These p names do not repeat the values of the p names in the Properties block. For example,
	 * pUserName (1380021614) differs from pUserSelection (1886745452), so both can appear in one
	 * switch.
	 */
	public static final int pScheme = 1886745443;
	public static final int pHost = 1213158228;
	public static final int pPath = 1179930723;
	public static final int pUserName = 1380021614;
	public static final int pUserPassword = 1380020343;
	public static final int pDNSForm = 1883524691;
	public static final int pURL = 1884639820;
	public static final int pTextEncoding = 1886681189;
	public static final int pFTPKind = 1802071652;
	/**
	 * eScheme is followed by one eurl value per scheme name, ending with eurlUnknown. eurlFile
	 * equals cFile and eurlFTP equals cFTPItem, so a value-to-name table built over the whole
	 * interface merges those entries.
	 */
	public static final int eScheme = 1702060904;
	public static final int eurlHTTP = 1752462448;
	public static final int eurlHTTPS = 1752461427;
	public static final int eurlFTP = 1718906912;
	public static final int eurlMail = 1835100524;
	public static final int eurlFile = 1718185061;
	public static final int eurlGopher = 1735420018;
	public static final int eurlTelnet = 1953263220;
	public static final int eurlNews = 1852143475;
	public static final int eurlSNews = 1936619379;
	public static final int eurlNNTP = 1852732528;
	public static final int eurlMessage = 1835365235;
	public static final int eurlMailbox = 1835167608;
	public static final int eurlMulti = 1836412020;
	public static final int eurlLaunch = 1818326382;
	public static final int eurlAFP = 1634103328;
	public static final int eurlAT = 1635000352;
	public static final int eurlEPPC = 1701867619;
	public static final int eurlRTSP = 1920234352;
	public static final int eurlIMAP = 1768776048;
	public static final int eurlNFS = 1970169459;
	public static final int eurlPOP = 1970302832;
	public static final int eurlLDAP = 1970037872;
	public static final int eurlUnknown = 1970433087;

	/**
	 * The connection suite declares its own c, p and e names. Their values do not match the
	 * Properties or Types blocks, so adding them to an existing dispatcher creates no duplicate
	 * case labels with those names.
	 */
	public static final int kConnSuite = 1835098979;
	public static final int cDevSpec = 1667523958;
	public static final int cAddressSpec = 1667327090;
	public static final int cADBAddress = 1667327074;
	public static final int cAppleTalkAddress = 1667331104;
	public static final int cBusAddress = 1667396979;
	public static final int cEthernetAddress = 1667591712;
	public static final int cFireWireAddress = 1667659552;
	public static final int cIPAddress = 1667854368;
	public static final int cLocalTalkAddress = 1668052000;
	public static final int cSCSIAddress = 1668506483;
	public static final int cTokenRingAddress = 1668575083;
	public static final int cUSBAddress = 1668641634;
	public static final int pDeviceType = 1885632116;
	public static final int pDeviceAddress = 1885632097;
	public static final int pConduit = 1885564782;
	public static final int pProtocol = 1886417524;
	public static final int pATMachine = 1885434989;
	public static final int pATZone = 1885435002;
	public static final int pATType = 1885434996;
	public static final int pDottedDecimal = 1885958244;
	public static final int pDNS = 1885630067;
	public static final int pPort = 1886416754;
	public static final int pNetwork = 1886283124;
	public static final int pNode = 1886285668;
	public static final int pSocket = 1886613347;
	public static final int pSCSIBus = 1886610274;
	public static final int pSCSILUN = 1886612597;
	public static final int eDeviceType = 1701082740;
	public static final int eAddressSpec = 1700881523;
	public static final int eConduit = 1701015406;
	public static final int eProtocol = 1701868143;
	public static final int eADB = 1700881506;
	public static final int eAnalogAudio = 1701863797;
	public static final int eAppleTalk = 1701863796;
	public static final int eAudioLineIn = 1701011817;
	public static final int eAudioLineOut = 1701011820;
	public static final int eAudioOut = 1701011823;
	public static final int eBus = 1700951411;
	public static final int eCDROM = 1701012512;
	public static final int eCommSlot = 1701012333;
	public static final int eDigitalAudio = 1701864545;
	public static final int eDisplay = 1701078131;
	public static final int eDVD = 1701082724;
	public static final int eEthernet = 1701012846;
	public static final int eFireWire = 1701013111;
	public static final int eFloppy = 1701209120;
	public static final int eHD = 1701340192;
	public static final int eInfrared = 1701013874;
	public static final int eIP = 1701865840;
	public static final int eIrDA = 1701865842;
	public static final int eIRTalk = 1701865844;
	public static final int eKeyboard = 1701536356;
	public static final int eLCD = 1701080163;
	public static final int eLocalTalk = 1701014644;
	public static final int eMacIP = 1701866857;
	public static final int eMacVideo = 1701866870;
	public static final int eMicrophone = 1701014889;
	public static final int eModemPort = 1701014896;
	public static final int eModemPrinterPort = 1701671024;
	public static final int eModem = 1701080429;
	public static final int eMonitorOut = 1701014894;
	public static final int eMouse = 1701670773;
	public static final int eNuBusCard = 1701080674;
	public static final int eNuBus = 1701737826;
	public static final int ePCcard = 1701015651;
	public static final int ePCIbus = 1701015657;
	public static final int ePCIcard = 1701081193;
	public static final int ePDSslot = 1701015652;
	public static final int ePDScard = 1701864563;
	public static final int ePointingDevice = 1701081188;
	public static final int ePostScript = 1701867635;
	public static final int ePPP = 1701867632;
	public static final int ePrinterPort = 1701015664;
	public static final int ePrinter = 1701081202;
	public static final int eSvideo = 1701868406;
	public static final int eSCSI = 1701016419;
	public static final int eSerial = 1701868402;
	public static final int eSpeakers = 1701081968;
	public static final int eStorageDevice = 1701081972;
	public static final int eSVGA = 1701868391;
	public static final int eTokenRing = 1702129515;
	public static final int eTrackball = 1702130283;
	public static final int eTrackpad = 1701082224;
	public static final int eUSB = 1701016947;
	public static final int eVideoIn = 1701017193;
	public static final int eVideoMonitor = 1701082733;
	public static final int eVideoOut = 1701017199;
	public static final int cKeystroke = 1802531443;
	public static final int pKeystrokeKey = 1800237927;
	public static final int pModifiers = 1800236900;
	public static final int pKeyKind = 1802202724;
	/**
	 * None of the modifier values is a power of two, so they cannot be OR-ed into a mask and
	 * tested with &. Each one names one modifier and must be compared for equality, with a
	 * combination represented as a list of them.
	 */
	public static final int eModifiers = 1699570803;
	public static final int eOptionDown = 1265594484;
	public static final int eCommandDown = 1264807268;
	public static final int eControlDown = 1264809068;
	public static final int eShiftDown = 1265854068;
	public static final int eCapsLockDown = 1264807019;
	/**
	 * The key kind names, from eEscapeKey to eF15Key, are single values, not offsets from a base.
	 * Each must be matched by its own name.
	 */
	public static final int eKeyKind = 1701540724;
	public static final int eEscapeKey = 1802712320;
	public static final int eDeleteKey = 1802711808;
	public static final int eTabKey = 1802711040;
	public static final int eReturnKey = 1802707968;
	public static final int eClearKey = 1802716928;
	public static final int eEnterKey = 1802718208;
	public static final int eUpArrowKey = 1802731008;
	public static final int eDownArrowKey = 1802730752;
	public static final int eLeftArrowKey = 1802730240;
	public static final int eRightArrowKey = 1802730496;
	public static final int eHelpKey = 1802727936;
	public static final int eHomeKey = 1802728192;
	public static final int ePageUpKey = 1802728448;
	public static final int ePageDownKey = 1802729728;
	public static final int eForwardDelKey = 1802728704;
	public static final int eEndKey = 1802729216;
	/**
	 * eF1Key to eF15Key do not rise with the key number. eF1Key (1802729984) is larger than eF2Key
	 * (1802729472), and eF5Key (1802723328) is the smallest of the fifteen. A function key's value
	 * cannot be computed from its number by adding a stride, so any mapping from a number such as
	 * 3 to eF3Key (1802724096) has to list each pair explicitly.
	 */
	public static final int eF1Key = 1802729984;
	public static final int eF2Key = 1802729472;
	public static final int eF3Key = 1802724096;
	public static final int eF4Key = 1802728960;
	public static final int eF5Key = 1802723328;
	public static final int eF6Key = 1802723584;
	public static final int eF7Key = 1802723840;
	public static final int eF8Key = 1802724352;
	public static final int eF9Key = 1802724608;
	public static final int eF10Key = 1802726656;
	public static final int eF11Key = 1802725120;
	public static final int eF12Key = 1802727168;
	public static final int eF13Key = 1802725632;
	public static final int eF14Key = 1802726144;
	public static final int eF15Key = 1802727680;
}
