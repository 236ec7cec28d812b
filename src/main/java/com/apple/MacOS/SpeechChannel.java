/*
 * Wraps a speech channel held as an int reference, where 0 means none. The constructors and
 * SpecifyVoice create the channel, with or without a voice. SpeakText hands text memory to it and
 * keeps that Ptr in oldTextPtr until a later successful SpeakText or Dispose frees it. Dispose
 * releases both the channel and the kept text.
 */
package com.apple.MacOS;

import com.apple.NativeObject;
import com.apple.memory.Disposeable;

public class SpeechChannel implements NativeObject, Disposeable {
	// This is the interface to the SpeechLib SpeechManager
	
	public synchronized static void SpeakString(String theString)
	throws MacOSError
	{
		// passed as a Pascal string
		MacOSError.CheckResult(SpeakString(new StringPtr(theString).getBytes()));
	}
	
	public SpeechChannel() throws MacOSError { 
		int[] localArray = { 0 };
		
		MacOSError.CheckResult(NewSpeechChannel(null, localArray));
		
		channelRef = localArray[0];
	}
	
	public SpeechChannel(VoiceSpec spec) throws MacOSError { 
		int[] localArray = { 0 };
		
		MacOSError.CheckResult(NewSpeechChannel(spec, localArray));
		
		channelRef = localArray[0];
	}
	
	public void SpecifyVoice(VoiceSpec spec) throws MacOSError {
		// Drops the current channel and kept text first, so if the new channel fails, channelRef
		// stays 0.
		Dispose();
		
		int[] localArray = { 0 };
		
		MacOSError.CheckResult(NewSpeechChannel(spec, localArray));
		
		channelRef = localArray[0];
	}
	
	public void Dispose() {
		if(channelRef != 0) {
			DisposeSpeechChannel(channelRef);
			channelRef = 0;
		}
		if(oldTextPtr != null) {
			oldTextPtr.Dispose();
			oldTextPtr = null;
		}
	}
	
	public synchronized void SpeakText(byte[] array, int byteCount) throws MacOSError {
		Ptr localPtr = new Ptr(array);
		
		try {
			MacOSError.CheckResult(SpeakText(channelRef, localPtr.getPointer(), byteCount));
		} catch(MacOSError e) {
			// On failure only the new Ptr is freed, and the previously kept text stays in place.
			localPtr.Dispose();
			throw e;
		}
		
		if(oldTextPtr != null)
			oldTextPtr.Dispose();
		
		oldTextPtr = localPtr;
	}
	
	public void SpeakText(byte[] array) throws MacOSError {
		SpeakText(array, array.length);
	}
	
	public void SpeakText(String theString) throws MacOSError {
		// The string's character count is passed as the byte count.
		int len = theString.length();
	
		SpeakText(TranslateString.asBytes(theString), len);
	}

	public static boolean IsSpeechBusy() {
		// Any nonzero result from SpeechBusy counts as busy.
		if(SpeechBusy() == 0)
			return false;
		else
			return true;
	}
	
	public static boolean IsSpeechBusySystemWide() {
		if(SpeechBusySystemWide() == 0)
			return false;
		else
			return true;
	}

	protected void finalize() {
		if(channelRef != 0)
			Dispose();
	}
	
	private native static short SpeakString(byte[] theString);

	private native static short NewSpeechChannel(VoiceSpec theVoice, int[] theChannel);
	private native static void DisposeSpeechChannel(int chan);

	private native static short SpeakText(int chRef, int theText, int textBytes);
	
	private native static short SpeechBusy();
	
	private native static short SpeechBusySystemWide();

	private static String[] kNativeLibraryNames = { "SpeechLib" };
	private int channelRef;
	private Ptr oldTextPtr;
}
