/*
 * Event that, when dispatched, draws a peer into a given port. dispatch builds a printing
 * PortManager with a QDPipeline, gets a QDGraphics from getGraphics, has the peer print into it
 * and then frees the manager and pipeline in a finally. The event also serves as the GraphicsHost
 * of that graphics: its background is white, and geometry, context and pen calls are forwarded to
 * the peer. markInUse answers true only while the port manager exists.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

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
		try {
			// The manager and pipeline are made per dispatch and freed by the finally, even if
			// print throws.
			fPortMgr = new PortManager(fPort, 0, null, PortManager.kPrinting);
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
		// The null checks let dispose run more than once, or after the PortManager constructor has
		// thrown.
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
		// Keeps the peer's size but moves it to fOrigin, then cuts it to the clip's bounds: a
		// 100×50 peer at origin (10,10) with clip bounds (0,0,60,40) gives clip (10,10,50,30).
		bounds.x = fOrigin.x;
		bounds.y = fOrigin.y;
		Rectangle clip = bounds.intersection(fClip.getBounds());
		Component	comp = fPeer.getComponent();
		QDGraphics gr;
		// With fCallPaint the graphics comes from QDGraphics.newGraphics; otherwise a
		// QDPrintGraphics is used.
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
		// White, the same as getBackground.
		return new RGBColorValue(Color.white);
	} // getBackgroundRGB

	public void repaint(RectStruct r)
	{}

	public boolean markInUse()
	{
		// return false only if the graphics are already gone.
		return fPortMgr != null;
	} // markInUse

	public void doneUsingIt()
	{}

	// The rest of GraphicsHost: the drawing goes into another's port, so this host is of the
	// printer kind, white behind, and the peer answers for its pens, contexts and geometry.
	public int getHostType() { return kPrinter; }
	public Color getBackground() { return Color.white; }
	public void drawnIn(int x, int y, int width, int height) {}
	public void drawnIn() {}
	public Rectangle getBounds() { return fPeer.getBounds(); }
	public void setDeviceClip(int port, int x, int y) { fPeer.setDeviceClip(port, x, y); }
	public int getContext(int port, int x, int y, int w, int h) { return fPeer.getContext(port, x, y, w, h); }
	public int getGLContext(int port, int x, int y, int w, int h) { return fPeer.getGLContext(port, x, y, w, h); }
	public int getImageDictionary() { return fPeer.getImageDictionary(); }
	public int getHeight() { return fPeer.getHeight(); }
	public int getGeometrySeed() { return fPeer.getGeometrySeed(); }
	public boolean needsUpdate(int updateRgn) { return false; }
	public BufferedImage getImage(Rectangle r) { return null; }
	public GraphicsConfiguration getConfiguration() { return fPeer.getConfiguration(); }
	public Pen getPen(int penBits) { return fPeer.getPen(penBits); }
	public void deactivatePen(Pen pen) { fPeer.deactivatePen(pen); }

	// -----------------------------------------------------------------------------

	private int fPort;
	private Point fOrigin;
	private Region fClip;
	private VComponentPeer fPeer;
	private PortManager fPortMgr;
	private QDPipeline	fPipeline;
	private boolean fCallPaint;
}
