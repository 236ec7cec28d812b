/*
 * Wraps a QuickDraw region handle, known only by its int address.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class RgnHandleOpaque extends OpaqueStruct {
	public RgnHandleOpaque(int pointer) {
		super(pointer);
	}
}
