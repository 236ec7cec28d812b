package com.apple.mrj.internal.awt.printing;

import com.apple.mrj.internal.awt.graphics.CGPen;
import com.apple.mrj.internal.awt.graphics.GraphicsHost;
import com.apple.mrj.internal.awt.graphics.MacGraphicsConfig;
import com.apple.mrj.internal.awt.graphics.MacGraphicsDevice;
import com.apple.mrj.internal.awt.graphics.Pen;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * The page being printed, as a graphics host: its pen draws into the CG context the Printing
 * Manager gives the job for the page. Nothing drawn on paper can be read back.
 */
class PrintingGraphicsHost extends MacGraphicsConfig implements GraphicsHost {
	static final MacGraphicsDevice sPrinterDevice = new MacGraphicsDevice(GraphicsDevice.TYPE_PRINTER);
	static final Font kDefaultFont = new Font("Dialog", Font.PLAIN, 12);

	final MacPrinterJob fJob;
	Rectangle fBounds = new Rectangle();
	Pen fPen;

	PrintingGraphicsHost(MacPrinterJob job)
	{
		super(sPrinterDevice, kPrinter, new Rectangle());
		fJob = job;
	}

	/** The band of the page that is drawn, in device units. */
	void setBounds(Rectangle2D band) { fBounds = band.getBounds(); }

	/** A new page has a new context: the next pen is made for it. */
	void resetPen() { fPen = null; }

	public synchronized Pen getPen(int kind)
	{
		if (fPen == null) fPen = new CGPen(this);
		return fPen;
	}

	public int getHostType() { return kPrinter; }
	public Color getForeground() { return Color.black; }
	public Color getBackground() { return Color.white; }
	public Font getFont() { return kDefaultFont; }
	public Rectangle getBounds() { return new Rectangle(fBounds); }
	public Rectangle getBoundsNoCopy() { return fBounds; }
	public int getHeight() { return fBounds.height; }
	public boolean markInUse() { return true; }
	public void doneUsingIt() { }
	public void drawnIn() { }
	public int getContext(int flags, int x, int y, int width, int height) { return fJob.fCGContext; }
	public Area setDeviceClip(int context) { return null; }
	public int getImageDictionary() { return -1; }
	public BufferedImage getImage(Rectangle r) { return createCompatibleImage(r.width, r.height); }
	public GraphicsConfiguration getConfiguration() { return this; }
}
