/*
 * Caches port information for a view and builds Quartz and GL drawing contexts from it. The port
 * information is the visible region, port rect, window offsets and size, and it is fetched under
 * the Carbon lock. The cache is rebuilt when the geometry seed, the owning window's height or the
 * update flag changes. getPen lazily creates a GL pen or a CG pen and pushes the cached visible
 * region into it. Painting is bracketed by beginPainting, which checks for changes and turns pen
 * auto-flush off, and endPainting, which turns it back on and flushes the owning frame through the
 * shared flusher.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.carbon.CarbonLock;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

abstract class GraphicsHostingView extends GUIView implements GraphicsHost 
{
	/**
	 * Next id to hand out; the constructor takes its value and then increments it, so the first
	 * view gets 0.
	 */
	static int sID = 0;
	int fID;

	int fMasterDictionary;
	/**
	 * A value of -1 means no master context has been built yet, which getMasterContext treats as a
	 * reason to rebuild.
	 */
	int fMasterContext = -1;

	/**
	 * Window offsets and size from the last synchronizePortInfo; they stay -1 until the first
	 * sync.
	 */
	int fMasterHeight = -1;;
	int fMasterWidth	 = -1;;
	int fMasterXOffset = -1;
	int fMasterYOffset = -1;
	int fMasterVisRgn = -1;

	int fMasterPortRect = -1;
	
	/**
	 * Geometry seed at the last master or GL context rebuild; needsUpdate and needNewGLContext
	 * both compare against it.
	 */
	int fSavedContextSeed		= -1;
	int fSavedWindowHeight	= -1;
	PenGraphics fCurrentGraphics;
	
	int fGLContext = -1;

	/**
	 * Starts true so the first getMasterContext always rebuilds.
	 */
	boolean fNeedsUpdate = true;

	/**
	 * Shared by every view; ScheduleFrameForFlush and painting dereference it, so it must be set
	 * before they run.
	 */
	public static DrawingFlusher sDrawingFlusher;

	int fGLSavedHeight = -1;
	int fGLSavedWidth = -1;

	/**
	 * Each pen is created at most once by getPen and then reused; fCurrentPen is whichever one
	 * getPen last returned.
	 */
	GLPen fSpeedPen = null;
	Pen fQualityPen = null;

	Pen fCurrentPen = null;

	static
	{
		// Runs once when the class loads, before any view is constructed.
		DrawingFlusher.Begin();
	}

	// for the attached VFramePeer.
	public GraphicsConfiguration getGraphicsConfiguration()
	{
		return getConfiguration();
	}

	// GH methods

	GraphicsHostingView()
	{
		fID = sID++;

	}

	public void setDeviceClip(int ctx, int w, int h)
	{
		// Uses the region, rect and offsets cached by the last synchronizePortInfo, so the clip
		// reflects that sync rather than live geometry.
		CGSGraphics.AWT2QuartzClipContextToDevice(ctx, fMasterVisRgn, fMasterPortRect, 
					fMasterXOffset, fMasterYOffset);
	}

	static void ScheduleFrameForFlush(VFramePeer frame)
	{
		sDrawingFlusher.addFrameToFlush(frame);
	}

	public void setAutoFlush(boolean shouldFlush)
	{
		// Only one pen gets the setting: the speed pen if it exists, otherwise the quality pen.
		if (fSpeedPen != null)
		{
			fSpeedPen.setFlushSelf(shouldFlush);
		}		
		else
		if (fQualityPen != null)
		{
			fQualityPen.setFlushSelf(shouldFlush);
		}		
	}

	void flush()
	{
		if (fSpeedPen != null)
		{
			fSpeedPen.flush();
		}

		if (fMasterContext != (-1))
		{
			CGSGraphics.CGSFlushContext(fMasterContext);
		}
	}

	void flushAll()
	{
		flush();
		
		View child = getFirstChild();
	
		while (child != null)
		{
			// Only children that report needing a flush are visited, and each one is cast to
			// VComponentPeer before recursing.
			if (child.getNeedsFlush())
			{
				((VComponentPeer)child).flushAll();
			}
			child = child.getNextSibling();			
		}
	}

	abstract VFramePeer getOwningWindow();

	void synchronizePortInfo()
	{
		try
		{
			// The lock is released in finally, so it is freed even if a native query throws.
			CarbonLock.acquire();
					
			int port = getSubPort();		
			int [] guide = new int[4];

			fMasterVisRgn = CGSGraphics.AWT2QuartzContextGetPortVisRgn(port);
			fMasterPortRect = CGSGraphics.AWT2QuartzContextGetPortRect(port);
			// guide comes back as x offset, y offset, width, height, in that order.
			CGSGraphics.AWT2QuartzContextGetWindowDimensions(port, guide);

			fMasterXOffset = guide[0];
			fMasterYOffset = guide[1];
			fMasterWidth = guide[2];
			fMasterHeight = guide[3];
			
			// Recorded so needsUpdate can notice a later change in window height.
			fSavedWindowHeight = getOwningWindow().getWindowHeight();

			if (fCurrentPen != null)
			{
				if (fMasterVisRgn != 0)
				{
					fCurrentPen.setVisRgn(fMasterVisRgn);
				}
				else
				{
					// no visRgn yet; the empty one is passed on unchanged
					fCurrentPen.setVisRgn(fMasterVisRgn);
				}
			}
		}
		finally
		{
			CarbonLock.release();
		}
	}

	public void setPenNeedsUpdate()
	{
		// Setting fNeedsUpdate forces the next getMasterContext to rebuild; the current pen is
		// marked stale too.
		fNeedsUpdate = true;
		if (fCurrentPen != null)
		{
			fCurrentPen.setNeedsUpdate(true);
		}
	}

	public void setGeometry(Rectangle location, Point parentCoords, Region r, int seed)
	{
		super.setGeometry(location, parentCoords, r, seed);
		setPenNeedsUpdate();
	}

	void setCurrentGraphics(PenGraphics gr)
	{
		fCurrentGraphics = gr;
	}

	void setBackground(Color bgColor)
	{
		if (fCurrentGraphics != null)
		{
			fCurrentGraphics.setBackground(bgColor);
		}
	}

	// check the port for updates, then remember the graphics being painted into.
	void beginPainting(Graphics g)
	{
		beginPainting();
		// g must be a PenGraphics, or the cast throws.
		fCurrentGraphics = (PenGraphics)g;
	}

	void beginPainting()
	{
		checkForUpdate();
		// Marks the owning frame with the flusher while painting; endPainting flushes that frame.
		sDrawingFlusher.setProtectedFrame(getOwningWindow());

		if (fCurrentPen == null)
		{
			// Type 1 yields the GL pen when useGL is true, otherwise the CG pen.
			fCurrentPen = getPen(1);
		}
		
		if (fCurrentPen != null)
		{
			fCurrentPen.setFlushSelf(false); // turn off auto flush for the moment
		}
	}

	void endPainting(Graphics g)
	{
		endPainting();
		fCurrentGraphics = null;
	}

	void endPainting()
	{
		if (fCurrentPen != null)
		{
			fCurrentPen.setFlushSelf(true);	// turn auto flush back on.
		}
		sDrawingFlusher.flushOneFrame(getOwningWindow());
	}

	void forceQDCheckForUpdate()
	{
		if (getSubPort() != 0)
		{
			int [] guide = new int[4];
			CGSGraphics.AWT2QuartzContextGetWindowDimensions(getSubPort(), guide);
		
			checkForUpdate();
		}
	}

	void checkForUpdate()
	{
		if (needsUpdate(fSavedContextSeed))
		{
			setPenNeedsUpdate();
		}
	}

	public final boolean needsUpdate(int seed)
	{
		// Example: if the saved seed is 5 and geometry is now 6, the result is true; with equal
		// seeds, a saved height of 380 against a current 400 is also true.
		if ((seed != getGeometrySeed()) ||
				(fSavedWindowHeight != getOwningWindow().getWindowHeight()))
		{
			return true;
		}
		return false;
	}

	public int getContext(int type, int x, int y, int width, int height)
	{
		try
		{
			CarbonLock.acquire();
			// getMasterContext may resync first, which refreshes fMasterVisRgn before the check
			// below.
			int ctx = getMasterContext(); // grab master context

			// A zero visible region yields 0 rather than a context.
			if (fMasterVisRgn != 0)
			{
				return CGSGraphics.AWT2QuartzContextFromPort(	getSubPort(), ctx, fMasterVisRgn, fMasterPortRect,
																							fMasterHeight, fMasterXOffset, fMasterYOffset, 
																							x, y, width, height);
			}
		}
		finally
		{
			CarbonLock.release();
		}

		return 0;
	}

	boolean needNewGLContext(int width, int height)
	{
		// Example: a context built at 200x100 is rebuilt when asked for 200x120, even if the seed
		// is unchanged.
		if ((fSavedContextSeed != getGeometrySeed()) ||
				(fGLContext == -1) || 
				(fGLSavedWidth != width) ||
				(fGLSavedHeight != height))
		{
			return true;
		}

		return false;
	}

	abstract int getTopInset();

	public int getGLContext(int type, int x, int y, int width, int height)
	{		
		if (needNewGLContext(width, height))
		{
			try
			{
				CarbonLock.acquire();
				synchronizePortInfo();
						
				int geometrySeed = getGeometrySeed();					
				// An existing context is kept; it is resized only when the requested size changed,
				// with y shifted down by the top inset.
				if (fGLContext != -1)
				{
					fSavedContextSeed = geometrySeed;
					if ((fGLSavedWidth != width) || (fGLSavedHeight != height))
					{
						GLPen.ResizeGLContextAndSurface(getSubPort(), fGLContext, x, y + getTopInset(), width, height);
						fGLSavedWidth = width;
						fGLSavedHeight = height;
					}
				}
				
				if (fGLContext == -1)
				{
					int t = getTopInset();
	
					
					// Passes the top inset as its own argument instead of adding it to y.
					fGLContext = GLPen.GLContextFromPort(	getSubPort(), -1, fMasterVisRgn, fMasterPortRect,
													fMasterHeight, fMasterXOffset, fMasterYOffset,
													x, y, width, height, t );
	
					fGLSavedWidth = width;
					fGLSavedHeight = height;
				}
			}
			finally
			{
				CarbonLock.release();
			}
		}
			
		return fGLContext;
	}

	public void deactivatePen(Pen pointer)
	{
		if (pointer instanceof GLPen)
		{
			// Only a GL pen clears fUseGL.
			fUseGL = false;
			System.out.println("DEACTIVATING GLPEN");
		}
		else
		{
			System.out.println("DEACTIVATING CGPEN?????");
		}
	}
	
	abstract boolean useGL();
	
	public final Pen getPen(int type)
	{
		// The GL pen is chosen only when useGL is true and type is 1; every other case gets the CG
		// pen.
		if (useGL() && (type == 1))
		{		
			if (fSpeedPen == null)
			{
				fSpeedPen = new GLPen(this);
			}

			fCurrentPen = fSpeedPen;
		}
		else
		{
			if (fQualityPen == null)
			{
				fQualityPen = new CGPen(this);
			}
			fCurrentPen = fQualityPen;
		}
		
		if (fCurrentPen != null)
		{
			if (fMasterVisRgn != 0)
			{
				fCurrentPen.setVisRgn(fMasterVisRgn);
			}
			else
			{
				// no visRgn yet; the empty one is passed on unchanged
				fCurrentPen.setVisRgn(fMasterVisRgn);
			}
		}
		return fCurrentPen;
	}

	public int getTopOffset()
	{
		return 22; // XXX need to get the bar height...
	}

	public int getHostType()
	{
		return 0;
	}
	
	public int getHeight()
	{
		return fBounds.height;
	}

	public int getImageDictionary()
	{
		return fMasterDictionary;
	}

	int getMasterContext()
	{
		int geometrySeed = getGeometrySeed();
		int windowHeight = getOwningWindow().getWindowHeight();

		// Any one of four triggers rebuilds: the update flag, a seed change, a window height
		// change or no context yet.
		if (fNeedsUpdate || geometrySeed != fSavedContextSeed || windowHeight != fSavedWindowHeight || fMasterContext == -1)
		{
			fNeedsUpdate = false;
			synchronizePortInfo();
			// The dictionary is built from offsets and size just refreshed by synchronizePortInfo.
			fMasterDictionary = CGSGraphics.AWT2QuartzGetDictionaryForPort(getSubPort(), fMasterXOffset, fMasterYOffset, fMasterWidth, fMasterHeight);

			fMasterContext = getSuperMasterContext();

			fSavedContextSeed = geometrySeed;
		}

		return fMasterContext;
	}

	int getSuperMasterContext()
	{
		try
		{
			CarbonLock.acquire();
			// Covers the whole view from 0,0 to the bounds size, unlike getContext, which takes a
			// caller-given rectangle.
			return CGSGraphics.AWT2QuartzContextFromPort(	getSubPort(), 0, 
											fMasterVisRgn, fMasterPortRect,
											fMasterHeight, fMasterXOffset, fMasterYOffset, 
											0,0,fBounds.width,fBounds.height);
		}
		finally
		{
			CarbonLock.release();
		}
	}
	
	public abstract GraphicsConfiguration getConfiguration();
		
	public abstract BufferedImage getImage(Rectangle r);
	
	public abstract void drawnIn();
	
	public abstract void drawnIn(int x, int y, int width, int height);
	
	public abstract Color getBackground();
	
	public abstract RGBColorValue getBackgroundRGB();

	/**
	 * prop is static, so it is set at class load before this instance field; fUseGL is true only
	 * for the exact string "true".
	 */
	boolean fUseGL = (((prop != null) && (prop.equals ("true"))));
	static String prop = System.getProperty("com.apple.openglactive");
}
