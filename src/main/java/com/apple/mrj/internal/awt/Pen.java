/*
 * Defines a drawing back end whose operations mirror the java.awt.Graphics and Graphics2D calls,
 * each taking a ClientGraphicsState as its first argument to describe the caller's drawing state.
 * Shapes, text, glyph vectors, lines, rectangles and images are drawn through it, along with area
 * copies. Other methods set a visible region given as an int handle, control flushing and update
 * state, and bracket client drawing with a begin/end pair.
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

public interface Pen {
  /**
   * Two int constants, 0 and 1; no method in this interface takes them as a parameter.
   */
  public static final int kQuality = 0;
  public static final int kSpeed = 1;

  public abstract void flush();
  public abstract void setVisRgn(int visRgn);
  public abstract void setNeedsUpdate(boolean needsUpdate);
  /**
   * Brings the pen in line with the given client state before drawing, with an extra boolean flag
   * that implementations interpret.
   */
  public abstract void syncTo(ClientGraphicsState s, boolean b);
  public abstract void setFlushSelf(boolean flushSelf);
  public abstract void draw(ClientGraphicsState s, Shape shape);
  public abstract void fill(ClientGraphicsState s, Shape shape);
  public abstract void drawChars(ClientGraphicsState s, char[] chars,int offset, int length,int x, int y);
  public abstract void drawString(ClientGraphicsState s, String str, float x, float y);
  public abstract void drawGlyphVector(ClientGraphicsState s, GlyphVector gv, float x, float y);
  public abstract void drawPolyline(ClientGraphicsState s, int[] xPoints, int[] yPoints, int nPoints);
  public abstract void drawLine(ClientGraphicsState s, int x1, int y1, int x2, int y2);
  public abstract void drawRect(ClientGraphicsState s, int x, int y, int width, int height);
  /**
   * Kept separate from clearRect, with the same rectangle parameters.
   */
  public abstract void alphaClearRect(ClientGraphicsState s, int x, int y, int width, int height);
  public abstract void clearRect(ClientGraphicsState s, int x, int y, int width, int height);
  public abstract void fillRect(ClientGraphicsState s, int x, int y, int width, int height);
  public abstract boolean drawImage(ClientGraphicsState s, Image img, AffineTransform at, ImageObserver io);
  public abstract void drawImage(ClientGraphicsState s, BufferedImage bi, BufferedImageOp op, int x, int y);
  public abstract boolean drawImage(ClientGraphicsState s, Image img, int x, int y, ImageObserver io);
  public abstract boolean drawImage(ClientGraphicsState s, Image img, int x, int y, int width, int height, ImageObserver io);
  public abstract boolean drawImage(ClientGraphicsState s, Image img, int x, int y, Color bgcolor, ImageObserver io);
  public abstract boolean drawImage(ClientGraphicsState s, Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver io);
  /**
   * Destination corners dx1..dy2 and source corners sx1..sy2 follow the scaling drawImage of
   * java.awt.Graphics.
   */
  public abstract boolean drawImage(ClientGraphicsState s, Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver io);
  public abstract boolean drawImage(ClientGraphicsState s, Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver io);
  public abstract void copyArea(ClientGraphicsState s, int x, int y, int width, int height, int dx, int dy);

  /**
   * Copies rectangle r from a GraphicsHost into the drawing described by s.
   */
  public abstract void copyRectFromHost(ClientGraphicsState s, Rectangle r, GraphicsHost host);

  /**
   * Pairs with clientEndDraw around a client's drawing; the boolean result is defined by
   * implementations.
   */
  public abstract boolean clientBeginDraw(ClientGraphicsState s);
  public abstract void clientEndDraw(ClientGraphicsState s);
}
