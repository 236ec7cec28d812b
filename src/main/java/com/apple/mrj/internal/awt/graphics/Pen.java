/*
 * Declares the back end that a graphics host draws through: flush and dispose control, shape, text
 * and image primitives, and pixel copies between hosts. PenGraphics asks its host for the pen on
 * every primitive and passes its own ClientGraphicsState each time, so one pen can serve several
 * clients in turn. An image host picks its pen on first request and caches it, so every graphics
 * made on one image shares that pen.
 */
package com.apple.mrj.internal.awt.graphics;

import java.awt.Color;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;

/**
 * Drawing back end of a GraphicsHost. Every drawing call takes the caller's ClientGraphicsState
 * first; the pen brings its own native state in line with it before it draws.
 */
public interface Pen {
	public void flush();
	public void setFlushSelf(boolean flushIt);
	public void initiateDispose();

	public void draw(ClientGraphicsState client, Shape s);
	public void fill(ClientGraphicsState client, Shape s);
	public void drawLine(ClientGraphicsState client, int x1, int y1, int x2, int y2);
	public void drawRect(ClientGraphicsState client, int x, int y, int width, int height);
	public void fillRect(ClientGraphicsState client, int x, int y, int width, int height);
	public void clearRect(ClientGraphicsState client, int x, int y, int width, int height);
	public void alphaClearRect(ClientGraphicsState client, int x, int y, int width, int height);
	public void drawOval(ClientGraphicsState client, int x, int y, int width, int height);
	public void fillOval(ClientGraphicsState client, int x, int y, int width, int height);
	public void drawPolyline(ClientGraphicsState client, int[] xPoints, int[] yPoints, int nPoints);
	public void drawPolygon(ClientGraphicsState client, Polygon polygon);
	public void fillPolygon(ClientGraphicsState client, Polygon polygon);
	public void drawChars(ClientGraphicsState client, char[] chars, int offset, int len, int x, int y);
	public void drawString(ClientGraphicsState client, String str, float x, float y);
	public void drawGlyphVector(ClientGraphicsState client, GlyphVector glyphs, float x, float y);

	/**
	 * PenGraphics hands this boolean straight back to its caller, so it carries the
	 * Graphics.drawImage meaning: false while the image is not yet fully available.
	 */
	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, ImageObserver observer);
	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, int width, int height, ImageObserver observer);
	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, Color bgcolor, ImageObserver observer);
	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer);
	/**
	 * The d values are corners of the destination area and the s values corners of the source
	 * area, as in Graphics.drawImage.
	 */
	public boolean drawImage(ClientGraphicsState client, Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer);
	public boolean drawImage(ClientGraphicsState client, Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer);
	public boolean drawImage(ClientGraphicsState client, Image img, AffineTransform xform, ImageObserver observer);
	/**
	 * Unlike the other image calls this returns nothing; as in Graphics2D, op filters the image
	 * before it is drawn at x, y.
	 */
	public void drawImage(ClientGraphicsState client, BufferedImage img, BufferedImageOp op, int x, int y);

	/**
	 * As in Graphics.copyArea, dx and dy are how far the area moves.
	 */
	public void copyArea(ClientGraphicsState client, int x, int y, int width, int height, int dx, int dy);
	/** Copies the host's pixels in dest into the client's image. */
	public void copyRectFromHost(ClientGraphicsState client, Rectangle dest, GraphicsHost source);
	/** Reads the pixels of sourceRect into image. */
	public void getOnscreenBits(BufferedImage image, Rectangle sourceRect, GraphicsHost sourceHost);
}
