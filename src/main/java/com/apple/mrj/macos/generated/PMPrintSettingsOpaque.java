package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

/**
 * A PMPrintSettingsRef of the Carbon Printing Manager, known only by its address.
 */
public class PMPrintSettingsOpaque extends OpaqueStruct {

	public PMPrintSettingsOpaque(int pointer) {
		super(pointer);
	}
}
