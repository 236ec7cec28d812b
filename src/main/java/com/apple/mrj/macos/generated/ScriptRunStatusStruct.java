/*
 * Holds a two-byte record, script at 0 and runVariant at 1, in its own byte array, with no field
 * accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * script at 0, runVariant at 1.
 */
public class ScriptRunStatusStruct extends ByteArrayStruct {
	public static final int sizeOfScriptRunStatus = 2;

	public ScriptRunStatusStruct() {
		super(sizeOfScriptRunStatus);
	}

	public ScriptRunStatusStruct(Struct source, int offset) {
		super(sizeOfScriptRunStatus);
		// Copies exactly two bytes from source, starting at offset.
		setBytesAt(0, source.getBytesAt(offset, sizeOfScriptRunStatus));
	}

	protected ScriptRunStatusStruct(int size) {
		super(size);
	}
}
