/*
 * Saves and restores the QuickDraw drawing state around work on a port. create switches to the
 * given port and records its clip, origin and background color; restore writes them back into that
 * port, returns to the previous port, flushes the window buffer and recycles the object. One
 * released instance is kept as a spare, with its clip region, so the next create can skip
 * allocating a region.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.GrafPtrOpaque;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;

class GState
{

	private GrafPtrOpaque    fOldPort;
	private GrafPtrOpaque    fNewPort;
	private RgnHandleOpaque  fClip = new RgnHandleOpaque(QuickdrawFunctions.NewRgn ());
	private short   fXOrg;					
	private short   fYOrg;
	private RGBColorStruct fBackground;

	private static GState		sSpare;
	
/*
	Low-overhead creation just gets a spare from a static 
	variable. Low overhead releasing just replaces the static
	variable with this state.
*/

	public static GState	create(GrafPtrOpaque port) {

		GState s = null;
		
		// The lock is the GState class object, looked up by name on first use and cached in
		// gStateClass.
		synchronized (gStateClass == null ? (gStateClass = loadClass("com.apple.mrj.internal.awt.GState")) : gStateClass) {
			if (sSpare != null) {
				s = sSpare;
				sSpare = null;
			}
		}

		if (s == null) s = new GState();
		s.init(port);
		return s;
	}

	private GState() {
		// A zero pointer means NewRgn could not allocate the clip region.
		if (fClip.getPointer() == 0)
			throw new OutOfMemoryError();

		fBackground = new RGBColorStruct();
	}
	
	private void init(GrafPtrOpaque port) {
		fNewPort = port;
		fOldPort = new GrafPtrOpaque(QuickdrawFunctions.GetQDGlobalsThePort());
		// SetPort is skipped when the port is already current.
		if (fOldPort.getPointer() != fNewPort.getPointer())
			QuickdrawFunctions.SetPort(fNewPort);
		QuickdrawFunctions.GetClip(fClip);
		RectStruct portRect = new RectStruct();
		QuickdrawFunctions.GetPortBounds(fNewPort, portRect);
		fXOrg = portRect.getLeft();
		fYOrg = portRect.getTop();
		QuickdrawFunctions.GetPortBackColor(fNewPort, fBackground);
	}

	public synchronized void restore() {
		if (fOldPort != null) {
			// The saved values are written while the recorded port is current, and only then does
			// the old port come back.
			QuickdrawFunctions.SetPort(fNewPort);
			QuickdrawFunctions.RGBBackColor(fBackground);
			QuickdrawFunctions.SetOrigin(fXOrg, fYOrg);
			QuickdrawFunctions.SetClip(fClip);
			QuickdrawFunctions.SetPort(fOldPort);
			VAWTDirect.flushWindowBuffer(MacWindowFunctions.GetWindowFromPort(fNewPort));
			dispose();
		}
	}

	public void dispose() {
		synchronized (gStateClass == null ? (gStateClass = loadClass("com.apple.mrj.internal.awt.GState")) : gStateClass) {
			// Only one spare is kept: a second released state frees its region instead.
			if (sSpare == null) {
				sSpare = this;
				_dispose(false);
			}
			else
				_dispose(true);
		}
	}

	private synchronized void _dispose(boolean finalize) {
		if (finalize && fClip != null) {
			QuickdrawFunctions.DisposeRgn(fClip);
			fClip = null;
		}
		fOldPort = null;
		fNewPort = null;
		return ;
	}
	
	public void finalize() throws Throwable {
		_dispose(true);
		super.finalize();
	}



	static Class gStateClass;

	static Class loadClass(String name) {
		Class c;
			
		try {
			c = Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		return c;
	}
}
