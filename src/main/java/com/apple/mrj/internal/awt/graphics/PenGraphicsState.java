package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.ThemeBrush;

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
import java.awt.geom.AffineTransform;

/**
 * Mirrors the state of the client a pen last drew for. syncTo compares a client's state with the
 * one recorded here and sets on the pen only what differs; resetToSystemDefaults records the
 * state a fresh native context starts with.
 */
public final class PenGraphicsState {
	static final Stroke kDefaultStroke = new BasicStroke();

	final StateSettablePen fPen;
	Rectangle fMaxClip = new Rectangle();
	int fXOffset;
	int fYOffset;
	AffineTransform fTransform;
	Shape fDeviceClip;
	boolean fClipAndTransformValid;
	Color fColor;
	Color fBackground;
	Paint fPaint;
	Composite fComposite;
	Color fXORColor;
	Stroke fStroke;
	Font fFont;
	RenderingHints fHints;

	public PenGraphicsState(StateSettablePen pen)
	{
		fPen = pen;
		resetToSystemDefaults();
	}

	void resetToSystemDefaults()
	{
		fColor = Color.black;
		fBackground = Color.white;
		fPaint = fColor;
		fComposite = AlphaComposite.SrcOver;
		fXORColor = null;
		fStroke = kDefaultStroke;
		fFont = null;
		fHints = new RenderingHints(null);
		fTransform = new AffineTransform();
		fDeviceClip = null;
		fXOffset = 0;
		fYOffset = 0;
		fClipAndTransformValid = false;
	}

	/**
	 * Takes the new client's bounds; its clip and transform are set in full by the next syncTo.
	 */
	void resetForNewClient(ClientGraphicsState client)
	{
		fMaxClip = client.internalGetMaxClip();
		fXOffset = client.fXOffset;
		fYOffset = client.fYOffset;
		fClipAndTransformValid = false;
	}

	/**
	 * With force the clip and transform are set again even when they have not changed.
	 */
	void syncTo(ClientGraphicsState client, boolean force)
	{
		if (force || !fClipAndTransformValid || client.fDeviceClip != fDeviceClip || !client.fTransform.equals(fTransform)
				|| client.fXOffset != fXOffset || client.fYOffset != fYOffset) {
			fMaxClip = client.internalGetMaxClip();
			fXOffset = client.fXOffset;
			fYOffset = client.fYOffset;
			fDeviceClip = client.fDeviceClip;
			fTransform = new AffineTransform(client.fTransform);
			// the clip is in device space, so it goes on before the transform
			fPen.setDeviceCTM();
			fPen.setShapeClip((fDeviceClip != null) ? fDeviceClip : fMaxClip, true);
			fPen.setTranslateOnlyTransform(fXOffset, fYOffset);
			if (!fTransform.isIdentity()) {
				fPen.setCTMTransform(fTransform);
			}
			fClipAndTransformValid = true;
		}
		if (client.fXORColor != null) {
			if (!client.fXORColor.equals(fXORColor) || !client.fColor.equals(fColor)) {
				fPen.setXORMode(client.fXORColor, client.fColor);
			}
		} else if (fXORColor != null) {
			fPen.setPaintMode(client.fColor);
		}
		fXORColor = client.fXORColor;
		if (client.fComposite != fComposite) {
			fComposite = client.fComposite;
			fPen.setComposite(fComposite);
		}
		if (!client.fColor.equals(fColor) || client.fPaint != fPaint) {
			fColor = client.fColor;
			fPaint = client.fPaint;
			fPen.setColor((fPaint instanceof Color) ? (Color) fPaint : fColor);
		}
		fBackground = client.fBackground;
		if (!client.fStroke.equals(fStroke)) {
			fStroke = client.fStroke;
			if (fStroke instanceof BasicStroke) {
				BasicStroke basic = (BasicStroke) fStroke;
				float[] dash = basic.getDashArray();
				fPen.setLineProperties(basic.getLineWidth(), basic.getLineJoin(), basic.getEndCap());
				fPen.setLineDash(basic.getDashPhase(), dash, (dash != null) ? dash.length : 0);
			} else {
				fPen.setShapeStroke(fStroke);
			}
		}
		if (!client.fHints.equals(fHints)) {
			fHints = (RenderingHints) client.fHints.clone();
			fPen.setPrimitiveAntiAliasing(RenderingHints.VALUE_ANTIALIAS_ON.equals(fHints.get(RenderingHints.KEY_ANTIALIASING)));
			fPen.setFontRenderingHints(RenderingHints.VALUE_TEXT_ANTIALIAS_ON.equals(fHints.get(RenderingHints.KEY_TEXT_ANTIALIASING)),
					RenderingHints.VALUE_FRACTIONALMETRICS_ON.equals(fHints.get(RenderingHints.KEY_FRACTIONALMETRICS)));
			fFont = null;
		}
		if (client.fFont != null && !client.fFont.equals(fFont)) {
			fFont = client.fFont;
			fPen.setFont(fFont);
		}
	}

	/**
	 * Narrows the pen's clip to the shape, or to its outline in the current stroke when it was
	 * drawn rather than filled.
	 */
	void setClipFocusToShape(Shape shape, boolean firstClean, boolean wasDrawn)
	{
		fPen.setShapeClip(wasDrawn ? fStroke.createStrokedShape(shape) : shape, firstClean);
	}

	Rectangle getMaxClip() { return fMaxClip; }
	int getOffsetX() { return fXOffset; }
	int getOffsetY() { return fYOffset; }
	Color getColor() { return fColor; }
	Color getBackground() { return fBackground; }
	Paint getPaint() { return fPaint; }
	Composite getComposite() { return fComposite; }
	Stroke getStroke() { return fStroke; }
	RenderingHints getRenderingHints() { return fHints; }

	/** User space to device space. */
	AffineTransform getStateTransform()
	{
		AffineTransform t = AffineTransform.getTranslateInstance(fXOffset, fYOffset);
		t.concatenate(fTransform);
		return t;
	}

	boolean getTransformGeneric()
	{
		return (fTransform.getType() & (AffineTransform.TYPE_GENERAL_ROTATION | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0;
	}

	boolean getPaintIsBasic() { return fPaint instanceof Color; }
	boolean getThemeBrushActive() { return fPaint instanceof ThemeBrush; }
	boolean getBackgroundThemeBrushActive() { return fBackground instanceof ThemeBrush; }

	boolean getCompositeIsBasic()
	{
		return fXORColor == null && (fComposite == null || fComposite.equals(AlphaComposite.SrcOver));
	}

	boolean getStrokeIsDefault() { return kDefaultStroke.equals(fStroke); }

	float getLineWidth()
	{
		return (fStroke instanceof BasicStroke) ? ((BasicStroke) fStroke).getLineWidth() : 1.0f;
	}

	/** The line width in device space. */
	float getStrokeLineWidth()
	{
		return (float) (getLineWidth() * Math.sqrt(Math.abs(fTransform.getDeterminant())));
	}
}
