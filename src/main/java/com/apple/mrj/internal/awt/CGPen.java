/*
 * Draws AWT and Java 2D primitives onto a Quartz graphics context that a GraphicsHost hands out,
 * acting as a pen that client graphics states share. Most drawing methods follow one pattern:
 * beginDraw validates or refetches fCGContext and pushes the client's clip, origin and attributes,
 * then a native CG call draws, then endDraw reports the drawing to the host. When a native call
 * returns false, the loop runs again with beginDraw asked to fetch a new context. Java's downward
 * y axis is mapped to Quartz by negating each y before it reaches the context. Paints or
 * composites that are not basic fall back to paint images, stroked outlines or TextLayout.
 */
package com.apple.mrj.internal.awt;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MacDirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.security.AccessController;

import sun.awt.font.StandardGlyphVector;
import sun.security.action.LoadLibraryAction;

////
//  Graphics2D primitives
// ---------------------



public class CGPen extends BasicPen implements Pen, StateSettablePen {

    /** the CG context */
    int fCGContext = -1;

    /** the original CG transform at the time of context inception */
    int fDeviceCTM = -1;

    /**
     * Font last given to setFont; its style flags, peer and matrix decide which glyph native
     * drawGlyphs uses.
     */
    Font fFont;

    /** cached ID of the current quartz font */
    int fQuartzFontID;
    
    /** if true, this Pen will never need flushing */
    boolean fNeverNeedsFlush;


    /**
     * Font transform from setFont, stored with both shear terms and the y translation negated to
     * match the flipped y axis; drawGlyphs reads it only when the transform is not the identity.
     */
    float fFontMatrixA, fFontMatrixB, fFontMatrixC, fFontMatrixD, fFontMatrixTx, fFontMatrixTy;
    /**
     * True only when the font transform has no components; italic fonts never set it, because
     * setFont shears their matrix first.
     */
    boolean fFontMatrixIsIdentity; 


    static boolean fUserSelectedTextAA;
    static boolean fUserSelectedTextFM;

    /** reusable buffer for path segment coordinates */
    float[] fCurrentSegment = new float[6];

    Paint fPaintCachedPaint = null;
    BufferedImage fPaintCachedImage = null;
    Rectangle fPaintCachedDeviceBounds = null;
    Rectangle fPaintCachedUserBounds = null;


    /**
     * Native calls take the context handle and coordinates the caller has already flipped into
     * Quartz space; their boolean result is what the retry loops test, so false leads to a redraw
     * on a freshly fetched context.
     */
    native boolean CGFillRectXYWH(int cgs_context,  int x, int y, int width, int height);

    native boolean CGStrokeRectXYWH(int cgs_context, boolean generic, float x, float y, float width, float height, float lineWidth);

    native boolean CGFillCurrentPath(int cgs_context, boolean evenOdd);

    native boolean CGStrokeCurrentPath(int cgs_context);

    /**
     * Callers pass x and -(height + top) as the position, so an image 20 pixels tall whose Java
     * top is at y 10 is placed at -30, the flipped position of its bottom edge.
     */
    native boolean CGDrawImage(int cgs_context, int imageref, Object data, float x, float y);

    native boolean CGDrawSizedImage(int cgs_context, int imageref, Object data, float x, float y, float width, float height);

    /**
     * Destination values come before source values, the reverse of the order in the Java drawImage
     * signatures that call it.
     */
    native boolean CGDrawSizedScaledImage(int cgs_context, int imageref, Object data, float dx, float dy, float dwidth, float dheight, float sx, float sy, float swidth, float sheight);

    native boolean CGDrawLine(int cgs_context, boolean generic, float x1, float y1, float x2, float y2, float lineWidth);

    native boolean CGCopyImage(int cgs_context, int image_dict, int image_height, float x, float y, float width, float height, float new_x, float new_y);

    native boolean CGCopyArea(int cgs_context, int image_dict, int image_height, float x, float y, float width, float height, float new_x, float new_y);

    /**
     * Draws through the glyph vector's native peer handle at the given origin, using per-glyph
     * positions taken from getGlyphPositions.
     */
    native boolean CGDrawGlyphVector(int cgs_context, float[] positions, int npeer, float originx, float originy);

    native boolean CGDrawStyledGlyphVector(int cgs_context, float[] positions, boolean bold, boolean italic, int npeer, float originx, float originy);

    native boolean CGDrawGlyphs(int cgs_context, float x, float y, short[] glyphs, int glyph_count);

    native boolean CGDrawStyledGlyphs(int cgs_context, float fontsize, boolean bold, boolean oblique, float x, float y, short[] glyphs, int glyph_count);

    native boolean CGDrawTransformedGlyphs(int cgs_context, float x, float y, float fontmatrix_a, float fontmatrix_b, float fontmatrix_c, float fontmatrix_d, float fontmatrix_x, float fontmatrix_y, short[] glyphs, int glyph_count);

    native boolean CGDrawStyledTransformedGlyphs(int cgs_context, float fontsize, boolean bold, boolean oblique, float x, float y, float fontmatrix_a, float fontmatrix_b, float fontmatrix_c, float fontmatrix_d, float fontmatrix_x, float fontmatrix_y, short[] glyphs, int glyph_count); 


    static {
        // Loads the awt native library inside a privileged action when the class initialises,
        // before any instance can call a native method.
        AccessController.doPrivileged(new LoadLibraryAction("awt"));
    }

    /*
     *  Construction.
     */

    public CGPen(GraphicsHost theHost) {
        // Binds the pen to its host and creates the PenGraphicsState that tracks client
        // attributes; fCGContext stays at -1 until the first beginDraw fetches a context.
        super();

        fGraphicsHost = theHost;
        fGraphicsState = new PenGraphicsState(this);

        // set flush self preference
        if (fGraphicsHost instanceof VBIGraphicsConfiguration)
            setFlushSelf(false);
    }

    /**
     * Debug text with the pen id, the host and the graphics state on separate lines.
     */
    public String toString() {
        return "CGPen " + fID + "\n host = " + fGraphicsHost + "\n state = " + fGraphicsState;
    }

    /*
     * Heavy lifters.
     */

    int getContext(Rectangle forRegion) {
        // Asks the host for a context covering the region; beginDraw treats a result of zero or
        // less as failure.
        return fGraphicsHost.getContext(0, forRegion.x, forRegion.y, forRegion.width, forRegion.height);
    }

    /**
     * Flushes only once a real context exists; before the first successful beginDraw the handle is
     * -1 and nothing happens.
     */
    public void flush() {
        if (fCGContext > 0)
            CGSGraphics.CGSFlushContext(fCGContext);
    }

    /**
     * Returns the host's markInUse answer. A NullPointerException is logged with a stack dump; it
     * turns into false only when the host field itself is null, and is rethrown when it came from
     * inside markInUse.
     */
    final protected boolean internalMarkHostInUse() {
        try {
            return fGraphicsHost.markInUse();
        } catch (NullPointerException npe) {
            System.err.println("problem with host " + npe);
            System.err.println("host = " + fGraphicsHost);
            System.err.println("for graphics object " + this);
            Thread.dumpStack();
            
            if (fGraphicsHost == null) 
                return false;
            else
                throw npe;
        }
        
    }

    /**
     * Non-text form of beginDraw; text drawing passes true so the state sync can tell the two
     * apart.
     */
    final boolean beginDraw(ClientGraphicsState theClient, boolean fromResolver) {
        return beginDraw(theClient, fromResolver, false);
    }

    // get valid context to work with
    // pushes state appropriately
    final boolean beginDraw(ClientGraphicsState theClient, boolean fromResolver, boolean fIsTextDraw) {
        // Work is needed when an update is pending or the pen is not fully clipped out; a fully
        // clipped pen with nothing pending returns false at once and nothing is drawn.
        boolean fResult = fNeedsUpdate || !fFullyClipped;

        if (fResult) {
            // A self-flushing pen must first win markInUse on the host; endDraw later reports the
            // drawing with drawnIn.
            if (fFlushSelf)
                fResult = fGraphicsHost.markInUse();

            if (fResult) {
                // A new context is fetched when a retry asks for one, or when an update is pending
                // on a pen that still needs flushing; once fNeverNeedsFlush is set, only retries
                // fetch again.
                if (fromResolver || (!fNeverNeedsFlush && fNeedsUpdate)) {
                    // Cleared before fetching, so a later call refetches only if something marks
                    // the pen again or a retry asks for it.
                    setNeedsUpdate(false);
                    
                    // The seed is read before the context is fetched but stored only on success,
                    // so a failed fetch keeps the old seed.
                    final int newGeominfoCacheSeed = fGraphicsHost.getGeometrySeed();
                    
                    // The graphics state's max clip wins; the client's max clip is used only when
                    // the state has none.
                    Rectangle aClip = fGraphicsState.getMaxClip();
                    
                    if (aClip == null)
                        aClip = theClient.getMaxClip();
                    
                    // The context covers the clip rectangle; a non-positive handle drops to the
                    // else branch and the draw is abandoned.
                    fCGContext = getContext(aClip);
                    
                    if (fCGContext > 0) {
                        // A fresh context starts from system defaults, so the client attributes
                        // must all be pushed again through syncTo below.
                        fGraphicsState.resetToSystemDefaults();
                        
                        // A host of any type other than 0 marks the pen as never needing a flush,
                        // which also stops endDraw from calling drawnIn and later calls from
                        // refetching on updates alone.
                        if (fGraphicsHost.getHostType() != 0)
                            fNeverNeedsFlush = true;
                        
                        fGeometrySeed = newGeominfoCacheSeed;
                        // Captures the context's starting CTM so client setup, copies and
                        // setDeviceCTM can return to device space; the previous handle goes in and
                        // the returned one replaces it.
                        fDeviceCTM = CGSGraphics.AWTGetCTM(fCGContext, fDeviceCTM);

                        // force the client setup below for the new context
                        fCurrentClient = null;
                    }
                    else
                        fResult = false;
                }            
                if (fResult) {
                    // a different client needs its clip and origin set up again
                    if (fCurrentClient != theClient) {
                        // Same clip choice as above: the state's max clip first, the client's as
                        // fallback.
                        Rectangle aClip = fGraphicsState.getMaxClip();

                        if (aClip == null)
                            aClip = theClient.getMaxClip();
                        
                        // Resetting to the device CTM first stops the origin translation from
                        // stacking on a previous client's; a clip at (30, 40) then translates the
                        // CTM by (30, -40).
                        CGSGraphics.AWTSetCTM(fCGContext, fDeviceCTM);

                        // set device clip etc
                        fGraphicsHost.setDeviceClip(fCGContext, aClip.width, aClip.height);
                        CGSGraphics.CGContextTranslateCTM(fCGContext, aClip.x, -aClip.y);

                        // Logs any non-zero vertical clip offset; drawing carries on either way.
                        if (aClip.y != 0)
                            System.err.println("in beginDraw, translating by y=" + (-aClip.y));

                        // Recording the client here means the next beginDraw for the same client
                        // skips the clip and origin setup and only syncs changed state.
                        fCurrentClient = theClient;

                        fGraphicsState.resetForNewClient(theClient);
                    }

                    // Only dispatch state shifts
                    fGraphicsState.syncTo(theClient, fIsTextDraw);
                }
            }
            else {
                // Reached when a self-flushing pen's markInUse refuses; the refusal is logged with
                // a stack trace and the draw is abandoned.
                System.out.println("I want to see this line fire.  It means we still need markInUse report this to jsmith");
                System.out.println("if I don't see this sometime soon, we will investigate taking this out");
                System.out.println("markInUse() returned false");
                Thread.dumpStack();
                fResult = false;
            }
        }

        // True means fCGContext is valid and synced to theClient; callers follow a true result
        // with endDraw.
        return fResult;
    }

    /**
     * Lets a client draw on the pen's context itself; fromResolver is false, so a new context is
     * fetched only when an update is pending. Pair it with clientEndDraw.
     */
    public synchronized boolean clientBeginDraw(ClientGraphicsState theClient) {
        return beginDraw(theClient, false);
    }

    /**
     * Ends a clientBeginDraw; the client argument is not read.
     */
    public synchronized void clientEndDraw(ClientGraphicsState theClient) {
        endDraw();
    }

    /**
     * Releases the host claimed through markInUse.
     */
    protected void internalDoneUsingHost() {
        fGraphicsHost.doneUsingIt();
    }

    /**
     * Reports drawing to the host only for self-flushing pens whose host still needs flushes;
     * otherwise it does nothing.
     */
    private final void endDraw() {
        if (fFlushSelf && !fNeverNeedsFlush) {
            fGraphicsHost.drawnIn();
        }
    }

    /////
    //  Graphics support
    //
    boolean internalDrawImage(ClientGraphicsState theClient,
                              BufferedImage bufferedimage,
                              Rectangle aDestination) {
        boolean fResult = true;

        // fResult starts true, so the first pass calls beginDraw with fromResolver false and
        // reuses the current context. A failed native draw sets it false, and the next pass asks
        // beginDraw for a fresh context. If beginDraw refuses on any pass, the loop ends
        // with nothing drawn.
        do {
            if (beginDraw(theClient, !fResult)) {
                try {

                    // Save and restore keep the source-over composite set next from leaking into
                    // the client's composite.
                    CGSGraphics.CGContextSaveGState(fCGContext);

                    // 2 is the mode Java2DCompositeRuleToCGCompositeMode gives SRC_OVER, here at
                    // full alpha.
                    CGSGraphics.AWT2QuartzSetComposite(fCGContext, 2, 1.0f);

                    // Places the image with its top at aDestination.y: for height 20 and y 10 the
                    // flipped position is -30.
                    fResult = CGDrawImage(fCGContext,
                                          ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(bufferedimage))).getCGSImage(),
                                          getPixels(bufferedimage.getType(), bufferedimage.getRaster().getDataBuffer()),
                                          aDestination.x,
                                          -(bufferedimage.getHeight() + aDestination.y));

                    CGSGraphics.CGContextRestoreGState(fCGContext);
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);

        // Returns the last native result; when beginDraw refuses on the first pass this is still
        // the starting true.
        return fResult;
    }


    /**
     * Applies a clip rectangle given in Java coordinates. Both y and height are negated, so (10,
     * 20, 100, 50) becomes a rectangle at y -20 reaching 50 units toward more negative y. With
     * refreshClip the device clip is first reset to the state's max clip.
     */
    public void setRectangleClip(float x, float y, float width, float height,
                                 boolean refreshClip) {
        if (refreshClip) {
            Rectangle theDeviceClip = fGraphicsState.getMaxClip();
            fGraphicsHost.setDeviceClip(fCGContext, theDeviceClip.width, theDeviceClip.height);
            CGSGraphics.AWT2QuartzClipRectXYWH(fCGContext, theDeviceClip.x, -theDeviceClip.y, theDeviceClip.width, -theDeviceClip.height);
        }

        CGSGraphics.AWT2QuartzClipRectXYWH(fCGContext, x, -y, width, -height);
    }

    /**
     * Applies a clip from any shape by copying its outline into the context and choosing even-odd
     * or nonzero clipping from the shape's winding rule. A null shape only applies the optional
     * reset to the max clip.
     */
    public void setShapeClip(Shape theShape, boolean refreshClip) {
        // rebind the maxClip for shape-clipping
        if (refreshClip) {
            Rectangle theDeviceClip = fGraphicsState.getMaxClip();
            fGraphicsHost.setDeviceClip(fCGContext, theDeviceClip.width, theDeviceClip.height);
            CGSGraphics.AWT2QuartzClipRectXYWH(fCGContext, theDeviceClip.x, -theDeviceClip.y, theDeviceClip.width, -theDeviceClip.height);
        }

        if (theShape != null) {
            CGSGraphics.CGContextBeginPath(fCGContext);

            boolean evenOdd = loadPathToContext(fCGContext, theShape.getPathIterator(null));
            // The path is closed before clipping, in addition to any SEG_CLOSE the shape emitted.
            CGSGraphics.CGContextClosePath(fCGContext);

            if (evenOdd)
                CGSGraphics.CGContextEOClip(fCGContext);
            else
                CGSGraphics.CGContextClip(fCGContext);
        }
    }


    /**
     * Has no effect on the context.
     */
    public void setXORMode(Color xorColor, Color color) {
    }
    public void setPaintMode(Color color) {
    }

    /**
     * Only AlphaComposite values reach the context, mapped through
     * Java2DCompositeRuleToCGCompositeMode with their alpha; null resets to source-over at full
     * alpha, and any other Composite type leaves the context as it is.
     */
    public void setComposite(Composite comp) {
        if (comp != null && comp instanceof AlphaComposite) {
            AlphaComposite acomp = (AlphaComposite)comp;
            int coparule = acomp.getRule();
            float alpha = acomp.getAlpha();

            CGSGraphics.AWT2QuartzSetComposite(fCGContext, Java2DCompositeRuleToCGCompositeMode(coparule), alpha);
        } else if (comp == null) {
            CGSGraphics.AWT2QuartzSetComposite(fCGContext, 2, 1.0f);
        }
    }
    
    /**
     * Moves the origin with only ty negated, so (5, 8) translates the CTM by (5, -8).
     */
    public void setTranslateOnlyTransform(int tx, int ty) {
        CGSGraphics.CGContextTranslateCTM(fCGContext, tx, -(float)ty);
    }

    /**
     * Concatenates a Java transform after conjugating it with the y flip: both shear terms and the
     * y translation change sign, so a Java translation of (5, 10) is concatenated as (5, -10).
     */
    public void setCTMTransform(AffineTransform theTransform) {
        CGSGraphics.AWT2QuartzConcatCTMP(fCGContext,
                                         (float)theTransform.getScaleX(),
                                         -(float)theTransform.getShearY(),
                                         -(float)theTransform.getShearX(),
                                         (float)theTransform.getScaleY(),
                                         (float)theTransform.getTranslateX(),
                                         -(float)theTransform.getTranslateY());
    }


    /**
     * Maps Java2D compositing rules to the mode numbers AWT2QuartzSetComposite takes; any rule not
     * listed yields -1, which setComposite passes on unchanged.
     */
    int Java2DCompositeRuleToCGCompositeMode(int acoparule) {
        switch (acoparule) {
            case AlphaComposite.CLEAR:
                return 0;
            case AlphaComposite.SRC:
                return 1;
            case AlphaComposite.SRC_OVER:
                return 2;
            case AlphaComposite.DST_OVER:
                return 6;
            case AlphaComposite.SRC_IN:
                return 3;
            case AlphaComposite.DST_IN:
                return 7;
            case AlphaComposite.SRC_OUT:
                return 4;
            case AlphaComposite.DST_OUT:
                return 8;
            default:
                return -1;
        }
    }

    /**
     * Caches the font, its style flags, its peer and a Quartz font id, then precomputes the
     * flipped font matrix. It reads fCurrentClient, so beginDraw must have bound a client first.
     */
    public synchronized void setFont(Font theFont)  {
        FontRenderContext frc = fCurrentClient.getMotherGraphics().getFontRenderContext();

        fFont = theFont;
        fFontIsPlain = fFont.isPlain();
        fFontIsBold = fFont.isBold();
        fFontIsItalic = fFont.isItalic();

        fFontPeer = VFontPeer.getPeer(fFont);
            
        // The Quartz font id depends on the current render context's antialiasing and
        // fractional-metrics settings.
        fQuartzFontID = fFontPeer.getQuartzFont(frc.isAntiAliased(), frc.usesFractionalMetrics());

        fFontSize = fFont.getSize2D();

        // Font.getTransform returns a new transform, so the shear below does not change the font
        // itself.
        AffineTransform fontTransform = fFont.getTransform();

        // italic fonts are drawn oblique through a sheared font matrix
        if (fFontIsItalic) {
            // Slants glyphs by shearing x with a fixed factor; this also makes the matrix
            // non-identity, which sends italic text to the transformed glyph natives.
            fontTransform.shear(-0.2079116908D,0.0D);
        }

        // Same sign flips as setCTMTransform: shear terms and y translation negated, scale terms
        // kept.
        fFontMatrixA = (float)fontTransform.getScaleX();
        fFontMatrixB = -(float)fontTransform.getShearY();
        fFontMatrixC = -(float)fontTransform.getShearX();
        fFontMatrixD = (float)fontTransform.getScaleY();
        fFontMatrixTx = (float)fontTransform.getTranslateX();
        fFontMatrixTy = -(float)fontTransform.getTranslateY();

        fFontMatrixIsIdentity = (fontTransform.getType() == AffineTransform.TYPE_IDENTITY);

        // The context font is set with both style flags false; bold and italic reach Quartz per
        // draw through the styled glyph natives.
        CGSGraphics.AWT2QuartzSetFont(fCGContext, fQuartzFontID, fFontSize, false, false);
    }

    /**
     * Strokes a shape; a null shape draws nothing. Non-basic composites go through
     * compositeDrawOrFill inside a saved state, a basic paint strokes the path in Quartz, and any
     * other paint fills the outline of the stroked shape. Exceptions are printed and swallowed.
     */
    public synchronized void draw(ClientGraphicsState theClient, Shape theShape) {
        if (theShape != null) {
            boolean fResult = true;

            do { // retry loop
                if (beginDraw(theClient, !fResult)) {
                    try {                
                        if (!fGraphicsState.getCompositeBasic()) {
                            boolean doStrokeOnTouch = true;

                            CGSGraphics.CGContextSaveGState(fCGContext);

                            fResult = compositeDrawOrFill(theClient, theShape, doStrokeOnTouch);

                            CGSGraphics.CGContextRestoreGState(fCGContext);
                        } else {
                            if (fGraphicsState.getPaintIsBasic()) {
                                // stroke directly in quartz
                                CGSGraphics.CGContextBeginPath(fCGContext);
                                // preprocessShape runs before the path is loaded, so Quartz
                                // strokes the state's adjusted shape rather than the raw one.
                                loadPathToContext(fCGContext, fGraphicsState.preprocessShape(theShape).getPathIterator(null));
                                fResult = CGStrokeCurrentPath(fCGContext);
                            } else {
                                // fill re-enters beginDraw on the same monitor and handles the
                                // non-basic paint; fResult is left unchanged here.
                                fill(theClient, fGraphicsState.fStroke.createStrokedShape(theShape));
                            }
                        }
                    }
                    catch (Exception e) {
                        System.err.println(e);
                    }
                    finally {
                        endDraw();
                    }
                } else {
                    break;
                }
            } while (!fResult);
        }
    }

    // copies the path into the context, flipping y; returns true for the even-odd winding rule
    private final synchronized boolean loadPathToContext(int aQuartzContext, PathIterator it) {
        // Reuses fCurrentSegment as the coordinate buffer, so calls must not overlap; each point
        // goes in as (x, -y), so a Java move to (3, 7) becomes (3, -7).
        boolean fHasEvenOddClip = it.getWindingRule() == PathIterator.WIND_EVEN_ODD;

        float[] coords = fCurrentSegment;

        boolean first_moveto = true;
        while (!it.isDone()) {
            switch (it.currentSegment(coords)) {
                case java.awt.geom.PathIterator.SEG_MOVETO:
                    CGSGraphics.CGContextMoveToPoint(aQuartzContext, coords[0], -coords[1]);
                    break;

                case java.awt.geom.PathIterator.SEG_LINETO:
                    CGSGraphics.CGContextAddLineToPoint(aQuartzContext, coords[0], -coords[1]);
                    break;

                case java.awt.geom.PathIterator.SEG_QUADTO:
                    CGSGraphics.CGContextAddQuadCurveToPoint(aQuartzContext, coords[0], -coords[1], coords[2], -coords[3]);
                    break;
                case java.awt.geom.PathIterator.SEG_CUBICTO:
                    CGSGraphics.CGContextAddCurveToPoint(aQuartzContext,
                                                         coords[0],
                                                         -coords[1],
                                                         coords[2],
                                                         -coords[3],
                                                         coords[4],
                                                         -coords[5]);
                    break;
                case java.awt.geom.PathIterator.SEG_CLOSE:
                    CGSGraphics.CGContextClosePath(aQuartzContext);
                    break;
                // Unknown segment types are logged and skipped; the walk continues with the next
                // segment.
                default:
                    System.err.println("unknown path segment encountered while digesting java path");
                    Thread.dumpStack();
            }

            if (first_moveto)
                first_moveto = false;

            it.next();
        }

        // Callers use the result to pick even-odd or nonzero filling and clipping.
        return fHasEvenOddClip;
    }


    /**
     * Renders the paint into an image the size of userSpace. The context gets an identity
     * transform and the raster is requested at the user-space origin, so bounds (40, 60, 100, 20)
     * yield a 100 by 20 image of the paint as it appears there.
     */
    BufferedImage getPaintImage(Paint painter,
                                Rectangle deviceSpace,
                                Rectangle userSpace) {

        AffineTransform userSpaceToDeviceSpace = AffineTransform.getScaleInstance(1.0D, 1.0D);

        PaintContext pc = painter.createContext(ColorModel.getRGBdefault(),
                                                deviceSpace,
                                                userSpace,
                                                userSpaceToDeviceSpace,
                                                fGraphicsState.getRenderingHints());

        // Width and height are truncated to ints.
        Raster r = pc.getRaster(userSpace.x, userSpace.y, (int)userSpace.getWidth(), (int)userSpace.getHeight());

        // An indexed-color result is swapped for its ARGB copy, as images passed to drawImage are.
        return (BufferedImage)workAroundCGXRGBImagingBug(new BufferedImage(pc.getColorModel(), (WritableRaster)r, false, null));
    }

    /**
     * Fills a shape by one of three routes: a direct Quartz path fill when paint and composite are
     * simple, compositeDrawOrFill for non-basic composites, and otherwise an image of the paint
     * drawn over the shape's bounds and clipped to its outline. Exceptions are logged with both
     * bounds and swallowed.
     */
    public synchronized void fill(ClientGraphicsState theClient, Shape theShape) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                Rectangle deviceSpace = null;
                Rectangle userSpace   = null;
                
                try {
                    if (getSimpleDraw()) {
                        CGSGraphics.CGContextBeginPath(fCGContext);

                        // The simple route fills with the winding rule the shape reports.
                        boolean fHasEvenOddClip = loadPathToContext(fCGContext, theShape.getPathIterator(null));

                        fResult = CGFillCurrentPath(fCGContext, fHasEvenOddClip);
                    } else {
                        if (!fGraphicsState.getCompositeBasic()) {
                            CGSGraphics.CGContextSaveGState(fCGContext);

                            fResult = compositeDrawOrFill(theClient, theShape, false);

                            CGSGraphics.CGContextRestoreGState(fCGContext);
                        } else {
                            Paint thePaint = getPaint();

                            if (theShape != null) {
                                userSpace = theShape.getBounds();
                                // deviceSpace has the size of the bounds at origin 0, 0; bounds
                                // with zero width or height skip drawing and leave fResult
                                // unchanged.
                                deviceSpace = new Rectangle(0, 0, (int)userSpace.getWidth(), (int)userSpace.getHeight());

                                if (deviceSpace.getWidth() > 0.0D && deviceSpace.getHeight() > 0.0D) {
                                    CGSGraphics.CGContextSaveGState(fCGContext);
                
                                    try {                                        
                                        // non-rectangular shapes clip the painted image to their outline
                                        if (!(theShape instanceof Rectangle)) {
                                            // refreshClip is false, so the outline is added to the
                                            // current clip; the restore in finally drops it again.
                                            setShapeClip(theShape, false);
                                        }

                                        BufferedImage bi = getPaintImage(thePaint, deviceSpace, userSpace);

                                        // The paint image is placed with its top-left at the
                                        // bounds' top-left, flipped the same way as drawImage.
                                        fResult = CGDrawImage(fCGContext,
                                     ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(bi))).getCGSImage(),
                                                              getPixels(bi.getType(), bi.getRaster().getDataBuffer()),
                                                              userSpace.x,
                                                              -(bi.getHeight() + userSpace.y));

                                    } finally {
                                        CGSGraphics.CGContextRestoreGState(fCGContext);
                                    }
                                }
                            }
                        }
                    }        
                }
                catch (Exception e){
                    System.err.println("shape = "+theShape+", deviceBounds = "+deviceSpace+", userbounds = "+userSpace);
                    e.printStackTrace();
                }
                finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /**
     * Draws an image unscaled with its top-left at (x, y). The cast means an Image that is not a
     * BufferedImage throws ClassCastException. Returns true once any native draw has been
     * attempted, whatever its result, and false only when beginDraw refuses before that.
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int x,
                                          int y,
                                          ImageObserver observer) {
        // Indexed-color images are swapped for an ARGB copy before the loop, so retries reuse the
        // converted image.
        img = workAroundCGXRGBImagingBug(img);

        boolean fEverythingDrawn = false;
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    BufferedImage bi = (BufferedImage)img;

                    fResult = CGDrawImage(fCGContext,
                     ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(bi))).getCGSImage(),                              
                                          getPixels(bi.getType(), bi.getRaster().getDataBuffer()),
                                          x,
                                          -(bi.getHeight() + y));

                    // track to return
                    fEverythingDrawn = true;
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);

        return fEverythingDrawn;
    }


    /**
     * Draw the specified image into the area (x, y, w, h) specified in user
     * space coordinates. The image will be scaled to fit the specified area.
     * @param x the x coordinate
     * @param y the y coordinate
     * @param w the width
     * @param h the height
     * @param observer the image observer to be notified when the image has changed
     * @see java.awt.Image
     * @see Pen#drawImage(ClientGraphicsState, Image, AffineTransform, ImageObserver)
     * @return <CODE>true</CODE> if the image was drawn, <CODE>false</CODE> otherwise
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int x,
                                          int y,
                                          int w,
                                          int h,
                                          ImageObserver observer) {
        // Same flow but scaled into w by h; the flipped y is -(h + y), so the destination height
        // rather than the image's sets the bottom edge: y 10 with h 30 gives -40. Exceptions are
        // printed and leave fEverythingDrawn as it was.
        img = workAroundCGXRGBImagingBug(img);

        boolean fEverythingDrawn = false;
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {                        
                try {
                    BufferedImage bi = (BufferedImage)img;

                    fResult = CGDrawSizedImage(fCGContext,
                    ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(bi))).getCGSImage(),
                                       getPixels(bi.getType(), bi.getRaster().getDataBuffer()),
                                x, -(h + y),
                                  w,
                                  h);
          
                    // track to return
                    fEverythingDrawn= true;
                }
                catch (Exception e) {
                    System.err.println(e);
                    e.printStackTrace();
                }
                finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    
        return fEverythingDrawn;
    }

    /**
     * The background color is not read; this draws as the unscaled form.
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int x,
                                          int y,
                                          Color backgroundColor,
                                          ImageObserver observer) {
        return drawImage(theClient, img, x, y, observer);
    }

    /**
     * The background color is not read; this draws as the scaled form.
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int x,
                                          int y,
                                          int width,
                                          int height,
                                          Color backgroundColor,
                                          ImageObserver observer) {
        return drawImage(theClient, img, x, y, width, height, observer);
    }

    /**
     * Draw the specified image into the area (x, y, width, height) specified in user
     * space coordinates. The image will be scaled to fit the specified area.
     * @param x the x coordinate
     * @param y the y coordinate
     * @param width the width
     * @param height the height
     * @param observer the image observer to be notified when the image has changed
     * @see java.awt.Image
     * @see Pen#drawImage(ClientGraphicsState, Image, AffineTransform, ImageObserver)
     * @return <CODE>true</CODE> if the image was drawn, <CODE>false</CODE> otherwise
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int x,
                                          int y,
                                          boolean didDirtyOwner,
                                          int width,
                                          int height,
                                          Color backgroundColor,
                                          ImageObserver observer) {
        // didDirtyOwner and the background color are not read; this draws as the scaled form.
        return drawImage(theClient, img, x, y, width, height, observer);
    }

    /**
     * Draw the specified area of the image into the specified destination area.
     * @param sx1 the x coordinate of the first corner of the source rectangle
     * @param sy1 the y coordinate of the first corner of the source rectangle
     * @param sx2 the x coordinate of the second corner of the source rectangle
     * @param sy2 the y coordinate of the second corner of the source rectangle
     * @param dx1 the x coordinate of the first corner of the destination rectangle
     * @param dy1 the y coordinate of the first corner of the destination rectangle
     * @param dx2 the x coordinate of the second corner of the destination rectangle
     * @param dy2 the y coordinate of the second corner of the destination rectangle
     * @param observer the image observer to be notified when the image has changed
     * @see java.awt.Image
     * @return <CODE>true</CODE> if the image was drawn, <CODE>false</CODE> otherwise
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int sx1,
                                          int sy1,
                                          int sx2,
                                          int sy2,
                                          int dx1,
                                          int dy1,
                                          int dx2,
                                          int dy2,
                                          ImageObserver observer) {
        // Passes the destination corners before the source corners to CGDrawSizedScaledImage with
        // no y negation; exceptions are printed and swallowed.
        img = workAroundCGXRGBImagingBug(img);

        boolean fEverythingDrawn = false;
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    BufferedImage bi = (BufferedImage)img;

                    fResult = CGDrawSizedScaledImage(fCGContext,
        ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(bi))).getCGSImage(),
                                                         getPixels(bi.getType(), bi.getRaster().getDataBuffer()),
                                                         dx1,
                                                         dy1,
                                                         dx2,
                                                         dy2,
                                                         sx1,
                                                         sy1,
                                                         sx2,
                                                         sy2);

                    // track to return
                    fEverythingDrawn = true;
                }
                catch (Exception e) {
                    System.err.println(e);
                    e.printStackTrace();
                }
                finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    
        return fEverythingDrawn;
    }

    /**
     * Draw the specified area of the image into the specified destination area.
     * @param sx1 the x coordinate of the first corner of the source rectangle
     * @param sy1 the y coordinate of the first corner of the source rectangle
     * @param sx2 the x coordinate of the second corner of the source rectangle
     * @param sy2 the y coordinate of the second corner of the source rectangle
     * @param dx1 the x coordinate of the first corner of the destination rectangle
     * @param dy1 the y coordinate of the first corner of the destination rectangle
     * @param dx2 the x coordinate of the second corner of the destination rectangle
     * @param dy2 the y coordinate of the second corner of the destination rectangle
     * @param observer the image observer to be notified when the image has changed
     * @see java.awt.Image
     * @return <CODE>true</CODE> if the image was drawn, <CODE>false</CODE> otherwise
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          int sx1,
                                          int sy1,
                                          int sx2,
                                          int sy2,
                                          int dx1,
                                          int dy1,
                                          int dx2,
                                          int dy2,
                                          Color backgroundColor,
                                          ImageObserver observer) {
        // Same as the form above; backgroundColor is not read.
        img = workAroundCGXRGBImagingBug(img);

        boolean fEverythingDrawn = false;
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {            
                try {
                    BufferedImage bi = (BufferedImage)img;

                    fResult = CGDrawSizedScaledImage(
                     fCGContext,
                     ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(bi))).getCGSImage(),
                     getPixels(bi.getType(), bi.getRaster().getDataBuffer()),
                     dx1,
                     dy1,
                     dx2,
                     dy2,
                     sx1,
                     sy1,
                     sx2,
                     sy2);

                    // track to return
                    fEverythingDrawn = true;
                }
                catch (Exception e) {
                    System.err.println(e);
                    e.printStackTrace();
                }
                finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
	
        return fEverythingDrawn;
    }

    /**
     * Draws through a transform by concatenating it onto the CTM inside a saved state, then
     * drawing at the origin with the unscaled drawImage, which runs its own beginDraw and endDraw.
     * fResult is not changed here, so the loop body runs once; a refused beginDraw returns false.
     */
    public synchronized boolean drawImage(ClientGraphicsState theClient,
                                          Image img,
                                          AffineTransform imageTransform,
                                          ImageObserver observer) {
        img = workAroundCGXRGBImagingBug(img);

        boolean fEverythingDrawn = false;
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    // * save around nondestructive concats
                    CGSGraphics.CGContextSaveGState(fCGContext);

                    // A null transform draws the image at the origin with the client's current
                    // CTM.
                    if (imageTransform != null)
                        setCTMTransform(imageTransform);

                    fEverythingDrawn = drawImage(theClient, img, 0, 0, observer);

                    CGSGraphics.CGContextRestoreGState(fCGContext);
                }
                finally {
                    endDraw();
                }
            }
        } while (!fResult);

        return fEverythingDrawn;
    }

    /**
     * Draw the specified buffered image into this pen.
     * @param img the image to be drawn
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public synchronized void drawImage(ClientGraphicsState theClient,
                                       BufferedImage img,
                                       BufferedImageOp op,
                                       int x,
                                       int y) {
        // Draws a buffered image at (x, y) after an optional op; the CTM change from an affine op
        // is undone by the restore in finally.
        img = (BufferedImage)workAroundCGXRGBImagingBug(img);

        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    CGSGraphics.CGContextSaveGState(fCGContext);

                    // affine ops are applied through the CTM, others filter the image first
                    if (op != null) {
                        if (op instanceof AffineTransformOp)
                            setCTMTransform(((AffineTransformOp)op).getTransform());
                        else
                            img = op.filter(img, null);
                    }

                    fResult = CGDrawImage(fCGContext,
                    ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(img))).getCGSImage(),
                                          getPixels(img.getType(), img.getRaster().getDataBuffer()),
                                          x,
                                          -(img.getHeight() + y));
                }
                finally {
                    // Restore runs before endDraw, so the saved state is balanced even when
                    // drawing throws.
                    CGSGraphics.CGContextRestoreGState(fCGContext);
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /**
     * Set the stroking properties of this pen.
     * @param width the width of the stroke
     * @param joinRule the join rule, see BasicStroke.JOIN_*
     * @param capRule the stroke cap rule, see BasicStroke.CAP_*
     */
    public void setLineProperties(float width, int joinRule, int capRule) {
        // Width is set as given; cap and join go through the identity mappings below.
        CGSGraphics.CGContextSetLineWidth(fCGContext, width);
        CGSGraphics.CGContextSetLineCap(fCGContext, J2DtoCGSEndCap(capRule));
        CGSGraphics.CGContextSetLineJoin(fCGContext, J2DtoCGSLineJoin(joinRule));
    }

    /**
     * Set the line dash and dash phase
     * @param dashPhase the start of the dash, as and offset into dashArray
     * @param dashArray the lengths of painted and unpainted dashes; all of its entries are used
     * @param length the number of dashes; not used
     */
    public void setLineDash(float dashPhase, float[] dashArray, int length) {
        // A null array clears dashing with a zero count; otherwise the whole array is used and the
        // length argument is not read.
        if (dashArray != null)
            CGSGraphics.CGContextSetLineDash(fCGContext, dashPhase, dashArray, dashArray.length);
        else
            CGSGraphics.CGContextSetLineDash(fCGContext, dashPhase, (float[])null, 0);
    }

    /**
     * Reads the context's CTM through the handle passed in; setCTM puts such a value back.
     */
    public int getCTM(int ctm) {
        return CGSGraphics.AWTGetCTM(fCGContext, ctm);
    }

    public void setCTM(int ctm) {
        CGSGraphics.AWTSetCTM(fCGContext, ctm);
    }

    /**
     * Returns to the device-space CTM captured in beginDraw, dropping the client origin and any
     * transforms.
     */
    public void setDeviceCTM() {
        CGSGraphics.AWTSetCTM(fCGContext, fDeviceCTM);
    }

    /**
     * Sets fill and stroke together; each 0–255 channel is multiplied by about 1/255, so 255
     * becomes 1.0 and 128 about 0.502.
     */
    public synchronized void setColor(Color theNewColor) {
        float alpha = (float)theNewColor.getAlpha() * 0.003921569f;
        float red   = (float)theNewColor.getRed() * 0.003921569f;
        float green = (float)theNewColor.getGreen() * 0.003921569f;
        float blue  = (float)theNewColor.getBlue() * 0.003921569f;
                                    
        CGSGraphics.CGContextSetRGBFillColor(fCGContext, red, green, blue, alpha);
        CGSGraphics.CGContextSetRGBStrokeColor(fCGContext, red, green, blue, alpha);
    }

    /**
     * Has no effect on the context; draw strokes through the state's stroke and the line settings
     * from setLineProperties and setLineDash.
     */
    public synchronized void setShapeStroke(Stroke theStroke) {
    }


    /**
     * The flag turns Quartz antialiasing on with 1 and off with 0.
     */
    public synchronized void setPrimitiveAntiAliasing(boolean hasRenderingHints) {
        if (hasRenderingHints) {
            CGSGraphics.CGContextSetShouldAntialias(fCGContext, 1);
        } else {
            CGSGraphics.CGContextSetShouldAntialias(fCGContext, 0);
        }
    }

    // Java2D cap and join constants are passed through unchanged
    int J2DtoCGSEndCap(int capRule) {
        return capRule;
    }

    int J2DtoCGSLineJoin(int joinRule) {
        return joinRule;
    }

    // length-prefixed byte string, clamped at 255 characters
    final static byte[] toStr255(String aString) {
        // Example: "abc" gives {3, 'a', 'b', 'c'}. A 300-character string yields 256 bytes whose
        // prefix is (byte)255, read as -1 in Java. The deprecated getBytes keeps only the low byte
        // of each char.
        int cur_BSIZE = aString.length();

        if (cur_BSIZE > 255)
            cur_BSIZE = 255;

        byte[] aStringBytes = new byte[cur_BSIZE + 1];
        aStringBytes[0] = (byte)cur_BSIZE;

        aString.getBytes(0, cur_BSIZE, aStringBytes, 1);

        return aStringBytes;
    }

    // relies on the characters being ascii.
    // the maximum length is strictly clamped at 255 characters.
    final static byte[] toUnsignedCharArray(String aString) {
        // Same truncation as toStr255 without the prefix byte, so a 300-character string yields
        // 255 bytes.
        int cur_BSIZE = aString.length();

        if (cur_BSIZE > 255)
            cur_BSIZE = 255;

        byte[] aStringBytes = new byte[cur_BSIZE + 0];

        aString.getBytes(0, cur_BSIZE, aStringBytes, 0);

        return aStringBytes;
    }
    /**
     * Copies the low byte of each char with no length limit; an empty string gives an empty array.
     */
    final static byte[] toCharArrayCACHE(String aString) {
        int cur_BSIZE          = aString.length();
        byte[] aStringBytes = new byte[cur_BSIZE];

        aString.getBytes(0, cur_BSIZE, aStringBytes, 0);

        return aStringBytes;
    }

    /**
     * Same copy as toCharArrayCACHE.
     */
    final static byte[] toCharArray(String aString) {
        int cur_BSIZE          = aString.length();
        byte[] aStringBytes = new byte[cur_BSIZE];

        aString.getBytes(0, cur_BSIZE, aStringBytes, 0);

        return aStringBytes;
    }

    /**
     * Returns a shared buffer holding the first aStringLength chars. It grows to at least 25 chars
     * and is replaced only when too small, so it may be longer than the string and the next call
     * overwrites it; callers must use the length they passed, not the array length.
     */
    final char[] getStringChars(String aString, int aStringLength) {
        if (fDrawStringCharsCache == null || fDrawStringCharsCache.length < aStringLength)
            fDrawStringCharsCache = new char[Math.max(25, aStringLength)];

        aString.getChars(0, aStringLength, fDrawStringCharsCache, 0);

        return fDrawStringCharsCache;
    }

    char[] fDrawStringCharsCache;

    /**
     * A null string is rejected before the shared char buffer is touched; the whole string's
     * length goes to drawChars.
     */
    public synchronized void drawString(ClientGraphicsState theClient, String aString, float X, float Y) {
        if (aString == null)
            throw new NullPointerException("string is null");

        int substrLen = aString.length();

        drawChars(theClient,
                  getStringChars(aString, substrLen),
                  0,
                  substrLen,
                  X,
                  Y);
    }

    /**
     * Int coordinates are widened to float.
     */
    public synchronized void drawChars(ClientGraphicsState theClient, char[] prvtSrc, int pos, int substrLen, int X, int Y) {
        drawChars(theClient, prvtSrc, pos, substrLen, (float)X, (float)Y);
    }

    /**
     * Draws chars in [pos, pos + substrLen). Text with a char above 255, or a pen without simple
     * drawing, is laid out with TextLayout and drawn through the client's graphics with its font
     * and render context; otherwise the font peer maps chars to glyph codes that drawGlyphs draws.
     */
    private void drawChars(ClientGraphicsState theClient, char[] prvtSrc, int pos, int substrLen, float X, float Y) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult, true)) {
                // characters beyond Latin-1 go through TextLayout
                boolean fRequiresBidi = false;
                // The scan stops at the first char above 255: 'a' and 'é' (233) stay on the glyph
                // path, while any Greek letter sends the run to TextLayout.
                for (int i_disBidi = pos; !fRequiresBidi && i_disBidi < pos + substrLen; ++i_disBidi)
                    if (prvtSrc[i_disBidi] > 255) fRequiresBidi = true;

                if (!getSimpleDraw() || fRequiresBidi == true) {
                    PenGraphics p = theClient.getMotherGraphics();

                    FontRenderContext frc = p.getFontRenderContext();
                    Font f = p.getFont();

                    // The chars are copied into a new String; this branch leaves fResult
                    // unchanged.
                    TextLayout tl = new TextLayout(new String(prvtSrc, pos, substrLen), f, frc);

                    tl.draw(p, X, Y);
                } else {
                    // fast bare text draw
                    try {
                        // fGlyphs is a shared buffer grown only when too short, so it may hold
                        // older codes past substrLen; drawGlyphs reads only substrLen of them.
                        if (fGlyphs.length < substrLen)
                            fGlyphs = new short[substrLen];
                        
                        // Use the font peer to transliterate the charstring into a shortstring
                        fResult = drawGlyphs(fFontPeer.getGlyphsFromUnicodes(prvtSrc, fGlyphs, pos, substrLen), substrLen, X, Y);
                    }
                    finally {
                        endDraw();
                    }
                }
            } else break;
        } while (!fResult);
    }


    ////////////////////
    /// Drawing methods
    ////////////////////

    public synchronized void drawGlyphVector(ClientGraphicsState theClient, GlyphVector theVector, float x, float y) {
        // The vector must be a StandardGlyphVector. Non-simple drawing fills its outline at (x,
        // y). Simple drawing either copies glyph codes into fGlyphs and draws them with the pen's
        // current font, when there is no native peer, or draws the native peer at the vector's own
        // positions with its own font's style.
        boolean fResult = true;

        do {
            try {
                if (beginDraw(theClient, !fResult, true)) {
                    StandardGlyphVector sgv = (StandardGlyphVector)theVector;

                    if (!getSimpleDraw()) {
                        fill(theClient, sgv.getOutline(x, y));
                    } else {
                        if (sgv.fNativeGlyphVector == 0) {
                            int fGlyphVectorSize = sgv.getNumGlyphs();
                            if (fGlyphs.length < fGlyphVectorSize)
                                fGlyphs = new short[fGlyphVectorSize];

                            for (int i_transliterate = 0; i_transliterate < fGlyphVectorSize; i_transliterate++)
                                fGlyphs[i_transliterate] = (short)sgv.getGlyphCode(i_transliterate);

                            fResult = drawGlyphs(fGlyphs, fGlyphVectorSize, x, y);

                        } else {
                            // draw the native glyph vector at its own positions
                            float[] gcvClient = theVector.getGlyphPositions(0, sgv.getNumGlyphs(), null);
                            Font f = theVector.getFont();

                            if (f.isPlain()) {
                                // Plain and styled peers share the same positions; only the
                                // origin's y is negated.
                                fResult = CGDrawGlyphVector(fCGContext, gcvClient, sgv.fNativeGlyphVector, x, -y);
                            } else {
                                fResult = CGDrawStyledGlyphVector(fCGContext, gcvClient, f.isBold(), f.isItalic(), sgv.fNativeGlyphVector, x, -y);
                            }
                        }
                    }
                } else break;
            } finally {
                // endDraw runs in finally on every pass, including the pass that breaks out.
                endDraw();
            }
        } while (!fResult);
    }


    /**
     * Picks one of four natives from two cached facts, whether the font is plain and whether its
     * matrix is the identity. A bold 12-point font with no transform uses CGDrawStyledGlyphs with
     * size 12 and bold true; italic fonts always land on a transformed variant because setFont
     * sheared their matrix. Only Y is negated.
     */
    private boolean drawGlyphs(short [] glyphs, int theGlyphCount, float X, float Y) {
        boolean fResult;

        if (fFontIsPlain) {
            if (fFontMatrixIsIdentity) fResult = CGDrawGlyphs(fCGContext,
                                                              X,
                                                              -Y,
                                                              glyphs,
                                                              theGlyphCount);
            else fResult = CGDrawTransformedGlyphs(fCGContext,
                                                   X,
                                                   -Y,
                                                   fFontMatrixA,
                                                   fFontMatrixB,
                                                   fFontMatrixC,
                                                   fFontMatrixD,
                                                   fFontMatrixTx,
                                                   fFontMatrixTy,
                                                   glyphs,
                                                   theGlyphCount);
        } else {
            if (fFontMatrixIsIdentity) fResult = CGDrawStyledGlyphs(fCGContext, fFontSize, fFontIsBold, fFontIsItalic, X, -Y, glyphs, theGlyphCount);
            else fResult = CGDrawStyledTransformedGlyphs(fCGContext, fFontSize, fFontIsBold, fFontIsItalic, X, -Y, fFontMatrixA, fFontMatrixB, fFontMatrixC, fFontMatrixD, fFontMatrixTx, fFontMatrixTy, glyphs, theGlyphCount); 
        }

        return fResult;
    }

    /**
     * Copies a rectangle from another host's image into this context. The source is shifted by the
     * state's offset, and the CTM is reset to device space inside a saved state so client
     * transforms do not apply; the destination is the negated source position.
     */
    public synchronized void copyRectFromHost(ClientGraphicsState theClient, Rectangle theSrcRect, GraphicsHost theSrcHost) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    // source
                    int image_dict = theSrcHost.getImageDictionary();
                    int image_height = theSrcHost.getHeight();
                    int image_x = theSrcRect.x + fGraphicsState.getOffsetX();
                    int image_y = theSrcRect.y + fGraphicsState.getOffsetY();

                    CGSGraphics.CGContextSaveGState(fCGContext);

                    CGSGraphics.AWTSetCTM(fCGContext, fDeviceCTM);

                    fResult = CGCopyArea(fCGContext,
                                         image_dict,
                                         image_height,
                                         image_x,
                                         image_y,
                                         theSrcRect.width,
                                         theSrcRect.height,
                                         -image_x,
                                         -image_y);

                    CGSGraphics.CGContextRestoreGState(fCGContext);
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /**
     * Copies within this host in device space inside a saved state; the source is shifted by the
     * state's offset and the deltas pass unchanged, so offset (5, 5) with cX 10 gives source x 15.
     */
    public synchronized void copyArea(ClientGraphicsState theClient, int cX, int cY, int cWidth, int cHeight, int cDeltaX, int cDeltaY) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    // source
                    int image_dict = fGraphicsHost.getImageDictionary();
                    int image_height = fGraphicsHost.getHeight();
                    int image_x = cX + fGraphicsState.getOffsetX();
                    int image_y = cY + fGraphicsState.getOffsetY();

                    CGSGraphics.CGContextSaveGState(fCGContext);
                    CGSGraphics.AWTSetCTM(fCGContext, fDeviceCTM);

                    fResult = CGCopyArea(fCGContext,
                                         image_dict,
                                         image_height,
                                         image_x,
                                         image_y,
                                         cWidth,
                                         cHeight,
                                         cDeltaX,
                                         cDeltaY);

                    CGSGraphics.CGContextRestoreGState(fCGContext);
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /* Stroked polylines.
    * 
    * paints a sequence of N-1 line segments defined by a list 
    * of points.
    */
    public synchronized void drawPolyline(ClientGraphicsState theClient, int[] xp, int[] yp, int len) {
        // Strokes an open path through the points; len must be at least 1 because xp[0] and yp[0]
        // are read, and len 1 strokes a path holding only a move.
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    CGSGraphics.CGContextBeginPath(fCGContext);

                    CGSGraphics.CGContextMoveToPoint(fCGContext, (float)xp[0], -yp[0]);

                    for (int i_esctwo = 1; i_esctwo < len; i_esctwo++)
                        CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xp[i_esctwo], -yp[i_esctwo]);

                    fResult =  CGStrokeCurrentPath(fCGContext);
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

 /**
  * Basic strokes build the outline in Quartz and close it with a line back to the first point
  * rather than ClosePath; other strokes build a Polygon and go through draw, which re-enters
  * beginDraw. direction is not read.
  */
 synchronized void drawPoly(ClientGraphicsState theClient, int[] xp, int[] yp, int len, int direction) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    if (fGraphicsState.getStrokeIsBasic()) {
                        CGSGraphics.CGContextBeginPath(fCGContext);

                        CGSGraphics.CGContextMoveToPoint(fCGContext, (float)xp[0], -yp[0]);
                        for (int i_esctwo = 1; i_esctwo < len; i_esctwo++)
                            CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xp[i_esctwo], -yp[i_esctwo]);
                        CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xp[0], -yp[0]);

                        fResult =  CGStrokeCurrentPath(fCGContext);
                    } else {
                        draw(theClient, getShapeFromPolygon(xp, yp, len));
                    }
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /**
     * The Polygon takes the first len points of each array.
     */
    Shape getShapeFromPolygon(int[] xp, int[] yp, int len) {
        return new Polygon(xp, yp, len);
    }

    /**
     * Builds the same closed outline as drawPoly, with the same fallback through draw for
     * non-basic strokes.
     */
    public synchronized void drawPolygon(ClientGraphicsState theClient, int[] xp, int[] yp, int len) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    if (fGraphicsState.getStrokeIsBasic()) {
                        CGSGraphics.CGContextBeginPath(fCGContext);

                        CGSGraphics.CGContextMoveToPoint(fCGContext, (float)xp[0], -yp[0]);
                        for (int i_esctwo = 1; i_esctwo < len; i_esctwo++)
                            CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xp[i_esctwo], -yp[i_esctwo]);
                        CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xp[0], -yp[0]);

                        fResult =  CGStrokeCurrentPath(fCGContext);
                    } else {
                        draw(theClient, getShapeFromPolygon(xp, yp, len));
                    }
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /**
     * Reports drawing to the host without the flush checks endDraw makes.
     */
    final void hostDirtyAndScheduleFlush() {
        fGraphicsHost.drawnIn();
    }

    /**
     * Sets only the fill color, with the same 0–255 scaling as setColor, so temporary fills leave
     * the stroke color alone.
     */
    synchronized void internalSetFILLColor(Color theNewColor) {
        float alpha = (float)theNewColor.getAlpha() * 0.003921569f;
        float red   = (float)theNewColor.getRed() * 0.003921569f;
        float green = (float)theNewColor.getGreen() * 0.003921569f;
        float blue  = (float)theNewColor.getBlue() * 0.003921569f;
                                    
        CGSGraphics.CGContextSetRGBFillColor(fCGContext, red, green, blue, alpha);
    }

    /**
     * Fill becomes fully transparent black.
     */
    synchronized void internalSetALPHACLEAR() {
        CGSGraphics.CGContextSetRGBFillColor(fCGContext, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Simple draws use the native line call, whose generic flag is the inverse of
     * getTransformGeneric. Otherwise the line becomes a shape, is preprocessed and goes through
     * draw, with fResult forced true so that route runs once.
     */
    public synchronized void drawLine(ClientGraphicsState theClient, int ax0, int ay0, int ax1, int ay1) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    if (getSimpleDraw()) {
                        fResult = CGDrawLine(fCGContext,
                                             !fGraphicsState.getTransformGeneric(),
                                             (float)ax0,
                                             -ay0,
                                             (float)ax1,
                                             -ay1,
                                             fGraphicsState.getLineWidth());
                    } else {
                        draw(theClient, fGraphicsState.preprocessShape(getLineShape(ax0, ay0, ax1, ay1)));
                        fResult = true;
                    }
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }

    /**
     * With line width 1, (0, 5) to (20, 5) becomes Rectangle(0, 5, 20, 1) and a zero-length line
     * at (3, 3) becomes a 1 by 1 rectangle. Sizes are truncated, so a 0.5 line width on a vertical
     * line gives width 0. Other lines stay Line2D.
     */
    Shape getLineShape(int ax0, int ay0, int ax1, int ay1) {
        Shape sI;

        // horizontal and vertical lines become rectangles at least one line width thick
        if (ax0 == ax1 || ay0 == ay1) {
            float baseinfy = fGraphicsState.getLineWidth();
            sI = new Rectangle(Math.min(ax0, ax1),
                               Math.min(ay0, ay1),
                               (int)Math.max(baseinfy, Math.abs(ax0 - ax1)),
                               (int)Math.max(baseinfy, Math.abs(ay0 - ay1)));
        } else {
            sI = new Line2D.Float((float)ax0, (float)ay0, (float)ax1, (float)ay1);
        }

        return sI;
    }

    //  Implements Graphics.drawRect()
    //
    public synchronized void drawRect(ClientGraphicsState theClient, int x, int y, int width, int height) {
        // Simple draws stroke natively with y negated and width and height positive; otherwise a
        // Rectangle2D outline goes through draw and fResult is left unchanged.
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    if (getSimpleDraw()) {
                        fResult = CGStrokeRectXYWH(fCGContext,
                                                   !fGraphicsState.getTransformGeneric(),
                                                   x,
                                                   -y,
                                                   width,
                                                   height,
                                                   fGraphicsState.getLineWidth());
                    } else {
                        draw(theClient, new Rectangle2D.Float((float)x, (float)y, (float)width, (float)height));
                    }
                }
                finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }


    /**
     * Mode 1 is the value SRC maps to, here at full alpha.
     */
    public synchronized void setCopyAlpha() {
        CGSGraphics.AWT2QuartzSetComposite(fCGContext, 1, 1.0f);
    }

    public synchronized void setSOverAlpha() {
        CGSGraphics.AWT2QuartzSetComposite(fCGContext, 2, 1.0f);
    }

    /**
     * Fills with opaque black under mode 1 at zero alpha inside a saved state, then resets the
     * fill to the state's color. The restore runs after endDraw on each pass, so the client's
     * composite is back before any retry.
     */
    public synchronized void alphaClearRect(ClientGraphicsState theClient, int x, int y, int w, int h) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                // 1: save the current composite
                CGSGraphics.CGContextSaveGState(fCGContext);

                try {
                    CGSGraphics.AWT2QuartzSetComposite(fCGContext, 1, 0.0f);

                    // 2: set opaque black
                    CGSGraphics.CGContextSetRGBFillColor(fCGContext, 0, 0, 0, 1);
                    // 3: paint it
                    fResult = CGFillRectXYWH(fCGContext, x, -y, w, h);

                    // 4: resume the color
                    internalSetFILLColor(fGraphicsState.getColor());
                } finally {
                    endDraw();
                }
                // 5: resume the composite
                CGSGraphics.CGContextRestoreGState(fCGContext);
            } else break;
        } while (!fResult);
    }

    /**
     * Fills with the background color under the current composite and then sets the fill back to
     * the foreground color; the stroke color is not touched.
     */
    public synchronized void clearRect(ClientGraphicsState theClient, int x, int y, int width, int height) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                try {
                    internalSetFILLColor(fGraphicsState.getBackground());

                    fResult = CGFillRectXYWH(fCGContext, x, -y, width, height);

                    internalSetFILLColor(fGraphicsState.getColor());
                } finally {
                    endDraw();
                }
            } else break;
        } while (!fResult);
    }


    // a theme brush paints with its texture paint
    Paint getPaint() {
        // A theme brush is drawn with its texture paint instead of itself.
        Paint thePaint = fGraphicsState.getPaint();

        if (fGraphicsState.getThemeBrushActive())
            thePaint = ((ThemeBrush)thePaint).getTexturePaint();

        return thePaint;
    }

    /**
     * An active theme brush makes the paint count as non-basic even when the state's paint alone
     * would be basic.
     */
    boolean getPaintIsBasic() {
        return fGraphicsState.getPaintIsBasic() && !fGraphicsState.getThemeBrushActive();
    }

    /**
     * True when both paint and composite are basic, so quartz can draw directly.
     */
    boolean getSimpleDraw() {
        return getPaintIsBasic() && fGraphicsState.getCompositeBasic();
    }

    /**
     * Simple draws fill natively. Otherwise a theme brush tiles its texture over the rectangle and
     * any other paint goes through fill; both fallbacks leave fResult unchanged.
     */
    public synchronized void fillRect(ClientGraphicsState theClient, int x, int y, int width, int height) {
        boolean fResult = true;

        do {
            if (beginDraw(theClient, !fResult)) {
                if (!getSimpleDraw()) {
                    if (fGraphicsState.getThemeBrushActive()) {
                        try {
                            tileFillWithImage(theClient, x, y, width, height, (TexturePaint)getPaint());
                        } finally {
                            endDraw();
                        }
                    } else
                        fill(theClient, new Rectangle(x, y, width, height));
                } else {
                    try {
                        fResult = CGFillRectXYWH(fCGContext, x, -y, width, height);
                    } finally {
                        endDraw();
                    }
                }
            } else break;
        } while (!fResult);
    }

    /**
     * Tiles the texture's image from the rectangle's top-left corner, stepping by the image size.
     * A 50 by 30 rectangle with a 16 by 16 image visits columns 0, 16, 32, 48 and rows 0, 16,
     * eight tiles, and draws each only if it meets the rectangle returned by setClipFocusToRect.
     * Pixels and the image handle are fetched once for all tiles.
     */
    private void tileFillWithImage(ClientGraphicsState theClient, int origX, int origY, int origWidth, int origHeight, TexturePaint theTexture) {
        CGSGraphics.CGContextSaveGState(fCGContext);

        BufferedImage img = theTexture.getImage();
        Rectangle building = new Rectangle(origX, origY, origWidth, origHeight);
        int x = origX;
        int y = origY;
        int width = origWidth;
        int height = origHeight;
        int pixelWidth = img.getWidth();
        int pixelHeight = img.getHeight();

        Rectangle aNewEnlargedClip = fGraphicsState.setClipFocusToRect(theClient, building);

        getBitsPerPixel(img);

        Object pixels = getPixels(img.getType(), img.getRaster().getDataBuffer());
        int cgsImage = ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(img))).getCGSImage();
        Rectangle slotView = new Rectangle(0, 0, 0, 0);

        // tile the image over the rectangle, skipping tiles outside the clip
        for (int i = x; i < x + width; i += pixelWidth)

            for (int j = y; j < y + height; j += pixelHeight) {
                slotView.x = i;
                slotView.y = j;
                slotView.width = pixelWidth;
                slotView.height = pixelHeight;

                if (aNewEnlargedClip.intersects(slotView)) {
                    CGDrawImage(fCGContext,
                     cgsImage,
                     pixels,
                     i,
                     -(img.getHeight() + j));
                }
            }

        // Restores the state saved on entry, undoing any clip change made while tiling.
        CGSGraphics.CGContextRestoreGState(fCGContext);
    }

    /**
     * Flips a Java y into Quartz space: 12 becomes -12.
     */
    static final float java2DYToCGY(float y) {
        return (-y);
    }

    static final float java2DYToCGY(int y) {
        return (-y);
    }


    /**
     * Returns an ARGB copy from createTempBackoffARGBImage only for TYPE_BYTE_INDEXED buffered
     * images; any other image, buffered or not, comes back as passed.
     */
    static Image workAroundCGXRGBImagingBug(Image src) {
        Image result = src;

        // indexed-color images are drawn through a temporary ARGB copy
        if (src instanceof BufferedImage) {
            BufferedImage bi = (BufferedImage)src;

            if (bi.getType() == BufferedImage.TYPE_BYTE_INDEXED)
                result = createTempBackoffARGBImage(bi);
        }

        return result;
    }
}
