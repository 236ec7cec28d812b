package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * version at 0, validRecord at 2, replacing at 3, isStationery at 4, translationNeeded at 5,
 * selection (AEDescList) at 6, keyScript at 14, fileTranslation at 16.
 */
public class NavReplyRecordStruct extends ByteArrayStruct {
	public static final int sizeOfNavReplyRecord = 256;

	public NavReplyRecordStruct() {
		super(sizeOfNavReplyRecord);
	}

	public NavReplyRecordStruct(Struct source, int offset) {
		super(sizeOfNavReplyRecord);
		setBytesAt(0, source.getBytesAt(offset, sizeOfNavReplyRecord));
	}

	protected NavReplyRecordStruct(int size) {
		super(size);
	}

	public final boolean getValidRecord() {
		return getBooleanAt(2);
	}

	public final AEDescListStruct getSelection() {
		return new AEDescListStruct(this, 6);
	}
}
