/*
 * Builds a zero-filled 84-byte native note request, writes its flags, polyphony and typical
 * polyphony fields, and has the allocator's component fill the tone description that begins at
 * byte 8; the getters and setters read and write those fields at fixed byte offsets.
 */
package com.apple.MacOS;

/**
 * This Java class is the native stub for a QuickTime Note Request.
 */
 
public class NoteRequest extends SystemPointer
{
	public NoteRequest(NoteAllocator component, byte polyphonyAndEngineFlags, short midiChannelAssignment, 
					   int typicalPolyphonyFraction, int toneDescriptionDataType)
	{
		super(NoteRequest.sizeOfNoteRequest, true /*zeroOut */ );

		setFlags(polyphonyAndEngineFlags);
		// The MIDI channel assignment argument is stored in the polyphony field at offset 2.
		setPolyphony(midiChannelAssignment);
		setTypicalPolyphony(typicalPolyphonyFraction);

		// The component fills the tone description in place, at the request's base address plus 8.
		MacOSError.CheckResult(NAStuffToneDescription(component.getComponent(), toneDescriptionDataType, pointer + 8 /* &request->tone*/));
	}

	public final byte getFlags()
	{
		return getByteAt(0 /*request->flags*/);
	}

	public final short getPolyphony()
	{
		return getShortAt(2 /*request->polyphony*/);
	}

	public final int getTypicalPolyphony()
	{
		return getIntAt(4 /*request->typicalPolyphony*/);
	}

	public final void setFlags(byte flags)
	{
		setByteAt(0 /*request->flags*/, flags);
	}

	public final void setPolyphony(short polyphony)
	{
		setShortAt(2 /*request->polyphony*/, polyphony);
	}

	public final void setTypicalPolyphony(int typicalPolyphony)
	{
		setIntAt(4 /*request->typicalPolyphony*/, typicalPolyphony);
	}

	private static native int NAStuffToneDescription(int component, int toneDescriptionDataType, int msPtr);

	private static String[] kNativeLibraryNames = QuickTimeLibrary.kNativeLibraryNames;

	/**
	 * The fields written directly use only bytes 0 through 7; the rest belongs to the tone
	 * description and starts zeroed.
	 */
	public static final int sizeOfNoteRequest = 84;
	
	public static final int kAcousticGrandPiano = 1;
	public static final int kVibraphone = 12;
	public static final int kMarimba = 13;
	public static final int kViolin = 41;
	public static final int kAltoSax = 66;
	public static final int kFlute = 74;
}
