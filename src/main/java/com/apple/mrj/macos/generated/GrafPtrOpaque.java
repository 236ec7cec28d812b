/*
 * Holds a GrafPtr as an opaque pointer, with no field accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class GrafPtrOpaque extends OpaqueStruct {
	public GrafPtrOpaque(int pointer) {
		super(pointer);
	}
}
