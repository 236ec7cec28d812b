package com.apple.mrj.internal.awt.graphics;

import java.awt.image.BufferedImage;
import java.awt.image.MacDirectColorModel;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

/**
 * Draws images through a GLPen as textures. An image's texture is kept in its
 * VBIGraphicsConfiguration and loaded again only after its pixels were drawn into.
 */
public final class GLImageBlitter {

	static {
		AccessController.doPrivileged(new LoadLibraryAction("awt"));
	}

	private GLImageBlitter() {}

	static native int LoadTexture(int glContext, int textureID, int cgsImage, int width, int height);
	static native void DrawTexture(int glContext, int textureID, int textureWidth, int textureHeight,
			int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, boolean composite);
	public static native void DeleteTexture(int textureID);

	/** Textures are sized in powers of two: 100 gives 128. */
	public static int GetGoodTextureSize(int size)
	{
		int good = 1;
		while (good < size) good <<= 1;
		return good;
	}

	public static int GetGoodTextureWidth(int width) { return GetGoodTextureSize(width); }
	public static int GetGoodTextureHeight(int height) { return GetGoodTextureSize(height); }

	/**
	 * Draws the source rectangle of the image into the destination rectangle of the pen's context;
	 * composite says whether the pen's composite applies or the pixels are copied.
	 */
	static void masterDrawImage(GLPen pen, BufferedImage image, int dx1, int dy1, int dx2, int dy2,
			int sx1, int sy1, int sx2, int sy2, boolean composite)
	{
		VBIGraphicsConfiguration config = (VBIGraphicsConfiguration) MacDirectColorModel.GetImageConfiguration(image);
		synchronized (config) {
			int texture = config.getTextureID();
			if (texture == -1 || config.testAndSetPixelsDirty(false)) {
				texture = LoadTexture(pen.fGLContext, texture, config.getCGSImage(), image.getWidth(), image.getHeight());
				config.setTextureID(texture, config.getTextureSeed() + 1);
			}
			DrawTexture(pen.fGLContext, texture, GetGoodTextureWidth(image.getWidth()), GetGoodTextureHeight(image.getHeight()),
					dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, composite);
		}
	}
}
