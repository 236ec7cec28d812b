package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.toolbox.Ptr;

/**
 * A block that GetControlData fills with one piece of a control's data.
 */
class ControlData extends Ptr {

	ControlData(int size) {
		super(size);
	}
}
