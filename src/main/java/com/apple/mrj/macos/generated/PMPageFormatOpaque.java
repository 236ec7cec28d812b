package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

/**
 * A PMPageFormatRef of the Carbon Printing Manager, known only by its address.
 */
public class PMPageFormatOpaque extends OpaqueStruct {

	public PMPageFormatOpaque(int pointer) {
		super(pointer);
	}
}
