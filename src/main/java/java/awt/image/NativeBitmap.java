/*
 * Common base for native bitmaps. It stores the geometry and the native handles that subclasses
 * fill in, with -1 meaning not set. The static factories choose a GWorldBitMap or a MallocBitMap
 * from the useGWorld flag.
 */
package java.awt.image;

abstract class NativeBitmap {
	int fWidth = -1;
	int fHeight = -1;
	int fPixelSize = -1;
	int fPixelsAddress = -1;
	int fRowBytes = -1;
	int fBitMapID = -1;
	int fDictionary = -1;

	public NativeBitmap(int pixelSize, int width, int height)
	{
		fWidth = width;
		fHeight = height;
		fPixelSize = pixelSize;
	}

	public int getBitMapID()
	{
		return fBitMapID;
	}

	public int getRowBytes()
	{
		return fRowBytes;
	}

	public int getPixels()
	{
		return fPixelsAddress;
	}

	abstract int getDictionary();

	abstract void dispose();

	static NativeBitmap GetNewNativeBitmap(boolean useGWorld, int pixelSize, int width, int height, boolean fAlphaPremultiplied)
	{
		if (useGWorld) {
			return new GWorldBitMap(pixelSize, width, height);
		} else {
			return new MallocBitMap(pixelSize, width, height, fAlphaPremultiplied);
		}
	}

	/**
	 * The type is passed only to GWorldBitMap; the malloc path drops it and always asks for
	 * non-premultiplied alpha.
	 */
	static NativeBitmap GetNewNativeBitmap(boolean useGWorld, int type, int pixelSize, int width, int height)
	{
		if (useGWorld) {
			return new GWorldBitMap(type, pixelSize, width, height);
		} else {
			return new MallocBitMap(pixelSize, width, height, false);
		}
	}

	int getImageDictionary()
	{
		return getDictionary();
	}

}
