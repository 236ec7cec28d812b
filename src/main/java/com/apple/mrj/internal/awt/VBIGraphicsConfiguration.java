/*
 * Provides the graphics configuration and drawing surface for painting into a BufferedImage.
 * Whether the raster's DataBuffer is a MacGWorldDataBuffer decides every path. Such images use the
 * buffer's dictionaries, a CGPen, a Quartz context and a QuickDraw port. Other images get a
 * dictionary from CGJavaPixelsPen and a CGJavaPixelsPen, with no context or surface. markInUse and
 * doneUsingIt count users under the object's lock.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.MacGWorldDataBuffer;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.MacDrawingSurface;
import sun.awt.PhysicalDrawingSurface;

public final class VBIGraphicsConfiguration extends VGraphicsConfiguration implements GraphicsHost, DrawingSurface, DrawingSurfaceInfo {
	BufferedImage fImage;
	private int fPixelData;
	private boolean fMarkedForDisposal;
	private int fUserCount;
	int fDictionary;
	int fImageDictionary;

	Pen fPen = null;

	MacDrawingSurface fSurface;
	int fTextureID = -1;
	public VBIGraphicsConfiguration(BufferedImage image, VGraphicsDevice device, int transparency, Rectangle bounds) {
		super(device, transparency, bounds);
		fImage = image;

		// The dictionaries fetched here are the ones that getPen, getContext and getCGSImage use
		// later.
		DataBuffer db = image.getRaster().getDataBuffer();
		
		if (db instanceof MacGWorldDataBuffer) {
			MacGWorldDataBuffer gwdb = (MacGWorldDataBuffer) db;
			fDictionary = gwdb.getDictionary();
			fImageDictionary = gwdb.getImageDictionary();
		} else {
			// A TYPE_CUSTOM image gets no dictionary, so both fields keep their default of 0.
			if (fImage.getType() != BufferedImage.TYPE_CUSTOM) {
				int dict = CGJavaPixelsPen.getDictionaryForBufferedImage(image);
				fDictionary = dict;
				fImageDictionary = dict;
			} else {
				System.out.println("TYPE IS CUSTOM");
			}
		}
	}

	public void setDictionary(int dict) {
		fDictionary = dict;
	}

	public void setImageDictionary(int dict) {
		fImageDictionary = dict;
	}
	
	BufferedImage getImage() {
		return fImage;
	}

	public final GraphicsConfiguration getConfiguration() {
		return this;
	}

	public Color getBackground() {
		return Color.white;
	}

	public RGBColorValue getBackgroundRGB() {
		return new RGBColorValue(Color.white);
	}

	public int getHeight() {
		return fImage.getRaster().getHeight();
	}

	/**
	 * Returns the image dictionary, the same value as getImageDictionary.
	 */
	public final int getCGSImage() {
		return fImageDictionary;
	}

	public final int getHostType() {
		return 1;
	}

	public synchronized void doneUsingIt() {
		fUserCount--;
		if (fUserCount == 0 && fMarkedForDisposal) {
		}
	}

	public void sync() {
	}
	
	public int getPixelData() {
		return fPixelData;
	}

	public void drawnIn(int x, int y, int width, int height) {
	}

	public void drawnIn() {
		doneUsingIt();
	}

	/**
	 * Once the configuration is marked for disposal and has no users, it refuses new ones.
	 * Otherwise each successful call adds one user, which doneUsingIt must take back.
	 */
	public synchronized boolean markInUse() {
		if (fMarkedForDisposal) {
			if (fUserCount == 0) {
				return false;
			}
		}
		fUserCount++;
		return true;
	}
	
	/**
	 * Copies rather than shares: getSubimage views the same raster, and drawing it into a new ARGB
	 * image copies the pixels out. Example: (10, 20, 30, 40) gives a 30 by 40 image whose origin
	 * holds the pixel at (10, 20).
	 */
	public BufferedImage getImage(Rectangle r2d2) {
		BufferedImage image = new BufferedImage(r2d2.width, r2d2.height, BufferedImage.TYPE_INT_ARGB);
		image.getGraphics().drawImage(fImage.getSubimage(r2d2.x, r2d2.y, r2d2.width, r2d2.height), 0, 0, null);
 		return image;
	}

	/**
	 * Only -2 counts as needing an update.
	 */
	public boolean needsUpdate(int x) {
		return x == -2;
	}
	
	public final int getGeometrySeed() {
		return 0;
	}

	public final int getImageDictionary() {
		return fImageDictionary;
	}
	
	public final void setDeviceClip(final int clipPtr, final int width, final int height) {
		CGSGraphics.AWT2QuartzClipContextToOffscreenDevice(clipPtr, width, height);
	}
	public final synchronized int getGLContext(int depth, int width, int height, int transform, int flags) {
		return -1; // no OpenGL context
	}
	
    public void deactivatePen(Pen p) {
	}

	/**
	 * The pen is built once and returned on every later call, whatever the flags.
	 */
	public Pen getPen(int flags) {
		if (fPen == null) {
			DataBuffer db = fImage.getRaster().getDataBuffer();
			
			if (db instanceof MacGWorldDataBuffer) {
				fPen = new CGPen(this);
			} else {
				fPen = new CGJavaPixelsPen(this, fDictionary);
			}
		}

		return fPen;
	}

	/**
	 * Only GWorld-backed images get a Quartz context, with the raster height passed as the flip
	 * height; -1 means no context.
	 */
	public final synchronized int getContext(int flags, int winid, int width, int height, int context) {
		DataBuffer db = fImage.getRaster().getDataBuffer();
		
		if (db instanceof MacGWorldDataBuffer) {
			int flipHeight = fImage.getRaster().getHeight();
			return CGSGraphics.AWT2QuartzNewContext(fDictionary, winid, width, height, context, flipHeight);
		}
		return -1;
	}
	
	public DrawingSurfaceInfo getDrawingSurfaceInfo() {
		return this;
	}

	/**
	 * When a surface exists, makes its port current under CarbonLock; non-GWorld images skip that
	 * step, and 1 is returned either way.
	 */
	public int lock() throws OutOfMemoryError {
		sync();

		MacDrawingSurface mds = (MacDrawingSurface) getSurface();
		if (mds != null) {
	        try {
	            CarbonLock.acquire();
	            QuickdrawFunctions.SetPort(mds.getPort());
	        } finally {
	            CarbonLock.release();
	        }
		}
		
		return 1;
	}

	public void unlock() {
		sync();
	}

	public Shape getClip() {
		return null;
	}

	/**
	 * The surface is made on first request and kept; images not backed by a GWorld buffer get
	 * null.
	 */
	public PhysicalDrawingSurface getSurface() {
		DataBuffer db = fImage.getRaster().getDataBuffer();

		if (db instanceof MacGWorldDataBuffer) {
			if (fSurface == null) {
				fSurface = new BIMacDrawingSurface(fImage);
			}
			
			return fSurface;
		}
		
		return null;
	}

	public int getTextureID() {
		return fTextureID;
	}
	
	public void setTextureID(int id) {
		fTextureID = id;
	}

	boolean fWritable = true;
	public void setWritable(boolean canWrite) {
		fWritable = canWrite;
	}
	
	public boolean getWritable() {
		return fWritable;
	}

	/**
	 * Drawing-surface view of the image that reports only a port; the window, connection, device
	 * and location queries return -1, 0 or null.
	 */
	class BIMacDrawingSurface implements MacDrawingSurface {
		BufferedImage fImage;
		
		BIMacDrawingSurface(BufferedImage image) {
			super();
			
			fImage = image;
		}
		
		/**
		 * Reads the port from the GWorld buffer on each call; any other buffer prints a message
		 * and yields -1.
		 */
		public final int getPort() {
			DataBuffer db = fImage.getRaster().getDataBuffer();

			if (db instanceof MacGWorldDataBuffer) { 
				MacGWorldDataBuffer gwdb = (MacGWorldDataBuffer) db;
	
				return gwdb.getPort();
			}

			System.out.println("removing ability to get port out of here directly- so if image is not native based, no port. buffer="+db);
			return -1;
		}

		public int getWindowID() {
			return -1;
		}
		
        public int getConnectionID() {
			return -1;
		}

        public java.awt.Rectangle getLocationInParent() {
        	return null;
        }
		
        public int getDevice() {
        	return 0;
        }
		public int getWindow() {
			return -1;
		}
	}

}
