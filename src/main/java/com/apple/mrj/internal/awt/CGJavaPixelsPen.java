/*
 * A CGPen that draws into the pixels of the BufferedImage held by its host, which must be a
 * VBIGraphicsConfiguration. The constructor records the image's raster, buffer, type, size,
 * backing pixel array and row byte count, and keeps the dictionary handle the caller passes. The
 * native drawing calls all take the inherited fCGContext handle. getContext returns -1 when the
 * dictionary is -1; otherwise it asks native code to update the context for the clip rectangle.
 * The static initializer loads the awt library with privileges and runs initIDs before any native
 * method can be called.
 */
package com.apple.mrj.internal.awt;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

//A CG-based pen that draws to a raster.

public class CGJavaPixelsPen extends CGPen {

    int fDictionary;

    BufferedImage fBufferedImage;

    Raster fRaster;
    DataBuffer fDataBuffer;
    int fBufferedImageType;

    int fWidth;
    int fHeight;
    int fRowBytes;
    Object fPixels;
    int fBaseAddr;


    static {
        AccessController.doPrivileged(new LoadLibraryAction("awt"));
        initIDs();
    }

    private static native void initIDs();

    native int UpdateContext(int fCGContext, int x, int y, int w, int h);

    static native int GetDictionary(int imageType, int w, int h, int rowBytes, Object pixels);

    native boolean CGFillRectXYWH(int fCGContext, int x, int y, int w, int h);

    native boolean CGStrokeRectXYWH(int fCGContext, boolean antiAlias, float x, float y, float w, float h, float lineWidth);

    native boolean CGFillCurrentPath(int fCGContext, boolean zeroFill);

    native boolean CGStrokeCurrentPath(int fCGContext);

    native boolean CGDrawImage(int fCGContext, int imageType, Object pixelArray, float x, float y);

    native boolean CGDrawSizedImage(int fCGContext, int imageType, Object pixelArray, float x, float y, float w, float h);

    native boolean CGDrawSizedScaledImage(int fCGContext, int imageType, Object pixelArray, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh);

    native boolean CGDrawLine(int fCGContext, boolean antiAlias, float x1, float y1, float x2, float y2, float lineWidth);

    native boolean CGCopyArea(int fCGContext, int imageType, int rowBytes, float x, float y, float w, float h, float dx, float dy);

    native boolean CGDrawGlyphVector(int fCGContext, int fontID, float[] outlineArray, float x, float y);

    native boolean CGDrawGlyphs(int fCGContext, float x, float y, short[] glyphArray, int grLen);


    public CGJavaPixelsPen(GraphicsHost host, int callerDef) {
        super(host);
        // A host of any other class fails this cast with ClassCastException.
        fBufferedImage = ((VBIGraphicsConfiguration)host).getImage();
        ColorModel colorModel = fBufferedImage.getColorModel();
        Raster raster = fBufferedImage.getRaster();
        DataBuffer dataBuffer = raster.getDataBuffer();
        fRaster = raster;
        fDataBuffer = dataBuffer;
        fBufferedImageType = fBufferedImage.getType();

        fWidth = fBufferedImage.getWidth();
        fHeight = fBufferedImage.getHeight();
        // Null when the buffer is a MacGWorldDataBuffer or the image type is not one that
        // getPixels lists.
        fPixels = BasicPen.getPixels(fBufferedImageType, fDataBuffer);
        int pixelSize = colorModel.getPixelSize();
        //24-bit pixels are stored in 32 bits
        if (pixelSize == 24)
            pixelSize = 32;
        // Row bytes are the bits in one row divided by 8; a 24-bit image 100 pixels wide counts as
        // 32 bits per pixel, giving 400.
        fRowBytes = pixelSize * fWidth / 8;
        fBaseAddr = -1;
        fDictionary = callerDef;
    }

    /**
     * Builds a native dictionary for any image without creating a pen, passing its type, size, row
     * bytes and backing array.
     */
    public static int getDictionaryForBufferedImage(BufferedImage img) {
        int type = img.getType();
        int width = img.getWidth();
        int height = img.getHeight();
        ColorModel colorModel = img.getColorModel();
        int pixelSize = colorModel.getPixelSize();

        //Mac wants 32
        if (pixelSize == 24)
            pixelSize = 32;
        // A 15-bit model is counted as 16 bits, so an image 100 pixels wide gives 200 row bytes.
        if (pixelSize == 15)
            pixelSize = 16;
        Object dataBufferForUseByNative = BasicPen.getPixels(type, img.getRaster().getDataBuffer());

        return GetDictionary(type, width,
                    height, pixelSize * width / 8, dataBufferForUseByNative);
    }

    public java.lang.String toString() {
        java.lang.String baseAddr = java.lang.String.valueOf(fBaseAddr);
        java.lang.String img = java.lang.String.valueOf(fBufferedImage);
        java.lang.String dict = java.lang.String.valueOf(fDictionary);
        return "CGJavaPixelsPen fDictionary = "+dict+" fBaseAddr("+baseAddr+") image = "+img;
    }

    /**
     * Passes the clip rectangle's position and size to native code unchanged.
     */
    int getContext(Rectangle clipBounds) {
        if (fDictionary == -1)
            return -1;
        int x = clipBounds.x;
        int y = clipBounds.y;
        int w = clipBounds.width;
        int h = clipBounds.height;
        return UpdateContext(fCGContext, x, y, w, h);
    }
}
