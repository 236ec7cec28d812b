package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * A pen whose drawing state PenGraphicsState sets: colour and mode, composite, font and its
 * rendering hints, stroke, transform and clip.
 */
interface StateSettablePen {

	void setColor(Color c);

	void setPaintMode(Color c);

	void setXORMode(Color xorColor, Color color);

	void setComposite(Composite c);

	void setFont(Font f);

	void setFontRenderingHints(boolean antialias, boolean fractionalMetrics);

	void setPrimitiveAntiAliasing(boolean antialias);

	void setLineProperties(float width, int joinRule, int capRule);

	void setLineDash(float dashPhase, float[] dashArray, int length);

	void setDeviceCTM();

	void setTranslateOnlyTransform(int tx, int ty);

	void setCTMTransform(AffineTransform transform);

	int getCTM(int ctm);

	void setCTM(int ctm);

	void setRectangleClip(float x, float y, float width, float height, boolean refreshClip);

	void setShapeClip(Shape shape, boolean refreshClip);
}
