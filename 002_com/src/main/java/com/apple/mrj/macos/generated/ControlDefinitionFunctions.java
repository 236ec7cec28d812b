/*
 * Exposes native Carbon control routines to Java. The static initializer creates the single
 * private instance. The typed overload of CreateEditTextControl unwraps its pointer and struct
 * objects into raw ints and byte arrays, then calls the native overload of the same name.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

public class ControlDefinitionFunctions extends Linker implements Carbon {
	private static Object linkage;

	static {
		linkage = new ControlDefinitionFunctions();
	}

	private ControlDefinitionFunctions() {
	}

	public static int CreateEditTextControl(WindowPtrOpaque window, RectStruct bounds, CFStringRefOpaque title, boolean isPassword, boolean isRestiredToIntegerOnly, ControlFontStyleRecStruct style, int[] outControl) {
		// Each wrapper argument is dereferenced here, so a null window, bounds, title or style
		// throws NullPointerException before the native call is reached.
		return CreateEditTextControl(window.getPointer(), bounds.getArray(), title.getPointer(), isPassword, isRestiredToIntegerOnly, style.getArray(), NonNullArray.assert__4(outControl));
	}

	public static native int CreateEditTextControl(int window, byte[] bounds, int title, boolean isPassword, boolean isRestiredToIntegerOnly, byte[] style, int[] outControl);

	public static native int NewDataBrowserItemUPP(int userRoutine);

	public static native void DisposeDataBrowserItemUPP(int userUPP);
}
