/*
 * Reads a 14-byte HICommand record: ints at 0, 4 and 8, then a 2-byte menu item index at 12, 12
 * plus 2 making 14. There are no setters, so contents arrive through the copy constructor.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * attributes at 0, commandID at 4, menu.menuRef at 8, menu.menuItemIndex at 12.
 */
public class HICommandStruct extends ByteArrayStruct {
	public static final int sizeOfHICommand = 14;

	public HICommandStruct() {
		super(sizeOfHICommand);
	}

	public HICommandStruct(Struct source, int offset) {
		super(sizeOfHICommand);
		setBytesAt(0, source.getBytesAt(offset, sizeOfHICommand));
	}

	protected HICommandStruct(int size) {
		super(size);
	}

	public final int getAttributes() {
		return getIntAt(0);
	}

	public final int getCommandID() {
		return getIntAt(4);
	}

	public final int getMenuRef() {
		return getIntAt(8);
	}

	public final short getMenuItemIndex() {
		return getShortAt(12);
	}
}
