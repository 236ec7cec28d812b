package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ListCellDrawClosureUPP is a Java version of the routine pointer the AWT list definition calls.
 *
 * @see ListCellDrawInterface
 */
public final class ListCellDrawClosureUPP extends MethodClosureUPP
{
	public ListCellDrawClosureUPP(ListCellDrawInterface fromObject)
	{
		// Pascal calling convention, no result, parameters of 2, 1, 4, 4, 4, 2 and 4 bytes.
		super(fromObject, "ListCellDraw", "(SZIIISI)V", 982400);
	}
}
