/*
 * Wraps a raw CFStringRef pointer int as a typed OpaqueStruct object.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class CFStringRefOpaque extends OpaqueStruct {
	public CFStringRefOpaque(int pointer) {
		super(pointer);
	}
}
