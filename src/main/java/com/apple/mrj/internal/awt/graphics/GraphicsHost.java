package com.apple.mrj.internal.awt.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;

/**
 * Target that graphics draw into: a component's part of a window, an offscreen image or a
 * printer page. The host hands out the pens and the native contexts they draw with.
 */
public interface GraphicsHost {
	/** Values returned by getHostType(). */
	public static final int kScreen = 0;		// drawing to be seen immediately
	public static final int kOffscreen = 1;		// drawing to an instance of java.awt.Image
	public static final int kPrinter = 2;		// drawing to a printer page

	public int getHostType();

	public Color getForeground();
	public Color getBackground();
	public Font getFont();

	/** Bounds in the host's own coordinates; the rectangle is not copied. */
	public Rectangle getBoundsNoCopy();
	/** Height of the underlying media. */
	public int getHeight();

	/** Guards against re-entrant drawing; pair a true result with doneUsingIt. */
	public boolean markInUse();
	public void doneUsingIt();
	/** Marks the host as drawn into, so that it gets flushed. */
	public void drawnIn();

	/** A native context for the area, or -1 when nothing can be drawn. */
	public int getContext(int flags, int x, int y, int width, int height);
	/** Clips the context to the visible part of the host; returns that area, or null. */
	public Area setDeviceClip(int context);
	/** The native image of the host's pixels. */
	public int getImageDictionary();
	/** An image holding the host's pixels in the rectangle. */
	public BufferedImage getImage(Rectangle r);
	public BufferedImage createCompatibleImage(int width, int height);

	public GraphicsConfiguration getConfiguration();
	public Pen getPen(int kind);
}
