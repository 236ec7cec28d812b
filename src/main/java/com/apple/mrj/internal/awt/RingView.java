package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Rectangle;

/**
 * 
 * The colored ring view around a component that indicates that a drag
 * will occur to the component if the mouse is released.
 * 
 */
class RingView extends GUIView {
	static final private boolean DEBUG = false;
	
	private VComponentPeer fClient;
	private boolean fOutside;
	static private RGBColorStruct sDragColor = new RGBColorStruct();
	static public final int kThickness = 2;
	
	public RingView() {
		super(0, 0, 4, 4, true);

		setEnabled(false);
	}
	
	public GUIView getClient() {
		return fClient;
	}
	
	public boolean isOutsideClient() {
		return fOutside;
	}
	
	public void setClient(VComponentPeer client, boolean drawOutside) {
		// Nothing happens when the client is unchanged, so there is no sound, erase or repaint.
		if (client != fClient) {
			if (VToolkit.getAppearanceVersion() >= 0x0110) { // 1.1
				// Drag target hilite / unhilite theme sounds
				AppearanceFunctions.PlayThemeSound(client != null? 1685350505 : 1685353832);
			}
			
			if (isOpen()) {
				// Erase while still attached, because erase casts getParent() to VComponentPeer to
				// set the background.
				erase();
			}

			setVisible(false);
			remove();
			
			fClient = client;
			fOutside = drawOutside;
		
			if (client != null) {
				// If we want to be outside, put us in the client's parent view
				// instead of in the client view.  That way we have the
				// widget area for children of the client.
				View targetView = client;
				if (drawOutside) {
					View v = client.getParent();
					if (v != null) {
						targetView = v;
					}
					else {
						drawOutside = false;
						fOutside = false;
					}
				}
						
				// tailor reads fClient and fOutside, so both must be set before this call.
				boolean tailored = tailor(targetView);
				setVisible(true);
				addToView(targetView, tailored? null : client);
				paint(null, false);
			}
		}
	}
	
	public void removeFromClient() {
		setClient(null, false);
	}
	
	public void clientReshaped() {
		if (fClient != null) {
			tailor(getParent());
		}
	}
	
	public void paint(RectStruct r, boolean fromInval) {
		try {
			CarbonLock.acquire();

			setPort(16);
	
			if (r != null) QuickdrawFunctions.ClipRect(r);

			// The rectangle starts at the port origin, so a 100x50 ring paints (0,0)-(100,50).
			RectStruct rHole = new RectStruct(); // new port loc at 0, 0
			rHole.setRight((short) fBounds.width);
			rHole.setBottom((short) fBounds.height);
				//
				// Since when reduced to a frame we inset from the bounds (since
				// we draw within our bounds), we want to paint that area using
				// the dragging highlight color.
				//
			DragFunctions.GetDragHiliteColor(getMacWindow(), sDragColor);
			QuickdrawFunctions.RGBForeColor(sDragColor);
			QuickdrawFunctions.PenMode((short) 8); // patCopy
			QuickdrawFunctions.PaintRect(rHole);
			// The clip was narrowed only when r was given, so it is reset only then.
			if (r != null) resetClip();
			drawnIn();
		}
		finally {
			CarbonLock.release();
		}
	}
	
	private void erase() {
		try {
			CarbonLock.acquire();

			setPort(16);

			((VComponentPeer) getParent()).setPortBackground();
	
			RectStruct rHole = new RectStruct(); // new port loc at 0, 0
			rHole.setRight((short) fBounds.width);
			rHole.setBottom((short) fBounds.height);
			QuickdrawFunctions.EraseRect(rHole);
			drawnIn();
		}
		finally {
			CarbonLock.release();
		}
	}
	
	private void drawnIn() {
		// Flush the window's buffer after drawing the ring so it
		// reaches the screen.
		
		VAWTDirect.flushWindowBuffer(getMacWindow().getPointer());
	}
	
	protected boolean tailor(View v) {
		// fitClient is returned so setClient knows whether a donut shape was built.
		boolean fitClient = !fOutside;
		
		Rectangle vBounds = new Rectangle();
		fClient.getBounds(vBounds);
		
		if (fOutside) {
			// Best shape is derived from the client's parent's widget area, which
			// is an area on top and bottom or left and right of the client peer.
			// If none, then we can't draw outside the client.
			VComponentPeer vpp = (VComponentPeer) v;
			Region r = vpp.getChildRegion();
			
			if (r != null && r != kUseFullRegion) {
				vBounds = r.getBounds();
				fitClient = true;
			}
		}
		else {
			// Inside, so the ring starts at the client's origin
			vBounds.y = 0;
			vBounds.x = 0;
		}
		
		// Fit to the client's shape by making a donut shape
		Region donut;

		if (!fitClient) {
			// With no fitting shape the ring covers the client's bounds grown by 2 pixels per
			// side, so 100x50 at (10,10) becomes 104x54 at (8,8).
			vBounds.grow(kThickness, kThickness);
			donut = kUseFullRegion;
		}
		else {
			// Donut: 100x50 bounds minus the 96x46 rectangle inset by kThickness leave a frame 2
			// pixels wide.
			RegionBuffer fullVRgn = new RegionBuffer(vBounds);
			Rectangle rNoPart = new Rectangle(vBounds);
			rNoPart.grow(-kThickness, -kThickness);
			fullVRgn.subtract(new Region(rNoPart));
			donut = fullVRgn;
		}
		
		// Set the ring bounds and shape
		setGeometry(vBounds, null, donut, 1);

		return fitClient;
	}
}
