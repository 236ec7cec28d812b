/*
 * Abstract base for pens that render onto a GraphicsHost. It keeps per-pen state: an ID from a
 * static counter, the pen's graphics state, font fields, and flags for pending updates, full
 * clipping and self-flushing. Subclasses supply clipping, host copying, image drawing and
 * primitive antialiasing. compositeDrawOrFill uses internalDrawImage and setPrimitiveAntiAliasing
 * to apply a Composite in Java: it renders the shape offscreen, composes it over pixels read from
 * the host, and draws the result back. The static helpers map image types to bit depths or backing
 * arrays and convert any image to default ARGB.
 */
package com.apple.mrj.internal.awt;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.MacGWorldDataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

abstract class BasicPen {
    static final boolean kSyncFonts = true;
    static final boolean kDontSyncFonts = false;

    static int sID = 0;
    /**
     * Each pen takes the counter's current value and then increments it, so pens built one after
     * another get 0, 1, 2 and so on.
     */
    int fID = sID++;

    GraphicsHost fGraphicsHost;
    PenGraphicsState fGraphicsState;
    ClientGraphicsState fCurrentClient;
    int fGeometrySeed = -2;

    int fQuartzFontID;
    VFontPeer fFontPeer;
    float fFontSize;
    boolean fFontIsPlain;
    boolean fFontIsBold;
    boolean fFontIsItalic;
    short[] fGlyphs = new short[255];

    boolean fNeedsUpdate = true;
    boolean fFullyClipped = false;

    static final boolean kDraw = true;
    static final boolean kFill = false;

    boolean fFlushSelf = true;

    public BasicPen() {}

    /**
     * A zero region handle marks the pen fully clipped; any nonzero handle clears that flag.
     */
    public final void setVisRgn(int visRgn) {
        if (visRgn == 0)
            fFullyClipped = true;
        else
            fFullyClipped = false;
    }

    public final void setFlushSelf(boolean flushSelf) {
        fFlushSelf = flushSelf;
    }

    abstract void setRectangleClip(float x, float y, float w, float h, boolean clipDraw);
    abstract void setShapeClip(Shape s, boolean clipDraw);
    abstract void copyRectFromHost(ClientGraphicsState gGS, Rectangle rect, GraphicsHost host);
    abstract boolean internalDrawImage(ClientGraphicsState gGS, BufferedImage image, Rectangle rect);
    abstract void setPrimitiveAntiAliasing(boolean on);

    /**
     * Requesting an update also clears fFullyClipped, so the pen counts as drawable again until
     * setVisRgn receives a zero region.
     */
    synchronized public void setNeedsUpdate(boolean update) {
        fNeedsUpdate = update;
        fFullyClipped = false;
    }
    public void syncTo(ClientGraphicsState curGS, boolean adjustCTM) {
        fGraphicsState.syncTo(curGS, adjustCTM);
    }
    public void setFontRenderingHints(boolean antialias, boolean fminc) {
        if (fFontPeer != null)
            fFontPeer.setRenderingHints(antialias, fminc);
    }

    /**
     * Returns true only when a Composite is set and the composed image has been drawn back. It
     * returns false when there is no Composite, when the shape bounds are empty, or when an
     * exception is caught and printed.
     */
    public boolean compositeDrawOrFill(ClientGraphicsState gGS, Shape shape, boolean draw) {
        boolean safeToSkip = false;
        try {
        Composite savedComposite = fGraphicsState.getComposite();
        if (savedComposite != null) {
            ColorModel colorModel =
                fGraphicsHost.getConfiguration().getColorModel();
            Rectangle shapeBounds = shape.getBounds();
            // The BufferedImage constructor throws for a zero or negative width or height, so such
            // shapes return false before anything is allocated.
            if ((shapeBounds.width <= 0) || (shapeBounds.height <= 0)) {
                return safeToSkip;
            }
            Rectangle savedBounds =
                    new Rectangle(0, 0, (int)shapeBounds.getWidth(),
                                        (int)shapeBounds.getHeight());
            // The offscreen image matches the shape's integer bounds exactly; bounds of (10, 20,
            // 30, 40) give a 30 by 40 ARGB image.
            BufferedImage foreImage = new BufferedImage((int)shapeBounds.getWidth(), (int)shapeBounds.getHeight(),
                                                        BufferedImage.TYPE_INT_ARGB);
            DataBuffer data = foreImage.getRaster().getDataBuffer();
            int size = data.getSize();
            // Every element is set to 0, which is fully transparent in ARGB, so only pixels the
            // shape paints take part in the composition.
            for (int i = 0; i < size; i++) {
                data.setElem(i, 0);
            }

            Graphics2D g2D = (Graphics2D) foreImage.getGraphics();
            g2D.setColor(fGraphicsState.getColor());
            g2D.setPaint(fGraphicsState.getPaint());
            g2D.setStroke(fGraphicsState.getStroke());
            // Moves the bounds origin to the image origin; with bounds at (10, 20), the shape's
            // point (10, 20) is drawn at pixel (0, 0).
            g2D.translate(-shapeBounds.x, -shapeBounds.y);
            if (savedComposite instanceof XORComposite) {
                ; //XOR is not drawn here
            } else {
                if (draw)
                    g2D.draw(shape);
                else
                    g2D.fill(shape);
            }

            AffineTransform stateTransform
                = fGraphicsState.getStateTransform();
            // The host region is the shape bounds mapped through the state transform, so pixels
            // are read in host space while the foreground stays sized to the user-space bounds.
            Shape transformedShape = stateTransform.createTransformedShape(shapeBounds);
            Rectangle transformedShapeBounds = transformedShape.getBounds();
            BufferedImage backImage =
                 fGraphicsHost.getImage(transformedShapeBounds);
            ColorModel colorModel2 = backImage.getColorModel();
            CompositeContext compositeContext =
               savedComposite.createContext(colorModel2, colorModel2,
                                            fGraphicsState.getRenderingHints());
            Raster srcRaster = foreImage.getRaster();
            WritableRaster dstRaster = backImage.getRaster();
            // The destination raster is both the second input and the output, so backImage holds
            // the composed pixels afterwards.
            compositeContext.compose(srcRaster, dstRaster, dstRaster);
            // Antialiasing is turned off and the clip is focused on the shape before the composed
            // image is drawn back at the untransformed shape bounds.
            setPrimitiveAntiAliasing(false);
            fGraphicsState.setClipFocusToShape(shape, false, draw);
            internalDrawImage(gGS, backImage, shapeBounds);
            safeToSkip = true;
        }
        } catch (Exception e) {e.printStackTrace();}
        return safeToSkip;
    }

    /**
     * Recognizes only the two 32-bit int types and the two 16-bit ushort types. Every other type,
     * including TYPE_INT_ARGB_PRE and TYPE_INT_BGR, yields -1 after a message and a stack trace
     * are printed.
     */
    final int getBitsPerPixel(BufferedImage image) {
        int bitsPerPixel;
        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_ARGB:
                bitsPerPixel = 32;
                break;
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                bitsPerPixel = 16;
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_USHORT_GRAY:
            default:
                bitsPerPixel = -1;
                System.out.println("unsupported image type!");
                Thread.dumpStack();
                break;
        }
        return bitsPerPixel;
    }

    /**
     * Returns the primitive array backing the buffer, chosen by image type. It returns null for a
     * MacGWorldDataBuffer or any type not listed. A buffer whose class does not match the type
     * fails the cast with ClassCastException.
     */
    final static Object getPixels(int imgType, DataBuffer dataBuffer) {
        Object pixels = null;
        if (!(dataBuffer instanceof MacGWorldDataBuffer)) {
        switch (imgType) {
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_INT_BGR:
            case BufferedImage.TYPE_INT_RGB:
                pixels = ((DataBufferInt)dataBuffer).getData();
                break;

            case BufferedImage.TYPE_3BYTE_BGR:
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_GRAY:
                pixels = ((DataBufferByte)dataBuffer).getData();
                break;

            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_GRAY:
                pixels = ((DataBufferUShort)dataBuffer).getData();
                break;

            default:
                break;
        }}
        return pixels;
    }

    /**
     * Copies the image pixel by pixel into a new default-RGB (non-premultiplied ARGB int) image,
     * converting each element with the source color model's getRGB. Pixels are gathered row by
     * row, so for an image 3 pixels wide the pixel at (1, 2) lands at index 2*3+1 = 7; the whole
     * array is then written in one bulk call.
     */
    static Image createTempBackoffARGBImage(BufferedImage image) {
        int width = image.getWidth();
        int height= image.getHeight();
        ColorModel srcColorModel = image.getColorModel();
        Raster srcRaster = image.getRaster();
        ColorModel colorModel = ColorModel.getRGBdefault();
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);
        BufferedImage backoffImage = new BufferedImage(colorModel, raster,
                                                    colorModel.isAlphaPremultiplied(), null);
        int[] intPixels = new int[width*height];
        int count = 0;
        Object sPixels = null;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                sPixels = srcRaster.getDataElements(j, i, sPixels); //reuses the element array
                intPixels[count++] = srcColorModel.getRGB(sPixels);
            }
        }
        raster.setDataElements(0, 0, width, height, intPixels);
        return backoffImage;
    }
}
