/*
 * Backs an image raster with a native pixel bitmap instead of a Java array. Each constructor
 * normalizes the requested depth, records the geometry, then calls makeNativeBitmap, which gets a
 * bitmap from NativeBitmap's factory and caches its row bytes and pixel address. Every element and
 * pixel accessor passes that cached address, the row bytes and the bytes per pixel to CGSGraphics
 * native calls. Bitmap creation, replacement and disposal are synchronized on the buffer, and
 * dispose and finalize both release the bitmap.
 */
package java.awt.image;

import com.apple.mrj.internal.awt.CGSGraphics;

public final class MacGWorldDataBuffer extends DataBuffer {

	/**
	 * Default for the constructors that take no useGWorld argument; when true, NativeBitmap's
	 * factory builds a GWorldBitMap rather than a MallocBitMap.
	 */
	public static final boolean kUseGWorlds = true;
	
	public static final boolean kUseMalloc = false;
	
	static final boolean kShowBigAllocations = kUseGWorlds;	// debugging

	int fWidth = -1;
	int fHeight = -1;
	int fPixelSize = -1;			// this is OSX and Quartz pixelsize (15 and 24 become 16 and 32)
	int fPixelSizeInBytes = -1;
	int fRequestedPixelSize = -1;	// pixel size as passed in, before normalizing
	
	// Raster Specific (Different from BitMap)
	NativeBitmap fNativeBitmap = null;
	int fRowBytes = -1;
	/**
	 * Native pixel address cached from the bitmap; every pixel accessor reads this copy instead of
	 * asking the bitmap again.
	 */
	int fBaseAddr = -1;

	public String toString() {
		return "MacGWorldDataBuffer" + ", width= " + fWidth + ", height= " + fHeight + ", fBaseAddr= " + Integer.toHexString(fBaseAddr) + " rowbytes = " + fRowBytes;
	}

	public MacGWorldDataBuffer(int pixelSize, int width, int height)
	{
		this(DataBuffer.TYPE_INT, pixelSize, width, height);
	}

	public MacGWorldDataBuffer(int arrayType, int pixelSize, int width, int height)
	{
		this(kUseGWorlds, arrayType, pixelSize, width, height, false);
	}

	public MacGWorldDataBuffer(boolean useGWorld, int pixelSize, int width, int height)
	{
		this(useGWorld, DataBuffer.TYPE_INT, pixelSize, width, height, false);
	}

	public MacGWorldDataBuffer(boolean useGWorld, int pixelSize, int width, int height, boolean fAlphaPremultiplied)
	{
		this(useGWorld, DataBuffer.TYPE_INT, pixelSize, width, height, fAlphaPremultiplied);
	}

	public MacGWorldDataBuffer(boolean useGWorld, int arrayType, int pixelSize, int width, int height, boolean fAlphaPremultiplied)
	{
		// The super call must come first, so the static GetNativePixelSize is used here, and the
		// size is counted in 32-bit elements: 10 x 10 at a requested 24 bits gives 10*10*32/32 =
		// 100, while 16 bits gives 50.
		super(arrayType, width * height * GetNativePixelSize(pixelSize) / 32);

		fWidth = width;
		fHeight = height;
		fPixelSize = GetNativePixelSize(pixelSize);
		fPixelSizeInBytes = fPixelSize / 8;
		fRequestedPixelSize = pixelSize;

		makeNativeBitmap(useGWorld, fAlphaPremultiplied);
	}

	public MacGWorldDataBuffer(boolean useGWorld, int type, int arrayType, int pixelSize, int width, int height)
	{
		super(arrayType, width * height * GetNativePixelSize(pixelSize) / 32);

		fWidth = width;
		fHeight = height;
		fPixelSize = GetNativePixelSize(pixelSize);
		fPixelSizeInBytes = fPixelSize / 8;
		fRequestedPixelSize = pixelSize;

		makeNativeBitmap(useGWorld, type);
	}

	// Create a GWorld (Bitmap)
	synchronized void makeNativeBitmap(boolean useGWorld)
	{
		makeNativeBitmap(useGWorld, false);
	}

	// Create a GWorld (Bitmap)
	synchronized void makeNativeBitmap(boolean useGWorld, boolean fAlphaPremultiplied)
	{
		// Releases any earlier bitmap before allocating a new one; the row bytes and base address
		// are then read again because the old values point at released memory.
		if (fNativeBitmap != null) {
			fNativeBitmap.dispose();
			fNativeBitmap = null;
		}

		fNativeBitmap = NativeBitmap.GetNewNativeBitmap(useGWorld, fPixelSize, fWidth, fHeight, fAlphaPremultiplied);

		// Raster Specific
		fRowBytes = fNativeBitmap.getRowBytes();
		fBaseAddr = fNativeBitmap.getPixels();
	}

	// Create a GWorld (Bitmap)
	synchronized void makeNativeBitmap(boolean useGWorld, int type)
	{
		if (fNativeBitmap != null) {
			fNativeBitmap.dispose();
			fNativeBitmap = null;
		}

		fNativeBitmap = NativeBitmap.GetNewNativeBitmap(useGWorld, type, fPixelSize, fWidth, fHeight);

		// Raster Specific
		fRowBytes = fNativeBitmap.getRowBytes();
		fBaseAddr = fNativeBitmap.getPixels();
	}

	public int getElem(int bank, int i)
	{
		// The bank argument is ignored; i goes to the native reader together with the cached
		// address, row bytes and bytes per pixel, which together locate the element.
		return CGSGraphics.getIntPixel(fBaseAddr, fRowBytes, i, fPixelSizeInBytes);
	}

	public void setElem(int bank, int i, int val)
	{
		CGSGraphics.setIntPixel(fBaseAddr, fRowBytes, i, val, fPixelSizeInBytes);
	}

	public int getPixelBaseAddr()
	{
		return fNativeBitmap.getPixels();
	}

	public int getPixelSize()
	{
		return fPixelSize;
	}

	public int getScanlineStride()
	{
		return getRowBytes();
	}

	public int getRowBytes()
	{
		return fRowBytes;
	}
	
	public void getPixels(int x, int y, int w, int h, int[] intp) {
		
		CGSGraphics.getIntPixels(fBaseAddr, fRowBytes, x, y, w, h, intp, intp.length, fPixelSizeInBytes);

	}

	public void setPixels(int x, int y, int w, int h, int[] intp) {

		// When a single pixel is written and 24 bits were requested, the top 8 bits of the first
		// element are set to all ones before the write, which changes the caller's array in place.
		if (w == 1 && h == 1 && fRequestedPixelSize == 24) {
			intp[0] |= (255 << 24);
		}
		
		CGSGraphics.setIntPixels(fBaseAddr, fRowBytes, x, y, w, h, intp, intp.length, fPixelSizeInBytes);
	}
	
	public void setPixels(int x, int y, int w, int h, short[] shortp) {
		CGSGraphics.setShortPixels(fBaseAddr, fRowBytes, x, y, w, h, shortp, shortp.length);
	}

	public void setPixels(int x, int y, int w, int h, byte[] bytep) {
		CGSGraphics.setBytePixels(fBaseAddr, fRowBytes, x, y, w, h, bytep, bytep.length);
	}

	public int[] getDataCopy()
	{
		// Sized to width * height ints whatever the pixel depth, and filled from the whole bitmap
		// starting at (0, 0).
		int[] intp = new int[fWidth * fHeight];
		CGSGraphics.getIntPixels(fBaseAddr, fRowBytes, 0, 0, fWidth, fHeight, intp, intp.length, fPixelSizeInBytes);
		return intp;
	}

	public void setDataCopy(int[] intp)
	{
		CGSGraphics.setIntPixels(fBaseAddr, fRowBytes, 0, 0, fWidth, fHeight, intp, intp.length, fPixelSizeInBytes);
	}

	// -------------------------------------------------------------------------
	// Dispose()
	// -------------------------------------------------------------------------
	synchronized void disposeGWorld()
	{
		// Clearing the reference turns any later call, such as dispose followed by finalize, into
		// a no-op.
		if (fNativeBitmap != null) {
			fNativeBitmap.dispose();
			fNativeBitmap = null;
		}
	}

	public int getImageDictionary() {
		return fNativeBitmap.getImageDictionary();
	}
	
	public int getDictionary() {
		return fNativeBitmap.getDictionary();
	}	
	
	public int getPort() {
		return fNativeBitmap.getBitMapID();
	}

	public static int GetNativePixelSize(int pixelSize)
	{
		// 24 becomes 32 and 15 becomes 16; any other value, such as 8 or 32, is returned
		// unchanged.
		if (pixelSize == 24)
			pixelSize = 32;
		else if (pixelSize == 15) pixelSize = 16;
		
		return pixelSize;
	}

	public void dispose()
	{
		disposeGWorld();
	}

	public void finalize()
	{
		disposeGWorld();
	}

}
