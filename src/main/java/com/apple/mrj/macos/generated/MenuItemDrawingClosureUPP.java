package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * MenuItemDrawingClosureUPP is a Java version of the C routine pointer MenuItemDrawingUPP.
 *
 * @see MenuItemDrawingInterface
 */
public final class MenuItemDrawingClosureUPP extends MethodClosureUPP
{
	public MenuItemDrawingClosureUPP(MenuItemDrawingInterface fromObject)
	{
		super(fromObject, "MenuItemDrawing", "(ISZI)V", 14016);
	}
}
