/*
 * Wraps a WindowPtr reference held as an int pointer.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class WindowPtrOpaque extends OpaqueStruct {
	public WindowPtrOpaque(int pointer) {
		super(pointer);
	}
}
