/*
 * Declares an abstract Pen whose drawing operations each take a ClientGraphicsState as the first
 * argument, so the caller's graphics state travels with every call instead of being stored in the
 * pen. The class adds no fields or code; subclasses supply all behaviour, including what the begin
 * and end calls require. Most drawing calls are modeled on java.awt.Graphics and Graphics2D with
 * that state prepended. setFlushSelf, setNeedsUpdate, setVisRgn and flush take no state.
 */
package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;

/**
 * An abstract pen whose drawing calls carry the client's graphics state.
 */
public abstract class ReplaceablePen implements Pen {
	public abstract void clientEndDraw(ClientGraphicsState state);
	/**
	 * Unlike clientEndDraw, which returns void, this returns a boolean whose meaning is left to
	 * implementations.
	 */
	public abstract boolean clientBeginDraw(ClientGraphicsState state);
	/**
	 * Copies the rectangle from a GraphicsHost given as sender.
	 */
	public abstract void copyRectFromHost(ClientGraphicsState state, Rectangle r, GraphicsHost sender);

	public abstract void copyArea(ClientGraphicsState state, int x, int y, int width, int height, int dx, int dy);

	/**
	 * These drawImage overloads follow the java.awt.Graphics signatures with the state prepended.
	 * In the ten-int forms, dx1..dy2 are destination corners and sx1..sy2 are source corners.
	 */
	public abstract boolean drawImage(ClientGraphicsState state, Image img, int dx1, int dy1, int dx2,
									  int dy2, int sx1, int sy1, int sx2, int sy2, Color bkgnd, ImageObserver observer);

	public abstract boolean drawImage(ClientGraphicsState state, Image img, int dx1, int dy1, int dx2,
									  int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer);

	public abstract boolean drawImage(ClientGraphicsState state, Image img, int x, int y,
									  int width, int height, Color bkgnd, ImageObserver observer);

	public abstract boolean drawImage(ClientGraphicsState state, Image img, int x, int y, Color bkgnd,
									  ImageObserver observer);

	public abstract boolean drawImage(ClientGraphicsState state, Image img, int x, int y,
									  int width, int height, ImageObserver observer);

	public abstract boolean drawImage(ClientGraphicsState state, Image img, int x, int y, ImageObserver observer);

	/**
	 * Matches Graphics2D's BufferedImageOp form, which returns void, unlike the Image overloads.
	 */
	public abstract void drawImage(ClientGraphicsState state, BufferedImage img, BufferedImageOp op, int x, int y);

	/**
	 * Matches Graphics2D's AffineTransform form of drawImage.
	 */
	public abstract boolean drawImage(ClientGraphicsState state, Image img, AffineTransform xform,
									  ImageObserver obs);

	public abstract void fillRect(ClientGraphicsState state, int x, int y, int width, int height);
	public abstract void clearRect(ClientGraphicsState state, int x, int y, int width, int height);
	public abstract void alphaClearRect(ClientGraphicsState state, int x, int y, int width, int height);
	
	public abstract void drawRect(ClientGraphicsState state, int x, int y, int width, int height);
	public abstract void drawLine(ClientGraphicsState state, int x1, int y1, int x2, int y2);
	public abstract void drawPolyline(ClientGraphicsState state, int xPoints[], int yPoints[], int nPoints);
	
	/**
	 * Text positions here are float, as in Graphics2D, while drawChars takes int coordinates, as
	 * in Graphics.
	 */
	public abstract void drawGlyphVector(ClientGraphicsState state, GlyphVector gv, float x, float y);
	public abstract void drawString(ClientGraphicsState state, String str, float x, float y);
	public abstract void drawChars(ClientGraphicsState state, char data[], int offset, int length, int x, int y);

	//
	//  Graphics2D methods
	//
	public abstract void fill(ClientGraphicsState state, Shape s);
	/**
	 * fill and draw take any java.awt.Shape, unlike the rectangle, line and polyline calls above,
	 * which take int coordinates.
	 */
	public abstract void draw(ClientGraphicsState state, Shape s);

	/**
	 * These four methods take no ClientGraphicsState, so they act on the pen itself rather than on
	 * a single client's draw.
	 */
	public abstract void setFlushSelf(boolean flushSelf);
	public abstract void syncTo(ClientGraphicsState state, boolean andBlit);
	public abstract void setNeedsUpdate(boolean needsUpdate);
  public abstract void setVisRgn(int rgn);
  public abstract void flush();
}
