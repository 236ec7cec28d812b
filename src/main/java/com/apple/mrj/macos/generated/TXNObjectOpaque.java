/*
 * Wraps a TXNObject reference held as an int pointer.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class TXNObjectOpaque extends OpaqueStruct {
	public TXNObjectOpaque(int pointer) {
		super(pointer);
	}
}
