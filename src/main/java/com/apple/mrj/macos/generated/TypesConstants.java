/*
 * Defines shared basic constants: a zero status and options value, a placeholder type code, text
 * style bits and release-stage bytes.
 */
package com.apple.mrj.macos.generated;

public interface TypesConstants {
	public static final short noErr = 0;
	public static final int kNilOptions = 0;
	public static final int kInvalidID = 0;
	public static final int kVariableLengthArray = 1;
	public static final int kUnknownType = 0x3F3F3F3F;
	public static final byte normal = 0;
	/**
	 * Style values are single bits, so they combine with |: bold | italic gives 3, and normal 0
	 * means no bit is set.
	 */
	public static final byte bold = 1;
	public static final byte italic = 2;
	public static final byte underline = 4;
	public static final byte outline = 8;
	public static final byte shadow = 16;
	public static final byte condense = 32;
	public static final byte extend = 64;
	/**
	 * The stages step by 0x20. finalStage needs the byte cast because 0x80 exceeds 127, so in Java
	 * it reads as -128.
	 */
	public static final byte developStage = (byte) 0x20;
	public static final byte alphaStage = (byte) 0x40;
	public static final byte betaStage = (byte) 0x60;
	public static final byte finalStage = (byte) 0x80;
}
