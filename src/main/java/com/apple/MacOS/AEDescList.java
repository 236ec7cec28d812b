/*
 * Wraps an Apple event descriptor list by copying the bytes of an existing descriptor. It counts
 * the items and fetches one by index, and passes each native result code to
 * MacOSError.CheckResult.
 */
package com.apple.MacOS;

/**
 * A descriptor list (or record); its elements are indexed from 1.
 */
public class AEDescList extends AEDesc {

	AEDescList(AEDesc desc) {
		setBytesAt(0, sizeOfAEDesc, desc.getBytes());
	}

	public int countElements() {
		// A one-element array serves as the out parameter the native call fills.
		int[] count = { 0 };
		MacOSError.CheckResult(AECountItems(getBytes(), count));
		return count[0];
	}

	public AEDesc getElement(int index) {
		AEDesc element = new AEDesc();
		// Receives the item's keyword, which is then discarded.
		int[] keyword = { 0 };
		MacOSError.CheckResult(AEGetNthDesc(getBytes(), index, ae.typeWildCard, keyword, element.getBytes()));
		return element;
	}

	private static native short AECountItems(byte[] theAEDescList, int[] theCount);
	private static native short AEGetNthDesc(byte[] theAEDescList, int index, int desiredType, int[] theAEKeyword, byte[] result);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
