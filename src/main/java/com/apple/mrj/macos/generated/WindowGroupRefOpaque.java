/*
 * Wraps a WindowGroupRef reference held as an int pointer.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class WindowGroupRefOpaque extends OpaqueStruct {
	public WindowGroupRefOpaque(int pointer) {
		super(pointer);
	}
}
