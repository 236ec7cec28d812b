/*
 * Collects the int and short constants of the sound interface: command codes, synthesizer ids,
 * channel-init flags, packed 32-bit selector and type codes, bit masks and status values. Every
 * field is a compile-time constant, so its value is inlined into each class that reads it, and a
 * change here only takes effect once those classes are recompiled. Some groups are bit flags that
 * can be combined with | and split with the masks declared next to them. Others are plain
 * enumerations to be compared with ==. A few values appear under two names, so a single switch
 * cannot list both.
 */
package com.apple.mrj.macos.generated;

/**
 * Constants for sound manager.
 *
 */
public interface SoundConstants {
    /**
     * Like the si-, source, component and format codes further down, this is a packed 32-bit code
     * whose whole bit pattern is the value, so it is matched with == and never by range or by
     * masking.
     */
    public final static int soundListRsrc = 0x736E6420;
    public final static int kSimpleBeepID = 1;
    /**
     * Sample rates are 32-bit fixed-point values, with whole hertz in the upper 16 bits and a
     * fraction in the lower 16: 0xBB80 is 48000 and the fraction is zero. The top bit is set here
     * and in rate44khz, so both are negative Java ints; widen with & 0xFFFFFFFFL or shift with >>>
     * before comparing or dividing.
     */
    public final static int rate48khz = 0xBB800000;
    /**
     * 0xAC44 is 44100, with a zero fraction.
     */
    public final static int rate44khz = 0xAC440000;
    /**
     * 0x5622 is 22050 with a zero fraction, so this rate and rate22khz below are different values.
     */
    public final static int rate22050hz = 0x56220000;
    /**
     * The upper half 0x56EE is 22254 and the lower half 0x8BA3 adds about 0.545, giving roughly
     * 22254.55 Hz rather than a round 22000.
     */
    public final static int rate22khz = 0x56EE8BA3;
    /**
     * The upper half 0x2B77 is 11127 and the lower half 0x45D1 adds about 0.273, so this is not
     * the same as rate11025hz.
     */
    public final static int rate11khz = 0x2B7745D1;
    /**
     * 0x2B11 is 11025, with a zero fraction.
     */
    public final static int rate11025hz = 0x2B110000;
    /**
     * 0x1F40 is 8000, with a zero fraction.
     */
    public final static int rate8khz = 0x1F400000;
    /**
     * Synthesizer ids 5, 1, 3, 11 and 13 are an enumeration, not bits: 5 & 1 is 1, so testing
     * sampledSynth with & squareWaveSynth would wrongly match.
     */
    public final static int sampledSynth = 5;
    public final static int squareWaveSynth = 1;
    public final static int waveTableSynth = 3;
    public final static int MACE3snthID = 11;
    public final static int MACE6snthID = 13;
    public final static int kMiddleC = 60;
    public final static int kNoVolume = 0;
    /**
     * The scale runs from 0 to 0x100, so 256, not 255, is full volume.
     */
    public final static int kFullVolume = 0x100;
    public final static int stdQLength = 128;
    /**
     * This is the top bit of a 16-bit word. The command codes below are shorts, so combining one
     * with it needs a cast back to short and gives a negative value: bufferCmd 81 | 0x8000 is
     * 0x8051, which is -32687 as a short.
     */
    public final static int dataOffsetFlag = 0x8000;
    public final static int kUseOptionalOutputDevice = -1;
    /**
     * Zero means uncompressed and both compressed kinds are negative, so fixed and variable are
     * told apart only by -1 versus -2.
     */
    public final static int notCompressed = 0x0000;
    public final static int fixedCompression = -1;
    public final static int variableCompression = -2;
    /**
     * Ratio codes 1 to 4 are an enumeration. The packet sizes that follow are separate counts, and
     * sixToOnePacketSize 8 is half of threeToOnePacketSize 16.
     */
    public final static short twoToOne = 1;
    public final static short eightToThree = 2;
    public final static short threeToOne = 3;
    public final static short sixToOne = 4;
    public final static short sixToOnePacketSize = 8;
    public final static short threeToOnePacketSize = 16;
    public final static int stateBlockSize = 64;
    public final static int leftOverBlockSize = 32;
    public final static short firstSoundFormat = 0x0001;
    public final static short secondSoundFormat = 0x0002;
    /**
     * These are separate bits, 1 and 4, so both can be set at once (value 5) and each must be
     * tested with &.
     */
    public final static int dbBufferReady = 1;
    public final static int dbLastBuffer = 4;
    /**
     * Disable is 0, the absence of the enable bit, and enable | synchronous gives 3.
     */
    public final static short sysBeepDisable = 0x0000;
    public final static short sysBeepEnable = 0x0001;
    public final static short sysBeepSynchronous = 0x0002;
    public final static short unitTypeNoSelection = -1;
    public final static short unitTypeSeconds = 0;
    /**
     * The header kinds fit in one byte. Read from a signed Java byte, 0xFF arrives as -1 and 0xFE
     * as -2, so mask with & 0xFF before comparing against extSH or cmpSH.
     */
    public final static int stdSH = 0x00;
    public final static int extSH = 0xFF;
    public final static int cmpSH = 0xFE;
    /**
     * Command codes are short enumerations. Every code in this group and the one starting at
     * initCmd is distinct, so all of them can be case labels in one switch.
     */
    public final static short nullCmd = 0;
    public final static short quietCmd = 3;
    public final static short flushCmd = 4;
    public final static short reInitCmd = 5;
    public final static short waitCmd = 10;
    public final static short pauseCmd = 11;
    public final static short resumeCmd = 12;
    public final static short callBackCmd = 13;
    public final static short syncCmd = 14;
    public final static short availableCmd = 24;
    public final static short versionCmd = 25;
    public final static short volumeCmd = 46;
    public final static short getVolumeCmd = 47;
    public final static short clockComponentCmd = 50;
    public final static short getClockComponentCmd = 51;
    public final static short scheduledSoundCmd = 52;
    public final static short linkSoundComponentsCmd = 53;
    public final static short bufferCmd = 81;
    public final static short rateMultiplierCmd = 86;
    public final static short getRateMultiplierCmd = 87;
    /**
     * initCmd 1 and freeCmd 2 fill the gap between nullCmd 0 and quietCmd 3 above.
     */
    public final static short initCmd = 1;
    public final static short freeCmd = 2;
    public final static short totalLoadCmd = 26;
    public final static short loadCmd = 27;
    public final static short freqDurationCmd = 40;
    public final static short restCmd = 41;
    public final static short freqCmd = 42;
    public final static short ampCmd = 43;
    public final static short timbreCmd = 44;
    public final static short getAmpCmd = 45;
    public final static short waveTableCmd = 60;
    public final static short phaseCmd = 61;
    public final static short soundCmd = 80;
    public final static short rateCmd = 82;
    public final static short continueCmd = 83;
    public final static short doubleBufferCmd = 84;
    public final static short getRateCmd = 85;
    public final static short sizeCmd = 90;
    public final static short convertCmd = 91;
    /**
     * The mask covers the three low bits, and channels 0 to 3 are 4 to 7. Each channel therefore
     * survives & waveInitChannelMask unchanged, and bit 0x04 is set in all four.
     */
    public final static int waveInitChannelMask = 0x07;
    public final static int waveInitChannel0 = 0x04;
    public final static int waveInitChannel1 = 0x05;
    public final static int waveInitChannel2 = 0x06;
    public final static int waveInitChannel3 = 0x07;
    /**
     * Each initChanN is the same int as waveInitChannelN, so the two names are interchangeable and
     * cannot both be case labels.
     */
    public final static int initChan0 = waveInitChannel0;
    public final static int initChan1 = waveInitChannel1;
    public final static int initChan2 = waveInitChannel2;
    public final static int initChan3 = waveInitChannel3;
    public final static int outsideCmpSH = 0;
    public final static int insideCmpSH = 1;
    /**
     * Result codes run 0 to 6 and only aceSuccess is zero, so any non-zero result here is one of
     * the error names.
     */
    public final static int aceSuccess = 0;
    public final static int aceMemFull = 1;
    public final static int aceNilBlock = 2;
    public final static int aceBadComp = 3;
    public final static int aceBadEncode = 4;
    public final static int aceBadDest = 5;
    public final static int aceBadCmd = 6;
    /**
     * The init flags share one 16-bit word, and the masks below split it into fields. initPanMask
     * 0x0003 holds left or right, initNoInterp and initNoDrop are single bits, initSRateMask
     * 0x0030 is a rate field, initStereoMask 0x00C0 holds mono or stereo, and initCompMask holds
     * the MACE choice.
     */
    public final static short initChanLeft = 0x0002;
    public final static short initChanRight = 0x0003;
    public final static short initNoInterp = 0x0004;
    public final static short initNoDrop = 0x0008;
    /**
     * initMono 0x80 is a subset of initStereo 0xC0, so test (flags & initStereoMask) ==
     * initStereo. flags & initStereo would also be non-zero for mono.
     */
    public final static short initMono = 128;
    public final static short initStereo = 192;
    public final static short initMACE3 = 0x0300;
    public final static short initMACE6 = 0x0400;
    public final static short initPanMask = 0x0003;
    public final static short initSRateMask = 0x0030;
    public final static short initStereoMask = 0x00C0;
    /**
     * -256 is the short with bit pattern 0xFF00. For initStereo | initMACE6 = 0x04C0, &
     * initCompMask gives 0x0400 and & initStereoMask gives 0x00C0. Widened to int, the mask
     * sign-extends to 0xFFFFFF00, which still clears only the low byte.
     */
    public final static short initCompMask = -256;
    public final static int siActiveChannels = 0x63686163;
    public final static int siActiveLevels = 0x6C6D6163;
    public final static int siAGCOnOff = 0x61676320;
    public final static int siAsync = 0x6173796E;
    public final static int siAVDisplayBehavior = 0x61766462;
    public final static int siChannelAvailable = 0x63686176;
    public final static int siCompressionAvailable = 0x636D6176;
    public final static int siCompressionChannels = 0x63706374;
    public final static int siCompressionFactor = 0x636D6661;
    public final static int siCompressionHeader = 0x636D6864;
    public final static int siCompressionNames = 0x636E616D;
    public final static int siCompressionParams = 0x65766177;
    public final static int siCompressionSampleRate = 0x63707274;
    public final static int siCompressionType = 0x636F6D70;
    public final static int siContinuous = 0x636F6E74;
    public final static int siDecompressionParams = 0x77617665;
    public final static int siDeviceBufferInfo = 0x6462696E;
    public final static int siDeviceConnected = 0x64636F6E;
    public final static int siDeviceIcon = 0x69636F6E;
    public final static int siDeviceName = 0x6E616D65;
    public final static int siEQSpectrumBands = 0x65717362;
    public final static int siEQSpectrumLevels = 0x65716C76;
    public final static int siEQSpectrumOnOff = 0x65716C6F;
    public final static int siEQToneControlGain = 0x65717467;
    public final static int siEQToneControlOnOff = 0x65717463;
    public final static int siHardwareBalance = 0x6862616C;
    public final static int siHardwareBalanceSteps = 0x68626C73;
    public final static int siHardwareBass = 0x68626173;
    public final static int siHardwareBassSteps = 0x68627374;
    public final static int siHardwareBusy = 0x68776273;
    public final static int siHardwareFormat = 0x6877666D;
    public final static int siHardwareMute = 0x686D7574;
    public final static int siHardwareMuteNoPrefs = 0x686D6E70;
    public final static int siHardwareTreble = 0x68747262;
    public final static int siHardwareTrebleSteps = 0x68777473;
    public final static int siHardwareVolume = 0x68766F6C;
    public final static int siHardwareVolumeSteps = 0x68737470;
    public final static int siHeadphoneMute = 0x706D7574;
    public final static int siHeadphoneVolume = 0x70766F6C;
    public final static int siHeadphoneVolumeSteps = 0x68647374;
    public final static int siInputAvailable = 0x696E6176;
    public final static int siInputGain = 0x6761696E;
    public final static int siInputSource = 0x736F7572;
    public final static int siInputSourceNames = 0x736E616D;
    public final static int siLevelMeterOnOff = 0x6C6D6574;
    public final static int siModemGain = 0x6D676169;
    public final static int siMonitorAvailable = 0x6D6E6176;
    public final static int siMonitorSource = 0x6D6F6E73;
    public final static int siNumberChannels = 0x6368616E;
    public final static int siOptionsDialog = 0x6F707464;
    public final static int siOSTypeInputSource = 0x696E7074;
    /**
     * Same value as siInputAvailable, so the two names cannot share one switch.
     */
    public final static int siOSTypeInputAvailable = 0x696E6176;
    public final static int siOutputDeviceName = 0x6F6E616D;
    public final static int siPlayThruOnOff = 0x706C7468;
    public final static int siPostMixerSoundComponent = 0x70736D78;
    public final static int siPreMixerSoundComponent = 0x70726D78;
    public final static int siQuality = 0x7175616C;
    public final static int siRateMultiplier = 0x726D756C;
    /**
     * Same value as siQuality.
     */
    public final static int siRecordingQuality = 0x7175616C;
    public final static int siSampleRate = 0x73726174;
    public final static int siSampleRateAvailable = 0x73726176;
    public final static int siSampleSize = 0x7373697A;
    public final static int siSampleSizeAvailable = 0x73736176;
    public final static int siSetupCDAudio = 0x73756364;
    public final static int siSetupModemAudio = 0x73756D64;
    public final static int siSlopeAndIntercept = 0x666C6170;
    public final static int siSoundClock = 0x73636C6B;
    public final static int siUseThisSoundClock = 0x73636C63;
    public final static int siSpeakerMute = 0x736D7574;
    public final static int siSpeakerVolume = 0x73766F6C;
    public final static int siSSpCPULoadLimit = 0x33646C6C;
    public final static int siSSpLocalization = 0x33646966;
    public final static int siSSpSpeakerSetup = 0x33647374;
    public final static int siStereoInputGain = 0x73676169;
    public final static int siSubwooferMute = 0x626D7574;
    public final static int siTwosComplementOnOff = 0x74776F73;
    public final static int siVolume = 0x766F6C75;
    public final static int siVoxRecordInfo = 0x766F7872;
    public final static int siVoxStopInfo = 0x766F7873;
    public final static int siWideStereo = 0x77696465;
    public final static int siCloseDriver = 0x636C6F73;
    public final static int siInitializeDriver = 0x696E6974;
    public final static int siPauseRecording = 0x70617573;
    public final static int siUserInterruptProc = 0x75736572;
    /**
     * -1 lies outside the source codes that follow, all of which are positive because each has a
     * top byte below 0x80.
     */
    public final static int kInvalidSource = -1;
    /**
     * Same value as siNoneQuality; likewise kCDSource below equals siCDQuality.
     */
    public final static int kNoSource = 0x6E6F6E65;
    public final static int kCDSource = 0x63642020;
    public final static int kExtMicSource = 0x656D6963;
    public final static int kSoundInSource = 0x73696E6A;
    public final static int kRCAInSource = 0x69726361;
    public final static int kTVFMTunerSource = 0x7476666D;
    public final static int kDAVInSource = 0x69646176;
    public final static int kIntMicSource = 0x696D6963;
    public final static int kMediaBaySource = 0x6D626179;
    public final static int kModemSource = 0x6D6F646D;
    public final static int kPCCardSource = 0x70636D20;
    public final static int kZoomVideoSource = 0x7A767063;
    public final static int kDVDSource = 0x64766461;
    public final static int kNoSoundComponentType = 0x2A2A2A2A;
    public final static int kSoundComponentType = 0x73696674;
    public final static int kSoundComponentPPCType = 0x6E696674;
    public final static int kRate8SubType = 0x72617462;
    public final static int kRate16SubType = 0x72617477;
    public final static int kConverterSubType = 0x636F6E76;
    /**
     * Same value as siInputSource.
     */
    public final static int kSndSourceSubType = 0x736F7572;
    public final static int kMixerType = 0x6D697872;
    public final static int kMixer8SubType = 0x6D697862;
    public final static int kMixer16SubType = 0x6D697877;
    public final static int kSoundInputDeviceType = 0x73696E70;
    public final static int kWaveInSubType = 0x77617669;
    public final static int kWaveInSnifferSubType = 0x7769736E;
    public final static int kSoundOutputDeviceType = 0x73646576;
    public final static int kClassicSubType = 0x636C6173;
    public final static int kASCSubType = 0x61736320;
    public final static int kDSPSubType = 0x64737020;
    public final static int kAwacsSubType = 0x61776163;
    public final static int kGCAwacsSubType = 0x61776763;
    public final static int kSingerSubType = 0x73696E67;
    public final static int kSinger2SubType = 0x736E6732;
    public final static int kWhitSubType = 0x77686974;
    public final static int kSoundBlasterSubType = 0x73626C73;
    public final static int kWaveOutSubType = 0x7761766F;
    public final static int kWaveOutSnifferSubType = 0x776F736E;
    public final static int kDirectSoundSubType = 0x64736E64;
    public final static int kDirectSoundSnifferSubType = 0x6473736E;
    public final static int kUNIXsdevSubType = 0x756E3178;
    public final static int kUSBSubType = 0x75736220;
    public final static int kBlueBoxSubType = 0x62736E64;
    public final static int kSoundCompressor = 0x73636F6D;
    public final static int kSoundDecompressor = 0x73646563;
    public final static int kAudioComponentType = 0x6164696F;
    public final static int kAwacsPhoneSubType = 0x6870686E;
    public final static int kAudioVisionSpeakerSubType = 0x74656C63;
    public final static int kAudioVisionHeadphoneSubType = 0x74656C68;
    public final static int kPhilipsFaderSubType = 0x74766176;
    public final static int kSGSToneSubType = 0x73677330;
    public final static int kSoundEffectsType = 0x736E6678;
    public final static int kEqualizerSubType = 0x6571616C;
    public final static int kSSpLocalizationSubType = 0x736E6433;
    public final static int kSoundNotCompressed = 0x4E4F4E45;
    public final static int k8BitOffsetBinaryFormat = 0x72617720;
    /**
     * Same value as siTwosComplementOnOff and kTwosComplement.
     */
    public final static int k16BitBigEndianFormat = 0x74776F73;
    public final static int k16BitLittleEndianFormat = 0x736F7774;
    public final static int kFloat32Format = 0x666C3332;
    public final static int kFloat64Format = 0x666C3634;
    public final static int k24BitFormat = 0x696E3234;
    public final static int k32BitFormat = 0x696E3332;
    public final static int kMACE3Compression = 0x4D414333;
    public final static int kMACE6Compression = 0x4D414336;
    public final static int kCDXA4Compression = 0x63647834;
    public final static int kCDXA2Compression = 0x63647832;
    public final static int kIMACompression = 0x696D6134;
    public final static int kULawCompression = 0x756C6177;
    public final static int kALawCompression = 0x616C6177;
    /**
     * These two share the upper 16 bits 0x6D73 and differ only in the low 16 bits, 0x0002 versus
     * 0x0011.
     */
    public final static int kMicrosoftADPCMFormat = 0x6D730002;
    public final static int kDVIIntelIMAFormat = 0x6D730011;
    public final static int kDVAudioFormat = 0x64766361;
    public final static int kQDesignCompression = 0x51444D43;
    public final static int kQUALCOMMCompression = 0x51636C70;
    /**
     * kOffsetBinary, kTwosComplement and kLittleEndianFormat repeat k8BitOffsetBinaryFormat,
     * k16BitBigEndianFormat and k16BitLittleEndianFormat exactly.
     */
    public final static int kOffsetBinary = 0x72617720;
    public final static int kTwosComplement = 0x74776F73;
    public final static int kLittleEndianFormat = 0x736F7774;
    /**
     * Input flags sit in kInputMask 0x000000FF and output flags in kOutputMask 0x0000FF00. Each
     * output flag is its input flag shifted left by kOutputShift: k16BitIn 0x4 << 8 = 0x400 =
     * k16BitOut.
     */
    public final static int k8BitRawIn = 0x00000001;
    public final static int k8BitTwosIn = 0x00000002;
    public final static int k16BitIn = 0x00000004;
    public final static int kStereoIn = 0x00000008;
    public final static int k8BitRawOut = 0x00000100;
    public final static int k8BitTwosOut = 0x00000200;
    public final static int k16BitOut = 0x00000400;
    public final static int kStereoOut = 0x00000800;
    /**
     * Action flags from 0x00010000 to 0x00800000 lie inside kActionMask 0x00FF0000, above the
     * input and output bytes, so all three fields can share one int.
     */
    public final static int kReverse = 0x00010000;
    public final static int kRateConvert = 0x00020000;
    public final static int kCreateSoundSource = 0x00040000;
    public final static int kVMAwareness = 0x00200000;
    public final static int kHighQuality = 0x00400000;
    public final static int kNonRealTime = 0x00800000;
    /**
     * These reuse the values of k8BitRawIn, kReverse and kRateConvert, so a bare int does not tell
     * which set a bit belongs to.
     */
    public final static int kSourcePaused = 0x00000001;
    public final static int kPassThrough = 0x00010000;
    public final static int kNoSoundComponentChain = 0x00020000;
    /**
     * Fourteen flags, each a distinct power of two from 0x1 to 0x2000, so any combination can be
     * ORed together and each tested with &.
     */
    public final static int kNoMixing = 0x00000001;
    public final static int kNoSampleRateConversion = 0x00000002;
    public final static int kNoSampleSizeConversion = 0x00000004;
    public final static int kNoSampleFormatConversion = 0x00000008;
    public final static int kNoChannelConversion = 0x00000010;
    public final static int kNoDecompression = 0x00000020;
    public final static int kNoVolumeConversion = 0x00000040;
    public final static int kNoRealtimeProcessing = 0x00000080;
    public final static int kScheduledSource = 0x00000100;
    public final static int kNonInterleavedBuffer = 0x00000200;
    public final static int kNonPagingMixer = 0x00000400;
    public final static int kSoundConverterMixer = 0x00000800;
    public final static int kPagingMixer = 0x00001000;
    public final static int kVMAwareMixer = 0x00002000;
    public final static int kBestQuality = 0x00000001;
    public final static int kInputMask = 0x000000FF;
    public final static int kOutputMask = 0x0000FF00;
    /**
     * Shifting the output field right by 8 moves it into input position: (flags & kOutputMask) >>>
     * kOutputShift.
     */
    public final static int kOutputShift = 8;
    public final static int kActionMask = 0x00FF0000;
    /**
     * 0x00FFFFFF equals kInputMask | kOutputMask | kActionMask, which leaves the top byte outside
     * all three fields.
     */
    public final static int kSoundComponentBits = 0x00FFFFFF;
    public final static int kAudioFormatAtomType = 0x66726D61;
    public final static int kAudioEndianAtomType = 0x656E6461;
    /**
     * Zero, unlike the packed atom codes above it.
     */
    public final static int kAudioTerminatorAtomType = 0;
    /**
     * Remove and insert alternate, so each insert value is odd and each remove value is even.
     */
    public final static int kAVDisplayHeadphoneRemove = 0;
    public final static int kAVDisplayHeadphoneInsert = 1;
    public final static int kAVDisplayPlainTalkRemove = 2;
    public final static int kAVDisplayPlainTalkInsert = 3;
    /**
     * Channel selectors 0 to 2 are an enumeration in which 0 means all channels; they are not a
     * bit set.
     */
    public final static int audioAllChannels = 0;
    public final static int audioLeftChannel = 1;
    public final static int audioRightChannel = 2;
    /**
     * Plain two-state values; muted is 1.
     */
    public final static int audioUnmuted = 0;
    public final static int audioMuted = 1;
    /**
     * 1, 2 and 4 are separate bits, so one flag word can report several, e.g. 3 for mono and
     * stereo.
     */
    public final static int audioDoesMono = 1;
    public final static int audioDoesStereo = 2;
    public final static int audioDoesIndependentChannels = 4;
    /**
     * Same values as kCDSource and, for siNoneQuality, kNoSource.
     */
    public final static int siCDQuality = 0x63642020;
    public final static int siBestQuality = 0x62657374;
    public final static int siBetterQuality = 0x62657472;
    public final static int siGoodQuality = 0x676F6F64;
    public final static int siNoneQuality = 0x6E6F6E65;
    /**
     * A three-state value. A test of != 0 would count the unknown state, -1, as connected.
     */
    public final static int siDeviceIsConnected = 1;
    public final static int siDeviceNotConnected = 0;
    public final static int siDontKnowIfConnected = -1;
    public final static int siReadPermission = 0;
    public final static int siWritePermission = 1;
    /**
     * Separate bits, so both can be set together as 3.
     */
    public final static int kScheduledSoundDoScheduled = 0x00000001;
    public final static int kScheduledSoundDoCallBack = 0x00000002;
    public final static int kDelegatedSoundComponentSelectors = 0x00000100;
    }
