/*
 * Owns one native port state handle, made either from a sub port and port manager or as a derived
 * copy of an existing PortState, and forwards setup, restore, defocus, foreground and font calls
 * to it. Every create variant takes a pooled instance when one is available and fails with
 * OutOfMemoryError if the native init returns 0. dispose frees the native state at once unless the
 * manager's pipeline is still on the generation recorded in fPipeGen, in which case the pipeline
 * is asked to dispose it later; reallyDispose frees it and returns the object to the pool.
 */
package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

// Wraps a native port state; instances are recycled through a small pool.
final class PortState
{
	private static final boolean DEBUG = false;
	private static final boolean DEBUG_COUNT = false;
	
	private int	fPointer;

	private GraphicsHost fHost;

	private PortManager fMgr;
	
	/**
	 * Compared in dispose with the pipeline's current generation to decide whether disposal has to
	 * wait for that pipeline.
	 */
	int fPipeGen = -1;
	
	private static final int kRecyclerSize = 16;	
	/**
	 * At most 16 spare instances are kept; further disposed objects are left to the garbage
	 * collector.
	 */
	private static PortState sRecycler[] = new PortState[kRecyclerSize];
	private static int sRecyclerLen = 0;
	
	/**
	 * Covers -32767 to 32767 on both axes, the default bounds for a state made from a component
	 * peer.
	 */
	private static final Rectangle kWideOpen = new Rectangle(-32767, -32767, 65534, 65534);
	
	public static PortState create(int subPort, GraphicsHost host, PortManager mgr, Rectangle bounds, Color foreground, boolean patchTIG)
	{
		PortState out = create();
		
		// A pointer of 0 and no sub port or manager here tell the native side to derive from the
		// existing state's handle instead.
		out.fPointer = VAWTDirect.PortState_Init(0, subPort, mgr.fNativePortManager, bounds.x, bounds.y,
																				bounds.width, bounds.height,
																				foreground.getRGB(), patchTIG);
																			
		if (out.fPointer == 0) throw new OutOfMemoryError();
	
		out.fHost = host;
		out.fMgr = mgr;
		return out;
	}
	
	public static PortState create(PortState a, Rectangle bounds, Color foreground, boolean patchTIG)
	{
		PortState out = create();
		
		out.fPointer = VAWTDirect.PortState_Init(a.getPointer(), 0, 0, bounds.x, bounds.y,
		                                         bounds.width, bounds.height, foreground.getRGB(), patchTIG);
		                                
		if (out.fPointer == 0) throw new OutOfMemoryError();
	
		out.fHost = a.getHost();
		out.fMgr = a.getPortManager();
		return out;
	}

	public static PortState create(VComponentPeer p)
	{
		return create(p.getSubPort(), p, p.getPortManager(), kWideOpen, p.getForeground(), false);
	}
	
	private static PortState create()
	{
		PortState out = null;
		
		synchronized (sRecycler)
		{
			if (sRecyclerLen > 0)
			{
				// Takes from the top of the pool and clears the slot so the array holds no stale
				// reference.
				out = sRecycler[--sRecyclerLen];
				sRecycler[sRecyclerLen] = null;
			}
		}
		
		if (out == null)
			out = new PortState();
		
		return out;
	}
		
	private PortState()
	{
	}
	
	public void dispose()
	{
		QDPipeline pipeline = fMgr.getPipeline();
		
		if ((pipeline == null) || (fPipeGen != pipeline.getGeneration()))
			reallyDispose();
		else
			pipeline.registerForDisposal(this);
	
		// The host and manager are dropped even when disposal is deferred, so getHost and
		// getPortManager return null afterwards.
		fHost = null;
		fMgr = null;
	}
	
	void reallyDispose()
	{
		VAWTDirect.PortState_Dispose(fPointer);
		
		fPointer = 0;

		synchronized (sRecycler)
		{
			if (sRecyclerLen < kRecyclerSize)
				sRecycler[sRecyclerLen++] = this;
		}
	}
	
	public int getPointer() { return fPointer; }
	public GraphicsHost getHost() { return fHost; }
	public PortManager getPortManager() { return fMgr; }
	
	public void setForeground(Color c)
	{
		VAWTDirect.PortState_SetForeground(fPointer, c.getRGB());
	}
	
	public void setFont(Font f)
	{
		VFontPeer peer = VFontPeer.getPeer(f);
		
		// The size is narrowed to a short and passed with the peer's Mac font ID and face.
		VAWTDirect.PortState_SetFont(fPointer, peer.fMacFont, (short)f.getSize(), peer.fMacFace);
	}
	
	public int setup(int kill)
	{
		return VAWTDirect.PortState_Setup(fPointer, kill);
	}
	
	public void restore()
	{
		VAWTDirect.PortState_Restore(fPointer);
	}
	
	public void defocus(int kill)
	{
		VAWTDirect.PortState_Defocus(fPointer, kill);
	}
	
	private static int sInstCount;
	private static int sLastCount;
	private static int sMaxCount;
	private static long sLastTime;

	/**
	 * Adds the given amount to the running count and prints it when it exceeds the highest printed
	 * count, or when over 1000 ms have passed and it changed since the last print.
	 */
	private static synchronized void instCount(int calledBy)
	{
		sInstCount += calledBy;
		long now = System.currentTimeMillis();
	
		if ((sInstCount > sMaxCount) || ((now - sLastTime > 1000) && (sInstCount != sLastCount)))
		{
			System.out.println("PortState: now " + sInstCount + " instances");
			sLastTime = now;
			sLastCount = sInstCount;
			sMaxCount = Math.max(sMaxCount, sInstCount);
		}
	}
}
