/*
 * Draws a theme element by allocating native pixels, opening a Quartz context over them, having
 * the theme draw into that context, releasing the context, and then drawing the same pixels as a
 * BufferedImage at the target rectangle. The image uses the shared premultiplied ARGB color model
 * and a raster over the native buffer.
 */
package com.apple.mrj.internal.awt.guirenderer;

import com.apple.mrj.internal.awt.CGSGraphics;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

/**
 * Draws Appearance theme elements into a Graphics: each is rendered by the theme into native
 * pixels, which are then drawn as an image.
 */
public final class GUIRenderer {

	static {
		// The native theme calls below are in the awt library, which must be loaded before any of
		// them runs; the load is done privileged.
		AccessController.doPrivileged(new LoadLibraryAction("awt"));
	}

	/** Room around an edit text frame for its focus ring. */
	static final int kFocusOutset = 3;

	static native void DrawThemeEditTextFrame(int cgContext, int x, int y, int width, int height, int state, boolean focused);
	static native void DrawThemeGrowBox(int cgContext, int x, int y, int width, int height, int state);

	static final NativeRGBAColorModel sColorModel = new NativeRGBAColorModel();

	private GUIRenderer() {}

	/** state 1 draws the element active, 0 inactive. */
	public static void DrawEditTextFrame(Graphics g, Rectangle r, boolean focused, int state)
	{
		// The buffer grows by the outset on every side so the focus ring fits: a 100x20 field gets
		// a 106x26 buffer, with the frame drawn at (3,3).
		int w = r.width + 2 * kFocusOutset, h = r.height + 2 * kFocusOutset;
		NativePixelsDataBuffer pixels = new NativePixelsDataBuffer(w, h);
		int context = CGSGraphics.AWT2QuartzNewContext(pixels.getDictionary(), 0, 0, w, h, h);
		try {
			DrawThemeEditTextFrame(context, kFocusOutset, kFocusOutset, r.width, r.height, state, focused);
		} finally {
			// The context is released even if drawing throws; the pixels stay in the buffer for
			// the image.
			CGSGraphics.CGContextRelease(context);
		}
		// Shifting back by the outset puts the frame itself on r.
		g.drawImage(newImage(pixels, w, h), r.x - kFocusOutset, r.y - kFocusOutset, null);
	}

	public static void DrawGrowBox(Graphics g, Rectangle r, int state)
	{
		NativePixelsDataBuffer pixels = new NativePixelsDataBuffer(r.width, r.height);
		int context = CGSGraphics.AWT2QuartzNewContext(pixels.getDictionary(), 0, 0, r.width, r.height, r.height);
		try {
			DrawThemeGrowBox(context, 0, 0, r.width, r.height, state);
		} finally {
			CGSGraphics.CGContextRelease(context);
		}
		g.drawImage(newImage(pixels, r.width, r.height), r.x, r.y, null);
	}

	static BufferedImage newImage(NativePixelsDataBuffer pixels, int width, int height)
	{
		// The image reads the native buffer through the raster; passing true matches the
		// premultiplied color model.
		return new BufferedImage(sColorModel, new NativeRGBARaster(pixels, width, height), true, null);
	}
}
