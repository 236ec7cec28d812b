package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Scrap Manager calls bound as static natives. Scraps travel as ints; each call returns an
 * OSStatus.
 */
public class ScrapFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new ScrapFunctions();

	private ScrapFunctions() {}

	public static native int GetCurrentScrap(int[] scrap);

	public static native int ClearCurrentScrap();

	public static native int GetScrapFlavorCount(int scrap, int[] infoCount);

	public static native int GetScrapFlavorInfoList(int scrap, int[] infoCount, byte[] info);

	public static native int GetScrapFlavorSize(int scrap, int flavorType, int[] byteCount);

	public static native int GetScrapFlavorData(int scrap, int flavorType, int[] byteCount, byte[] destination);

	public static native int PutScrapFlavor(int scrap, int flavorType, int flavorFlags, int flavorSize, byte[] flavorData);

	public static native int SetScrapPromiseKeeper(int scrap, int upp, int userData);
}
