/*
 * Creates a note channel on an allocator's component from a note request and plays notes on it;
 * the component and channel are kept together and are both cleared when the channel is disposed.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

public class NoteChannel implements NativeObject
{
	public NoteChannel(NoteAllocator allocator, NoteRequest request)
	throws MacOSError
	{
		component = allocator.getComponent();
		int[] channel = new int[1];
		// The native call writes the new channel into the one-element array, and its result code
		// goes through CheckResult before the channel is stored.
		MacOSError.CheckResult(NANewNoteChannel(component, request.getPointer(), channel));
		this.channel = channel[0];
	}

	public void Dispose()
	{
		// Both must be nonzero, so a second Dispose does nothing.
		if (channel != 0/*NULL*/ && component != 0/*NULL*/) {
			NADisposeNoteChannel(component, channel);
			channel = 0;
			component = 0;
	}
	}

	public void PlayNote(int pitch, int velocity)
	throws MacOSError
	{
		MacOSError.CheckResult(NAPlayNote(component, channel, pitch, velocity));
	}

	private static native int NANewNoteChannel(int component, int msPtr, int[] note_channel);
	private static native int NADisposeNoteChannel(int component, int noteChannel);
	private static native int NAPlayNote(int component, int noteChannel, int pitch, int velocity);

	private static String[] kNativeLibraryNames = QuickTimeLibrary.kNativeLibraryNames;

	private int component;
	private int channel;
}
