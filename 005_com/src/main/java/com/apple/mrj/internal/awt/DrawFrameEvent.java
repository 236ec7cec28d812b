package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.peer.ActiveEvent;

/**
 * Queued event that draws a peer into a given port. It owns its port manager and pipeline only for
 * the length of one dispatch.
 */
class DrawFrameEvent extends AWTEvent implements ActiveEvent, GraphicsHost {

	public DrawFrameEvent(VComponentPeer peer, int frame, Point origin, Region clip, boolean callPaint) 
	{
		super(peer, 2005);
		fPeer = peer;
		fPort = frame;
		fOrigin = origin;
		fClip = clip;
		fCallPaint = callPaint;
    }
	
	public void dispatch() 
	{
		// The port manager and pipeline are made fresh for each dispatch. The finally block frees
		// them even if print throws.
		try {
			fPortMgr = new PortManager(fPort, 0, 0, 3, 0);
            fPipeline = new QDPipeline();
            fPortMgr.setPipeline(fPipeline);

			Graphics gr = getGraphics();
			fPeer.print(gr, fCallPaint);
			gr.dispose();

		} finally {
			dispose();
		}
	}
	
	public void dispose() 
	{
		if(fPortMgr != null) {
			fPortMgr.dispose();
			fPortMgr = null;
		}
		if(fPipeline != null) {
			fPipeline.dispose();
			fPipeline = null;
		}
	}

	public Graphics getGraphics()
	{
		Rectangle bounds = fPeer.getBounds();
		// The bounds move to fOrigin, so the clip is the peer's area within fClip in port
		// coordinates.
		bounds.x = fOrigin.x;
		bounds.y = fOrigin.y;
		Rectangle clip = bounds.intersection(fClip.getBounds());
		Component	comp = fPeer.getComponent();
		QDGraphics gr;
		// fCallPaint chooses ordinary graphics. Otherwise print graphics are used.
		if (fCallPaint) gr = QDGraphics.newGraphics();
		else gr = new QDPrintGraphics();
		gr.initialize(fPort, this, fPortMgr, fOrigin.x, fOrigin.y,clip, comp.getForeground(), comp.getFont());

		return gr;
	}
	
	public void graphicsCreated(QDGraphics graphics) throws OutOfMemoryError
	{
	}

	public void graphicsDisposed(QDGraphics graphics)
	{}

	public RGBColorValue getBackgroundRGB()
	{
		return new RGBColorValue(Color.white);
	} // getBackgroundRGB

	public void repaint(RectStruct r)
	{}

	/**
	 * Becomes false once dispose() has cleared the port manager.
	 */
	public boolean markInUse()
	{
		// return false only if the graphics are already gone.
		return fPortMgr != null;
	} // markInUse

	public void doneUsingIt()
	{}

	// -----------------------------------------------------------------------------

	private int fPort;
	private Point fOrigin;
	private Region fClip;
	private VComponentPeer fPeer;
	private PortManager fPortMgr;
	private QDPipeline	fPipeline;
	private boolean fCallPaint;
}
