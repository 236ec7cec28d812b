package com.apple.mrj.JManager;

import sun.audio.CCITT.ULawToLinear;

public class ULAWConverter {
	private static final byte[]	ulaw2linear						= new byte[256];
	
	static {
		for (int i = 0; i < 256; i++) {
			// ulaw2linear from sun.audio. strip trailing zeros from 16-bit signed to tranform to 8-bit unsigned
			ulaw2linear[i]	= (byte) ((ULawToLinear.convert((byte) i) >> 8) + 128);
		}
	}
	
	public static void toLinear(byte [] mulaw) {
		for (int i = 0, l = mulaw.length; i < l; i++)
			mulaw[i]	= ulaw2linear[mulaw[i] & 0xff];
	}
	
}
