package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * A speech synthesizer voice description: length, voice, version, name, comment, gender, age,
 * script, language and region.
 */
public class VoiceDescription extends ByteObject {

	public static final int sizeOfVoiceDescription = 362;

	public VoiceDescription() {
		super(sizeOfVoiceDescription);
	}
}
