/*
 * Draws for ClientGraphicsState clients through a native GL context made for the window part that
 * the host, a MacCompPeerGraphicsConfig, describes. Each public drawing call is synchronized on
 * the pen and runs beginDraw first. beginDraw makes the context on first use, makes it current,
 * switches the current client and syncs the pen state to it. The call then draws and runs endDraw
 * in a finally block. Rectangles, lines and images go straight to the natives when the paint and
 * composite are simple. Other shapes and glyphs go to fBackOff, which calls back through the
 * GLImageBasedBackOffSystem_ methods and the shape segment cache.
 */
package com.apple.mrj.internal.awt.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

/**
 * The speed pen: draws a component's part of a window through OpenGL. Rectangles, lines, glyphs
 * and images go to GL directly; shapes go as GL paths or, when fUseGLPaths is off or the paint
 * or composite is not plain, through the GLImageBasedBackOffSystem.
 */
public final class GLPen extends BasicPen implements StateSettablePen {

	static {
		// The GL natives live in the awt library.
		AccessController.doPrivileged(new LoadLibraryAction("awt"));
	}

	/** Shapes are filled and stroked as GL paths rather than through offscreen images. */
	static boolean fUseGLPaths = true;

	// GL path segment kinds, in the order of PathIterator's SEG_ constants
	static native void glFillShape(int glContext, int numSegments, int[] types, float[] coordinates,
			float boundsX, float boundsY, float boundsWidth, float boundsHeight, int color, boolean evenOdd);
	/**
	 * getShapeSegments lays out a shape in this form: one type per segment in types and six floats
	 * per segment in coordinates.
	 */
	static native void glDrawShape(int glContext, int numSegments, int[] types, float[] coordinates, float lineWidth, int color, boolean closed);
	/**
	 * Like CopyArea, ReadPixels and SetDeviceCTM, this gets fHostHeight and fHostTopOffset, which
	 * beginDraw and updateSurface refresh from the host config.
	 */
	static native void glClipRectXYWH(int glContext, int x, int y, int w, int h, int hostHeight, int hostTopOffset);

	/** The machine model, or "unsupported" when it has no usable GL renderer. */
	static native String GetMachineType();
	static native boolean HaveEnoughTextureMemory(int width, int height, int bytesPerPixel);

	/**
	 * beginDraw treats a result of -1 or 0 as failure.
	 */
	static native int NewGLContext(int windowID, int x, int y, int width, int height);
	/**
	 * updateSurface calls this after the component moves or resizes, passing the config's master
	 * bounds again.
	 */
	static native void UpdateGLContext(int glContext, int x, int y, int width, int height);
	/**
	 * Called only from removeGLContext, which then sets the handle to -1 so the same context is
	 * not disposed twice.
	 */
	static native void DisposeGLContext(int glContext);
	/**
	 * beginDraw and getOnscreenBits call this before any other native that takes the context.
	 */
	static native void SetCurrentContext(int glContext);
	static native void Flush(int glContext);
	static native void SetColor(int glContext, int argb);
	static native void SetComposite(int glContext, int rule, float alpha);
	static native void SetXORMode(int glContext, int color, int xorColor);
	static native void SetAntiAliasing(int glContext, boolean antialias);
	static native void SetLineWidth(int glContext, float lineWidth);
	static native void FillRect(int glContext, float x, float y, float w, float h);
	static native void DrawRect(int glContext, float x, float y, float w, float h);
	static native void DrawLine(int glContext, float x1, float y1, float x2, float y2);
	/**
	 * The argb fill comes from the pen's background in clearRect and is 0, fully transparent, in
	 * alphaClearRect.
	 */
	static native void ClearRect(int glContext, int x, int y, int w, int h, int argb);
	static native void CopyArea(int glContext, int x, int y, int w, int h, int dx, int dy, int hostHeight, int hostTopOffset);
	static native void ReadPixels(int glContext, int x, int y, int w, int h, int[] pixels, int hostHeight, int hostTopOffset);
	static native void DrawGlyphs(int glContext, int quartzFont, float size, boolean bold, boolean italic, float x, float y, short[] glyphs, int numGlyphs);
	static native void SetDeviceCTM(int glContext, int hostHeight, int hostTopOffset);
	static native void ConcatCTM(int glContext, float m00, float m10, float m01, float m11, float m02, float m12);
	/**
	 * PushMatrix and PopMatrix are paired in drawImage with a transform, and are exposed to
	 * fBackOff through the push and pop methods.
	 */
	static native void PushMatrix(int glContext);
	static native void PopMatrix(int glContext);
	static native void ScaleCTM(int glContext, float sx, float sy);
	native void glClip(int glContext, boolean enable);

	/**
	 * -1 means no context; natives are reached only after beginDraw has made one, or after an
	 * explicit check against -1.
	 */
	int fGLContext = -1;
	int fHostTopOffset;
	/**
	 * Set true when NewGLContext fails; nothing in this class sets it back to false.
	 */
	boolean fHasErrors = false;

	// the segments of the last shape handed to getShapeSegments
	int[] fCachedSegmentTypes = new int[16];
	/**
	 * Holds six floats per slot of fCachedSegmentTypes: 16 types need 96 floats, and growth keeps
	 * that ratio.
	 */
	float[] fCachedSegmentCoordinates = new float[96];
	/**
	 * Bounds of the last shape given to getShapeSegments, kept for the caller.
	 */
	float fCachedSegmentX, fCachedSegmentY, fCachedSegmentWidth, fCachedSegmentHeight;

	/**
	 * The back-off system keeps this pen and draws through the GLImageBasedBackOffSystem_ methods
	 * below.
	 */
	final GLImageBasedBackOffSystem fBackOff = new GLImageBasedBackOffSystem(this);

	public GLPen(GraphicsHost host)
	{
		super(host);
	}

	private MacCompPeerGraphicsConfig getConfig()
	{
		// The cast throws ClassCastException if the host is not a MacCompPeerGraphicsConfig.
		return (MacCompPeerGraphicsConfig) fGraphicsHost;
	}

	/** False once a GL context could not be made for the host. */
	boolean penHasNoErrors() { return !fHasErrors; }

	/** The component moved or changed size: the context follows it. */
	synchronized void updateSurface()
	{
		// Without a context nothing is updated; the next beginDraw builds one from fresh bounds
		// instead.
		if (fGLContext != -1) {
			MacCompPeerGraphicsConfig config = getConfig();
			// The surface is synchronized before its master fields are read.
			config.synchronizeSurface();
			UpdateGLContext(fGLContext, config.fMasterXOffset, config.fMasterYOffset, config.fMasterWidth, config.fMasterHeight);
			fHostHeight = config.getHeight();
			fHostTopOffset = config.getFrameTopOffset();
			// Marking the pen for update makes the next beginDraw clear the current client, so the
			// state is fully re-sent.
			setNeedsUpdate(true);
		}
	}

	synchronized void removeGLContext()
	{
		if (fGLContext != -1) {
			DisposeGLContext(fGLContext);
			fGLContext = -1;
		}
	}

	public synchronized void dispose()
	{
		// The context is disposed before the base class releases the rest of the pen.
		removeGLContext();
		super.dispose();
	}

	/** Loads the shape's path into the segment caches and returns its number of segments. */
	synchronized int getShapeSegments(Shape shape)
	{
		java.awt.geom.Rectangle2D bounds = shape.getBounds2D();
		fCachedSegmentX = (float) bounds.getX();
		fCachedSegmentY = (float) bounds.getY();
		fCachedSegmentWidth = (float) bounds.getWidth();
		fCachedSegmentHeight = (float) bounds.getHeight();
		int count = 0;
		float[] coords = new float[6];
		for (PathIterator pi = shape.getPathIterator(null); !pi.isDone(); pi.next(), count++) {
			// When the caches are full they double: at 16 segments, types grow from 16 to 32 and
			// coordinates from 96 to 192, still six floats per type.
			if (count == fCachedSegmentTypes.length) {
				int[] types = new int[count * 2];
				System.arraycopy(fCachedSegmentTypes, 0, types, 0, count);
				fCachedSegmentTypes = types;
				float[] c = new float[count * 12];
				System.arraycopy(fCachedSegmentCoordinates, 0, c, 0, count * 6);
				fCachedSegmentCoordinates = c;
			}
			// All six coordinates are copied, even for kinds that fill fewer, so segment i always
			// starts at index i * 6.
			fCachedSegmentTypes[count] = pi.currentSegment(coords);
			System.arraycopy(coords, 0, fCachedSegmentCoordinates, count * 6, 6);
		}
		// The arrays may be longer than the count returned; only the first count entries belong to
		// this shape.
		return count;
	}

	/**
	 * These forward to the current context for fBackOff.
	 */
	void GLImageBasedBackOffSystem_pushCTM() { PushMatrix(fGLContext); }
	void GLImageBasedBackOffSystem_popCTM() { PopMatrix(fGLContext); }
	void GLImageBasedBackOffSystem_scaleCTM(float sx, float sy) { ScaleCTM(fGLContext, sx, sy); }
	void GLImageBasedBackOffSystem_setDeviceCTM() { setDeviceCTM(); }

	// ---- drawing cycle

	synchronized boolean beginDraw(ClientGraphicsState client, boolean newContext, boolean force)
	{
		// Returning false means nothing is drawn and no endDraw follows; each caller runs its
		// drawing only when this returns true.
		if (fFullyClipped && !fNeedsUpdate) return false;
		// A context is made on first use or when newContext asks for one.
		if (fGLContext == -1 || newContext) {
			MacCompPeerGraphicsConfig config = getConfig();
			config.synchronizeSurface();
			// Any old context is disposed first, so replacing one does not leave the old handle
			// behind.
			removeGLContext();
			fGLContext = NewGLContext(config.fWindowID, config.fMasterXOffset, config.fMasterYOffset, config.fMasterWidth, config.fMasterHeight);
			// Both -1 and 0 count as failure: the handle is set back to -1 and penHasNoErrors
			// starts to return false.
			if (fGLContext == -1 || fGLContext == 0) {
				fGLContext = -1;
				fHasErrors = true;
				return false;
			}
			fHostHeight = config.getHeight();
			fHostTopOffset = config.getFrameTopOffset();
			// A new context starts with fresh GL state, so the cached pen state is reset and the
			// client is cleared to force a full resync.
			fGraphicsState.resetToSystemDefaults();
			setCurrentClient(null);
		}
		SetCurrentContext(fGLContext);
		// Set by updateSurface; clearing the client makes the test below treat the caller as a new
		// client.
		if (fNeedsUpdate) {
			fNeedsUpdate = false;
			setCurrentClient(null);
		}
		if (getCurrentClient() != client) {
			setCurrentClient(client);
			// The full per-client reset runs only when the client changes; syncTo then runs on
			// every call.
			fGraphicsState.resetForNewClient(client);
		}
		// force is true only for glyph drawing among the shown callers.
		fGraphicsState.syncTo(client, force);
		return true;
	}

	void endDraw()
	{
		if (fFlushSelf) maybeFlush();
	}

	private boolean isSolidBasicStroke()
	{
		Stroke stroke = fGraphicsState.getStroke();
		// Dashed strokes and any non-BasicStroke are not solid, so draw sends them to the back-off
		// path.
		return (stroke instanceof BasicStroke) && ((BasicStroke) stroke).getDashArray() == null;
	}

	boolean getSimpleDraw()
	{
		// A gradient or texture paint, an active theme brush or a non-basic composite each turns
		// simple drawing off.
		return fGraphicsState.getPaintIsBasic() && !fGraphicsState.getThemeBrushActive() && fGraphicsState.getCompositeIsBasic();
	}

	public synchronized void flush()
	{
		if (fGLContext != -1) Flush(fGLContext);
	}

	/**
	 * The lock is the pen itself, the same monitor its synchronized methods hold.
	 */
	public synchronized Object clientBeginDrawGetLock() { return this; }

	public synchronized int clientBeginDrawGetContext(ClientGraphicsState client)
	{
		// Failure yields 0, not -1, so callers test the returned context against 0.
		return beginDraw(client, false, false) ? fGLContext : 0;
	}

	/**
	 * The client argument is not used; only the flush of endDraw runs.
	 */
	public synchronized void clientEndDraw(ClientGraphicsState client) { endDraw(); }

	// ---- primitives

	public synchronized void draw(ClientGraphicsState client, Shape s)
	{
		// A null shape is ignored, and endDraw runs in finally so the flush step runs even if
		// drawing throws.
		if (s != null && beginDraw(client, false, false)) {
			try {
				if (getSimpleDraw() && isSolidBasicStroke()) fBackOff.draw(client, s);
				else fBackOff.drawOrFillBackOff(client, s, GLImageBasedBackOffSystem.kDraw);
			} finally {
				endDraw();
			}
		}
	}

	public synchronized void fill(ClientGraphicsState client, Shape s)
	{
		if (s != null && beginDraw(client, false, false)) {
			try {
				// Filling needs only simple paint and composite; the stroke does not matter here.
				if (getSimpleDraw()) fBackOff.fill(client, s);
				else fBackOff.drawOrFillBackOff(client, s, GLImageBasedBackOffSystem.kFill);
			} finally {
				endDraw();
			}
		}
	}

	public synchronized void fillRect(ClientGraphicsState client, float x, float y, float width, float height)
	{
		// Non-simple fills go through fill, which runs its own beginDraw and endDraw, so nothing
		// is begun twice here.
		if (!getSimpleDraw()) {
			fill(client, new java.awt.geom.Rectangle2D.Float(x, y, width, height));
		} else if (beginDraw(client, false, false)) {
			try { FillRect(fGLContext, x, y, width, height); } finally { endDraw(); }
		}
	}

	public synchronized void drawRect(ClientGraphicsState client, float x, float y, float width, float height)
	{
		// A non-default stroke, for example a wider line, is drawn as an outlined shape.
		if (!getSimpleDraw() || !fGraphicsState.getStrokeIsDefault()) {
			draw(client, new java.awt.geom.Rectangle2D.Float(x, y, width, height));
		} else if (beginDraw(client, false, false)) {
			try { DrawRect(fGLContext, x, y, width, height); } finally { endDraw(); }
		}
	}

	public synchronized void drawLine(ClientGraphicsState client, float x1, float y1, float x2, float y2)
	{
		if (!getSimpleDraw() || !fGraphicsState.getStrokeIsDefault()) {
			draw(client, getLineShape(x1, y1, x2, y2));
		} else if (beginDraw(client, false, false)) {
			try { DrawLine(fGLContext, x1, y1, x2, y2); } finally { endDraw(); }
		}
	}

	public synchronized void drawPolyline(ClientGraphicsState client, int[] xPoints, int[] yPoints, int nPoints)
	{
		// Each point after the first adds a line, and the path is left open: three points give two
		// segments and no closing edge. With nPoints 0 an empty path is still passed to draw.
		java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();
		if (nPoints > 0) {
			path.moveTo(xPoints[0], yPoints[0]);
			for (int i = 1; i < nPoints; i++) path.lineTo(xPoints[i], yPoints[i]);
		}
		draw(client, path);
	}

	public synchronized void clearRect(ClientGraphicsState client, int x, int y, int width, int height)
	{
		if (beginDraw(client, false, false)) {
			try { ClearRect(fGLContext, x, y, width, height, fGraphicsState.getBackground().getRGB()); } finally { endDraw(); }
		}
	}

	public synchronized void alphaClearRect(ClientGraphicsState client, int x, int y, int width, int height)
	{
		if (beginDraw(client, false, false)) {
			// An argb of 0 has alpha 0, so the area is cleared to transparent.
			try { ClearRect(fGLContext, x, y, width, height, 0); } finally { endDraw(); }
		}
	}

	public synchronized void copyArea(ClientGraphicsState client, int x, int y, int width, int height, int dx, int dy)
	{
		if (beginDraw(client, false, false)) {
			try {
				// Only the origin is shifted by the pen offsets; dx and dy are relative and pass
				// unchanged.
				CopyArea(fGLContext, x + fGraphicsState.getOffsetX(), y + fGraphicsState.getOffsetY(), width, height, dx, dy,
						fHostHeight, fHostTopOffset);
			} finally {
				endDraw();
			}
		}
	}

	boolean drawGlyphs(short[] glyphs, int numGlyphs, float x, float y)
	{
		// Uses the font fields from setFont and does not call beginDraw, so the caller must
		// already have the context current.
		DrawGlyphs(fGLContext, fQuartzFontID, fFontSize, fFontIsBold, fFontIsItalic, x, y, glyphs, numGlyphs);
		return true;
	}

	public synchronized void drawGlyphVector(ClientGraphicsState client, GlyphVector glyphs, float x, float y)
	{
		// force is set so the full state is re-sent before glyphs are drawn.
		if (beginDraw(client, false, true)) {
			try { fBackOff.drawGlyphVector(client, glyphs, x, y); } finally { endDraw(); }
		}
	}

	// ---- images

	boolean internalDrawImage(ClientGraphicsState client, BufferedImage img, Rectangle destination)
	{
		if (beginDraw(client, false, false)) {
			try {
				GLImageBlitter.masterDrawImage(this, img, destination.x, destination.y, destination.x + destination.width,
						destination.y + destination.height, 0, 0, img.getWidth(), img.getHeight(), true);
			} finally {
				endDraw();
			}
		}
		// Returns true whether or not beginDraw let the image be drawn.
		return true;
	}

	public synchronized boolean drawImage(ClientGraphicsState client, Image img, int dx1, int dy1, int dx2, int dy2,
			int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
	{
		// The image must be a BufferedImage, and any conversion runs before beginDraw.
		BufferedImage image = backoffToOtherImageIfNecessary((BufferedImage) img);
		if (beginDraw(client, false, false)) {
			try {
				if (bgcolor != null) {
					SetColor(fGLContext, bgcolor.getRGB());
					// min and abs handle reversed corners: dx1 50 and dx2 10 fill from x 10 with
					// width 40.
					FillRect(fGLContext, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1));
					// The pen colour is restored so later drawing is not done in the background
					// colour.
					SetColor(fGLContext, fGraphicsState.getColor().getRGB());
				}
				GLImageBlitter.masterDrawImage(this, image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, true);
			} finally {
				endDraw();
			}
		}
		// Returns true even when nothing was drawn, so observers are never told to wait.
		return true;
	}

	public boolean drawImage(ClientGraphicsState client, Image img, int dx1, int dy1, int dx2, int dy2,
			int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
	{
		return drawImage(client, img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
	}

	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
	{
		BufferedImage image = (BufferedImage) img;
		// Width and height become corner coordinates, with the whole image as the source.
		return drawImage(client, img, x, y, x + width, y + height, 0, 0, image.getWidth(), image.getHeight(), bgcolor, observer);
	}

	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, Color bgcolor, ImageObserver observer)
	{
		BufferedImage image = (BufferedImage) img;
		return drawImage(client, img, x, y, image.getWidth(), image.getHeight(), bgcolor, observer);
	}

	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, int width, int height, ImageObserver observer)
	{
		return drawImage(client, img, x, y, width, height, null, observer);
	}

	public boolean drawImage(ClientGraphicsState client, Image img, int x, int y, ImageObserver observer)
	{
		return drawImage(client, img, x, y, null, observer);
	}

	public void drawImage(ClientGraphicsState client, BufferedImage img, BufferedImageOp op, int x, int y)
	{
		// The op's result goes into a new image made by filter, which is then drawn at x, y.
		drawImage(client, (op != null) ? op.filter(img, null) : img, x, y, null);
	}

	public synchronized boolean drawImage(ClientGraphicsState client, Image img, AffineTransform xform, ImageObserver observer)
	{
		if (beginDraw(client, false, false)) {
			// The matrix is pushed only after beginDraw succeeds, and popped in finally. The
			// nested drawImage runs its own beginDraw and endDraw.
			PushMatrix(fGLContext);
			try {
				// Arguments follow the m00, m10, m01, m11, m02, m12 order: scaleX, shearY, shearX,
				// scaleY, then the translations.
				ConcatCTM(fGLContext, (float) xform.getScaleX(), (float) xform.getShearY(), (float) xform.getShearX(),
						(float) xform.getScaleY(), (float) xform.getTranslateX(), (float) xform.getTranslateY());
				drawImage(client, img, 0, 0, observer);
			} finally {
				PopMatrix(fGLContext);
			}
		}
		return true;
	}

	public void drawTiledImageInRect(ClientGraphicsState client, Image image, int x, int y, int width, int height, int xOffset, int yOffset)
	{
		BufferedImage tile = (BufferedImage) image;
		// xOffset and yOffset are not used; each tile is the whole image at its own size.
		tileImage(client, tile, x, y, width, height, tile.getWidth(), tile.getHeight());
	}

	public void drawVerticallyTiledImageInRect(ClientGraphicsState client, Image image, int x, int y, int width, int height, int xOffset, int yOffset)
	{
		BufferedImage tile = (BufferedImage) image;
		// The tile width equals the whole rect, so one column of tiles is stretched across it
		// horizontally.
		tileImage(client, tile, x, y, width, height, width, tile.getHeight());
	}

	public void drawHorizontallyTiledImageInRect(ClientGraphicsState client, Image image, int x, int y, int width, int height, int xOffset, int yOffset)
	{
		BufferedImage tile = (BufferedImage) image;
		// The tile height equals the whole rect, giving a single row stretched vertically.
		tileImage(client, tile, x, y, width, height, tile.getWidth(), height);
	}

	/** Covers the rectangle with tiles of the given size, the last row and column cut short. */
	private void tileImage(ClientGraphicsState client, BufferedImage tile, int x, int y, int width, int height, int tileWidth, int tileHeight)
	{
		// With x 0, width 250 and tileWidth 100, tiles start at 0, 100 and 200 with widths 100,
		// 100 and 50. The last tile's source width is 50 * imageWidth / 100, so it shows the left
		// half of the image rather than a squeezed copy.
		for (int ty = y; ty < y + height; ty += tileHeight) {
			int h = Math.min(tileHeight, y + height - ty);
			for (int tx = x; tx < x + width; tx += tileWidth) {
				int w = Math.min(tileWidth, x + width - tx);
				drawImage(client, tile, tx, ty, tx + w, ty + h, 0, 0,
						w * tile.getWidth() / tileWidth, h * tile.getHeight() / tileHeight, null, null);
			}
		}
	}

	public synchronized void copyRectFromHost(ClientGraphicsState client, Rectangle dest, GraphicsHost source)
	{
		internalDrawImage(client, source.getImage(dest), dest);
	}

	public synchronized void getOnscreenBits(BufferedImage image, Rectangle sourceRect, GraphicsHost sourceHost)
	{
		// With no context the image is left unchanged.
		if (fGLContext == -1) return;
		// The buffer is row-major with a stride of sourceRect.width, the same scansize setRGB is
		// given.
		int[] pixels = new int[sourceRect.width * sourceRect.height];
		SetCurrentContext(fGLContext);
		ReadPixels(fGLContext, sourceRect.x, sourceRect.y, sourceRect.width, sourceRect.height, pixels, fHostHeight, fHostTopOffset);
		image.setRGB(0, 0, sourceRect.width, sourceRect.height, pixels, 0, sourceRect.width);
	}

	// ---- StateSettablePen

	public void setShapeClip(Shape shape, boolean firstClean)
	{
		// When firstClean is set, the GL clip is first set to the pen's max clip before the new
		// shape is applied.
		if (firstClean) {
			Rectangle max = fGraphicsState.getMaxClip();
			glClipRectXYWH(fGLContext, max.x, max.y, max.width, max.height, fHostHeight, fHostTopOffset);
		}
		// Only java.awt.Rectangle goes straight to GL; other shapes, including Rectangle2D, are
		// clipped through fBackOff.
		if (shape instanceof Rectangle) {
			Rectangle r = (Rectangle) shape;
			glClipRectXYWH(fGLContext, r.x, r.y, r.width, r.height, fHostHeight, fHostTopOffset);
		} else {
			fBackOff.setShapeClip(shape, true);
		}
	}

	public void setDeviceCTM() { SetDeviceCTM(fGLContext, fHostHeight, fHostTopOffset); }

	public void setTranslateOnlyTransform(float translateX, float translateY)
	{
		// A translation is sent as a matrix with an identity linear part.
		ConcatCTM(fGLContext, 1f, 0f, 0f, 1f, translateX, translateY);
	}

	public void setCTMTransform(AffineTransform transform)
	{
		ConcatCTM(fGLContext, (float) transform.getScaleX(), (float) transform.getShearY(), (float) transform.getShearX(), (float) transform.getScaleY(),
				(float) transform.getTranslateX(), (float) transform.getTranslateY());
	}

	public void setComposite(Composite composite)
	{
		// Non-alpha composites send nothing here; null falls back to opaque SrcOver.
		if (composite instanceof AlphaComposite) {
			AlphaComposite ac = (AlphaComposite) composite;
			SetComposite(fGLContext, ac.getRule(), ac.getAlpha());
		} else if (composite == null) {
			SetComposite(fGLContext, AlphaComposite.SRC_OVER, 1f);
		}
	}

	/**
	 * The native takes the drawing colour before the XOR colour, the reverse of this method's
	 * parameters.
	 */
	public void setXORMode(Color xorColor, Color color) { SetXORMode(fGLContext, color.getRGB(), xorColor.getRGB()); }

	public void setPaintMode(Color color)
	{
		// Paint mode sets the composite to opaque SrcOver before setting the colour.
		SetComposite(fGLContext, AlphaComposite.SRC_OVER, 1f);
		SetColor(fGLContext, color.getRGB());
	}

	public void setColor(Color color) { SetColor(fGLContext, color.getRGB()); }

	public void setFont(Font font)
	{
		// These fields are what drawGlyphs passes to the native glyph call.
		fFontPeer = com.apple.mrj.internal.awt.VFontPeer.getPeer(font);
		fQuartzFontID = fFontPeer.getQuartzFont();
		fFontSize = font.getSize2D();
		fFontIsPlain = font.isPlain();
		fFontIsBold = font.isBold();
		fFontIsItalic = font.isItalic();
	}

	public void setPrimitiveAntiAliasing(boolean antialias) { SetAntiAliasing(fGLContext, antialias); }
	/**
	 * Join and cap are dropped; only the width reaches GL.
	 */
	public void setLineProperties(float lineWidth, int join, int cap) { SetLineWidth(fGLContext, lineWidth); }

	/** Dashes and other strokes are drawn as filled outlines by the back-off path. */
	public void setLineDash(float phase, float[] dash, int dashLength) { }
	/**
	 * Non-basic strokes never reach GL directly, so nothing is stored.
	 */
	public void setShapeStroke(Stroke stroke) { }
}
