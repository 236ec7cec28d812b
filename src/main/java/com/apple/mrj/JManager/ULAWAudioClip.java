package com.apple.mrj.JManager;

import com.apple.MacOS.MacOSError;
import com.apple.MacOS.SndChannel;
import com.apple.MacOS.SoundHeader;

import java.applet.AudioClip;
import java.util.Vector;

public class ULAWAudioClip implements AudioClip {
	ULAWAudioBuffer itsBuffer;
	SndChannel itsChannel;
	boolean itsLooping;
	
	/**
	 * The pool holds only idle channels; acquireChannel removes a channel from the pool while it
	 * is in use.
	 */
	static Vector theirSoundChannels = new Vector(); // pool of sound channels shared by all clips

	public ULAWAudioClip(ULAWAudioBuffer b) {
		itsBuffer = b;
		itsChannel = null;
		itsLooping = false;
	}
	
	public void play() {
		// Stopping first keeps this clip to a single channel at a time.
		stop();
		SoundHeader header = itsBuffer.getSound();
		if (header != null) {
			itsChannel = acquireChannel(true); // return a shared channel
			if (itsChannel != null) {
				itsChannel.PlaySound(header);
				new AudioWatcher(this, itsChannel); // check for never ending background audio
			}
			// A one-shot channel is not returned to the pool by stop.
			itsLooping = false;
		}
	}
	
	public void loop() {
		stop();
		SoundHeader header = itsBuffer.getSound();
		if (header != null) {
			itsChannel = acquireChannel(true); // return a shared channel
			if (itsChannel != null) {
				itsChannel.LoopSound(header);
				itsLooping = true;
			}
		}
	}
	
	public void stop() {
		if (itsChannel != null) {
			itsChannel.Quiet();
			if (itsLooping)
				releaseChannel(itsChannel);
			else
				itsChannel = null;
		}
	}
	
	public String toString() {
		return getClass().toString() + "[" + itsBuffer.getURL() + "]";
	}
	
	/**
	 * acquireChannel
	 * 
	 * Return an unused SndChannel from a list of unused chanels which this AudioClip class is maintaining.
	 * If none are available and canCreate is true, create a new sound channel.
	 */
	static SndChannel acquireChannel(boolean canCreate)
	{
		// if there's a sound channel available, return the sound channel.
		synchronized (theirSoundChannels) {
			int numChannels = theirSoundChannels.size();
			for (int i = 0; i < numChannels; i++) {
				SndChannel existingSndChannel = (SndChannel)theirSoundChannels.elementAt(i);
				if (!existingSndChannel.Busy()) {
					// Removed from the pool so no other clip can take it while it plays.
					theirSoundChannels.removeElementAt(i);
					return(existingSndChannel);
				}
			}
		}

		// none available. if we're permitted to create a new sound channel, create it.
		SndChannel newSndChannel = null;
		if (canCreate) {
			try {
				newSndChannel = new SndChannel((short)5, (short)2);  // create a mono audio channel ... ignore priority and userInfo params
			}
			catch (MacOSError e) {
				// Only this error code yields null; any other error is rethrown.
				if (e.getErrorNumber() == -201)
					newSndChannel = null;
				else
					throw e;
			}
		}
		return(newSndChannel);
	}
	
	void releaseChannel(SndChannel s)
	{
		// itsChannel is cleared only if it is still the channel being released.
		if (itsChannel == s)
			itsChannel = null;

		synchronized (theirSoundChannels) {
			theirSoundChannels.addElement(s);
		}
	}
	
	protected void finalize() {
		// A looping clip that is collected gets quieted and its channel pooled.
		stop();
	}
}
