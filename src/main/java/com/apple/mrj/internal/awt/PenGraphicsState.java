/*
 * Keeps a pen's drawing state (clip, transform, composite, paint, XOR mode, stroke, font and
 * hints) in step with whichever client graphics state is drawing through it. syncTo is the entry
 * point: for each category it compares a seed counter on this object with the client's copy,
 * pushes only mismatched categories to the StateSettablePen, then bumps its own seed and stores it
 * in the client, so the next sync with the same unchanged client skips that category. Clip changes
 * are applied under the device CTM, which is saved beforehand and restored afterwards so the
 * current transform survives. The static transformShape helpers give callers a fresh, offset or
 * transformed copy of a shape.
 */
package com.apple.mrj.internal.awt;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

final class PenGraphicsState extends GraphicsState
{
	/**
	 * The native-facing pen; the constructor casts the given Pen to StateSettablePen, so any other
	 * Pen fails with ClassCastException.
	 */
	StateSettablePen fPen;
	/**
	 * True only while the client transform is in state 2 (general); translate-only state 1 keeps
	 * it false and uses fXOffset/fYOffset instead.
	 */
	boolean fTransformGeneric;
	boolean fThemeBrushActive;
	boolean fCustomStroke;
	/**
	 * 0 means no composite, 1 an AlphaComposite, 2 XOR mode and 3 any other Composite;
	 * getCompositeBasic treats 0 and 1 alike.
	 */
	int fCompositeMode;
	/**
	 * Defaults to 2; value 1 turns primitive antialiasing off and every other value turns it on.
	 */
	int fAntialiasHint;
	int fTextAntialiasHint;
	int fFractionalMetricsHint;
	/**
	 * One XOR composite reused for every switch into XOR mode; only its colors are updated.
	 */
	XORComposite fCachedXORComposite = new XORComposite();
	/**
	 * If none of these getType bits are set, the transform maps an axis-aligned rectangle to
	 * another axis-aligned rectangle, which the Rectangle2D shortcut relies on.
	 */
	static final int NON_RECTILINEAR_TRANSFORM_MASK = AffineTransform.TYPE_GENERAL_TRANSFORM | AffineTransform.TYPE_GENERAL_ROTATION;

	int fReusableCTMStorage = -1;

	public PenGraphicsState(Pen p)
	{
		fPen = (StateSettablePen)p;
		fCustomStroke = false;
		fTransformGeneric = false;
		// Created before resetToSystemDefaults so internalSetTransform can always call
		// setTransform on it.
		fTransform = new AffineTransform();
		fCompositeMode = 0;
		resetToSystemDefaults();
	}

	public String toString()
	{
		return " PenGraphicsState\n   fMaxClip : " + fMaxClip + "\n   fUserClip : " + fUserClip;
	}

	/**
	 * Takes over the pen for a different client by applying its clip and transform
	 * unconditionally, then storing matching seeds in the client so syncTo skips both categories
	 * until either side changes them.
	 */
	void resetForNewClient(ClientGraphicsState client)
	{
		fClipSeed++;
		fTransformSeed++;

		// The max clip is adopted only when the seeds differ; both sides then get the same freshly
		// incremented seed.
		if (fMaxClipSeed != client.fMaxClipSeed)
		{
			fMaxClip = client.fMaxClip;
			client.fMaxClipSeed = ++fMaxClipSeed;
		}

		setTransformAndClip(client);

		fClipSeed++;
		fTransformSeed++;
		client.fClipSeed = fClipSeed;
		client.fTransformSeed = fTransformSeed;

		client.fInitClip = false;
	}

	/**
	 * Most seeds are incremented so a client still holding the old value looks out of sync on its
	 * next syncTo; stroke and mode seeds are set to 1 instead of bumped.
	 */
	void resetToSystemDefaults()
	{
		fTransformSeed++;
		fClipSeed++;
		fCompositeSeed++;
		fStrokeSeed = 1;
		fFontSeed++;
		fHintsSeed++;
		fMaxClipSeed++;
		fPaintSeed++;
		fModeSeed = 1;

		fHints = null;
		fForeground = Color.black;
		fBackground = Color.white;
		fPaint = fForeground;
		fPaintState = 0;

		fCustomStroke = false;
		fTransformGeneric = false;
		fLineWidth = 1.0f;

		fXOffset = 0;
		fYOffset = 0;
		fFont = null;
		fComposite = null;
		fUserClip = null;

		// Text antialiasing and fractional metrics start from the same value, 2, which
		// updateFontRenderingHints reads as on.
		fAntialiasHint = 2;
		fTextAntialiasHint = fAntialiasHint;
		fFractionalMetricsHint = fAntialiasHint;
	}

	public final void syncTo(ClientGraphicsState client, boolean fontChanged)
	{
		// clip and transform (done together when both are out of sync)

		if ((fClipSeed != client.fClipSeed) && (fTransformSeed != client.fTransformSeed))
		{
			setTransformAndClip(client);

			fClipSeed++;
			fTransformSeed++;
			client.fClipSeed = fClipSeed;
			client.fTransformSeed = fTransformSeed;

			client.fInitClip = false;
		}
		else
		{
			if (fClipSeed != client.fClipSeed)
			{
				setClip(client);
				fClipSeed++;
				client.fClipSeed = fClipSeed;

				client.fInitClip = false;
			}
			if (fTransformSeed != client.fTransformSeed)
			{
				// The seed is bumped before setTransform here, unlike the clip branch, but the
				// client ends up with the same new value either way.
				fTransformSeed++;
				setTransform(client);
				client.fTransformSeed = fTransformSeed;
			}
		}

		// composite

		if (fCompositeSeed != client.fCompositeSeed)
		{
		    // When both sides use SrcOver the pen is not touched, yet the client still adopts the
		    // pen's seed so this check is skipped next time.
		    if ((client.fComposite != AlphaComposite.SrcOver) ||
		        (  fComposite != AlphaComposite.SrcOver)
		       )
		    {
				setComposite(client.fComposite);
				fCompositeSeed++;
			}

			client.fCompositeSeed = fCompositeSeed;
		}

		// paint

		if (fPaintSeed != client.fPaintSeed)
		{
			setPaint(client);

			fPaintSeed++;
			client.fPaintSeed = fPaintSeed;
		}

		// mode

		if (fModeSeed != client.fModeSeed)
		{
			setMode(client);

			fModeSeed++;
			client.fModeSeed = fModeSeed;
		}

		// background

		if (fBackgroundSeed != client.fBackgroundSeed)
		{
			setBackground(client.fBackground);

			fBackgroundSeed++;
			client.fBackgroundSeed = fBackgroundSeed;
		}

		// stroke

		if (fStrokeSeed != client.fStrokeSeed)
		{
			// Stroke state 0 means the client's stroke is a BasicStroke that the pen can draw
			// natively; anything else is kept as a custom stroke and applied by preprocessShape.
			if (client.fStrokeState == 0)
				setBasicStroke((BasicStroke)client.fStroke);
			else
				setCustomStroke(client.fStroke);

			fStrokeSeed++;
			client.fStrokeSeed = fStrokeSeed;
		}

		// font and hints

		boolean clientHintsChanged = false;

		if (fHintsSeed != client.fHintsSeed)
		{
			fHints = client.getRenderingHints();

			fHintsSeed++;
			client.fHintsSeed = fHintsSeed;

			clientHintsChanged = true;
			// Font rendering depends on the hints, so a hints change forces the font to be
			// re-applied even when the caller passed false.
			fontChanged = true;

			setRenderingHints(client);
		}

		if (fontChanged || clientHintsChanged)
		{
			// With fontChanged true but equal font seeds and no hints change, the font is left
			// alone.
			if ((fFontSeed != client.fFontSeed) || clientHintsChanged)
			{
				setFont(client.fFont);

				fFontSeed++;
				client.fFontSeed = fFontSeed;
			}
		}
	}

	/**
	 * A null font is ignored and an equal font is skipped; otherwise the pen gets the font first
	 * and then the current text hints.
	 */
	public void setFont(Font f)
	{
		if (f == null)
			return;

		if (f.equals(fFont))
			return;

		fPen.setFont(f);

		updateFontRenderingHints();

		fFont = f;
	}

	void setRenderingHints(ClientGraphicsState g)
	{
		// primitive AA state

		if (fAntialiasHint != g.fAntialiasHint)
		{
			fAntialiasHint = g.fAntialiasHint;

			// Example: a client hint of 1 sends false to the pen, while 0 or 2 send true.
			if (fAntialiasHint == 1)
			{
				fPen.setPrimitiveAntiAliasing(false);
			}
			else
			{
				fPen.setPrimitiveAntiAliasing(true);
			}
		}

		// text AA and fractional metrics

		if ((fTextAntialiasHint != g.fTextAntialiasHint) ||
		    (fFractionalMetricsHint != g.fFractionalMetricsHint))
		{
			fFractionalMetricsHint = g.fFractionalMetricsHint;
			fTextAntialiasHint = g.fTextAntialiasHint;
			updateFontRenderingHints();
		}
	}

	void updateFontRenderingHints()
	{
		// Each flag is true only when its hint equals 2.
		fPen.setFontRenderingHints(2 == fTextAntialiasHint,
			                       2 == fFractionalMetricsHint);
	}

	public boolean getCompositeBasic()
	{
		return fCompositeMode <= 1;
	}

	public boolean getCompositeXOR()
	{
		return fCompositeMode == 2;
	}

	/**
	 * Entering XOR mode sends the XOR color and current foreground to the pen and installs the
	 * cached XOR composite; leaving it clears fComposite and the XOR color and puts the pen back
	 * in paint mode with the foreground.
	 */
	public void setMode(ClientGraphicsState client)
	{
		if (client.getXORMode())
		{
			fCompositeMode = 2;
			fXORColor = client.getXORColor();
			fPen.setXORMode(fXORColor, fForeground);
			fComposite = fCachedXORComposite;
			fCachedXORComposite.setColors(fXORColor, fForeground);
		}
		else
		{
			fCompositeMode = 0;
			fXORColor = null;
			fPen.setPaintMode(fForeground);
			fComposite = null;
		}
	}

	public void setColor(Color c)
	{
		fPen.setColor(c);

		fForeground = c;

		// Keeps the XOR composite's colors in step with the new foreground while in XOR mode.
		if (fCompositeMode == 2 && fComposite != null)
			((XORComposite)fComposite).setColors(fXORColor, fForeground);
			
		if (fForeground instanceof ThemeBrush) {
			fThemeBrushActive = true;

		}
		else {
			fThemeBrushActive = false;

		}

	}

	boolean getThemeBrushActive()
	{
	    return fThemeBrushActive;
	}

	/**
	 * Paint state 0 means the paint is a plain Color and goes through setColor; for any other
	 * paint the pen is not called and only the theme brush flag is cleared.
	 */
	public void setPaint(ClientGraphicsState g)
	{
		fPaint = g.fPaint;
		fPaintState = g.fPaintState;

		if (fPaintState == 0)
			setColor((Color)fPaint);
		else
			fThemeBrushActive = false;
	}

	public void setComposite(Composite c)
	{
		// A null composite always reaches the pen, but a non-null one equal to the current
		// composite is skipped.
		if (c != null)
			if (c.equals(fComposite))
				return;

		fPen.setComposite(c);

		fComposite = c;

		if (c == null)
			fCompositeMode = 0;
		else if (c instanceof AlphaComposite)
			fCompositeMode = 1;
		else
			fCompositeMode = 3;
	}

	/**
	 * Only records the color; no pen call is made here.
	 */
	public void setBackground(Color c)
	{
		if (c == null)
			return;

		if (c.equals(fBackground))
			return;

		fBackground = c;
	}

	boolean getTransformGeneric()
	{
		return fTransformGeneric;
	}

	/**
	 * With a custom stroke the shape is replaced by that stroke's outline; basic strokes pass
	 * through because the pen draws them from the line properties set in setBasicStroke.
	 */
	public Shape preprocessShape(Shape s)
	{
		if (fCustomStroke == false)
			return s;
		if (fStroke != null)
			return fStroke.createStrokedShape(s);
		return s;
	}

	void setDeviceCTM()
	{
		fPen.setDeviceCTM();
	}

	/**
	 * A generic transform goes through the full matrix; a translate-only one uses the integer
	 * offsets.
	 */
	public Shape transformShape(Shape s)
	{
		if (s == null)
			return null;

		if (fTransformGeneric)
			return transformShape(getStateTransform(), s);
		else
			return transformShape(fXOffset, fYOffset, s);
	}

	/**
	 * Always a new GeneralPath, so the caller never receives the argument itself.
	 */
	protected static Shape cloneShape(Shape s)
	{
		return new GeneralPath(s);
	}

	protected static Shape transformShape(int xOffset, int yOffset, Shape s)
	{
		if (s == null)
			return null;

		// optimizations
		if (s instanceof Rectangle)
		{
			// Rectangle.getBounds returns a new Rectangle, so translating it leaves the argument
			// untouched; example: (10,20,5,5) with offsets (3,4) gives (13,24,5,5).
			Rectangle r = s.getBounds();
			r.translate(xOffset, yOffset);
			return r;
		}
		if (s instanceof Rectangle2D)
		{
			Rectangle2D r = (Rectangle2D)s;
			return new Rectangle2D.Double(r.getX() + xOffset, r.getY() + yOffset, r.getWidth(), r.getHeight());
		}

		// general case

		if ((xOffset == 0) && (yOffset == 0))
			return cloneShape(s); // shape might change and user assumes that the object is new

		AffineTransform a = AffineTransform.getTranslateInstance(xOffset, yOffset);

		return a.createTransformedShape(s);
	}

	protected static Shape transformShape(AffineTransform xform, Shape s)
	{
		if (s == null)
			return null;

		if (s instanceof Rectangle2D)
		{
			// only optimize if the matrix is maintaining rectilinearity
			if ((xform.getType() & NON_RECTILINEAR_TRANSFORM_MASK) == 0)
			{
				Rectangle2D r = (Rectangle2D)s;

				double[] pts = new double[4];

				pts[0] = r.getX();
				pts[1] = r.getY();
				pts[2] = pts[0] + r.getWidth();
				pts[3] = pts[1] + r.getHeight();

				xform.transform(pts, 0, pts, 0, 2);

				RectangularShape ro = new Rectangle2D.Float();
				ro.setFrameFromDiagonal(pts[0], pts[1], pts[2], pts[3]);
				return ro;
			}
		}

		// general case

		if (xform.isIdentity())
			return cloneShape(s); // shape might change and user assumes that the object is new

		return xform.createTransformedShape(s);
	}

	public void setCustomStroke(Stroke s)
	{
		fCustomStroke = true;
		fStroke = s;
	}

	boolean getStrokeIsBasic()
	{
		return fCustomStroke == false;
	}

	/**
	 * Copies width, join, cap and dash pattern into the pen; a null dash array is sent as null
	 * with count 0.
	 */
	void setBasicStroke(BasicStroke b)
	{
		float lineWidth = b.getLineWidth();
		fLineWidth = lineWidth;
		int endCap = b.getEndCap();
		int lineJoin = b.getLineJoin();
		float[] dashes = b.getDashArray();
		float dashPhase = b.getDashPhase();

		fPen.setLineProperties(lineWidth, lineJoin, endCap);

		if (dashes != null)
			fPen.setLineDash(dashPhase, dashes, dashes.length);
		else
			fPen.setLineDash(dashPhase, null, 0);

		fStroke = b;
		fCustomStroke = false;
	}

	/**
	 * Callers copy fTransformState from the client before calling; states other than 1 and 2
	 * update only fTransform and leave the pen and offsets as they were.
	 */
	final void internalSetTransform(GraphicsState client)
	{
		fTransform.setTransform(client.getStateTransform());

		switch (fTransformState)
		{
			case 1:
			{
				fXOffset = client.fXOffset;
				fYOffset = client.fYOffset;

				fTransformGeneric = false;
				fPen.setTranslateOnlyTransform(fXOffset, fYOffset);
				break;
			}
			case 2:
			{
				fXOffset = 0;
				fYOffset = 0;

				fTransformGeneric = true;

				fPen.setCTMTransform(fTransform);
				break;
			}
		}
	}

	/**
	 * The current CTM handle is saved, the clip is set in device space, then the handle is
	 * restored; for a stroke the clip is the stroked outline of the shape, and a null shape sets
	 * no clip.
	 */
	void setClipFocusToShape(Shape s, boolean initClip, boolean isStroke)
	{
		int offscreenHandle = fPen.getCTM(fReusableCTMStorage);
		setDeviceCTM();

		if (isStroke)
		{
			if (s != null)
				fPen.setShapeClip(fStroke.createStrokedShape(s), initClip);
		}
		else
		{
			if (s != null)
				fPen.setShapeClip(s, initClip);
		}

		fPen.setCTM(offscreenHandle);
	}

	/**
	 * The max clip, or the bounds of the user clip, is shifted by the offsets into r's space,
	 * intersected with r, and shifted back for the pen; example: max clip (0,0,100,100), offsets
	 * (10,10), r (80,80,50,50) give out (80,80,10,10) and focusClip (90,90,10,10).
	 */
	Rectangle setClipFocusToRect(GraphicsState client, Rectangle r)
	{
		Rectangle out;

		if (fUserClip == null)
			out = r.intersection(new Rectangle(fMaxClip.x-fXOffset, fMaxClip.y-fYOffset, fMaxClip.width, fMaxClip.height));
		else
		{
			Rectangle bounds = fUserClip.getBounds();
			Rectangle myClip = new Rectangle(bounds.x-fXOffset, bounds.y-fYOffset, bounds.width, bounds.height);

			out = r.intersection(myClip);
		}

		Rectangle focusClip = new Rectangle(out.x + fXOffset, out.y + fYOffset, out.width, out.height);
		fClipState = client.fClipState;

		int offscreenHandle = fPen.getCTM(fReusableCTMStorage);
		setDeviceCTM();

		// internalSetClip also records focusClip as fUserClip, so later focus calls intersect
		// against this rectangle.
		internalSetClip(focusClip, client.fInitClip);

		fPen.setCTM(offscreenHandle);
		return out;
	}

	/**
	 * Null falls back to the max clip and always initializes; clip state 1 requires s to be a
	 * Rectangle2D because of the cast.
	 */
	protected void internalSetClip(Shape s, boolean initClip)
	{
		if (s == null)
			fPen.setRectangleClip((float)fMaxClip.getX(), (float)fMaxClip.getY(), (float)fMaxClip.getWidth(), (float)fMaxClip.getHeight(), true);
		else if (fClipState == 1)
		{
			Rectangle2D r = ((Rectangle2D)s);
			fPen.setRectangleClip((float)r.getX(), (float)r.getY(), (float)r.getWidth(), (float)r.getHeight(), initClip);
		}
		else
			fPen.setShapeClip(s, initClip);

		this.fUserClip = s;
	}

	void setTransformAndClip(GraphicsState client)
	{
		fTransformState = client.fTransformState;
		fClipState = client.fClipState;

		// The clip is set under the device CTM, and the transform is set last so it stays active
		// on the pen.
		setDeviceCTM();

		internalSetClip(client.getStateClip(), client.fInitClip);

		internalSetTransform(client);
	}

	void setClip(GraphicsState client)
	{
		fClipState = client.fClipState;

		// Saving and restoring the CTM handle keeps the current transform in place while the clip
		// is set in device space.
		int offscreenHandle = fPen.getCTM(fReusableCTMStorage);
		setDeviceCTM();

		internalSetClip(client.fUserClip, client.fInitClip);

		fPen.setCTM(offscreenHandle);
	}

	void setTransform(GraphicsState client)
	{
		fTransformState = client.fTransformState;

		setDeviceCTM();

		internalSetTransform(client);
	}

	int getOffsetX()
	{
        return fXOffset;
    }

	int getOffsetY()
	{
		return fYOffset;
	}
}
