/*
 * Builds and backs the host object that places a VFramePeer's frame in Carbon, either as its own
 * window or as a control inside an existing Carbon window. create picks the subclass, and the rest
 * supplies shared defaults: Carbon tick and second timestamps are converted to Java milliseconds
 * from a startup snapshot, and most frame operations are no-ops or throw AWTError. fPeer links the
 * host to its peer until detach clears it. fWindow is not assigned in this class, so the methods
 * that use it depend on it being set before they run.
 */
package com.apple.mrj.internal.awt.framehosts;

import com.apple.buckyball.app.EventHandler;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.app.WindowEventAdapter;
import com.apple.mrj.internal.awt.frames.VFramePeer;
import com.apple.mrj.internal.awt.publicpeers.VToolkit;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.jdirect.OpaqueStruct;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.OSUtilFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.WindowPtrOpaque;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

// Something that does varying things with the frame, depending on if we're
// a real borderless regular window, or a borderless window floating along
// as a top-level Carbon control.

abstract
class _CarbonFrameHost extends WindowEventAdapter implements FrameHost {
	protected static final boolean DEBUG = false;

	// =================
	// FRAMEHOST FRAMING
	// =================

	static public CarbonFrameHost create(VFramePeer peer) {
		Component comp = peer.getComponent();
		if (comp instanceof Frame) {
			// A non-null window for this Frame selects the control host. Any other component, or a
			// null result, falls through to a standalone window host.
			Window carbonWindow = CarbonControlFrameHost.popWindowFor((Frame)comp);
			if (carbonWindow != null) {
				return new CarbonControlFrameHost(peer, carbonWindow);
			}
		}
		return new CarbonWindowFrameHost(peer);
	}
	
	// ==================
	// TIME CONVERSION
	// ==================
	
	static final long sMilliStartupTime = System.currentTimeMillis();
	/**
	 * Both snapshots are taken during class initialisation, milliseconds first, so one tick count
	 * and one wall-clock time mark the same moment for later conversions.
	 */
	static final int sTickStartupTime;
	
	static {
		try {
			// TickCount is read while holding the Carbon lock, and the finally block releases the
			// lock even if the call throws.
			com.apple.mrj.macos.carbon.CarbonLock.acquire();
			sTickStartupTime = OSUtilFunctions.TickCount();
		} finally {
			com.apple.mrj.macos.carbon.CarbonLock.release();
		}
	}
	
	// ticks are 1/60 second
	static long ticksToMillis(int ticks) {
		// Ticks are 1/60 second since boot; a tick count below the startup value maps to an
		// earlier time. Example: 120 ticks after startup adds 2000 ms.
		long millis = (ticks - sTickStartupTime) * 1000L / 60L;
		return sMilliStartupTime + millis;
	}
	public static long secsToMillis(double secs) {
		// Seconds are rebased against the startup tick count divided by 60. Example: secs equal to
		// startup seconds plus 1.5 yields sMilliStartupTime + 1500.
		return sMilliStartupTime + (long)(1000 * (secs - ( (double)sTickStartupTime / 60.0)));
	}
	
	// ==================
	// CONSTRUCTION
	// ==================
	
	_CarbonFrameHost(VFramePeer peer) {
		fPeer = peer;
	}
	public void initialize() {}
	
	
	public void detach() {fPeer = null;}
	public void initiateDispose(java.awt.Window comp) {detach();}

	public void toFront() {fWindow.toFront();}
	public void toBack() {fWindow.sendBehind(null);}
	
	/**
	 * Each of the four setters below calls this method, so setResizable never reaches its return
	 * statement.
	 */
	static private void illegal() {
		throw new AWTError("Not allowed on this Frame");
	}
	public void setWindowTitle(String title) {
	}

	public void showHide(boolean vis) {}

	public void setBounds(int x, int y, int width, int height) {
	}

	public void setModified(boolean isModified) {illegal();}
	public boolean setResizable(boolean resizable) {illegal(); return false;}
	public void setCollapsed(boolean collapsed) {illegal();}
	public void setModal(boolean modal) {illegal();}

	public Insets getInsets() {return new Insets(0, 0, 0, 0);}

	public Dimension getMinimumContentSize() {return new Dimension(0, 0);}


	public void getWindowPosition(Point targetForResult) {
		// After detach, fPeer is null and the position is zeroed instead of queried.
		if (fPeer != null) {
			getFrameGlobalPosition(targetForResult);
		} else {
			// detached: report the origin
			targetForResult.x = targetForResult.y = 0;
		}
	}

	boolean fNeedsSizeUpdate = true;
	public void setNeedsSizeUpdate(boolean needsUpdate) {fNeedsSizeUpdate = needsUpdate;}

	/**
	 * Both start at -1, so sizeIsDifferent reports a change for every size except (-1, -1) until
	 * real values are stored.
	 */
	int fWindowHeight = -1, fWindowWidth = -1;
	boolean sizeIsDifferent(int w, int h) {
		return (w != fWindowWidth) || (h != fWindowHeight);
	}

	public int getWindowHeight() {return -1;}

	// =============
	// FRAME OPERATION
	// =============

	public void requestFocus() {
		toFront();
	}
	public abstract void nextFocus(boolean forward);
	
	/**
	 * Static, so a single flag is shared by every host instance.
	 */
	static protected boolean fLiveResizing = false;
	protected VFramePeer fPeer;
	protected Window fWindow;

	/**
	 * The host is resized before the peer is told, and the peer is reached through fPeer.
	 */
	protected void reshapePeer(VFramePeer p, int x, int y, int width, int height) {
		setBounds(x, y, width, height);
		fPeer.fromHostSetBounds(x, y, width, height);
	}

	// ----------
	// GETTING PEER EVENTS
	// ----------
	protected EventHandler[] fHandlers;

	// ==============
	// ACCESSORS
	// ==============
	public int getWindowPort() {return fWindow.getGrafPtr();}
	public int getWindowID() {return fWindow.getWindowID();}
	public WindowPtrOpaque getWindowPtrOpaque() {
		return fWindow.getWindowPtrOpaque();
	}
	public com.apple.buckyball.app.Window getWindow() {return fWindow;}
	public int getTitlebarHeight() {return 0;}
	public void setIconImage(Image image) {}	// default

	// ==============
	// PAINTING, REALLY UPDATING
	// ==============

	public abstract void checkUpdate();
	
	// =============
	// STUBS
	// =============

	public abstract void reshapeComponent(Component c, int x, int y, int width, int height);
	public abstract Point getFrameGlobalPosition(Point result);
	public abstract Point getFrameOffsetInHost();
	public abstract boolean isVisible();
	

	// returns the window region of the given kind, relative to the peer's bounds, or null if empty
	RegionBuffer getWindowRegion(VFramePeer peer, short kind) {
		// Stays null when the Carbon region is empty, which is the documented null return.
		RegionBuffer result = null;
		try {
			// The lock is held across every native region call, and the outer finally releases it.
			com.apple.mrj.macos.carbon.CarbonLock.acquire();
			OpaqueStruct qdRgnRef = fWindow.getRegion(kind, null);

			try {
				if (!QuickdrawFunctions.EmptyRgn(qdRgnRef.getPointer())) {
					RegionBuffer region = VToolkit.nativeToJavaRegion(qdRgnRef.getPointer()).toRegionBuffer();
					
					// The native region is disposed as soon as it is copied, and the reference is
					// nulled so the finally block does not dispose it a second time. An empty
					// region is disposed only by that finally block.
					QuickdrawFunctions.DisposeRgn(qdRgnRef.getPointer());
					qdRgnRef = null;
					
					com.apple.buckyball.util.Point windowPosition = fWindow.getPosition(true);
					// Example: peer bounds at (100, 50) with the window's global position at (100,
					// 72) translates the region by (0, -22).
					region.translate(peer.fBounds.x - windowPosition.x, peer.fBounds.y - windowPosition.y);
					result = region;
				}
				
			} finally {
				if (qdRgnRef != null) {
					QuickdrawFunctions.DisposeRgn(qdRgnRef.getPointer());
				}
			}
		} finally {
			com.apple.mrj.macos.carbon.CarbonLock.release();
		}
		return result;
	}


}
