package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

/**
 * A PMPrintSessionRef of the Carbon Printing Manager, known only by its address.
 */
public class PMPrintSessionOpaque extends OpaqueStruct {

	public PMPrintSessionOpaque(int pointer) {
		super(pointer);
	}
}
