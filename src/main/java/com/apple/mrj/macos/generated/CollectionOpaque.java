/*
 * Wraps a raw Collection pointer int as a typed OpaqueStruct object.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class CollectionOpaque extends OpaqueStruct {
	public CollectionOpaque(int pointer) {
		super(pointer);
	}
}
