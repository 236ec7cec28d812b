/*
 * Holds a menu handle as an opaque pointer, without field accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class MenuHandleOpaque extends OpaqueStruct {
	public MenuHandleOpaque(int pointer) {
		super(pointer);
	}
}
