package com.apple.mrj.datatransfer;

import com.apple.mrj.MRJOSType;

import java.awt.datatransfer.DataFlavor;

/**
 * A DataFlavor for raw Mac OS data of one OSType, read as an InputStream. Its MIME type is
 * "application/x-mac-ostype-" followed by the OSType as eight hex digits.
 */
public class OSTypeFlavor extends DataFlavor {

	static final String kMimePrefix = "application/x-mac-ostype-";

	public static final OSTypeFlavor kTypeTEXT = new OSTypeFlavor(new MRJOSType("TEXT"));
	public static final OSTypeFlavor kTypeHFS = new OSTypeFlavor(new MRJOSType("hfs "));
	public static final DataFlavor[] kHFSFileFlavorArray = new DataFlavor[]{kTypeHFS};

	private final MRJOSType fOSType;

	public OSTypeFlavor(MRJOSType osType) {
		super(kMimePrefix + hex(osType.toInt()), "Mac OS '" + osType + "' data");
		fOSType = osType;
	}

	public MRJOSType getOSType() {
		return fOSType;
	}

	/**
	 * Returns the OSType that a MIME type of this class names, or null for any other MIME type. Only
	 * the base type counts: parameters such as "; class=java.io.InputStream" are passed over.
	 */
	public static MRJOSType getOSTypeForMimeType(String mimeType) {
		mimeType = (mimeType == null) ? null : mimeType.split(";", 2)[0].trim();
		if (mimeType == null || !mimeType.startsWith(kMimePrefix)
				|| mimeType.length() != kMimePrefix.length() + 8)
			return null;
		try {
			return new MRJOSType((int)Long.parseLong(mimeType.substring(kMimePrefix.length()), 16));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String hex(int value) {
		String digits = Long.toHexString(value & 0xFFFFFFFFL);
		return "00000000".substring(digits.length()) + digits;
	}
}
