package com.apple.mrj.internal.awt.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

/**
 * The state of one PenGraphics: what its pen must match before it draws for it. The user clip is
 * kept in device space (the host's coordinates); the transform maps user space to the graphics
 * origin, which sits at fXOffset, fYOffset in the host.
 */
public final class ClientGraphicsState {
	PenGraphics fMother;
	Rectangle fMaxClip;
	int fXOffset;
	int fYOffset;
	/** Images are drawn interpolated rather than pixel for pixel. */
	boolean fFuzzy;

	Color fColor;
	Color fBackground;
	Paint fPaint;
	Composite fComposite = AlphaComposite.SrcOver;
	/** Non-null while in XOR mode. */
	Color fXORColor;
	Stroke fStroke = new BasicStroke();
	Font fFont;
	RenderingHints fHints = new RenderingHints(null);
	AffineTransform fTransform = new AffineTransform();
	Shape fDeviceClip;

	ClientGraphicsState(PenGraphics mother, int x, int y, int width, int height, Color foreground, Color background, Font font)
	{
		fMother = mother;
		fMaxClip = new Rectangle(x, y, width, height);
		fXOffset = x;
		fYOffset = y;
		fColor = (foreground != null) ? foreground : Color.black;
		fPaint = fColor;
		fBackground = (background != null) ? background : Color.white;
		fFont = font;
	}

	ClientGraphicsState(PenGraphics mother, ClientGraphicsState from)
	{
		fMother = mother;
		fMaxClip = new Rectangle(from.fMaxClip);
		fXOffset = from.fXOffset;
		fYOffset = from.fYOffset;
		fFuzzy = from.fFuzzy;
		fColor = from.fColor;
		fBackground = from.fBackground;
		fPaint = from.fPaint;
		fComposite = from.fComposite;
		fXORColor = from.fXORColor;
		fStroke = from.fStroke;
		fFont = from.fFont;
		fHints = (RenderingHints) from.fHints.clone();
		fTransform = new AffineTransform(from.fTransform);
		fDeviceClip = from.fDeviceClip;
	}

	public PenGraphics getMotherGraphics() { return fMother; }
	public Color getColor() { return fColor; }
	public Color getBackground() { return fBackground; }
	public Paint getPaint() { return fPaint; }
	public Composite getComposite() { return fComposite; }
	public Stroke getStroke() { return fStroke; }
	public Font getFont() { return fFont; }
	public RenderingHints getRenderingHints() { return (RenderingHints) fHints.clone(); }
	public AffineTransform getTransform() { return new AffineTransform(fTransform); }

	public float getLineWidth()
	{
		return (fStroke instanceof BasicStroke) ? ((BasicStroke) fStroke).getLineWidth() : 1.0f;
	}

	public Rectangle getMaxClip() { return new Rectangle(fMaxClip); }
	Rectangle internalGetMaxClip() { return fMaxClip; }

	/** The device-space bounds that drawing is clipped to. */
	public Rectangle getClipRect()
	{
		return (fDeviceClip == null) ? new Rectangle(fMaxClip) : fDeviceClip.getBounds().intersection(fMaxClip);
	}

	/** User space to device space: the origin offset, then the user transform. */
	AffineTransform getDeviceTransform()
	{
		AffineTransform t = AffineTransform.getTranslateInstance(fXOffset, fYOffset);
		t.concatenate(fTransform);
		return t;
	}

	public FontRenderContext getFontRenderContext()
	{
		return new FontRenderContext(fTransform,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON.equals(fHints.get(RenderingHints.KEY_TEXT_ANTIALIASING)),
				RenderingHints.VALUE_FRACTIONALMETRICS_ON.equals(fHints.get(RenderingHints.KEY_FRACTIONALMETRICS)));
	}

	void hintsChanged()
	{
		Object interpolation = fHints.get(RenderingHints.KEY_INTERPOLATION);
		fFuzzy = interpolation != null && interpolation != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
	}
}
