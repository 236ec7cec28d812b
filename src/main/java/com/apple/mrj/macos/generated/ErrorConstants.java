/*
 * Defines named numeric result codes as compile-time constants of one interface, with no methods
 * and no state. Callers compare a returned short or int against these names, or test whether a
 * result falls between two boundary names such as firstDskErr and lastDskErr. Names with a shared
 * prefix mostly form runs of nearby values, but declaration order often differs from numeric
 * order. A value's numeric neighbours can be declared hundreds of lines away, and a run can have
 * unnamed holes that any range test over it still accepts. Most values are negative, while a few
 * families also carry zero or positive codes.
 */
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
	/**
	 * -50 completes the run from dirFulErr (-33) to wrPermErr (-61) below, filling the slot
	 * between opWrErr (-49) and rfNumErr (-51). A test written over that run, err <= -33 && err >=
	 * -61, therefore also accepts paramErr, even though it is declared up here. No other name in
	 * the interface takes -50; aspParamErr, qtParamErr and dcmParamErr all have values of their
	 * own.
	 */
	public final static short paramErr = (short)-50;
	/**
	 * noHardwareErr and notEnoughHardwareErr open a run that resumes at queueFull (-203) and goes
	 * on without holes to noMoreRealTime (-212). -202 has no name anywhere in the interface. A
	 * loop from -200 down to -212 that looks up each value by name therefore meets one number it
	 * cannot name, and a range test over those bounds accepts it.
	 */
	public final static short noHardwareErr = (short)-200;
	public final static short notEnoughHardwareErr = (short)-201;
	/**
	 * -128 is the far end of a run, -120 to -128, whose members are spread across the file.
	 * dirNFErr to volGoneErr give -120 to -124, updPixMemErr gives -125, mBarNFnd -126, and
	 * fsDSIntErr and hMenuFindErr both give -127. Negating userCanceledErr in int arithmetic gives
	 * 128, the value of dsWriteToSupervisorStackGuardPage and kDTPAbortJobErr.
	 */
	public final static short userCanceledErr = (short)-128;
	/**
	 * -1 is also telGenericError and dsNoExtsMacsBug, so a result of -1 cannot tell these apart.
	 */
	public final static short qErr = (short)-1;
	/**
	 * With qErr these names make -1 to -5 consecutive. -6 and -7 have no name, and seNoDB resumes
	 * at -8. A check err <= -1 && err >= -8 therefore accepts two unnamed numbers.
	 */
	public final static short vTypErr = (short)-2;
	public final static short corErr = (short)-3;
	public final static short unimpErr = (short)-4;
	public final static short SlpTypeErr = (short)-5;
	public final static short seNoDB = (short)-8;
	/**
	 * controlErr through dceExtErr form an unbroken run from -17 to -30, fourteen values, with -27
	 * carried by three names. -31 and -32 have no name, so this run does not join the one that
	 * starts at dirFulErr (-33). A single range test from -17 to -61 spans both runs and accepts
	 * the two unnamed numbers between them.
	 */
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
	/**
	 * slotNumErr (-360) and gcrOnMFMErr (-400) are declared between -30 and -33 but lie far
	 * outside both runs. Any test that takes bounds from the surrounding lines misses them. -360
	 * is nine below smRecNotFnd (-351), the lowest sm value in the file, and -400 is ten above
	 * notBTree (-410).
	 */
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
	/**
	 * wrPermErr (-61) closes the run that began at dirFulErr. -62 and -63 are unnamed. The next
	 * value, -64, is shared by lastDskErr and noDriveErr, the upper end of the disk range.
	 */
	public final static short wrPermErr = (short)-61;
	/**
	 * dirNFErr to volGoneErr are five consecutive values, -120 to -124, declared right after -61
	 * although the codes from -64 to -117 come later. Read with updPixMemErr, mBarNFnd, fsDSIntErr
	 * and userCanceledErr, they extend without a hole to -128.
	 */
	public final static short dirNFErr = (short)-120;
	public final static short tmwdoErr = (short)-121;
	public final static short badMovErr = (short)-122;
	public final static short wrgVolTypErr = (short)-123;
	public final static short volGoneErr = (short)-124;
	/**
	 * fidNotFound to volVMBusyErr are twelve consecutive values, -1300 to -1311. badFCBErr jumps
	 * to -1327, leaving -1312 to -1326 without a name. A test that ends at -1311 misses badFCBErr,
	 * and one stretched to -1327 takes in fifteen unnamed numbers.
	 */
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
	/**
	 * The errFS names span -1400 to -1424 but skip -1408 and -1414 to -1416. That leaves 21 names
	 * over 25 values, declared in numeric order. The test err <= -1400 && err >= -1424 accepts the
	 * four unnamed numbers as well as the named ones.
	 */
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
	/**
	 * envNotPresent to envVersTooBig are three consecutive values, -5500 to -5502, declared here
	 * among much smaller numbers. The nearest named values are qtsAddressBusyErr (-5421) above and
	 * gestaltUnknownErr (-5550) below. Both are declared over a thousand lines later.
	 */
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
	/**
	 * -32615 is declared beside the font codes at -64 to -66 but lies near the bottom of the short
	 * range. It is 153 above Short.MIN_VALUE and 25 above svDisabled (-32640). Read as an unsigned
	 * 16-bit quantity with & 0xFFFF, it becomes 32921.
	 */
	public final static short fontNotOutlineErr = (short)-32615;
	/**
	 * firstDskErr and lastDskErr bound the disk codes below, with firstDskErr as the more negative
	 * end. The test is err >= firstDskErr && err <= lastDskErr. That covers 21 values, -84 to -64.
	 * It also catches fontDecError, fontNotDeclared and fontSubErr, since they share -64 to -66.
	 */
	public final static short firstDskErr = (short)-84;
	public final static short lastDskErr = (short)-64;
	/**
	 * noDriveErr equals lastDskErr, so the upper bound of the disk range is itself a named code
	 * and the range is inclusive at both ends. Worked case: clkRdErr (-85) gives -85 >= -84 false
	 * and fails the test. verErr (-84) satisfies both halves and passes.
	 */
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
	/**
	 * clkRdErr (-85) is the first value past the disk range. From here down to breakRecd (-90),
	 * and on through -91 to -99 below, every number is named. Together with the disk range, -64 to
	 * -99 form one unbroken stretch of 36 values.
	 */
	public final static short clkRdErr = (short)-85;
	public final static short clkWrErr = (short)-86;
	public final static short prWrErr = (short)-87;
	public final static short prInitErr = (short)-88;
	public final static short rcvrErr = (short)-89;
	public final static short breakRecd = (short)-90;
	/**
	 * noScrapErr (-100) and noTypeErr (-102) leave -101 unnamed. -103 to -107 are unnamed too
	 * before memFullErr (-108). A test across -100 to -108 accepts six numbers that no name
	 * carries.
	 */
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
	/**
	 * From memFullErr to memLockedErr the mem names cover -108 to -117, all ten values. -118 and
	 * -119, just below this run, have no name, so it does not join dirNFErr at -120.
	 */
	public final static short memFullErr = (short)-108;
	public final static short nilHandleErr = (short)-109;
	public final static short memWZErr = (short)-111;
	public final static short memPurErr = (short)-112;
	/**
	 * memAdrErr is -110 although it comes after memWZErr (-111) and memPurErr (-112). Read top to
	 * bottom, the values go -108, -109, -111, -112, -110, -113 and on. A range test over this run
	 * must take its bounds from the values, not from whichever names are written first and last.
	 */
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
	/**
	 * The resource names run from -188 to -199 but skip -191. CantDecompress (-186) and
	 * badExtResource (-185) sit above them, past the unnamed -187. So -185 to -199 holds 13 names
	 * over 15 values, and a test over that span accepts -187 and -191.
	 */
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
	/**
	 * noMemForPictPlaybackErr (-145) is followed by rgnOverflowErr at -147, leaving -146 unnamed.
	 * From -147 onward the values continue without a hole through insufficientStackErr (-149) and
	 * the c codes below, down to cDepthErr (-157).
	 */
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
	/**
	 * cMatchErr to cDepthErr are eight consecutive values, -150 to -157, and no other name in the
	 * interface takes any of them. The cm names further down use values in the -170s and -4200s,
	 * so these c codes are not part of those runs.
	 */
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
	/**
	 * pictInfoVersionErr to pictureDataErr are six consecutive values, -11000 to -11005. No other
	 * name lies between telNotEnoughdspBW (-10116) and pmBusyErr (-13000), so these six sit alone
	 * in that stretch.
	 */
	public final static short pictInfoVersionErr = (short)-11000;
	public final static short pictInfoIDErr = (short)-11001;
	public final static short pictInfoVerbErr = (short)-11002;
	public final static short cantLoadPickMethodErr = (short)-11003;
	public final static short colorsRequestedErr = (short)-11004;
	public final static short pictureDataErr = (short)-11005;
	/**
	 * cmProfileError and cmMethodError (-170, -171) are followed by a jump to cmMethodNotFound at
	 * -175, leaving -172 to -174 unnamed. The run then continues without a hole to
	 * cmNoCurrentProfile (-182). -183 and -184 are unnamed before badExtResource (-185).
	 */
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
	/**
	 * The si names here fill -220 to -232, thirteen consecutive values. They share the si prefix
	 * with the positive siInit codes below, but no value of one group appears in the other. Only
	 * the sign test separates the two groups.
	 */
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
	/**
	 * noSynthFound to badInputText fill -240 to -247, eight values. -248 and -249 are unnamed, so
	 * a test spanning this block and the midi codes below accepts those two.
	 */
	public final static short noSynthFound = (short)-240;
	public final static short synthOpenFailed = (short)-241;
	public final static short synthNotReady = (short)-242;
	public final static short bufTooSmall = (short)-243;
	public final static short voiceNotFound = (short)-244;
	public final static short incompatibleVoice = (short)-245;
	public final static short badDictFormat = (short)-246;
	public final static short badInputText = (short)-247;
	/**
	 * midiNoClientErr to midiInvalidCmdErr fill -250 to -261, twelve consecutive values each used
	 * once. -262 to -289 have no name before smSDMInitErr (-290).
	 */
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
	/**
	 * nmTypErr (-299) is one above smEmptySlot (-300) and six below smPriInitErr (-293), so it
	 * falls between the two sm runs. A test err <= -290 && err >= -351 meant for the sm codes also
	 * accepts nmTypErr and the unnamed -294 to -298.
	 */
	public final static short nmTypErr = (short)-299;
	/**
	 * These si and sdm codes are positive (1 to 3 and 10 to 14), unlike the negative sm codes
	 * after them. siInitSDTblErr and siInitVBLQsErr also share 1 and 2 with dsBusError and
	 * dsAddressErr.
	 */
	public final static short siInitSDTblErr = (short)1;
	public final static short siInitVBLQsErr = (short)2;
	/**
	 * siInitSPTblErr (3) also equals dsIllInstErr, so all three siInit values collide with ds
	 * codes. The sdm values 10 to 14 likewise equal dsLineFErr, dsMiscErr, dsCoreErr, dsIrqErr and
	 * dsIOCoreErr. A positive result of 1 to 3 or 10 to 14 therefore names a code in either
	 * family.
	 */
	public final static short siInitSPTblErr = (short)3;
	public final static short sdmJTInitErr = (short)10;
	public final static short sdmInitErr = (short)11;
	public final static short sdmSRTInitErr = (short)12;
	public final static short sdmPRAMInitErr = (short)13;
	public final static short sdmPriInitErr = (short)14;
	/**
	 * smSDMInitErr to smPriInitErr are -290 to -293. They are separated from the main sm run at
	 * -300 by six values, of which only -299 (nmTypErr) has a name.
	 */
	public final static short smSDMInitErr = (short)-290;
	public final static short smSRTInitErr = (short)-291;
	public final static short smPRAMInitErr = (short)-292;
	public final static short smPriInitErr = (short)-293;
	/**
	 * From smEmptySlot (-300) to smBusErrTO (-320) every value is named, with -318 named twice.
	 * The sm codes then pause until smBadRefId at -330, leaving -321 to -329 unnamed.
	 * svTempDisable and svDisabled, declared in that pause, are nowhere near these numbers.
	 */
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
	/**
	 * smBadRefId to smRecNotFnd cover -330 to -351 with no holes, 22 values in declaration order.
	 * smRecNotFnd (-351) is the lowest sm value in the interface.
	 */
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
	/**
	 * notBTree (-410) is followed by btNoSpace at -413, leaving -411 and -412 unnamed. The bt
	 * names then run without a hole to btKeyAttrErr (-417). -418 to -430 are unnamed before
	 * fsmFFSNotFoundErr.
	 */
	public final static short notBTree = (short)-410;
	public final static short btNoSpace = (short)-413;
	public final static short btDupRecErr = (short)-414;
	public final static short btRecNotFnd = (short)-415;
	public final static short btKeyLenErr = (short)-416;
	public final static short btKeyAttrErr = (short)-417;
	/**
	 * These three values are exact negatives of dsShutDownOrRestart, dsSwitchOffOrRestart and
	 * dsForcedQuit (20000 to 20002). For example, -unknownInsertModeErr evaluates as the int
	 * 20000, which == dsShutDownOrRestart. All six values fit a short.
	 */
	public final static short unknownInsertModeErr = (short)-20000;
	public final static short recordDataTooBigErr = (short)-20001;
	public final static short invalidIndexErr = (short)-20002;
	/**
	 * fsmFFSNotFoundErr to fsmUnknownFSMMessageErr are eight consecutive values, -431 to -438. No
	 * other name in the interface uses them. -439 to -449 are unnamed before editionMgrInitErr.
	 */
	public final static short fsmFFSNotFoundErr = (short)-431;
	public final static short fsmBusyFFSErr = (short)-432;
	public final static short fsmBadFFSNameErr = (short)-433;
	public final static short fsmBadFSDLenErr = (short)-434;
	public final static short fsmDuplicateFSIDErr = (short)-435;
	public final static short fsmBadFSDVersionErr = (short)-436;
	public final static short fsmNoAlternateStackErr = (short)-437;
	public final static short fsmUnknownFSMMessageErr = (short)-438;
	/**
	 * editionMgrInitErr to badSubPartErr fill -450 to -454, and the Wrn names below fill -460 to
	 * -463. -455 to -459 have no name, so a test spanning both blocks accepts five unnamed
	 * numbers.
	 */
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
	/**
	 * teScrapSizeErr, hwParamErr and driverHardwareGoneErr (-501 to -503) continue straight on
	 * from rgnTooBigErr (-500), which is declared far above. Together the four make -500 to -503
	 * consecutive.
	 */
	public final static short teScrapSizeErr = (short)-501;
	public final static short hwParamErr = (short)-502;
	public final static short driverHardwareGoneErr = (short)-503;
	/**
	 * procNotFound to noUserInteractionAllowed fill -600 to -610, eleven values. The two app codes
	 * next in line jump to -875 and -876, and the thread codes resume at -617. That leaves -611 to
	 * -616 unnamed.
	 */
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
	/**
	 * wrongApplicationPlatform and appVersionTooOld (-875, -876) are declared among the -600s. In
	 * value they lie between hmCloseViewActive (-863) and notInitErr (-900), with nothing else
	 * named from -864 to -899.
	 */
	public final static short wrongApplicationPlatform = (short)-875;
	public final static short appVersionTooOld = (short)-876;
	/**
	 * threadTooManyReqsErr to noMMUErr make an unbroken run from -617 to -626, ten values, even
	 * though the name prefixes change partway through. A test over -617 to -626 covers all of
	 * them.
	 */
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
	/**
	 * rcDBNull to rcDBPackNotInited cover -800 to -813 without holes, fourteen values. They are
	 * declared in numeric order, so the first and last lines give the bounds.
	 */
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
	/**
	 * The hm names are sparse: -850, -853 to -855, -857 to -859 and -861 to -863. -851, -852, -856
	 * and -860 have no name. A test spanning -850 to -863 accepts those four unnamed values
	 * alongside the ten named ones.
	 */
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
	/**
	 * notInitErr to guestNotAllowedErr span -900 to -932 with holes at -901, -918, -920, -921 and
	 * -929. Declaration order is numeric throughout the block, so the first and last lines give
	 * the bounds of the span.
	 */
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
	public final static int kFMIterationCompleted = -980;
	/**
	 * Each kFM int fits in a short. Because a case constant need only be assignment-compatible
	 * with the selector type, these can still serve as case labels in a switch on a short. They
	 * also narrow to a short in an assignment without a cast.
	 */
	public final static int kFMInvalidFontFamilyErr = -981;
	public final static int kFMInvalidFontErr = -982;
	public final static int kFMIterationScopeModifiedErr = -983;
	public final static int kFMFontTableAccessErr = -984;
	public final static int kFMFontContainerAccessErr = -985;
	/**
	 * noMaskFoundErr (-1000) stands alone. The nearest named values are kFMFontContainerAccessErr
	 * (-985) above and nbpBuffOvr (-1024) below.
	 */
	public final static short noMaskFoundErr = (short)-1000;
	/**
	 * The nbp names fill -1024 to -1029, the asp names -1066 to -1075, and the block after them
	 * -1096 to -1105, each without an internal hole. -1030 to -1065 and -1076 to -1095 are
	 * unnamed, so one test over all three blocks accepts those stretches too.
	 */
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
	/**
	 * reqFailed to reqAborted are ten consecutive values, -1096 to -1105. The name prefixes change
	 * within the block, but the values do not skip.
	 */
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
	/**
	 * Declaration here runs from -1280 up to -1273, numerically ascending, whereas most blocks
	 * step downward. The eight values have no holes. errAborted (-1279) is unrelated in value to
	 * abortErr (-27), so similar names do not imply shared numbers.
	 */
	public final static short errRefNum = (short)-1280;
	public final static short errAborted = (short)-1279;
	public final static short errState = (short)-1278;
	public final static short errOpening = (short)-1277;
	public final static short errAttention = (short)-1276;
	public final static short errFwdReset = (short)-1275;
	public final static short errDSPQueueSize = (short)-1274;
	public final static short errOpenDenied = (short)-1273;
	/**
	 * The errAE names cover -1700 to -1739 except -1722 and -1724, 38 names over 40 values, in
	 * numeric order. errAEDescIsNull (-1739) is the lowest. -1740 to -1749 are unnamed before
	 * errOSASystemError.
	 */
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
	/**
	 * The errOSA shorts span -1750 to -1762 with -1755 and -1760 unnamed. errOSACorruptData and
	 * errOSARecordingIsAlreadyOn, declared inside this block, lie outside that span, so a range
	 * test built from the surrounding lines misses them.
	 */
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
	/**
	 * errOffsetInvalid and errOffsetIsOutsideOfView are -1800 and -1801. The four names after them
	 * jump to -1810 through -1813, leaving -1802 to -1809 unnamed.
	 */
	public final static short errOffsetInvalid = (short)-1800;
	public final static short errOffsetIsOutsideOfView = (short)-1801;
	public final static short errTopOfDocument = (short)-1810;
	public final static short errTopOfBody = (short)-1811;
	public final static short errEndOfDocument = (short)-1812;
	public final static short errEndOfBody = (short)-1813;
	/**
	 * badDragRefErr to badImageErr are twelve consecutive values, -1850 to -1861, each used once
	 * in the interface.
	 */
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
	/**
	 * From couldNotResolveDataRef (-2000) down to unsupportedProcessorErr (-2097), every value is
	 * named except -2088, and -2020 carries two names. That gives 98 names for 97 values.
	 * Declaration follows the numbers, so err <= -2000 && err >= -2097 covers the whole block.
	 */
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
	/**
	 * -2088 is skipped between tuneParseOSErr (-2087) and noExportProcAvailableErr (-2089). A
	 * range test over the -2000 block still accepts it.
	 */
	public final static short noExportProcAvailableErr = (short)-2089;
	public final static short videoOutputInUseErr = (short)-2090;
	public final static short componentDllLoadErr = (short)-2091;
	public final static short componentDllEntryNotFoundErr = (short)-2092;
	public final static short qtmlDllLoadErr = (short)-2093;
	public final static short qtmlDllEntryNotFoundErr = (short)-2094;
	public final static short qtmlUninitialized = (short)-2095;
	public final static short unsupportedOSErr = (short)-2096;
	public final static short unsupportedProcessorErr = (short)-2097;
	/**
	 * cannotFindAtomErr (-2101) to notEnoughDataErr (-2149) skip only -2128. -2098 to -2100 above
	 * are unnamed, as are -2150 to -2156 below. qtActionNotHandledErr stands apart at -2157.
	 */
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
	/**
	 * digiUnimpErr to badCallOrderErr fill -2201 to -2209 without holes. -2200 itself and -2158 to
	 * -2200 are unnamed, so this run is separate from the one ending at -2157.
	 */
	public final static short digiUnimpErr = (short)-2201;
	public final static short qtParamErr = (short)-2202;
	public final static short matrixErr = (short)-2203;
	public final static short notExactMatrixErr = (short)-2204;
	public final static short noMoreKeyColorsErr = (short)-2205;
	public final static short notExactSizeErr = (short)-2206;
	public final static short badDepthErr = (short)-2207;
	public final static short noDMAErr = (short)-2208;
	public final static short badCallOrderErr = (short)-2209;
	/**
	 * The kernel names span -2401 to -2422 with -2420 unnamed, then jump to kernelUnrecoverableErr
	 * at -2499. A test that extends to -2499 accepts -2423 to -2498, none of which has a name.
	 */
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
	/**
	 * tsmUnsupScriptLanguageErr to tsmDefaultIsNotInputMethodErr fill -2500 to -2524, 25 values
	 * without a hole. The test err <= -2500 && err >= -2524 leaves out tsmComponentNoErr, which is
	 * zero.
	 */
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
	/**
	 * mmInternalError (-2526) sits one below the tsm run, with -2525 unnamed between them. It lies
	 * ten above nrLockedErr (-2536), and -2527 to -2535 are unnamed.
	 */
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
	/**
	 * invalidIconRefErr to noIconDataAvailableErr are three consecutive values, -2580 to -2582.
	 * -2558 to -2579 above them have no name.
	 */
	public final static short invalidIconRefErr = (short)-2580;
	public final static short noSuchIconErr = (short)-2581;
	public final static short noIconDataAvailableErr = (short)-2582;
	/**
	 * These int OSA codes reuse errAE short values. errOSACantCoerce is errAECoercionFail (-1700),
	 * errOSACantAccess is errAENoSuchObject (-1728), and errOSACantAssign is errAEWriteDenied
	 * (-10006). Because the short widens, errOSACantCoerce == errAECoercionFail is true, yet their
	 * boxed forms are not equal.
	 */
	public final static int errOSACantCoerce = -1700;
	public final static int errOSACantAccess = -1728;
	public final static int errOSACantAssign = -10006;
	/**
	 * errOSAGeneralError to errOSACantCreate are eleven consecutive ints, -2700 to -2710. As int
	 * constants they cannot be passed straight to a method whose parameter is short. Narrowing of
	 * an in-range constant is allowed in assignment but not in method invocation, so such a call
	 * needs a (short) cast.
	 */
	public final static int errOSAGeneralError = -2700;
	public final static int errOSADivideByZero = -2701;
	public final static int errOSANumericOverflow = -2702;
	public final static int errOSACantLaunch = -2703;
	public final static int errOSAAppNotHighLevelEventAware = -2704;
	public final static int errOSACorruptTerminology = -2705;
	public final static int errOSAStackOverflow = -2706;
	public final static int errOSAInternalTableOverflow = -2707;
	public final static int errOSADataBlockTooLarge = -2708;
	public final static int errOSACantGetTerminology = -2709;
	public final static int errOSACantCreate = -2710;
	/**
	 * Same number as errAEWrongDataType (-1703).
	 */
	public final static int errOSATypeError = -1703;
	/**
	 * Most OSA ints in this block mirror errAE codes. -1708 is errAEEventNotHandled, -1717
	 * errAEHandlerNotFound, -1723 errAEAccessorNotFound, -1719 errAEIllegalIndex, -1720
	 * errAEImpossibleRange, -1701 errAEDescNotFound and -1721 errAEWrongNumberArgs.
	 */
	public final static int OSAMessageNotUnderstood = -1708;
	public final static int OSAUndefinedHandler = -1717;
	public final static int OSAIllegalAccess = -1723;
	public final static int OSAIllegalIndex = -1719;
	public final static int OSAIllegalRange = -1720;
	/**
	 * OSAIllegalAssign (-10003) equals errAENotModifiable and telBadCAErr.
	 */
	public final static int OSAIllegalAssign = -10003;
	/**
	 * OSASyntaxError to OSATokenTooLong (-2740 to -2742) and OSADuplicateParameter to
	 * OSAControlFlowError (-2750 to -2755) keep numbers of their own. The errAS shorts below take
	 * -2720, -2721 and -2760 to -2763, values in and after the holes between these runs.
	 */
	public final static int OSASyntaxError = -2740;
	public final static int OSASyntaxTypeError = -2741;
	public final static int OSATokenTooLong = -2742;
	public final static int OSAMissingParameter = -1701;
	public final static int OSAParameterMismatch = -1721;
	public final static int OSADuplicateParameter = -2750;
	public final static int OSADuplicateProperty = -2751;
	public final static int OSADuplicateHandler = -2752;
	public final static int OSAUndefinedVariable = -2753;
	public final static int OSAInconsistentDeclarations = -2754;
	public final static int OSAControlFlowError = -2755;
	/**
	 * errASCantConsiderAndIgnore and errASCantCompareMoreThan32k (-2720, -2721) fall between
	 * errOSACantCreate (-2710) and OSASyntaxError (-2740). The other errAS values come after
	 * OSAControlFlowError (-2755), ending at errASInconsistentNames (-2780) with -2764 to -2779
	 * unnamed. These are shorts, while the OSA names around them are ints.
	 */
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
	/**
	 * cfragContextIDErr has the value of cfragFirstErrCode, so a switch cannot list both as case
	 * labels. Either name matches the top value of the range test.
	 */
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
	/**
	 * cfragOutputLengthErr (-2831) is the lowest named cfrag code. From -2800 down to here the
	 * names have no holes, 32 values in numeric order.
	 */
	public final static short cfragOutputLengthErr = (short)-2831;
	/**
	 * -2899 is held by cfragLastErrCode and by the int fragLastErrCode. Comparing a short err
	 * against either works through widening, so either bound serves in the range test.
	 */
	public final static short cfragLastErrCode = (short)-2899;
	/**
	 * The frag ints repeat the cfrag shorts: fragContextNotFound is -2800 like cfragContextIDErr,
	 * and fragNoMem is -2809 like cfragNoPrivateMemErr. No frag name has -2808. fragLastErrCode
	 * repeats cfragLastErrCode as an int.
	 */
	public final static int fragContextNotFound = -2800;
	public final static int fragConnectionIDNotFound = -2801;
	public final static int fragSymbolNotFound = -2802;
	public final static int fragSectionNotFound = -2803;
	public final static int fragLibNotFound = -2804;
	public final static int fragDupRegLibName = -2805;
	public final static int fragFormatUnknown = -2806;
	public final static int fragHadUnresolveds = -2807;
	public final static int fragNoMem = -2809;
	public final static int fragNoAddrSpace = -2810;
	public final static int fragNoContextIDs = -2811;
	public final static int fragObjectInitSeqErr = -2812;
	public final static int fragImportTooOld = -2813;
	public final static int fragImportTooNew = -2814;
	public final static int fragInitLoop = -2815;
	/**
	 * fragInitRtnUsageErr (-2816) matches cfragInitAtBootErr. The ints from fragLibConnErr to
	 * fragInvalidFragmentUsage match cfragLibConnErr through cfragFragmentUsageErr value for
	 * value. Apart from fragLastErrCode, no frag int goes below -2824, so cfragFileSizeErr to
	 * cfragOutputLengthErr have no frag counterpart.
	 */
	public final static int fragInitRtnUsageErr = -2816;
	public final static int fragLibConnErr = -2817;
	public final static int fragMgrInitErr = -2818;
	public final static int fragConstErr = -2819;
	public final static int fragCorruptErr = -2820;
	public final static int fragUserInitProcErr = -2821;
	public final static int fragAppNotFound = -2822;
	public final static int fragArchError = -2823;
	public final static int fragInvalidFragmentUsage = -2824;
	public final static int fragLastErrCode = -2899;
	/**
	 * invalidComponentID to unresolvedComponentDLLErr are -3000 to -3004. The translation codes
	 * after them take -3025, -3026 and -3030 to -3032, leaving -3005 to -3024 and -3027 to -3029
	 * unnamed.
	 */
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
	/**
	 * buf2SmallErr to sktClosedErr are nine consecutive values, -3101 to -3109. -3100 above them
	 * is unnamed, and so is everything from -3110 down to kOTBadAddressErr (-3150).
	 */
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
	public final static int kOTNoError = 0;
	/**
	 * Several kOT codes reuse kE numbers. kOTOutOfMemoryErr is kENOMEMErr (-3211), kOTNotFoundErr
	 * is kENOENTErr (-3201), and kOTDuplicateFoundErr is kEEXISTErr (-3216).
	 */
	public final static int kOTOutOfMemoryErr = -3211;
	public final static int kOTNotFoundErr = -3201;
	public final static int kOTDuplicateFoundErr = -3216;
	/**
	 * kOTBadAddressErr to kOTCanceledErr fill -3150 to -3180 without holes, 31 values. The three
	 * kOT codes declared just above lie inside the kE numbers instead, so a range test over -3150
	 * to -3180 does not catch them.
	 */
	public final static int kOTBadAddressErr = -3150;
	public final static int kOTBadOptionErr = -3151;
	public final static int kOTAccessErr = -3152;
	public final static int kOTBadReferenceErr = -3153;
	public final static int kOTNoAddressErr = -3154;
	public final static int kOTOutStateErr = -3155;
	public final static int kOTBadSequenceErr = -3156;
	public final static int kOTSysErrorErr = -3157;
	public final static int kOTLookErr = -3158;
	public final static int kOTBadDataErr = -3159;
	public final static int kOTBufferOverflowErr = -3160;
	public final static int kOTFlowErr = -3161;
	public final static int kOTNoDataErr = -3162;
	public final static int kOTNoDisconnectErr = -3163;
	public final static int kOTNoUDErrErr = -3164;
	public final static int kOTBadFlagErr = -3165;
	public final static int kOTNoReleaseErr = -3166;
	public final static int kOTNotSupportedErr = -3167;
	public final static int kOTStateChangeErr = -3168;
	public final static int kOTNoStructureTypeErr = -3169;
	public final static int kOTBadNameErr = -3170;
	public final static int kOTBadQLenErr = -3171;
	public final static int kOTAddressBusyErr = -3172;
	public final static int kOTIndOutErr = -3173;
	public final static int kOTProviderMismatchErr = -3174;
	public final static int kOTResQLenErr = -3175;
	public final static int kOTResAddressErr = -3176;
	public final static int kOTQFullErr = -3177;
	public final static int kOTProtocolErr = -3178;
	public final static int kOTBadSyncErr = -3179;
	public final static int kOTCanceledErr = -3180;
	/**
	 * The kE names span -3200 to -3278 with many holes, for example -3206, -3207, -3209 and -3225
	 * to -3230. They do not form a dense run, and a range test over the span accepts every unnamed
	 * number in it.
	 */
	public final static int kEPERMErr = -3200;
	public final static int kENOENTErr = -3201;
	public final static int kENORSRCErr = -3202;
	public final static int kEINTRErr = -3203;
	public final static int kEIOErr = -3204;
	public final static int kENXIOErr = -3205;
	public final static int kEBADFErr = -3208;
	public final static int kEAGAINErr = -3210;
	public final static int kENOMEMErr = -3211;
	public final static int kEACCESErr = -3212;
	public final static int kEFAULTErr = -3213;
	public final static int kEBUSYErr = -3215;
	public final static int kEEXISTErr = -3216;
	public final static int kENODEVErr = -3218;
	public final static int kEINVALErr = -3221;
	public final static int kENOTTYErr = -3224;
	public final static int kEPIPEErr = -3231;
	public final static int kERANGEErr = -3233;
	public final static int kEWOULDBLOCKErr = -3234;
	/**
	 * kEDEADLKErr shares -3234 with kEWOULDBLOCKErr.
	 */
	public final static int kEDEADLKErr = -3234;
	public final static int kEALREADYErr = -3236;
	public final static int kENOTSOCKErr = -3237;
	public final static int kEDESTADDRREQErr = -3238;
	public final static int kEMSGSIZEErr = -3239;
	public final static int kEPROTOTYPEErr = -3240;
	public final static int kENOPROTOOPTErr = -3241;
	public final static int kEPROTONOSUPPORTErr = -3242;
	public final static int kESOCKTNOSUPPORTErr = -3243;
	public final static int kEOPNOTSUPPErr = -3244;
	public final static int kEADDRINUSEErr = -3247;
	public final static int kEADDRNOTAVAILErr = -3248;
	public final static int kENETDOWNErr = -3249;
	public final static int kENETUNREACHErr = -3250;
	public final static int kENETRESETErr = -3251;
	public final static int kECONNABORTEDErr = -3252;
	public final static int kECONNRESETErr = -3253;
	public final static int kENOBUFSErr = -3254;
	public final static int kEISCONNErr = -3255;
	public final static int kENOTCONNErr = -3256;
	public final static int kESHUTDOWNErr = -3257;
	public final static int kETOOMANYREFSErr = -3258;
	public final static int kETIMEDOUTErr = -3259;
	public final static int kECONNREFUSEDErr = -3260;
	public final static int kEHOSTDOWNErr = -3263;
	public final static int kEHOSTUNREACHErr = -3264;
	public final static int kEPROTOErr = -3269;
	public final static int kETIMEErr = -3270;
	public final static int kENOSRErr = -3271;
	public final static int kEBADMSGErr = -3272;
	public final static int kECANCELErr = -3273;
	public final static int kENOSTRErr = -3274;
	public final static int kENODATAErr = -3275;
	public final static int kEINPROGRESSErr = -3276;
	public final static int kESRCHErr = -3277;
	public final static int kENOMSGErr = -3278;
	/**
	 * kOTClientNotInittedErr to kOTPortLostConnection continue straight on from kENOMSGErr
	 * (-3278), filling -3279 to -3285. The kE and kOT prefixes therefore meet without a hole at
	 * this point.
	 */
	public final static int kOTClientNotInittedErr = -3279;
	public final static int kOTPortHasDiedErr = -3280;
	public final static int kOTPortWasEjectedErr = -3281;
	public final static int kOTBadConfigurationErr = -3282;
	public final static int kOTConfigurationChangedErr = -3283;
	public final static int kOTUserRequestedErr = -3284;
	public final static int kOTPortLostConnection = -3285;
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
	/**
	 * kNSL68kContextNotSupported to kNSLNotInitialized fill -4170 to -4199 without holes, thirty
	 * ints in numeric order. kNSLInitializationFailed extends the run to -4200.
	 */
	public final static int kNSL68kContextNotSupported = -4170;
	public final static int kNSLSchedulerError = -4171;
	public final static int kNSLBadURLSyntax = -4172;
	public final static int kNSLNoCarbonLib = -4173;
	public final static int kNSLUILibraryNotAvailable = -4174;
	public final static int kNSLNotImplementedYet = -4175;
	public final static int kNSLErrNullPtrError = -4176;
	public final static int kNSLSomePluginsFailedToLoad = -4177;
	public final static int kNSLNullNeighborhoodPtr = -4178;
	public final static int kNSLNoPluginsForSearch = -4179;
	public final static int kNSLSearchAlreadyInProgress = -4180;
	public final static int kNSLNoPluginsFound = -4181;
	public final static int kNSLPluginLoadFailed = -4182;
	public final static int kNSLBadProtocolTypeErr = -4183;
	public final static int kNSLNullListPtr = -4184;
	public final static int kNSLBadClientInfoPtr = -4185;
	public final static int kNSLCannotContinueLookup = -4186;
	public final static int kNSLBufferTooSmallForData = -4187;
	public final static int kNSLNoContextAvailable = -4188;
	public final static int kNSLRequestBufferAlreadyInList = -4189;
	public final static int kNSLInvalidPluginSpec = -4190;
	public final static int kNSLNoSupportForService = -4191;
	public final static int kNSLBadNetConnection = -4192;
	public final static int kNSLBadDataTypeErr = -4193;
	public final static int kNSLBadServiceTypeErr = -4194;
	public final static int kNSLBadReferenceErr = -4195;
	public final static int kNSLNoElementsInList = -4196;
	public final static int kNSLInsufficientOTVer = -4197;
	public final static int kNSLInsufficientSysVer = -4198;
	public final static int kNSLNotInitialized = -4199;
	/**
	 * -4200 is used three times: kNSLInitializationFailed, kDTPHoldJobErr and
	 * cmElementTagNotFound.
	 */
	public final static int kNSLInitializationFailed = -4200;
	public final static int kDTPHoldJobErr = -4200;
	public final static int kDTPStopQueueErr = -4201;
	public final static int kDTPTryAgainErr = -4202;
	/**
	 * kDTPAbortJobErr is a positive 128, unlike the other kDTP codes, and equals
	 * dsWriteToSupervisorStackGuardPage.
	 */
	public final static int kDTPAbortJobErr = 128;
	/**
	 * cmElementTagNotFound, cmIndexRangeErr and cmCantDeleteElement (-4200 to -4202) equal
	 * kDTPHoldJobErr, kDTPStopQueueErr and kDTPTryAgainErr.
	 */
	public final static int cmElementTagNotFound = -4200;
	public final static int cmIndexRangeErr = -4201;
	public final static int cmCantDeleteElement = -4202;
	public final static int cmFatalProfileErr = -4203;
	public final static int cmInvalidProfile = -4204;
	public final static int cmInvalidProfileLocation = -4205;
	/**
	 * cmCantCopyModifiedV1Profile is -4215 although it is declared between
	 * cmInvalidProfileLocation (-4205) and cmInvalidSearch (-4206). With it, the cm ints fill
	 * -4200 to -4217 without holes, but reading the lines in order does not give the values in
	 * order.
	 */
	public final static int cmCantCopyModifiedV1Profile = -4215;
	public final static int cmInvalidSearch = -4206;
	public final static int cmSearchError = -4207;
	public final static int cmErrIncompatibleProfile = -4208;
	public final static int cmInvalidColorSpace = -4209;
	public final static int cmInvalidSrcMap = -4210;
	public final static int cmInvalidDstMap = -4211;
	public final static int cmNoGDevicesError = -4212;
	public final static int cmInvalidProfileComment = -4213;
	public final static int cmRangeOverFlow = -4214;
	public final static int cmNamedColorNotFound = -4216;
	public final static int cmCantGamutCheckError = -4217;
	/**
	 * badFolderDescErr to badRoutingSizeErr are seven consecutive shorts, -4270 to -4276. -4218 to
	 * -4269 above them are unnamed.
	 */
	public final static short badFolderDescErr = (short)-4270;
	public final static short duplicateFolderDescErr = (short)-4271;
	public final static short noMoreFolderDescErr = (short)-4272;
	public final static short invalidFolderTypeErr = (short)-4273;
	public final static short duplicateRoutingErr = (short)-4274;
	public final static short routingNotFoundErr = (short)-4275;
	public final static short badRoutingSizeErr = (short)-4276;
	/**
	 * coreFoundationUnknownErr (-4960) stands alone. The nearest named values are
	 * badRoutingSizeErr (-4276) above and internalScrapErr (-4988) below, 28 further down.
	 */
	public final static short coreFoundationUnknownErr = (short)-4960;
	/**
	 * The scrap ints are declared from -4988 downward to -4999, twelve consecutive values, ending
	 * one above afpAccessDenied (-5000). Since the afp shorts fill -5000 to -5048, -4988 to -5048
	 * runs without a hole across both the int and the short names.
	 */
	public final static int internalScrapErr = -4988;
	public final static int duplicateScrapFlavorErr = -4989;
	public final static int badScrapRefErr = -4990;
	public final static int processStateIncorrectErr = -4991;
	public final static int scrapPromiseNotKeptErr = -4992;
	public final static int noScrapPromiseKeeperErr = -4993;
	public final static int nilScrapFlavorDataErr = -4994;
	public final static int scrapFlavorFlagsMismatchErr = -4995;
	public final static int scrapFlavorSizeMismatchErr = -4996;
	public final static int illegalScrapFlavorFlagsErr = -4997;
	public final static int illegalScrapFlavorTypeErr = -4998;
	public final static int illegalScrapFlavorSizeErr = -4999;
	/**
	 * scrapFlavorNotFoundErr and needClearScrapErr are ints with the values of the shorts
	 * noTypeErr (-102) and noScrapErr (-100). Both lie outside the -4988 to -4999 run of the other
	 * scrap codes.
	 */
	public final static int scrapFlavorNotFoundErr = -102;
	public final static int needClearScrapErr = -100;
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
	/**
	 * afpBadDirIDType to afpSameNodeErr (-5060 to -5063) are split from the main afp run by -5049
	 * to -5059, which are unnamed. A test over -5000 to -5063 accepts those eleven numbers.
	 */
	public final static short afpBadDirIDType = (short)-5060;
	public final static short afpCantMountMoreSrvre = (short)-5061;
	public final static short afpAlreadyMounted = (short)-5062;
	public final static short afpSameNodeErr = (short)-5063;
	/**
	 * errUnknownAttributeTag to errCannotUndo fill -5240 to -5253, fourteen consecutive shorts.
	 * Their err prefix matches that of the errAE and errOSA codes, but their values lie far from
	 * both families.
	 */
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
	/**
	 * hrHTMLRenderingLibNotInstalledErr to hrUnableToResizeHandleErr are three consecutive ints,
	 * -5360 to -5362. -5363 to -5379 are unnamed before errIAUnknownErr.
	 */
	public final static int hrHTMLRenderingLibNotInstalledErr = -5360;
	public final static int hrMiscellaneousExceptionErr = -5361;
	public final static int hrUnableToResizeHandleErr = -5362;
	/**
	 * errIANoErr is zero; the errIA failure codes run from -5380 to -5388.
	 */
	public final static int errIANoErr = 0;
	public final static int errIAUnknownErr = -5380;
	public final static int errIAAllocationErr = -5381;
	public final static int errIAParamErr = -5382;
	public final static int errIANoMoreItems = -5383;
	public final static int errIABufferTooSmall = -5384;
	public final static int errIACanceled = -5385;
	public final static int errIAInvalidDocument = -5386;
	public final static int errIATextExtractionErr = -5387;
	public final static int errIAEndOfTextRun = -5388;
	/**
	 * qtsBadSelectorErr to qtsTimeoutErr fill -5400 to -5408. -5409 to -5419 are unnamed before
	 * qtsConnectionFailedErr and qtsAddressBusyErr (-5420, -5421).
	 */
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
	/**
	 * gestaltUnknownErr to gestaltLocationErr are four consecutive shorts, -5550 to -5553. No
	 * other name takes those values.
	 */
	public final static short gestaltUnknownErr = (short)-5550;
	public final static short gestaltUndefSelectorErr = (short)-5551;
	public final static short gestaltDupSelectorErr = (short)-5552;
	public final static short gestaltLocationErr = (short)-5553;
	/**
	 * -5603 and -5604 also appear as errInvalidWindowProperty and errWindowPropertyNotFound. They
	 * appear again as the shorts controlPropertyInvalid and controlPropertyNotFoundErr.
	 */
	public final static int menuPropertyInvalidErr = -5603;
	public final static int menuPropertyInvalid = -5603;
	public final static int menuPropertyNotFoundErr = -5604;
	/**
	 * menuNotFoundErr to menuInvalidErr (-5620 to -5623) lie ten below errWindowNotFound (-5610),
	 * with -5611 to -5619 unnamed. The menu names thus fall on both sides of the window block in
	 * value, at -5603, -5604 and -5620 to -5623.
	 */
	public final static int menuNotFoundErr = -5620;
	public final static int menuUsesSystemDefErr = -5621;
	public final static int menuItemNotFoundErr = -5622;
	public final static int menuInvalidErr = -5623;
	/**
	 * errInvalidWindowPtr to errWindowNotFound cover -5600 to -5610 without holes, eleven values
	 * under twelve names.
	 */
	public final static int errInvalidWindowPtr = -5600;
	/**
	 * Same value as errInvalidWindowPtr (-5600).
	 */
	public final static int errInvalidWindowRef = -5600;
	public final static int errUnsupportedWindowAttributesForClass = -5601;
	public final static int errWindowDoesNotHaveProxy = -5602;
	public final static int errInvalidWindowProperty = -5603;
	public final static int errWindowPropertyNotFound = -5604;
	public final static int errUnrecognizedWindowClass = -5605;
	public final static int errCorruptWindowDescription = -5606;
	public final static int errUserWantsToDragWindow = -5607;
	public final static int errWindowsAlreadyInitialized = -5608;
	public final static int errFloatingWindowsNotInitialized = -5609;
	public final static int errWindowNotFound = -5610;
	/**
	 * dialogNoTimeoutErr (-5640) stands by itself. The kNav names that follow are four consecutive
	 * values, -5696 to -5699.
	 */
	public final static short dialogNoTimeoutErr = (short)-5640;
	public final static short kNavInvalidSystemConfigErr = (short)-5696;
	public final static short kNavCustomControlMessageFailedErr = (short)-5697;
	public final static short kNavInvalidCustomControlMessageErr = (short)-5698;
	public final static short kNavMissingKindStringErr = (short)-5699;
	/**
	 * collectionItemLockedErr to collectionVersionErr are four consecutive shorts, -5750 to -5753.
	 */
	public final static short collectionItemLockedErr = (short)-5750;
	public final static short collectionItemNotFoundErr = (short)-5751;
	public final static short collectionIndexRangeErr = (short)-5752;
	public final static short collectionVersionErr = (short)-5753;
	/**
	 * kQTSSUnknownErr (-6150) stands alone, far from the qts codes at -5400 to -5421 that share
	 * part of its name.
	 */
	public final static short kQTSSUnknownErr = (short)-6150;
	/**
	 * kDMGenErr to kDMFoundErr cover -6220 to -6232 without holes. kSysSWTooOld (-6226) sits
	 * inside the run despite its different prefix, so a test on the kDM bounds accepts it.
	 */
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
	public final static int laTooSmallBufferErr = -6984;
	public final static int laEnvironmentBusyErr = -6985;
	public final static int laEnvironmentNotFoundErr = -6986;
	public final static int laEnvironmentExistErr = -6987;
	public final static int laInvalidPathErr = -6988;
	public final static int laNoMoreMorphemeErr = -6989;
	public final static int laFailAnalysisErr = -6990;
	public final static int laTextOverFlowErr = -6991;
	public final static int laDictionaryNotOpenedErr = -6992;
	public final static int laDictionaryUnknownErr = -6993;
	public final static int laDictionaryTooManyErr = -6994;
	public final static int laPropertyValueErr = -6995;
	public final static int laPropertyUnknownErr = -6996;
	public final static int laPropertyIsReadOnlyErr = -6997;
	public final static int laPropertyNotFoundErr = -6998;
	public final static int laPropertyErr = -6999;
	public final static int laEngineNotFoundErr = -7000;
	/**
	 * kUSBNoErr, kUSBNoTran and kUSBNoDelay are all zero.
	 */
	public final static int kUSBNoErr = 0;
	public final static int kUSBNoTran = 0;
	public final static int kUSBNoDelay = 0;
	/**
	 * kUSBPending is positive. A check for negative results treats it as success, while a check
	 * for nonzero treats it as failure.
	 */
	public final static int kUSBPending = 1;
	/**
	 * kUSBNotSent2Err to kUSBLinkErr fill -6901 to -6916. The next kUSB values, -6948 to -6950,
	 * come after -6917 to -6947, which are unnamed. kUSBNotHandled (-6987) is declared among them
	 * but belongs numerically to the lower run.
	 */
	public final static int kUSBNotSent2Err = -6901;
	public final static int kUSBNotSent1Err = -6902;
	public final static int kUSBBufUnderRunErr = -6903;
	public final static int kUSBBufOvrRunErr = -6904;
	public final static int kUSBRes2Err = -6905;
	public final static int kUSBRes1Err = -6906;
	public final static int kUSBUnderRunErr = -6907;
	public final static int kUSBOverRunErr = -6908;
	public final static int kUSBWrongPIDErr = -6909;
	public final static int kUSBPIDCheckErr = -6910;
	public final static int kUSBNotRespondingErr = -6911;
	public final static int kUSBEndpointStallErr = -6912;
	public final static int kUSBDataToggleErr = -6913;
	public final static int kUSBBitstufErr = -6914;
	public final static int kUSBCRCErr = -6915;
	public final static int kUSBLinkErr = -6916;
	public final static int kUSBQueueFull = -6948;
	/**
	 * kUSBNotHandled equals kUSBNotFound below and laEnvironmentNotFoundErr, all at -6987.
	 */
	public final static int kUSBNotHandled = -6987;
	public final static int kUSBUnknownNotification = -6949;
	public final static int kUSBBadDispatchTable = -6950;
	/**
	 * kUSBQueueAborted to kUSBInternalErr fill -6970 to -6999 without holes, thirty values. -6951
	 * to -6969 above them are unnamed.
	 */
	public final static int kUSBQueueAborted = -6970;
	public final static int kUSBTimedOut = -6971;
	public final static int kUSBDeviceDisconnected = -6972;
	public final static int kUSBDeviceNotSuspended = -6973;
	public final static int kUSBDeviceSuspended = -6974;
	public final static int kUSBInvalidBuffer = -6975;
	public final static int kUSBDevicePowerProblem = -6976;
	public final static int kUSBDeviceBusy = -6977;
	public final static int kUSBUnknownInterfaceErr = -6978;
	public final static int kUSBPipeStalledError = -6979;
	public final static int kUSBPipeIdleError = -6980;
	public final static int kUSBNoBandwidthError = -6981;
	public final static int kUSBAbortedError = -6982;
	public final static int kUSBFlagsError = -6983;
	public final static int kUSBCompletionError = -6984;
	public final static int kUSBPBLengthError = -6985;
	public final static int kUSBPBVersionError = -6986;
	public final static int kUSBNotFound = -6987;
	public final static int kUSBOutOfMemoryErr = -6988;
	public final static int kUSBDeviceErr = -6989;
	public final static int kUSBNoDeviceErr = -6990;
	public final static int kUSBAlreadyOpenErr = -6991;
	public final static int kUSBTooManyTransactionsErr = -6992;
	public final static int kUSBUnknownRequestErr = -6993;
	public final static int kUSBRqErr = -6994;
	public final static int kUSBIncorrectTypeErr = -6995;
	public final static int kUSBTooManyPipesErr = -6996;
	public final static int kUSBUnknownPipeErr = -6997;
	public final static int kUSBUnknownDeviceErr = -6998;
	public final static int kUSBInternalErr = -6999;
	/**
	 * The dcm ints span -7100 to -7127 with -7106, -7114, -7120, -7123 and -7125 unnamed, 23 names
	 * over 28 values. They are declared in numeric order.
	 */
	public final static int dcmParamErr = -7100;
	public final static int dcmNotDictionaryErr = -7101;
	public final static int dcmBadDictionaryErr = -7102;
	public final static int dcmPermissionErr = -7103;
	public final static int dcmDictionaryNotOpenErr = -7104;
	public final static int dcmDictionaryBusyErr = -7105;
	public final static int dcmBlockFullErr = -7107;
	public final static int dcmNoRecordErr = -7108;
	public final static int dcmDupRecordErr = -7109;
	public final static int dcmNecessaryFieldErr = -7110;
	public final static int dcmBadFieldInfoErr = -7111;
	public final static int dcmBadFieldTypeErr = -7112;
	public final static int dcmNoFieldErr = -7113;
	public final static int dcmBadKeyErr = -7115;
	public final static int dcmTooManyKeyErr = -7116;
	public final static int dcmBadDataSizeErr = -7117;
	public final static int dcmBadFindMethodErr = -7118;
	public final static int dcmBadPropertyErr = -7119;
	public final static int dcmProtectedErr = -7121;
	public final static int dcmNoAccessMethodErr = -7122;
	public final static int dcmBadFeatureErr = -7124;
	public final static int dcmIterationCompleteErr = -7126;
	public final static int dcmBufferOverflowErr = -7127;
	public final static int kATSUInvalidTextLayoutErr = -8790;
	public final static int kATSUInvalidStyleErr = -8791;
	public final static int kATSUInvalidTextRangeErr = -8792;
	/**
	 * kATSUFontsMatched and kATSUFontsNotMatched carry no Err suffix, yet they are negative and
	 * lie inside the kATSU run. Sign alone does not mark them off from the errors around them.
	 */
	public final static int kATSUFontsMatched = -8793;
	public final static int kATSUFontsNotMatched = -8794;
	public final static int kATSUNoCorrespondingFontErr = -8795;
	public final static int kATSUInvalidFontErr = -8796;
	public final static int kATSUInvalidAttributeValueErr = -8797;
	public final static int kATSUInvalidAttributeSizeErr = -8798;
	public final static int kATSUInvalidAttributeTagErr = -8799;
	public final static int kATSUInvalidCacheErr = -8800;
	public final static int kATSUNotSetErr = -8801;
	public final static int kATSUNoStyleRunsAssignedErr = -8802;
	public final static int kATSUQuickDrawTextErr = -8803;
	public final static int kATSULowLevelErr = -8804;
	public final static int kATSUNoFontCmapAvailableErr = -8805;
	public final static int kATSUNoFontScalerAvailableErr = -8806;
	public final static int kATSUCoordinateOverflowErr = -8807;
	public final static int kATSULineBreakInWord = -8808;
	/**
	 * kATSULastErr (-8809) is the lowest kATSU code; the run goes from -8790 down to it.
	 */
	public final static int kATSULastErr = -8809;
	/**
	 * kTextUnsupportedEncodingErr to kTextUndefinedElementErr are -8738 to -8740. -8741 to -8744
	 * are unnamed before kTECMissingTableErr.
	 */
	public final static short kTextUnsupportedEncodingErr = (short)-8738;
	public final static short kTextMalformedInputErr = (short)-8739;
	public final static short kTextUndefinedElementErr = (short)-8740;
	/**
	 * The kTEC names from -8745 to -8756, the unicode names declared below from -8769 up to -8757,
	 * and kTECGlobalsUnavailableErr with kTECItemUnavailableErr at -8770 and -8771 together fill
	 * -8745 to -8771 without a hole. Since the prefixes interleave in value, a range test cannot
	 * tell which prefix a result's name has.
	 */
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
	/**
	 * The unicode names are declared from -8769 up to -8757, the reverse of the kTEC order above.
	 * Each value in that span is used by one name only.
	 */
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
	/**
	 * kUTCUnderflowErr, kUTCOverflowErr and kIllegalClockValueErr are three consecutive ints,
	 * -8850 to -8852. -8810 to -8849 are unnamed between them and kATSULastErr.
	 */
	public final static int kUTCUnderflowErr = -8850;
	public final static int kUTCOverflowErr = -8851;
	public final static int kIllegalClockValueErr = -8852;
	/**
	 * codecErr to codecOffscreenFailedPleaseRetryErr fill -8960 to -8992 without holes. That is 33
	 * values under 34 names, because -8971 is doubled. The lockPortBits and directX names inside
	 * the block are part of the same numeric run.
	 */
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
	/**
	 * kBadAdapterErr to kNoCardBusCISErr are sixty consecutive ints, -9050 to -9109, declared in
	 * order with no holes or repeats. Worked case: -9050 - err gives 0 for kBadAdapterErr and 59
	 * for kNoCardBusCISErr.
	 */
	public final static int kBadAdapterErr = -9050;
	public final static int kBadAttributeErr = -9051;
	public final static int kBadBaseErr = -9052;
	public final static int kBadEDCErr = -9053;
	public final static int kBadIRQErr = -9054;
	public final static int kBadOffsetErr = -9055;
	public final static int kBadPageErr = -9056;
	public final static int kBadSizeErr = -9057;
	public final static int kBadSocketErr = -9058;
	public final static int kBadTypeErr = -9059;
	public final static int kBadVccErr = -9060;
	public final static int kBadVppErr = -9061;
	public final static int kBadWindowErr = -9062;
	public final static int kBadArgLengthErr = -9063;
	public final static int kBadArgsErr = -9064;
	public final static int kBadHandleErr = -9065;
	public final static int kBadCISErr = -9066;
	public final static int kBadSpeedErr = -9067;
	public final static int kReadFailureErr = -9068;
	public final static int kWriteFailureErr = -9069;
	public final static int kGeneralFailureErr = -9070;
	public final static int kNoCardErr = -9071;
	public final static int kUnsupportedFunctionErr = -9072;
	public final static int kUnsupportedModeErr = -9073;
	public final static int kBusyErr = -9074;
	public final static int kWriteProtectedErr = -9075;
	public final static int kConfigurationLockedErr = -9076;
	public final static int kInUseErr = -9077;
	public final static int kNoMoreItemsErr = -9078;
	public final static int kOutOfResourceErr = -9079;
	public final static int kNoCardSevicesSocketsErr = -9080;
	public final static int kInvalidRegEntryErr = -9081;
	public final static int kBadLinkErr = -9082;
	public final static int kBadDeviceErr = -9083;
	public final static int k16BitCardErr = -9084;
	public final static int kCardBusCardErr = -9085;
	public final static int kPassCallToChainErr = -9086;
	public final static int kCantConfigureCardErr = -9087;
	public final static int kPostCardEventErr = -9088;
	public final static int kInvalidDeviceNumber = -9089;
	public final static int kUnsupportedVsErr = -9090;
	public final static int kInvalidCSClientErr = -9091;
	public final static int kBadTupleDataErr = -9092;
	public final static int kBadCustomIFIDErr = -9093;
	public final static int kNoIOWindowRequestedErr = -9094;
	public final static int kNoMoreTimerClientsErr = -9095;
	public final static int kNoMoreInterruptSlotsErr = -9096;
	public final static int kNoClientTableErr = -9097;
	public final static int kUnsupportedCardErr = -9098;
	public final static int kNoCardEnablersFoundErr = -9099;
	public final static int kNoEnablerForCardErr = -9100;
	public final static int kNoCompatibleNameErr = -9101;
	public final static int kClientRequestDenied = -9102;
	public final static int kNotReadyErr = -9103;
	public final static int kTooManyIOWindowsErr = -9104;
	public final static int kAlreadySavedStateErr = -9105;
	public final static int kAttemptDupCardEntryErr = -9106;
	public final static int kCardPowerOffErr = -9107;
	public final static int kNotZVCapableErr = -9108;
	public final static int kNoCardBusCISErr = -9109;
	/**
	 * noDeviceForChannel to deviceCantMeetRequest fill -9400 to -9408. The controller codes after
	 * them jump to -9994, leaving -9409 to -9993 unnamed.
	 */
	public final static short noDeviceForChannel = (short)-9400;
	public final static short grabTimeComplete = (short)-9401;
	public final static short cantDoThatInCurrentMode = (short)-9402;
	public final static short notEnoughMemoryToGrab = (short)-9403;
	public final static short notEnoughDiskSpaceToGrab = (short)-9404;
	public final static short couldntGetRequiredComponent = (short)-9405;
	public final static short badSGChannel = (short)-9406;
	public final static short seqGrabInfoNotAvailable = (short)-9407;
	public final static short deviceCantMeetRequest = (short)-9408;
	/**
	 * badControllerHeight to cannotMoveAttachedController are declared from -9994 down to -9999,
	 * six consecutive values, one above errAEEventFailed (-10000).
	 */
	public final static short badControllerHeight = (short)-9994;
	public final static short editingNotAllowed = (short)-9995;
	public final static short controllerBoundsNotExact = (short)-9996;
	public final static short cannotSetWidthOfAttachedController = (short)-9997;
	public final static short controllerHasFixedHeight = (short)-9998;
	public final static short cannotMoveAttachedController = (short)-9999;
	/**
	 * These errAE shorts are not declared in numeric order, with errAEBadKeyForm (-10002) first.
	 * Together they still fill -10000 to -10016 without holes, then -10023 to -10025. The tel
	 * names below supply -10017 to -10022, so every value from -9994 to -10025 is named.
	 */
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
	/**
	 * The tel run skips -10009 between telNoOpenErr and telBadHTypeErr. That number is held only
	 * by errAECantSupplyType.
	 */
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
	/**
	 * Past -10024 the tel codes come in short runs: -10030 to -10033, -10040 to -10047, -10050 to
	 * -10064, -10070 to -10072, -10080 to -10082, -10090 and -10091, -10102 and -10103, and -10106
	 * to -10116. A test across all tel codes from -10001 to -10116 accepts the many unnamed
	 * numbers between these runs.
	 */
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
	/**
	 * pmBusyErr to pmRecvEndErr (-13000 to -13005) are shorts, and the kPower names continue as
	 * ints from -13006 to -13010. So -13000 to -13010 runs without a hole across the two types.
	 * After that, -13011, -13012 and -13015 to -13019 are unnamed, and kNoSuchPowerSource stands
	 * alone at -13020.
	 */
	public final static short pmBusyErr = (short)-13000;
	public final static short pmReplyTOErr = (short)-13001;
	public final static short pmSendStartErr = (short)-13002;
	public final static short pmSendEndErr = (short)-13003;
	public final static short pmRecvStartErr = (short)-13004;
	public final static short pmRecvEndErr = (short)-13005;
	public final static int kPowerHandlerExistsForDeviceErr = -13006;
	public final static int kPowerHandlerNotFoundForDeviceErr = -13007;
	public final static int kPowerHandlerNotFoundForProcErr = -13008;
	public final static int kPowerMgtMessageNotHandled = -13009;
	public final static int kPowerMgtRequestDenied = -13010;
	public final static int kCantReportProcessorTemperatureErr = -13013;
	public final static int kProcessorTempRoutineRequiresMPLib2 = -13014;
	public final static int kNoSuchPowerSource = -13020;
	/**
	 * debuggingExecutionContextErr to debuggingNoMatchErr are eight consecutive shorts, -13880 to
	 * -13887. -13888 to -13908 are unnamed before the kHID codes.
	 */
	public final static short debuggingExecutionContextErr = (short)-13880;
	public final static short debuggingDuplicateSignatureErr = (short)-13881;
	public final static short debuggingDuplicateOptionErr = (short)-13882;
	public final static short debuggingInvalidSignatureErr = (short)-13883;
	public final static short debuggingInvalidOptionErr = (short)-13884;
	public final static short debuggingInvalidNameErr = (short)-13885;
	public final static short debuggingNoCallbackErr = (short)-13886;
	public final static short debuggingNoMatchErr = (short)-13887;
	/**
	 * kHIDVersionIncompatibleErr and kHIDDeviceNotReady (-13909, -13910) stand apart from the main
	 * kHID run at -13923 to -13950. -13911 to -13922 have no name, so a test over the whole kHID
	 * span accepts them.
	 */
	public final static int kHIDVersionIncompatibleErr = -13909;
	public final static int kHIDDeviceNotReady = -13910;
	/**
	 * kHIDSuccess is zero among otherwise negative kHID codes.
	 */
	public final static int kHIDSuccess = 0;
	public final static int kHIDInvalidRangePageErr = -13923;
	public final static int kHIDReportIDZeroErr = -13924;
	public final static int kHIDReportCountZeroErr = -13925;
	public final static int kHIDReportSizeZeroErr = -13926;
	public final static int kHIDUnmatchedDesignatorRangeErr = -13927;
	public final static int kHIDUnmatchedStringRangeErr = -13928;
	public final static int kHIDInvertedUsageRangeErr = -13929;
	public final static int kHIDUnmatchedUsageRangeErr = -13930;
	public final static int kHIDInvertedPhysicalRangeErr = -13931;
	public final static int kHIDInvertedLogicalRangeErr = -13932;
	public final static int kHIDBadLogicalMaximumErr = -13933;
	public final static int kHIDBadLogicalMinimumErr = -13934;
	public final static int kHIDUsagePageZeroErr = -13935;
	public final static int kHIDEndOfDescriptorErr = -13936;
	public final static int kHIDNotEnoughMemoryErr = -13937;
	public final static int kHIDBadParameterErr = -13938;
	public final static int kHIDNullPointerErr = -13939;
	public final static int kHIDInvalidReportLengthErr = -13940;
	public final static int kHIDInvalidReportTypeErr = -13941;
	public final static int kHIDBadLogPhysValuesErr = -13942;
	public final static int kHIDIncompatibleReportErr = -13943;
	public final static int kHIDInvalidPreparsedDataErr = -13944;
	public final static int kHIDNotValueArrayErr = -13945;
	public final static int kHIDUsageNotFoundErr = -13946;
	public final static int kHIDValueOutOfRangeErr = -13947;
	public final static int kHIDBufferTooSmallErr = -13948;
	public final static int kHIDNullStateErr = -13949;
	/**
	 * kHIDBaseError (-13950) is the lowest kHID value, though it is declared last.
	 */
	public final static int kHIDBaseError = -13950;
	/**
	 * kTXNEndIterationErr to kTXNDataTypeNotAllowedErr fill -22000 to -22015, sixteen consecutive
	 * ints declared in order. No other names lie between -13950 and -22000.
	 */
	public final static int kTXNEndIterationErr = -22000;
	public final static int kTXNCannotAddFrameErr = -22001;
	public final static int kTXNInvalidFrameIDErr = -22002;
	public final static int kTXNIllegalToCrossDataBoundariesErr = -22003;
	public final static int kTXNUserCanceledOperationErr = -22004;
	/**
	 * kTXNBadDefaultFileTypeWarning is negative like the kTXN errors around it.
	 */
	public final static int kTXNBadDefaultFileTypeWarning = -22005;
	public final static int kTXNCannotSetAutoIndentErr = -22006;
	public final static int kTXNRunIndexOutofBoundsErr = -22007;
	public final static int kTXNNoMatchErr = -22008;
	public final static int kTXNAttributeTagInvalidForRunErr = -22009;
	public final static int kTXNSomeOrAllTagsInvalidForRunErr = -22010;
	public final static int kTXNInvalidRunIndex = -22011;
	public final static int kTXNAlreadyInitializedErr = -22012;
	public final static int kTXNCannotTurnTSMOffWhenUsingUnicodeErr = -22013;
	public final static int kTXNCopyNotAllowedInEchoModeErr = -22014;
	public final static int kTXNDataTypeNotAllowedErr = -22015;
	/**
	 * printerStatusOpCodeNotSupportedErr is a short at -25280, eleven above errKCNotAvailable
	 * (-25291). The errKC codes that follow are ints and fill -25291 to -25318 without holes.
	 */
	public final static short printerStatusOpCodeNotSupportedErr = (short)-25280;
	public final static int errKCNotAvailable = -25291;
	public final static int errKCReadOnly = -25292;
	public final static int errKCAuthFailed = -25293;
	public final static int errKCNoSuchKeychain = -25294;
	public final static int errKCInvalidKeychain = -25295;
	public final static int errKCDuplicateKeychain = -25296;
	public final static int errKCDuplicateCallback = -25297;
	public final static int errKCInvalidCallback = -25298;
	public final static int errKCDuplicateItem = -25299;
	public final static int errKCItemNotFound = -25300;
	public final static int errKCBufferTooSmall = -25301;
	public final static int errKCDataTooLarge = -25302;
	public final static int errKCNoSuchAttr = -25303;
	public final static int errKCInvalidItemRef = -25304;
	public final static int errKCInvalidSearchRef = -25305;
	public final static int errKCNoSuchClass = -25306;
	public final static int errKCNoDefaultKeychain = -25307;
	public final static int errKCInteractionNotAllowed = -25308;
	public final static int errKCReadOnlyAttr = -25309;
	public final static int errKCWrongKCVersion = -25310;
	public final static int errKCKeySizeNotAllowed = -25311;
	public final static int errKCNoStorageModule = -25312;
	public final static int errKCNoCertificateModule = -25313;
	public final static int errKCNoPolicyModule = -25314;
	public final static int errKCInteractionRequired = -25315;
	public final static int errKCDataNotAvailable = -25316;
	public final static int errKCDataNotModifiable = -25317;
	public final static int errKCCreateChainFailed = -25318;
	/**
	 * kUCOutputBufferTooSmall and kUCTextBreakLocatorMissingType are -25340 and -25341. -25319 to
	 * -25339 are unnamed between them and the errKC run.
	 */
	public final static int kUCOutputBufferTooSmall = -25340;
	public final static int kUCTextBreakLocatorMissingType = -25341;
	/**
	 * The kMP shorts are -29275 and -29276, then -29288 to -29293 and -29295 to -29299. -29277 to
	 * -29287 and -29294 are unnamed. All of these stay above Short.MIN_VALUE, so the short type
	 * holds them without wrapping.
	 */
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
	/**
	 * kCollateAttributesNotFoundErr to kCollateInvalidCollationRef are eight consecutive shorts,
	 * -29500 to -29507.
	 */
	public final static short kCollateAttributesNotFoundErr = (short)-29500;
	public final static short kCollateInvalidOptions = (short)-29501;
	public final static short kCollateMissingUnicodeTableErr = (short)-29502;
	public final static short kCollateUnicodeConvertFailedErr = (short)-29503;
	public final static short kCollatePatternNotFoundErr = (short)-29504;
	public final static short kCollateInvalidChar = (short)-29505;
	public final static short kCollateBufferTooSmall = (short)-29506;
	public final static short kCollateInvalidCollationRef = (short)-29507;
	/**
	 * The kFNS ints span -29580 to -29589 with -29588 unnamed, nine names over ten values.
	 */
	public final static int kFNSInvalidReferenceErr = -29580;
	public final static int kFNSBadReferenceVersionErr = -29581;
	public final static int kFNSInvalidProfileErr = -29582;
	public final static int kFNSBadProfileVersionErr = -29583;
	public final static int kFNSDuplicateReferenceErr = -29584;
	public final static int kFNSMismatchErr = -29585;
	public final static int kFNSInsufficientDataErr = -29586;
	public final static int kFNSBadFlattenedSizeErr = -29587;
	public final static int kFNSNameNotFoundErr = -29589;
	public final static int kLocalesBufferTooSmallErr = -30001;
	public final static int kLocalesTableFormatErr = -30002;
	/**
	 * kLocalesDefaultDisplayStatus is negative like the two kLocales errors before it.
	 */
	public final static int kLocalesDefaultDisplayStatus = -30029;
	/**
	 * The kALM shorts are declared from -30049 upward to -30042. They cover those eight values
	 * without a hole, so the bounds are the first line and the last numbered line before the
	 * doubled value.
	 */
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
	/**
	 * kSSpInternalErr to kSSpScaleToZeroErr are five consecutive ints, -30340 to -30344. -30345 to
	 * -30359 are unnamed before the kNSp run.
	 */
	public final static int kSSpInternalErr = -30340;
	public final static int kSSpVersionErr = -30341;
	public final static int kSSpCantInstallErr = -30342;
	public final static int kSSpParallelUpVectorErr = -30343;
	public final static int kSSpScaleToZeroErr = -30344;
	/**
	 * The kNSp ints span -30360 to -30399 with -30363, -30368, -30372 and -30375 unnamed, 36 names
	 * over 40 values.
	 */
	public final static int kNSpInitializationFailedErr = -30360;
	public final static int kNSpAlreadyInitializedErr = -30361;
	public final static int kNSpTopologyNotSupportedErr = -30362;
	public final static int kNSpPipeFullErr = -30364;
	public final static int kNSpHostFailedErr = -30365;
	public final static int kNSpProtocolNotAvailableErr = -30366;
	public final static int kNSpInvalidGameRefErr = -30367;
	public final static int kNSpInvalidParameterErr = -30369;
	public final static int kNSpOTNotPresentErr = -30370;
	public final static int kNSpOTVersionTooOldErr = -30371;
	public final static int kNSpMemAllocationErr = -30373;
	public final static int kNSpAlreadyAdvertisingErr = -30374;
	public final static int kNSpNotAdvertisingErr = -30376;
	public final static int kNSpInvalidAddressErr = -30377;
	public final static int kNSpFreeQExhaustedErr = -30378;
	public final static int kNSpRemovePlayerFailedErr = -30379;
	public final static int kNSpAddressInUseErr = -30380;
	public final static int kNSpFeatureNotImplementedErr = -30381;
	public final static int kNSpNameRequiredErr = -30382;
	public final static int kNSpInvalidPlayerIDErr = -30383;
	public final static int kNSpInvalidGroupIDErr = -30384;
	public final static int kNSpNoPlayersErr = -30385;
	public final static int kNSpNoGroupsErr = -30386;
	public final static int kNSpNoHostVolunteersErr = -30387;
	public final static int kNSpCreateGroupFailedErr = -30388;
	public final static int kNSpAddPlayerFailedErr = -30389;
	public final static int kNSpInvalidDefinitionErr = -30390;
	public final static int kNSpInvalidProtocolRefErr = -30391;
	public final static int kNSpInvalidProtocolListErr = -30392;
	public final static int kNSpTimeoutErr = -30393;
	public final static int kNSpGameTerminatedErr = -30394;
	public final static int kNSpConnectFailedErr = -30395;
	public final static int kNSpSendFailedErr = -30396;
	public final static int kNSpMessageTooBigErr = -30397;
	public final static int kNSpCantBlockErr = -30398;
	public final static int kNSpJoinFailedErr = -30399;
	/**
	 * kISpInternalErr to kISpListBusyErr are ten consecutive ints, -30420 to -30429.
	 * kDSpNotInitializedErr below starts ten lower, at -30440.
	 */
	public final static int kISpInternalErr = -30420;
	public final static int kISpSystemListErr = -30421;
	public final static int kISpBufferToSmallErr = -30422;
	public final static int kISpElementInListErr = -30423;
	public final static int kISpElementNotInListErr = -30424;
	public final static int kISpSystemInactiveErr = -30425;
	public final static int kISpDeviceInactiveErr = -30426;
	public final static int kISpSystemActiveErr = -30427;
	public final static int kISpDeviceActiveErr = -30428;
	public final static int kISpListBusyErr = -30429;
	/**
	 * kDSpNotInitializedErr to kDSpStereoContextErr fill -30440 to -30450 without holes. The run
	 * includes the warning at -30448.
	 */
	public final static int kDSpNotInitializedErr = -30440;
	public final static int kDSpSystemSWTooOldErr = -30441;
	public final static int kDSpInvalidContextErr = -30442;
	public final static int kDSpInvalidAttributesErr = -30443;
	public final static int kDSpContextAlreadyReservedErr = -30444;
	public final static int kDSpContextNotReservedErr = -30445;
	public final static int kDSpContextNotFoundErr = -30446;
	public final static int kDSpFrameRateNotReadyErr = -30447;
	/**
	 * kDSpConfirmSwitchWarning is negative and sits in the kDSp run between -30447 and -30449.
	 */
	public final static int kDSpConfirmSwitchWarning = -30448;
	public final static int kDSpInternalErr = -30449;
	public final static int kDSpStereoContextErr = -30450;
	/**
	 * kFBCvTwinExceptionErr to kFBCnoSuchHit fill -30500 to -30532 without holes, 33 shorts in
	 * numeric order.
	 */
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
	/**
	 * notAQTVRMovieErr to qtvrUninitialized are sixteen consecutive shorts, -30540 to -30555.
	 * -30533 to -30539 are unnamed before them.
	 */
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
	/**
	 * themeInvalidBrushErr to themeMonitorDepthNotSupportedErr are eight consecutive shorts,
	 * -30560 to -30567.
	 */
	public final static short themeInvalidBrushErr = (short)-30560;
	public final static short themeProcessRegisteredErr = (short)-30561;
	public final static short themeProcessNotRegisteredErr = (short)-30562;
	public final static short themeBadTextColorErr = (short)-30563;
	public final static short themeHasNoAccentsErr = (short)-30564;
	public final static short themeBadCursorIndexErr = (short)-30565;
	public final static short themeScriptFontNotFoundErr = (short)-30566;
	public final static short themeMonitorDepthNotSupportedErr = (short)-30567;
	/**
	 * errMessageNotSupported to controlInvalidDataVersionErr fill -30580 to -30597, eighteen
	 * values in numeric order.
	 */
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
	/**
	 * controlHandleInvalidErr (-30599) is separated from controlInvalidDataVersionErr (-30597) by
	 * -30598, which has no name. The two control property names between them in the source carry
	 * values near -5600, not near -30598.
	 */
	public final static short controlHandleInvalidErr = (short)-30599;
	/**
	 * The kURL ints span -30770 to -30788 with -30782 and -30784 unnamed, seventeen names over
	 * nineteen values.
	 */
	public final static int kURLInvalidURLReferenceError = -30770;
	public final static int kURLProgressAlreadyDisplayedError = -30771;
	public final static int kURLDestinationExistsError = -30772;
	public final static int kURLInvalidURLError = -30773;
	public final static int kURLUnsupportedSchemeError = -30774;
	public final static int kURLServerBusyError = -30775;
	public final static int kURLAuthenticationError = -30776;
	public final static int kURLPropertyNotYetKnownError = -30777;
	public final static int kURLUnknownPropertyError = -30778;
	public final static int kURLPropertyBufferTooSmallError = -30779;
	public final static int kURLUnsettablePropertyError = -30780;
	public final static int kURLInvalidCallError = -30781;
	public final static int kURLFileEmptyError = -30783;
	public final static int kURLExtensionFailureError = -30785;
	public final static int kURLInvalidConfigurationError = -30786;
	public final static int kURLAccessNotAvailableError = -30787;
	public final static int kURL68kNotSupportedError = -30788;
	/**
	 * badComponentInstance and badComponentSelector lie below Short.MIN_VALUE and only fit an int;
	 * as 32-bit patterns they are 0x80008001 and 0x80008002. Narrowing them to short keeps the low
	 * 16 bits, giving -32767 and -32766, which match no constant here. For the same reason they
	 * cannot be case labels in a switch on a short. Every other int constant in this interface
	 * fits a short.
	 */
	public final static int badComponentInstance = -2147450879;
	public final static int badComponentSelector = -2147450878;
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
	/**
	 * After dsStknHeap (28) the ds values thin out: negZcbFreeErr is 33, dsFinderErr 41 and
	 * dsBadSlotInt 51. The values 30, 31, 40, 42 and 43, declared further down, fill some of the
	 * holes between 28 and 43, while 29 and 32 remain unnamed.
	 */
	public final static short negZcbFreeErr = (short)33;
	public final static short dsFinderErr = (short)41;
	public final static short dsBadSlotInt = (short)51;
	public final static short dsBadSANEOpcode = (short)81;
	public final static short dsBadPatchHeader = (short)83;
	/**
	 * menuPrgErr (84) sits inside the ds block without the ds prefix. With dsBadPatchHeader (83)
	 * and dsMBarNFnd through dsNoFPU, it makes 83 to 90 consecutive.
	 */
	public final static short menuPrgErr = (short)84;
	public final static short dsMBarNFnd = (short)85;
	public final static short dsHMenuFindErr = (short)86;
	public final static short dsWDEFNotFound = (short)87;
	public final static short dsCDEFNotFound = (short)88;
	public final static short dsMDEFNotFound = (short)89;
	public final static short dsNoFPU = (short)90;
	public final static short dsNoPatch = (short)98;
	public final static short dsBadPatch = (short)99;
	/**
	 * dsParityErr to dsBufPtrTooLow are 101 to 106. 100 is unnamed, so 98, 99 and 101 to 106 do
	 * not form one run.
	 */
	public final static short dsParityErr = (short)101;
	public final static short dsOldSystem = (short)102;
	public final static short ds32BitMode = (short)103;
	public final static short dsNeedToWriteBootBlocks = (short)104;
	public final static short dsNotEnoughRAMToBoot = (short)105;
	public final static short dsBufPtrTooLow = (short)106;
	/**
	 * dsVMDeferredFuncTableFull to dsCantHoldSystemHeap are 112 to 114. dsSystemRequiresPowerPC to
	 * dsLostConnectionToNetworkDisk are 116 to 121. 115 has no name.
	 */
	public final static short dsVMDeferredFuncTableFull = (short)112;
	public final static short dsVMBadBackingStore = (short)113;
	public final static short dsCantHoldSystemHeap = (short)114;
	public final static short dsSystemRequiresPowerPC = (short)116;
	public final static short dsGibblyMovedToDisabledFolder = (short)117;
	public final static short dsUnBootableSystem = (short)118;
	public final static short dsMustUseFCBAccessors = (short)119;
	public final static short dsMacOSROMVersionTooOld = (short)120;
	public final static short dsLostConnectionToNetworkDisk = (short)121;
	/**
	 * 128 does not fit a byte, so casting this value to byte yields -128. It is the largest of the
	 * small positive ds values; the next positive values are 1010 and 1011.
	 */
	public final static short dsWriteToSupervisorStackGuardPage = (short)128;
	/**
	 * dsReinsert (30) is declared after 128 although it falls between dsStknHeap (28) and
	 * negZcbFreeErr (33). With dsNotThe1 (31) further down, 30 and 31 are named while 29 and 32
	 * are not.
	 */
	public final static short dsReinsert = (short)30;
	/**
	 * shutDownAlert shares 42 with dsBadStartupDisk.
	 */
	public final static short shutDownAlert = (short)42;
	/**
	 * dsShutDownOrRestart to dsDirtyDisk are 20000 to 20004. dsShutDownOrResume (20109) and
	 * dsSCSIWarn (20010) do not continue that run, and they are declared in the reverse of their
	 * numeric order.
	 */
	public final static short dsShutDownOrRestart = (short)20000;
	public final static short dsSwitchOffOrRestart = (short)20001;
	public final static short dsForcedQuit = (short)20002;
	public final static short dsRemoveDisk = (short)20003;
	public final static short dsDirtyDisk = (short)20004;
	public final static short dsShutDownOrResume = (short)20109;
	public final static short dsSCSIWarn = (short)20010;
	/**
	 * dsMBSysError to dsPCCardATASysError are six consecutive values, 29200 to 29205. They fit a
	 * short, whose upper limit is 32767.
	 */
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
	/**
	 * dsMacsBugInstalled (-10), dsDisassemblerInstalled (-11), dsExtensionsDisabled (-13) and
	 * dsHD20Installed (-12), declared later, together fill -10 to -13. No other name in the
	 * interface uses these four numbers.
	 */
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
	/**
	 * userBreak, strUserBreak and exUserBreak are three consecutive values, -490 to -492. They
	 * fall between notThePublisherWrn (-463) and rgnTooBigErr (-500), both declared much earlier,
	 * with nothing else named from -464 to -499.
	 */
	public final static short userBreak = (short)-490;
	public final static short strUserBreak = (short)-491;
	public final static short exUserBreak = (short)-492;
	/**
	 * dsBadLibrary and dsMixedModeFailure (1010, 1011) are positive like most ds codes. They sit
	 * far above the 1 to 128 group and far below the 20000 group, so neither range test for those
	 * groups accepts them.
	 */
	public final static short dsBadLibrary = (short)1010;
	public final static short dsMixedModeFailure = (short)1011;
}
