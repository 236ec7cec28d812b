package com.apple.MacOS;

/**
 * Apple Event Manager constants: event classes and IDs, keywords and descriptor types.
 */
public interface ae {

	public static final int kCoreEventClass = 0x61657674;		// 'aevt'
	public static final int kAEOpenApplication = 0x6F617070;	// 'oapp'
	public static final int kAEOpenDocuments = 0x6F646F63;		// 'odoc'
	public static final int kAEPrintDocuments = 0x70646F63;		// 'pdoc'
	public static final int kAEQuitApplication = 0x71756974;	// 'quit'

	public static final int keyDirectObject = 0x2D2D2D2D;		// '----'

	public static final int typeWildCard = 0x2A2A2A2A;			// '****'
	public static final int typeChar = 0x54455854;				// 'TEXT'
	public static final int typeFSS = 0x66737320;				// 'fss '
	public static final int typeAlias = 0x616C6973;				// 'alis'
	public static final int typeAEList = 0x6C697374;			// 'list'
	public static final int typeAERecord = 0x7265636F;			// 'reco'
	public static final int typeAppleEvent = 0x61657674;		// 'aevt'

	public static final short errAEDescNotFound = -1701;
}
