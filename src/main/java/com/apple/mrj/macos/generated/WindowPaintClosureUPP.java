package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * WindowPaintClosureUPP is a Java version of the C routine pointer WindowPaintUPP.
 *
 * @see WindowPaintInterface
 */
public final class WindowPaintClosureUPP extends MethodClosureUPP
{
	public WindowPaintClosureUPP(WindowPaintInterface fromObject)
	{
		super(fromObject, "WindowPaint", "(IIIIII)I", 262128);
	}
}
