package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * A catalog information parameter block in native memory: ioNamePtr at 18, ioVRefNum at 22,
 * ioFDirIndex at 28, ioDrUsrWds (DInfo) at 32, ioDrDirID at 48.
 */
public class CInfoPBRecStruct extends PointerStruct {
	public static final int sizeOfCInfoPBRec = 108;

	public CInfoPBRecStruct(int pointer) {
		super(pointer);
	}

	public int getSize() {
		return sizeOfCInfoPBRec;
	}

	public final void setIoNamePtr(int value) {
		setIntAt(18, value);
	}

	public final void setIoVRefNum(short value) {
		setShortAt(22, value);
	}

	public final void setIoFDirIndex(short value) {
		setShortAt(28, value);
	}

	public final DInfoStruct getIoDrUsrWds() {
		return new DInfoStruct(this, 32);
	}

	public final void setIoDrUsrWds(DInfoStruct value) {
		setStructAt(32, value);
	}

	public final void setIoDirID(int value) {
		setIntAt(48, value);
	}
}
