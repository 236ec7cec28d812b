package com.apple.mrj.macos.generated;

/**
 * Every field here is a compile-time constant, so javac copies the number into each class that
 * reads it. Changing a value here reaches other classes only once they are recompiled too. A class
 * that implements this interface can use every name unqualified. Values are not unique: many
 * names, in one family and across families, share a number. A result value alone therefore does
 * not identify its name. One switch cannot list two names with the same value as case labels. A
 * map keyed by value keeps only the last name put for that number. Signs vary too: some codes are
 * zero or positive. Fields mix short and int. An int constant that fits a short can be assigned to
 * a short without a cast, and == compares across the types after widening. Boxed, however, a Short
 * never equals an Integer of the same number.
 */
public interface ErrorConstants {
	public final static short paramErr = (short)-50;
	public final static short noHardwareErr = (short)-200;
	public final static short notEnoughHardwareErr = (short)-201;
	public final static short userCanceledErr = (short)-128;
	/**
	 * -1 is also telGenericError and dsNoExtsMacsBug, so a result of -1 cannot tell these apart.
	 */
	public final static short qErr = (short)-1;
	public final static short vTypErr = (short)-2;
	public final static short corErr = (short)-3;
	public final static short unimpErr = (short)-4;
	public final static short SlpTypeErr = (short)-5;
	public final static short seNoDB = (short)-8;
	public final static short controlErr = (short)-17;
	public final static short statusErr = (short)-18;
	public final static short readErr = (short)-19;
	public final static short writErr = (short)-20;
	public final static short badUnitErr = (short)-21;
	public final static short unitEmptyErr = (short)-22;
	public final static short openErr = (short)-23;
	public final static short closErr = (short)-24;
	public final static short dRemovErr = (short)-25;
	public final static short dInstErr = (short)-26;
	public final static short abortErr = (short)-27;
	/**
	 * Same value as abortErr and as iIOAbort further down (-27). Any of the three compares equal,
	 * but only one of them can be a case label in a given switch.
	 */
	public final static short iIOAbortErr = (short)-27;
	public final static short notOpenErr = (short)-28;
	public final static short unitTblFullErr = (short)-29;
	public final static short dceExtErr = (short)-30;
	public final static short slotNumErr = (short)-360;
	public final static short gcrOnMFMErr = (short)-400;
	public final static short dirFulErr = (short)-33;
	public final static short dskFulErr = (short)-34;
	public final static short nsvErr = (short)-35;
	public final static short ioErr = (short)-36;
	public final static short bdNamErr = (short)-37;
	public final static short fnOpnErr = (short)-38;
	public final static short eofErr = (short)-39;
	public final static short posErr = (short)-40;
	public final static short mFulErr = (short)-41;
	public final static short tmfoErr = (short)-42;
	public final static short fnfErr = (short)-43;
	public final static short wPrErr = (short)-44;
	public final static short fLckdErr = (short)-45;
	public final static short vLckdErr = (short)-46;
	public final static short fBsyErr = (short)-47;
	public final static short dupFNErr = (short)-48;
	public final static short opWrErr = (short)-49;
	public final static short rfNumErr = (short)-51;
	public final static short gfpErr = (short)-52;
	public final static short volOffLinErr = (short)-53;
	public final static short permErr = (short)-54;
	public final static short volOnLinErr = (short)-55;
	public final static short nsDrvErr = (short)-56;
	public final static short noMacDskErr = (short)-57;
	public final static short extFSErr = (short)-58;
	public final static short fsRnErr = (short)-59;
	public final static short badMDBErr = (short)-60;
	public final static short wrPermErr = (short)-61;
	public final static short dirNFErr = (short)-120;
	public final static short tmwdoErr = (short)-121;
	public final static short badMovErr = (short)-122;
	public final static short wrgVolTypErr = (short)-123;
	public final static short volGoneErr = (short)-124;
	public final static short fidNotFound = (short)-1300;
	public final static short fidExists = (short)-1301;
	public final static short notAFileErr = (short)-1302;
	public final static short diffVolErr = (short)-1303;
	public final static short catChangedErr = (short)-1304;
	public final static short desktopDamagedErr = (short)-1305;
	public final static short sameFileErr = (short)-1306;
	public final static short badFidErr = (short)-1307;
	public final static short notARemountErr = (short)-1308;
	public final static short fileBoundsErr = (short)-1309;
	public final static short fsDataTooBigErr = (short)-1310;
	public final static short volVMBusyErr = (short)-1311;
	public final static short badFCBErr = (short)-1327;
	public final static short errFSUnknownCall = (short)-1400;
	public final static short errFSBadFSRef = (short)-1401;
	public final static short errFSBadForkName = (short)-1402;
	public final static short errFSBadBuffer = (short)-1403;
	public final static short errFSBadForkRef = (short)-1404;
	public final static short errFSBadInfoBitmap = (short)-1405;
	public final static short errFSMissingCatInfo = (short)-1406;
	public final static short errFSNotAFolder = (short)-1407;
	public final static short errFSForkNotFound = (short)-1409;
	public final static short errFSNameTooLong = (short)-1410;
	public final static short errFSMissingName = (short)-1411;
	public final static short errFSBadPosMode = (short)-1412;
	public final static short errFSBadAllocFlags = (short)-1413;
	public final static short errFSNoMoreItems = (short)-1417;
	public final static short errFSBadItemCount = (short)-1418;
	public final static short errFSBadSearchParams = (short)-1419;
	public final static short errFSRefsDifferent = (short)-1420;
	public final static short errFSForkExists = (short)-1421;
	public final static short errFSBadIteratorFlags = (short)-1422;
	public final static short errFSIteratorNotFound = (short)-1423;
	public final static short errFSIteratorNotSupported = (short)-1424;
	public final static short envNotPresent = (short)-5500;
	public final static short envBadVers = (short)-5501;
	public final static short envVersTooBig = (short)-5502;
	/**
	 * fontDecError, fontNotDeclared and fontSubErr reuse -64, -65 and -66. These are the same
	 * numbers as noDriveErr, offLinErr and noNybErr below.
	 */
	public final static short fontDecError = (short)-64;
	public final static short fontNotDeclared = (short)-65;
	public final static short fontSubErr = (short)-66;
	public final static short fontNotOutlineErr = (short)-32615;
	/**
	 * firstDskErr and lastDskErr bound the disk codes below, with firstDskErr as the more negative
	 * end. The test is err >= firstDskErr && err <= lastDskErr. That covers 21 values, -84 to -64.
	 * It also catches fontDecError, fontNotDeclared and fontSubErr, since they share -64 to -66.
	 */
	public final static short firstDskErr = (short)-84;
	public final static short lastDskErr = (short)-64;
	public final static short noDriveErr = (short)-64;
	public final static short offLinErr = (short)-65;
	public final static short noNybErr = (short)-66;
	public final static short noAdrMkErr = (short)-67;
	public final static short dataVerErr = (short)-68;
	public final static short badCksmErr = (short)-69;
	public final static short badBtSlpErr = (short)-70;
	public final static short noDtaMkErr = (short)-71;
	public final static short badDCksum = (short)-72;
	public final static short badDBtSlp = (short)-73;
	public final static short wrUnderrun = (short)-74;
	public final static short cantStepErr = (short)-75;
	public final static short tk0BadErr = (short)-76;
	public final static short initIWMErr = (short)-77;
	public final static short twoSideErr = (short)-78;
	public final static short spdAdjErr = (short)-79;
	public final static short seekErr = (short)-80;
	public final static short sectNFErr = (short)-81;
	public final static short fmt1Err = (short)-82;
	public final static short fmt2Err = (short)-83;
	/**
	 * verErr equals firstDskErr, so it is the lowest value inside the disk range.
	 */
	public final static short verErr = (short)-84;
	public final static short clkRdErr = (short)-85;
	public final static short clkWrErr = (short)-86;
	public final static short prWrErr = (short)-87;
	public final static short prInitErr = (short)-88;
	public final static short rcvrErr = (short)-89;
	public final static short breakRecd = (short)-90;
	public final static short noScrapErr = (short)-100;
	public final static short noTypeErr = (short)-102;
	/**
	 * eLenErr and eMultiErr share -92 and -91 with ddpLenErr and ddpSktErr.
	 */
	public final static short eLenErr = (short)-92;
	public final static short eMultiErr = (short)-91;
	public final static short ddpSktErr = (short)-91;
	public final static short ddpLenErr = (short)-92;
	public final static short noBridgeErr = (short)-93;
	public final static short lapProtErr = (short)-94;
	public final static short excessCollsns = (short)-95;
	public final static short portNotPwr = (short)-96;
	public final static short portInUse = (short)-97;
	public final static short portNotCf = (short)-98;
	/**
	 * memROZWarn, memROZError and memROZErr are all -99. The Warn name carries the same negative
	 * value as the two error names, so no test can separate them.
	 */
	public final static short memROZWarn = (short)-99;
	public final static short memROZError = (short)-99;
	public final static short memROZErr = (short)-99;
	public final static short memFullErr = (short)-108;
	public final static short nilHandleErr = (short)-109;
	public final static short memWZErr = (short)-111;
	public final static short memPurErr = (short)-112;
	public final static short memAdrErr = (short)-110;
	public final static short memAZErr = (short)-113;
	public final static short memPCErr = (short)-114;
	public final static short memBCErr = (short)-115;
	public final static short memSCErr = (short)-116;
	public final static short memLockedErr = (short)-117;
	/**
	 * Same value as memFullErr (-108).
	 */
	public final static short iMemFullErr = (short)-108;
	/**
	 * Third name for -27, with abortErr and iIOAbortErr.
	 */
	public final static short iIOAbort = (short)-27;
	public final static short resourceInMemory = (short)-188;
	public final static short writingPastEnd = (short)-189;
	public final static short inputOutOfBounds = (short)-190;
	public final static short resNotFound = (short)-192;
	public final static short resFNotFound = (short)-193;
	public final static short addResFailed = (short)-194;
	public final static short addRefFailed = (short)-195;
	public final static short rmvResFailed = (short)-196;
	public final static short rmvRefFailed = (short)-197;
	public final static short resAttrErr = (short)-198;
	public final static short mapReadErr = (short)-199;
	public final static short CantDecompress = (short)-186;
	public final static short badExtResource = (short)-185;
	public final static short noMemForPictPlaybackErr = (short)-145;
	public final static short rgnOverflowErr = (short)-147;
	/**
	 * rgnTooBigError matches rgnOverflowErr at -147, but rgnTooBigErr further down is -500. The
	 * two nearly identical names are not interchangeable.
	 */
	public final static short rgnTooBigError = (short)-147;
	public final static short pixMapTooDeepErr = (short)-148;
	public final static short insufficientStackErr = (short)-149;
	/**
	 * Same value as insufficientStackErr (-149).
	 */
	public final static short nsStackErr = (short)-149;
	/**
	 * evtNotEnb is an int with a positive value, so a test for negative results does not flag it.
	 */
	public final static int evtNotEnb = 1;  // (Macintosh error)
	public final static short cMatchErr = (short)-150;
	public final static short cTempMemErr = (short)-151;
	public final static short cNoMemErr = (short)-152;
	public final static short cRangeErr = (short)-153;
	public final static short cProtectErr = (short)-154;
	public final static short cDevErr = (short)-155;
	public final static short cResErr = (short)-156;
	public final static short cDepthErr = (short)-157;
	/**
	 * -500, not -147 like rgnTooBigError above.
	 */
	public final static short rgnTooBigErr = (short)-500;
	public final static short updPixMemErr = (short)-125;
	public final static short pictInfoVersionErr = (short)-11000;
	public final static short pictInfoIDErr = (short)-11001;
	public final static short pictInfoVerbErr = (short)-11002;
	public final static short cantLoadPickMethodErr = (short)-11003;
	public final static short colorsRequestedErr = (short)-11004;
	public final static short pictureDataErr = (short)-11005;
	public final static short cmProfileError = (short)-170;
	public final static short cmMethodError = (short)-171;
	public final static short cmMethodNotFound = (short)-175;
	public final static short cmProfileNotFound = (short)-176;
	public final static short cmProfilesIdentical = (short)-177;
	public final static short cmCantConcatenateError = (short)-178;
	public final static short cmCantXYZ = (short)-179;
	public final static short cmCantDeleteProfile = (short)-180;
	public final static short cmUnsupportedDataType = (short)-181;
	public final static short cmNoCurrentProfile = (short)-182;
	/**
	 * noHardware and notEnoughHardware repeat noHardwareErr and notEnoughHardwareErr (-200 and
	 * -201).
	 */
	public final static short noHardware = (short)-200;
	public final static short notEnoughHardware = (short)-201;
	public final static short queueFull = (short)-203;
	public final static short resProblem = (short)-204;
	public final static short badChannel = (short)-205;
	public final static short badFormat = (short)-206;
	public final static short notEnoughBufferSpace = (short)-207;
	public final static short badFileFormat = (short)-208;
	public final static short channelBusy = (short)-209;
	public final static short buffersTooSmall = (short)-210;
	public final static short channelNotBusy = (short)-211;
	public final static short noMoreRealTime = (short)-212;
	public final static short siNoSoundInHardware = (short)-220;
	public final static short siBadSoundInDevice = (short)-221;
	public final static short siNoBufferSpecified = (short)-222;
	public final static short siInvalidCompression = (short)-223;
	public final static short siHardDriveTooSlow = (short)-224;
	public final static short siInvalidSampleRate = (short)-225;
	public final static short siInvalidSampleSize = (short)-226;
	public final static short siDeviceBusyErr = (short)-227;
	public final static short siBadDeviceName = (short)-228;
	public final static short siBadRefNum = (short)-229;
	public final static short siInputDeviceErr = (short)-230;
	public final static short siUnknownInfoType = (short)-231;
	public final static short siUnknownQuality = (short)-232;
	public final static short noSynthFound = (short)-240;
	public final static short synthOpenFailed = (short)-241;
	public final static short synthNotReady = (short)-242;
	public final static short bufTooSmall = (short)-243;
	public final static short voiceNotFound = (short)-244;
	public final static short incompatibleVoice = (short)-245;
	public final static short badDictFormat = (short)-246;
	public final static short badInputText = (short)-247;
	public final static short midiNoClientErr = (short)-250;
	public final static short midiNoPortErr = (short)-251;
	public final static short midiTooManyPortsErr = (short)-252;
	public final static short midiTooManyConsErr = (short)-253;
	public final static short midiVConnectErr = (short)-254;
	/**
	 * midiVConnectMade and midiVConnectRmvd are negative like the midi errors around them.
	 */
	public final static short midiVConnectMade = (short)-255;
	public final static short midiVConnectRmvd = (short)-256;
	public final static short midiNoConErr = (short)-257;
	public final static short midiWriteErr = (short)-258;
	public final static short midiNameLenErr = (short)-259;
	public final static short midiDupIDErr = (short)-260;
	public final static short midiInvalidCmdErr = (short)-261;
	public final static short nmTypErr = (short)-299;
	/**
	 * These si and sdm codes are positive (1 to 3 and 10 to 14), unlike the negative sm codes
	 * after them. siInitSDTblErr and siInitVBLQsErr also share 1 and 2 with dsBusError and
	 * dsAddressErr.
	 */
	public final static short siInitSDTblErr = (short)1;
	public final static short siInitVBLQsErr = (short)2;
	public final static short siInitSPTblErr = (short)3;
	public final static short sdmJTInitErr = (short)10;
	public final static short sdmInitErr = (short)11;
	public final static short sdmSRTInitErr = (short)12;
	public final static short sdmPRAMInitErr = (short)13;
	public final static short sdmPriInitErr = (short)14;
	public final static short smSDMInitErr = (short)-290;
	public final static short smSRTInitErr = (short)-291;
	public final static short smPRAMInitErr = (short)-292;
	public final static short smPriInitErr = (short)-293;
	public final static short smEmptySlot = (short)-300;
	public final static short smCRCFail = (short)-301;
	public final static short smFormatErr = (short)-302;
	public final static short smRevisionErr = (short)-303;
	public final static short smNoDir = (short)-304;
	public final static short smDisabledSlot = (short)-305;
	public final static short smNosInfoArray = (short)-306;
	public final static short smResrvErr = (short)-307;
	public final static short smUnExBusErr = (short)-308;
	public final static short smBLFieldBad = (short)-309;
	public final static short smFHBlockRdErr = (short)-310;
	public final static short smFHBlkDispErr = (short)-311;
	public final static short smDisposePErr = (short)-312;
	public final static short smNoBoardSRsrc = (short)-313;
	public final static short smGetPRErr = (short)-314;
	public final static short smNoBoardId = (short)-315;
	public final static short smInitStatVErr = (short)-316;
	public final static short smInitTblVErr = (short)-317;
	public final static short smNoJmpTbl = (short)-318;
	/**
	 * Same value as smNoJmpTbl (-318).
	 */
	public final static short smReservedSlot = (short)-318;
	public final static short smBadBoardId = (short)-319;
	public final static short smBusErrTO = (short)-320;
	/**
	 * -32768 is Short.MIN_VALUE, the lowest value a short can hold. Negating it in int arithmetic
	 * gives 32768, which does not fit a short, and casting that back yields -32768 again.
	 */
	public final static short svTempDisable = (short)-32768;
	/**
	 * -32640 is 128 above svTempDisable. As 16-bit patterns the two are 0x8080 and 0x8000.
	 */
	public final static short svDisabled = (short)-32640;
	public final static short smBadRefId = (short)-330;
	public final static short smBadsList = (short)-331;
	public final static short smReservedErr = (short)-332;
	public final static short smCodeRevErr = (short)-333;
	public final static short smCPUErr = (short)-334;
	public final static short smsPointerNil = (short)-335;
	public final static short smNilsBlockErr = (short)-336;
	public final static short smSlotOOBErr = (short)-337;
	public final static short smSelOOBErr = (short)-338;
	public final static short smNewPErr = (short)-339;
	public final static short smBlkMoveErr = (short)-340;
	public final static short smCkStatusErr = (short)-341;
	public final static short smGetDrvrNamErr = (short)-342;
	public final static short smDisDrvrNamErr = (short)-343;
	public final static short smNoMoresRsrcs = (short)-344;
	public final static short smsGetDrvrErr = (short)-345;
	public final static short smBadsPtrErr = (short)-346;
	public final static short smByteLanesErr = (short)-347;
	public final static short smOffsetErr = (short)-348;
	public final static short smNoGoodOpens = (short)-349;
	public final static short smSRTOvrFlErr = (short)-350;
	public final static short smRecNotFnd = (short)-351;
	public final static short notBTree = (short)-410;
	public final static short btNoSpace = (short)-413;
	public final static short btDupRecErr = (short)-414;
	public final static short btRecNotFnd = (short)-415;
	public final static short btKeyLenErr = (short)-416;
	public final static short btKeyAttrErr = (short)-417;
	public final static short unknownInsertModeErr = (short)-20000;
	public final static short recordDataTooBigErr = (short)-20001;
	public final static short invalidIndexErr = (short)-20002;
	public final static short fsmFFSNotFoundErr = (short)-431;
	public final static short fsmBusyFFSErr = (short)-432;
	public final static short fsmBadFFSNameErr = (short)-433;
	public final static short fsmBadFSDLenErr = (short)-434;
	public final static short fsmDuplicateFSIDErr = (short)-435;
	public final static short fsmBadFSDVersionErr = (short)-436;
	public final static short fsmNoAlternateStackErr = (short)-437;
	public final static short fsmUnknownFSMMessageErr = (short)-438;
	public final static short editionMgrInitErr = (short)-450;
	public final static short badSectionErr = (short)-451;
	public final static short notRegisteredSectionErr = (short)-452;
	public final static short badEditionFileErr = (short)-453;
	public final static short badSubPartErr = (short)-454;
	/**
	 * These Wrn names have negative values like the errors around them, so sign alone does not
	 * separate warnings from failures.
	 */
	public final static short multiplePublisherWrn = (short)-460;
	public final static short containerNotFoundWrn = (short)-461;
	public final static short containerAlreadyOpenWrn = (short)-462;
	public final static short notThePublisherWrn = (short)-463;
	public final static short teScrapSizeErr = (short)-501;
	public final static short hwParamErr = (short)-502;
	public final static short driverHardwareGoneErr = (short)-503;
	public final static short procNotFound = (short)-600;
	public final static short memFragErr = (short)-601;
	public final static short appModeErr = (short)-602;
	public final static short protocolErr = (short)-603;
	public final static short hardwareConfigErr = (short)-604;
	public final static short appMemFullErr = (short)-605;
	public final static short appIsDaemon = (short)-606;
	public final static short bufferIsSmall = (short)-607;
	public final static short noOutstandingHLE = (short)-608;
	public final static short connectionInvalid = (short)-609;
	public final static short noUserInteractionAllowed = (short)-610;
	public final static short wrongApplicationPlatform = (short)-875;
	public final static short appVersionTooOld = (short)-876;
	public final static short threadTooManyReqsErr = (short)-617;
	public final static short threadNotFoundErr = (short)-618;
	public final static short threadProtocolErr = (short)-619;
	public final static short notEnoughMemoryErr = (short)-620;
	public final static short notHeldErr = (short)-621;
	public final static short cannotMakeContiguousErr = (short)-622;
	public final static short notLockedErr = (short)-623;
	public final static short interruptsMaskedErr = (short)-624;
	public final static short cannotDeferErr = (short)-625;
	public final static short noMMUErr = (short)-626;
	public final static short rcDBNull = (short)-800;
	public final static short rcDBValue = (short)-801;
	public final static short rcDBError = (short)-802;
	public final static short rcDBBadType = (short)-803;
	public final static short rcDBBreak = (short)-804;
	public final static short rcDBExec = (short)-805;
	public final static short rcDBBadSessID = (short)-806;
	public final static short rcDBBadSessNum = (short)-807;
	public final static short rcDBBadDDEV = (short)-808;
	public final static short rcDBAsyncNotSupp = (short)-809;
	public final static short rcDBBadAsyncPB = (short)-810;
	public final static short rcDBNoHandler = (short)-811;
	public final static short rcDBWrongVersion = (short)-812;
	public final static short rcDBPackNotInited = (short)-813;
	public final static short hmHelpDisabled = (short)-850;
	public final static short hmBalloonAborted = (short)-853;
	public final static short hmSameAsLastBalloon = (short)-854;
	public final static short hmHelpManagerNotInited = (short)-855;
	public final static short hmSkippedBalloon = (short)-857;
	public final static short hmWrongVersion = (short)-858;
	public final static short hmUnknownHelpType = (short)-859;
	public final static short hmOperationUnsupported = (short)-861;
	public final static short hmNoBalloonUp = (short)-862;
	public final static short hmCloseViewActive = (short)-863;
	public final static short notInitErr = (short)-900;
	public final static short nameTypeErr = (short)-902;
	public final static short noPortErr = (short)-903;
	public final static short noGlobalsErr = (short)-904;
	public final static short localOnlyErr = (short)-905;
	public final static short destPortErr = (short)-906;
	public final static short sessTableErr = (short)-907;
	public final static short noSessionErr = (short)-908;
	public final static short badReqErr = (short)-909;
	public final static short portNameExistsErr = (short)-910;
	public final static short noUserNameErr = (short)-911;
	public final static short userRejectErr = (short)-912;
	public final static short noMachineNameErr = (short)-913;
	public final static short noToolboxNameErr = (short)-914;
	public final static short noResponseErr = (short)-915;
	public final static short portClosedErr = (short)-916;
	public final static short sessClosedErr = (short)-917;
	public final static short badPortNameErr = (short)-919;
	public final static short noDefaultUserErr = (short)-922;
	public final static short notLoggedInErr = (short)-923;
	public final static short noUserRefErr = (short)-924;
	public final static short networkErr = (short)-925;
	public final static short noInformErr = (short)-926;
	public final static short authFailErr = (short)-927;
	public final static short noUserRecErr = (short)-928;
	public final static short badServiceMethodErr = (short)-930;
	public final static short badLocNameErr = (short)-931;
	public final static short guestNotAllowedErr = (short)-932;
	/**
	 * The kFM codes are declared int although each fits in a short. Put into one collection with
	 * short codes, an Integer key -980 would not match a Short -980.
	 */
	public final static int kFMIterationCompleted = (int)-980;
	public final static int kFMInvalidFontFamilyErr = (int)-981;
	public final static int kFMInvalidFontErr = (int)-982;
	public final static int kFMIterationScopeModifiedErr = (int)-983;
	public final static int kFMFontTableAccessErr = (int)-984;
	public final static int kFMFontContainerAccessErr = (int)-985;
	public final static short noMaskFoundErr = (short)-1000;
	public final static short nbpBuffOvr = (short)-1024;
	public final static short nbpNoConfirm = (short)-1025;
	public final static short nbpConfDiff = (short)-1026;
	public final static short nbpDuplicate = (short)-1027;
	public final static short nbpNotFound = (short)-1028;
	public final static short nbpNISErr = (short)-1029;
	public final static short aspBadVersNum = (short)-1066;
	public final static short aspBufTooSmall = (short)-1067;
	public final static short aspNoMoreSess = (short)-1068;
	public final static short aspNoServers = (short)-1069;
	public final static short aspParamErr = (short)-1070;
	public final static short aspServerBusy = (short)-1071;
	public final static short aspSessClosed = (short)-1072;
	public final static short aspSizeErr = (short)-1073;
	public final static short aspTooMany = (short)-1074;
	public final static short aspNoAck = (short)-1075;
	public final static short reqFailed = (short)-1096;
	public final static short tooManyReqs = (short)-1097;
	public final static short tooManySkts = (short)-1098;
	public final static short badATPSkt = (short)-1099;
	public final static short badBuffNum = (short)-1100;
	public final static short noRelErr = (short)-1101;
	public final static short cbNotFound = (short)-1102;
	public final static short noSendResp = (short)-1103;
	public final static short noDataArea = (short)-1104;
	public final static short reqAborted = (short)-1105;
	public final static short errRefNum = (short)-1280;
	public final static short errAborted = (short)-1279;
	public final static short errState = (short)-1278;
	public final static short errOpening = (short)-1277;
	public final static short errAttention = (short)-1276;
	public final static short errFwdReset = (short)-1275;
	public final static short errDSPQueueSize = (short)-1274;
	public final static short errOpenDenied = (short)-1273;
	public final static short errAECoercionFail = (short)-1700;
	public final static short errAEDescNotFound = (short)-1701;
	public final static short errAECorruptData = (short)-1702;
	public final static short errAEWrongDataType = (short)-1703;
	public final static short errAENotAEDesc = (short)-1704;
	public final static short errAEBadListItem = (short)-1705;
	public final static short errAENewerVersion = (short)-1706;
	public final static short errAENotAppleEvent = (short)-1707;
	public final static short errAEEventNotHandled = (short)-1708;
	public final static short errAEReplyNotValid = (short)-1709;
	public final static short errAEUnknownSendMode = (short)-1710;
	public final static short errAEWaitCanceled = (short)-1711;
	public final static short errAETimeout = (short)-1712;
	public final static short errAENoUserInteraction = (short)-1713;
	public final static short errAENotASpecialFunction = (short)-1714;
	public final static short errAEParamMissed = (short)-1715;
	public final static short errAEUnknownAddressType = (short)-1716;
	public final static short errAEHandlerNotFound = (short)-1717;
	public final static short errAEReplyNotArrived = (short)-1718;
	public final static short errAEIllegalIndex = (short)-1719;
	public final static short errAEImpossibleRange = (short)-1720;
	public final static short errAEWrongNumberArgs = (short)-1721;
	public final static short errAEAccessorNotFound = (short)-1723;
	public final static short errAENoSuchLogical = (short)-1725;
	public final static short errAEBadTestKey = (short)-1726;
	public final static short errAENotAnObjSpec = (short)-1727;
	public final static short errAENoSuchObject = (short)-1728;
	public final static short errAENegativeCount = (short)-1729;
	public final static short errAEEmptyListContainer = (short)-1730;
	public final static short errAEUnknownObjectType = (short)-1731;
	public final static short errAERecordingIsAlreadyOn = (short)-1732;
	public final static short errAEReceiveTerminate = (short)-1733;
	public final static short errAEReceiveEscapeCurrent = (short)-1734;
	public final static short errAEEventFiltered = (short)-1735;
	public final static short errAEDuplicateHandler = (short)-1736;
	public final static short errAEStreamBadNesting = (short)-1737;
	public final static short errAEStreamAlreadyConverted = (short)-1738;
	public final static short errAEDescIsNull = (short)-1739;
	public final static short errOSASystemError = (short)-1750;
	public final static short errOSAInvalidID = (short)-1751;
	public final static short errOSABadStorageType = (short)-1752;
	public final static short errOSAScriptError = (short)-1753;
	public final static short errOSABadSelector = (short)-1754;
	public final static short errOSASourceNotAvailable = (short)-1756;
	public final static short errOSANoSuchDialect = (short)-1757;
	public final static short errOSADataFormatObsolete = (short)-1758;
	public final static short errOSADataFormatTooNew = (short)-1759;
	/**
	 * errOSACorruptData and errOSARecordingIsAlreadyOn reuse errAECorruptData (-1702) and
	 * errAERecordingIsAlreadyOn (-1732).
	 */
	public final static short errOSACorruptData = (short)-1702;
	public final static short errOSARecordingIsAlreadyOn = (short)-1732;
	public final static short errOSAComponentMismatch = (short)-1761;
	public final static short errOSACantOpenComponent = (short)-1762;
	public final static short errOffsetInvalid = (short)-1800;
	public final static short errOffsetIsOutsideOfView = (short)-1801;
	public final static short errTopOfDocument = (short)-1810;
	public final static short errTopOfBody = (short)-1811;
	public final static short errEndOfDocument = (short)-1812;
	public final static short errEndOfBody = (short)-1813;
	public final static short badDragRefErr = (short)-1850;
	public final static short badDragItemErr = (short)-1851;
	public final static short badDragFlavorErr = (short)-1852;
	public final static short duplicateFlavorErr = (short)-1853;
	public final static short cantGetFlavorErr = (short)-1854;
	public final static short duplicateHandlerErr = (short)-1855;
	public final static short handlerNotFoundErr = (short)-1856;
	public final static short dragNotAcceptedErr = (short)-1857;
	public final static short unsupportedForPlatformErr = (short)-1858;
	public final static short noSuitableDisplaysErr = (short)-1859;
	public final static short badImageRgnErr = (short)-1860;
	public final static short badImageErr = (short)-1861;
	public final static short couldNotResolveDataRef = (short)-2000;
	public final static short badImageDescription = (short)-2001;
	public final static short badPublicMovieAtom = (short)-2002;
	public final static short cantFindHandler = (short)-2003;
	public final static short cantOpenHandler = (short)-2004;
	public final static short badComponentType = (short)-2005;
	public final static short noMediaHandler = (short)-2006;
	public final static short noDataHandler = (short)-2007;
	public final static short invalidMedia = (short)-2008;
	public final static short invalidTrack = (short)-2009;
	public final static short invalidMovie = (short)-2010;
	public final static short invalidSampleTable = (short)-2011;
	public final static short invalidDataRef = (short)-2012;
	public final static short invalidHandler = (short)-2013;
	public final static short invalidDuration = (short)-2014;
	public final static short invalidTime = (short)-2015;
	public final static short cantPutPublicMovieAtom = (short)-2016;
	public final static short badEditList = (short)-2017;
	public final static short mediaTypesDontMatch = (short)-2018;
	public final static short progressProcAborted = (short)-2019;
	public final static short movieToolboxUninitialized = (short)-2020;
	/**
	 * Same value as movieToolboxUninitialized (-2020).
	 */
	public final static short noRecordOfApp = (short)-2020;
	public final static short wfFileNotFound = (short)-2021;
	public final static short cantCreateSingleForkFile = (short)-2022;
	public final static short invalidEditState = (short)-2023;
	public final static short nonMatchingEditState = (short)-2024;
	public final static short staleEditState = (short)-2025;
	public final static short userDataItemNotFound = (short)-2026;
	public final static short maxSizeToGrowTooSmall = (short)-2027;
	public final static short badTrackIndex = (short)-2028;
	public final static short trackIDNotFound = (short)-2029;
	public final static short trackNotInMovie = (short)-2030;
	public final static short timeNotInTrack = (short)-2031;
	public final static short timeNotInMedia = (short)-2032;
	public final static short badEditIndex = (short)-2033;
	public final static short internalQuickTimeError = (short)-2034;
	public final static short cantEnableTrack = (short)-2035;
	public final static short invalidRect = (short)-2036;
	public final static short invalidSampleNum = (short)-2037;
	public final static short invalidChunkNum = (short)-2038;
	public final static short invalidSampleDescIndex = (short)-2039;
	public final static short invalidChunkCache = (short)-2040;
	public final static short invalidSampleDescription = (short)-2041;
	public final static short dataNotOpenForRead = (short)-2042;
	public final static short dataNotOpenForWrite = (short)-2043;
	public final static short dataAlreadyOpenForWrite = (short)-2044;
	public final static short dataAlreadyClosed = (short)-2045;
	public final static short endOfDataReached = (short)-2046;
	public final static short dataNoDataRef = (short)-2047;
	public final static short noMovieFound = (short)-2048;
	public final static short invalidDataRefContainer = (short)-2049;
	public final static short badDataRefIndex = (short)-2050;
	public final static short noDefaultDataRef = (short)-2051;
	public final static short couldNotUseAnExistingSample = (short)-2052;
	public final static short featureUnsupported = (short)-2053;
	public final static short noVideoTrackInMovieErr = (short)-2054;
	public final static short noSoundTrackInMovieErr = (short)-2055;
	public final static short soundSupportNotAvailableErr = (short)-2056;
	public final static short unsupportedAuxiliaryImportData = (short)-2057;
	public final static short auxiliaryExportDataUnavailable = (short)-2058;
	public final static short samplesAlreadyInMediaErr = (short)-2059;
	public final static short noSourceTreeFoundErr = (short)-2060;
	public final static short sourceNotFoundErr = (short)-2061;
	public final static short movieTextNotFoundErr = (short)-2062;
	public final static short missingRequiredParameterErr = (short)-2063;
	public final static short invalidSpriteWorldPropertyErr = (short)-2064;
	public final static short invalidSpritePropertyErr = (short)-2065;
	public final static short gWorldsNotSameDepthAndSizeErr = (short)-2066;
	public final static short invalidSpriteIndexErr = (short)-2067;
	public final static short invalidImageIndexErr = (short)-2068;
	public final static short invalidSpriteIDErr = (short)-2069;
	public final static short internalComponentErr = (short)-2070;
	public final static short notImplementedMusicOSErr = (short)-2071;
	public final static short cantSendToSynthesizerOSErr = (short)-2072;
	public final static short cantReceiveFromSynthesizerOSErr = (short)-2073;
	public final static short illegalVoiceAllocationOSErr = (short)-2074;
	public final static short illegalPartOSErr = (short)-2075;
	public final static short illegalChannelOSErr = (short)-2076;
	public final static short illegalKnobOSErr = (short)-2077;
	public final static short illegalKnobValueOSErr = (short)-2078;
	public final static short illegalInstrumentOSErr = (short)-2079;
	public final static short illegalControllerOSErr = (short)-2080;
	public final static short midiManagerAbsentOSErr = (short)-2081;
	public final static short synthesizerNotRespondingOSErr = (short)-2082;
	public final static short synthesizerOSErr = (short)-2083;
	public final static short illegalNoteChannelOSErr = (short)-2084;
	public final static short noteChannelNotAllocatedOSErr = (short)-2085;
	public final static short tunePlayerFullOSErr = (short)-2086;
	public final static short tuneParseOSErr = (short)-2087;
	public final static short noExportProcAvailableErr = (short)-2089;
	public final static short videoOutputInUseErr = (short)-2090;
	public final static short componentDllLoadErr = (short)-2091;
	public final static short componentDllEntryNotFoundErr = (short)-2092;
	public final static short qtmlDllLoadErr = (short)-2093;
	public final static short qtmlDllEntryNotFoundErr = (short)-2094;
	public final static short qtmlUninitialized = (short)-2095;
	public final static short unsupportedOSErr = (short)-2096;
	public final static short unsupportedProcessorErr = (short)-2097;
	public final static short cannotFindAtomErr = (short)-2101;
	public final static short notLeafAtomErr = (short)-2102;
	public final static short atomsNotOfSameTypeErr = (short)-2103;
	public final static short atomIndexInvalidErr = (short)-2104;
	public final static short duplicateAtomTypeAndIDErr = (short)-2105;
	public final static short invalidAtomErr = (short)-2106;
	public final static short invalidAtomContainerErr = (short)-2107;
	public final static short invalidAtomTypeErr = (short)-2108;
	public final static short cannotBeLeafAtomErr = (short)-2109;
	public final static short pathTooLongErr = (short)-2110;
	public final static short emptyPathErr = (short)-2111;
	public final static short noPathMappingErr = (short)-2112;
	public final static short pathNotVerifiedErr = (short)-2113;
	public final static short unknownFormatErr = (short)-2114;
	public final static short wackBadFileErr = (short)-2115;
	public final static short wackForkNotFoundErr = (short)-2116;
	public final static short wackBadMetaDataErr = (short)-2117;
	public final static short qfcbNotFoundErr = (short)-2118;
	public final static short qfcbNotCreatedErr = (short)-2119;
	public final static short AAPNotCreatedErr = (short)-2120;
	public final static short AAPNotFoundErr = (short)-2121;
	public final static short ASDBadHeaderErr = (short)-2122;
	public final static short ASDBadForkErr = (short)-2123;
	public final static short ASDEntryNotFoundErr = (short)-2124;
	public final static short fileOffsetTooBigErr = (short)-2125;
	public final static short notAllowedToSaveMovieErr = (short)-2126;
	public final static short qtNetworkAlreadyAllocatedErr = (short)-2127;
	public final static short urlDataHHTTPProtocolErr = (short)-2129;
	public final static short urlDataHHTTPNoNetDriverErr = (short)-2130;
	public final static short urlDataHHTTPURLErr = (short)-2131;
	public final static short urlDataHHTTPRedirectErr = (short)-2132;
	public final static short urlDataHFTPProtocolErr = (short)-2133;
	public final static short urlDataHFTPShutdownErr = (short)-2134;
	public final static short urlDataHFTPBadUserErr = (short)-2135;
	public final static short urlDataHFTPBadPasswordErr = (short)-2136;
	public final static short urlDataHFTPServerErr = (short)-2137;
	public final static short urlDataHFTPDataConnectionErr = (short)-2138;
	public final static short urlDataHFTPNoDirectoryErr = (short)-2139;
	public final static short urlDataHFTPQuotaErr = (short)-2140;
	public final static short urlDataHFTPPermissionsErr = (short)-2141;
	public final static short urlDataHFTPFilenameErr = (short)-2142;
	public final static short urlDataHFTPNoNetDriverErr = (short)-2143;
	public final static short urlDataHFTPBadNameListErr = (short)-2144;
	public final static short urlDataHFTPNeedPasswordErr = (short)-2145;
	public final static short urlDataHFTPNoPasswordErr = (short)-2146;
	public final static short urlDataHFTPServerDisconnectedErr = (short)-2147;
	public final static short urlDataHFTPURLErr = (short)-2148;
	public final static short notEnoughDataErr = (short)-2149;
	public final static short qtActionNotHandledErr = (short)-2157;
	public final static short digiUnimpErr = (short)-2201;
	public final static short qtParamErr = (short)-2202;
	public final static short matrixErr = (short)-2203;
	public final static short notExactMatrixErr = (short)-2204;
	public final static short noMoreKeyColorsErr = (short)-2205;
	public final static short notExactSizeErr = (short)-2206;
	public final static short badDepthErr = (short)-2207;
	public final static short noDMAErr = (short)-2208;
	public final static short badCallOrderErr = (short)-2209;
	public final static short kernelIncompleteErr = (short)-2401;
	public final static short kernelCanceledErr = (short)-2402;
	public final static short kernelOptionsErr = (short)-2403;
	public final static short kernelPrivilegeErr = (short)-2404;
	public final static short kernelUnsupportedErr = (short)-2405;
	public final static short kernelObjectExistsErr = (short)-2406;
	public final static short kernelWritePermissionErr = (short)-2407;
	public final static short kernelReadPermissionErr = (short)-2408;
	public final static short kernelExecutePermissionErr = (short)-2409;
	public final static short kernelDeletePermissionErr = (short)-2410;
	public final static short kernelExecutionLevelErr = (short)-2411;
	public final static short kernelAttributeErr = (short)-2412;
	public final static short kernelAsyncSendLimitErr = (short)-2413;
	public final static short kernelAsyncReceiveLimitErr = (short)-2414;
	public final static short kernelTimeoutErr = (short)-2415;
	public final static short kernelInUseErr = (short)-2416;
	public final static short kernelTerminatedErr = (short)-2417;
	public final static short kernelExceptionErr = (short)-2418;
	public final static short kernelIDErr = (short)-2419;
	public final static short kernelAlreadyFreeErr = (short)-2421;
	public final static short kernelReturnValueErr = (short)-2422;
	public final static short kernelUnrecoverableErr = (short)-2499;
	/**
	 * Zero, the only non-negative value among the tsm codes, which otherwise run from -2500 to
	 * -2524.
	 */
	public final static short tsmComponentNoErr = (short)0;
	public final static short tsmUnsupScriptLanguageErr = (short)-2500;
	public final static short tsmInputMethodNotFoundErr = (short)-2501;
	public final static short tsmNotAnAppErr = (short)-2502;
	public final static short tsmAlreadyRegisteredErr = (short)-2503;
	public final static short tsmNeverRegisteredErr = (short)-2504;
	public final static short tsmInvalidDocIDErr = (short)-2505;
	public final static short tsmTSMDocBusyErr = (short)-2506;
	public final static short tsmDocNotActiveErr = (short)-2507;
	public final static short tsmNoOpenTSErr = (short)-2508;
	public final static short tsmCantOpenComponentErr = (short)-2509;
	public final static short tsmTextServiceNotFoundErr = (short)-2510;
	public final static short tsmDocumentOpenErr = (short)-2511;
	public final static short tsmUseInputWindowErr = (short)-2512;
	public final static short tsmTSHasNoMenuErr = (short)-2513;
	public final static short tsmTSNotOpenErr = (short)-2514;
	public final static short tsmComponentAlreadyOpenErr = (short)-2515;
	public final static short tsmInputMethodIsOldErr = (short)-2516;
	public final static short tsmScriptHasNoIMErr = (short)-2517;
	public final static short tsmUnsupportedTypeErr = (short)-2518;
	public final static short tsmUnknownErr = (short)-2519;
	public final static short tsmInvalidContext = (short)-2520;
	public final static short tsmNoHandler = (short)-2521;
	public final static short tsmNoMoreTokens = (short)-2522;
	public final static short tsmNoStem = (short)-2523;
	public final static short tsmDefaultIsNotInputMethodErr = (short)-2524;
	public final static short mmInternalError = (short)-2526;
	public final static short nrLockedErr = (short)-2536;
	public final static short nrNotEnoughMemoryErr = (short)-2537;
	public final static short nrInvalidNodeErr = (short)-2538;
	public final static short nrNotFoundErr = (short)-2539;
	public final static short nrNotCreatedErr = (short)-2540;
	public final static short nrNameErr = (short)-2541;
	public final static short nrNotSlotDeviceErr = (short)-2542;
	public final static short nrDataTruncatedErr = (short)-2543;
	public final static short nrPowerErr = (short)-2544;
	public final static short nrPowerSwitchAbortErr = (short)-2545;
	public final static short nrTypeMismatchErr = (short)-2546;
	public final static short nrNotModifiedErr = (short)-2547;
	public final static short nrOverrunErr = (short)-2548;
	/**
	 * nrResultCodeBase (-2549) lies inside the nr run from -2536 to -2557, so it is neither end of
	 * that run.
	 */
	public final static short nrResultCodeBase = (short)-2549;
	public final static short nrPathNotFound = (short)-2550;
	public final static short nrPathBufferTooSmall = (short)-2551;
	public final static short nrInvalidEntryIterationOp = (short)-2552;
	public final static short nrPropertyAlreadyExists = (short)-2553;
	public final static short nrIterationDone = (short)-2554;
	public final static short nrExitedIteratorScope = (short)-2555;
	public final static short nrTransactionAborted = (short)-2556;
	public final static short nrCallNotSupported = (short)-2557;
	public final static short invalidIconRefErr = (short)-2580;
	public final static short noSuchIconErr = (short)-2581;
	public final static short noIconDataAvailableErr = (short)-2582;
	/**
	 * These int OSA codes reuse errAE short values. errOSACantCoerce is errAECoercionFail (-1700),
	 * errOSACantAccess is errAENoSuchObject (-1728), and errOSACantAssign is errAEWriteDenied
	 * (-10006). Because the short widens, errOSACantCoerce == errAECoercionFail is true, yet their
	 * boxed forms are not equal.
	 */
	public final static int errOSACantCoerce = (int)-1700;
	public final static int errOSACantAccess = (int)-1728;
	public final static int errOSACantAssign = (int)-10006;
	public final static int errOSAGeneralError = (int)-2700;
	public final static int errOSADivideByZero = (int)-2701;
	public final static int errOSANumericOverflow = (int)-2702;
	public final static int errOSACantLaunch = (int)-2703;
	public final static int errOSAAppNotHighLevelEventAware = (int)-2704;
	public final static int errOSACorruptTerminology = (int)-2705;
	public final static int errOSAStackOverflow = (int)-2706;
	public final static int errOSAInternalTableOverflow = (int)-2707;
	public final static int errOSADataBlockTooLarge = (int)-2708;
	public final static int errOSACantGetTerminology = (int)-2709;
	public final static int errOSACantCreate = (int)-2710;
	/**
	 * Same number as errAEWrongDataType (-1703).
	 */
	public final static int errOSATypeError = (int)-1703;
	/**
	 * Most OSA ints in this block mirror errAE codes. -1708 is errAEEventNotHandled, -1717
	 * errAEHandlerNotFound, -1723 errAEAccessorNotFound, -1719 errAEIllegalIndex, -1720
	 * errAEImpossibleRange, -1701 errAEDescNotFound and -1721 errAEWrongNumberArgs.
	 */
	public final static int OSAMessageNotUnderstood = (int)-1708;
	public final static int OSAUndefinedHandler = (int)-1717;
	public final static int OSAIllegalAccess = (int)-1723;
	public final static int OSAIllegalIndex = (int)-1719;
	public final static int OSAIllegalRange = (int)-1720;
	/**
	 * OSAIllegalAssign (-10003) equals errAENotModifiable and telBadCAErr.
	 */
	public final static int OSAIllegalAssign = (int)-10003;
	public final static int OSASyntaxError = (int)-2740;
	public final static int OSASyntaxTypeError = (int)-2741;
	public final static int OSATokenTooLong = (int)-2742;
	public final static int OSAMissingParameter = (int)-1701;
	public final static int OSAParameterMismatch = (int)-1721;
	public final static int OSADuplicateParameter = (int)-2750;
	public final static int OSADuplicateProperty = (int)-2751;
	public final static int OSADuplicateHandler = (int)-2752;
	public final static int OSAUndefinedVariable = (int)-2753;
	public final static int OSAInconsistentDeclarations = (int)-2754;
	public final static int OSAControlFlowError = (int)-2755;
	public final static short errASCantConsiderAndIgnore = (short)-2720;
	public final static short errASCantCompareMoreThan32k = (short)-2721;
	public final static short errASTerminologyNestingTooDeep = (short)-2760;
	public final static short errASIllegalFormalParameter = (short)-2761;
	public final static short errASParameterNotForEvent = (short)-2762;
	public final static short errASNoResultReturned = (short)-2763;
	public final static short errASInconsistentNames = (short)-2780;
	/**
	 * cfragFirstErrCode and cfragLastErrCode bound the cfrag codes, with the first as the higher
	 * value. That is the reverse of firstDskErr and lastDskErr, so the test is err <=
	 * cfragFirstErrCode && err >= cfragLastErrCode. The range spans 100 values, -2800 to -2899.
	 * Named codes stop at -2831, so -2832 to -2899 pass the test without a name.
	 */
	public final static short cfragFirstErrCode = (short)-2800;
	public final static short cfragContextIDErr = (short)-2800;
	public final static short cfragConnectionIDErr = (short)-2801;
	public final static short cfragNoSymbolErr = (short)-2802;
	public final static short cfragNoSectionErr = (short)-2803;
	public final static short cfragNoLibraryErr = (short)-2804;
	public final static short cfragDupRegistrationErr = (short)-2805;
	public final static short cfragFragmentFormatErr = (short)-2806;
	public final static short cfragUnresolvedErr = (short)-2807;
	public final static short cfragNoPositionErr = (short)-2808;
	public final static short cfragNoPrivateMemErr = (short)-2809;
	public final static short cfragNoClientMemErr = (short)-2810;
	public final static short cfragNoIDsErr = (short)-2811;
	public final static short cfragInitOrderErr = (short)-2812;
	public final static short cfragImportTooOldErr = (short)-2813;
	public final static short cfragImportTooNewErr = (short)-2814;
	public final static short cfragInitLoopErr = (short)-2815;
	public final static short cfragInitAtBootErr = (short)-2816;
	public final static short cfragLibConnErr = (short)-2817;
	public final static short cfragCFMStartupErr = (short)-2818;
	public final static short cfragCFMInternalErr = (short)-2819;
	public final static short cfragFragmentCorruptErr = (short)-2820;
	public final static short cfragInitFunctionErr = (short)-2821;
	public final static short cfragNoApplicationErr = (short)-2822;
	public final static short cfragArchitectureErr = (short)-2823;
	public final static short cfragFragmentUsageErr = (short)-2824;
	public final static short cfragFileSizeErr = (short)-2825;
	public final static short cfragNotClosureErr = (short)-2826;
	public final static short cfragNoRegistrationErr = (short)-2827;
	public final static short cfragContainerIDErr = (short)-2828;
	public final static short cfragClosureIDErr = (short)-2829;
	public final static short cfragAbortClosureErr = (short)-2830;
	public final static short cfragOutputLengthErr = (short)-2831;
	public final static short cfragLastErrCode = (short)-2899;
	/**
	 * The frag ints repeat the cfrag shorts: fragContextNotFound is -2800 like cfragContextIDErr,
	 * and fragNoMem is -2809 like cfragNoPrivateMemErr. No frag name has -2808. fragLastErrCode
	 * repeats cfragLastErrCode as an int.
	 */
	public final static int fragContextNotFound = (int)-2800;
	public final static int fragConnectionIDNotFound = (int)-2801;
	public final static int fragSymbolNotFound = (int)-2802;
	public final static int fragSectionNotFound = (int)-2803;
	public final static int fragLibNotFound = (int)-2804;
	public final static int fragDupRegLibName = (int)-2805;
	public final static int fragFormatUnknown = (int)-2806;
	public final static int fragHadUnresolveds = (int)-2807;
	public final static int fragNoMem = (int)-2809;
	public final static int fragNoAddrSpace = (int)-2810;
	public final static int fragNoContextIDs = (int)-2811;
	public final static int fragObjectInitSeqErr = (int)-2812;
	public final static int fragImportTooOld = (int)-2813;
	public final static int fragImportTooNew = (int)-2814;
	public final static int fragInitLoop = (int)-2815;
	public final static int fragInitRtnUsageErr = (int)-2816;
	public final static int fragLibConnErr = (int)-2817;
	public final static int fragMgrInitErr = (int)-2818;
	public final static int fragConstErr = (int)-2819;
	public final static int fragCorruptErr = (int)-2820;
	public final static int fragUserInitProcErr = (int)-2821;
	public final static int fragAppNotFound = (int)-2822;
	public final static int fragArchError = (int)-2823;
	public final static int fragInvalidFragmentUsage = (int)-2824;
	public final static int fragLastErrCode = (int)-2899;
	public final static short invalidComponentID = (short)-3000;
	public final static short validInstancesExist = (short)-3001;
	public final static short componentNotCaptured = (short)-3002;
	public final static short componentDontRegister = (short)-3003;
	public final static short unresolvedComponentDLLErr = (short)-3004;
	public final static short invalidTranslationPathErr = (short)-3025;
	public final static short couldNotParseSourceFileErr = (short)-3026;
	public final static short noTranslationPathErr = (short)-3030;
	public final static short badTranslationSpecErr = (short)-3031;
	public final static short noPrefAppErr = (short)-3032;
	public final static short buf2SmallErr = (short)-3101;
	public final static short noMPPErr = (short)-3102;
	public final static short ckSumErr = (short)-3103;
	public final static short extractErr = (short)-3104;
	public final static short readQErr = (short)-3105;
	public final static short atpLenErr = (short)-3106;
	public final static short atpBadRsp = (short)-3107;
	public final static short recNotFnd = (short)-3108;
	public final static short sktClosedErr = (short)-3109;
	/**
	 * kOTNoError is zero; every other kOT and kE code in this block is negative.
	 */
	public final static int kOTNoError = (int)0;
	/**
	 * Several kOT codes reuse kE numbers. kOTOutOfMemoryErr is kENOMEMErr (-3211), kOTNotFoundErr
	 * is kENOENTErr (-3201), and kOTDuplicateFoundErr is kEEXISTErr (-3216).
	 */
	public final static int kOTOutOfMemoryErr = (int)-3211;
	public final static int kOTNotFoundErr = (int)-3201;
	public final static int kOTDuplicateFoundErr = (int)-3216;
	public final static int kOTBadAddressErr = (int)-3150;
	public final static int kOTBadOptionErr = (int)-3151;
	public final static int kOTAccessErr = (int)-3152;
	public final static int kOTBadReferenceErr = (int)-3153;
	public final static int kOTNoAddressErr = (int)-3154;
	public final static int kOTOutStateErr = (int)-3155;
	public final static int kOTBadSequenceErr = (int)-3156;
	public final static int kOTSysErrorErr = (int)-3157;
	public final static int kOTLookErr = (int)-3158;
	public final static int kOTBadDataErr = (int)-3159;
	public final static int kOTBufferOverflowErr = (int)-3160;
	public final static int kOTFlowErr = (int)-3161;
	public final static int kOTNoDataErr = (int)-3162;
	public final static int kOTNoDisconnectErr = (int)-3163;
	public final static int kOTNoUDErrErr = (int)-3164;
	public final static int kOTBadFlagErr = (int)-3165;
	public final static int kOTNoReleaseErr = (int)-3166;
	public final static int kOTNotSupportedErr = (int)-3167;
	public final static int kOTStateChangeErr = (int)-3168;
	public final static int kOTNoStructureTypeErr = (int)-3169;
	public final static int kOTBadNameErr = (int)-3170;
	public final static int kOTBadQLenErr = (int)-3171;
	public final static int kOTAddressBusyErr = (int)-3172;
	public final static int kOTIndOutErr = (int)-3173;
	public final static int kOTProviderMismatchErr = (int)-3174;
	public final static int kOTResQLenErr = (int)-3175;
	public final static int kOTResAddressErr = (int)-3176;
	public final static int kOTQFullErr = (int)-3177;
	public final static int kOTProtocolErr = (int)-3178;
	public final static int kOTBadSyncErr = (int)-3179;
	public final static int kOTCanceledErr = (int)-3180;
	public final static int kEPERMErr = (int)-3200;
	public final static int kENOENTErr = (int)-3201;
	public final static int kENORSRCErr = (int)-3202;
	public final static int kEINTRErr = (int)-3203;
	public final static int kEIOErr = (int)-3204;
	public final static int kENXIOErr = (int)-3205;
	public final static int kEBADFErr = (int)-3208;
	public final static int kEAGAINErr = (int)-3210;
	public final static int kENOMEMErr = (int)-3211;
	public final static int kEACCESErr = (int)-3212;
	public final static int kEFAULTErr = (int)-3213;
	public final static int kEBUSYErr = (int)-3215;
	public final static int kEEXISTErr = (int)-3216;
	public final static int kENODEVErr = (int)-3218;
	public final static int kEINVALErr = (int)-3221;
	public final static int kENOTTYErr = (int)-3224;
	public final static int kEPIPEErr = (int)-3231;
	public final static int kERANGEErr = (int)-3233;
	public final static int kEWOULDBLOCKErr = (int)-3234;
	/**
	 * kEDEADLKErr shares -3234 with kEWOULDBLOCKErr.
	 */
	public final static int kEDEADLKErr = (int)-3234;
	public final static int kEALREADYErr = (int)-3236;
	public final static int kENOTSOCKErr = (int)-3237;
	public final static int kEDESTADDRREQErr = (int)-3238;
	public final static int kEMSGSIZEErr = (int)-3239;
	public final static int kEPROTOTYPEErr = (int)-3240;
	public final static int kENOPROTOOPTErr = (int)-3241;
	public final static int kEPROTONOSUPPORTErr = (int)-3242;
	public final static int kESOCKTNOSUPPORTErr = (int)-3243;
	public final static int kEOPNOTSUPPErr = (int)-3244;
	public final static int kEADDRINUSEErr = (int)-3247;
	public final static int kEADDRNOTAVAILErr = (int)-3248;
	public final static int kENETDOWNErr = (int)-3249;
	public final static int kENETUNREACHErr = (int)-3250;
	public final static int kENETRESETErr = (int)-3251;
	public final static int kECONNABORTEDErr = (int)-3252;
	public final static int kECONNRESETErr = (int)-3253;
	public final static int kENOBUFSErr = (int)-3254;
	public final static int kEISCONNErr = (int)-3255;
	public final static int kENOTCONNErr = (int)-3256;
	public final static int kESHUTDOWNErr = (int)-3257;
	public final static int kETOOMANYREFSErr = (int)-3258;
	public final static int kETIMEDOUTErr = (int)-3259;
	public final static int kECONNREFUSEDErr = (int)-3260;
	public final static int kEHOSTDOWNErr = (int)-3263;
	public final static int kEHOSTUNREACHErr = (int)-3264;
	public final static int kEPROTOErr = (int)-3269;
	public final static int kETIMEErr = (int)-3270;
	public final static int kENOSRErr = (int)-3271;
	public final static int kEBADMSGErr = (int)-3272;
	public final static int kECANCELErr = (int)-3273;
	public final static int kENOSTRErr = (int)-3274;
	public final static int kENODATAErr = (int)-3275;
	public final static int kEINPROGRESSErr = (int)-3276;
	public final static int kESRCHErr = (int)-3277;
	public final static int kENOMSGErr = (int)-3278;
	public final static int kOTClientNotInittedErr = (int)-3279;
	public final static int kOTPortHasDiedErr = (int)-3280;
	public final static int kOTPortWasEjectedErr = (int)-3281;
	public final static int kOTBadConfigurationErr = (int)-3282;
	public final static int kOTConfigurationChangedErr = (int)-3283;
	public final static int kOTUserRequestedErr = (int)-3284;
	public final static int kOTPortLostConnection = (int)-3285;
	/**
	 * firstPickerError has the same value as invalidPickerType. The picker codes run from -4000
	 * down to -4009.
	 */
	public final static short firstPickerError = (short)-4000;
	public final static short invalidPickerType = (short)-4000;
	public final static short requiredFlagsDontMatch = (short)-4001;
	public final static short pickerResourceError = (short)-4002;
	public final static short cantLoadPicker = (short)-4003;
	public final static short cantCreatePickerWindow = (short)-4004;
	public final static short cantLoadPackage = (short)-4005;
	public final static short pickerCantLive = (short)-4006;
	public final static short colorSyncNotInstalled = (short)-4007;
	public final static short badProfileError = (short)-4008;
	public final static short noHelpForItem = (short)-4009;
	public final static int kNSL68kContextNotSupported = (int)-4170;
	public final static int kNSLSchedulerError = (int)-4171;
	public final static int kNSLBadURLSyntax = (int)-4172;
	public final static int kNSLNoCarbonLib = (int)-4173;
	public final static int kNSLUILibraryNotAvailable = (int)-4174;
	public final static int kNSLNotImplementedYet = (int)-4175;
	public final static int kNSLErrNullPtrError = (int)-4176;
	public final static int kNSLSomePluginsFailedToLoad = (int)-4177;
	public final static int kNSLNullNeighborhoodPtr = (int)-4178;
	public final static int kNSLNoPluginsForSearch = (int)-4179;
	public final static int kNSLSearchAlreadyInProgress = (int)-4180;
	public final static int kNSLNoPluginsFound = (int)-4181;
	public final static int kNSLPluginLoadFailed = (int)-4182;
	public final static int kNSLBadProtocolTypeErr = (int)-4183;
	public final static int kNSLNullListPtr = (int)-4184;
	public final static int kNSLBadClientInfoPtr = (int)-4185;
	public final static int kNSLCannotContinueLookup = (int)-4186;
	public final static int kNSLBufferTooSmallForData = (int)-4187;
	public final static int kNSLNoContextAvailable = (int)-4188;
	public final static int kNSLRequestBufferAlreadyInList = (int)-4189;
	public final static int kNSLInvalidPluginSpec = (int)-4190;
	public final static int kNSLNoSupportForService = (int)-4191;
	public final static int kNSLBadNetConnection = (int)-4192;
	public final static int kNSLBadDataTypeErr = (int)-4193;
	public final static int kNSLBadServiceTypeErr = (int)-4194;
	public final static int kNSLBadReferenceErr = (int)-4195;
	public final static int kNSLNoElementsInList = (int)-4196;
	public final static int kNSLInsufficientOTVer = (int)-4197;
	public final static int kNSLInsufficientSysVer = (int)-4198;
	public final static int kNSLNotInitialized = (int)-4199;
	/**
	 * -4200 is used three times: kNSLInitializationFailed, kDTPHoldJobErr and
	 * cmElementTagNotFound.
	 */
	public final static int kNSLInitializationFailed = (int)-4200;
	public final static int kDTPHoldJobErr = (int)-4200;
	public final static int kDTPStopQueueErr = (int)-4201;
	public final static int kDTPTryAgainErr = (int)-4202;
	/**
	 * kDTPAbortJobErr is a positive 128, unlike the other kDTP codes, and equals
	 * dsWriteToSupervisorStackGuardPage.
	 */
	public final static int kDTPAbortJobErr = (int)128;
	/**
	 * cmElementTagNotFound, cmIndexRangeErr and cmCantDeleteElement (-4200 to -4202) equal
	 * kDTPHoldJobErr, kDTPStopQueueErr and kDTPTryAgainErr.
	 */
	public final static int cmElementTagNotFound = (int)-4200;
	public final static int cmIndexRangeErr = (int)-4201;
	public final static int cmCantDeleteElement = (int)-4202;
	public final static int cmFatalProfileErr = (int)-4203;
	public final static int cmInvalidProfile = (int)-4204;
	public final static int cmInvalidProfileLocation = (int)-4205;
	public final static int cmCantCopyModifiedV1Profile = (int)-4215;
	public final static int cmInvalidSearch = (int)-4206;
	public final static int cmSearchError = (int)-4207;
	public final static int cmErrIncompatibleProfile = (int)-4208;
	public final static int cmInvalidColorSpace = (int)-4209;
	public final static int cmInvalidSrcMap = (int)-4210;
	public final static int cmInvalidDstMap = (int)-4211;
	public final static int cmNoGDevicesError = (int)-4212;
	public final static int cmInvalidProfileComment = (int)-4213;
	public final static int cmRangeOverFlow = (int)-4214;
	public final static int cmNamedColorNotFound = (int)-4216;
	public final static int cmCantGamutCheckError = (int)-4217;
	public final static short badFolderDescErr = (short)-4270;
	public final static short duplicateFolderDescErr = (short)-4271;
	public final static short noMoreFolderDescErr = (short)-4272;
	public final static short invalidFolderTypeErr = (short)-4273;
	public final static short duplicateRoutingErr = (short)-4274;
	public final static short routingNotFoundErr = (short)-4275;
	public final static short badRoutingSizeErr = (short)-4276;
	public final static short coreFoundationUnknownErr = (short)-4960;
	public final static int internalScrapErr = (int)-4988;
	public final static int duplicateScrapFlavorErr = (int)-4989;
	public final static int badScrapRefErr = (int)-4990;
	public final static int processStateIncorrectErr = (int)-4991;
	public final static int scrapPromiseNotKeptErr = (int)-4992;
	public final static int noScrapPromiseKeeperErr = (int)-4993;
	public final static int nilScrapFlavorDataErr = (int)-4994;
	public final static int scrapFlavorFlagsMismatchErr = (int)-4995;
	public final static int scrapFlavorSizeMismatchErr = (int)-4996;
	public final static int illegalScrapFlavorFlagsErr = (int)-4997;
	public final static int illegalScrapFlavorTypeErr = (int)-4998;
	public final static int illegalScrapFlavorSizeErr = (int)-4999;
	/**
	 * scrapFlavorNotFoundErr and needClearScrapErr are ints with the values of the shorts
	 * noTypeErr (-102) and noScrapErr (-100). Both lie outside the -4988 to -4999 run of the other
	 * scrap codes.
	 */
	public final static int scrapFlavorNotFoundErr = (int)-102;
	public final static int needClearScrapErr = (int)-100;
	public final static short afpAccessDenied = (short)-5000;
	public final static short afpAuthContinue = (short)-5001;
	public final static short afpBadUAM = (short)-5002;
	public final static short afpBadVersNum = (short)-5003;
	public final static short afpBitmapErr = (short)-5004;
	public final static short afpCantMove = (short)-5005;
	public final static short afpDenyConflict = (short)-5006;
	public final static short afpDirNotEmpty = (short)-5007;
	public final static short afpDiskFull = (short)-5008;
	public final static short afpEofError = (short)-5009;
	public final static short afpFileBusy = (short)-5010;
	public final static short afpFlatVol = (short)-5011;
	public final static short afpItemNotFound = (short)-5012;
	public final static short afpLockErr = (short)-5013;
	public final static short afpMiscErr = (short)-5014;
	public final static short afpNoMoreLocks = (short)-5015;
	public final static short afpNoServer = (short)-5016;
	public final static short afpObjectExists = (short)-5017;
	public final static short afpObjectNotFound = (short)-5018;
	public final static short afpParmErr = (short)-5019;
	public final static short afpRangeNotLocked = (short)-5020;
	public final static short afpRangeOverlap = (short)-5021;
	public final static short afpSessClosed = (short)-5022;
	public final static short afpUserNotAuth = (short)-5023;
	public final static short afpCallNotSupported = (short)-5024;
	public final static short afpObjectTypeErr = (short)-5025;
	public final static short afpTooManyFilesOpen = (short)-5026;
	public final static short afpServerGoingDown = (short)-5027;
	public final static short afpCantRename = (short)-5028;
	public final static short afpDirNotFound = (short)-5029;
	public final static short afpIconTypeError = (short)-5030;
	public final static short afpVolLocked = (short)-5031;
	public final static short afpObjectLocked = (short)-5032;
	public final static short afpContainsSharedErr = (short)-5033;
	public final static short afpIDNotFound = (short)-5034;
	public final static short afpIDExists = (short)-5035;
	public final static short afpDiffVolErr = (short)-5036;
	public final static short afpCatalogChanged = (short)-5037;
	public final static short afpSameObjectErr = (short)-5038;
	public final static short afpBadIDErr = (short)-5039;
	public final static short afpPwdSameErr = (short)-5040;
	public final static short afpPwdTooShortErr = (short)-5041;
	public final static short afpPwdExpiredErr = (short)-5042;
	public final static short afpInsideSharedErr = (short)-5043;
	public final static short afpInsideTrashErr = (short)-5044;
	public final static short afpPwdNeedsChangeErr = (short)-5045;
	public final static short afpPwdPolicyErr = (short)-5046;
	public final static short afpAlreadyLoggedInErr = (short)-5047;
	public final static short afpCallNotAllowed = (short)-5048;
	public final static short afpBadDirIDType = (short)-5060;
	public final static short afpCantMountMoreSrvre = (short)-5061;
	public final static short afpAlreadyMounted = (short)-5062;
	public final static short afpSameNodeErr = (short)-5063;
	public final static short errUnknownAttributeTag = (short)-5240;
	public final static short errMarginWilllNotFit = (short)-5241;
	public final static short errNotInImagingMode = (short)-5242;
	public final static short errAlreadyInImagingMode = (short)-5243;
	public final static short errEngineNotFound = (short)-5244;
	public final static short errIteratorReachedEnd = (short)-5245;
	public final static short errInvalidRange = (short)-5246;
	public final static short errOffsetNotOnElementBounday = (short)-5247;
	public final static short errNoHiliteText = (short)-5248;
	public final static short errEmptyScrap = (short)-5249;
	public final static short errReadOnlyText = (short)-5250;
	public final static short errUnknownElement = (short)-5251;
	public final static short errNonContiuousAttribute = (short)-5252;
	public final static short errCannotUndo = (short)-5253;
	public final static int hrHTMLRenderingLibNotInstalledErr = (int)-5360;
	public final static int hrMiscellaneousExceptionErr = (int)-5361;
	public final static int hrUnableToResizeHandleErr = (int)-5362;
	/**
	 * errIANoErr is zero; the errIA failure codes run from -5380 to -5388.
	 */
	public final static int errIANoErr = (int)0;
	public final static int errIAUnknownErr = (int)-5380;
	public final static int errIAAllocationErr = (int)-5381;
	public final static int errIAParamErr = (int)-5382;
	public final static int errIANoMoreItems = (int)-5383;
	public final static int errIABufferTooSmall = (int)-5384;
	public final static int errIACanceled = (int)-5385;
	public final static int errIAInvalidDocument = (int)-5386;
	public final static int errIATextExtractionErr = (int)-5387;
	public final static int errIAEndOfTextRun = (int)-5388;
	public final static short qtsBadSelectorErr = (short)-5400;
	public final static short qtsBadStateErr = (short)-5401;
	public final static short qtsBadDataErr = (short)-5402;
	public final static short qtsUnsupportedDataTypeErr = (short)-5403;
	public final static short qtsUnsupportedRateErr = (short)-5404;
	public final static short qtsUnsupportedFeatureErr = (short)-5405;
	public final static short qtsTooMuchDataErr = (short)-5406;
	public final static short qtsUnknownValueErr = (short)-5407;
	public final static short qtsTimeoutErr = (short)-5408;
	public final static short qtsConnectionFailedErr = (short)-5420;
	public final static short qtsAddressBusyErr = (short)-5421;
	public final static short gestaltUnknownErr = (short)-5550;
	public final static short gestaltUndefSelectorErr = (short)-5551;
	public final static short gestaltDupSelectorErr = (short)-5552;
	public final static short gestaltLocationErr = (short)-5553;
	/**
	 * -5603 and -5604 also appear as errInvalidWindowProperty and errWindowPropertyNotFound. They
	 * appear again as the shorts controlPropertyInvalid and controlPropertyNotFoundErr.
	 */
	public final static int menuPropertyInvalidErr = (int)-5603;
	public final static int menuPropertyInvalid = (int)-5603;
	public final static int menuPropertyNotFoundErr = (int)-5604;
	public final static int menuNotFoundErr = (int)-5620;
	public final static int menuUsesSystemDefErr = (int)-5621;
	public final static int menuItemNotFoundErr = (int)-5622;
	public final static int menuInvalidErr = (int)-5623;
	public final static int errInvalidWindowPtr = (int)-5600;
	/**
	 * Same value as errInvalidWindowPtr (-5600).
	 */
	public final static int errInvalidWindowRef = (int)-5600;
	public final static int errUnsupportedWindowAttributesForClass = (int)-5601;
	public final static int errWindowDoesNotHaveProxy = (int)-5602;
	public final static int errInvalidWindowProperty = (int)-5603;
	public final static int errWindowPropertyNotFound = (int)-5604;
	public final static int errUnrecognizedWindowClass = (int)-5605;
	public final static int errCorruptWindowDescription = (int)-5606;
	public final static int errUserWantsToDragWindow = (int)-5607;
	public final static int errWindowsAlreadyInitialized = (int)-5608;
	public final static int errFloatingWindowsNotInitialized = (int)-5609;
	public final static int errWindowNotFound = (int)-5610;
	public final static short dialogNoTimeoutErr = (short)-5640;
	public final static short kNavInvalidSystemConfigErr = (short)-5696;
	public final static short kNavCustomControlMessageFailedErr = (short)-5697;
	public final static short kNavInvalidCustomControlMessageErr = (short)-5698;
	public final static short kNavMissingKindStringErr = (short)-5699;
	public final static short collectionItemLockedErr = (short)-5750;
	public final static short collectionItemNotFoundErr = (short)-5751;
	public final static short collectionIndexRangeErr = (short)-5752;
	public final static short collectionVersionErr = (short)-5753;
	public final static short kQTSSUnknownErr = (short)-6150;
	public final static short kDMGenErr = (short)-6220;
	public final static short kDMMirroringOnAlready = (short)-6221;
	public final static short kDMWrongNumberOfDisplays = (short)-6222;
	public final static short kDMMirroringBlocked = (short)-6223;
	public final static short kDMCantBlock = (short)-6224;
	public final static short kDMMirroringNotOn = (short)-6225;
	public final static short kSysSWTooOld = (short)-6226;
	public final static short kDMSWNotInitializedErr = (short)-6227;
	public final static short kDMDriverNotDisplayMgrAwareErr = (short)-6228;
	public final static short kDMDisplayNotFoundErr = (short)-6229;
	/**
	 * Same value as kDMDisplayNotFoundErr (-6229).
	 */
	public final static short kDMNotFoundErr = (short)-6229;
	public final static short kDMDisplayAlreadyInstalledErr = (short)-6230;
	public final static short kDMMainDisplayCannotMoveErr = (short)-6231;
	/**
	 * Shares -6231 with kDMMainDisplayCannotMoveErr.
	 */
	public final static short kDMNoDeviceTableclothErr = (short)-6231;
	public final static short kDMFoundErr = (short)-6232;
	/**
	 * The la codes (-6984 to -7000) overlap the kUSB codes (-6984 to -6999) value for value, so a
	 * number in that band does not say which family produced it.
	 */
	public final static int laTooSmallBufferErr = (int)-6984;
	public final static int laEnvironmentBusyErr = (int)-6985;
	public final static int laEnvironmentNotFoundErr = (int)-6986;
	public final static int laEnvironmentExistErr = (int)-6987;
	public final static int laInvalidPathErr = (int)-6988;
	public final static int laNoMoreMorphemeErr = (int)-6989;
	public final static int laFailAnalysisErr = (int)-6990;
	public final static int laTextOverFlowErr = (int)-6991;
	public final static int laDictionaryNotOpenedErr = (int)-6992;
	public final static int laDictionaryUnknownErr = (int)-6993;
	public final static int laDictionaryTooManyErr = (int)-6994;
	public final static int laPropertyValueErr = (int)-6995;
	public final static int laPropertyUnknownErr = (int)-6996;
	public final static int laPropertyIsReadOnlyErr = (int)-6997;
	public final static int laPropertyNotFoundErr = (int)-6998;
	public final static int laPropertyErr = (int)-6999;
	public final static int laEngineNotFoundErr = (int)-7000;
	/**
	 * kUSBNoErr, kUSBNoTran and kUSBNoDelay are all zero.
	 */
	public final static int kUSBNoErr = (int)0;
	public final static int kUSBNoTran = (int)0;
	public final static int kUSBNoDelay = (int)0;
	/**
	 * kUSBPending is positive. A check for negative results treats it as success, while a check
	 * for nonzero treats it as failure.
	 */
	public final static int kUSBPending = (int)1;
	public final static int kUSBNotSent2Err = (int)-6901;
	public final static int kUSBNotSent1Err = (int)-6902;
	public final static int kUSBBufUnderRunErr = (int)-6903;
	public final static int kUSBBufOvrRunErr = (int)-6904;
	public final static int kUSBRes2Err = (int)-6905;
	public final static int kUSBRes1Err = (int)-6906;
	public final static int kUSBUnderRunErr = (int)-6907;
	public final static int kUSBOverRunErr = (int)-6908;
	public final static int kUSBWrongPIDErr = (int)-6909;
	public final static int kUSBPIDCheckErr = (int)-6910;
	public final static int kUSBNotRespondingErr = (int)-6911;
	public final static int kUSBEndpointStallErr = (int)-6912;
	public final static int kUSBDataToggleErr = (int)-6913;
	public final static int kUSBBitstufErr = (int)-6914;
	public final static int kUSBCRCErr = (int)-6915;
	public final static int kUSBLinkErr = (int)-6916;
	public final static int kUSBQueueFull = (int)-6948;
	/**
	 * kUSBNotHandled equals kUSBNotFound below and laEnvironmentNotFoundErr, all at -6987.
	 */
	public final static int kUSBNotHandled = (int)-6987;
	public final static int kUSBUnknownNotification = (int)-6949;
	public final static int kUSBBadDispatchTable = (int)-6950;
	public final static int kUSBQueueAborted = (int)-6970;
	public final static int kUSBTimedOut = (int)-6971;
	public final static int kUSBDeviceDisconnected = (int)-6972;
	public final static int kUSBDeviceNotSuspended = (int)-6973;
	public final static int kUSBDeviceSuspended = (int)-6974;
	public final static int kUSBInvalidBuffer = (int)-6975;
	public final static int kUSBDevicePowerProblem = (int)-6976;
	public final static int kUSBDeviceBusy = (int)-6977;
	public final static int kUSBUnknownInterfaceErr = (int)-6978;
	public final static int kUSBPipeStalledError = (int)-6979;
	public final static int kUSBPipeIdleError = (int)-6980;
	public final static int kUSBNoBandwidthError = (int)-6981;
	public final static int kUSBAbortedError = (int)-6982;
	public final static int kUSBFlagsError = (int)-6983;
	public final static int kUSBCompletionError = (int)-6984;
	public final static int kUSBPBLengthError = (int)-6985;
	public final static int kUSBPBVersionError = (int)-6986;
	public final static int kUSBNotFound = (int)-6987;
	public final static int kUSBOutOfMemoryErr = (int)-6988;
	public final static int kUSBDeviceErr = (int)-6989;
	public final static int kUSBNoDeviceErr = (int)-6990;
	public final static int kUSBAlreadyOpenErr = (int)-6991;
	public final static int kUSBTooManyTransactionsErr = (int)-6992;
	public final static int kUSBUnknownRequestErr = (int)-6993;
	public final static int kUSBRqErr = (int)-6994;
	public final static int kUSBIncorrectTypeErr = (int)-6995;
	public final static int kUSBTooManyPipesErr = (int)-6996;
	public final static int kUSBUnknownPipeErr = (int)-6997;
	public final static int kUSBUnknownDeviceErr = (int)-6998;
	public final static int kUSBInternalErr = (int)-6999;
	public final static int dcmParamErr = (int)-7100;
	public final static int dcmNotDictionaryErr = (int)-7101;
	public final static int dcmBadDictionaryErr = (int)-7102;
	public final static int dcmPermissionErr = (int)-7103;
	public final static int dcmDictionaryNotOpenErr = (int)-7104;
	public final static int dcmDictionaryBusyErr = (int)-7105;
	public final static int dcmBlockFullErr = (int)-7107;
	public final static int dcmNoRecordErr = (int)-7108;
	public final static int dcmDupRecordErr = (int)-7109;
	public final static int dcmNecessaryFieldErr = (int)-7110;
	public final static int dcmBadFieldInfoErr = (int)-7111;
	public final static int dcmBadFieldTypeErr = (int)-7112;
	public final static int dcmNoFieldErr = (int)-7113;
	public final static int dcmBadKeyErr = (int)-7115;
	public final static int dcmTooManyKeyErr = (int)-7116;
	public final static int dcmBadDataSizeErr = (int)-7117;
	public final static int dcmBadFindMethodErr = (int)-7118;
	public final static int dcmBadPropertyErr = (int)-7119;
	public final static int dcmProtectedErr = (int)-7121;
	public final static int dcmNoAccessMethodErr = (int)-7122;
	public final static int dcmBadFeatureErr = (int)-7124;
	public final static int dcmIterationCompleteErr = (int)-7126;
	public final static int dcmBufferOverflowErr = (int)-7127;
	public final static int kATSUInvalidTextLayoutErr = (int)-8790;
	public final static int kATSUInvalidStyleErr = (int)-8791;
	public final static int kATSUInvalidTextRangeErr = (int)-8792;
	public final static int kATSUFontsMatched = (int)-8793;
	public final static int kATSUFontsNotMatched = (int)-8794;
	public final static int kATSUNoCorrespondingFontErr = (int)-8795;
	public final static int kATSUInvalidFontErr = (int)-8796;
	public final static int kATSUInvalidAttributeValueErr = (int)-8797;
	public final static int kATSUInvalidAttributeSizeErr = (int)-8798;
	public final static int kATSUInvalidAttributeTagErr = (int)-8799;
	public final static int kATSUInvalidCacheErr = (int)-8800;
	public final static int kATSUNotSetErr = (int)-8801;
	public final static int kATSUNoStyleRunsAssignedErr = (int)-8802;
	public final static int kATSUQuickDrawTextErr = (int)-8803;
	public final static int kATSULowLevelErr = (int)-8804;
	public final static int kATSUNoFontCmapAvailableErr = (int)-8805;
	public final static int kATSUNoFontScalerAvailableErr = (int)-8806;
	public final static int kATSUCoordinateOverflowErr = (int)-8807;
	public final static int kATSULineBreakInWord = (int)-8808;
	/**
	 * kATSULastErr (-8809) is the lowest kATSU code; the run goes from -8790 down to it.
	 */
	public final static int kATSULastErr = (int)-8809;
	public final static short kTextUnsupportedEncodingErr = (short)-8738;
	public final static short kTextMalformedInputErr = (short)-8739;
	public final static short kTextUndefinedElementErr = (short)-8740;
	public final static short kTECMissingTableErr = (short)-8745;
	public final static short kTECTableChecksumErr = (short)-8746;
	public final static short kTECTableFormatErr = (short)-8747;
	public final static short kTECCorruptConverterErr = (short)-8748;
	public final static short kTECNoConversionPathErr = (short)-8749;
	public final static short kTECBufferBelowMinimumSizeErr = (short)-8750;
	public final static short kTECArrayFullErr = (short)-8751;
	public final static short kTECBadTextRunErr = (short)-8752;
	public final static short kTECPartialCharErr = (short)-8753;
	public final static short kTECUnmappableElementErr = (short)-8754;
	public final static short kTECIncompleteElementErr = (short)-8755;
	public final static short kTECDirectionErr = (short)-8756;
	public final static short kTECGlobalsUnavailableErr = (short)-8770;
	public final static short kTECItemUnavailableErr = (short)-8771;
	/**
	 * These Status codes are negative like the errors, so a negative result from this family is
	 * not always a failure.
	 */
	public final static short kTECUsedFallbacksStatus = (short)-8783;
	public final static short kTECNeedFlushStatus = (short)-8784;
	public final static short kTECOutputBufferFullStatus = (short)-8785;
	public final static short unicodeChecksumErr = (short)-8769;
	public final static short unicodeNoTableErr = (short)-8768;
	public final static short unicodeVariantErr = (short)-8767;
	public final static short unicodeFallbacksErr = (short)-8766;
	public final static short unicodePartConvertErr = (short)-8765;
	public final static short unicodeBufErr = (short)-8764;
	public final static short unicodeCharErr = (short)-8763;
	public final static short unicodeElementErr = (short)-8762;
	public final static short unicodeNotFoundErr = (short)-8761;
	public final static short unicodeTableFormatErr = (short)-8760;
	public final static short unicodeDirectionErr = (short)-8759;
	public final static short unicodeContextualErr = (short)-8758;
	public final static short unicodeTextEncodingDataErr = (short)-8757;
	public final static int kUTCUnderflowErr = (int)-8850;
	public final static int kUTCOverflowErr = (int)-8851;
	public final static int kIllegalClockValueErr = (int)-8852;
	public final static short codecErr = (short)-8960;
	public final static short noCodecErr = (short)-8961;
	public final static short codecUnimpErr = (short)-8962;
	public final static short codecSizeErr = (short)-8963;
	public final static short codecScreenBufErr = (short)-8964;
	public final static short codecImageBufErr = (short)-8965;
	public final static short codecSpoolErr = (short)-8966;
	public final static short codecAbortErr = (short)-8967;
	public final static short codecWouldOffscreenErr = (short)-8968;
	public final static short codecBadDataErr = (short)-8969;
	public final static short codecDataVersErr = (short)-8970;
	public final static short codecExtensionNotFoundErr = (short)-8971;
	/**
	 * Same value as codecExtensionNotFoundErr (-8971).
	 */
	public final static short scTypeNotFoundErr = (short)-8971;
	public final static short codecConditionErr = (short)-8972;
	public final static short codecOpenErr = (short)-8973;
	public final static short codecCantWhenErr = (short)-8974;
	public final static short codecCantQueueErr = (short)-8975;
	public final static short codecNothingToBlitErr = (short)-8976;
	public final static short codecNoMemoryPleaseWaitErr = (short)-8977;
	public final static short codecDisabledErr = (short)-8978;
	public final static short codecNeedToFlushChainErr = (short)-8979;
	public final static short lockPortBitsBadSurfaceErr = (short)-8980;
	public final static short lockPortBitsWindowMovedErr = (short)-8981;
	public final static short lockPortBitsWindowResizedErr = (short)-8982;
	public final static short lockPortBitsWindowClippedErr = (short)-8983;
	public final static short lockPortBitsBadPortErr = (short)-8984;
	public final static short lockPortBitsSurfaceLostErr = (short)-8985;
	public final static short codecParameterDialogConfirm = (short)-8986;
	public final static short codecNeedAccessKeyErr = (short)-8987;
	public final static short codecOffscreenFailedErr = (short)-8988;
	public final static short codecDroppedFrameErr = (short)-8989;
	public final static short directXObjectAlreadyExists = (short)-8990;
	public final static short lockPortBitsWrongGDeviceErr = (short)-8991;
	public final static short codecOffscreenFailedPleaseRetryErr = (short)-8992;
	public final static int kBadAdapterErr = (int)-9050;
	public final static int kBadAttributeErr = (int)-9051;
	public final static int kBadBaseErr = (int)-9052;
	public final static int kBadEDCErr = (int)-9053;
	public final static int kBadIRQErr = (int)-9054;
	public final static int kBadOffsetErr = (int)-9055;
	public final static int kBadPageErr = (int)-9056;
	public final static int kBadSizeErr = (int)-9057;
	public final static int kBadSocketErr = (int)-9058;
	public final static int kBadTypeErr = (int)-9059;
	public final static int kBadVccErr = (int)-9060;
	public final static int kBadVppErr = (int)-9061;
	public final static int kBadWindowErr = (int)-9062;
	public final static int kBadArgLengthErr = (int)-9063;
	public final static int kBadArgsErr = (int)-9064;
	public final static int kBadHandleErr = (int)-9065;
	public final static int kBadCISErr = (int)-9066;
	public final static int kBadSpeedErr = (int)-9067;
	public final static int kReadFailureErr = (int)-9068;
	public final static int kWriteFailureErr = (int)-9069;
	public final static int kGeneralFailureErr = (int)-9070;
	public final static int kNoCardErr = (int)-9071;
	public final static int kUnsupportedFunctionErr = (int)-9072;
	public final static int kUnsupportedModeErr = (int)-9073;
	public final static int kBusyErr = (int)-9074;
	public final static int kWriteProtectedErr = (int)-9075;
	public final static int kConfigurationLockedErr = (int)-9076;
	public final static int kInUseErr = (int)-9077;
	public final static int kNoMoreItemsErr = (int)-9078;
	public final static int kOutOfResourceErr = (int)-9079;
	public final static int kNoCardSevicesSocketsErr = (int)-9080;
	public final static int kInvalidRegEntryErr = (int)-9081;
	public final static int kBadLinkErr = (int)-9082;
	public final static int kBadDeviceErr = (int)-9083;
	public final static int k16BitCardErr = (int)-9084;
	public final static int kCardBusCardErr = (int)-9085;
	public final static int kPassCallToChainErr = (int)-9086;
	public final static int kCantConfigureCardErr = (int)-9087;
	public final static int kPostCardEventErr = (int)-9088;
	public final static int kInvalidDeviceNumber = (int)-9089;
	public final static int kUnsupportedVsErr = (int)-9090;
	public final static int kInvalidCSClientErr = (int)-9091;
	public final static int kBadTupleDataErr = (int)-9092;
	public final static int kBadCustomIFIDErr = (int)-9093;
	public final static int kNoIOWindowRequestedErr = (int)-9094;
	public final static int kNoMoreTimerClientsErr = (int)-9095;
	public final static int kNoMoreInterruptSlotsErr = (int)-9096;
	public final static int kNoClientTableErr = (int)-9097;
	public final static int kUnsupportedCardErr = (int)-9098;
	public final static int kNoCardEnablersFoundErr = (int)-9099;
	public final static int kNoEnablerForCardErr = (int)-9100;
	public final static int kNoCompatibleNameErr = (int)-9101;
	public final static int kClientRequestDenied = (int)-9102;
	public final static int kNotReadyErr = (int)-9103;
	public final static int kTooManyIOWindowsErr = (int)-9104;
	public final static int kAlreadySavedStateErr = (int)-9105;
	public final static int kAttemptDupCardEntryErr = (int)-9106;
	public final static int kCardPowerOffErr = (int)-9107;
	public final static int kNotZVCapableErr = (int)-9108;
	public final static int kNoCardBusCISErr = (int)-9109;
	public final static short noDeviceForChannel = (short)-9400;
	public final static short grabTimeComplete = (short)-9401;
	public final static short cantDoThatInCurrentMode = (short)-9402;
	public final static short notEnoughMemoryToGrab = (short)-9403;
	public final static short notEnoughDiskSpaceToGrab = (short)-9404;
	public final static short couldntGetRequiredComponent = (short)-9405;
	public final static short badSGChannel = (short)-9406;
	public final static short seqGrabInfoNotAvailable = (short)-9407;
	public final static short deviceCantMeetRequest = (short)-9408;
	public final static short badControllerHeight = (short)-9994;
	public final static short editingNotAllowed = (short)-9995;
	public final static short controllerBoundsNotExact = (short)-9996;
	public final static short cannotSetWidthOfAttachedController = (short)-9997;
	public final static short controllerHasFixedHeight = (short)-9998;
	public final static short cannotMoveAttachedController = (short)-9999;
	public final static short errAEBadKeyForm = (short)-10002;
	public final static short errAECantHandleClass = (short)-10010;
	public final static short errAECantSupplyType = (short)-10009;
	public final static short errAECantUndo = (short)-10015;
	public final static short errAEEventFailed = (short)-10000;
	public final static short errAEIndexTooLarge = (short)-10007;
	public final static short errAEInTransaction = (short)-10011;
	public final static short errAELocalOnly = (short)-10016;
	public final static short errAENoSuchTransaction = (short)-10012;
	public final static short errAENotAnElement = (short)-10008;
	public final static short errAENotASingleObject = (short)-10014;
	public final static short errAENotModifiable = (short)-10003;
	public final static short errAENoUserSelection = (short)-10013;
	public final static short errAEPrivilegeError = (short)-10004;
	public final static short errAEReadDenied = (short)-10005;
	public final static short errAETypeError = (short)-10001;
	public final static short errAEWriteDenied = (short)-10006;
	public final static short errAENotAnEnumMember = (short)-10023;
	public final static short errAECantPutThatThere = (short)-10024;
	public final static short errAEPropertiesClash = (short)-10025;
	/**
	 * telGenericError is -1 like qErr. telNoTools is a positive 8, while telNoErr is zero.
	 */
	public final static short telGenericError = (short)-1;
	public final static short telNoErr = (short)0;
	public final static short telNoTools = (short)8;
	/**
	 * From here to -10024 the tel codes reuse errAE numbers. telBadTermErr matches errAETypeError,
	 * and telCAUnavail matches errAEWriteDenied and errOSACantAssign. telBadDNDType matches
	 * errAENotAnEnumMember.
	 */
	public final static short telBadTermErr = (short)-10001;
	public final static short telBadDNErr = (short)-10002;
	public final static short telBadCAErr = (short)-10003;
	public final static short telBadHandErr = (short)-10004;
	public final static short telBadProcErr = (short)-10005;
	public final static short telCAUnavail = (short)-10006;
	public final static short telNoMemErr = (short)-10007;
	public final static short telNoOpenErr = (short)-10008;
	public final static short telBadHTypeErr = (short)-10010;
	public final static short telHTypeNotSupp = (short)-10011;
	public final static short telBadLevelErr = (short)-10012;
	public final static short telBadVTypeErr = (short)-10013;
	public final static short telVTypeNotSupp = (short)-10014;
	public final static short telBadAPattErr = (short)-10015;
	public final static short telAPattNotSupp = (short)-10016;
	public final static short telBadIndex = (short)-10017;
	public final static short telIndexNotSupp = (short)-10018;
	public final static short telBadStateErr = (short)-10019;
	public final static short telStateNotSupp = (short)-10020;
	public final static short telBadIntExt = (short)-10021;
	public final static short telIntExtNotSupp = (short)-10022;
	public final static short telBadDNDType = (short)-10023;
	public final static short telDNDTypeNotSupp = (short)-10024;
	public final static short telFeatNotSub = (short)-10030;
	public final static short telFeatNotAvail = (short)-10031;
	public final static short telFeatActive = (short)-10032;
	public final static short telFeatNotSupp = (short)-10033;
	public final static short telConfLimitErr = (short)-10040;
	public final static short telConfNoLimit = (short)-10041;
	public final static short telConfErr = (short)-10042;
	public final static short telConfRej = (short)-10043;
	public final static short telTransferErr = (short)-10044;
	public final static short telTransferRej = (short)-10045;
	public final static short telCBErr = (short)-10046;
	public final static short telConfLimitExceeded = (short)-10047;
	public final static short telBadDNType = (short)-10050;
	public final static short telBadPageID = (short)-10051;
	public final static short telBadIntercomID = (short)-10052;
	public final static short telBadFeatureID = (short)-10053;
	public final static short telBadFwdType = (short)-10054;
	public final static short telBadPickupGroupID = (short)-10055;
	public final static short telBadParkID = (short)-10056;
	public final static short telBadSelect = (short)-10057;
	public final static short telBadBearerType = (short)-10058;
	public final static short telBadRate = (short)-10059;
	public final static short telDNTypeNotSupp = (short)-10060;
	public final static short telFwdTypeNotSupp = (short)-10061;
	public final static short telBadDisplayMode = (short)-10062;
	public final static short telDisplayModeNotSupp = (short)-10063;
	public final static short telNoCallbackRef = (short)-10064;
	public final static short telAlreadyOpen = (short)-10070;
	public final static short telStillNeeded = (short)-10071;
	public final static short telTermNotOpen = (short)-10072;
	public final static short telCANotAcceptable = (short)-10080;
	public final static short telCANotRejectable = (short)-10081;
	public final static short telCANotDeflectable = (short)-10082;
	public final static short telPBErr = (short)-10090;
	public final static short telBadFunction = (short)-10091;
	public final static short telNoSuchTool = (short)-10102;
	public final static short telUnknownErr = (short)-10103;
	public final static short telNoCommFolder = (short)-10106;
	public final static short telInitFailed = (short)-10107;
	public final static short telBadCodeResource = (short)-10108;
	public final static short telDeviceNotFound = (short)-10109;
	public final static short telBadProcID = (short)-10110;
	public final static short telValidateFailed = (short)-10111;
	public final static short telAutoAnsNotOn = (short)-10112;
	public final static short telDetAlreadyOn = (short)-10113;
	public final static short telBadSWErr = (short)-10114;
	public final static short telBadSampleRate = (short)-10115;
	public final static short telNotEnoughdspBW = (short)-10116;
	public final static short pmBusyErr = (short)-13000;
	public final static short pmReplyTOErr = (short)-13001;
	public final static short pmSendStartErr = (short)-13002;
	public final static short pmSendEndErr = (short)-13003;
	public final static short pmRecvStartErr = (short)-13004;
	public final static short pmRecvEndErr = (short)-13005;
	public final static int kPowerHandlerExistsForDeviceErr = (int)-13006;
	public final static int kPowerHandlerNotFoundForDeviceErr = (int)-13007;
	public final static int kPowerHandlerNotFoundForProcErr = (int)-13008;
	public final static int kPowerMgtMessageNotHandled = (int)-13009;
	public final static int kPowerMgtRequestDenied = (int)-13010;
	public final static int kCantReportProcessorTemperatureErr = (int)-13013;
	public final static int kProcessorTempRoutineRequiresMPLib2 = (int)-13014;
	public final static int kNoSuchPowerSource = (int)-13020;
	public final static short debuggingExecutionContextErr = (short)-13880;
	public final static short debuggingDuplicateSignatureErr = (short)-13881;
	public final static short debuggingDuplicateOptionErr = (short)-13882;
	public final static short debuggingInvalidSignatureErr = (short)-13883;
	public final static short debuggingInvalidOptionErr = (short)-13884;
	public final static short debuggingInvalidNameErr = (short)-13885;
	public final static short debuggingNoCallbackErr = (short)-13886;
	public final static short debuggingNoMatchErr = (short)-13887;
	public final static int kHIDVersionIncompatibleErr = (int)-13909;
	public final static int kHIDDeviceNotReady = (int)-13910;
	/**
	 * kHIDSuccess is zero among otherwise negative kHID codes.
	 */
	public final static int kHIDSuccess = (int)0;
	public final static int kHIDInvalidRangePageErr = (int)-13923;
	public final static int kHIDReportIDZeroErr = (int)-13924;
	public final static int kHIDReportCountZeroErr = (int)-13925;
	public final static int kHIDReportSizeZeroErr = (int)-13926;
	public final static int kHIDUnmatchedDesignatorRangeErr = (int)-13927;
	public final static int kHIDUnmatchedStringRangeErr = (int)-13928;
	public final static int kHIDInvertedUsageRangeErr = (int)-13929;
	public final static int kHIDUnmatchedUsageRangeErr = (int)-13930;
	public final static int kHIDInvertedPhysicalRangeErr = (int)-13931;
	public final static int kHIDInvertedLogicalRangeErr = (int)-13932;
	public final static int kHIDBadLogicalMaximumErr = (int)-13933;
	public final static int kHIDBadLogicalMinimumErr = (int)-13934;
	public final static int kHIDUsagePageZeroErr = (int)-13935;
	public final static int kHIDEndOfDescriptorErr = (int)-13936;
	public final static int kHIDNotEnoughMemoryErr = (int)-13937;
	public final static int kHIDBadParameterErr = (int)-13938;
	public final static int kHIDNullPointerErr = (int)-13939;
	public final static int kHIDInvalidReportLengthErr = (int)-13940;
	public final static int kHIDInvalidReportTypeErr = (int)-13941;
	public final static int kHIDBadLogPhysValuesErr = (int)-13942;
	public final static int kHIDIncompatibleReportErr = (int)-13943;
	public final static int kHIDInvalidPreparsedDataErr = (int)-13944;
	public final static int kHIDNotValueArrayErr = (int)-13945;
	public final static int kHIDUsageNotFoundErr = (int)-13946;
	public final static int kHIDValueOutOfRangeErr = (int)-13947;
	public final static int kHIDBufferTooSmallErr = (int)-13948;
	public final static int kHIDNullStateErr = (int)-13949;
	/**
	 * kHIDBaseError (-13950) is the lowest kHID value, though it is declared last.
	 */
	public final static int kHIDBaseError = (int)-13950;
	public final static int kTXNEndIterationErr = (int)-22000;
	public final static int kTXNCannotAddFrameErr = (int)-22001;
	public final static int kTXNInvalidFrameIDErr = (int)-22002;
	public final static int kTXNIllegalToCrossDataBoundariesErr = (int)-22003;
	public final static int kTXNUserCanceledOperationErr = (int)-22004;
	/**
	 * kTXNBadDefaultFileTypeWarning is negative like the kTXN errors around it.
	 */
	public final static int kTXNBadDefaultFileTypeWarning = (int)-22005;
	public final static int kTXNCannotSetAutoIndentErr = (int)-22006;
	public final static int kTXNRunIndexOutofBoundsErr = (int)-22007;
	public final static int kTXNNoMatchErr = (int)-22008;
	public final static int kTXNAttributeTagInvalidForRunErr = (int)-22009;
	public final static int kTXNSomeOrAllTagsInvalidForRunErr = (int)-22010;
	public final static int kTXNInvalidRunIndex = (int)-22011;
	public final static int kTXNAlreadyInitializedErr = (int)-22012;
	public final static int kTXNCannotTurnTSMOffWhenUsingUnicodeErr = (int)-22013;
	public final static int kTXNCopyNotAllowedInEchoModeErr = (int)-22014;
	public final static int kTXNDataTypeNotAllowedErr = (int)-22015;
	public final static short printerStatusOpCodeNotSupportedErr = (short)-25280;
	public final static int errKCNotAvailable = (int)-25291;
	public final static int errKCReadOnly = (int)-25292;
	public final static int errKCAuthFailed = (int)-25293;
	public final static int errKCNoSuchKeychain = (int)-25294;
	public final static int errKCInvalidKeychain = (int)-25295;
	public final static int errKCDuplicateKeychain = (int)-25296;
	public final static int errKCDuplicateCallback = (int)-25297;
	public final static int errKCInvalidCallback = (int)-25298;
	public final static int errKCDuplicateItem = (int)-25299;
	public final static int errKCItemNotFound = (int)-25300;
	public final static int errKCBufferTooSmall = (int)-25301;
	public final static int errKCDataTooLarge = (int)-25302;
	public final static int errKCNoSuchAttr = (int)-25303;
	public final static int errKCInvalidItemRef = (int)-25304;
	public final static int errKCInvalidSearchRef = (int)-25305;
	public final static int errKCNoSuchClass = (int)-25306;
	public final static int errKCNoDefaultKeychain = (int)-25307;
	public final static int errKCInteractionNotAllowed = (int)-25308;
	public final static int errKCReadOnlyAttr = (int)-25309;
	public final static int errKCWrongKCVersion = (int)-25310;
	public final static int errKCKeySizeNotAllowed = (int)-25311;
	public final static int errKCNoStorageModule = (int)-25312;
	public final static int errKCNoCertificateModule = (int)-25313;
	public final static int errKCNoPolicyModule = (int)-25314;
	public final static int errKCInteractionRequired = (int)-25315;
	public final static int errKCDataNotAvailable = (int)-25316;
	public final static int errKCDataNotModifiable = (int)-25317;
	public final static int errKCCreateChainFailed = (int)-25318;
	public final static int kUCOutputBufferTooSmall = (int)-25340;
	public final static int kUCTextBreakLocatorMissingType = (int)-25341;
	public final static short kMPIterationEndErr = (short)-29275;
	public final static short kMPPrivilegedErr = (short)-29276;
	public final static short kMPProcessCreatedErr = (short)-29288;
	public final static short kMPProcessTerminatedErr = (short)-29289;
	public final static short kMPTaskCreatedErr = (short)-29290;
	public final static short kMPTaskBlockedErr = (short)-29291;
	public final static short kMPTaskStoppedErr = (short)-29292;
	public final static short kMPBlueBlockingErr = (short)-29293;
	public final static short kMPDeletedErr = (short)-29295;
	public final static short kMPTimeoutErr = (short)-29296;
	public final static short kMPTaskAbortedErr = (short)-29297;
	public final static short kMPInsufficientResourcesErr = (short)-29298;
	public final static short kMPInvalidIDErr = (short)-29299;
	public final static short kCollateAttributesNotFoundErr = (short)-29500;
	public final static short kCollateInvalidOptions = (short)-29501;
	public final static short kCollateMissingUnicodeTableErr = (short)-29502;
	public final static short kCollateUnicodeConvertFailedErr = (short)-29503;
	public final static short kCollatePatternNotFoundErr = (short)-29504;
	public final static short kCollateInvalidChar = (short)-29505;
	public final static short kCollateBufferTooSmall = (short)-29506;
	public final static short kCollateInvalidCollationRef = (short)-29507;
	public final static int kFNSInvalidReferenceErr = (int)-29580;
	public final static int kFNSBadReferenceVersionErr = (int)-29581;
	public final static int kFNSInvalidProfileErr = (int)-29582;
	public final static int kFNSBadProfileVersionErr = (int)-29583;
	public final static int kFNSDuplicateReferenceErr = (int)-29584;
	public final static int kFNSMismatchErr = (int)-29585;
	public final static int kFNSInsufficientDataErr = (int)-29586;
	public final static int kFNSBadFlattenedSizeErr = (int)-29587;
	public final static int kFNSNameNotFoundErr = (int)-29589;
	public final static int kLocalesBufferTooSmallErr = (int)-30001;
	public final static int kLocalesTableFormatErr = (int)-30002;
	/**
	 * kLocalesDefaultDisplayStatus is negative like the two kLocales errors before it.
	 */
	public final static int kLocalesDefaultDisplayStatus = (int)-30029;
	public final static short kALMInternalErr = (short)-30049;
	public final static short kALMGroupNotFoundErr = (short)-30048;
	public final static short kALMNoSuchModuleErr = (short)-30047;
	public final static short kALMModuleCommunicationErr = (short)-30046;
	public final static short kALMDuplicateModuleErr = (short)-30045;
	public final static short kALMInstallationErr = (short)-30044;
	public final static short kALMDeferSwitchErr = (short)-30043;
	public final static short kALMRebootFlagsLevelErr = (short)-30042;
	/**
	 * Same value as kALMGroupNotFoundErr (-30048).
	 */
	public final static short kALMLocationNotFoundErr = (short)-30048;
	public final static int kSSpInternalErr = (int)-30340;
	public final static int kSSpVersionErr = (int)-30341;
	public final static int kSSpCantInstallErr = (int)-30342;
	public final static int kSSpParallelUpVectorErr = (int)-30343;
	public final static int kSSpScaleToZeroErr = (int)-30344;
	public final static int kNSpInitializationFailedErr = (int)-30360;
	public final static int kNSpAlreadyInitializedErr = (int)-30361;
	public final static int kNSpTopologyNotSupportedErr = (int)-30362;
	public final static int kNSpPipeFullErr = (int)-30364;
	public final static int kNSpHostFailedErr = (int)-30365;
	public final static int kNSpProtocolNotAvailableErr = (int)-30366;
	public final static int kNSpInvalidGameRefErr = (int)-30367;
	public final static int kNSpInvalidParameterErr = (int)-30369;
	public final static int kNSpOTNotPresentErr = (int)-30370;
	public final static int kNSpOTVersionTooOldErr = (int)-30371;
	public final static int kNSpMemAllocationErr = (int)-30373;
	public final static int kNSpAlreadyAdvertisingErr = (int)-30374;
	public final static int kNSpNotAdvertisingErr = (int)-30376;
	public final static int kNSpInvalidAddressErr = (int)-30377;
	public final static int kNSpFreeQExhaustedErr = (int)-30378;
	public final static int kNSpRemovePlayerFailedErr = (int)-30379;
	public final static int kNSpAddressInUseErr = (int)-30380;
	public final static int kNSpFeatureNotImplementedErr = (int)-30381;
	public final static int kNSpNameRequiredErr = (int)-30382;
	public final static int kNSpInvalidPlayerIDErr = (int)-30383;
	public final static int kNSpInvalidGroupIDErr = (int)-30384;
	public final static int kNSpNoPlayersErr = (int)-30385;
	public final static int kNSpNoGroupsErr = (int)-30386;
	public final static int kNSpNoHostVolunteersErr = (int)-30387;
	public final static int kNSpCreateGroupFailedErr = (int)-30388;
	public final static int kNSpAddPlayerFailedErr = (int)-30389;
	public final static int kNSpInvalidDefinitionErr = (int)-30390;
	public final static int kNSpInvalidProtocolRefErr = (int)-30391;
	public final static int kNSpInvalidProtocolListErr = (int)-30392;
	public final static int kNSpTimeoutErr = (int)-30393;
	public final static int kNSpGameTerminatedErr = (int)-30394;
	public final static int kNSpConnectFailedErr = (int)-30395;
	public final static int kNSpSendFailedErr = (int)-30396;
	public final static int kNSpMessageTooBigErr = (int)-30397;
	public final static int kNSpCantBlockErr = (int)-30398;
	public final static int kNSpJoinFailedErr = (int)-30399;
	public final static int kISpInternalErr = (int)-30420;
	public final static int kISpSystemListErr = (int)-30421;
	public final static int kISpBufferToSmallErr = (int)-30422;
	public final static int kISpElementInListErr = (int)-30423;
	public final static int kISpElementNotInListErr = (int)-30424;
	public final static int kISpSystemInactiveErr = (int)-30425;
	public final static int kISpDeviceInactiveErr = (int)-30426;
	public final static int kISpSystemActiveErr = (int)-30427;
	public final static int kISpDeviceActiveErr = (int)-30428;
	public final static int kISpListBusyErr = (int)-30429;
	public final static int kDSpNotInitializedErr = (int)-30440;
	public final static int kDSpSystemSWTooOldErr = (int)-30441;
	public final static int kDSpInvalidContextErr = (int)-30442;
	public final static int kDSpInvalidAttributesErr = (int)-30443;
	public final static int kDSpContextAlreadyReservedErr = (int)-30444;
	public final static int kDSpContextNotReservedErr = (int)-30445;
	public final static int kDSpContextNotFoundErr = (int)-30446;
	public final static int kDSpFrameRateNotReadyErr = (int)-30447;
	/**
	 * kDSpConfirmSwitchWarning is negative and sits in the kDSp run between -30447 and -30449.
	 */
	public final static int kDSpConfirmSwitchWarning = (int)-30448;
	public final static int kDSpInternalErr = (int)-30449;
	public final static int kDSpStereoContextErr = (int)-30450;
	public final static short kFBCvTwinExceptionErr = (short)-30500;
	public final static short kFBCnoIndexesFound = (short)-30501;
	public final static short kFBCallocFailed = (short)-30502;
	public final static short kFBCbadParam = (short)-30503;
	public final static short kFBCfileNotIndexed = (short)-30504;
	public final static short kFBCbadIndexFile = (short)-30505;
	public final static short kFBCcompactionFailed = (short)-30506;
	public final static short kFBCvalidationFailed = (short)-30507;
	public final static short kFBCindexingFailed = (short)-30508;
	public final static short kFBCcommitFailed = (short)-30509;
	public final static short kFBCdeletionFailed = (short)-30510;
	public final static short kFBCmoveFailed = (short)-30511;
	public final static short kFBCtokenizationFailed = (short)-30512;
	public final static short kFBCmergingFailed = (short)-30513;
	public final static short kFBCindexCreationFailed = (short)-30514;
	public final static short kFBCaccessorStoreFailed = (short)-30515;
	public final static short kFBCaddDocFailed = (short)-30516;
	public final static short kFBCflushFailed = (short)-30517;
	public final static short kFBCindexNotFound = (short)-30518;
	public final static short kFBCnoSearchSession = (short)-30519;
	public final static short kFBCindexingCanceled = (short)-30520;
	public final static short kFBCaccessCanceled = (short)-30521;
	public final static short kFBCindexFileDestroyed = (short)-30522;
	public final static short kFBCindexNotAvailable = (short)-30523;
	public final static short kFBCsearchFailed = (short)-30524;
	public final static short kFBCsomeFilesNotIndexed = (short)-30525;
	public final static short kFBCillegalSessionChange = (short)-30526;
	public final static short kFBCanalysisNotAvailable = (short)-30527;
	public final static short kFBCbadIndexFileVersion = (short)-30528;
	public final static short kFBCsummarizationCanceled = (short)-30529;
	public final static short kFBCindexDiskIOFailed = (short)-30530;
	public final static short kFBCbadSearchSession = (short)-30531;
	public final static short kFBCnoSuchHit = (short)-30532;
	public final static short notAQTVRMovieErr = (short)-30540;
	public final static short constraintReachedErr = (short)-30541;
	public final static short callNotSupportedByNodeErr = (short)-30542;
	public final static short selectorNotSupportedByNodeErr = (short)-30543;
	public final static short invalidNodeIDErr = (short)-30544;
	public final static short invalidViewStateErr = (short)-30545;
	public final static short timeNotInViewErr = (short)-30546;
	public final static short propertyNotSupportedByNodeErr = (short)-30547;
	public final static short settingNotSupportedByNodeErr = (short)-30548;
	public final static short limitReachedErr = (short)-30549;
	public final static short invalidNodeFormatErr = (short)-30550;
	public final static short invalidHotSpotIDErr = (short)-30551;
	public final static short noMemoryNodeFailedInitialize = (short)-30552;
	public final static short streamingNodeNotReadyErr = (short)-30553;
	public final static short qtvrLibraryLoadErr = (short)-30554;
	public final static short qtvrUninitialized = (short)-30555;
	public final static short themeInvalidBrushErr = (short)-30560;
	public final static short themeProcessRegisteredErr = (short)-30561;
	public final static short themeProcessNotRegisteredErr = (short)-30562;
	public final static short themeBadTextColorErr = (short)-30563;
	public final static short themeHasNoAccentsErr = (short)-30564;
	public final static short themeBadCursorIndexErr = (short)-30565;
	public final static short themeScriptFontNotFoundErr = (short)-30566;
	public final static short themeMonitorDepthNotSupportedErr = (short)-30567;
	public final static short errMessageNotSupported = (short)-30580;
	public final static short errDataNotSupported = (short)-30581;
	public final static short errControlDoesntSupportFocus = (short)-30582;
	public final static short errWindowDoesntSupportFocus = (short)-30583;
	public final static short errUnknownControl = (short)-30584;
	public final static short errCouldntSetFocus = (short)-30585;
	public final static short errNoRootControl = (short)-30586;
	public final static short errRootAlreadyExists = (short)-30587;
	public final static short errInvalidPartCode = (short)-30588;
	public final static short errControlsAlreadyExist = (short)-30589;
	public final static short errControlIsNotEmbedder = (short)-30590;
	public final static short errDataSizeMismatch = (short)-30591;
	public final static short errControlHiddenOrDisabled = (short)-30592;
	public final static short errWindowRegionCodeInvalid = (short)-30593;
	public final static short errCantEmbedIntoSelf = (short)-30594;
	public final static short errCantEmbedRoot = (short)-30595;
	public final static short errItemNotControl = (short)-30596;
	public final static short controlInvalidDataVersionErr = (short)-30597;
	/**
	 * controlPropertyInvalid and controlPropertyNotFoundErr are shorts with the values of the ints
	 * menuPropertyInvalidErr and menuPropertyNotFoundErr (-5603 and -5604).
	 */
	public final static short controlPropertyInvalid = (short)-5603;
	public final static short controlPropertyNotFoundErr = (short)-5604;
	public final static short controlHandleInvalidErr = (short)-30599;
	public final static int kURLInvalidURLReferenceError = (int)-30770;
	public final static int kURLProgressAlreadyDisplayedError = (int)-30771;
	public final static int kURLDestinationExistsError = (int)-30772;
	public final static int kURLInvalidURLError = (int)-30773;
	public final static int kURLUnsupportedSchemeError = (int)-30774;
	public final static int kURLServerBusyError = (int)-30775;
	public final static int kURLAuthenticationError = (int)-30776;
	public final static int kURLPropertyNotYetKnownError = (int)-30777;
	public final static int kURLUnknownPropertyError = (int)-30778;
	public final static int kURLPropertyBufferTooSmallError = (int)-30779;
	public final static int kURLUnsettablePropertyError = (int)-30780;
	public final static int kURLInvalidCallError = (int)-30781;
	public final static int kURLFileEmptyError = (int)-30783;
	public final static int kURLExtensionFailureError = (int)-30785;
	public final static int kURLInvalidConfigurationError = (int)-30786;
	public final static int kURLAccessNotAvailableError = (int)-30787;
	public final static int kURL68kNotSupportedError = (int)-30788;
	/**
	 * badComponentInstance and badComponentSelector lie below Short.MIN_VALUE and only fit an int;
	 * as 32-bit patterns they are 0x80008001 and 0x80008002. Narrowing them to short keeps the low
	 * 16 bits, giving -32767 and -32766, which match no constant here. For the same reason they
	 * cannot be case labels in a switch on a short. Every other int constant in this interface
	 * fits a short.
	 */
	public final static int badComponentInstance = (int)-2147450879;
	public final static int badComponentSelector = (int)-2147450878;
	/**
	 * The ds codes are positive (1 to 128, and 20000 to 29205), apart from a few negative ones
	 * further down. Several repeat values from other families: dsBusError and dsAddressErr equal
	 * siInitSDTblErr and siInitVBLQsErr.
	 */
	public final static short dsBusError = (short)1;
	public final static short dsAddressErr = (short)2;
	public final static short dsIllInstErr = (short)3;
	public final static short dsZeroDivErr = (short)4;
	public final static short dsChkErr = (short)5;
	public final static short dsOvflowErr = (short)6;
	public final static short dsPrivErr = (short)7;
	public final static short dsTraceErr = (short)8;
	public final static short dsLineAErr = (short)9;
	public final static short dsLineFErr = (short)10;
	public final static short dsMiscErr = (short)11;
	public final static short dsCoreErr = (short)12;
	public final static short dsIrqErr = (short)13;
	public final static short dsIOCoreErr = (short)14;
	public final static short dsLoadErr = (short)15;
	public final static short dsFPErr = (short)16;
	public final static short dsNoPackErr = (short)17;
	public final static short dsNoPk1 = (short)18;
	public final static short dsNoPk2 = (short)19;
	public final static short dsNoPk3 = (short)20;
	public final static short dsNoPk4 = (short)21;
	public final static short dsNoPk5 = (short)22;
	public final static short dsNoPk6 = (short)23;
	public final static short dsNoPk7 = (short)24;
	public final static short dsMemFullErr = (short)25;
	public final static short dsBadLaunch = (short)26;
	public final static short dsFSErr = (short)27;
	public final static short dsStknHeap = (short)28;
	public final static short negZcbFreeErr = (short)33;
	public final static short dsFinderErr = (short)41;
	public final static short dsBadSlotInt = (short)51;
	public final static short dsBadSANEOpcode = (short)81;
	public final static short dsBadPatchHeader = (short)83;
	public final static short menuPrgErr = (short)84;
	public final static short dsMBarNFnd = (short)85;
	public final static short dsHMenuFindErr = (short)86;
	public final static short dsWDEFNotFound = (short)87;
	public final static short dsCDEFNotFound = (short)88;
	public final static short dsMDEFNotFound = (short)89;
	public final static short dsNoFPU = (short)90;
	public final static short dsNoPatch = (short)98;
	public final static short dsBadPatch = (short)99;
	public final static short dsParityErr = (short)101;
	public final static short dsOldSystem = (short)102;
	public final static short ds32BitMode = (short)103;
	public final static short dsNeedToWriteBootBlocks = (short)104;
	public final static short dsNotEnoughRAMToBoot = (short)105;
	public final static short dsBufPtrTooLow = (short)106;
	public final static short dsVMDeferredFuncTableFull = (short)112;
	public final static short dsVMBadBackingStore = (short)113;
	public final static short dsCantHoldSystemHeap = (short)114;
	public final static short dsSystemRequiresPowerPC = (short)116;
	public final static short dsGibblyMovedToDisabledFolder = (short)117;
	public final static short dsUnBootableSystem = (short)118;
	public final static short dsMustUseFCBAccessors = (short)119;
	public final static short dsMacOSROMVersionTooOld = (short)120;
	public final static short dsLostConnectionToNetworkDisk = (short)121;
	public final static short dsWriteToSupervisorStackGuardPage = (short)128;
	public final static short dsReinsert = (short)30;
	/**
	 * shutDownAlert shares 42 with dsBadStartupDisk.
	 */
	public final static short shutDownAlert = (short)42;
	public final static short dsShutDownOrRestart = (short)20000;
	public final static short dsSwitchOffOrRestart = (short)20001;
	public final static short dsForcedQuit = (short)20002;
	public final static short dsRemoveDisk = (short)20003;
	public final static short dsDirtyDisk = (short)20004;
	public final static short dsShutDownOrResume = (short)20109;
	public final static short dsSCSIWarn = (short)20010;
	public final static short dsMBSysError = (short)29200;
	public final static short dsMBFlpySysError = (short)29201;
	public final static short dsMBATASysError = (short)29202;
	public final static short dsMBATAPISysError = (short)29203;
	public final static short dsMBExternFlpySysError = (short)29204;
	public final static short dsPCCardATASysError = (short)29205;
	/**
	 * These negative ds values collide with other families: dsNoExtsMacsBug and
	 * dsNoExtsDisassembler (-1, -2) equal qErr and vTypErr.
	 */
	public final static short dsNoExtsMacsBug = (short)-1;
	public final static short dsNoExtsDisassembler = (short)-2;
	public final static short dsMacsBugInstalled = (short)-10;
	public final static short dsDisassemblerInstalled = (short)-11;
	public final static short dsExtensionsDisabled = (short)-13;
	public final static short dsGreeting = (short)40;
	/**
	 * dsSysErr is Short.MAX_VALUE (32767). Adding 1 in short arithmetic, for example ++ on a
	 * short, wraps to -32768, which is svTempDisable.
	 */
	public final static short dsSysErr = (short)32767;
	/**
	 * WDEFNFnd and CDEFNFnd repeat dsWDEFNotFound (87) and dsCDEFNotFound (88).
	 */
	public final static short WDEFNFnd = (short)87;
	public final static short CDEFNFnd = (short)88;
	public final static short dsNotThe1 = (short)31;
	public final static short dsBadStartupDisk = (short)42;
	public final static short dsSystemFileErr = (short)43;
	public final static short dsHD20Installed = (short)-12;
	/**
	 * mBarNFnd is -126, not the positive 85 of dsMBarNFnd; the similar names carry different
	 * numbers.
	 */
	public final static short mBarNFnd = (short)-126;
	public final static short fsDSIntErr = (short)-127;
	/**
	 * hMenuFindErr shares -127 with fsDSIntErr and differs from dsHMenuFindErr (86).
	 */
	public final static short hMenuFindErr = (short)-127;
	public final static short userBreak = (short)-490;
	public final static short strUserBreak = (short)-491;
	public final static short exUserBreak = (short)-492;
	public final static short dsBadLibrary = (short)1010;
	public final static short dsMixedModeFailure = (short)1011;
}
