package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * version at 0, dialogOptionFlags at 2, location at 6, then Str255 fields: clientName at 10,
 * windowTitle at 266, actionButtonLabel at 522, cancelButtonLabel at 778, savedFileName at 1034,
 * message at 1290; preferenceKey at 1546, popupExtension at 1550.
 */
public class NavDialogOptionsStruct extends ByteArrayStruct {
	public static final int sizeOfNavDialogOptions = 2048;

	public NavDialogOptionsStruct() {
		super(sizeOfNavDialogOptions);
	}

	public NavDialogOptionsStruct(Struct source, int offset) {
		super(sizeOfNavDialogOptions);
		setBytesAt(0, source.getBytesAt(offset, sizeOfNavDialogOptions));
	}

	protected NavDialogOptionsStruct(int size) {
		super(size);
	}

	public final int getDialogOptionFlags() {
		return getIntAt(2);
	}

	public final void setDialogOptionFlags(int value) {
		setIntAt(2, value);
	}

	public final void setSavedFileName(byte[] value) {
		setBytesAt(1034, value);
	}

	public final void setMessage(byte[] value) {
		setBytesAt(1290, value);
	}
}
