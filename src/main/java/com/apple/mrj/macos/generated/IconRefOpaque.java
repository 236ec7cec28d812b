/*
 * Wraps an IconRef; IconFunctions unwraps it with getPointer for native calls.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class IconRefOpaque extends OpaqueStruct {
	public IconRefOpaque(int pointer) {
		super(pointer);
	}
}
