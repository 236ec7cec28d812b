/*
 * Wraps a control pointer; GetControlEventTarget unwraps it again through getPointer().
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.OpaqueStruct;

public class ControlRefOpaque extends OpaqueStruct {
	public ControlRefOpaque(int pointer) {
		super(pointer);
	}
}
