/*
 * Extends FontRenderContext to carry an int Quartz context handle, set at construction and
 * returned unchanged by getQuartzContext.
 */
package com.apple.mrj.internal.awt;

import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

public class MacFontRenderContext extends FontRenderContext 
{
	int fQuartzContext;

	public MacFontRenderContext(AffineTransform atx, boolean isAntiAliased, boolean usesFractionalMetrics, int ctx)
	{
		super(atx, isAntiAliased, usesFractionalMetrics);
		fQuartzContext = ctx;
	}

	public int getQuartzContext() 
	{
		return fQuartzContext;
	}
}
