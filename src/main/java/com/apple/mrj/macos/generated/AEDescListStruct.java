package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Struct;

/**
 * A descriptor list: an AEDesc whose data holds the items.
 */
public class AEDescListStruct extends AEDescStruct {
	public static final int sizeOfAEDescList = 8;

	public AEDescListStruct() {
		super(sizeOfAEDescList);
	}

	public AEDescListStruct(Struct source, int offset) {
		super(sizeOfAEDescList);
		setBytesAt(0, source.getBytesAt(offset, sizeOfAEDescList));
	}

	protected AEDescListStruct(int size) {
		super(size);
	}
}
