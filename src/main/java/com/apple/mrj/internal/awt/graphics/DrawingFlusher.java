package com.apple.mrj.internal.awt.graphics;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Collects the frames that were drawn into and flushes them to the screen together, every
 * kFlusherTimeout milliseconds. A frame that is being painted is protected: it is flushed when its
 * painting ends, not by the timer.
 */
public final class DrawingFlusher {
	static final int kFlusherTimeout = 50;

	private static DrawingFlusher sThis;

	private final Vector fFrames = new Vector();
	private FlushableFrame fProtectedFrame;

	private DrawingFlusher()
	{
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				flushAll();
			}
		}, kFlusherTimeout, kFlusherTimeout);
	}

	public static synchronized DrawingFlusher Init()
	{
		if (sThis == null) sThis = new DrawingFlusher();
		return sThis;
	}

	public synchronized void addFrameToFlush(FlushableFrame frame)
	{
		if (frame != null && !fFrames.contains(frame)) fFrames.addElement(frame);
	}

	public synchronized void setProtectedFrame(FlushableFrame frame)
	{
		fProtectedFrame = frame;
	}

	/** Flushes the frame now and ends its protection. */
	public void flushOneFrame(FlushableFrame frame)
	{
		synchronized (this) {
			if (fProtectedFrame == frame) fProtectedFrame = null;
			fFrames.removeElement(frame);
		}
		if (frame != null) frame.flushFrame();
	}

	void flushAll()
	{
		Object[] frames;
		synchronized (this) {
			fFrames.removeElement(fProtectedFrame);
			frames = fFrames.toArray();
			fFrames.removeAllElements();
			if (fProtectedFrame != null) fFrames.addElement(fProtectedFrame);
		}
		for (int i = 0; i < frames.length; i++) ((FlushableFrame) frames[i]).flushFrame();
	}
}
