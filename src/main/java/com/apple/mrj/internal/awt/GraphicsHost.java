package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Target that graphics draw into: screen, offscreen image or printer.
 */
public interface GraphicsHost {

	/**
	 * Values returned by getHostType().
	 */
	static public final int kScreen = 0;		// drawing to be seen immediately
	static public final int kOffscreen = 1;		// drawing to an instance of java.awt.Image
	static public final int kPrinter = 2;		// drawing to someone else's printer peer

	public int getHostType();
	
/*
	background color of the host
*/

	public RGBColorValue getBackgroundRGB();
	public Color getBackground();
	
/*
	global interlock
*/
	public boolean markInUse();	// so we don't get into a re-entrant situation
	/**
	 * Call only after markInUse returned true, usually in a finally block.
	 */
	public void doneUsingIt();	// unlock

/*
	mark the given area, or the whole host, as drawn into
*/

	public void drawnIn(int x, int y, int width, int height);
	public void drawnIn();

/*
	Get bounds of underlying window, based in component coordinates
*/
	public Rectangle getBounds();

	public void setDeviceClip(int port, int x, int y);

	public int getContext(int port, int x, int y, int w, int h);

	public int getGLContext(int port, int x, int y, int w, int h);

	public int getImageDictionary();

	/*
		Return the height of the underlying media.
	*/
	
	public int getHeight();
	
	/**
	 * Compare with an earlier value to tell whether the host's geometry has changed.
	 */
	public int getGeometrySeed();

	public boolean needsUpdate(int updateRgn);

	/*
		get an image whose contents is in the rectangle passed
	*/
	
	public BufferedImage getImage(Rectangle r);
	
	public GraphicsConfiguration getConfiguration();
	
	public Pen getPen(int penBits);
	
	public void deactivatePen(Pen pen);
	
}
