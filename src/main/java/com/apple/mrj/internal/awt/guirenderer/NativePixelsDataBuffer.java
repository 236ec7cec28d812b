package com.apple.mrj.internal.awt.guirenderer;

import com.apple.mrj.internal.awt.CGSGraphics;

import java.awt.image.DataBuffer;

/**
 * Premultiplied 32-bit ARGB pixels in native memory, where the GUI renderer draws its controls.
 * The elements are read and written through the native pixel calls; the dictionary lets Quartz
 * draw into the pixels and draw them as an image.
 */
public final class NativePixelsDataBuffer extends DataBuffer {
	final int fWidth;
	final int fHeight;
	final int fRowBytes;
	int fBaseAddr;
	int fDictionary = -1;

	public NativePixelsDataBuffer(int width, int height)
	{
		super(DataBuffer.TYPE_INT, width * height);
		fWidth = width;
		fHeight = height;
		fRowBytes = width * 4;
		fBaseAddr = CGSGraphics.AWT2QuartzAllocationNativeMemory(fRowBytes * height);
	}

	public int getElem(int bank, int i) { return CGSGraphics.getIntPixel(fBaseAddr, fRowBytes, i, 4); }

	public void setElem(int bank, int i, int val) { CGSGraphics.setIntPixel(fBaseAddr, fRowBytes, i, val, 4); }

	public synchronized int getDictionary()
	{
		if (fDictionary == -1) {
			fDictionary = CGSGraphics.AWT2QuartzImageContextFromRawArray(fBaseAddr, fWidth, fHeight, fRowBytes, 32, 1);
		}
		return fDictionary;
	}

	/** The same dictionary serves for drawing into the pixels and drawing them. */
	public int getImageDictionary() { return getDictionary(); }

	protected synchronized void finalize()
	{
		if (fBaseAddr != 0) {
			CGSGraphics.AWT2QuartzDisposeNativeMemory(fBaseAddr);
			fBaseAddr = 0;
		}
	}
}
