/*
 * Supplies named int constants for text-encoding work: base encoding codes, per-family variant
 * numbers, Unicode format and name selectors, conversion fix flags, and Unicode character-property
 * codes. A class that implements the interface can use the names unqualified. Every value is a
 * compile-time constant, so callers compile the number in rather than reading it at run time.
 * Several names share one value, so a switch over these codes cannot list two aliases as separate
 * cases, because Java rejects duplicate case labels. Variant numbers restart at 0 for each family,
 * so the same small number recurs across families and is ambiguous without its base encoding.
 */
package com.apple.mrj.macos.generated;

public interface TextCommonConstants {
	/**
	 * Mac-prefixed codes in this run all stay below 0x100. Later entries are laid out in
	 * 0x100-wide blocks, for example Unicode at 0x100, ISOLatin at 0x200, DOS at 0x400 and Windows
	 * at 0x500.
	 */
	public static final int kTextEncodingMacRoman = 0x00000;
	/**
	 * These first lines give alias names. kTextEncodingMacTradChinese equals
	 * kTextEncodingMacChineseTrad (2), MacSimpChinese equals MacChineseSimp (0x19), MacGeez equals
	 * MacEthiopic (0x1C) and MacEastEurRoman equals MacCentralEurRoman (0x1D).
	 */
	public static final int kTextEncodingMacTradChinese = 0x00002;
	/**
	 * Fills slot 8, which the ascending list starting at kTextEncodingMacJapanese skips.
	 */
	public static final int kTextEncodingMacRSymbol = 0x00008;
	public static final int kTextEncodingMacSimpChinese = 0x00019;
	public static final int kTextEncodingMacGeez = 0x0001C;
	public static final int kTextEncodingMacEastEurRoman = 0x0001D;
	/**
	 * Fills 0x20, the gap the ascending list leaves between kTextEncodingMacExtArabic 0x1F and
	 * kTextEncodingMacSymbol 0x21.
	 */
	public static final int kTextEncodingMacUninterp = 0x00020;
	/**
	 * From here the Mac codes ascend from 1 to 0x28 with no holes except 8 and 0x20, which the two
	 * entries above supply.
	 */
	public static final int kTextEncodingMacJapanese = 0x00001;
	public static final int kTextEncodingMacChineseTrad = 0x00002;
	public static final int kTextEncodingMacKorean = 0x00003;
	public static final int kTextEncodingMacArabic = 0x00004;
	public static final int kTextEncodingMacHebrew = 0x00005;
	public static final int kTextEncodingMacGreek = 0x00006;
	public static final int kTextEncodingMacCyrillic = 0x00007;
	public static final int kTextEncodingMacDevanagari = 0x00009;
	public static final int kTextEncodingMacGurmukhi = 0x0000A;
	public static final int kTextEncodingMacGujarati = 0x0000B;
	public static final int kTextEncodingMacOriya = 0x0000C;
	public static final int kTextEncodingMacBengali = 0x0000D;
	public static final int kTextEncodingMacTamil = 0x0000E;
	public static final int kTextEncodingMacTelugu = 0x0000F;
	public static final int kTextEncodingMacKannada = 0x00010;
	public static final int kTextEncodingMacMalayalam = 0x00011;
	public static final int kTextEncodingMacSinhalese = 0x00012;
	public static final int kTextEncodingMacBurmese = 0x00013;
	public static final int kTextEncodingMacKhmer = 0x00014;
	public static final int kTextEncodingMacThai = 0x00015;
	public static final int kTextEncodingMacLaotian = 0x00016;
	public static final int kTextEncodingMacGeorgian = 0x00017;
	public static final int kTextEncodingMacArmenian = 0x00018;
	public static final int kTextEncodingMacChineseSimp = 0x00019;
	public static final int kTextEncodingMacTibetan = 0x0001A;
	public static final int kTextEncodingMacMongolian = 0x0001B;
	public static final int kTextEncodingMacEthiopic = 0x0001C;
	public static final int kTextEncodingMacCentralEurRoman = 0x0001D;
	public static final int kTextEncodingMacVietnamese = 0x0001E;
	public static final int kTextEncodingMacExtArabic = 0x0001F;
	public static final int kTextEncodingMacSymbol = 0x00021;
	public static final int kTextEncodingMacDingbats = 0x00022;
	public static final int kTextEncodingMacTurkish = 0x00023;
	public static final int kTextEncodingMacCroatian = 0x00024;
	public static final int kTextEncodingMacIcelandic = 0x00025;
	public static final int kTextEncodingMacRomanian = 0x00026;
	public static final int kTextEncodingMacCeltic = 0x00027;
	public static final int kTextEncodingMacGaelic = 0x00028;
	/**
	 * The Mac codes past 0x28 are scattered (0x7E, 0x8C, 0x98, 0xEC, 0xFC, 0xFF). Code that
	 * indexes an array by these values must size it for the gaps or use a map.
	 */
	public static final int kTextEncodingMacUnicode = 0x0007E;
	public static final int kTextEncodingMacFarsi = 0x0008C;
	public static final int kTextEncodingMacUkrainian = 0x00098;
	public static final int kTextEncodingMacInuit = 0x000EC;
	public static final int kTextEncodingMacVT100 = 0x000FC;
	public static final int kTextEncodingMacHFS = 0x000FF;
	/**
	 * Some Unicode versions share a code: V1_1 and ISO10646_1993 are both 0x101, and V2_0 and V2_1
	 * are both 0x103. Once stored as an int, these pairs cannot be told apart, and 0x102 has no
	 * name here.
	 */
	public static final int kTextEncodingUnicodeDefault = 0x00100;
	public static final int kTextEncodingUnicodeV1_1 = 0x00101;
	public static final int kTextEncodingISO10646_1993 = 0x00101;
	public static final int kTextEncodingUnicodeV2_0 = 0x00103;
	public static final int kTextEncodingUnicodeV2_1 = 0x00103;
	/**
	 * The ISOLatin block is not contiguous: after 0x20A it jumps to 0x20D, leaving 0x20B and 0x20C
	 * unnamed.
	 */
	public static final int kTextEncodingISOLatin1 = 0x00201;
	public static final int kTextEncodingISOLatin2 = 0x00202;
	public static final int kTextEncodingISOLatin3 = 0x00203;
	public static final int kTextEncodingISOLatin4 = 0x00204;
	public static final int kTextEncodingISOLatinCyrillic = 0x00205;
	public static final int kTextEncodingISOLatinArabic = 0x00206;
	public static final int kTextEncodingISOLatinGreek = 0x00207;
	public static final int kTextEncodingISOLatinHebrew = 0x00208;
	public static final int kTextEncodingISOLatin5 = 0x00209;
	public static final int kTextEncodingISOLatin6 = 0x0020A;
	public static final int kTextEncodingISOLatin7 = 0x0020D;
	public static final int kTextEncodingISOLatin8 = 0x0020E;
	public static final int kTextEncodingISOLatin9 = 0x0020F;
	/**
	 * DOS codes start at 0x400 with gaps (0x401–0x404, 0x407–0x40F, 0x41E–0x41F). A separate run
	 * from 0x420 carries the Japanese, Chinese and Korean names.
	 */
	public static final int kTextEncodingDOSLatinUS = 0x00400;
	public static final int kTextEncodingDOSGreek = 0x00405;
	public static final int kTextEncodingDOSBalticRim = 0x00406;
	public static final int kTextEncodingDOSLatin1 = 0x00410;
	public static final int kTextEncodingDOSGreek1 = 0x00411;
	public static final int kTextEncodingDOSLatin2 = 0x00412;
	public static final int kTextEncodingDOSCyrillic = 0x00413;
	public static final int kTextEncodingDOSTurkish = 0x00414;
	public static final int kTextEncodingDOSPortuguese = 0x00415;
	public static final int kTextEncodingDOSIcelandic = 0x00416;
	public static final int kTextEncodingDOSHebrew = 0x00417;
	public static final int kTextEncodingDOSCanadianFrench = 0x00418;
	public static final int kTextEncodingDOSArabic = 0x00419;
	public static final int kTextEncodingDOSNordic = 0x0041A;
	public static final int kTextEncodingDOSRussian = 0x0041B;
	public static final int kTextEncodingDOSGreek2 = 0x0041C;
	public static final int kTextEncodingDOSThai = 0x0041D;
	public static final int kTextEncodingDOSJapanese = 0x00420;
	public static final int kTextEncodingDOSChineseSimplif = 0x00421;
	public static final int kTextEncodingDOSKorean = 0x00422;
	public static final int kTextEncodingDOSChineseTrad = 0x00423;
	/**
	 * WindowsLatin1 and WindowsANSI are the same value, 0x500.
	 */
	public static final int kTextEncodingWindowsLatin1 = 0x00500;
	public static final int kTextEncodingWindowsANSI = 0x00500;
	public static final int kTextEncodingWindowsLatin2 = 0x00501;
	public static final int kTextEncodingWindowsCyrillic = 0x00502;
	public static final int kTextEncodingWindowsGreek = 0x00503;
	public static final int kTextEncodingWindowsLatin5 = 0x00504;
	public static final int kTextEncodingWindowsHebrew = 0x00505;
	public static final int kTextEncodingWindowsArabic = 0x00506;
	public static final int kTextEncodingWindowsBalticRim = 0x00507;
	public static final int kTextEncodingWindowsVietnamese = 0x00508;
	/**
	 * Jumps from 0x508 to 0x510, leaving 0x509–0x50F unnamed.
	 */
	public static final int kTextEncodingWindowsKoreanJohab = 0x00510;
	/**
	 * The 0x600 block is split into sub-runs of 0x10: JIS names at 0x620, GB at 0x630, KSC at
	 * 0x640 and CNS at 0x650. The CNS names start at 0x651, not 0x650.
	 */
	public static final int kTextEncodingUS_ASCII = 0x00600;
	public static final int kTextEncodingJIS_X0201_76 = 0x00620;
	public static final int kTextEncodingJIS_X0208_83 = 0x00621;
	public static final int kTextEncodingJIS_X0208_90 = 0x00622;
	public static final int kTextEncodingJIS_X0212_90 = 0x00623;
	public static final int kTextEncodingJIS_C6226_78 = 0x00624;
	public static final int kTextEncodingGB_2312_80 = 0x00630;
	public static final int kTextEncodingGBK_95 = 0x00631;
	public static final int kTextEncodingKSC_5601_87 = 0x00640;
	public static final int kTextEncodingKSC_5601_92_Johab = 0x00641;
	public static final int kTextEncodingCNS_11643_92_P1 = 0x00651;
	public static final int kTextEncodingCNS_11643_92_P2 = 0x00652;
	public static final int kTextEncodingCNS_11643_92_P3 = 0x00653;
	/**
	 * The ISO_2022 and EUC names reuse the low byte of the 0x600 sub-runs. JP is 0x820 and EUC_JP
	 * 0x920, against JIS at 0x620; CN is 0x830 against GB at 0x630; KR is 0x840 against KSC at
	 * 0x640.
	 */
	public static final int kTextEncodingISO_2022_JP = 0x00820;
	public static final int kTextEncodingISO_2022_JP_2 = 0x00821;
	public static final int kTextEncodingISO_2022_CN = 0x00830;
	public static final int kTextEncodingISO_2022_CN_EXT = 0x00831;
	public static final int kTextEncodingISO_2022_KR = 0x00840;
	public static final int kTextEncodingEUC_JP = 0x00920;
	public static final int kTextEncodingEUC_CN = 0x00930;
	public static final int kTextEncodingEUC_TW = 0x00931;
	public static final int kTextEncodingEUC_KR = 0x00940;
	public static final int kTextEncodingShiftJIS = 0x00A01;
	public static final int kTextEncodingKOI8_R = 0x00A02;
	public static final int kTextEncodingBig5 = 0x00A03;
	public static final int kTextEncodingMacRomanLatin1 = 0x00A04;
	public static final int kTextEncodingHZ_GB_2312 = 0x00A05;
	public static final int kTextEncodingNextStepLatin = 0x00B01;
	public static final int kTextEncodingEBCDIC_US = 0x00C01;
	public static final int kTextEncodingEBCDIC_CP037 = 0x00C02;
	public static final int kTextEncodingMultiRun = 0x00FFF;
	/**
	 * This is the largest value in the table. If narrowed to a short, (short) 0xFFFF becomes -1,
	 * so comparisons against it should stay in int.
	 */
	public static final int kTextEncodingUnknown = 0x0FFFF;
	/**
	 * Every family's first variant below is also 0, so this value matches each family's Default or
	 * Standard variant.
	 */
	public static final int kTextEncodingDefaultVariant = 0;
	public static final int kMacRomanDefaultVariant = 0;
	public static final int kMacRomanCurrencySignVariant = 1;
	public static final int kMacRomanEuroSignVariant = 2;
	public static final int kMacCyrillicDefaultVariant = 0;
	public static final int kMacCyrillicCurrSignStdVariant = 1;
	public static final int kMacCyrillicCurrSignUkrVariant = 2;
	public static final int kMacCyrillicEuroSignVariant = 3;
	/**
	 * Icelandic variants come in Std/TT pairs: even values are Std and odd values are TT. The
	 * pairs step by 2 for default, currency sign and euro sign (0/1, 2/3, 4/5).
	 */
	public static final int kMacIcelandicStdDefaultVariant = 0;
	public static final int kMacIcelandicTTDefaultVariant = 1;
	public static final int kMacIcelandicStdCurrSignVariant = 2;
	public static final int kMacIcelandicTTCurrSignVariant = 3;
	public static final int kMacIcelandicStdEuroSignVariant = 4;
	public static final int kMacIcelandicTTEuroSignVariant = 5;
	public static final int kMacCroatianDefaultVariant = 0;
	public static final int kMacCroatianCurrencySignVariant = 1;
	public static final int kMacCroatianEuroSignVariant = 2;
	public static final int kMacRomanianDefaultVariant = 0;
	public static final int kMacRomanianCurrencySignVariant = 1;
	public static final int kMacRomanianEuroSignVariant = 2;
	/**
	 * The kJapanese names further down repeat these same values 0 to 5 one for one.
	 */
	public static final int kMacJapaneseStandardVariant = 0;
	public static final int kMacJapaneseStdNoVerticalsVariant = 1;
	public static final int kMacJapaneseBasicVariant = 2;
	public static final int kMacJapanesePostScriptScrnVariant = 3;
	public static final int kMacJapanesePostScriptPrintVariant = 4;
	public static final int kMacJapaneseVertAtKuPlusTenVariant = 5;
	public static final int kMacArabicStandardVariant = 0;
	public static final int kMacArabicTrueTypeVariant = 1;
	public static final int kMacArabicThuluthVariant = 2;
	public static final int kMacArabicAlBayanVariant = 3;
	public static final int kMacFarsiStandardVariant = 0;
	public static final int kMacFarsiTrueTypeVariant = 1;
	public static final int kMacHebrewStandardVariant = 0;
	public static final int kMacHebrewFigureSpaceVariant = 1;
	public static final int kMacVT100DefaultVariant = 0;
	public static final int kMacVT100CurrencySignVariant = 1;
	public static final int kMacVT100EuroSignVariant = 2;
	/**
	 * The Unicode variants are split across this table. NoSubset 0 and CanonicalDecomp 2 are here;
	 * NoCompatibility 1, NoComposed 3 and NoCorporate 4 come later. kUnicodeMaxDecomposedVariant
	 * also equals 2.
	 */
	public static final int kUnicodeNoSubset = 0;
	public static final int kUnicodeCanonicalDecompVariant = 2;
	public static final int kBig5_BasicVariant = 0;
	public static final int kBig5_StandardVariant = 1;
	public static final int kBig5_ETenVariant = 2;
	public static final int kUnicodeNoCompatibilityVariant = 1;
	public static final int kUnicodeNoComposedVariant = 3;
	public static final int kUnicodeNoCorporateVariant = 4;
	/**
	 * This name and the kMacIcelandic, kJapanese and kHebrew names that follow repeat values given
	 * above. Each one equals the Mac-prefixed constant of matching meaning, for example
	 * kMacIcelandicTrueTypeVariant 1 equals kMacIcelandicTTDefaultVariant 1.
	 */
	public static final int kMacRomanStandardVariant = 0;
	public static final int kMacIcelandicStandardVariant = 0;
	public static final int kMacIcelandicTrueTypeVariant = 1;
	public static final int kJapaneseStandardVariant = 0;
	public static final int kJapaneseStdNoVerticalsVariant = 1;
	public static final int kJapaneseBasicVariant = 2;
	public static final int kJapanesePostScriptScrnVariant = 3;
	public static final int kJapanesePostScriptPrintVariant = 4;
	public static final int kJapaneseVertAtKuPlusTenVariant = 5;
	public static final int kHebrewStandardVariant = 0;
	public static final int kHebrewFigureSpaceVariant = 1;
	public static final int kUnicodeMaxDecomposedVariant = 2;
	/**
	 * These two options are single bits, 1 << 5 and 1 << 6, above the Japanese variant range 0 to
	 * 5. If OR-ed with a variant, the variant bits stay intact: kJapaneseBasicVariant 2 |
	 * kJapaneseNoOneByteKanaOption 32 gives 34, and 34 & 31 recovers 2.
	 */
	public static final int kJapaneseNoOneByteKanaOption = 32;
	public static final int kJapaneseUseAsciiBackslashOption = 64;
	/**
	 * kTextEncodingDefaultFormat shares 0 with kUnicode16BitFormat, so a zero format value matches
	 * both names.
	 */
	public static final int kTextEncodingDefaultFormat = 0;
	public static final int kUnicode16BitFormat = 0;
	public static final int kUnicodeUTF7Format = 1;
	public static final int kUnicodeUTF8Format = 2;
	public static final int kUnicode32BitFormat = 3;
	public static final int kTextEncodingFullName = 0;
	public static final int kTextEncodingBaseName = 1;
	public static final int kTextEncodingVariantName = 2;
	public static final int kTextEncodingFormatName = 3;
	/**
	 * All three don't-care values are -128, the smallest signed byte, so they fit a byte field and
	 * cannot be told apart from one another.
	 */
	public static final int kTextScriptDontCare = -128;
	public static final int kTextLanguageDontCare = -128;
	public static final int kTextRegionDontCare = -128;
	public static final int kTECInfoCurrentFormat = 0x0002;
	/**
	 * Each TEC flag is a Bit index from 0 to 7 paired with a Mask computed as 1 << Bit, giving 1,
	 * 2, 4 and so on up to 128. For example, kTECAddForceASCIIChangesMask is 1 << 4 = 16. Test a
	 * flag with (flags & mask) != 0. Editing a Bit here updates its Mask, but classes compiled
	 * against the old value keep the inlined old number until rebuilt.
	 */
	public static final int kTECKeepInfoFixBit = 0;
	public static final int kTECKeepInfoFixMask = (1 << kTECKeepInfoFixBit);
	public static final int kTECFallbackTextLengthFixBit = 1;
	public static final int kTECFallbackTextLengthFixMask = (1 << kTECFallbackTextLengthFixBit);
	public static final int kTECTextRunBitClearFixBit = 2;
	public static final int kTECTextRunBitClearFixMask = (1 << kTECTextRunBitClearFixBit);
	public static final int kTECTextToUnicodeScanFixBit = 3;
	public static final int kTECTextToUnicodeScanFixMask = (1 << kTECTextToUnicodeScanFixBit);
	public static final int kTECAddForceASCIIChangesBit = 4;
	public static final int kTECAddForceASCIIChangesMask = (1 << kTECAddForceASCIIChangesBit);
	public static final int kTECPreferredEncodingFixBit = 5;
	public static final int kTECPreferredEncodingFixMask = (1 << kTECPreferredEncodingFixBit);
	public static final int kTECAddTextRunHeuristicsBit = 6;
	public static final int kTECAddTextRunHeuristicsMask = (1 << kTECAddTextRunHeuristicsBit);
	/**
	 * The last mask, 1 << 7 = 128, still fits in the low byte, and all eight masks OR together to
	 * 0xFF.
	 */
	public static final int kTECAddFallbackInterruptBit = 7;
	public static final int kTECAddFallbackInterruptMask = (1 << kTECAddFallbackInterruptBit);
	/**
	 * The three property types 1 to 3 pair with the tables below: general category codes follow,
	 * then bidi codes. The combining class type has no named values in this interface.
	 */
	public static final int kUCCharPropTypeGenlCategory = 1;
	public static final int kUCCharPropTypeCombiningClass = 2;
	public static final int kUCCharPropTypeBidiCategory = 3;
	/**
	 * General categories run from 0 to 31 and leave 19 and 27 unnamed. The groups are Other 0–4,
	 * Mark 5–7, Number 8–10, Separator 11–13, Letter 14–18, Punct 20–26 and Symbol 28–31. The
	 * maximum, 31, fits in five bits.
	 */
	public static final int kUCGenlCatOtherNotAssigned = 0;
	public static final int kUCGenlCatOtherControl = 1;
	public static final int kUCGenlCatOtherFormat = 2;
	public static final int kUCGenlCatOtherSurrogate = 3;
	public static final int kUCGenlCatOtherPrivateUse = 4;
	public static final int kUCGenlCatMarkNonSpacing = 5;
	public static final int kUCGenlCatMarkSpacingCombining = 6;
	public static final int kUCGenlCatMarkEnclosing = 7;
	public static final int kUCGenlCatNumberDecimalDigit = 8;
	public static final int kUCGenlCatNumberLetter = 9;
	public static final int kUCGenlCatNumberOther = 10;
	public static final int kUCGenlCatSeparatorSpace = 11;
	public static final int kUCGenlCatSeparatorLine = 12;
	public static final int kUCGenlCatSeparatorParagraph = 13;
	public static final int kUCGenlCatLetterUppercase = 14;
	public static final int kUCGenlCatLetterLowercase = 15;
	public static final int kUCGenlCatLetterTitlecase = 16;
	public static final int kUCGenlCatLetterModifier = 17;
	public static final int kUCGenlCatLetterOther = 18;
	public static final int kUCGenlCatPunctConnector = 20;
	public static final int kUCGenlCatPunctDash = 21;
	public static final int kUCGenlCatPunctOpen = 22;
	public static final int kUCGenlCatPunctClose = 23;
	public static final int kUCGenlCatPunctInitialQuote = 24;
	public static final int kUCGenlCatPunctFinalQuote = 25;
	public static final int kUCGenlCatPunctOther = 26;
	public static final int kUCGenlCatSymbolMath = 28;
	public static final int kUCGenlCatSymbolCurrency = 29;
	public static final int kUCGenlCatSymbolModifier = 30;
	public static final int kUCGenlCatSymbolOther = 31;
	/**
	 * Bidi categories are contiguous from 0 to 11, with 0 used for NotApplicable.
	 */
	public static final int kUCBidiCatNotApplicable = 0;
	public static final int kUCBidiCatLeftRight = 1;
	public static final int kUCBidiCatRightLeft = 2;
	public static final int kUCBidiCatEuroNumber = 3;
	public static final int kUCBidiCatEuroNumberSeparator = 4;
	public static final int kUCBidiCatEuroNumberTerminator = 5;
	public static final int kUCBidiCatArabicNumber = 6;
	public static final int kUCBidiCatCommonNumberSeparator = 7;
	public static final int kUCBidiCatBlockSeparator = 8;
	public static final int kUCBidiCatSegmentSeparator = 9;
	public static final int kUCBidiCatWhitespace = 10;
	public static final int kUCBidiCatOtherNeutral = 11;
}
