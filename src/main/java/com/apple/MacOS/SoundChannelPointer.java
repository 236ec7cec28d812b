/*
 * Overrides the HeapPointer allocation hooks so memory comes from AllocateSoundChannel and goes
 * back through FreeSoundChannel; clear is not passed on, and a zero result throws
 * NullPointerException.
 */
package com.apple.MacOS;

import com.apple.memory.HeapPointer;

class
SoundChannelPointer
extends HeapPointer
{
	public SoundChannelPointer(int size, boolean clear)
	{
		super(size, clear);
	}
	
	protected int AllocatePointer(int size, boolean clear)
	throws NullPointerException
	{
		int sc = AllocateSoundChannel(size);
		if(sc == 0)
			throw new NullPointerException();
		return sc;
	}
	
	protected void FreePointer(int pointer)
	{
		FreeSoundChannel(pointer);
	}
	
	private static native int AllocateSoundChannel(int size);
	private static native void FreeSoundChannel(int pointer);
}
