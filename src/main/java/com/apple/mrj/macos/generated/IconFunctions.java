package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Icon Services calls bound as static natives. IconRefs travel as ints.
 */
public class IconFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new IconFunctions();

	private IconFunctions() {}

	public static native short GetIconRef(short vRefNum, int creator, int iconType, int[] theIconRef);

	public static native short GetIconRefFromFile(byte[] theFile, int[] theIconRef, short[] theLabel);

	public static short ReleaseIconRef(IconRefOpaque theIconRef) {
		return ReleaseIconRef(theIconRef.getPointer());
	}

	public static native short ReleaseIconRef(int theIconRef);

	public static short PlotIconRef(RectStruct theRect, short align, short transform, int theIconServicesUsageFlags, IconRefOpaque theIconRef) {
		return PlotIconRef(theRect.getArray(), align, transform, theIconServicesUsageFlags, theIconRef.getPointer());
	}

	public static native short PlotIconRef(byte[]/*Rect*/ theRect, short align, short transform, int theIconServicesUsageFlags, int theIconRef);
}
