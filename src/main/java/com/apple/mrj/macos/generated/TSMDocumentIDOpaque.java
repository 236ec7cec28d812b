/*
 * Wraps a TSMDocumentID reference held as an int pointer.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class TSMDocumentIDOpaque extends OpaqueStruct {
	public TSMDocumentIDOpaque(int pointer) {
		super(pointer);
	}
}
