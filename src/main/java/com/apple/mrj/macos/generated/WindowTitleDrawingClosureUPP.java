package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * WindowTitleDrawingClosureUPP is a Java version of the C routine pointer WindowTitleDrawingUPP.
 *
 * @see WindowTitleDrawingInterface
 */
public final class WindowTitleDrawingClosureUPP extends MethodClosureUPP
{
	public WindowTitleDrawingClosureUPP(WindowTitleDrawingInterface fromObject)
	{
		super(fromObject, "WindowTitleDrawing", "(ISZI)V", 14016);
	}
}
