package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * MenuTitleDrawingClosureUPP is a Java version of the C routine pointer MenuTitleDrawingUPP.
 *
 * @see MenuTitleDrawingInterface
 */
public final class MenuTitleDrawingClosureUPP extends MethodClosureUPP
{
	public MenuTitleDrawingClosureUPP(MenuTitleDrawingInterface fromObject)
	{
		super(fromObject, "MenuTitleDrawing", "(ISZI)V", 14016);
	}
}
