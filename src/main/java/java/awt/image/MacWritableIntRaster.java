package java.awt.image;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Writable raster whose pixels are stored in a MacGWorldDataBuffer; data elements are exchanged as
 * int arrays holding one packed pixel each.
 */
public class MacWritableIntRaster extends WritableRaster {
	/** The Scanline Stride of this WritableRaster. */
	protected int scanlineStride;

	/** The Pixel Stride of this WritableRaster. */
	protected int pixelStride;

	int type;
	MacGWorldDataBuffer fGWorldDataBuffer;

	public MacWritableIntRaster(SampleModel sampleModel, Point origin)
	{
		this(sampleModel, null, origin);
	}

	public MacWritableIntRaster(SampleModel sampleModel, DataBuffer dataBuffer, Rectangle bounds, Point origin, MacWritableIntRaster parent)
	{
		super(sampleModel, dataBuffer, bounds, origin, parent);

		fGWorldDataBuffer = (MacGWorldDataBuffer) this.dataBuffer;
		this.scanlineStride = fGWorldDataBuffer.getScanlineStride();
		this.pixelStride = 1;
		this.type = 9;
	}

	/**
	 * Constructs an MacWritableIntRaster with the given SampleModel. The Raster's upper left
	 * corner is origin and it is the same size as the SampleModel. If no DataBuffer is given,
	 * a MacGWorldDataBuffer of the SampleModel's size is created.
	 * 
	 * @param sampleModel
	 *            The specified SampleModel.
	 * @param dataBuffer
	 *            The specified DataBuffer
	 * @param origin
	 *            The Point that specified the origin.
	 */
	public MacWritableIntRaster(SampleModel sampleModel, DataBuffer dataBuffer, Point origin)
	{
		super(sampleModel, dataBuffer, origin);

		// Replace the buffer created by super() with a native one
		if (dataBuffer == null) {
			// The native buffer is always 32 bits per pixel, whatever the sample model describes.
			this.dataBuffer = new MacGWorldDataBuffer(32, sampleModel.getWidth(), sampleModel.getHeight());
		}

		// A buffer supplied by the caller must be a MacGWorldDataBuffer, or this cast throws
		// ClassCastException.
		fGWorldDataBuffer = (MacGWorldDataBuffer) this.dataBuffer;

		// The stride comes from the native buffer in bytes, and each pixel is one element.
		this.scanlineStride = fGWorldDataBuffer.getScanlineStride();
		this.pixelStride = 1;
		this.type = 9;
	}

	/**
	 * Stores the specified pixel data into this WritableRaster.
	 * 
	 * @param x
	 *            The horizontal position specifying where to store the data.
	 * @param y
	 *            The vertical position specifying where to store the data.
	 * @param w
	 *            The width of the image.
	 * @param h
	 *            The height of the image.
	 * @param inData
	 *            The int array containing pixel data.
	 */
	public void setDataElements(int x, int y, int w, int h, Object inData)
	{
		((MacGWorldDataBuffer) dataBuffer).setPixels(x - sampleModelTranslateX, y - sampleModelTranslateY, w, h, (int[]) inData);
	}

	/**
	 * Stores a single pixel into this WritableRaster.
	 * 
	 * @param x
	 *            The horizontal position specifying where to store the data.
	 * @param y
	 *            The vertical position specifying where to store the data.
	 * @param inData
	 *            The int array containing pixel data.
	 */
	public void setDataElements(int x, int y, Object inData)
	{
		((MacGWorldDataBuffer) dataBuffer).setPixels(x - sampleModelTranslateX, y - sampleModelTranslateY, 1, 1, (int[]) inData);
	}

	/**
	 * Gets the Scanline Stride of this WritableRaster.
	 * 
	 * @return The Scanline Stride of this WritableRaster.
	 */
	public int getScanlineStride()
	{
		// This value is in bytes, as taken from the native buffer.
		return scanlineStride;
	}

	/**
	 * Returns Data Offset.
	 * 
	 * @param band
	 *            The band (ignored).
	 * @return Always 0.
	 */
	public int getDataOffset(int band)
	{
		return 0;
	}

	/**
	 * Returns the pixels specified by x, y, w, and h in an int array. If outData is not null, the pixel data is put into the provided
	 * array instead of a new one; otherwise, a new int array of size w * h is created and returned.
	 * 
	 * @param x
	 *            The x coordinate of the upper-left pixel to be returned.
	 * @param y
	 *            The y coordinate of the upper-left pixel to be returned.
	 * @param w
	 *            The width of the pixel area.
	 * @param h
	 *            The height of the pixel area.
	 * @param outData
	 *            The array to hold the returned pixels.
	 */
	public Object getDataElements(int x, int y, int w, int h, Object outData)
	{
		// The caller's array must be an int array; if none is given, w * h ints are allocated,
		// e.g. 8 x 2 gives 16.
		if (outData == null)
			outData = new int[w * h];

		MacGWorldDataBuffer gWorldDataBuffer = (MacGWorldDataBuffer) this.dataBuffer;
		// With no buffer, the array is returned unfilled.
		if (gWorldDataBuffer != null) {
			gWorldDataBuffer.getPixels(x - sampleModelTranslateX, y - sampleModelTranslateY, w, h, (int[]) outData);
		}

		return outData;
	}

	/**
	 * Creates a compatible WritableRaster with the same layout.
	 * 
	 * @return The compatible WritableRaster.
	 */
	public WritableRaster createCompatibleWritableRaster()
	{
		// Gets a fresh native buffer of the same size, not shared with this raster, and its origin
		// is (0, 0).
		return new MacWritableIntRaster(sampleModel, new Point(0, 0));
	}

	/**
	 * Creates a compatible WritableRaster with the specified size and the same layout. The new WritableRaster's origin is (0, 0).
	 * 
	 * @param w
	 *            The width of the Raster to be created.
	 * @param h
	 *            The height of the Raster to be created.
	 * @return The compatible WritableRaster.
	 * @exception RasterFormatException
	 *                if w or h is less than or equal to zero
	 */
	public WritableRaster createCompatibleWritableRaster(int w, int h)
	{
		// Zero is rejected too, although the message says "negative". Width is checked first, so
		// when both are bad, only width is named.
		if ((w <= 0) || (h <= 0)) {
			throw new RasterFormatException(("negative " + ((w <= 0) ? "width" : "height")));
		}

		// Create a compatible SampleModel
		SampleModel sm = sampleModel.createCompatibleSampleModel(w, h);

		// Create a compatible WritableRaster
		return new MacWritableIntRaster(sm, new Point(0, 0));
	}

	/**
	 * Creates a compatible WritableRaster with location (minX, minY) and size (width, height) specified by rect.
	 * 
	 * @param rect
	 *            The specified rectangle.
	 * @return The compatible WritableRaster.
	 */
	public WritableRaster createCompatibleWritableRaster(Rectangle rect)
	{
		// Only the rectangle's position and size are used.
		return createCompatibleWritableRaster(rect.x, rect.y, rect.width, rect.height);
	}

	/**
	 * Creates a compatible WritableRaster with the specified location (minX, minY) and size (width, height) and the same SampleModel
	 * parameters.
	 * 
	 * @param minX
	 *            The upper-left x-coordinate of the new WritableRaster.
	 * @param minY
	 *            The upper-left y-coordinate of the new WritableRaster.
	 * @param w
	 *            Width of the WritableRaster.
	 * @param h
	 *            Height of the WritableRaster.
	 * @return The compatible WritableRaster.
	 */
	public WritableRaster createCompatibleWritableRaster(int minX, int minY, int w, int h)
	{
		// Builds the raster at (0, 0) and then returns a child over the same buffer, placed at
		// (minX, minY).
		WritableRaster ret = createCompatibleWritableRaster(w, h);

		return ret.createWritableChild(0, 0, w, h, minX, minY, null);
	}

	/**
	 * Creates a new WritableRaster which shares all or part of this WritableRaster's DataBuffer. The new WritableRaster will
	 * have the upper-left corner of its bounding rectangle at (childMinX, childMinY) and will have width childWidth and height
	 * childHeight. A subset of the bands of the parent Raster may optionally be used to create the child by specifying bandList.
	 * 
	 * @param parentX
	 *            The X coordinate of the upper left corner in this WritableRaster's coordinates.
	 * @param parentY
	 *            The Y coordinate of the upper left corner in this WritableRaster's coordinates.
	 * @param childWidth
	 *            The width of the child's bounds.
	 * @param childHeight
	 *            The height of the child's bounds.
	 * @param childMinX
	 *            The X coordinate of the upper left corner of the child's bounds.
	 * @param childMinY
	 *            The Y coordinate of the upper left corner of the child's bounds.
	 * @param bandList
	 *            The array of bands that need to be included in the child.
	 * @return The child WritableRaster.
	 */
	public WritableRaster createWritableChild(int parentX, int parentY, int childWidth, int childHeight, int childMinX, int childMinY, int[] bandList)
	{
		// The child rectangle must lie fully inside this raster's bounds. With minX 0 and width
		// 100, parentX 90 and childWidth 20 reach 110 and are rejected.
		if (parentX < this.minX) {
			throw new RasterFormatException("parentX lies outside raster");
		}
		if (parentY < this.minY) {
			throw new RasterFormatException("parentY lies outside raster");
		}
		if ((parentX + childWidth) > (this.width + this.minX)) {
			throw new RasterFormatException("(parentX + width) is outside raster");
		}
		if ((parentY + childHeight) > (this.height + this.minY)) {
			throw new RasterFormatException("(parentY + height) is outside raster");
		}

		SampleModel childSampleModel;

		// A band list yields a subset sample model; otherwise the child reuses this sample model.
		if (bandList != null) {
			SampleModel subSample = sampleModel.createCompatibleSampleModel(sampleModel.width, sampleModel.height);
			childSampleModel = subSample.createSubsetSampleModel(bandList);
		} else {
			childSampleModel = sampleModel;
		}
		// The child shares this data buffer. Its translate shifts by (childMinX - parentX), so
		// with translate 0, parentX 10 and childMinX 0 the child's x 0 maps to this raster's x 10.
		return new MacWritableIntRaster(childSampleModel, dataBuffer, new Rectangle(childMinX, childMinY, childWidth, childHeight), new Point(
				sampleModelTranslateX + (childMinX - parentX), sampleModelTranslateY + (childMinY - parentY)), this);
	}

	/*
	 * Returns the WritableRaster as a String.
	 * 
	 * @return The WritableRaster as a String.
	 */
	public String toString()
	{
		return "MacWritableIntRaster , dataBuffer =" + dataBuffer;
	}

}
