/*
 * Draws shapes, lines, rectangles, images, glyphs, tiled textures and copied areas for a graphics
 * host by calling into a native CG context. Each drawing method runs the same loop: beginDraw gets
 * or reuses the host's context and brings clip, transform and state in line with the requesting
 * ClientGraphicsState; a native call then draws; a false return repeats the pass and asks for a
 * fresh context; endDraw flushes when asked. Java2D's y axis points down, so every y value and
 * transform is negated before it reaches the context, and images are placed by their bottom edge.
 * The context handle, saved device CTM, current client and font matrix are shared fields, guarded
 * by synchronizing on the pen, which clientBeginDrawGetLock also hands to outside callers.
 */
package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.CGSGraphics;
import com.apple.mrj.internal.awt.ThemeBrush;
import com.apple.mrj.internal.awt.VFontPeer;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.MacDirectColorModel;
import java.awt.image.MacGWorldDataBuffer;
import java.security.AccessController;

import sun.awt.font.StandardGlyphVector;
import sun.security.action.LoadLibraryAction;

/**
 * A pen bound to one GraphicsHost. It holds at most one native CG context at a time and drops it
 * through retire or dispose.
 */
public class CGPen extends BasicPen implements Pen, StateSettablePen {

/**
 * Composite mode codes passed to AWT2QuartzSetComposite. Sover is the default used for a null
 * composite and for image drawing; Copy is used by setCopyAlpha.
 */
static final int kCGSCompositeSover = 2;
static final int kCGSCompositeCopy = 1;

static {
	// Loads the "awt" native library inside a privileged action, so the native methods below
	// resolve even when the calling code lacks library-loading permission.
	AccessController.doPrivileged(new LoadLibraryAction("awt"));
};

/**
 * The boolean natives report whether the draw went through. Every caller treats false as a sign
 * that the context must be rebuilt, and repeats its pass with beginDraw asked for a new context.
 */
native protected boolean CGFillRectXYWH(int cgContext, int x, int y, int w, int h);
native protected boolean CGAlphaClearRectXYWH(int cgContext, int x, int y, int w, int h);

native protected boolean CGStrokeRectXYWH(int cgContext, boolean userIsIdentity, float strokeX, float strokeY, float strokeWidth, float strokeHeight, float userLineWidth);
native protected boolean CGFillCurrentPath(int cgContext, boolean eofill);
native protected boolean CGStrokeCurrentPath(int cgContext);

/**
 * Static and returning nothing, so callers outside the retry loop can draw an image into any
 * context handle.
 */
public static native void CGStaticDrawImage(int cgContext, int cgsImageID, float x, float y);
native protected boolean CGDrawImage(int cgContext, int cgsImageID, Object pixels, float x, float y);
native protected boolean CGDrawSizedImage(int cgContext, int cgsImageID, Object pixels, float x, float y, float w, float h);
native protected boolean CGDrawSizedScaledImage(int cgContext, int cgsImageID, Object pixels, float sx, float sy, float sw, float sh, float dx, float dy, float dw, float dh);
native protected boolean CGDrawLine(int cgContext, boolean userIsIdentity, float x1, float y1, float x2, float y2, float userLineWidth);
native protected boolean CGCopyImage(int cgContext, int cgsImageID, int imageHeight, float x, float y, float w, float h, float xOff, float yOff);
native protected boolean CGCopyArea(int cgContext, int cgsImageID, int imageHeight, float x, float y, float w, float h, float xOff, float yOff);

/**
 * tileMode selects horizontal, vertical or both-way tiling; internalDrawTiledImageInRect passes
 * its arguments to this call in the same order.
 */
native protected boolean CGTileFillImage(int cgContext, int cgsImageID, Object pixels, int w, int h, int imagePhaseDstX, int imagePhaseDstY, int dstX, int dstY, int dstWidth, int dstHeight, int tileMode);

/**
 * Returns a pattern handle for the image; internalDrawWhiteTilesOnlyInRect treats -1 as no pattern
 * and caches the result on the ThemeBrush.
 */
native protected int CGGetPatternForImage(int cgsImageID, int imgWidth, int imgHeight);
native protected boolean CGTileFillImageWhiteStripes(int cgContext, int cgsImageID, Object pixels, int w, int h, int imagePhaseDstX, int imagePhaseDstY, int dstX, int dstY, int dstWidth, int dstHeight);
native protected boolean CGTileFillImageWithPattern(int cgContext, int pattern, int x, int y, int w, int h);

/**
 * positions holds the glyph positions from GlyphVector.getGlyphPositions, and y arrives already
 * negated.
 */
native protected boolean CGDrawGlyphVector(int cgContext, float[] positions, int nativeGlyphVector, float x, float y);

native protected boolean CGDrawStyledGlyphVector(int cgContext, float[] positions, boolean isBold, boolean isItalic, int nativeGlyphVector, float x, float y);
native protected boolean CGDrawGlyphs(int cgContext, float x, float y, short[] glyphs, int numGlyphs);
native protected boolean CGDrawStyledGlyphs(int cgContext, float size, boolean isBold, boolean isItalic, float x, float y, short[] glyphs, int numGlyphs);
native protected boolean CGDrawTransformedGlyphs(int cgContext, float x, float y, float mA, float mB, float mC, float mD, float mX, float mY, short[] glyphs, int numGlyphs);
native protected boolean CGDrawStyledTransformedGlyphs(int cgContext, float size, boolean isBold, boolean isItalic, float x, float y, float mA, float mB, float mC, float mD, float mX, float mY, short[] glyphs, int numGlyphs);

/**
 * Changes state on the context itself, so callers save the graphics state first and restore it
 * after a successful draw.
 */
native protected void CGTurnOnFuzzyMode(int cgContext);

protected static native void CGFlushContext(int cgContext);

native protected void CGSetClipFromRectangleList(int cgContext, int[] rectanglePairs, int numRectangles);

protected static native void ClipRect(int cgContext, float x, float y, float w, float h);
/**
 * CTM values live in native storage addressed by an int. GetCTM fills that storage from the
 * context and returns the address, and SetCTM loads it back into a context.
 */
protected static native void SetCTM(int cgContext, int ctmAddr);
protected static native int GetCTM(int cgContext, int ctmAddr);
protected static native void DisposeCTM(int ctmAddr);

public String toString()
{
	// Used in the diagnostics that internalMarkHostInUse prints.
	return "CGPen "+fID+"\n host = "+fGraphicsHost+"\n"+fGraphicsState+"\n--------";
}

public CGPen(GraphicsHost graphicsHost) {
	super(graphicsHost);
}

/**
 * Asks the host for a context covering the given rectangle; callers treat a value of zero or below
 * as failure.
 */
int getContext(Rectangle aRect) {
	return fGraphicsHost.getContext(0, aRect.x, aRect.y, aRect.width, aRect.height);
}
/**
 * Native context handle. -1 means none is held, and only values above zero are used for drawing.
 */
int fCGContext = -1;
/**
 * Address of the saved device CTM: -1 until the first successful beginDraw, freed only by dispose.
 */
int fDeviceCTM = -1;
/**
 * Font transform turned into CG form (y terms negated) by setFont and read by drawGlyphs when the
 * matrix is not the identity.
 */
float fFontMatrixA, fFontMatrixB, fFontMatrixC, fFontMatrixD, fFontMatrixTx, fFontMatrixTy;
/**
 * Reused buffer for glyph positions; drawGlyphVector grows it only when a longer vector arrives.
 */
float[] fGlyphPositions;
boolean fFontMatrixIsIdentity;

/**
 * Releases native resources if the pen is collected without an explicit dispose.
 */
public synchronized void finalize() throws Throwable {
	dispose();
	super.finalize();
}

/**
 * Full teardown: the base class state, the context, and the saved device CTM storage, which retire
 * leaves alone.
 */
public synchronized void dispose() {
	super.dispose();

	disposeContext();

	// The -1 reset keeps a second dispose call from freeing the same storage twice.
	if (fDeviceCTM != -1) {
		DisposeCTM(fDeviceCTM);
		fDeviceCTM = -1;
	}
}

/**
 * Drops only the context. beginDraw calls this before asking the host for a new one.
 */
public synchronized void retire() {
	disposeContext();
}

public synchronized void disposeContext() {
	// -- a printer host keeps its own context
	if (fCGContext > 0 && fHostType != GraphicsHost.kPrinter) {
		// The field is cleared before the release call, so the pen never holds a handle that has
		// already been released.
		int fContext = fCGContext;
		fCGContext = -1;
		CGSGraphics.CGContextRelease(fContext);
	}
}

/**
 * When false, beginDraw refuses every draw and the retry loops end at once.
 */
boolean fActive = true;

/**
 * Skips the flush while a state update is pending, because the context may be about to be
 * replaced.
 */
public final synchronized void flush() { if (fCGContext > 0 && !fNeedsUpdate) CGFlushContext(fCGContext); }

/**
 * Plain entry point; the clip is reset only when the client state itself asks for it.
 */
final boolean beginDraw(ClientGraphicsState clientGraphicsState, boolean newCGContext) {
	return beginDraw(clientGraphicsState, newCGContext, false);
}
/**
 * Returns true when the context is ready to draw for this client. newCGContext forces a new
 * context, and forceResetClip is passed to syncTo.
 */
final synchronized boolean beginDraw(ClientGraphicsState clientGraphicsState, boolean newCGContext, boolean forceResetClip) {
	if (!fActive) return false;

	// A draw goes ahead only when there is a pending update to apply or some area is still
	// visible; a fully clipped pen with nothing pending draws nothing.
	boolean result = (fNeedsUpdate || !fFullyClipped);

	// Host bounds are read without copying, so this rectangle must not be modified here.
	final Rectangle areaInWindow = fGraphicsHost.getBoundsNoCopy();
	if (result) {
		if (newCGContext || fNeedsUpdate) {
			// -- update the graphics state and other fields based on
			// changes to the graphics state
			int oldHostType = fHostType;

			// The client's max clip takes the host's current size, so a resized host gets a clip
			// that matches.
			fHostHeight = areaInWindow.height;
			clientGraphicsState.fMaxClip.width = areaInWindow.width;
			clientGraphicsState.fMaxClip.height = areaInWindow.height;

			// The old context is released before a new one is requested for the max clip area.
			retire();
			fCGContext = getContext(clientGraphicsState.getMaxClip());
			if (fCGContext > 0) {
				// On a fresh context the state is reset to system defaults, the device CTM is
				// captured, and the current client is cleared so the block below fully sets up the
				// client again.
				setNeedsUpdate(false);
				fGraphicsState.resetToSystemDefaults();
				fDeviceCTM = GetCTM(fCGContext, fDeviceCTM);
				setCurrentClient(null);
			} else {
				// No context was available, so nothing draws on this pass.
				result = false;
			}
		}
		if (result) {
			ClientGraphicsState lastClientState = getCurrentClient();
			// -- check for new ClientGraphicsState
			if (lastClientState != clientGraphicsState) {
				// A different client from the last one: go back to the device CTM, rebuild the
				// clip, and only then adopt the client and reset state for it.
				clientGraphicsState.fMaxClip.width = areaInWindow.width;
				clientGraphicsState.fMaxClip.height = areaInWindow.height;
				// Throws away any transform left by the previous client before the clip is rebuilt
				// in device space.
				SetCTM(fCGContext, fDeviceCTM);
				// initClip returns true when the host's device clip is empty; that counts as a
				// failure, and the client is not adopted.
				result = !initClip(clientGraphicsState.getMaxClip());
				if (result) {
					setCurrentClient(clientGraphicsState);
					fGraphicsState.resetForNewClient(clientGraphicsState);
				}
			}
			if (result) {
				// Pushes the client's changed settings (clip, transform, paint, font and so on)
				// into the context on every successful draw.
				fGraphicsState.syncTo(clientGraphicsState, forceResetClip);
			}
		}
	}
	return result;
}
final void endDraw() {
	// Flushes after each drawing operation only when the pen is set to flush itself.
	if (fFlushSelf) maybeFlush();
}

/**
 * Lock depth for the window's visible region; lockSurface and unlockSurface keep it at 0 or 1.
 */
int fLocked = 0;
public synchronized void unlockSurface() {
	// Applies only to screen hosts; for those the host is cast to MacCompPeerGraphicsConfig to get
	// the window ID.
	if (fLocked > 0  && fHostType == GraphicsHost.kScreen) {
		CGSGraphics.AWT2QuartzUnlockWindowFullVisibleRegion(((MacCompPeerGraphicsConfig)fGraphicsHost).fWindowID);
		fLocked--;
	}
}
public synchronized void lockSurface() {
	// A second lock without an unlock in between does nothing, so one unlock always balances it.
	if (fLocked < 1  && fHostType == GraphicsHost.kScreen) {
		CGSGraphics.AWT2QuartzLockWindowFullVisibleRegion(((MacCompPeerGraphicsConfig)fGraphicsHost).fWindowID);
		fLocked++;
	}
}

/**
 * A missing host logs diagnostics and yields false. A NullPointerException raised while a host
 * exists is logged and then thrown again.
 */
protected final boolean internalMarkHostInUse() {
	try {
		return fGraphicsHost.markInUse();
	} catch (NullPointerException e) {
		System.err.println("problem with host "+e);
		System.err.println("host = "+fGraphicsHost);
		System.err.println("for graphics object "+this);
		Thread.dumpStack();
		if (fGraphicsHost == null) {
			return false;
		} else {
			throw e;
		}
	}
}
/**
 * Outside callers synchronize on the pen itself, the same monitor the synchronized methods here
 * use.
 */
public synchronized Object clientBeginDrawGetLock() {
	return this;
}
/**
 * Returns 0 when the pen cannot draw. Otherwise the returned context is in sync with the client
 * until clientEndDraw.
 */
public synchronized int clientBeginDrawGetContext(ClientGraphicsState client) {
	int cgContext = 0;
	if (beginDraw(client, false)) cgContext = fCGContext;
	return cgContext;
}
public synchronized void clientEndDraw(ClientGraphicsState client) {
	endDraw();
}
/**
 * Releases the host's in-use mark set by internalMarkHostInUse.
 */
protected void internalDoneUsingHost()
{
	fGraphicsHost.doneUsingIt();
}

/**
 * Draws the image with its top-left corner at area's origin, using source-over at full alpha, and
 * retries with a new context while the native draw fails.
 */
boolean internalDrawImage(ClientGraphicsState client, BufferedImage bufferedImage, Rectangle area) {
	boolean needsUpdate = true;
	// -- a failed native draw retries with a fresh context
	do {
		// needsUpdate starts true, so the first pass reuses the context; only a failed draw sets
		// it false, which both asks for a new context and keeps the loop going.
		if (beginDraw(client, !needsUpdate)) {
			try{
				CGSGraphics.CGContextSaveGState(fCGContext);
				// Forces source-over at full alpha for this draw; the saved state brings back the
				// client's composite afterwards.
				CGSGraphics.AWT2QuartzSetComposite(fCGContext, kCGSCompositeSover, 1f);
				synchronized (bufferedImage) {
					VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
					int cgsImageID = vvc.getCGSImage();
					Object pixelsArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
					// Example: an image 20 high at area.y 10 covers Java rows 10 to 30, which are
					// -10 to -30 after the flip, so its origin is -(20+10) = -30.
					needsUpdate = CGDrawImage(fCGContext, cgsImageID, pixelsArray, area.x, -(bufferedImage.getHeight()+area.y));
				}
				// Restores only after success. After a failure the retry works on a new context
				// from beginDraw.
				if (needsUpdate) CGSGraphics.CGContextRestoreGState(fCGContext);
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
	return needsUpdate;
}

/**
 * Installs the host's device clip, then the max clip rectangle, then the host's shape clip when it
 * has area. Returns true only when the host gave back an empty shape.
 */
protected boolean initClip(Rectangle maxClip) {
	boolean needToTrySetupClip = false;
	AreaWithRectangleList shapeClip = null;

	// The host sets its own clip on the context and returns the shape it used; a null shape means
	// there is no extra shape clip to apply.
	shapeClip = (AreaWithRectangleList)fGraphicsHost.setDeviceClip(fCGContext);
	// Height is negated along with y: a clip at y 0 with height 100 runs from 0 down to -100 in CG
	// space.
	ClipRect(fCGContext, maxClip.x, -maxClip.y, maxClip.width, -maxClip.height);
	if (shapeClip != null) {
		if (!shapeClip.isEmpty()) {
			internalDoJustShapeClip(shapeClip);
		} else {
			// An empty host region means nothing can be drawn; beginDraw turns this into a failed
			// pass.
			needToTrySetupClip = true;
		}
	}
	return needToTrySetupClip;
}
/**
 * With firstClean, the clip is first rebuilt from the max clip; otherwise the rectangle intersects
 * whatever clip is already on the context.
 */
public synchronized void setRectangleClip(float x, float y, float w, float h, boolean firstClean) {
	int cgContext = fCGContext;

	if (firstClean) initClip(fGraphicsState.getMaxClip());

	ClipRect(cgContext, x, -y, w, -h);
}
/**
 * Clips the context to the shape's outline. Shapes with an empty path leave the clip unchanged.
 */
protected void internalDoJustShapeClip(Shape shape) {
	final int cgContext = fCGContext;
	if (shape == null) return;
	final boolean clipEnabled = true;
	final PathIterator pathi = shape.getPathIterator(null);
	if (clipEnabled && !pathi.isDone()) {
			CGSGraphics.CGContextBeginPath(cgContext);
			loadPathToContext(cgContext, pathi);
			CGSGraphics.CGContextClosePath(cgContext);
			CGSGraphics.CGContextClip(cgContext);
	}
}
/**
 * Rectangles take the cheaper rectangle clip; other shapes are loaded as a path and clipped to.
 */
public synchronized void setShapeClip(Shape shape, boolean firstClean) {
	if (shape instanceof Rectangle2D) {
		RectangularShape rect = (Rectangle2D)shape;
		setRectangleClip((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), firstClean);
	} else {
		if (firstClean) initClip(fGraphicsState.getMaxClip());
		internalDoJustShapeClip(shape);
	}
}
public synchronized void setXORMode(Color xorColor, Color color) {
}
public synchronized void setPaintMode(Color color) {
}
/**
 * AlphaComposite rules are converted to CG modes together with their alpha. Null means source-over
 * at full alpha. Other Composite types leave the context as it is.
 */
public synchronized void setComposite(Composite compositeRule) {
	if ((compositeRule != null) && (compositeRule instanceof AlphaComposite)) {
		AlphaComposite alphaRule = (AlphaComposite)compositeRule;
		int rule = alphaRule.getRule();
		float alpha = alphaRule.getAlpha();
		int cgsRule = Java2DCompositeRuleToCGCompositeMode(rule);
		CGSGraphics.AWT2QuartzSetComposite(fCGContext, cgsRule, alpha);
	} else if (compositeRule == null) {
		// Null means default drawing: source-over, fully opaque.
		CGSGraphics.AWT2QuartzSetComposite(fCGContext, kCGSCompositeSover, 1f);
	}
}

public synchronized void setTranslateOnlyTransform(int translateX, int translateY) {
	setTranslateOnlyTransform((float)translateX, (float)translateY);
}
/**
 * Example: a translate of (5, 12) becomes (5, -12) on the context.
 */
public synchronized void setTranslateOnlyTransform(float translateX, float translateY) {
	// -- CG's y axis points the other way
	CGSGraphics.CGContextTranslateCTM(fCGContext, translateX, -translateY);
}
public synchronized void setScaleOnlyTransform(int scaleX, int scaleY) {
	setScaleOnlyTransform((float)scaleX, (float)scaleY);
}
public synchronized void setScaleOnlyTransform(float scaleX, float scaleY) {
}
/**
 * Concatenates the transform onto the current CTM with its off-diagonal terms and y translation
 * negated to fit CG's flipped y axis; a pure translation of (10, 20) becomes (10, -20).
 */
public synchronized void setCTMTransform(AffineTransform arbitraryUserTransform) {
	CGSGraphics.AWT2QuartzConcatCTMP(fCGContext,
							(float)arbitraryUserTransform.getScaleX(), -(float)arbitraryUserTransform.getShearY(),
							-(float)arbitraryUserTransform.getShearX(), (float)arbitraryUserTransform.getScaleY(),
							(float)arbitraryUserTransform.getTranslateX(), -(float)arbitraryUserTransform.getTranslateY());
}
boolean fSetFontOnce = true;
/**
 * Caches the font's style, peer, native font ID, size and transform for drawGlyphs, then sets the
 * font on the context without styles, since drawGlyphs passes bold and italic on each call.
 */
public synchronized void setFont(Font aFont)
{
	// Needs a current client to get the render context, so this runs only after beginDraw has
	// adopted one.
	FontRenderContext frc = getCurrentClient().getFontRenderContext();
	fFontIsPlain = aFont.isPlain(); fFontIsBold = aFont.isBold(); fFontIsItalic = aFont.isItalic();
	fFontPeer = VFontPeer.getPeer(aFont);

	// The native font is chosen by the client's anti-aliasing and fractional-metrics settings, so
	// the same Font can map to different native fonts.
	fQuartzFontID = fFontPeer.getQuartzFont(frc.isAntiAliased(), frc.usesFractionalMetrics());
	fFontSize = aFont.getSize2D();

	AffineTransform transform = aFont.getTransform();
	// -- italic is synthesized with a shear
	if (fFontIsItalic) transform.shear(-0.2079116908, 0.0);
	// Stored in CG form: shear terms and y translation negated, like in setCTMTransform.
	fFontMatrixA = (float)transform.getScaleX();
	fFontMatrixB = -(float)transform.getShearY();
	fFontMatrixC = -(float)transform.getShearX();
	fFontMatrixD = (float)transform.getScaleY();
	fFontMatrixTx = (float)transform.getTranslateX();
	fFontMatrixTy = -(float)transform.getTranslateY();
	// An identity check lets drawGlyphs use the plain glyph calls instead of the transformed ones.
	fFontMatrixIsIdentity = transform.getType() == AffineTransform.TYPE_IDENTITY;

	// The two false flags leave style out of the font set here; drawGlyphs passes bold and italic
	// on each styled call.
	CGSGraphics.AWT2QuartzSetFont(fCGContext, fQuartzFontID, fFontSize, false, false);
}

/**
 * Strokes the shape. A non-basic composite goes through compositeDrawOrFill; a basic paint strokes
 * the path on the context; any other paint turns the stroke into a shape and fills it with the
 * paint.
 */
public synchronized void draw(ClientGraphicsState clientGraphicsState, Shape circle) {
	if (circle == null) return;

	boolean needsUpdate = true;
	do {
		// Same retry rule as the other drawing loops: a failed native call repeats the pass with a
		// new context.
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				// Composite drawing changes context state, so it is wrapped in a save and restore,
				// with the restore only after success.
				if (!fGraphicsState.getCompositeIsBasic()) {
					CGSGraphics.CGContextSaveGState(fCGContext);
					needsUpdate = compositeDrawOrFill(clientGraphicsState, circle, kDraw);
					if (needsUpdate) CGSGraphics.CGContextRestoreGState(fCGContext);
				} else if (fGraphicsState.getPaintIsBasic()) {
					// An empty path draws nothing, and needsUpdate stays true so the loop ends.
					if (!circle.getPathIterator(null).isDone()) {
						CGSGraphics.CGContextBeginPath(fCGContext);
						loadPathToContext(fCGContext, circle.getPathIterator(null));
						needsUpdate = CGStrokeCurrentPath(fCGContext);
					}
				} else {
					// The stroke outline is built in Java from the state's Stroke, so dashes and
					// joins come from the Java stroke, not from the context.
					needsUpdate = drawWithPaint(clientGraphicsState, fGraphicsState.fStroke.createStrokedShape(circle));
				}
			} catch (Exception e) {
				// Exceptions are logged and end the loop without a retry, since needsUpdate is
				// still true.
				System.err.println(e);
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * Last moveto point, kept so a lineto that follows a close can start a new subpath there.
 */
float[] fLastMove = new float[2];
/**
 * Copies a Java path onto the context with every y negated, and returns true when the path uses
 * the even-odd winding rule so the caller fills it that way.
 */
private final synchronized boolean loadPathToContext(int cgContext, PathIterator theIterator) {
	boolean eofill = theIterator.getWindingRule() == PathIterator.WIND_EVEN_ODD;
	// Shared segment buffer from the base class; it must hold six floats for a cubic segment.
	float tempBuffer[] = fCurrentSegment;
	int lastSegment = -1;
	while (!theIterator.isDone()) {
		int segmentType = theIterator.currentSegment(tempBuffer);
		switch (segmentType) {
			case PathIterator.SEG_MOVETO:
				CGSGraphics.CGContextMoveToPoint(cgContext, tempBuffer[0], -tempBuffer[1]);
				// Java coordinates are kept here, not flipped ones; they are negated again when
				// they are used.
				fLastMove[0] = tempBuffer[0]; fLastMove[1] = tempBuffer[1];
				break;

			case PathIterator.SEG_LINETO:
				// -- a line after a close starts again at the last move point
				if (lastSegment == PathIterator.SEG_CLOSE) {
					// Reopens a subpath at the last moveto. For a path of move (0,0), line (10,0),
					// close, line (0,10), the last line starts from (0,0).
					CGSGraphics.CGContextMoveToPoint(cgContext, fLastMove[0], -fLastMove[1]);
				}
				CGSGraphics.CGContextAddLineToPoint(cgContext, tempBuffer[0], -tempBuffer[1]);
				break;

			case PathIterator.SEG_QUADTO :
				CGSGraphics.CGContextAddQuadCurveToPoint(cgContext, tempBuffer[0], -tempBuffer[1], tempBuffer[2], -tempBuffer[3]);
				break;

			case PathIterator.SEG_CUBICTO :
				CGSGraphics.CGContextAddCurveToPoint(cgContext, tempBuffer[0], -tempBuffer[1], tempBuffer[2], -tempBuffer[3], tempBuffer[4], -tempBuffer[5]);
				break;

			case PathIterator.SEG_CLOSE :
				// Closing does not move the current point to fLastMove; the lineto case handles
				// that.
				CGSGraphics.CGContextClosePath(cgContext);
				break;

			// An unknown segment type is logged and skipped, and the rest of the path still loads.
			default:
				System.err.println("unknown path segment encountered while digesting java path");
				Thread.dumpStack();
				break;

		}
		lastSegment = segmentType;
		theIterator.next();
	}

	// Evenodd is read before the iteration, so it reflects the path's winding rule no matter what
	// the segments are.
	return eofill;
}

/**
 * Loads the path like loadPathToContext and logs each segment to standard error, but it does not
 * reopen a subpath at the last moveto after a close.
 */
private final synchronized boolean debugLoadPathToContext(int cgContext, PathIterator theIterator) {
	System.err.println("debugLoadPathToContext "+theIterator);
	boolean eofill = theIterator.getWindingRule() == PathIterator.WIND_EVEN_ODD;
	boolean firstMoveTo = true;
	System.err.println(" eofill "+eofill);
	float tempBuffer[] = fCurrentSegment;
	while (!theIterator.isDone()) {
		int segmentType = theIterator.currentSegment(tempBuffer);
		switch (segmentType) {
			case PathIterator.SEG_MOVETO :
				CGSGraphics.CGContextMoveToPoint(cgContext, tempBuffer[0], -tempBuffer[1]);
				System.err.println("Move to ("+tempBuffer[0]+", "+tempBuffer[1]);
				break;

			case PathIterator.SEG_LINETO :
				CGSGraphics.CGContextAddLineToPoint(cgContext, tempBuffer[0], -tempBuffer[1]);
				System.err.println("Line to ("+tempBuffer[0]+", "+tempBuffer[1]);
				break;

			case PathIterator.SEG_QUADTO :
				CGSGraphics.CGContextAddQuadCurveToPoint(cgContext, tempBuffer[0], -tempBuffer[1], tempBuffer[2], -tempBuffer[3]);
				System.err.println("Quad to");
				break;

			case PathIterator.SEG_CUBICTO :
				CGSGraphics.CGContextAddCurveToPoint(cgContext, tempBuffer[0], -tempBuffer[1], tempBuffer[2], -tempBuffer[3], tempBuffer[4], -tempBuffer[5]);
				System.err.println("Cubic to");
				break;

			case PathIterator.SEG_CLOSE :
				CGSGraphics.CGContextClosePath(cgContext);
				System.err.println("Path Close");
				break;

			default:
				System.err.println("unknown path segment encountered while digesting java path");
				Thread.dumpStack();
				break;

		}
		if (firstMoveTo) firstMoveTo = false;
		theIterator.next();
	}

	return eofill;
}

/**
 * Fills the shape. Simple draws fill the path directly, a non-basic composite goes through
 * compositeDrawOrFill, and any other paint is rendered by fillWithPaint.
 */
public synchronized void fill(ClientGraphicsState clientGraphicsState, Shape circle) {
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			Object deviceBounds = null, userBounds = null; // -- for debugging
			try {
				// Simple draw means a basic paint, no active theme brush and a basic composite.
				if (getSimpleDraw()) {
					if (!circle.getPathIterator(null).isDone()) {
						CGSGraphics.CGContextBeginPath(fCGContext);

						// Loading the path also gives the fill rule, so even-odd shapes fill with
						// even-odd.
						boolean eofill = loadPathToContext(fCGContext, circle.getPathIterator(null));
						needsUpdate = CGFillCurrentPath(fCGContext, eofill);
					}
				} else if (!fGraphicsState.getCompositeIsBasic()) {
					CGSGraphics.CGContextSaveGState(fCGContext);
					needsUpdate = compositeDrawOrFill(clientGraphicsState, circle, kFill);
					if (needsUpdate) CGSGraphics.CGContextRestoreGState(fCGContext);
				} else {
					// -- paint is not just solid color
					needsUpdate = fillWithPaint(clientGraphicsState, circle);
				}
			} catch (Exception e) {
				System.err.println("Exception occurred = "+e);
				System.err.println("shape = "+circle);
				System.err.println("deviceBounds = "+deviceBounds);
				System.err.println("userBounds = "+userBounds);
				e.printStackTrace();
			}
			finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * Five colors handed out in turn by getDebugColor; the index is static, so all pens share the
 * rotation.
 */
static Color[] fDebugColor = new Color[] { Color.red, Color.blue, Color.black, Color.green, Color.yellow };
static int fNextColor = 0;
/**
 * The counter grows without limit; the modulo keeps the index at 0 to 4 while the counter stays
 * positive.
 */
protected final Color getDebugColor() {
	return fDebugColor[fNextColor++ % fDebugColor.length];
}

/**
 * Callers pass a stroke outline, so drawing with a paint is the same as filling that outline.
 */
protected boolean drawWithPaint(ClientGraphicsState clientGraphicsState, Shape shape) {
	return fillWithPaint(clientGraphicsState, shape);
}

protected final boolean fillWithPaint(ClientGraphicsState clientGraphicsState, Shape shape) {
	return fillWithPaint(clientGraphicsState, shape, false);
}

boolean[] fCACHEFILLWITHPAINTReallyWorkedOut = new boolean[1];
/**
 * Renders a non-color paint over the shape by turning the paint into an image (or a tiled texture)
 * and drawing it under a clip to the shape. Returns false only when a native draw fails, so the
 * caller retries.
 */
protected final boolean fillWithPaint(ClientGraphicsState clientGraphicsState, Shape shape, boolean inSetClip) {
	boolean result = false;
	
	Rectangle realBounds;
	Rectangle deviceBounds2D;
	
	if (shape != null) {
		realBounds = shape.getBounds();
		// Device bounds are the user bounds passed through the state transform, then rounded out
		// to a whole-number rectangle.
		deviceBounds2D = fGraphicsState.getStateTransform().createTransformedShape(realBounds).getBounds();
		// Only the part of the device bounds inside the host is painted.
		final Rectangle inView = fGraphicsHost.getBoundsNoCopy().intersection(deviceBounds2D);
		// How far the shape's device bounds start beyond the visible area: device (-20, 10, 100,
		// 50) against a host at (0, 0, 200, 200) gives inView (0, 10, 80, 50) and an origin of
		// (-20, 0).
		final Point finalOrigin = new Point(deviceBounds2D.x - inView.x, deviceBounds2D.y - inView.y);
		// Moves the visible area from host coordinates into the client's coordinates.
		inView.x -= fGraphicsState.fXOffset;
		inView.y -= fGraphicsState.fYOffset;
		
		// Nothing visible: report success so the caller does not retry.
		if (inView.getWidth() > 0 && inView.getHeight() > 0) {
		
		// Everything below changes the clip or composite, and the finally block restores it after
		// a successful draw.
		CGSGraphics.CGContextSaveGState(fCGContext);
		try {
			// A plain Rectangle fills its own bounds, so it needs no shape clip; any other shape
			// clips the paint to its outline.
			final boolean clippedToShape = (shape instanceof Rectangle == false);

			if (clippedToShape) {
				fGraphicsState.setClipFocusToShape(shape, false, inSetClip);
			}
			
			// getType values above 1 mean the transform has more than a translation, so the paint
			// image is drawn in user coordinates and the context's transform maps it.
			if (fGraphicsState.getStateTransform().getType() > /*TYPE_IDENTITY*/1) {
				// -- paint a rect in user coords with the transformed context
				if (((int)realBounds.getWidth()) != 0 && ((int)realBounds.getHeight()) != 0) {
					// The paint image is as big as the user bounds, truncated to whole pixels, and
					// starts at 0, 0.
					final Rectangle paintedBounds = new Rectangle(0, 0, (int)realBounds.getWidth(), (int)realBounds.getHeight());
					BufferedImage paintAsImage = getPaintImage(getPaint(), paintedBounds, realBounds);
					// -- draw it
					synchronized (paintAsImage) {
						VBIGraphicsConfiguration vvcImage = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(paintAsImage);
						int cgsImageID = vvcImage.getCGSImage();
						Object pixelsArray = getPixels(paintAsImage.getType(), getRaster(paintAsImage).getDataBuffer());
						// Draws at the user bounds' origin with the same bottom-edge placement as
						// the other image draws.
						result = CGDrawImage(fCGContext, cgsImageID, pixelsArray, realBounds.x, -(paintAsImage.getHeight()+realBounds.y));
					}
				} else {
					// A bounds width or height that truncates to 0 gives nothing to draw, which
					// still counts as success.
					result = true;
				}
			} else {
				// realBounds shifts by the visible-area offset, so with an origin of (-20, 0) its
				// x moves right by 20 to where painting starts.
				realBounds.x -= finalOrigin.x;
				realBounds.y -= finalOrigin.y;

				final Paint thePaint = getPaint();
				boolean paintWithImage = false;
				if (thePaint instanceof TexturePaint) {
					// Texture paints may tile the image directly; the one-element array returns
					// the native result, and the method's own return says whether tiling was used
					// at all.
					paintWithImage = fillWithTexturePaint(clientGraphicsState, shape, thePaint, 
											new Rectangle(-fGraphicsState.fXOffset, -fGraphicsState.fYOffset,
											(int)inView.getWidth(), (int)inView.getHeight()), 
											inView, inSetClip, fCACHEFILLWITHPAINTReallyWorkedOut);
				}
				// If the texture path did not run, this value is replaced below by the image
				// draw's result.
				result = fCACHEFILLWITHPAINTReallyWorkedOut[0];
				if (!paintWithImage) {
					// -- draw the paint as an image into the bounds
					BufferedImage paintAsImage = getPaintImage(thePaint, inView, inView);
					// Paints the visible area into an image and draws it with its top-left corner
					// at the adjusted bounds.
					synchronized (paintAsImage) {
						VBIGraphicsConfiguration vvcImage = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(paintAsImage);
						int cgsImageID = vvcImage.getCGSImage();
						Object pixelsArray = getPixels(paintAsImage.getType(), getRaster(paintAsImage).getDataBuffer());
						result = CGDrawImage(fCGContext, cgsImageID, pixelsArray, realBounds.x, -(paintAsImage.getHeight()+realBounds.y));
					}
				}
			}
		} catch (Exception e) {
			// An exception counts as done (true), so it does not cause endless retries, and the
			// state is still restored.
			e.printStackTrace();
			result = true;
		} finally {
			// After a failed native draw the saved state is not restored, because the retry gets a
			// new context.
			if (result) CGSGraphics.CGContextRestoreGState(fCGContext);
		}
		} else {
			// Null shape or no visible area: nothing to draw, reported as success.
			result = true;
		}
	} else {
		result = true;
	}
	return result;
}

/**
 * Tiles the texture image over a region large enough to cover inView, lined up with the paint's
 * anchor. This works only when the anchor rectangle is exactly the image's size. Returns true when
 * it tiled, and puts the native result in result[0].
 */
final boolean fillWithTexturePaint(ClientGraphicsState clientGraphicsState, Shape shape, Paint thePaint, Rectangle onscreenArea, Rectangle inView, boolean inSetClip, boolean[] result) {
	boolean fillWorkedOut = false;
	fGraphicsState.setClipFocusToShape(shape, false, inSetClip);
	TexturePaint texturePaint = (TexturePaint)thePaint;
	BufferedImage texturePatternAsImage = texturePaint.getImage();
	RectangularShape anchorRect = (RectangularShape)texturePaint.getAnchorRect();
	// A scaled anchor cannot be tiled directly, so false sends the caller to paint-as-image.
	if (anchorRect.getWidth() == texturePatternAsImage.getWidth() && 
		anchorRect.getHeight() == texturePatternAsImage.getHeight()) {
		// -- tile with texture / image
		BufferedImage bitmapImage = BasicPen.backoffToOtherImageIfNecessary(texturePaint.getImage());
		// Example: anchor at (5, 5), 10 by 10, inView (0, 0, 100, 50): offsets are (int)(5/10)+1 =
		// 1 each, counts 100/10+2 = 12 and 50/10+2 = 7, so tiling starts at (-5, -5) over 120 by
		// 70.
		int paintOffsetX = (int)(((anchorRect.getX()-inView.x) / anchorRect.getWidth()))+1, paintOffsetY = (int)(((anchorRect.getY()-inView.y) / anchorRect.getHeight()))+1;
		int paintWidth = (int)((inView.width /anchorRect.getWidth()))+2, paintHeight = (int)((inView.height /anchorRect.getHeight()))+2;
		// The arguments fill the tile call's positions in order: start corner, covered width and
		// height, then 0, 0 and tile mode 2.
		result[0] = internalDrawTiledImageInRect(clientGraphicsState, bitmapImage, 
					(int)(anchorRect.getX()-bitmapImage.getWidth()*paintOffsetX), (int)(anchorRect.getY()-bitmapImage.getHeight()*paintOffsetY), 
					bitmapImage.getWidth()*paintWidth, bitmapImage.getHeight()*paintHeight, 
					0, 0,
					2);
		fillWorkedOut = true;
	}
	return fillWorkedOut;
}

/**
 * Draws the image unscaled with its top-left corner at (x, y). The return value says whether a
 * drawing pass ran.
 */
public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int x, int y,
								ImageObserver observer) {
	boolean resultAccurate = false;
	boolean needsUpdate = true;
	BufferedImage temp = (BufferedImage)img;
	
	// The image may be swapped for another one the native side can use before it is drawn.
	temp = BasicPen.backoffToOtherImageIfNecessary(temp);
	
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				final BufferedImage bufferedImage = temp;
				// Fuzzy mode changes context state, so the state is saved around it.
				if (clientGraphicsState.fFuzzy) {
					CGSGraphics.CGContextSaveGState(fCGContext);
					CGTurnOnFuzzyMode(fCGContext);
				}
				synchronized (bufferedImage) {
					VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
					int cgsImageID = vvc.getCGSImage();
					Object rasterAsIntArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
					// y is flipped to the image's bottom edge: a 40-high image at y 5 is placed at
					// -45.
					needsUpdate = CGDrawImage(fCGContext, cgsImageID, rasterAsIntArray, x, -(bufferedImage.getHeight()+y));
				}
				// Restores only after success; a failed draw is retried on a new context.
				if (clientGraphicsState.fFuzzy && needsUpdate) CGSGraphics.CGContextRestoreGState(fCGContext);
				resultAccurate = true;
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
	return resultAccurate;
}

/**
 * Scales the image to dstWidth by dstHeight with its top-left corner at (x, y); the bottom edge
 * -(dstHeight + y) becomes the CG origin.
 */
public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int x, int y, int dstWidth, int dstHeight,
								ImageObserver observer) {
	boolean result = false;
	BufferedImage temp = (BufferedImage)img;
	temp = BasicPen.backoffToOtherImageIfNecessary(temp);

	boolean needsUpdate = true;
	do {
	if (beginDraw(clientGraphicsState, !needsUpdate)) {
		try {
			final BufferedImage bufferedImage = temp;
			synchronized (bufferedImage) {
				VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
				int cgsImageID = vvc.getCGSImage();
				Object rasterAsIntArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
				// The origin uses the destination height, not the image's, because the image is
				// stretched to that size.
				needsUpdate = CGDrawSizedImage(fCGContext, cgsImageID, rasterAsIntArray, x, -(dstHeight+y), (float)dstWidth, (float)dstHeight);
				result = true;
			}
		} catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
		} finally {
			endDraw();
		}
	}
	} while (!needsUpdate);
	return result;
}

/**
 * bgcolor is not applied here; the call draws the same as the version without it.
 */
public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int x, int y,
																		Color bgcolor,
																		ImageObserver observer) {
	return drawImage(clientGraphicsState, img, x, y, observer);
}

public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int x, int y, int dstWidth, int dstHeight,
																		Color bgcolor,
																		ImageObserver observer) {
	return drawImage(clientGraphicsState, img, x, y, dstWidth, dstHeight, observer);
}

/**
 * xflip and bgcolor are not applied; the call draws the same as the sized draw.
 */
public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int x, int y, boolean xflip, int dstWidth, int dstHeight,
	Color bgcolor,
	ImageObserver observer) {
	return drawImage(clientGraphicsState, img, x, y, dstWidth, dstHeight, observer);
}

/**
 * Maps the source rectangle (srcX1, srcY1)-(srcX2, srcY2) onto the destination rectangle; the
 * native call gets the source corners first, then the destination corners.
 */
public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int dstX1, int dstY1, int dstX2, int dstY2, int srcX1, int srcY1, int srcX2, int srcY2,
								ImageObserver observer) {
	boolean resultAccurate = false;
	BufferedImage temp = (BufferedImage)img;
	temp = BasicPen.backoffToOtherImageIfNecessary(temp);
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				try {
					BufferedImage bufferedImage = temp;
					// A zero-height image draws nothing and counts as success.
					if (bufferedImage.getHeight() > 0) {
						needsUpdate = true;
						synchronized (bufferedImage) {
							VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
							int cgsImageID = vvc.getCGSImage();
							Object rasterAsIntArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
							needsUpdate = CGDrawSizedScaledImage(fCGContext, cgsImageID, rasterAsIntArray, srcX1, srcY1, srcX2, srcY2, dstX1, dstY1, dstX2, dstY2);
						}
					} else {
						needsUpdate = true;
					}
				} catch (Exception e) {
					System.err.println(e);
					e.printStackTrace();
					// An exception skips the success flag; needsUpdate is still true here, so
					// continue ends the loop and the method returns false.
					continue;
				}
				resultAccurate = true;
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
	return resultAccurate;
}

public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, int dstX1, int dstY1, int dstX2, int dstY2, int srcX1, int srcY1, int srcX2, int srcY2,
																		Color bgcolor,
																		ImageObserver observer) {
	// bgcolor is not applied; unlike the version without it, a zero-height image is passed to the
	// native call as well.
	BufferedImage temp = BasicPen.backoffToOtherImageIfNecessary((BufferedImage)img);
	boolean needsUpdate = true;
	boolean result = false;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				BufferedImage bufferedImage = temp;
				synchronized (bufferedImage) {
					VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
					int cgsImageID = vvc.getCGSImage();
					Object rasterAsIntArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
					needsUpdate = CGDrawSizedScaledImage(fCGContext, cgsImageID, rasterAsIntArray, srcX1, srcY1, srcX2, srcY2, dstX1, dstY1, dstX2, dstY2);
					result = true;
				}
			} catch (Exception e) {
				System.err.println(e);
				e.printStackTrace();
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
	return result;
}

/**
 * Draws the image at the user origin after concatenating xform onto the CTM, so the transform
 * alone decides position, scale and rotation.
 */
public synchronized boolean drawImage(ClientGraphicsState clientGraphicsState, Image img, AffineTransform xform, ImageObserver obs) {
	boolean result = false;

	BufferedImage temp = (BufferedImage)img;
	temp = BasicPen.backoffToOtherImageIfNecessary(temp);

	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try{
				final BufferedImage bufferedImage = temp;
				// State is saved only when fuzzy mode or a transform will change it, and restored
				// under the same condition.
				if (clientGraphicsState.fFuzzy || xform != null) {
					CGSGraphics.CGContextSaveGState(fCGContext);
					if (clientGraphicsState.fFuzzy) {
						CGTurnOnFuzzyMode(fCGContext);
					}
					if (xform != null) {
						setCTMTransform(xform);
					}
				}
				synchronized (bufferedImage) {
					VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
					int cgsImageID = vvc.getCGSImage();
					Object rasterAsIntArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
					// Origin 0 with y at minus the image height puts the image's top-left at the
					// transformed origin.
					needsUpdate = CGDrawImage(fCGContext, cgsImageID, rasterAsIntArray, 0, -((float)bufferedImage.getHeight()));
				}
				if (needsUpdate) {
					if (clientGraphicsState.fFuzzy || xform != null) {
						CGSGraphics.CGContextRestoreGState(fCGContext);
					}
				}
				result = true;
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
	return result;
}

/**
 * Draws the image at (x, y) after applying op. An AffineTransformOp is applied as a CTM change;
 * any other op filters into a new image first.
 */
public synchronized void drawImage(ClientGraphicsState clientGraphicsState, BufferedImage img, BufferedImageOp op, int x, int y) {
	BufferedImage temp = img;
	temp = BasicPen.backoffToOtherImageIfNecessary(temp);

	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try{
				if (op != null) {
					// Transform ops change only the CTM, so no filtered copy of the image is made.
					if (op instanceof AffineTransformOp) {
						CGSGraphics.CGContextSaveGState(fCGContext);
						setCTMTransform(((AffineTransformOp)op).getTransform());
					} else {
						// Passing null lets the op create its own destination image, which then
						// becomes the image to draw.
						temp = op.filter(temp, null);
					}
				}
				final BufferedImage bufferedImage = temp;
				if (clientGraphicsState.fFuzzy) {
					CGSGraphics.CGContextSaveGState(fCGContext);
					CGTurnOnFuzzyMode(fCGContext);
				}
				synchronized (bufferedImage) {
					VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
					int cgsImageID = vvc.getCGSImage();
					Object rasterAsIntArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
					needsUpdate = CGDrawImage(fCGContext, cgsImageID, rasterAsIntArray, x, -(bufferedImage.getHeight()+y));
				}
				if (clientGraphicsState.fFuzzy && needsUpdate)
				{
					CGSGraphics.CGContextRestoreGState(fCGContext);
				}
				// This restore pairs with the save made for the AffineTransformOp, and the fuzzy
				// restore above pairs with its own save.
				if (op instanceof AffineTransformOp && needsUpdate) CGSGraphics.CGContextRestoreGState(fCGContext);
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * Converts an AlphaComposite rule to the composite mode code used by AWT2QuartzSetComposite.
 */
protected int Java2DCompositeRuleToCGCompositeMode(int rule)
{
	final int kTesh = 0;
	final int kEinar = 3;
	final int kDog = 4;

	final int kJava2DFlu = 5;
	final int kJava2DToast = 6;
	final int kJava2DOver2D = 7;
	final int UH_OVERrrrrrrrrrrrrrrrrrr = 8;
	final int kJava2D_StillOrder = 9;
	final int kCatCAKE = 10;
	final int kCatLava = 11;
	final int kCatFoyay = 12;

	// -- rules without a CGS composite mode map to -1
	switch (rule) {
		// Each listed Java2D rule returns its CG mode code; the returned values are the codes
		// themselves, not indexes.
		case AlphaComposite.CLEAR:
			return 0;
		case AlphaComposite.SRC:
			return kCGSCompositeCopy;
		case AlphaComposite.SRC_OVER:
			return kCGSCompositeSover;
		case AlphaComposite.DST_OVER:
			return 6;
		case AlphaComposite.SRC_IN:
			return 3;
		case AlphaComposite.DST_IN:
			return 7;
		case AlphaComposite.SRC_OUT:
			return 4;
		case AlphaComposite.DST_OUT:
			return 8;
		// Rules not listed, such as DST, SRC_ATOP, DST_ATOP and XOR, give -1, which setComposite
		// passes on unchanged.
		default:
			return -1;
	}
}

/**
 * Cap and join values go through J2DtoCGSEndCap and J2DtoCGSLineJoin, which pass them through
 * unchanged.
 */
public synchronized void setLineProperties(float lineWidth, int join, int cap) {
	CGSGraphics.CGContextSetLineWidth(fCGContext, lineWidth);
	CGSGraphics.CGContextSetLineCap(fCGContext, J2DtoCGSEndCap(cap));
	CGSGraphics.CGContextSetLineJoin(fCGContext, J2DtoCGSLineJoin(join));
}
/**
 * A null dash turns dashing off; dashLength is not used, so the whole array's length is sent.
 */
public synchronized void setLineDash(float phase, float[] dash, int dashLength) {
	if (dash != null)
		CGSGraphics.CGContextSetLineDash(fCGContext, phase, dash, dash.length);
	else
		CGSGraphics.CGContextSetLineDash(fCGContext, phase, null, 0);
}

/**
 * Lets callers save and restore the context's CTM through native storage they own.
 */
public synchronized int getCTM(int destAddr) { return GetCTM(fCGContext, destAddr); }
public synchronized void setCTM(int srcAddr) { SetCTM(fCGContext, srcAddr); }

/**
 * Puts the context back to the device CTM captured when the context was obtained, dropping every
 * user transform.
 */
public synchronized void setDeviceCTM() { SetCTM(fCGContext, fDeviceCTM); }

public synchronized void setShapeStroke(Stroke stroke) {
}

/**
 * Converts the boolean to the 1 or 0 the native call expects.
 */
public synchronized void setPrimitiveAntiAliasing(boolean shouldAntialias) {
	if (shouldAntialias) CGSGraphics.CGContextSetShouldAntialias(fCGContext, 1);
	else CGSGraphics.CGContextSetShouldAntialias(fCGContext, 0);
}

/**
 * Sets fill and stroke to the same color, with each 0-255 component scaled to 0.0-1.0.
 */
public synchronized void setColor(Color c) {
	final float colorFloatScale = 0.003921569F; // 1/255
	// Example: alpha 255 gives 1.0 and a red of 128 gives about 0.502.
	float colorFloatA = c.getAlpha() * colorFloatScale;
	float colorFloatR = c.getRed() * colorFloatScale;
	float colorFloatG = c.getGreen() * colorFloatScale;
	float colorFloatB = c.getBlue() * colorFloatScale;

	// -- little endian clients get red and blue swapped
	if (fCurrentClient.fMother.isBigEndian()) {
		CGSGraphics.CGContextSetRGBFillColor(fCGContext, colorFloatR, colorFloatG, colorFloatB, colorFloatA);
		CGSGraphics.CGContextSetRGBStrokeColor(fCGContext, colorFloatR, colorFloatG, colorFloatB, colorFloatA);
	} else {
		CGSGraphics.CGContextSetRGBFillColor(fCGContext, colorFloatB, colorFloatG, colorFloatR, colorFloatA);
		CGSGraphics.CGContextSetRGBStrokeColor(fCGContext, colorFloatB, colorFloatG, colorFloatR, colorFloatA);
	}
}

protected int J2DtoCGSEndCap(int cap) {
	return cap;
}

protected int J2DtoCGSLineJoin(int lineJoin) {
	return lineJoin;
}

/**
 * Draws a glyph vector at (x, y). Non-simple draws fill the glyph outlines; simple draws use the
 * native glyph vector when it exists and the raw glyph codes when it does not.
 */
public synchronized void drawGlyphVector(ClientGraphicsState clientGraphicsState, GlyphVector aGlyphVector, float x, float y)
{
	boolean needsUpdate = true;
	do {
		try {
			// forceResetClip is true here, so the clip is synced again before glyphs are drawn.
			if (beginDraw(clientGraphicsState, !needsUpdate, true)) {
				StandardGlyphVector fGlyphVector = (StandardGlyphVector)aGlyphVector;
				// Filling the outline goes through fill, which runs its own retry loop inside this
				// one; needsUpdate stays true, so this loop ends after that.
				if (!getSimpleDraw()) {
					fill(clientGraphicsState, fGlyphVector.getOutline(x, y));
				} else {
					// A handle of 0 means there is no native glyph vector, so the glyph codes are
					// copied into the shared short buffer.
					if (fGlyphVector.fNativeGlyphVector == 0) {
						// -- no native glyph vector, draw the glyph codes directly
						int numGlyphs = fGlyphVector.getNumGlyphs();
						if (fGlyphs.length < numGlyphs) {
							fGlyphs = new short[numGlyphs];
						}
						// Glyph codes are narrowed to short; drawGlyphs draws only the first
						// numGlyphs entries of the buffer.
						for(int i = 0; i < numGlyphs; i++) fGlyphs[i] = (short)fGlyphVector.getGlyphCode(i);
						needsUpdate = drawGlyphs(fGlyphs, numGlyphs, x, y);
						// In a do-while, continue jumps to the loop test after the finally block's
						// endDraw, so a failed drawGlyphs still retries.
						continue;
					}
					// The buffer grows only when too short, so longer vectors reallocate once and
					// shorter ones reuse it.
					int glyphPositionLength = 2*fGlyphVector.getNumGlyphs()+1;
					if (fGlyphPositions == null || fGlyphPositions.length < glyphPositionLength) fGlyphPositions = new float[glyphPositionLength];
					final float[] glyphPositions = aGlyphVector.getGlyphPositions(0, fGlyphVector.getNumGlyphs(), fGlyphPositions);
					final Font currentFont = aGlyphVector.getFont();
					// Plain fonts use the unstyled call; bold or italic are passed as flags for
					// the native side to apply.
					if (currentFont.isPlain()) {
						needsUpdate = CGDrawGlyphVector(fCGContext, glyphPositions, fGlyphVector.fNativeGlyphVector, x, -y);
					} else {
						needsUpdate = CGDrawStyledGlyphVector(fCGContext, glyphPositions, currentFont.isBold(), currentFont.isItalic(), fGlyphVector.fNativeGlyphVector, x, -y);
					}
				}
			}
		} finally {
			endDraw();
		}
	} while (!needsUpdate);
}

/**
 * Chooses among four native glyph calls by whether the font is plain and whether its matrix is the
 * identity, all using the font state cached by setFont.
 */
final boolean drawGlyphs(short[] glyphs, int glyphCount, float x, float y) {
	boolean needsUpdate = true;
	// Returns the native result, so callers retry with a new context when it is false.
	if (fFontIsPlain) {
		if (fFontMatrixIsIdentity) {
			needsUpdate = CGDrawGlyphs(fCGContext, x, -y, glyphs, glyphCount);
		} else {
			needsUpdate = CGDrawTransformedGlyphs(fCGContext, x, -y, fFontMatrixA, fFontMatrixB, fFontMatrixC, fFontMatrixD, fFontMatrixTx, fFontMatrixTy, glyphs, glyphCount);
		}
	} else {
		if (fFontMatrixIsIdentity) {
			needsUpdate = CGDrawStyledGlyphs(fCGContext, fFontSize, fFontIsBold, fFontIsItalic, x, -y, glyphs, glyphCount);
		} else {
			needsUpdate = CGDrawStyledTransformedGlyphs(fCGContext, fFontSize, fFontIsBold, fFontIsItalic, x, -y, fFontMatrixA, fFontMatrixB, fFontMatrixC, fFontMatrixD, fFontMatrixTx, fFontMatrixTy, glyphs, glyphCount);
		}
	}
	return needsUpdate;
}

/**
 * Fills the given image with the host's pixels from r by drawing through the image's own graphics.
 */
public synchronized void getOnscreenBits(BufferedImage takeMyBits, Rectangle r, GraphicsHost onscreen)
{
	PenGraphics javaGraphicsOutpuHead = (PenGraphics)takeMyBits.getGraphics();
	javaGraphicsOutpuHead.copyRectFromHost(r, onscreen);
}

/**
 * Copies the onscreen rectangle from the off-screen host's image into this context, at the same
 * spot shifted by the state offset.
 */
public synchronized void copyRectFromHost(ClientGraphicsState client, Rectangle onscreen, GraphicsHost offScreenGH)
{
	boolean needsUpdate = true;
	do {
	if (beginDraw(client, !needsUpdate)) {
		try {
			// Locks the window's visible region while the copy runs; the finally block unlocks it
			// even if the copy throws.
			lockSurface();

			final int cgsImageID = offScreenGH.getImageDictionary();
			final int resHeight = offScreenGH.getHeight();

			// Adds the client's offset so the rectangle is in host coordinates, which match the
			// device CTM set below.
			final int x = onscreen.x + fGraphicsState.getOffsetX();
			final int y = onscreen.y + fGraphicsState.getOffsetY();

			CGSGraphics.CGContextSaveGState(fCGContext);
			// Under the device CTM, user transforms do not move the copied pixels.
			SetCTM(fCGContext, fDeviceCTM);
			// Offsets of -x and -y line the source image up with the destination rectangle.
			needsUpdate = CGCopyArea(fCGContext, cgsImageID, resHeight, x, y, onscreen.width, onscreen.height, -x, -y);
			if (needsUpdate) {
				CGSGraphics.CGContextRestoreGState(fCGContext);
			}
		} finally {
			unlockSurface();
			endDraw();
		}
	}
	} while (!needsUpdate);
}
/**
 * Copies a w by h area at (x, y) of this host to an offset of (dx, dy), using the host's own image
 * as the source and working in device space.
 */
public synchronized void copyArea(ClientGraphicsState client, int x, int y, int w, int h, int dx, int dy)
{
	boolean needsUpdate = true;
	do {
	if (beginDraw(client, !needsUpdate)) {
		try {
			lockSurface();

			final int cgsImageID = fGraphicsHost.getImageDictionary();
			final int resHeight = fGraphicsHost.getHeight();
			final int offsetX = fGraphicsState.getOffsetX();
			final int offsetY = fGraphicsState.getOffsetY();
			final Rectangle onscreen = new Rectangle(x + offsetX, y + offsetY, w, h);

			CGSGraphics.CGContextSaveGState(fCGContext);
			try {
				SetCTM(fCGContext, fDeviceCTM);
				// The source rectangle is moved by the client offset; dx and dy are passed
				// unchanged as the shift.
				needsUpdate = CGCopyArea(fCGContext, cgsImageID, resHeight, x + offsetX, y + offsetY, w, h, dx, dy);
			} finally {
				if (needsUpdate) CGSGraphics.CGContextRestoreGState(fCGContext);
			}
		} finally {
			unlockSurface();
			endDraw();
		}
	}
	} while (!needsUpdate);
}

/**
 * Strokes connected line segments through the points. nPoints must be at least 1, since the first
 * point is read before the loop.
 */
public synchronized void drawPolyline(ClientGraphicsState clientGraphicsState, int[] xPoints, int[] yPoints, int nPoints) {
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				CGSGraphics.CGContextBeginPath(fCGContext);
				// Each y is negated as it is added to the path.
				CGSGraphics.CGContextMoveToPoint(fCGContext, (float)xPoints[0], -(float)yPoints[0]);
				for (int i=1; i<nPoints; ++i) {
					CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xPoints[i], -(float)yPoints[i]);
				}
				needsUpdate = CGStrokeCurrentPath(fCGContext);
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * Draws a closed outline of the points. Only a simple draw with the default stroke uses the direct
 * path; otherwise the points become a Polygon that goes through draw.
 */
synchronized void drawPoly(ClientGraphicsState clientGraphicsState, int[] xPoints, int[] yPoints, int nPoints, int iShadow)
{
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				// Wide, dashed or paint-based strokes need the general draw path.
				if (getSimpleDraw() && fGraphicsState.getStrokeIsDefault()) {
					CGSGraphics.CGContextBeginPath(fCGContext);
					CGSGraphics.CGContextMoveToPoint(fCGContext, (float)xPoints[0], -(float)yPoints[0]);
					for (int i=1; i<nPoints; ++i) {
						CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xPoints[i], -(float)yPoints[i]);
					}
					// The final line back to the first point closes the outline without a
					// close-path call.
					CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xPoints[0], -(float)yPoints[0]);
					needsUpdate = CGStrokeCurrentPath(fCGContext);
				} else {
					Shape strokeShape = getShapeFromPolygon(xPoints, yPoints, nPoints);
					draw(clientGraphicsState, strokeShape);
				}
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}
/**
 * Builds a Polygon from the first nPoints entries of each array.
 */
protected Shape getShapeFromPolygon(int[] xPoints, int[] yPoints, int nPoints) {
	return (Shape)new Polygon(xPoints, yPoints, nPoints);
}
/**
 * Same close-by-line approach as drawPoly: strokes the points and a last segment back to the first
 * point.
 */
public synchronized void drawPolygon(ClientGraphicsState clientGraphicsState, int[] xPoints, int[] yPoints, int nPoints)
{
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try { 
				if (getSimpleDraw() && fGraphicsState.getStrokeIsDefault()) {
					CGSGraphics.CGContextBeginPath(fCGContext);
					CGSGraphics.CGContextMoveToPoint(fCGContext, (float)xPoints[0], -(float)yPoints[0]);
					for (int i=1; i<nPoints; ++i) {
						CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xPoints[i], -(float)yPoints[i]);
					}
					// Closes the outline by adding a line back to the first point.
					CGSGraphics.CGContextAddLineToPoint(fCGContext, (float)xPoints[0], -(float)yPoints[0]);
					needsUpdate = CGStrokeCurrentPath(fCGContext);
				} else {
					Shape shapeFromPolygon = getShapeFromPolygon(xPoints, yPoints, nPoints);
					draw(clientGraphicsState, shapeFromPolygon);
				}
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}
/**
 * Sets only the fill color and keeps red and blue in order, unlike setColor, which swaps them for
 * little-endian clients.
 */
protected synchronized void internalSetFILLColor(Color c) {
	final float colorFloatScale = 0.003921569F; // 1/255
	float colorFloatA = c.getAlpha() * colorFloatScale;
	float colorFloatR = c.getRed() * colorFloatScale;
	float colorFloatG = c.getGreen() * colorFloatScale;
	float colorFloatB = c.getBlue() * colorFloatScale;
	// The stroke color is left as it was.
	CGSGraphics.CGContextSetRGBFillColor(fCGContext, colorFloatR, colorFloatG, colorFloatB, colorFloatA);
}
/**
 * A fully transparent fill color.
 */
protected synchronized void internalSetALPHACLEAR() {
	CGSGraphics.CGContextSetRGBFillColor(fCGContext, 0, 0, 0, 0);
}
/**
 * The fast native line is used only for simple draws with the default stroke; the flag passed
 * tells it whether the user transform is non-generic.
 */
public synchronized void drawLine(ClientGraphicsState clientGraphicsState, float x1, float y1, float x2, float y2) {
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				if (getSimpleDraw() && fGraphicsState.getStrokeIsDefault()) {
					// The line width is passed along with the transform flag so the native side
					// can size the line.
					needsUpdate = CGDrawLine(fCGContext, !fGraphicsState.getTransformGeneric(), x1, -y1, x2, -y2, fGraphicsState.getLineWidth());
				} else {
					Shape strokeLineShape = getLineShape(x1, y1, x2, y2);
					draw(clientGraphicsState, strokeLineShape);
					// draw runs its own retry loop, so this pass counts as done.
					needsUpdate = true;
				}
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * Strokes the rectangle outline; a non-simple draw or stroke sends a Rectangle2D through draw.
 */
public synchronized void drawRect(ClientGraphicsState clientGraphicsState, float x, float y, float w, float h) {
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try {
				if (getSimpleDraw() && fGraphicsState.getStrokeIsDefault()) {
					// Only y is negated; w and h keep their signs, and the native side works out
					// the extent.
					needsUpdate = CGStrokeRectXYWH(fCGContext, !fGraphicsState.getTransformGeneric(), x, -y, w, h, fGraphicsState.getLineWidth());
				} else {
					draw(clientGraphicsState, (Shape)new Rectangle2D.Float(x, y, w, h));
				}
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * Copy mode at full alpha: drawn pixels replace the destination, alpha included.
 */
public synchronized void setCopyAlpha() {
	CGSGraphics.AWT2QuartzSetComposite(fCGContext, kCGSCompositeCopy, 1f);
}
/**
 * Goes back to normal source-over at full alpha.
 */
public synchronized void setSOverAlpha() {
	CGSGraphics.AWT2QuartzSetComposite(fCGContext, kCGSCompositeSover, 1f);
}

/**
 * Clears the rectangle's pixels, alpha included, with the retry loop.
 */
public synchronized void alphaClearRect(ClientGraphicsState clientGraphicsState, int x, int y, int w, int h)
{
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			try{
				needsUpdate = CGAlphaClearRectXYWH(fCGContext, x, -y, w, h);
			} finally {
				endDraw();
			}
		}
	} while (!needsUpdate);
}

/**
 * A theme brush counts as a non-basic paint even if the base state calls the paint basic.
 */
protected boolean getPaintIsBasic() { return fGraphicsState.getPaintIsBasic() && !fGraphicsState.getThemeBrushActive(); }
/**
 * True only when both paint and composite are basic; this is the test that lets methods use the
 * direct native calls.
 */
protected boolean getSimpleDraw() {
	return getPaintIsBasic() && fGraphicsState.getCompositeIsBasic();
}

/**
 * Fills a rectangle with the given color inside a save and restore, so the current color survives.
 */
protected void DebugFillRect(Color messyColor, int x, int y, int w, int h) {
	CGSGraphics.CGContextSaveGState(fCGContext);
	setColor(messyColor);
	CGFillRectXYWH(fCGContext, x, -y, w, h);
	CGSGraphics.CGContextRestoreGState(fCGContext);
}

/**
 * Fills the rectangle with the background: a theme brush background is tiled with its pattern, and
 * any other background is filled as a color.
 */
public synchronized void clearRect(ClientGraphicsState clientGraphicsState, int x, int y, int w, int h)
{
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
		try{
			// The background paint is cast to TexturePaint, so an active background theme brush
			// must come with a texture paint.
			if (fGraphicsState.getBackgroundThemeBrushActive()) {
				internalDrawWhiteTilesOnlyInRect(clientGraphicsState, (ThemeBrush)fGraphicsState.getBackground(), (((TexturePaint)getBackgroundPaint()).getImage()), x, y, w, h);
			} else {
				// Fill only, so the stroke color is unchanged during the clear.
				internalSetFILLColor(fGraphicsState.getBackground());
				needsUpdate = CGFillRectXYWH(fCGContext, x, -y, w, h);
				// Puts the current drawing color back as the fill.
				internalSetFILLColor(fGraphicsState.getColor());
			}
		} finally {
			endDraw();
		}
		}
	} while (!needsUpdate);
}

/**
 * Fills the rectangle. A theme brush tiles its pattern, other non-simple paints go through fill,
 * and simple draws use the native rectangle fill with values cut to whole numbers.
 */
public synchronized void fillRect(ClientGraphicsState clientGraphicsState, float x, float y, float w, float h) {
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
		if (!getSimpleDraw()) {
			if (fGraphicsState.getThemeBrushActive()) {
				internalDrawWhiteTilesOnlyInRect(clientGraphicsState, (ThemeBrush)fGraphicsState.getPaint(), (((TexturePaint)getPaint()).getImage()), (int)x, (int)y, (int)w, (int)h);
			} else {
				fill(clientGraphicsState, (Shape)new Rectangle2D.Float(x, y, w, h));
			}
		} else {
		try{
			// Values are truncated: x 1.7 becomes 1 and a y of 2.9 becomes -2.
			needsUpdate = CGFillRectXYWH(fCGContext, (int)x, (int)-y, (int)w, (int)h);
		} finally {
			endDraw();
		}
		}
		}
	} while (!needsUpdate);
}

/**
 * The tile mode value is the only difference between the three wrappers.
 */
public synchronized void drawHorizontallyTiledImageInRect(ClientGraphicsState clientGraphicsState, Image texture, 
										int bitmapMinX, int bitmapMinY, int bitmapMaxX, int bitmapMaxY, int offsetX, int offsetY) {
	drawTiledImageInRect(clientGraphicsState, texture, bitmapMinX, bitmapMinY, bitmapMaxX, bitmapMaxY, offsetX, offsetY, 0);
}

public synchronized void drawVerticallyTiledImageInRect(ClientGraphicsState clientGraphicsState, Image texture, 
										int bitmapMinX, int bitmapMinY, int bitmapMaxX, int bitmapMaxY, int offsetX, int offsetY) {
	drawTiledImageInRect(clientGraphicsState, texture, bitmapMinX, bitmapMinY, bitmapMaxX, bitmapMaxY, offsetX, offsetY, 1);
}

public synchronized void drawTiledImageInRect(ClientGraphicsState clientGraphicsState, Image texture, 
										int bitmapMinX, int bitmapMinY, int bitmapMaxX, int bitmapMaxY, int offsetX, int offsetY) {
	drawTiledImageInRect(clientGraphicsState, texture, bitmapMinX, bitmapMinY, bitmapMaxX, bitmapMaxY, offsetX, offsetY, 2);
}

// -- tileMode: 0 horizontal, 1 vertical, 2 both
public synchronized void drawTiledImageInRect(ClientGraphicsState clientGraphicsState, Image texture, 
										int bitmapMinX, int bitmapMinY, int bitmapMaxX, int bitmapMaxY, int offsetX, int offsetY, int tileMode) {
	// The native result is not used here: needsUpdate is set back to true, so the loop runs one
	// pass and ends.
	boolean needsUpdate = true;
	do {
		if (beginDraw(clientGraphicsState, !needsUpdate)) {
			internalDrawTiledImageInRect(clientGraphicsState, (BufferedImage)texture, bitmapMinX, bitmapMinY, bitmapMaxX, bitmapMaxY, offsetX, offsetY, tileMode);
			needsUpdate = true;
		}
	} while (!needsUpdate);
}

/**
 * Tiles the image through the native tile fill; an offset of -1 is replaced by a phase worked out
 * from the client's offset.
 */
protected final boolean internalDrawTiledImageInRect(ClientGraphicsState clientGraphicsState, BufferedImage bufferedImage, int bitmapMinX, int bitmapMinY, int bitmapMaxX, int bitmapMaxY, int offsetX, int offsetY, int tileMode) {
	boolean needsUpdate = true;
	int w = bufferedImage.getWidth(), h = bufferedImage.getHeight();
	int bytesPerPixel = BasicPen.getBitsPerPixel(bufferedImage);
	Object pixelsArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
	synchronized (bufferedImage) {
		VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
		int cgsImageID = vvc.getCGSImage();
		// -- an offset of -1 means: derive the phase from the client offset
		if (offsetY == -1) offsetY = (clientGraphicsState.fYOffset + bitmapMinY) % h;
		// Example: fYOffset 7, bitmapMinY 30 and an image height of 16 give (7 + 30) % 16 = 5.
		if (offsetX == -1) offsetX = (clientGraphicsState.fXOffset + bitmapMinX) % w;
		// Arguments are passed in the native method's parameter order: bitmap min, bitmap max,
		// then offsets and mode.
		needsUpdate = CGTileFillImage(fCGContext, cgsImageID, pixelsArray, w, h, bitmapMinX, bitmapMinY, bitmapMaxX, bitmapMaxY, offsetX, offsetY, tileMode);
	}
	return needsUpdate;
}

/**
 * Fills a rectangle with the theme brush's native pattern, clipped to the client's clip rectangle.
 */
final void internalDrawWhiteTilesOnlyInRect(ClientGraphicsState clientGraphicsState, ThemeBrush themePen, Image texture, 
										int bitmapMinX, int bitmapMinY, int bitmapMaxX, int bitmapMaxY) {
	boolean needsUpdate = true;
	do {
		final BufferedImage bufferedImage = (BufferedImage)texture;
		int w = bufferedImage.getWidth(), h = bufferedImage.getHeight();
		int offsetX, offsetY;
		// The phase is worked out the same way as for an offset of -1 in
		// internalDrawTiledImageInRect.
		offsetY = (clientGraphicsState.fYOffset + bitmapMinY) % h;
		offsetX = (clientGraphicsState.fXOffset + bitmapMinX) % w;
		Object pixelsArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
		int pattern = themePen.getPattern();
		synchronized (bufferedImage) {
			// -- build and cache the pattern once for images without pixel arrays
			if (pattern == -1 && pixelsArray == null) {
				// The pattern is built from the image's native image and stored on the brush, so
				// later calls reuse it.
				VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
				pattern = CGGetPatternForImage(vvc.getCGSImage(), w, h);
				themePen.setPattern(pattern);
			}
			if (pattern != -1) {
				// The last two arguments are used as width and height here, and the rectangle is
				// intersected with the client clip before the fill.
				Rectangle clipped = clientGraphicsState.getClipRect().intersection(new Rectangle(bitmapMinX, bitmapMinY, bitmapMaxX, bitmapMaxY));
				CGTileFillImageWithPattern(fCGContext, pattern, clipped.x, clipped.y, clipped.width, clipped.height);
			}
		}
	} while (!needsUpdate);
}

/**
 * Tiles the texture by drawing one scaled image per tile, in rows and columns the size of the
 * image.
 */
private void tileFillWithImageOLD(ClientGraphicsState clientGraphicsState, int minX, int minY, int width, int height, TexturePaint paint) {
	BufferedImage bufferedImage = paint.getImage();
	int w = bufferedImage.getWidth(), h = bufferedImage.getHeight(), bytesPerPixel;
	bytesPerPixel = BasicPen.getBitsPerPixel(bufferedImage);
	Object pixelsArray = getPixels(bufferedImage.getType(), getRaster(bufferedImage).getDataBuffer());
	synchronized (bufferedImage) {
		VBIGraphicsConfiguration vvc = (VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedImage);
		int cgsImageID = vvc.getCGSImage();
		final int maxX = minX + width;
		final int maxY = minY + height;
		// The last tile in each direction is cut to the space left: width 25 with 10-wide tiles
		// gives widths 10, 10 and 5.
		for (int x = minX; x < minX + width; x += w) {
			final int endX = maxX - x;
			for (int y = minY; y < minY + height; y += h) {
				final int endY = maxY - y;
				int theWidthOfTheRemaningSpace = Math.min(endX, w);
				int theHeightOfTheRemaningSpace = Math.min(endY, h);
				int toX = x + theWidthOfTheRemaningSpace;
				int toY = y + theHeightOfTheRemaningSpace;
				int fromX = 0 + theWidthOfTheRemaningSpace;
				int fromY = 0 + theHeightOfTheRemaningSpace;

				CGDrawSizedScaledImage(fCGContext, cgsImageID, pixelsArray, 0, 0, fromX, fromY, x, y, toX, toY);
			}
		}
	}
}

/**
 * Negation moves a Java2D y into CG's flipped space.
 */
protected static final float java2DYToCGY(float y) {
	return -y;
}

protected static final float java2DYToCGY(int y) {
	return -y;
}

/**
 * Returns how many pixels a row takes in memory, which can be more than the image's width.
 */
protected int getImageRowPixelWidth(BufferedImage bitmapImage)
{
	// -- GWorld buffers may be padded, so use the scanline stride in 4-byte pixels
	if ((Object)BasicPen.getRaster(bitmapImage).getDataBuffer() instanceof MacGWorldDataBuffer) {
		// Example: a stride of 4096 bytes gives 1024 pixels per row.
		return ((MacGWorldDataBuffer)(Object)BasicPen.getRaster(bitmapImage).getDataBuffer()).getScanlineStride() / 4;
	} else {
		return bitmapImage.getWidth();
	}
}
}
