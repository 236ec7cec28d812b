package com.apple.mrj.internal.awt.graphics;

/**
 * Where a component lies in its window's content: offsets from the left and the top, and from
 * the bottom, as Quartz measures y.
 */
public final class GraphicsRenderingInfo {
	final int fXOffset;
	final int fYOffset;
	final int fWidth;
	final int fHeight;
	final int fWindowHeight;

	public GraphicsRenderingInfo(int xOffset, int yOffset, int width, int height, int windowHeight)
	{
		fXOffset = xOffset;
		fYOffset = yOffset;
		fWidth = width;
		fHeight = height;
		fWindowHeight = windowHeight;
	}

	public int getXOffset() { return fXOffset; }
	public int getYOffset() { return fYOffset; }
	public int getWidth() { return fWidth; }
	public int getHeight() { return fHeight; }

	/** A component 20 high at y 10 in a window 100 high lies 70 above the window's bottom. */
	public int getBottomOfWindowBasedYOffset() { return fWindowHeight - fYOffset - fHeight; }
}
