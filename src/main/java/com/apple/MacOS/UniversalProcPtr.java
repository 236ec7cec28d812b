/*
 * Wraps a routine descriptor (universal procedure pointer) created by a native call from a
 * procedure address and a procInfo word. The procInfo word describes the routine's calling
 * convention, result size and parameter sizes. The static helpers pack those descriptions into
 * procInfo bit fields: calling convention in bits 0–3, result size code at bit 4, and stack,
 * register, dispatched or component parameters in later slots. The descriptor address lives in the
 * inherited pointer field. It is set by the public constructor or, after the protected
 * constructor, by create, and dispose releases it and zeroes it.
 */
package com.apple.MacOS;

import com.apple.memory.PointerObject;

public class UniversalProcPtr extends PointerObject {
	/**
	 * Size handed to PointerObject for the descriptor block; getProcPtr and setProcPtr use the int
	 * at byte 20 inside it.
	 */
	public static final int sizeOfUniversalProcPtr = 32;

	public static final int kPascalStackBased = 0;
	public static final int kCStackBased = 1;

	public static final int kRegisterBased = 2; //* register based routine (and conventions) only valid for 68K ISA */

	public static final int kD0DispatchedPascalStackBased = 8; //* selector in D0, additional params on stack */

	public static final int kD1DispatchedPascalStackBased = 12; //* selector in D1, additional params on stack */
	public static final int kD0DispatchedCStackBased = 9; //* selector in D0, additional params on stack, called with ABI */
	public static final int kStackDispatchedPascalStackBased = 14; //* selector on stack then additional params */
	public static final int kThinkCStackBased = 5; //* Think C register based calling conventions */

	public static final int kRegisterD0 = 0; //* D0 */
	public static final int kRegisterD1 = 1; //* D1 */
	public static final int kRegisterD2 = 2; //* D2 */
	public static final int kRegisterD3 = 3; //* D3 */
	public static final int kRegisterD4 = 8; //* D4 */
	public static final int kRegisterD5 = 9; //* D5 */
	public static final int kRegisterD6 = 10; //* D6 */
	public static final int kRegisterD7 = 11; //* D7 */

	public static final int kRegisterA0 = 4; //* A0 */
	public static final int kRegisterA1 = 5; //* A1 */
	public static final int kRegisterA2 = 6; //* A2 */
	public static final int kRegisterA3 = 7; //* A3 */
	public static final int kRegisterA4 = 12; //* A4 */
	public static final int kRegisterA5 = 13; //* A5 */
	public static final int kRegisterA6 = 14; //* A6 */

	public static final int kCCRegisterCBit = 16; //* C bit */
	public static final int kCCRegisterVBit = 17; //* V bit */
	public static final int kCCRegisterZBit = 18; //* Z bit */
	public static final int kCCRegisterNBit = 19; //* N bit */
	public static final int kCCRegisterXBit = 20; //* X bit */

	/* ISA Constants for ProcInfo */
	public static final int kM68kISA = 0; //* Motorola 68K ISA */
	public static final int kPowerPCISA = 1; //* PowerPC ISA */

	/* Runtime Architecture Constants for ProcInfo */
	public static final int kPowerPCRTA = 0; //* PowerPC Runtime Architecture */
	public static final int kCFM68kRTA = 16; //* CFM 68K Runtime Architecture */

	/* kM68kISA or kPowerPCISA + the RTA */
	public static int kCurrentArchitecture = System
			.getProperty("os.arch").equals("PowerPC") ? kPowerPCRTA
			+ kPowerPCISA
			: kCFM68kRTA + kM68kISA;

	/*	private field select constants */
	private static final int kNoByteCode = 0;
	private static final int kOneByteCode = 1;
	private static final int kTwoByteCode = 2;
	private static final int kFourByteCode = 3;

	private static final int kCallingConventionWidth = 4;
	private static final int kCallingConventionPhase = 0;
	private static final int kCallingConventionMask = 15;

	private static final int kResultSizeWidth = 2;
	private static final int kResultSizePhase = 4;
	private static final int kResultSizeMask = 48;

	private static final int kStackParameterWidth = 2;
	private static final int kStackParameterPhase = 6;
	private static final int kStackParameterMask = 0xFFFFFFC0;

	private static final int kRegisterResultLocationWidth = 5;
	private static final int kRegisterResultLocationPhase = 6;

	private static final int kRegisterParameterWidth = 5;
	private static final int kRegisterParameterPhase = 11;
	private static final int kRegisterParameterMask = 0x7FFFF800;

	private static final int kRegisterParameterSizePhase = 0;
	private static final int kRegisterParameterSizeWidth = 2;

	private static final int kRegisterParameterWhichPhase = 2;
	private static final int kRegisterParameterWhichWidth = 3;

	private static final int kDispatchedSelectorSizeWidth = 2;
	private static final int kDispatchedSelectorSizePhase = 6;

	private static final int kDispatchedParameterPhase = 8;

	private static final int kSpecialCaseSelectorWidth = 6;
	private static final int kSpecialCaseSelectorPhase = 4;
	private static final int kSpecialCaseSelectorMask = 0x000003F0;

	private static final int kComponentMgrResultSizeWidth = 2;
	private static final int kComponentMgrResultSizePhase = 10;

	private static final int kComponentMgrParameterWidth = 2;
	private static final int kComponentMgrParameterPhase = 12;

	/**
	 * Maps a byte count to a 2-bit code: 0→0, 1→1, 2→2, 4→3. Any other size falls through to 0,
	 * the same code as no value.
	 */
	private static final int SIZE_CODE(int size) {
		switch (size) {
		case 0:
			return kNoByteCode;
		case 1:
			return kOneByteCode;
		case 2:
			return kTwoByteCode;
		case 4:
			return kFourByteCode;
		}
		return 0; //do something better here
	}

	/**
	 * Example: RESULT_SIZE(2) = 2 << 4 = 32, which lies inside the result-size mask 48.
	 */
	public static final int RESULT_SIZE(int SIZE) {
		return SIZE_CODE(SIZE) << kResultSizePhase;
	}

	/**
	 * Parameter N, counting from 1, takes the two bits starting at 6 + 2(N−1);
	 * STACK_ROUTINE_PARAMETER(2, 4) = 3 << 8 = 768.
	 */
	public static final int STACK_ROUTINE_PARAMETER(int N, int SIZE) {
		return SIZE_CODE(SIZE) << (kStackParameterPhase + ((N - 1) * kStackParameterWidth));
	}

	/**
	 * Same layout as stack parameters but starting at bit 8, after the selector size at bits 6–7.
	 */
	public static final int DISPATCHED_STACK_ROUTINE_PARAMETER(int N, int SIZE) {
		return SIZE_CODE(SIZE) << (kDispatchedParameterPhase + ((N - 1) * kDispatchedSelectorSizeWidth));
	}

	public static final int DISPATCHED_STACK_ROUTINE_SELECTOR_SIZE(int SIZE) {
		return SIZE_CODE(SIZE) << kDispatchedSelectorSizePhase;
	}

	/**
	 * The location value is shifted to bit 6 as given, without SIZE_CODE conversion.
	 */
	public static final int REGISTER_RESULT_LOCATION(int LOCATION) {
		return LOCATION << kRegisterResultLocationPhase;
	}

	/**
	 * Each register parameter takes five bits from 11 + 5(N−1): register code above, size code in
	 * the low two bits. Example: N=1, kRegisterA0 (4), size 2 gives (4 << 2 | 2) << 11 = 18 << 11
	 * = 36864.
	 */
	public static final int REGISTER_ROUTINE_PARAMETER(int N, int REGISTER,
			int SIZE) {
		return (((REGISTER << kRegisterParameterWhichPhase) | SIZE_CODE(SIZE)) << (kRegisterParameterPhase + ((N - 1) * kRegisterParameterWidth)));
	}

	/**
	 * Component Manager layout: result size code at bits 10–11, parameter N at 12 + 2(N−1).
	 */
	public static final int COMPONENT_MGR_RESULT_SIZE(int SIZE) {
		return SIZE_CODE(SIZE) << kComponentMgrResultSizePhase;
	}

	public static final int COMPONENT_MGR_PARAMETER(int N, int SIZE) {
		return SIZE_CODE(SIZE) << (kComponentMgrParameterPhase + (((N - 1) * kComponentMgrParameterWidth)));
	}

	/**
	 * The calling-convention nibble is kSpecialCase (15) and the selector sits from bit 4 up;
	 * selector 1 gives 15 | 16 = 31.
	 */
	public static final int SPECIAL_CASE_PROCINFO(int theSelector) {
		return (kSpecialCase) | (theSelector << kSpecialCaseSelectorPhase);

	}

	/**
	 * One-letter fragments for routine signatures: parentheses bracket the parameters, and I, S, B
	 * and V stand for 4-, 2- and 1-byte values and void.
	 */
	protected static final String SIG_FUNC = "(";
	protected static final String SIG_ENDFUNC = ")";
	protected static final String SIG_4BYTE = "I";
	protected static final String SIG_2BYTE = "S";
	protected static final String SIG_1BYTE = "B";
	protected static final String SIG_VOID = "V";

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

	private static native int NewRoutineDescriptor(int procPtr, int procInfo,
			byte ISA);

	private static native void DisposeRoutineDescriptor(int upp);

	private static final int kSpecialCase = 15;

	/**
	 * Passes 0 as the address; a subclass then supplies the descriptor through create, and dispose
	 * does nothing while pointer stays 0.
	 */
	protected UniversalProcPtr() {
		super(0, sizeOfUniversalProcPtr);
	}

	/**
	 * Builds the descriptor for the architecture picked at class load from os.arch: 1 (kPowerPCISA
	 * + kPowerPCRTA) when it equals PowerPC, otherwise 16 (kCFM68kRTA + kM68kISA); both fit the
	 * byte cast. The result goes straight into pointer, which getUPP and dispose read.
	 */
	protected void create(int procPtr, int procInfo) {

		pointer = UniversalProcPtr.NewRoutineDescriptor(procPtr, procInfo,
				(byte) UniversalProcPtr.kCurrentArchitecture);
	}

	/**
	 * Creates the descriptor before the superclass constructor runs, in the same way create does.
	 */
	public UniversalProcPtr(int procPtr, int procInfo) {
		super(UniversalProcPtr.NewRoutineDescriptor(procPtr, procInfo,
				(byte) UniversalProcPtr.kCurrentArchitecture),
				sizeOfUniversalProcPtr);
	}

	//  Returns the address, i.e. the UPP

	protected int getUPP() {
		return pointer;
	}

	/**
	 * A null proc yields 0 instead of throwing.
	 */
	protected static int getUPP(UniversalProcPtr theProc) {
		int aValue;
		if (theProc == null) {
			aValue = 0;
		} else {
			aValue = theProc.getUPP();
		}
		return aValue;
	}

	public void dispose() {
		// Zeroing pointer after the release makes any later call, including the one from finalize,
		// skip the native.
		if (pointer != 0) {
			UniversalProcPtr.DisposeRoutineDescriptor(pointer);
			pointer = 0;
		}
	}

	/**
	 * Releases the descriptor on garbage collection if dispose was never called.
	 */
	protected void finalize() {
		this.dispose();
	}

	protected void setProcPtr(int theAddress) {
		// Writes the address at byte 20 of the descriptor through the inherited accessor;
		// getProcPtr reads the same slot.
		setIntAt(20, theAddress);
	}

	protected int getProcPtr() {
		return getIntAt(20);
	}
}
