package com.apple.mrj.JManager;

import apple.jam.ConditionVariable;

import com.apple.MacOS.SoundHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import sun.audio.NativeAudioStream;

/**
 * Pre-load the audio for an ULAWAudioObject to reduce the chances of stalling, nasty
 * sound gaps, when actually trying to play the audio sound.
 */
public class ULAWAudioBuffer implements Runnable {
	URL itsURL;
	byte[] itsData;
	SoundHeader itsSoundHeader;
	ConditionVariable	itsReady;

	static final int kDefaultBufferSize = 16 * 1024;

	public ULAWAudioBuffer(URL u) {
		itsURL = u;
		// The fetch thread starts at once, so the condition must exist before start.
		itsReady = new ConditionVariable();
		(new Thread(AudioWatcher.getMainThreadGroup(), this, "Audio Buffer:  Fetching " + u.toString())).start();
	}

	/**
	 * The audio of u is already at hand (read from an archive): it is converted from data, not
	 * fetched.
	 */
	public ULAWAudioBuffer(URL u, byte[] data) {
		itsData = data;
		itsURL = u;
		itsReady = new ConditionVariable();
		(new Thread(AudioWatcher.getMainThreadGroup(), this, "Audio Buffer:  Fetching " + u.toString())).start();
	}
	
	public void run() {
		InputStream s = null;
		try {
			if (itsData != null)
				s = new ByteArrayInputStream(itsData);
			else {
				URLConnection c = itsURL.openConnection();
				c.setAllowUserInteraction (true);
				s = c.getInputStream ();
			}
			NativeAudioStream stream = new NativeAudioStream(s);
			int byteLength = stream.getLength();
			if (byteLength < 0)
				throw new IOException("Invalid audio length: " + byteLength);
			// Initial capacity is capped at 16 KB so a large declared length does not allocate all
			// at once.
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(byteLength, kDefaultBufferSize));
			byte [] chunk = new byte[kDefaultBufferSize];
			for (int i = 0; i < byteLength; ) {
				// Never asks for more than remains, so exactly byteLength bytes are collected. An
				// early end of stream is an error.
				int numRead = s.read(chunk, 0, Math.min(chunk.length, byteLength - i));
				if (numRead == -1)
					throw new IOException("InputStream.read returned -1");
				out.write(chunk, 0, numRead);
				i += numRead;
			}
			byte [] bytes = out.toByteArray();
			try {
				s.close();
			} catch (IOException e) { }
			// Converts in place to 8-bit unsigned linear samples.
			ULAWConverter.toLinear(bytes);
			// 8000 * 65536 = 524288000.
			itsSoundHeader = new SoundHeader(bytes,bytes.length, 524288000);	// 8000 Hz sample rate as a Fixed value
		} catch (IOException e) {
			System.out.println("Got IOException fetching sound: " + e);
			e.printStackTrace();
			if (s != null) {
				try {
					s.close();
				} catch (IOException e2) { }
			}
		}
		// Signalled on failure too, so getSound never waits forever. In that case itsSoundHeader
		// stays null.
		itsReady.Notify();
	}
	
	/**
	 * Synchronously retrieve sound data.
	 */
	synchronized public SoundHeader getSound() {
		// stall until the ULAW Audio has been converted into a native SoundHeader
		itsReady.Wait();
		// returns SoundHeader.  Returns null if error.
		return itsSoundHeader;
	}
	
	public URL getURL() {
		return itsURL;
	}
}
