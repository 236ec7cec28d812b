/*
 * Manages a sound channel whose memory comes from SoundChannelPointer and is sized as a 36-byte
 * header plus an 8-byte slot per queued command. The constructor writes the queue length into the
 * header and registers the block with SndNewChannel. Commands then go through DoCommand, which
 * queues them, or DoImmediate. Shared static SndCommand and SCStatus objects are locked while
 * their fields are set and sent, so calls from different channels cannot mix their parameters.
 * Full and Capacity read the queue length, head and tail shorts at offsets 30, 32 and 34.
 */
package com.apple.MacOS;

public class
SndChannel
extends SoundChannelPointer
{
	public static final int sizeOfSndChannel = 36;

	// values for qLength parameter
	public static final int stdQLength = 128;
	
	// synthesizer ids
	public static final short
		squareWaveSynth=1, 
		waveTableSynth=3,
		sampledSynth=5;

	/**
	 * With stdQLength, 128, the block is 36 + 128 * 8 = 1060 bytes, allocated cleared.
	 */
	public SndChannel(short synth, short qLength) throws MacOSError
	{
		// Allocate memory to support this queue length
		super(SndChannel.sizeOfSndChannel+(qLength*SndCommand.sizeOfSndCommand), true);
		setQLength(qLength);
		
		// Now send the command to the SoundManager
		MacOSError.CheckResult(SndNewChannel(
			new int[] { pointer }, synth, 0, 0
		));
	}
	
	public SndChannel(short synth) throws MacOSError
	{
		this(synth, (short) stdQLength);
	}
	
	public synchronized void Dispose()
	{
		// When a block is held, the channel is disposed with its quiet flag set before the memory
		// is released.
		if(pointer != 0) {
			SndDisposeChannel(pointer, true);
			super.Dispose();
		}
	}
	
	public void DoCommand(SndCommand cmd, boolean noWait)
	throws MacOSError
	{
		MacOSError.CheckResult(SndDoCommand(pointer, cmd, noWait));
	}
	
	public void DoImmediate(SndCommand cmd)
	throws MacOSError
	{
		MacOSError.CheckResult(SndDoImmediate(pointer, cmd));
	}

	// convenience methods that issue certain commands
	private static final SndCommand freqCommand = new SndCommand((short) 42);

	private static final SndCommand freqDurationCommand = new SndCommand((short) 40);

	private static final SndCommand bufferCommand = new SndCommand((short) 81);

	private static final SndCommand soundCommand = new SndCommand((short) 80);

	private static final SndCommand quietCommand = new SndCommand((short) 3);

	private static final SndCommand flushCommand = new SndCommand((short) 4);
	
	private static final SndCommand callbackCommand = new SndCommand((short) 13);

	public void PlayNote(int pitch)
	throws MacOSError
	{
		synchronized(freqCommand) {
			freqCommand.setParam2(pitch);
			DoImmediate(freqCommand);
		}
	}
	
	public void PlayNote(int pitch, short duration)
	throws MacOSError
	{
		synchronized(freqDurationCommand) {
			// Duration is doubled into a short, so 100 becomes 200 and values above 16383 wrap.
			freqDurationCommand.setParam1((short) (duration * 2));
			freqDurationCommand.setParam2( pitch);
			DoImmediate(freqDurationCommand);
		}
	}
	
	public void PlaySound(SoundHeader hdr)
	{
		synchronized(bufferCommand) {
			bufferCommand.setParam2(hdr.getPointer());
			DoCommand(bufferCommand, false);
		}
	}
	
	public void LoopSound(SoundHeader hdr)
	{
		synchronized(soundCommand) {
			soundCommand.setParam2(hdr.getPointer());
			DoImmediate(soundCommand);
			// PlayNote also takes the freqCommand lock while soundCommand is still held.
			PlayNote( 60);
		}
	}
	
	public void Quiet() throws MacOSError {
		DoImmediate(quietCommand);
	}
	
	public void Flush() throws MacOSError
	{
		DoImmediate(flushCommand);
	}
		
	// Channel status
	private static final SCStatus status = new SCStatus();
	
	public boolean Busy() throws MacOSError
	{
		// The status record is static and shared by every channel, so filling it and reading
		// channelBusy happen under one lock.
		synchronized(status) {
			MacOSError.CheckResult(
				SndChannelStatus(pointer, (short) status.getSize(), status)
			);
		
			return status.getChannelBusy();
		}
	}
	
	public synchronized boolean Full()
	{
		if(getQHead() != getQTail())
			return false;
			
		return true;
	}
	
	// counts the queued commands from the tail up to the head
	public synchronized short Capacity()
	{
		short len = getQLength();
		// A head of -1 marks an empty queue, and the whole length is returned.
		short i = getQHead(),
			 j = getQTail(),
			 cmds = 0;
		
		// queue is empty?
		if(i == -1)
			return len;
		
		// j is compared before it is incremented and wraps to 0 at len: with len 128, tail 127 and
		// head 1, it counts 127 and 0 and returns 2, while an equal head and tail return 0.
		while(j++ != i) {
			cmds++;
			if(j == len)
				j = 0;
		}
		
		return cmds;
	}
	
	SndCallBackUPP itsCallbackUPP;
	
	public synchronized void CallBackWait()
	{
		// The callback procedure is created and written into the channel once, on the first wait.
		if(itsCallbackUPP == null) {	// then we need to do it!
			itsCallbackUPP = new SndCallBackUPP(this);
			setCallBack(itsCallbackUPP);
		}
			
		// now issue the callback command
		DoCommand(callbackCommand, false);
		
		// now wait for the callback
		// XXX if lots of callback waits are pending, notify does not
		// XXX necessarily go in the order of the wait calls.
		try {
			// The synchronized method holds this monitor, so wait releases it; an interrupt ends
			// the wait silently.
			this.wait();
		} catch(InterruptedException ie) {
		}
	}
	
	// initializers
	final void setCallBack(SndCallBackUPP proc) { setIntAt(8, UniversalProcPtr.getUPP(proc)); }

	// accessors
	final void setQLength(short len) { setShortAt(30, len); }
	final short getQLength() { return getShortAt(30); }
	final short getQHead() { return getShortAt(32); }
	final short getQTail() { return getShortAt(34); }

	private native static short SndNewChannel(int[] chan, short synth, int init, int userInfo);
		
	private native static short SndDisposeChannel(int chan, boolean quite);
	
	private native static short SndDoCommand(int chan, SndCommand cmd, boolean noWait);

	private native static short SndDoImmediate(int chan, SndCommand cmd);
	
	private native static short SndChannelStatus(int chan, short size, SCStatus stat);
	
	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
