/*
 * Wraps a BufferedImage and its Raster as an offscreen graphics configuration, graphics host and
 * drawing surface. How drawing reaches the pixels depends on the raster's data buffer.
 * GWorld-backed buffers get a CGPen, a Quartz context and a QuickDraw port. Other images that
 * BasicPen reports CG can draw into get a CGJavaPixelsPen over a dictionary built on first use,
 * and the rest fall back to a SetRGBPen. Native handles are copied into a nested wrapper whose
 * finalizer releases them. A dirty flag and a texture id and seed pair record changes for texture
 * blitting code.
 */
package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.CGSGraphics;
import com.apple.mrj.internal.awt.guirenderer.NativePixelsDataBuffer;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.MacGWorldDataBuffer;
import java.awt.image.Raster;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.MacDrawingSurface;
import sun.awt.PhysicalDrawingSurface;

/**
 *	graphics configuration backed by a BufferedImage
 *
 ***********************************************************************************************************************
 */
public final class VBIGraphicsConfiguration extends MacGraphicsConfig implements GraphicsHost, DrawingSurface, DrawingSurfaceInfo
{
	BufferedImage fImage;
	Raster fRaster;
	/**
	 * Root of fRaster's parent chain, filled in by getMotherRaster on first use and null until
	 * then.
	 */
	Raster fMotherRaster;
	
	/**
	 * Created by the first getPen call and returned by every later call.
	 */
	Pen fPen = null;
	

	Rectangle fBounds;
	
	
	
	
	public VBIGraphicsConfiguration(BufferedImage image, Raster raster, MacGraphicsDevice device, int type, Rectangle bounds)
	{
		super(device, type, bounds);
		fImage =  image;
		fRaster = raster;
		fBounds = bounds;
		
		
		// fBigEndian is cleared only for the BGR and ABGR types; every other type, the default
		// case included, leaves it set.
		int imageType = fImage.getType();
		switch (imageType) {
			case BufferedImage.TYPE_INT_BGR:
			case BufferedImage.TYPE_3BYTE_BGR:
			case BufferedImage.TYPE_4BYTE_ABGR:
			case BufferedImage.TYPE_4BYTE_ABGR_PRE:
			
				fBigEndian = false;
				break;
				
			case BufferedImage.TYPE_BYTE_BINARY:
			case BufferedImage.TYPE_INT_ARGB:
			case BufferedImage.TYPE_USHORT_565_RGB:
			case BufferedImage.TYPE_USHORT_555_RGB:
			case BufferedImage.TYPE_USHORT_GRAY:
			case BufferedImage.TYPE_INT_RGB:
			case BufferedImage.TYPE_BYTE_INDEXED:
			default:
				fBigEndian = true;
		}
	}


	Raster internalGetRaster() { return fRaster; }
	Raster internalGetMotherRaster() { return fMotherRaster; }
	BufferedImage internalGetImage() { return fImage; }

	/**
	 * Does nothing; the dictionaries are released by fDisposeWrapper's finalizer instead.
	 */
	void disposeDictionaries()
	{
	}
	
	private boolean fDictionariesInitted = false;
	/**
	 * Destination dictionary handle: kNotInit until initDictionary runs, then the looked-up
	 * handle, or -1 when the buffer offers none.
	 */
	private int fDictionary = kNotInit;
	/**
	 * Source-side counterpart of fDictionary, filled in by initImageDictionary with the same
	 * kNotInit and -1 meanings.
	 */
	private int fImageDictionary = kNotInit;
	int fTextureID = -1;			// for hardware accelerated textures (see GLImageBlitter...)
	int fTextureSeed = -1;	
	/**
	 * Starts true, so the first reader treats the pixels as changed.
	 */
	boolean fPixelsDirty = true;
	boolean fBigEndian = true;
	

	
	
	
	/**
	 * Marks a handle that has not been looked up yet, kept apart from -1, which means it was
	 * looked up and is unavailable.
	 */
	static final private int kNotInit = -2;
	
	/**
	 * Looks the destination dictionary up once. It tries a native pixels buffer, then a GWorld
	 * buffer, then an image BasicPen accepts as a CG destination, and otherwise stores -1. Each
	 * handle it finds is also given to fDisposeWrapper so its finalizer can release it.
	 */
	void initDictionary()
	{
		if ( fDictionary == kNotInit )	// I guess -2 is our default
		{

			DataBuffer dataBuffer = internalGetRaster().getDataBuffer();
			if (dataBuffer instanceof NativePixelsDataBuffer) {
				try {
					// If getDictionary throws, the trace is printed and fDictionary stays
					// kNotInit, so the next call tries again.
					fDictionary = ((NativePixelsDataBuffer)dataBuffer).getDictionary();
					fDisposeWrapper.fDictionary = fDictionary;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			if (dataBuffer instanceof MacGWorldDataBuffer) {
				fDictionary = ((MacGWorldDataBuffer)dataBuffer).getDictionary();
				fDisposeWrapper.fDictionary = fDictionary;
			}
			else
			if (BasicPen.isSupportedByCGAsDestination(internalGetImage())) {
				fDictionary = CGJavaPixelsPen.getDictionaryForBufferedImage(internalGetImage(), internalGetRaster());
				fDisposeWrapper.fDictionary = fDictionary;
			}
			else
				fDictionary = -1;
		}
	}

	
	/**
	 * Same three-way lookup as initDictionary, but for the image dictionary used when this image
	 * is drawn from, checked with isSupportedByCGAsSource.
	 */
	void initImageDictionary()
	{
		if ( fImageDictionary == kNotInit )	// I guess -2 is our default
		{

			DataBuffer dataBuffer = internalGetRaster().getDataBuffer();
			if (dataBuffer instanceof NativePixelsDataBuffer) {
				try {
					// A thrown exception leaves fImageDictionary at kNotInit, so the lookup is
					// retried on the next call.
					fImageDictionary = ((NativePixelsDataBuffer)dataBuffer).getImageDictionary();
					fDisposeWrapper.fImageDictionary = fImageDictionary;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			if (dataBuffer instanceof MacGWorldDataBuffer) {
				fImageDictionary = ((MacGWorldDataBuffer)dataBuffer).getImageDictionary();
				fDisposeWrapper.fImageDictionary = fImageDictionary;
			}
			else
			if (BasicPen.isSupportedByCGAsSource(internalGetImage())) {
				fImageDictionary = CGJavaPixelsPen.getImageDictionaryForBufferedImage(internalGetImage(), internalGetRaster());
				fDisposeWrapper.fImageDictionary = fImageDictionary;
			}
			else
				fImageDictionary = -1;
		}
	}

	
	
	
	
	
	
	
	//######################################################################
	//#
	//# Images API 
	//#
	//######################################################################

	BufferedImage getImage()
	{
		return internalGetImage();
	}



	
	//######################################################################
	//#
	//# GraphicsConfiguration API 
	//#
	//######################################################################
	
	public final GraphicsConfiguration getConfiguration()
		{ return this; }

	/**
	 * Returns the stored rectangle itself, so a caller that changes it changes this
	 * configuration's bounds.
	 */
	public Rectangle getBoundsNoCopy()
		{ return fBounds; }

	/**
	 * Rectangle.getBounds returns a new copy, so callers may modify the result freely.
	 */
	public Rectangle getBounds()
		{ return fBounds.getBounds(); }


		
		


	//######################################################################
	//#
	//# Trickles down API 
	//# from  GraphicsHost , ComponentPeer or GDIHost
	//#
	//######################################################################
	


	public Font getFont()
		{ return null; }

	public Color getForeground()
		{ return Color.black;	}

	public Color getBackground()
		{ return Color.white;	}
	
	public RGBColorValue getBackgroundRGB()
		{ return new RGBColorValue( Color.white ); }
		
	/**
	 * Reads the root raster, so a child raster reports the full backing height rather than its
	 * own.
	 */
	public int getHeight()
		{ return getMotherRaster().getHeight();	}


	/**
	 * Builds the image dictionary on demand; returns the same value as getImageDictionary.
	 */
	public final int getCGSImage()
		{ initImageDictionary(); return fImageDictionary; }


	public final int getHostType()
		{ return kOffscreen; }
	
	public synchronized void doneUsingIt()
		{  }

	public void sync()
		{}
		
	public void drawnIn(int x, int y, int w, int h)
	{
		fPixelsDirty = true;
	}
		
	public synchronized void drawnIn ()
	{
		fPixelsDirty = true;
	}
	
	public synchronized void setPixelsDirty(boolean dirty)
	{
		fPixelsDirty = dirty;
	}
	
	/**
	 * Returns the old flag and stores the new one in two steps; unlike setPixelsDirty it takes no
	 * lock of its own.
	 */
	final boolean testAndSetPixelsDirty(boolean dirty)
	{
		boolean ret = fPixelsDirty;
		fPixelsDirty = dirty;
		return ret;
	}
	
	
	public final synchronized  boolean getPixelsDirty()
	{
		return fPixelsDirty;
	}
	

	public final boolean isBigEndian()
	{
		return fBigEndian;
	}
	
	public  synchronized  boolean markInUse()
	{
		
		return true;
	}

	
	/**
	 * Copies region r into a new premultiplied ARGB image placed at 0,0. getSubimage throws when r
	 * reaches outside the source, for example r = 90,0,20,10 on a 100-pixel-wide image.
	 */
	public  BufferedImage getImage(Rectangle r)
	{
		BufferedImage img = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics g = img.getGraphics();
		BufferedImage copiedFrom = internalGetImage();
		g.drawImage(copiedFrom.getSubimage(r.x, r.y, r.width, r.height),0,0,null);
		g.dispose();
		return img;
	}
	
	/**
	 * Only the seed -2 asks for an update; the seed 0 returned by getGeometrySeed does not.
	 */
	public  boolean 	needsUpdate(int gs)
	{
	
		return gs == -2;
	}
	

	public final int getGeometrySeed()
	{
		return 0;
	}
	

	public final int getImageDictionary()
	{ 
		initImageDictionary(); 
		return fImageDictionary; 
	}
	
	/**
	 * Clips the given region to the full root raster's width and height; it always returns null.
	 */
	public final Area setDeviceClip(int clipRegion)
	{
		CGSGraphics.AWT2QuartzClipContextToOffscreenDevice(clipRegion, getMotherRaster().getWidth(), getMotherRaster().getHeight());

		return null;
	}

	public final synchronized int getGLContext(int numBuffers, int kind, int hasAlpha, int hasDepth, int width)
	{
		// this is just a place holder
		return -1;
	}

	public int getTopInset() { return 0; }
	
	public void deactivatePen(Pen pen) {}
	

	/**
	 * Holds copies of the native dictionary and texture handles set by the configuration and frees
	 * them in finalize.
	 */
	static class NaroffDisposeWrapper {
		int fDictionary = kNotInit;
		int fImageDictionary = kNotInit;
		
		int fTextureID = kNotInit;	// is a cached texture number

		protected void finalize() 
		{
			// When both fields hold the same handle, it is disposed only once.
			boolean sameDict = fDictionary ==  fImageDictionary;
			if (fDictionary != kNotInit)  {
				CGJavaPixelsPen.DisposeDictionary(fDictionary);
				fDictionary  =kNotInit;
				
			}
			if ((!sameDict) && (fImageDictionary != kNotInit) ) {
				CGJavaPixelsPen.DisposeDictionary(fImageDictionary);
				fImageDictionary  =kNotInit;
				
			}

			// A texture id given through setTextureID is deleted here even after refresh has
			// cleared the configuration's own copy.
			if (fTextureID != kNotInit) {
				GLImageBlitter.DeleteTexture(fTextureID);
				
			}
		}
		
		
		
	}
	
	private NaroffDisposeWrapper fDisposeWrapper = new NaroffDisposeWrapper();
	
	
	public final synchronized int getContext(int flags, int X, int Y, int W, int H)
	{
		// The context below is built from fDictionary, so the dictionary must be looked up first.
		initDictionary();
		Raster r = getRaster();
		
		int translateX =  r.getSampleModelTranslateX();
		int translateY =  r.getSampleModelTranslateY();
		DataBuffer dataBuffer = internalGetRaster().getDataBuffer();

		if (dataBuffer instanceof MacGWorldDataBuffer) {
				// Shifts X and Y by the raster's sample-model translation into shared-buffer
				// coordinates. For example, a translation of -10,-20 turns X=5,Y=5 into 15,25. Only
				// GWorld-backed buffers get a context; all others return -1.
				return CGSGraphics.AWT2QuartzNewContext(fDictionary,X - translateX, Y - translateY,  W,  H , getMotherRaster().getHeight());
		} else 
			return -1;
	}
	
	public DrawingSurface getDrawingSurface()
	{
		return (DrawingSurface) this;
	}


	public DrawingSurfaceInfo	getDrawingSurfaceInfo() 		{ return (DrawingSurfaceInfo) this; }
	/**
	 * Makes the GWorld port the QuickDraw current port under the Carbon lock, which is released in
	 * finally even if SetPort throws. Images without a GWorld skip this step and still return 1.
	 */
	public int	lock() 		throws OutOfMemoryError 		{  
			
			sync();
			MacDrawingSurface surface = (MacDrawingSurface) getSurface();
			if (surface != null) {
				try {
				CarbonLock.acquire();
				QuickdrawFunctions.SetPort(surface.getPort());
				} finally {
					CarbonLock.release();
				}
			}
			return 1; 
	}
	public void	unlock() 			{ sync(); }
	public Shape	getClip() 			{ return null; } 
	
	/**
	 * For GWorld-backed buffers, creates the surface once and caches it in fSurface; any other
	 * buffer yields null.
	 */
	public PhysicalDrawingSurface getSurface() 
	{
		DataBuffer dataBuffer = internalGetRaster().getDataBuffer();
		if (dataBuffer instanceof MacGWorldDataBuffer) {
			if (this.fSurface == null)
				this.fSurface = new BIMacDrawingSurface(internalGetImage());
				
			return this.fSurface;
		} else return null;
	}
	
	
	MacDrawingSurface fSurface;
	
	/**
	 * Surface view for QuickDraw callers. Only getPort carries data, and it reads the enclosing
	 * configuration's raster rather than its own fImage.
	 */
	class BIMacDrawingSurface implements MacDrawingSurface
	{
		
		BufferedImage fImage;
		
		BIMacDrawingSurface(BufferedImage image) { fImage = image; }

		

		public final int	getPort()	{ 
			
			DataBuffer dataBuffer = internalGetRaster().getDataBuffer();
			if (dataBuffer instanceof MacGWorldDataBuffer) {
				return ((MacGWorldDataBuffer)dataBuffer).getPort();
			} else {
				System.out.println("removing ability to get port out of here directly- so if image is not native based, no port. buffer=" + dataBuffer);
				return -1; 
			}  
		}

		
		/**
		 * The surface is offscreen, so it has no window, connection or location in a parent.
		 */
		public int 	getWindowID() { return -1; }

		public int 	getConnectionID()   { return -1; }
    		
		public Rectangle 	getLocationInParent() { return null; }

		public int 	getDevice() { return 0; }

		public int 	getWindow() { return -1; }
	}



	/**
	 * The kind argument is not used. The first call picks the pen from the buffer type and caches
	 * it.
	 */
	public Pen getPen(int kind)
	{
		if (fPen == null) {
			if (internalGetRaster().getDataBuffer() instanceof MacGWorldDataBuffer) {
				fPen = new CGPen(this);
			}
			else if (BasicPen.isSupportedByCGAsDestination(internalGetImage())) {
				// CGJavaPixelsPen is built over the destination dictionary, so that dictionary is
				// looked up before the pen is made.
				initDictionary();
				fPen = new CGJavaPixelsPen(this, fDictionary);
			}
			else {
				fPen = new SetRGBPen(this);
			}

		}
		return fPen;
}



	
	/**
	 * Follows getParent until it returns null and caches the last raster seen. For example, child,
	 * then parent, then root yields root, and a raster with no parent is its own mother.
	 */
	Raster getMotherRaster()
	{
		if (fMotherRaster == null) {
			Raster r = internalGetRaster();
			Raster mother = r;
			while (r != null) {
				mother = r;
				r = r.getParent();
			}	
			fMotherRaster = mother;
		}
		return internalGetMotherRaster();
	}




	public Raster getRaster() { return internalGetRaster(); }
	
	
		
	public String	toString()
	{ return super.toString() + " image : " + internalGetImage(); }


	
	boolean fWritable = true;
	
	public void setWritable(boolean value)
	{
		fWritable = value;
	}
	
	
	// mostly for hardware accelerated textures (see GLImageBlitter...)

	int[] fTextureCache = null;
	
	public void setTextureCache(int [] texCache)
	{
		fTextureCache  = texCache;
	}

	public int [] getTextureCache()
	{
		return fTextureCache;
	}
	
	
	public int getTextureID()
	{
		return fTextureID; // -1 if not assigned
	}
	
	public int getTextureSeed()
	{
		return fTextureSeed; // -1 if not assigned
	}
		
	public void setTextureSeed(int seed)
	{
		 fTextureSeed = seed; 
	}
	
	/**
	 * Also records the id in fDisposeWrapper, so the texture is deleted when the wrapper is
	 * finalized.
	 */
	public void setTextureID(int tid, int seed)
	{
		fTextureID = tid; 
		fTextureSeed  = seed;
		fDisposeWrapper.fTextureID = tid;
	}

	/**
	 * Drops the texture id and cache so a new texture is made next time. The seed and the
	 * wrapper's copy of the id stay as they are.
	 */
	public void refresh()
	{
		fTextureID =-1;
		fTextureCache = null;
	}
	
	
	//######################################################################
	//#
	//# for GLImageBlitter refresh() 
	//#
	//######################################################################
	
	public void repaint () {}
	
	public boolean getWritable() {
		return fWritable;
	}


	
	
	
}
