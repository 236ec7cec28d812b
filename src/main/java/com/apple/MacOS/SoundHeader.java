package com.apple.MacOS;

/**
 * A standard sound header with the sampled sound right after it: sample pointer (nil) at 0,
 * length at 4, sample rate (Fixed) at 8, loop start and end at 12 and 16, encode at 20, base
 * frequency at 21 and the samples from 22.
 */
public class SoundHeader extends Ptr {

	public static final int sizeOfSoundHeader = 22;

	public SoundHeader(byte[] samples, int length, int sampleRate) {
		super(sizeOfSoundHeader + length, true);
		setIntAt(4, length);
		setIntAt(8, sampleRate);
		setByteAt(21, (byte) 60);	// kMiddleC
		setBytesAt(sizeOfSoundHeader, length, samples);
	}

	/**
	 * A header with room for storageSize bytes of samples, which setSamples puts in later.
	 */
	public SoundHeader(int storageSize, int sampleRate) {
		super(sizeOfSoundHeader + storageSize, true);
		setIntAt(8, sampleRate);
		setByteAt(21, (byte) 60);	// kMiddleC
	}

	/**
	 * length must not pass the storage size the header was made with.
	 */
	public void setSamples(byte[] samples, int length) {
		setIntAt(4, length);
		setBytesAt(sizeOfSoundHeader, length, samples);
	}
}
