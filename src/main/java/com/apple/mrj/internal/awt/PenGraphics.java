/*
 * Implements a Java 2D graphics context that keeps every drawing attribute (clip, transform,
 * paint, hints, font, colors) in a ClientGraphicsState and hands most rendering work to a Pen
 * obtained from a GraphicsHost. An instance is made by newGraphics and then filled in by
 * fromPrinterHost or one of the initialize overloads, which build the state and pick pen 0 or pen
 * 1 from the host as the active fPen. Legacy integer primitives are turned into geom shapes and
 * routed through draw or fill. Images are split by type: a BufferedImage goes to the pen, a VImage
 * goes through its ImageRep, and any other Image is skipped with a false result. Nearly all public
 * methods are synchronized on the instance, so state changes and pen calls from different threads
 * do not interleave.
 */
package com.apple.mrj.internal.awt;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import sun.awt.font.StandardGlyphVector;

public final class PenGraphics extends java.awt.Graphics2D {

    public String toString() 
    {
        // Builds the text from getClipBounds, so calling this before fGraphicsState is set throws
        // NullPointerException.
        return "PenGraphics clipbounds =" + getClipBounds();
    }

    /**
     * Returns an object with no state, host or pen; one of the initialize paths must run before
     * any drawing or attribute call.
     */
    public static PenGraphics newGraphics() {
        return new PenGraphics();
    }

    /**
     * Printer contexts keep both pens but always start on the quality pen (index 0), whatever
     * kStartInGL says.
     */
    static java.awt.Graphics2D fromPrinterHost(com.apple.mrj.internal.awt.GraphicsHost host) 
    {
	PenGraphics g = newGraphics();
	g.fGraphicsState = new ClientGraphicsState(g);
	g.fGraphicsState.initializeFromPrinterHost(host);
	g.fQualityPen = host.getPen(0);
	g.fSpeedPen = host.getPen(1);
	g.fPen = g.fQualityPen;
	g.fGraphicsHost = host;
	return g;
    }

    /**
     * The given graphics must be a PenGraphics or the cast throws; its state is copied and limited
     * by rectangle, while i and j are not read and the host and pen fields of this object are left
     * as they were.
     */
    public synchronized java.awt.Graphics2D initialize(java.awt.Graphics2D
                                                    graphics2D, int i, int j, Rectangle
                                                    rectangle)
    {
	PenGraphics gr = (PenGraphics) graphics2D;
	fGraphicsState = new ClientGraphicsState(this);
	fGraphicsState.initialize(gr.fGraphicsState, rectangle);
	return this;
    }

    /**
     * Used by create to copy another context; when kStartInGL is true only the speed pen is
     * fetched, so fQualityPen stays null.
     */
    public synchronized java.awt.Graphics2D initialize(PenGraphics gr) {
	fGraphicsState = new ClientGraphicsState(this);
	fGraphicsState.initialize(gr.fGraphicsState);
	fGraphicsHost = gr.fGraphicsHost;
	fSpeedPen = fGraphicsHost.getPen(1);
	if (kStartInGL) {
	    fPen = fSpeedPen;	
	} else {
	    fQualityPen = fGraphicsHost.getPen(0);
	    fPen = fQualityPen;
	}
	return this;
    }

    /**
     * Sets up a fresh context on host with the given origin, maximum clip, color and font; pen
     * choice follows the same kStartInGL rule as the copying overload.
     */
    public synchronized java.awt.Graphics2D initialize(GraphicsHost host,
                                                    int originX, int originY, Rectangle
                                                    maxClip, Color color,
                                                    Font font) {
	fGraphicsState = new ClientGraphicsState(this);
	fGraphicsState.initialize(host, originX, originY, maxClip, color,  font);
	fGraphicsHost = host;
	fSpeedPen = fGraphicsHost.getPen(1);
	if (kStartInGL) {
	    fPen = fSpeedPen;	
	} else {
	    fQualityPen = fGraphicsHost.getPen(0);
	    fPen = fQualityPen;
	}
	return this;
    }

    /**
     * The translation is held as whole-pixel offsets in the state, so fractional translations are
     * not reflected here.
     */
    public int getTranslateX() {
        return fGraphicsState.fXOffset;
    }

    public int getTranslateY() {
        return fGraphicsState.fYOffset;
    }
    
    /**
     * Package-private access to the largest clip the state allows, which setClip calls are bounded
     * by inside the state.
     */
    Rectangle getMaxClip() {
        return fGraphicsState.getMaxClip();
    }

    /**
     * Returns false only when the host reference itself is null, which create turns into an
     * AWTError; any other NullPointerException from markInUse is logged with a stack dump and
     * rethrown.
     */
    protected final boolean internalMarkHostInUse()
    {
        try {
            return fGraphicsHost.markInUse();
        } catch (NullPointerException e) {
            System.out.println("problem with host "+e);
            System.out.println("host = "+fGraphicsHost);
            System.out.println("for graphics object "+this);
            Thread.dumpStack();
            if (fGraphicsHost == null) return false;
            else throw e;
        }
    }
    
    protected void internalDoneUsingHost(){ fGraphicsHost.doneUsingIt(); }

    /**
     * The copy is made while the host is marked in use, and the finally block releases that mark
     * whether initialize returns or throws.
     */
    public synchronized java.awt.Graphics create() {
            if (!internalMarkHostInUse()) {
	        System.out.println("problem in QDGraphics.create() for "+this);
                throw new AWTError("Using invalid Graphics object");
            }
            try {                
                return newGraphics().initialize(this);
            } finally { internalDoneUsingHost(); }

    }
    
    protected GraphicsHost getHost() { return fGraphicsHost; }

    /**
     * Every call prints a message and throws IllegalArgumentException, so callers must use create
     * to copy a context.
     */
    protected Object clone() {
        System.out.println("PenGraphics clone called");
        throw new IllegalArgumentException("clone not implemented yet");
    }

    /**
     * Derived from the clip shape on each call rather than cached, so it follows any clip or
     * transform change at once.
     */
    public synchronized Rectangle getClipBounds() {
        return getClip().getBounds();
    }

    public synchronized void clip(Shape shape) {
        fGraphicsState.clip(shape);
    }

    public synchronized void clipRect(int x, int y, int w, int h) {
        fGraphicsState.clipRect(x,y,w,h);
    }

    public synchronized void setClip(int x, int y, int w, int h) {
        fGraphicsState.setClip(x,y,w,h);
    }

    public synchronized void setClip(Shape rgn) {
        fGraphicsState.setClip(rgn);
    }

    public synchronized Shape getClip() {
        return fGraphicsState.getClip();
    }

    /**
     * The explicit null check gives a clear message before the pen is reached.
     */
    public synchronized void draw(Shape shape) {
        if (shape != null) {
            fPen.draw(fGraphicsState, shape);
        } else
            throw new NullPointerException("shape is null");
    }

    public synchronized void fill(Shape shape) {
        if (shape != null) {
            fPen.fill(fGraphicsState, shape);
        } else 
            throw new NullPointerException("shape is null");
    }

    /**
     * Only BufferedImage and VImage are handled; for any other Image nothing is drawn, false is
     * returned and the observer is not told.
     */
    public synchronized boolean drawImage(Image image, int x, int y, 
					ImageObserver imageobserver) {
        boolean drawn = false;
	if (image instanceof java.awt.image.BufferedImage) {
	    drawn = fPen.drawImage(fGraphicsState,
				image, x, y, imageobserver);
        } else if (image instanceof VImage) {
            VImage vimage = (VImage)image;
            if (vimage.hasError()) {
                if (imageobserver != null) {
                    // 192 is ImageObserver.ERROR (64) plus ABORT (128); the -1 coordinates mean no
                    // size or position is known.
                    imageobserver.imageUpdate(image, 192, -1, -1, -1, -1);
                }
                drawn = false;
            } else {
                ImageRep imagerep = vimage.getImageRep();
                // The cast means a VImage must also be a ToolkitImage, or this throws
                // ClassCastException.
                drawn = imagerep.drawToBufImage(this, (sun.awt.image.ToolkitImage)image, x, y, null, imageobserver);
            }
        }
        return drawn;
    }

    public synchronized boolean drawImage(Image image, int x, int y, int width, int height, 
					ImageObserver imageobserver) {
        boolean drawn = false;
        if (image instanceof BufferedImage) {
	    drawn = fPen.drawImage(fGraphicsState,
			    image, x, y, width, height, imageobserver);
        } else if (image instanceof VImage) {
	    VImage vimage = (VImage)image;
            if (vimage.hasError()) {
                if (imageobserver != null) {
                    imageobserver.imageUpdate(image, 192, -1, -1, -1, -1);
                }
                drawn = false;
            } else {
                ImageRep imagerep = vimage.getImageRep();
                drawn = imagerep.drawToBufImage(this, (sun.awt.image.ToolkitImage)image, x, y, width, height, null, imageobserver);
            }
        }
        return drawn;
    }

    /**
     * The background color is not used; the call is forwarded to the overload without it.
     */
    public synchronized boolean drawImage(Image image, int x, int y, Color color, 
					ImageObserver imageobserver) {
        return drawImage(image, x, y, imageobserver);
    }

    /**
     * As above, the color argument is dropped before forwarding.
     */
    public synchronized boolean drawImage(Image image, int x, int y, int width, int height, 
					Color color, ImageObserver imageobserver) {
        return drawImage(image, x, y, width, height, imageobserver);
    }

    /**
     * Forwards with a null background so every source-rectangle draw goes through one method.
     */
    public synchronized boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, 
					int sy1, int sx2, int sy2, ImageObserver imageobserver) {
        return drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, imageobserver);
    }

    /**
     * In the BufferedImage branch the color is not passed to the pen; only the VImage path hands
     * it to drawToBufImage.
     */
    public synchronized boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, 
					int sy1, int sx2, int sy2, Color color, ImageObserver imageobserver) {
        boolean drawn = false;
        if (image instanceof BufferedImage) {
	    drawn = fPen.drawImage(fGraphicsState,
			    image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, imageobserver);
	    return drawn;
        } else if (image instanceof VImage) {
	    VImage vimage = (VImage)image;
            if (vimage.hasError()) {
                if (imageobserver != null) {
                    imageobserver.imageUpdate(image, 192, -1, -1, -1, -1);
                    drawn = false;
                }
            } else {
                ImageRep imagerep = vimage.getImageRep();
                drawn = imagerep.drawToBufImage(this, (sun.awt.image.ToolkitImage)image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, color, imageobserver);
            }
        }
        return drawn;
    }

    /**
     * Draws through an explicit transform, split by image type like the other overloads.
     */
    public synchronized boolean drawImage(Image image, AffineTransform affinetransform, 
					 ImageObserver imageobserver) {
        boolean drawn = false;
        if (image instanceof BufferedImage) {
	    drawn = fPen.drawImage(fGraphicsState,
			    image, affinetransform, imageobserver);
        } else if (image instanceof VImage) {
            VImage vimage = (VImage)image;
            if (vimage.hasError()) {
                if (imageobserver != null) {
                    imageobserver.imageUpdate(image, 192, -1, -1, -1, -1);
                    drawn = false;
                }
            } else {
                ImageRep imagerep = vimage.getImageRep();
                drawn = imagerep.drawToBufImage(this, (sun.awt.image.ToolkitImage)image, affinetransform, imageobserver);
            }
        }
        return drawn;
    }

    /**
     * The image is checked for null here; a null op is passed straight to the pen.
     */
    public synchronized void drawImage(BufferedImage bufferedimage, BufferedImageOp bufferedimageop, int x, int y) {
        if (bufferedimage == null)
            throw new NullPointerException("img is null");
	fPen.drawImage(fGraphicsState,
		bufferedimage, bufferedimageop, x, y);
    }
    
    public synchronized boolean hit(Rectangle rectangle, Shape shape, boolean onOutlineOnly) {
	return fGraphicsState.hit(rectangle, shape, onOutlineOnly);
    }

    public synchronized RenderingHints getRenderingHints() {
	return fGraphicsState.getRenderingHints();
    }

    /**
     * Graphics2D requires both key and value to be non-null, so each is checked before the state
     * is touched.
     */
    public synchronized void setRenderingHint(RenderingHints.Key key, Object hintValue) {
        if (key == null)
            throw new NullPointerException("hintKey is null");
        if (hintValue == null)
            throw new NullPointerException("hintValue is null");
	fGraphicsState.setRenderingHint(key, hintValue);
    }

    public synchronized Object getRenderingHint(RenderingHints.Key key) {
        if (key == null)
            throw new NullPointerException("hintKey is null");
	return fGraphicsState.getRenderingHint(key);
    }

    public synchronized void setRenderingHints(Map map) {
        if (map == null)
            throw new NullPointerException("hints is null");
	fGraphicsState.setRenderingHints(map);
    }

    public synchronized void addRenderingHints(Map map) {
	// Unlike setRenderingHints, the map is passed on without a null check.
	fGraphicsState.addRenderingHints(map);
    }

    /**
     * A BufferedImage is drawn directly; any other RenderedImage is cut down to the part that can
     * reach the composite bounds, copied into a BufferedImage and drawn with the matching
     * transform.
     */
    public synchronized void drawRenderedImage(RenderedImage renderedimage, AffineTransform affinetransform) {
        BufferedImage bufferedimage = null;
        // The color model is read once up front and reused for the BufferedImage built at the end.
        ColorModel colormodel = renderedimage.getColorModel();
        if (renderedimage instanceof BufferedImage)
        {
            bufferedimage = (BufferedImage)renderedimage;
            drawImage(bufferedimage, affinetransform, (ImageObserver)null);
            return;
        }
        Raster raster = null;
	Rectangle r = fGraphicsState.getCompBounds();
        try
        {
	    AffineTransform at0 = fGraphicsState.getTransform();

            // corners of the composite bounds, mapped back into image space
            double acoord[] = new double[8];
            acoord[0] = acoord[2] = r.x;
            acoord[4] = acoord[6] = r.x + r.width;
            acoord[1] = acoord[5] = r.y;
            acoord[3] = acoord[7] = r.y + r.height;
            // The four corners of the device-space bounds are mapped back through the current
            // transform into user space, in place in the same array.
            at0.inverseTransform(acoord, 0, acoord, 0, 4);
	    fGraphicsState.setTransform(at0);
            // A second inverse maps user space into image space, so acoord now holds the
            // image-space corners.
            affinetransform.inverseTransform(acoord, 0, acoord, 0, 4);
            double minX = acoord[0];
            double maxX = acoord[0];
            double minY = acoord[1];
            double maxY = acoord[1];
            // The array holds x,y pairs; the loop starts at the second pair and advances i twice
            // per pass, so even indexes update the x range and odd ones the y range. For corner x
            // values 10.2, 10.2, 50.7, 50.7 this gives minX 10.2 and maxX 50.7.
            for(int i = 2; i < 8; i++)
            {
                if(acoord[i] < minX)
                    minX = acoord[i];
                else
                if(acoord[i] > maxX)
                    maxX = acoord[i];
                i++;
                if(acoord[i] < minY)
                    minY = acoord[i];
                else
                if(acoord[i] > maxY)
                    maxY = acoord[i];
            }

            // The range is padded by 3 pixels on each side and cut to the image bounds; with minX
            // 10.2 and maxX 50.7 the x is (int)7.2 = 7 and the width is (int)46.5 = 46.
            Rectangle rectangle = (new Rectangle((int)(minX - 3D), (int)(minY - 3D), (int)(maxX - minX + 6D), (int)(maxY - minY + 6D))).intersection(new Rectangle(renderedimage.getMinX(), renderedimage.getMinY(), renderedimage.getWidth(), renderedimage.getHeight()));
            // An empty intersection means none of the image is visible, so nothing is fetched or
            // drawn.
            if(rectangle.width > 0 && rectangle.height > 0)
                raster = renderedimage.getData(rectangle);
            else
                return;
        }
        catch(Exception exception)
        {
            // Any failure above, such as a non-invertible transform, falls back to fetching the
            // whole image.
            raster = renderedimage.getData();
        }
        // The raster is rewrapped with a null location so it starts at 0,0, as a BufferedImage
        // requires.
        WritableRaster writableraster = Raster.createWritableRaster(raster.getSampleModel(), raster.getDataBuffer(), null);
        AffineTransform affinetransform1 = (AffineTransform)affinetransform.clone();
        // Because the rewrapped raster starts at 0,0, the transform is shifted by the raster's
        // original origin so the piece lands where it sat in the full image.
        affinetransform1.translate(raster.getMinX(), raster.getMinY());
        bufferedimage = new BufferedImage(colormodel, writableraster, false, null);
        drawImage(bufferedimage, affinetransform1, (ImageObserver)null);
    }
    
    /**
     * The rendering is requested at the caller's transform combined with the current one, then
     * drawn with the inverse of the current transform as its image transform.
     */
    public synchronized void drawRenderableImage(RenderableImage renderableimage, AffineTransform affinetransform) {
	AffineTransform at0 = fGraphicsState.getTransform();

	AffineTransform affinetransform1 = new AffineTransform(affinetransform);
	affinetransform1.concatenate(at0);
	RenderContext rendercontext = new RenderContext(affinetransform1);
	AffineTransform affinetransform2;
	try {
	    affinetransform2 = at0.createInverse();
	} catch (Exception e) {
	    rendercontext = new RenderContext(at0);
	    affinetransform2 = new AffineTransform();
	}	
	RenderedImage renderedimage = renderableimage.createRendering(rendercontext);
	drawRenderedImage(renderedimage, affinetransform2);
    }

    public synchronized GraphicsConfiguration getDeviceConfiguration() {
        return fGraphicsHost.getConfiguration();
    }

    /**
     * The text hint wins unless it is the default, in which case the general antialias hint is
     * used; text 0 with general 2 gives antialiased text.
     */
    public synchronized FontRenderContext getFontRenderContext() {
        // hint values are stored as ints: 0 = default, 2 = on
        int antiAlias = (fGraphicsState.fTextAntialiasHint == 0) ?
            fGraphicsState.fAntialiasHint : fGraphicsState.fTextAntialiasHint;

        return new MacFontRenderContext(getDeviceConfiguration().getDefaultTransform(),
                                 antiAlias == 2,
                                 fGraphicsState.fFractionalMetricsHint == 2,
                                 -1);
    }
    
    /**
     * A null composite is rejected here, before the state is touched.
     */
    public synchronized void setComposite(Composite composite) {
        if (composite == null) {
            throw new NullPointerException("composite is null");
        }
        fGraphicsState.setComposite(composite);
    }

    public synchronized Composite getComposite() {
        return fGraphicsState.getComposite();
    }
    
    public synchronized Stroke getStroke() {
        return fGraphicsState.getStroke();
    }

    /**
     * A null stroke is silently ignored and the current stroke is kept.
     */
    public synchronized void setStroke(Stroke stroke) {
        if(stroke != null) {
            fGraphicsState.setStroke(stroke);
        }
    }

    public synchronized Paint getPaint() {
        return fGraphicsState.getPaint();
    }

    /**
     * The paint is passed on unchecked, so any null handling is left to the state.
     */
    public synchronized void setPaint(Paint paint) {
        fGraphicsState.setPaint(paint);
    }

    public synchronized void drawString(String str, int x, int y) {
        drawString(str, (float) x, (float) y);
    }

     /**
      * Only the string is checked for null; position and font come from the pen and state.
      */
     public synchronized void drawString(String str, float x, float y) {
        if (str == null)
           throw new NullPointerException("string is null");
	fPen.drawString(fGraphicsState, str, x, y);
    }

    public synchronized void drawString(AttributedCharacterIterator iterator, int x, int y) {
        drawString(iterator, (float) x, (float) y); 
    }

    /**
     * The layout is built with this context's font render context and draws back through this same
     * object, so it uses the current state.
     */
    public synchronized void drawString(AttributedCharacterIterator iterator, float x, float y) {
        if (iterator == null)
            throw new NullPointerException("AttributedCharacterIterator is null");
	TextLayout tl = new TextLayout(iterator, getFontRenderContext());
	tl.draw(this, x, y);
    }

    /**
     * No null or bounds check is made here; the array range goes straight to the pen.
     */
    public synchronized void drawChars(final char[] data, final int offset, final int length, final int x, final int y) 
    {
	fPen.drawChars(fGraphicsState, data, offset, length, x, y);
    }
  
    /**
     * Only StandardGlyphVector instances reach the pen; any other class is logged and nothing is
     * drawn.
     */
    public synchronized void drawGlyphVector(GlyphVector glyphvector, float x, float y) {
        if (glyphvector instanceof StandardGlyphVector) {
            StandardGlyphVector standardglyphvector = 
                (StandardGlyphVector)glyphvector;
	    fPen.drawGlyphVector(fGraphicsState, glyphvector, x, y);
        } else {
          System.out.println(" drawGlyphVector not imp for glyphvector class = "+glyphvector.getClass().getName());
        }
    }
    
    /**
     * The top and left edges get the brighter color when raised and the bottom and right edges the
     * darker, or the reverse. With x=0, y=0, w=10, h=5 the left column covers 1x6 at x=0, the top
     * row 9x1 from x=1, the bottom row 10x1 at y=5 and the right column 1x5 at x=10.
     */
    public synchronized void draw3DRect(int x, int y, int w, int h, boolean raised) {
        Paint paint = getPaint();
        Color color = getColor();
        Color color1 = color.brighter();
        Color color2 = color.darker();
        setColor(raised ? color1 : color2);
        fillRect(x, y, 1, h + 1);
        fillRect(x + 1, y, w - 1, 1);
        setColor(raised ? color2 : color1);
        fillRect(x + 1, y + h, w, 1);
        fillRect(x + w, y, 1, h);
        // setColor replaces the paint, so the paint saved at the start is put back.
        setPaint(paint);
    }

    /**
     * The interior is filled first, then one-pixel borders; with w=10 and h=5 the interior is the
     * 8x3 block at (x+1, y+1). A raised rectangle whose paint is already the current color keeps
     * its paint for the interior.
     */
    public synchronized void fill3DRect(int x, int y, int w, int h, boolean raised) {
        Paint paint = getPaint();
        Color color = getColor();
        Color color1 = color.brighter();
        Color color2 = color.darker();
        if (!raised) setColor(color2);
        else if (paint != color) setColor(color);

        fillRect(x+1, y+1, w-2, h-2);
        setColor(raised ? color1 : color2);
        fillRect(x, y, 1, h);
        fillRect(x+1, y, w-2, 1);
        setColor(raised ? color2 : color1);
        fillRect(x+1, y+h-1, w-1, 1);
        fillRect(x+w-1, y, 1, h-1);
        setPaint(paint);
    }
    
    public synchronized Color getBackground() {
	return fGraphicsState.getBackground();
    }

    public synchronized void setBackground(Color color) {
	fGraphicsState.setBackground(color);
    }

    public synchronized void copyArea(int x, int y, int width, int height, int dx, 
					int dy) {
	fPen.copyArea(fGraphicsState, x, y, width, height, dx, dy);
    }

    /**
     * Not synchronized, unlike its neighbours; it forwards the region and source host to the pen.
     */
    void copyRectFromHost(Rectangle r, GraphicsHost p)
    {
	fPen.copyRectFromHost(fGraphicsState, r, p);
    }

    /**
     * Both calls are passed to the pen with the shared state; the boolean from the pen is returned
     * as is.
     */
    synchronized boolean clientBeginDraw()
    {
	return fPen.clientBeginDraw(fGraphicsState);
    }

    synchronized void clientEndDraw()
    {
	fPen.clientEndDraw(fGraphicsState);
    }
    
    
    /**
     * Builds a double-precision round rectangle and goes through draw, so the null check and pen
     * routing are shared.
     */
    public synchronized void drawRoundRect(int x, int y, int width, int height, 
					 int arcWidth, int arcHeight) {
	RoundRectangle2D.Double theArc = new RoundRectangle2D.Double((double) x, (double) y, (double) width, (double) height, (double) arcWidth, (double) arcHeight); 
	draw(theArc);
    }

    public synchronized void fillRoundRect(int x, int y, int width, int height, 
					 int arcWidth, int arcHeight) {
	RoundRectangle2D.Double theArc = new RoundRectangle2D.Double((double) x, (double) y, (double) width, (double) height, (double) arcWidth, (double) arcHeight); 
	fill(theArc);
    }

    public synchronized void drawOval(int x, int y, int width, int height) {
	Ellipse2D.Double theArc = new Ellipse2D.Double((double) x, (double) y, (double) width, (double) height); 
	draw(theArc);
    }

    public synchronized void fillOval(int x, int y, int width, int height) {
	Ellipse2D.Double theArc = new Ellipse2D.Double((double) x, (double) y, (double) width, (double) height); 
	fill(theArc);
    }


    /**
     * OPEN gives an unclosed curve for the outline, while fillArc uses PIE so the filled area
     * includes the wedge to the centre.
     */
    public synchronized void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	Arc2D theArc = new Arc2D.Double(Arc2D.OPEN);
	theArc.setArc(x, y, width, height, startAngle, arcAngle, java.awt.geom.Arc2D.OPEN);
	draw(theArc);
    }

    public synchronized void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	Arc2D theArc = new Arc2D.Double(Arc2D.PIE);
	theArc.setArc(x, y, width, height, startAngle, arcAngle, java.awt.geom.Arc2D.PIE);
	fill(theArc);
    }

    
    /**
     * Converts in float; 90 degrees gives about 1.5708.
     */
    final float degreesToRadians(float ang) {
	return (float) (ang * Math.PI / 180f);
    }

    
    /**
     * The Polygon constructor throws if nPoints is negative or larger than either array.
     */
    Shape getShapeFromPolygon(int[] xpoints, int[] ypoints, int nPoints) {
	return new Polygon(xpoints, ypoints, nPoints);
    }

    /**
     * Goes straight to the pen, so the path is not closed and not turned into a Shape.
     */
    public synchronized void drawPolyline(int[] xpoints, int[] ypoints, int nPoints) {
	fPen.drawPolyline(fGraphicsState, xpoints, ypoints, nPoints);
    }

    /**
     * Builds the same closed Polygon shape as drawPolygon and sends it to the pen directly,
     * skipping draw's null check.
     */
    synchronized void drawPoly(int[] xpoints, int[] ypoints, int nPoints, int k) {
	Shape thePoly = getShapeFromPolygon(xpoints, ypoints, nPoints);
	fPen.draw(fGraphicsState, thePoly);
    }

    public synchronized void drawPolygon(int[] xpoints, int[] ypoints, int nPoints) {
 	Shape thePoly = getShapeFromPolygon(xpoints, ypoints, nPoints);
	fPen.draw(fGraphicsState, thePoly);
	
    }

    public synchronized void drawPolygon(Polygon polygon) {
	draw(polygon);
    }

    public synchronized void fillPolygon(int[] xpoints, int[] ypoints, 
                                      int nPoints) {
        Shape shape = getShapeFromPolygon(xpoints,ypoints,nPoints);
	fill(shape);
    }

    public synchronized void fillPolygon(Polygon polygon) {
	fill(polygon);
    }

    /**
     * The String constructor used fills each char's high byte with 0, so each byte becomes one
     * char from 0 to 255.
     */
    public synchronized void drawBytes(byte[] data, int offset,
					int length, int xpos, int ypos) 
    {
        drawString(new String(data, 0, offset, length), xpos, ypos);
    }

    /**
     * Does nothing: the state, pens and host stay referenced after dispose, and later calls keep
     * working.
     */
    public synchronized void dispose() {
    }

    public synchronized void finalize() {
    }

    /**
     * Tests the rectangle against the full clip shape rather than only its bounds.
     */
    public synchronized boolean hitClip(int x, int y, int w, int h) { 
	return (fGraphicsState.getClip().intersects(x, y, w, h)); 
    }

    public synchronized void setColor(Color color) {
        fGraphicsState.setColor(color);
    }
    
    public synchronized void drawLine(int x1, int y1, int x2, int y2) {
	fPen.drawLine(fGraphicsState, x1, y1, x2, y2);
    }

    public synchronized void drawRect(int x, int y, int w, int h) {
	fPen.drawRect(fGraphicsState, x, y, w, h);
    }

    public synchronized void alphaClearRect(int x, int y, int w, int h) {
	fPen.alphaClearRect(fGraphicsState, x, y, w, h);
    }

    public synchronized void clearRect(int x, int y, 
					    int width, int height) {
	fPen.clearRect(fGraphicsState, x, y, width, height);
    }
    
    public synchronized void fillRect(int x, int y, int width, int height) {
	fPen.fillRect(fGraphicsState, x, y, width, height);
    }

    public synchronized Color getColor() {
	return fGraphicsState.getColor();
    }

    public synchronized Font getFont() {
	return fGraphicsState.getFont();
    }

    public synchronized void setFont(Font font0) {
	fGraphicsState.setFont(font0);
    }

    public synchronized void setPaintMode() {
	fGraphicsState.setPaintMode();
    }

    public synchronized void setXORMode(java.awt.Color color) {
	fGraphicsState.setXORMode(color);
    }

    /**
     * Not synchronized; the metrics come from the font held in the state.
     */
    public java.awt.FontMetrics getFontMetrics() {
        return fGraphicsState.getFontMetrics();
    }

    public java.awt.FontMetrics getFontMetrics(java.awt.Font font0) {
        return fGraphicsState.getFontMetrics(font0);
    }

    public synchronized void translate(double tx, double ty) {
        fGraphicsState.translate(tx, ty);
    }

    public synchronized void rotate(double theta) {
        fGraphicsState.rotate(theta);
    }

    public synchronized void rotate(double theta, double x, double y) {
	fGraphicsState.rotate(theta, x, y);
    }

    public synchronized void scale(double sx, double sy) {
        fGraphicsState.scale(sx, sy);
    }
    
    public synchronized void shear(double shx, double shy) {
        fGraphicsState.shear(shx, shy);
    }

    public synchronized void transform(AffineTransform tx) {
	fGraphicsState.transform(tx);
    }

    public synchronized void translate(int x, int y) {
	fGraphicsState.translate(x, y);
    }

    public synchronized void setTransform(AffineTransform tx) {
	fGraphicsState.setTransform(tx);
    }

    public synchronized AffineTransform getTransform() {
        return fGraphicsState.getTransform();
    }
    
    /**
     * Returns the state's copy, so changes to the result should not affect this context.
     */
    public synchronized AffineTransform cloneTransform() {
        return fGraphicsState.cloneTransform();
    }
    
    /**
     * Holds every attribute the pens draw with; it is null until fromPrinterHost or an initialize
     * overload runs.
     */
    ClientGraphicsState fGraphicsState;
    /**
     * Source of the pens and device configuration, and the object marked in use while create
     * copies this context.
     */
    protected GraphicsHost fGraphicsHost;

    /**
     * The pen that all drawing goes through; it is always one of the two pens below.
     */
    Pen fPen;
    /**
     * Host pen index 0; only fetched when the speed start flag is off or by fromPrinterHost.
     */
    Pen fQualityPen;
    /**
     * Host pen index 1, fetched by every initialize path.
     */
    Pen fSpeedPen;
    
    /**
     * Read once when the class loads, so changing the property later has no effect.
     */
    static final String prop = System.getProperty("com.apple.openglactive");
    /**
     * True only when the property is exactly the string "true"; a missing property gives false.
     */
    static final boolean kStartInGL =  (prop != null && prop.equals("true"));
}
