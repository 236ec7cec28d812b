/*
 * Pairs a native port manager handle with the QuickDraw port, graphics device, window pointer and
 * sub port used for drawing into one surface, and optionally with a QDPipeline whose queued work
 * is flushed on sync and dispose. As a MacDrawingSurface it hands those values out to outside
 * callers; each getter throws AWTError once the port (or device, for getDevice) is 0, and marks
 * the object as a drawing surface so syncIfDrawingSurface starts flushing. The AWT native library
 * is loaded in a privileged block before any native call.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.WindowPtrOpaque;

import java.awt.AWTError;
import java.awt.Rectangle;
import java.security.AccessController;

import sun.awt.MacDrawingSurface;
import sun.security.action.LoadLibraryAction;

public final class PortManager implements MacDrawingSurface
{	
    static
    {
	    AccessController.doPrivileged(new LoadLibraryAction("awt"));
    }
	
	/**
	 * Port types passed to the native PortManager_Init.
	 */
	public static final int kSubPorts			 = 1;
	public static final int kAWTImage			 = 2;
	public static final int kPrinting			 = 3;
	
	/**
	 * Bit flags that can be ORed together; kSetDefault combines foreground, pen and clip to 0x1A.
	 */
	static final int kSetBgColor = 0x00000001;
	static final int kSetFgColor = 0x00000002;
	static final int kSetFont  = 0x00000004;
	static final int kSetPen   = 0x00000008;
	static final int kSetClip  = 0x00000010;
	static final int kSetAll      = 0xFFFFFFFF;
	static final int kSetDefault  = kSetFgColor | kSetPen | kSetClip;
	
	private int fPort;
	private int fSubPort;
	private int fGDevice;
	private int fWindow;
	
	private boolean fIsDrawingSurface;
	
	private final int fPortType;
	
	int fNativePortManager;

	private QDPipeline fPipeline;
	
	public PortManager(int port, int gDevice, WindowPtrOpaque window, int portType)
	{
		fPort = port;
		fGDevice = gDevice;
		fWindow = window.getPointer();

		fPortType = portType;

		fNativePortManager = VAWTDirect.PortManager_Init(portType);
	}

	public void setPortAndDevice(int port, int gDevice, WindowPtrOpaque window)
	{
		fPort = port;
		fGDevice = gDevice;
		fWindow = window.getPointer();
	}
	
	/**
	 * With a pipeline, queued drawing is flushed and the native side is told the port is gone, all
	 * under the pipeline's lock so no flush runs concurrently; without one the native manager is
	 * disposed directly. Zeroing fPort afterwards makes the surface getters throw.
	 */
	public void dispose()
	{
		if (fPipeline != null) {
			synchronized (fPipeline) {
				fPipeline.flush();
				
				VAWTDirect.PortManager_PortDisposed(fNativePortManager);
				fPipeline = null; // so we stop flushing!
			}
		} else {
			VAWTDirect.PortManager_Dispose(fNativePortManager);
		}
		
		fNativePortManager = 0;
		fPort = fGDevice = 0;
		fPipeline = null;
	}
	
	public void finalize()
	{
		VAWTDirect.PortManager_Dispose(fNativePortManager);
	}
	
	public void setPipeline(QDPipeline pipeline)
	{
		fPipeline = pipeline;
	}
	
	public QDPipeline getPipeline()
	{
		return fPipeline;
	}
	
	public void sync()
	{
		if (fPipeline != null)
			fPipeline.flush();
	}
	
	/**
	 * Flushes only after a MacDrawingSurface getter has set fIsDrawingSurface.
	 */
	public void syncIfDrawingSurface()
	{
		if ((fIsDrawingSurface) && (fPipeline != null))
			fPipeline.flush();
	}
	
	public void defocus(int nativePortManagerKillMask)
	{
		VAWTDirect.PortManager_Defocus(fNativePortManager, nativePortManagerKillMask);
	}
		
	/**
	 * The check is on fPort, but the window ID is queried through fSubPort, which only setSubPort
	 * sets.
	 */
	public int getWindowID()
	{
		if (fPort == 0)
			throw new AWTError("This object cannot function as a MacDrawingSurface");
		
		fIsDrawingSurface = true;

		return CGSGraphics.AWT2QuartzGetWindowID(fSubPort);
	}

	public int getConnectionID()
	{
		if (fPort == 0)
			throw new AWTError("This object cannot function as a MacDrawingSurface");
		
		fIsDrawingSurface = true;

		return CGSGraphics.AWT2QuartzGetConnectionID(fSubPort);
	}
	
	public Rectangle getLocationInParent()
	{
		if (fPort == 0)
			throw new AWTError("This object cannot function as a MacDrawingSurface");
			
		fIsDrawingSurface = true;
		
		int[] bounds = new int[4];
		// The native call fills x, y, width and height in that order.
		CGSGraphics.AWT2QuartzContextGetWindowDimensions(fSubPort, bounds);

		return new Rectangle(bounds[0], bounds[1], bounds[2], bounds[3]);
	}
	
	public int getPort()
	{
		if (fPort == 0)
			throw new AWTError("This object cannot function as a MacDrawingSurface");
		
		fIsDrawingSurface = true;

		return fPort;
	}
	
	public int getDevice()
	{
		if (fGDevice == 0)
			throw new AWTError("This object cannot function as a MacDrawingSurface");

		fIsDrawingSurface = true;

		return fGDevice;
	}
	
	public int getWindow()
	{
		if (fPort == 0)
			throw new AWTError("This object cannot function as a MacDrawingSurface");

		fIsDrawingSurface = true;

		return fWindow;
	}
	
	public void setSubPort(int subPort)
	{
		fSubPort = subPort;
	}
}
