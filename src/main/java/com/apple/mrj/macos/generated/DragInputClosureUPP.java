package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * DragInputClosureUPP is a Java version of the C routine pointer DragInputUPP.
 *
 * @see DragInputInterface
 */
public final class DragInputClosureUPP extends MethodClosureUPP
{
	public DragInputClosureUPP(DragInputInterface fromObject)
	{
		super(fromObject, "DragInput", "(IIII)S", 16352);
	}
}
