/*
 * Saves the state of a QuickDraw port (a copy of its clip region, the top-left of its port rect
 * and its background colour) and makes that port current, so that restore can write those values
 * back and then return to the port that was current before. create reuses one pooled instance held
 * in sSpare under the class lock, or else builds a new one whose constructor allocates a region;
 * init then fills it. restore puts the saved values back, switches to the old port and calls
 * dispose. dispose either parks the object as the spare, keeping its region, or frees the region.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.CGrafPortStruct;
import com.apple.mrj.macos.generated.GrafPortStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RegionStruct;

// -----------------------------------------------------------------------------
//  GState
// -----------------------------------------------------------------------------
// This class facilitates setting up the state of the current Mac grafport.

class GState {

	/**
	 * Takes the spare if there is one, so the region allocated by the constructor is reused; the
	 * lock covers only the handoff, and init runs outside it.
	 */
	public static GState create(CGrafPortStruct theNewPort)
	{
		GState result = null;
		synchronized(GState.class) {
			if (sSpare != null) {
				result = sSpare;
				sSpare = null;
			}
		}
		if (result == null) {
			result = new GState();
		}
		result.init(theNewPort);

		return result;
		
	} // create

	// -----------------------------------------------------------------------------

	private GState()
	{		
		// This region lives as long as the object and is refilled by each init; a zero handle
		// means NewRgn could not allocate one.
		fClip = new RegionStruct(QuickdrawFunctions.NewRgn());
		if (fClip.getHandle() == 0)
			throw new OutOfMemoryError();
	}
	
	private void init(CGrafPortStruct theNewPort)
	{		
		fNewPort = theNewPort;
		fOldPort = new GrafPortStruct(VAWTDirect.FastGetThePort());
		if (fOldPort.getPointer() != theNewPort.getPointer()) {
			QuickdrawFunctions.SetPort(theNewPort);
		}

		// Copies into this object's own region rather than keeping the port's handle, so later
		// changes to the port's clip leave the saved one unchanged.
		QuickdrawFunctions.CopyRgn(new RegionStruct(theNewPort.getClipRgn()), fClip);

		RectStruct port = theNewPort.getPortRect();
		fXOrg = port.getLeft();
		fYOrg = port.getTop();

		fBackground = theNewPort.getRgbBkColor();

	} // init

	public synchronized void restore()
	{
		// dispose clears fOldPort, so a second restore call does nothing.
		if (fOldPort != null) {
			// fNewPort is made current first because RGBBackColor, SetOrigin and SetClip act on
			// the current port.
			QuickdrawFunctions.SetPort(fNewPort);
			QuickdrawFunctions.RGBBackColor(fBackground);
			QuickdrawFunctions.SetOrigin(fXOrg, fYOrg);
			QuickdrawFunctions.SetClip(fClip);
			QuickdrawFunctions.SetPort(fOldPort);
			dispose();
		}

	} // restore

	public void dispose()
	{
		synchronized(GState.class) {
			// Only one spare is kept: the first object disposed keeps its region for reuse, and
			// any other frees it.
			if (sSpare == null) {
				sSpare = this;
				_dispose(false);
			} else {
				_dispose(true);
			}
		}
	}

	private synchronized void _dispose(boolean clip) {
		if (clip && fClip != null) {
			QuickdrawFunctions.DisposeRgn(fClip);
			fClip = null;
		}
		fOldPort = null;
		fNewPort = null;
	} // dispose

	public void finalize() throws Throwable
	{
		_dispose(true);
		super.finalize();
	} // finalize

	private CGrafPortStruct fNewPort;
	private RegionStruct fClip;
	private short fXOrg;
	private short fYOrg;
	private RGBColorStruct fBackground;
	private static GState sSpare;
	private GrafPortStruct fOldPort;
} // class GState
