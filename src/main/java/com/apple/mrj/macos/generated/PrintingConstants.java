package com.apple.mrj.macos.generated;

public interface PrintingConstants {
	public static final int kFirstPageMin = (1);
	/**
	 * 32767 is Short.MAX_VALUE, the largest page number a short field can hold.
	 */
	public static final int kLastPageMax = (32767);
	/**
	 * Constants marked short are declared int, so passing one to a short parameter needs an
	 * explicit cast.
	 */
	public static final /*short*/int iPFMaxPgs =    (128); /*fixed maximum page range*/
	public static final /*short*/int iPrPgFract =   (120); /*fixed page fraction*/
	public static final /*short*/int iPrPgFst =     ( 1);  /*first page*/
	public static final /*short*/int iPrPgMax =     (9999); /*max page value*/
	public static final /*short*/int iPrRelease =   ( 3);  /*printing manager modified for MultiFinder on release*/
	public static final /*short*/int iPrSavPFil =   (-1);  /*standard value for iprSavPFil*/
	public static final /*short*/int iPrAbort =     (128);
	public static final /*short*/int iPrDevCtl =     (7);  /*same for all drivers*/
	/**
	 * These page codes keep their code in the high 16 bits: 65536 is 0x10000 (high word 1), 196608
	 * is 0x30000, 131072 is 0x20000.
	 */
	public static final int lPrReset =  (65536);  /*page code for resetting device*/
	public static final int lPrLineFeed = (196608);/*page code for a line feed*/
	/**
	 * 262143 is 0x3FFFF: the same high word as lPrLineFeed, with 0xFFFF in the low word.
	 */
	public static final int lPrLFStd =  (262143); /*linefeed parameter for standard spacing*/
	public static final int lPrLFSixth =(262143);
	public static final int lPrPageEnd =(131072); /*page code for forcing page end*/
	/**
	 * lPrDocOpen equals lPrReset and lPrPageClose equals lPrPageEnd; lPrLFSixth also equals
	 * lPrLFStd. A switch cannot use both constants of a pair as case labels.
	 */
	public static final int lPrDocOpen =(65536);
	public static final int lPrPageOpen=(262144);
	public static final int lPrPageClose=(131072);
	public static final int lPrDocClose=(327680);
	public static final /*short*/int iFMgrCtl =   (8);  /*same for all drivers*/
	public static final /*short*/int iMscCtl =    (9);  /*same for all drivers*/
	public static final /*short*/int iPvtCtl =   (10);  /*scc reserves PCodes 0, any value*/
	public static final /*short*/int pPrGlobals =(2372); /*printing globals*/
	/**
	 * These are bit numbers, not masks. Test a flag with (value & (1 << bDraftLoop)).
	 */
	public static final /*short*/int bDraftLoop =  (0);  /*bit number of flag in iPrXInfo IoCtl info*/
	public static final /*short*/int bSpoolLoop =  (1);  /*bit number of flag in iPrXInfo IoCtl info*/
	public static final /*short*/int bUser1Loop = (2);
	public static final /*short*/int bUser2Loop = (3);
	public static final /*short*/int fNewRunBit =(2);
	public static final /*short*/int fHiResOK =    (3);
	public static final /*short*/int fWeOpenedRF = (4);
	public static final /*short*/int iPrBitsCtl =   (4); /*Get BitMap base address via control call*/
	public static final /*long*/int lScreenBits =  (0); /*... get the screen base address*/
	public static final /*long*/int lPaintBits =   (1); /*... get the paint base address*/
	public static final /*long*/int lHiScreenBits =(2); /*... get Retina's hi-res screen*/
	public static final /*long*/int lHiPaintBits = (3); /*... get Retina's hi-res paint bitmap*/
	public static final /*short*/int iPrIOCtl =    (5); /*Unix printing rendezvous ctl info*/
	public static final /*short*/int iPrEvtCtl =   (6); /*send high level events to spooler*/
	/**
	 * 196605 is 0x2FFFD and 131069 is 0x1FFFD, so the two differ only in the high word.
	 */
	public static final /*long*/int lPrEvtAll = (196605); /*send all three high level events*/
	public static final /*long*/int lPrEvtTop = (131069); /*send only the OpenDoc high level event*/
	public static final int iPrDrvrRef = (-3);
	public static final int getRslDataOp = (4);  /*command to PrDrvrGeneral*/
	public static final int setRslOp =  (5);     /*command to PrDrvrGeneral*/
	public static final int draftBitsOp = (6);   /*command to PrDrvrGeneral*/
	public static final int noDraftBitsOp = (7); /*command to PrDrvrGeneral*/
	public static final int getRotnOp = (8);     /*command to PrDrvrGeneral*/
	public static final int NoSuchRsl =  (1);    /*error from pr drvr get/setRsl op*/
	public static final int OpNotImpl =   (2);   /*driver does not implement requested operation*/
	public static final int RgType1 = (1);      /*range type 1 OK*/
	/**
	 * Feed kinds and scan directions are byte values from 0 to 3.
	 */
	public static final byte feedCut = (0);
	public static final byte feedFanfold = (1);
	public static final byte feedMechCut = (2);
	public static final byte feedOther = (3);
	public static final byte scanTB = (0);
	public static final byte scanBT = (1);
	public static final byte scanLR = (2);
	public static final byte scanRL = (3);
	

}
