package com.apple.mrj.internal.awt.graphics;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * The native state of a pen, set by its PenGraphicsState when a client's state differs from it.
 */
public interface StateSettablePen {
	/** With firstClean the clip is reset to the max clip before the shape is applied. */
	public void setShapeClip(Shape shape, boolean firstClean);
	/** Returns the context to the device space of the host. */
	public void setDeviceCTM();
	public void setTranslateOnlyTransform(float translateX, float translateY);
	public void setCTMTransform(AffineTransform transform);
	public void setComposite(Composite composite);
	public void setXORMode(Color xorColor, Color color);
	public void setPaintMode(Color color);
	public void setColor(Color color);
	public void setFont(Font font);
	public void setFontRenderingHints(boolean antialiased, boolean fractionalMetrics);
	public void setPrimitiveAntiAliasing(boolean antialias);
	public void setLineProperties(float lineWidth, int join, int cap);
	public void setLineDash(float phase, float[] dash, int dashLength);
	public void setShapeStroke(Stroke stroke);
}
