/*
 * Implements Graphics2D on top of a GraphicsHost. Each setter only updates the
 * ClientGraphicsState, and each primitive asks the host for its painting pen and passes that state
 * along, so the pen applies whatever changed since it last drew. Copies made by create share the
 * host but get their own state object, and dispose has nothing to release. Round rectangles, arcs
 * and attributed text have no pen call of their own; they are rebuilt as shapes or a TextLayout
 * and sent back through this class. The clip is held in device space, so it is converted with the
 * device transform on the way in and out.
 */
package com.apple.mrj.internal.awt.graphics;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * Graphics2D drawing into a GraphicsHost. The state lives in a ClientGraphicsState; each
 * primitive goes to the host's pen together with that state.
 */
public class PenGraphics extends Graphics2D {
	/** The pen kind asked of the host: the one it paints with. */
	static final int kPaintingPen = 1;

	/**
	 * Shared with every copy made by create; supplies the pen, configuration, bounds and default
	 * colors.
	 */
	GraphicsHost fHost;
	/**
	 * Owned by this graphics alone; it is built with this object as its owner.
	 */
	ClientGraphicsState fState;

	/** Covers the whole host, with its origin at the host's origin. */
	public PenGraphics(GraphicsHost host)
	{
		// Bounds are read from the host, so a host 200 wide and 100 high gives a state at 0,0
		// sized 200 by 100.
		this(host, 0, 0, host.getBoundsNoCopy().width, host.getBoundsNoCopy().height, host.getForeground(), host.getFont());
	}

	public PenGraphics(GraphicsHost host, int x, int y, int width, int height, Color foreground, Font font)
	{
		fHost = host;
		// The background always comes from the host; callers cannot pass one.
		fState = new ClientGraphicsState(this, x, y, width, height, foreground, host.getBackground(), font);
	}

	PenGraphics(PenGraphics from)
	{
		fHost = from.fHost;
		// The copy gets a separate ClientGraphicsState built from this one, while both keep
		// drawing into the same host.
		fState = new ClientGraphicsState(this, from.fState);
	}

	Pen getPen()
	{
		// Looked up on each call rather than stored here, so the graphics always draws with
		// whatever pen the host returns now.
		return fHost.getPen(kPaintingPen);
	}

	public Graphics create() { return new PenGraphics(this); }
	public void dispose() { }

	public GraphicsConfiguration getDeviceConfiguration() { return fHost.getConfiguration(); }

	/** Byte order of the pixels drawn into; only offscreen images can be little-endian. */
	public boolean isBigEndian()
	{
		// Any host other than an image configuration counts as big-endian; an image host reports
		// false for its BGR and ABGR image types.
		return !(fHost instanceof VBIGraphicsConfiguration) || ((VBIGraphicsConfiguration) fHost).isBigEndian();
	}

	// ---- state

	public Color getColor() { return fState.fColor; }

	public void setColor(Color c)
	{
		// A null color is ignored and the previous color stays. A color also replaces the paint,
		// so any gradient or texture paint is dropped.
		if (c != null) {
			fState.fColor = c;
			fState.fPaint = c;
		}
	}

	public Paint getPaint() { return fState.fPaint; }

	public void setPaint(Paint paint)
	{
		// A Color goes through setColor so fColor and fPaint stay equal; any other paint leaves
		// fColor as it was, and null is ignored.
		if (paint instanceof Color) {
			setColor((Color) paint);
		} else if (paint != null) {
			fState.fPaint = paint;
		}
	}

	public Color getBackground() { return fState.fBackground; }
	/**
	 * No null check here, unlike setColor.
	 */
	public void setBackground(Color c) { fState.fBackground = c; }

	public void setPaintMode()
	{
		// Clears XOR mode and resets the composite to SrcOver; setXORMode, by contrast, leaves the
		// composite as it is.
		fState.fXORColor = null;
		fState.fComposite = AlphaComposite.SrcOver;
	}

	public void setXORMode(Color c) { fState.fXORColor = c; }

	public Composite getComposite() { return fState.fComposite; }

	public void setComposite(Composite comp)
	{
		// Choosing a composite ends XOR mode. Null is stored too, and PenGraphicsState treats a
		// null composite as plain SrcOver.
		fState.fXORColor = null;
		fState.fComposite = comp;
	}

	public Stroke getStroke() { return fState.fStroke; }

	public void setStroke(Stroke s)
	{
		// A null stroke is ignored.
		if (s != null) fState.fStroke = s;
	}

	public Font getFont() { return fState.fFont; }

	public void setFont(Font font)
	{
		// A null font is ignored.
		if (font != null) fState.fFont = font;
	}

	/**
	 * Metrics come from the default toolkit, so this graphics' hints and transform do not affect
	 * them.
	 */
	public FontMetrics getFontMetrics(Font f) { return Toolkit.getDefaultToolkit().getFontMetrics(f); }
	public FontRenderContext getFontRenderContext() { return fState.getFontRenderContext(); }

	public Object getRenderingHint(RenderingHints.Key key) { return fState.fHints.get(key); }

	public void setRenderingHint(RenderingHints.Key key, Object value)
	{
		fState.fHints.put(key, value);
		// Runs after each change, so the state learns of every edit made through this class.
		fState.hintsChanged();
	}

	public void setRenderingHints(Map hints)
	{
		// Starts from an empty set, so the old hints are dropped even when hints is null.
		fState.fHints = new RenderingHints(null);
		addRenderingHints(hints);
	}

	public void addRenderingHints(Map hints)
	{
		// With a null map nothing is added, but the change is still reported.
		if (hints != null) fState.fHints.putAll(hints);
		fState.hintsChanged();
	}

	public RenderingHints getRenderingHints() { return fState.getRenderingHints(); }

	// ---- transform

	public void translate(int x, int y) { fState.fTransform.translate(x, y); }
	/**
	 * Each of these changes the state's transform in place. The clip is already in device space,
	 * so it stays put on the device, and getClip then reports it in the new user space.
	 */
	public void translate(double tx, double ty) { fState.fTransform.translate(tx, ty); }
	public void rotate(double theta) { fState.fTransform.rotate(theta); }
	public void rotate(double theta, double x, double y) { fState.fTransform.rotate(theta, x, y); }
	public void scale(double sx, double sy) { fState.fTransform.scale(sx, sy); }
	public void shear(double shx, double shy) { fState.fTransform.shear(shx, shy); }
	public void transform(AffineTransform tx) { fState.fTransform.concatenate(tx); }
	/**
	 * Copies the argument, so later changes to the caller's object do not reach this graphics.
	 */
	public void setTransform(AffineTransform tx) { fState.fTransform = new AffineTransform(tx); }
	public AffineTransform getTransform() { return fState.getTransform(); }

	// ---- clip, kept in device space

	public Shape getClip()
	{
		// Null means no clip. Example: under a device transform that only translates by 10,20, a
		// device clip at 10,20 sized 50 by 50 comes back at 0,0 with the same size.
		if (fState.fDeviceClip == null) return null;
		try {
			return fState.getDeviceTransform().createInverse().createTransformedShape(fState.fDeviceClip);
		} catch (NoninvertibleTransformException e) {
			// A transform with no inverse, such as a scale of 0, makes the clip read as null.
			return null;
		}
	}

	public Rectangle getClipBounds()
	{
		Shape clip = getClip();
		return (clip != null) ? clip.getBounds() : null;
	}

	public void setClip(Shape clip)
	{
		// Stored in device space; null removes the clip.
		fState.fDeviceClip = (clip != null) ? fState.getDeviceTransform().createTransformedShape(clip) : null;
	}

	public void setClip(int x, int y, int width, int height) { setClip(new Rectangle(x, y, width, height)); }
	public void clipRect(int x, int y, int width, int height) { clip(new Rectangle(x, y, width, height)); }

	public void clip(Shape s)
	{
		// The new shape goes into device space before it is intersected with the stored clip; with
		// no stored clip it becomes the clip unchanged.
		Shape device = fState.getDeviceTransform().createTransformedShape(s);
		if (fState.fDeviceClip != null) {
			Area area = new Area(fState.fDeviceClip);
			area.intersect(new Area(device));
			// Example: a stored clip at 0,0 sized 100 by 100 and a new one at 50,50 sized 100 by
			// 100 leave 50,50 sized 50 by 50. Because that is rectangular, it is kept as a
			// Rectangle rather than an Area.
			device = area.isRectangular() ? (Shape) area.getBounds() : area;
		}
		fState.fDeviceClip = device;
	}

	public boolean hit(Rectangle rect, Shape s, boolean onStroke)
	{
		// With onStroke the test uses the outline the current stroke would paint, not the shape
		// itself.
		if (onStroke) s = fState.fStroke.createStrokedShape(s);
		// Maps the shape with the state's fTransform alone and tests it against rect.
		return fState.fTransform.createTransformedShape(s).intersects(rect);
	}

	// ---- drawing

	public void draw(Shape s) { getPen().draw(fState, s); }
	public void fill(Shape s) { getPen().fill(fState, s); }
	public void drawLine(int x1, int y1, int x2, int y2) { getPen().drawLine(fState, x1, y1, x2, y2); }
	public void drawRect(int x, int y, int width, int height) { getPen().drawRect(fState, x, y, width, height); }
	public void fillRect(int x, int y, int width, int height) { getPen().fillRect(fState, x, y, width, height); }
	public void clearRect(int x, int y, int width, int height) { getPen().clearRect(fState, x, y, width, height); }

	/** Sets the pixels of the rectangle to transparent black. */
	public void alphaClearRect(int x, int y, int width, int height) { getPen().alphaClearRect(fState, x, y, width, height); }

	public void drawOval(int x, int y, int width, int height) { getPen().drawOval(fState, x, y, width, height); }
	public void fillOval(int x, int y, int width, int height) { getPen().fillOval(fState, x, y, width, height); }

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		// Built as a shape and drawn through draw, so the stroke and transform apply just as they
		// do to any other shape.
		draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		// An open arc draws only the curve; fillArc uses PIE so it fills the wedge back to the
		// center, and a start of 0 with an extent of 90 fills a quarter of the oval.
		draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) { getPen().drawPolyline(fState, xPoints, yPoints, nPoints); }
	/**
	 * Only the first nPoints entries of each array are used to build the Polygon.
	 */
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) { getPen().drawPolygon(fState, new Polygon(xPoints, yPoints, nPoints)); }
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) { getPen().fillPolygon(fState, new Polygon(xPoints, yPoints, nPoints)); }

	public void drawChars(char[] data, int offset, int length, int x, int y) { getPen().drawChars(fState, data, offset, length, x, y); }
	/**
	 * The int coordinates widen to the pen's float drawString.
	 */
	public void drawString(String str, int x, int y) { getPen().drawString(fState, str, x, y); }
	public void drawString(String str, float x, float y) { getPen().drawString(fState, str, x, y); }
	public void drawString(AttributedCharacterIterator iterator, int x, int y) { drawString(iterator, (float) x, (float) y); }

	public void drawString(AttributedCharacterIterator iterator, float x, float y)
	{
		// The layout uses this graphics' render context and draws back into this graphics, so its
		// output reaches the pen through this class's own methods.
		new TextLayout(iterator, getFontRenderContext()).draw(this, x, y);
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) { getPen().drawGlyphVector(fState, g, x, y); }

	public void copyArea(int x, int y, int width, int height, int dx, int dy) { getPen().copyArea(fState, x, y, width, height, dx, dy); }

	public boolean drawImage(Image img, int x, int y, ImageObserver observer)
	{
		return getPen().drawImage(fState, img, x, y, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
	{
		return getPen().drawImage(fState, img, x, y, width, height, observer);
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
	{
		return getPen().drawImage(fState, img, x, y, bgcolor, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
	{
		return getPen().drawImage(fState, img, x, y, width, height, bgcolor, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
	{
		return getPen().drawImage(fState, img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
	{
		return getPen().drawImage(fState, img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs)
	{
		return getPen().drawImage(fState, img, xform, obs);
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { getPen().drawImage(fState, img, op, x, y); }

	public void drawRenderedImage(RenderedImage img, AffineTransform xform)
	{
		BufferedImage image;
		if (img instanceof BufferedImage) {
			image = (BufferedImage) img;
		} else {
			// Any other RenderedImage is copied in full into a new BufferedImage with the same
			// color model and premultiplied setting.
			image = new BufferedImage(img.getColorModel(), img.copyData(null), img.getColorModel().isAlphaPremultiplied(), null);
		}
		// Goes through the AffineTransform drawImage with no observer, so the result is not
		// reported to anyone.
		drawImage(image, xform, null);
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform)
	{
		// Uses the image's default rendering and then takes the rendered-image path.
		drawRenderedImage(img.createDefaultRendering(), xform);
	}

	// ---- pixels between hosts

	/** Copies the source host's pixels in r into this graphics. */
	public void copyRectFromHost(Rectangle r, GraphicsHost source) { getPen().copyRectFromHost(fState, r, source); }

	/** Reads this graphics' host pixels in r into image. */
	public void getOnscreenBits(BufferedImage image, Rectangle r, GraphicsHost host) { getPen().getOnscreenBits(image, r, host); }
}
