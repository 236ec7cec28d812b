/*
 * Holds pixels in a block of native memory of width * height * bytes per pixel. Rows are packed
 * with no padding, and the memory address also serves as the bitmap ID. The Quartz image context
 * is built only on first request and then cached.
 */
package java.awt.image;

import com.apple.mrj.internal.awt.CGSGraphics;

class MallocBitMap extends NativeBitmap {
	int fAlphaPremultiplied = -1;

	MallocBitMap(int pixelSize, int width, int height, boolean alphaPremultiplied)
	{
		super(pixelSize, width, height);

		int bytesPerPixel = (pixelSize / 8);

		fPixelsAddress = CGSGraphics.AWT2QuartzAllocationNativeMemory(width * height * bytesPerPixel);
		fRowBytes = width * bytesPerPixel;
		fBitMapID = fPixelsAddress;

		if (alphaPremultiplied) {
			fAlphaPremultiplied = 1; // premultiplied alpha
		} else {
			fAlphaPremultiplied = 0; // non-premultiplied alpha
		}
	}

	int getDictionary()
	{
		// -1 marks the context as not yet built, so every later call returns the cached handle.
		if (fDictionary == -1) {
			fDictionary = CGSGraphics.AWT2QuartzImageContextFromRawArray(fPixelsAddress, fWidth, fHeight, fRowBytes, fPixelSize,
					fAlphaPremultiplied);
		}
		return fDictionary;
	}

	synchronized void dispose()
	{
		if (fPixelsAddress != -1) {
			CGSGraphics.AWT2QuartzDisposeNativeMemory(fPixelsAddress);
			fPixelsAddress = -1;
		}
	}
}
