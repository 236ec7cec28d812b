/*
 * Draws and fills shapes, renders glyph vectors and applies shape clips for one GLPen. Depending
 * on GLPen.fUseGLPaths, it either sends the shape's path segments straight to GL or rasterizes the
 * shape in software into an offscreen BufferedImage and blits that image onto the GL surface. The
 * software path runs in a fixed order: compute device bounds widened by a stroke margin, fetch a
 * cached image and PenGraphics of matching size, copy the client's paint state into it, draw, then
 * push the pen CTM, blit, and pop the CTM. Several arrays and rectangles are reused across calls,
 * so a returned array is overwritten by the next call and must be read first. The image caches are
 * static and shared by every instance.
 */
package com.apple.mrj.internal.awt.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;
import java.awt.image.MacDirectColorModel;
import java.awt.image.WritableRaster;
import java.security.AccessController;

import sun.awt.font.StandardGlyphVector;
import sun.security.action.LoadLibraryAction;

/**
 * Holds a single GLPen plus per-instance scratch objects, so one instance should serve one pen and
 * must not be used by two threads at once.
 */
final class GLImageBasedBackOffSystem
{

	static {
		// Runs the load with this class's own privileges rather than those of whichever code first
		// triggers class initialization.
		AccessController.doPrivileged(
            new LoadLibraryAction("awt"));
    }

	/**
	 * Created lazily by CreateNativeMallocImage and then shared by every native image it makes.
	 */
	static MacDirectColorModel sNativeMallocBitMapColorModel = null;

    /**
     * The pen must be non-null, because every drawing method dereferences fPen.
     */
    GLImageBasedBackOffSystem(GLPen pen)
	{
		super();
		fPen = pen;
	}

	GLPen fPen = null;

	public void fill(ClientGraphicsState clientGraphicsState, Shape s)
	{
		if (!GLPen.fUseGLPaths)
		{
			drawOrFillBackOff(clientGraphicsState, s, kFill);
		}
		else
		{
			// getShapeSegments fills the pen's cached segment arrays and returns their count, so
			// it must run before glFillShape reads those arrays.
			int numSegments = fPen.getShapeSegments(s);
			GLPen.glFillShape(fPen.fGLContext, numSegments, fPen.fCachedSegmentTypes, fPen.fCachedSegmentCoordinates, fPen.fCachedSegmentX, fPen.fCachedSegmentY, fPen.fCachedSegmentWidth, fPen.fCachedSegmentHeight, -1, true);
		}
	}

	public void draw(ClientGraphicsState clientGraphicsState, Shape s)
	{
		if (!GLPen.fUseGLPaths)
		{
			drawOrFillBackOff(clientGraphicsState, s, kDraw);
		}
		else
		{
			// The cast accepts a BasicStroke or null; any other Stroke type throws
			// ClassCastException. A null stroke falls back to the client's line width.
			BasicStroke strk = (BasicStroke)clientGraphicsState.getStroke();
			int numSegments = fPen.getShapeSegments(s);
			if (strk == null)
				GLPen.glDrawShape(fPen.fGLContext, numSegments, fPen.fCachedSegmentTypes, fPen.fCachedSegmentCoordinates, clientGraphicsState.getLineWidth(), -1, true);
			else
				GLPen.glDrawShape(fPen.fGLContext, numSegments, fPen.fCachedSegmentTypes, fPen.fCachedSegmentCoordinates, strk.getLineWidth(), -1, true);
		}
	}
	
	public void drawGlyphVector2(ClientGraphicsState clientGraphicsState, GlyphVector gv, float x, float y)
	{
	}

	/**
	 * Initial capacity of every image cache, and the step by which CachedImages grows.
	 */
	final static int kCacheSize = 50;
	
	/**
	 * Passed as the useAC argument to GLImageBlitter.masterDrawImage and as the cellblock flag,
	 * where false means draw into a cleared scratch image.
	 */
	final static boolean kComposite = true;
	final static boolean kDontComposite = !kComposite;
	
	final static boolean kClip = true;
	final static boolean kNoClip = !kClip;
	
	/**
	 * Modes accepted by drawOrFillBackOff and adjustForCurrentMode; any value other than kDraw is
	 * treated as a fill.
	 */
	final static int kFill                      = 0;
	final static int kDraw                      = 1;
	
	public void drawOrFillBackOff(ClientGraphicsState clientGraphicsState, Shape shape, int mode)
	{
		fullCompositePaintDrawOrFillBackOff(clientGraphicsState, shape, mode);
	}

	CachedImages fCachedImages = new CachedImages();
	/**
	 * Device rectangle of the last full-composite back-off; its width and height are the adjusted
	 * texture sizes rather than the raw bounds.
	 */
	Rectangle fBlitRect = new Rectangle(0, 0, 0, 0);

	/**
	 * Maps an exact width and height to an image and its graphics. Entries are never removed one
	 * at a time; the whole cache is dropped when it grows.
	 */
	private class CachedImages
	{
		public static final int IMAGE_INDEX = 0;
		public static final int PEN_INDEX = 1;

		public CachedImages()
		{
			this(kCacheSize);
		}
		
		public CachedImages(int size)
		{
			fSize = size;
			fLastEntryIndex = 0;
			fImages = new BufferedImage[fSize];
			fPens = new PenGraphics[fSize];
		}
		
		/**
		 * Returns the shared fEntry array, which the next call overwrites. The linear search stops
		 * at the first image whose size matches exactly.
		 */
		public Object[] getEntry(int width, int height)
		{
			// look for an image that fits the bill. failing that, create a new one.
			
			fEntry[IMAGE_INDEX] = null;
			fEntry[PEN_INDEX] = null;
			
			for (int i = 0; i < fLastEntryIndex; i++)
			{
				BufferedImage candidate = fImages[i];
				if (candidate != null && candidate.getWidth() == width && 
					candidate.getHeight() == height)
				{
					// found it.
					fEntry[IMAGE_INDEX] = candidate;
					fEntry[PEN_INDEX] = fPens[i]; 
					break;
				}
			}
			
			if (fEntry[IMAGE_INDEX] == null)
			{
				// didn't find an effective match.
				// make a real image (a VBI) and cache its image and pen.
				
				// when the cache is full, start over with a larger one
				if (fLastEntryIndex == fSize)
				{
					fSize += kCacheSize;
					fLastEntryIndex = 0;
					fImages = new BufferedImage[fSize];
					fPens = new PenGraphics[fSize];
				}
				
				// create the image and its graphics.
				BufferedImage image = CreateNativeMallocImage(width, height);
				
				((VBIGraphicsConfiguration) MacDirectColorModel.GetImageConfiguration(image)).setWritable(true);
				
				fEntry[IMAGE_INDEX] = image;
				// The image's graphics is cast to PenGraphics, so the native image is expected to
				// supply one.
				fEntry[PEN_INDEX] = (PenGraphics) image.getGraphics();
				
				// cache it.
				
				fImages[fLastEntryIndex] = (BufferedImage) fEntry[IMAGE_INDEX];
				fPens[fLastEntryIndex] = (PenGraphics) fEntry[PEN_INDEX];
				fLastEntryIndex++;
			}
			
			return fEntry;
		}
		
		int fSize;
		int fLastEntryIndex;
		BufferedImage[] fImages = null;
		PenGraphics[] fPens = null;
		Object[] fEntry = new Object[2];
	}
	
	public void drawGlyphVector(ClientGraphicsState clientGraphicsState,  GlyphVector gv, float x, float y)
	   {
       int margin = 0;
		// The cast requires a StandardGlyphVector. Its visual bounds are shifted by (x, y) and
		// rounded to whole pixels.
		StandardGlyphVector sgv = (StandardGlyphVector)gv;
		Rectangle2D bounds = sgv.getVisualBounds();

		Rectangle r = fCACHEUserBoundsRectangle;
		r.setBounds((int)Math.round(bounds.getX() + x), (int)Math.round(bounds.getY() + y), (int)Math.round(bounds.getWidth()), (int)Math.round(bounds.getHeight()));

		// A vector with no visible extent draws nothing and returns early.
		if (r.getWidth() <= 0 || r.getHeight() <= 0)
			return;
			
		// italic and bold glyphs get a wider safety margin.
		margin = adjustForCurrentMode(clientGraphicsState, kDraw);
		Font font = clientGraphicsState.getFont();
		if (font.isItalic() || font.isBold())
			margin += (int) (font.getSize2D() / 3.0f);

		int scratchMargin = margin * 2;

		// back off over to our bitmap.
		 Object[] backOffRenderer = backOffGetImageForBounds(clientGraphicsState, r, scratchMargin, kDontComposite);
		BufferedImage image = (BufferedImage) backOffRenderer[0]; 
		Graphics2D g = (Graphics2D) backOffRenderer[1];
		// the unioned bounds of the bits drawn.
		Rectangle2D paintBounds = (Rectangle2D) backOffRenderer[2];
		// a Point2D of the x & y scales of the current transform, more or less.
		Point2D scales = (Point2D) backOffRenderer[3];
		float scaleX = (float) scales.getX();
		float scaleY = (float) scales.getY();
				
		// The graphics returned above already maps user space into the image, including the pad
		// offset, so the glyphs can be drawn at their user coordinates.
		g.drawGlyphVector(gv, x, y);

		// At unit scale the destination is r widened by the margin on every side. Example: r =
		// (10, 20, 30, 12) with margin 5 gives a destination from (5, 15) to (45, 37).
		if (scaleX == 1 && scaleY == 1)
			backOffBlitToMain(image, -margin, -margin, (float) (margin), (float) (margin), scratchMargin, r, paintBounds, kDontComposite);
		else
		{
			// The image holds device-scale pixels, so r is converted to device units and the CTM
			// is scaled by the inverse, cancelling the transform. Example: at scale 2, r.x = 10
			// becomes 20 and is then halved back by the CTM. The push and pop restore the pen's
			// CTM.
			fPen.GLImageBasedBackOffSystem_pushCTM();
			fPen.GLImageBasedBackOffSystem_scaleCTM(1 / scaleX, 1 / scaleY);
			r.x = (int) (r.getX() * scaleX);
			r.y = (int) (r.getY() * scaleY);
			r.width = (int) (r.getWidth() * scaleX);
			r.height = (int) (r.getHeight() * scaleY);
			backOffBlitToMain(image, -margin, -margin, (float) (margin), (float) (margin), scratchMargin, r, paintBounds, kDontComposite);
			fPen.GLImageBasedBackOffSystem_popCTM();
		}
	}

	/**
	 * Fills always get 5 pixels. Draws get the pen's stroke width truncated to an int, so a width
	 * of 0.5 yields a margin of 0.
	 */
	private int adjustForCurrentMode(ClientGraphicsState clientGraphicsState, int mode)
	{
		int margin = 5;
		if (mode == kDraw)
		{
			float lineWidth = fPen.fGraphicsState.getStrokeLineWidth();
			margin = (int) lineWidth;
		}
		return margin;
	}

	/**
	 * Rasterizes the shape in software at device resolution into a cached image of
	 * texture-friendly size, then blits it at the shape's device position.
	 */
	public void
	   fullCompositePaintDrawOrFillBackOff(ClientGraphicsState clientGraphicsState, Shape shape, int mode)
	{
		int margin = adjustForCurrentMode(clientGraphicsState, mode);

		int scratchMargin = margin * 2;

		Rectangle clip = clientGraphicsState.internalGetMaxClip();

		// The bounds grow by the margin on each side. Example: (10, 10, 20, 20) with margin 5
		// becomes (5, 5, 30, 30).
		Rectangle r = shape.getBounds();
		//	bump 'em to account for 'thickness'
		r.x -= margin;
		r.y -= margin;
		r.width += scratchMargin;
		r.height += scratchMargin;

		// The padded user-space bounds are mapped to device space by the mother graphics'
		// transform and limited to the maximum clip.
		Rectangle tClip = (Rectangle) clientGraphicsState.fMother.getTransform().createTransformedShape(r).getBounds().createIntersection(clip);

		// The width and height are replaced by GLImageBlitter.GetGoodTextureSize values, and those
		// adjusted sizes are the cache keys.
		fBlitRect.setBounds(tClip.x, tClip.y, GLImageBlitter.GetGoodTextureSize(tClip.width), GLImageBlitter.GetGoodTextureSize(tClip.height));
		int tx = fBlitRect.x;
		int ty = fBlitRect.y;
		int w = fBlitRect.width;
		int h = fBlitRect.height;

		Object[] cache = fCachedImages.getEntry(w, h);
		BufferedImage image = (BufferedImage) cache[CachedImages.IMAGE_INDEX];
		PenGraphics g = (PenGraphics) cache[CachedImages.PEN_INDEX];
		
		// The transform is reset first so that the clear covers image pixels 0..w and 0..h,
		// whatever transform an earlier use left on the cached graphics.
		g.setTransform(kIdentityTransform);
		Composite comp = clientGraphicsState.fMother.getComposite();
		// With a composite present, the scratch image is cleared, drawn with SrcOver and blended
		// by masterDrawImage. Without one, the on-screen pixels are copied in first, so the shape
		// lands on the real background, and the result is drawn with internalDrawImage.
		boolean blitWithoutBackob = (comp == null);
		if (!blitWithoutBackob)
		{
			g.alphaClearRect(0, 0, w, h);
			g.setComposite(AlphaComposite.SrcOver);
		}
		else
		{
			fPen.getOnscreenBits(image, fBlitRect, null);
			g.setComposite(comp);
		}
		g.setColor(clientGraphicsState.getColor());
		g.setFont(clientGraphicsState.getFont());
		g.setBackground(clientGraphicsState.getBackground());
		g.setPaint(clientGraphicsState.getPaint());
		g.setRenderingHints(clientGraphicsState.getRenderingHints());
		g.setStroke(clientGraphicsState.getStroke());
		g.setTransform(clientGraphicsState.getTransform());
		// The translate is concatenated after the client transform, so the offset is applied in
		// user coordinates.
		g.translate(-tx, -ty);

		// The clip is set after the transform, so Graphics2D interprets it in the new user space.
		g.setClip(clientGraphicsState.fMother.getClip());
		if (mode == kDraw)
			g.draw(shape);
		else // mode == kFill
			g.fill(shape);
				
		fPen.GLImageBasedBackOffSystem_pushCTM();
		// The device CTM makes the blit coordinates tx and ty plain device pixels. The matching
		// pop restores the pen's CTM.
		fPen.GLImageBasedBackOffSystem_setDeviceCTM();
		if (!blitWithoutBackob)
			GLImageBlitter.masterDrawImage(fPen, image, tx, ty, tx+w, ty+h, 0, 0, w, h, kDontComposite);
		else
			fPen.internalDrawImage(clientGraphicsState, image, fBlitRect);
		fPen.GLImageBasedBackOffSystem_popCTM();
	}

/**
 * The destination is clipR shifted by (x1, y1) at its top-left and (x2, y2) at its bottom-right.
 * The source starts at the image origin and spans shapeR's size plus extra. When the two sizes
 * differ, masterDrawImage scales.
 */
private final void
	   backOffBlitToMain(BufferedImage image, float x1, float y1, float x2, float y2, float extra, Rectangle clipR, Rectangle2D shapeR, boolean useAC)
	{
		int adjX1 = (int)(x1+clipR.x);
		int adjY1 = (int)(y1+clipR.y);
		int adjX2 = (int)(x2+clipR.x+clipR.width);
		int adjY2 = (int)(y2+clipR.y+clipR.height);
		int srcX1 = 0;
		int srcY1 = 0;
		int srcX2 = (int)(shapeR.getWidth()+extra);
		int srcY2 = (int)(shapeR.getHeight()+extra);
		GLImageBlitter.masterDrawImage(fPen, image, adjX1, adjY1, adjX2, adjY2, srcX1, srcY1, srcX2, srcY2, useAC);
	}

	/**
	 * With cellblock set, the image keeps the on-screen pixels copied in earlier and uses the
	 * client's composite if it is non-null. Otherwise the image is cleared to transparent and
	 * drawn with SrcOver. The drawing transform is left for the caller to set.
	 */
	final void
	   prepareGraphicsForOffscreenDrawing(ClientGraphicsState clientGraphicsState, PenGraphics g, int w, int h, boolean cellblock)
	{
		boolean likeNewOsbm = true;
		g.setTransform(kIdentityTransform);
		if (!cellblock)
		{
			g.alphaClearRect(0, 0, w, h);
		}
		g.setColor(clientGraphicsState.getColor());
		g.setFont(clientGraphicsState.getFont());
		g.setBackground(clientGraphicsState.getBackground());
		if (cellblock)
		{
			Composite c = clientGraphicsState.getComposite();
			if (c != null)
				g.setComposite(c);
		}
		else
			g.setComposite(AlphaComposite.SrcOver);
		g.setPaint(clientGraphicsState.getPaint());
		g.setRenderingHints(clientGraphicsState.getRenderingHints());
		g.setStroke(clientGraphicsState.getStroke());
	}
	
	/**
	 * Reused return buffers: fOutObjects holds the four results, and its index 3 always refers to
	 * fOutRatios.
	 */
	Object[] fOutObjects = new Object[4];
	Point2D fOutRatios = new Point2D.Float();
	/*
		returns { image, graphics, transformed shape bounds, scale ratios }
	*/
	 private Object[]
		backOffGetImageForBounds(ClientGraphicsState clientGraphicsState, Rectangle shapeBoundingRectangle, int extraPixels, boolean cellblock)
	{
		return backOffGetImageForBounds(clientGraphicsState, shapeBoundingRectangle, extraPixels, cellblock, false);
	}


	 /**
	  * Callers pass a rectangle with positive width and height, which drawGlyphVector and
	  * setShapeClip check first; a zero width would make xScale infinite.
	  */
	 private Object[]
		backOffGetImageForBounds(ClientGraphicsState clientGraphicsState, Rectangle shapeBoundingRectangle, int extraPixels, boolean cellblock, boolean forClip)
	{

		// Half the extra pixels pad each side, so the drawing sits centred in the enlarged image.
		float pad = extraPixels / (float)2.0;

		Object[] toReturn = fOutObjects;
		Point2D ratiosToReturn = fOutRatios;

		// These are the shape bounds mapped to device space by the pen's state transform.
		Rectangle2D unionedShapeBounds = fPen.fGraphicsState.getStateTransform().createTransformedShape(shapeBoundingRectangle).getBounds2D();
		unionedShapeBounds.createIntersection(clientGraphicsState.getClipRect());

		float rectWidth = (float) unionedShapeBounds.getWidth() + extraPixels;
		float rectHeight = (float) unionedShapeBounds.getHeight() + extraPixels;
		int textureSafeWidth = GLImageBlitter.GetGoodTextureHeight((int) rectWidth);
		int textureSafeHeight = GLImageBlitter.GetGoodTextureHeight((int) rectHeight);

		 Object[] getter = getDrawOrFillBackOffImageAndGraphics((int) unionedShapeBounds.getX(), (int) unionedShapeBounds.getY(), textureSafeWidth, textureSafeHeight, cellblock, forClip);
		BufferedImage image = (BufferedImage) getter[0];
		PenGraphics g = (PenGraphics) getter[1];

		((VBIGraphicsConfiguration) MacDirectColorModel.GetImageConfiguration(image)).setWritable(true);
		
		prepareGraphicsForOffscreenDrawing(clientGraphicsState, g, textureSafeWidth, textureSafeHeight, cellblock);

		// The scale is the ratio of device size to user size. Example: a 30-wide user rectangle
		// under a 2x transform is 60 wide in device space, giving xScale 2. A user point p then
		// maps to pad + scale * (p - origin).
		float xScale = (rectWidth-extraPixels)/shapeBoundingRectangle.width;
		float yScale = (rectHeight-extraPixels)/shapeBoundingRectangle.height;
		g.translate(pad, pad);
		g.scale(xScale, yScale);
		g.translate(-shapeBoundingRectangle.x, -shapeBoundingRectangle.y);

		ratiosToReturn.setLocation(xScale, yScale);

		toReturn[0] = image;
		toReturn[1] = g;
		toReturn[2] = unionedShapeBounds;
		toReturn[3] = fOutRatios;

		return toReturn;
	}

	/**
	 * Clips to the given shape: sets the GL clip to the shape's bounds, renders
	 * the shape opaquely into an offscreen image and blits that image with GL
	 * clipping turned off.
	 */
	public void setShapeClip(Shape bogusClip, boolean wantsExplicitClip)
	{
		if (bogusClip == null)
			;
		else
		{
			// Degenerate shapes such as lines have empty bounds, so the bounds of their outline
			// under a default BasicStroke are used instead.
			RectangularShape shapeR = bogusClip.getBounds2D();

			// degenerate shapes such as lines have empty bounds;
			// use the bounds of the stroked outline instead.
			if (shapeR.getWidth() <= 0 || shapeR.getHeight() <= 0)
				shapeR = sBasicStroke.createStrokedShape(bogusClip).getBounds();

			Rectangle r = fCACHEUserBoundsRectangle;
			r.setBounds((int)Math.round(shapeR.getX()), (int)Math.round(shapeR.getY()), (int)Math.round(shapeR.getWidth()), (int)Math.round(shapeR.getHeight()));
				
			if (r.getWidth() <= 0 || r.getHeight() <= 0)
				return ;
			else
			{
				// reset the clip to the doc's max clip

				Rectangle maxClip = fPen.fGraphicsState.getMaxClip();
				// The clip is first widened to the maximum clip and then set to the shape's
				// rectangle, so an earlier, smaller clip does not cut the new one.
				GLPen.glClipRectXYWH(fPen.fGLContext, maxClip.x, maxClip.y, maxClip.width, maxClip.height, fPen.fHostHeight, fPen.fHostTopOffset);

				// and set it to the clip's rect.
				GLPen.glClipRectXYWH(fPen.fGLContext, (int)r.getX(), (int)r.getY(), (int)r.getWidth(), (int)r.getHeight(), fPen.fHostHeight, fPen.fHostTopOffset);

				// margin around the clip bounds in the offscreen image.
				int margin = 2;
				// nMargin widens the blit destination on each side by the same amount that
				// scratchMargin adds to the source size.
				int nMargin = 2;
				int scratchMargin = margin * 2 + 0;

				// back off over to our bitmap.
				 Object[] backOffRenderer = backOffGetImageForBounds(fPen.fCurrentClient, r, scratchMargin, kDontComposite, true);
				BufferedImage image = (BufferedImage) backOffRenderer[0];
				Graphics2D g = (Graphics2D) backOffRenderer[1];
				// the unioned bounds of the bits drawn.
				Rectangle2D paintBounds = (Rectangle2D) backOffRenderer[2];

				((PenGraphics) g).alphaClearRect(0, 0, image.getWidth(null), image.getHeight(null));
				
				// SRC at alpha 1 replaces the cleared pixels outright, so the image holds opaque
				// white exactly where the shape covers.
				if (sCompositeSrcOneDstZero == null)
					sCompositeSrcOneDstZero = java.awt.AlphaComposite.getInstance( java.awt.AlphaComposite.SRC, 1.0f);
				g.setComposite(sCompositeSrcOneDstZero);
				g.setColor(sOpaqueColor);
				g.fill(bogusClip);

				// perform the blit.
				fPen.glClip(fPen.fGLContext, false);
				backOffBlitToMain(image, -nMargin, -nMargin, (float) (nMargin ), (float) (nMargin ), scratchMargin, r, paintBounds, kDontComposite);
				fPen.glClip(fPen.fGLContext, true);
			}
		}
	}

	/**
	 * Scratch rectangle overwritten by both drawGlyphVector and setShapeClip.
	 */
	Rectangle fCACHEUserBoundsRectangle = new Rectangle(0, 0, 0, 0);
	/**
	 * Return buffer for getDrawOrFillBackOffImageAndGraphics, which the next call overwrites.
	 */
	Object[] fCACHEReturnValues = new Object[2];
	
	private  Object[]
		   getDrawOrFillBackOffImageAndGraphics(int x, int y, int width, int height, boolean cellblock)
	{
		return getDrawOrFillBackOffImageAndGraphics(x, y, width, height, cellblock, false);
	}
	
	private  Object[]
		   getDrawOrFillBackOffImageAndGraphics(int x, int y, int width, int height, boolean cellblock, boolean forClip)
	{
		return getDrawOrFillBackOffImageAndGraphics(x, y, width, height, cellblock, forClip, true);
	}
	
	/**
	 * Three fixed-length caches shared by all instances: clip images, native images, and plain
	 * ARGB images. Each size counter records how many slots are filled.
	 */
	static int sDrawOrFillBackOffImagesSize = 0;
	static BufferedImage[] sDrawOrFillBackOffImages = null;
	static PenGraphics[] sDrawOrFillBackOffGraphics = null;
	static int sNativeDrawOrFillBackOffImagesSize = 0;
	static BufferedImage[] sNativeDrawOrFillBackOffImages = null;
	static PenGraphics[] sNativeDrawOrFillBackOffGraphics = null;
	static int sClipImagesSize = 0;
	static BufferedImage[] sClipImages = null;
	static PenGraphics[] sClipGraphics = null;
	
	static final AffineTransform kIdentityTransform = new AffineTransform();
	static AlphaComposite sCompositeSrcOneDstZero = null;
	static Color sOpaqueColor = new Color(0xff, 0xff, 0xff, 0xff);
	static BasicStroke sBasicStroke = new BasicStroke();
	static BufferedImage sCurrentImage = null;

	/**
	 * deepDown is true only when a native image is requested and cellblock is false. The shorter
	 * overloads always request a native image, so requests that are neither for a clip nor
	 * cellblock use the native cache. forClip is checked first.
	 */
	private  Object[]
		   getDrawOrFillBackOffImageAndGraphics(int x, int y, int width, int height, boolean cellblock, boolean forClip, boolean useNativeMallocImage)
	{
		boolean deepDown = useNativeMallocImage && !cellblock;
		BufferedImage image = null;
		PenGraphics g = null;
		
		if (sDrawOrFillBackOffImages == null)
		{
			sDrawOrFillBackOffImages = new BufferedImage[kCacheSize];
			sNativeDrawOrFillBackOffImages = new BufferedImage[kCacheSize];
			sClipImages = new BufferedImage[kCacheSize];
			sDrawOrFillBackOffGraphics = new PenGraphics[kCacheSize];
			sNativeDrawOrFillBackOffGraphics = new PenGraphics[kCacheSize];
			sClipGraphics = new PenGraphics[kCacheSize];
			
		}

		BufferedImage searchImages[] = null;
		PenGraphics searchGraphics[] = null;
		int searchSize = 0;

		if (forClip)
		{
			searchImages = sClipImages;
			searchGraphics = sClipGraphics;
			searchSize = sClipImagesSize;
		}
		else if (deepDown)
		{
			searchImages = sNativeDrawOrFillBackOffImages;
			searchGraphics = sNativeDrawOrFillBackOffGraphics;
			searchSize = sNativeDrawOrFillBackOffImagesSize;
		}
		else
		{
			searchImages = sDrawOrFillBackOffImages;
			searchGraphics = sDrawOrFillBackOffGraphics;
			searchSize = sDrawOrFillBackOffImagesSize;
		}

		int tWidth = width;
		int tHeight = height;
		// Only the native cache adjusts the requested size through the texture helpers; the other
		// two caches use it unchanged.
		if (deepDown)
		{
			tWidth = GLImageBlitter.GetGoodTextureWidth(width);
			tHeight = GLImageBlitter.GetGoodTextureHeight(height);
		}

		int found = searchSize;
		int i;
		int iFound = -1;

		// The loop does not break, so when several entries match, the last one wins.
		for (i = 0; i < found; i++)
		{
			BufferedImage candidate = searchImages[i];
			if (candidate != null && candidate.getWidth() == tWidth && candidate.getHeight() == tHeight)
			{
				// found it.
				iFound = i;
				image = candidate;
				g = searchGraphics[i];
			}
		}

		if (image == null)
		{
			// didn't find an effective match.
			// make a new image and cache its image and pen.

				if (forClip)
				{
					image = new BufferedImage(tWidth, tHeight, BufferedImage.TYPE_INT_ARGB);
					g = (PenGraphics) image.getGraphics();
					sClipImages[sClipImagesSize] = image;
					sClipGraphics[sClipImagesSize] = g;
					sClipImagesSize ++;
					// The count is held at kCacheSize - 1, so once 49 slots are filled, each
					// further miss overwrites slot 49 while slots 0 through 48 keep the first 49
					// sizes.
					if (sClipImagesSize >= kCacheSize-1)
					{
						sClipImagesSize = kCacheSize-1;
					}
				}
				else if (deepDown)
				{
					image = CreateNativeMallocImage(tWidth, tHeight);

					g = (PenGraphics) image.getGraphics();
					sNativeDrawOrFillBackOffImages[sNativeDrawOrFillBackOffImagesSize] = image;
					sNativeDrawOrFillBackOffGraphics[sNativeDrawOrFillBackOffImagesSize] = g;
					sNativeDrawOrFillBackOffImagesSize ++;
					if (sNativeDrawOrFillBackOffImagesSize >= kCacheSize-1)
					{
						sNativeDrawOrFillBackOffImagesSize = kCacheSize-1;
					}
				}
				else
				{
					image = new BufferedImage(tWidth, tHeight, BufferedImage.TYPE_INT_ARGB);
					g = (PenGraphics) image.getGraphics();
					sDrawOrFillBackOffImages[sDrawOrFillBackOffImagesSize] = image;
					sDrawOrFillBackOffGraphics[sDrawOrFillBackOffImagesSize] = g;
					sDrawOrFillBackOffImagesSize ++;
					if (sDrawOrFillBackOffImagesSize >= kCacheSize-1)
					{
						sDrawOrFillBackOffImagesSize = kCacheSize-1;
					}
				}
		}

		// In cellblock mode the on-screen pixels at (x, y) are copied into the image, so the
		// drawing composites over the real background.
		if (cellblock)
			fPen.getOnscreenBits(image, new Rectangle(x, y, tWidth, tHeight), null);

		Object[] toReturn = fCACHEReturnValues;
		toReturn[0] = image; 
		toReturn[1] = g;

		return toReturn;
	}

	/**
	 * Builds a 32-bit image with red, green and blue masks and an alpha mask in the top byte,
	 * backed by a raster from the shared color model; the final true argument marks its alpha as
	 * premultiplied.
	 */
	static BufferedImage CreateNativeMallocImage(int w, int h)
	{
		if (sNativeMallocBitMapColorModel == null)
			sNativeMallocBitMapColorModel = new MacDirectColorModel(false, 32, 0xff0000, 0xff00, 0xff, 0xff000000, true);

		WritableRaster wr = sNativeMallocBitMapColorModel.createCompatibleMacWritableRaster(w, h, true);

		return new BufferedImage(sNativeMallocBitMapColorModel, wr, true, null);
	}
}
