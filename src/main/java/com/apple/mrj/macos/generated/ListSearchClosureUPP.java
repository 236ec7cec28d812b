package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ListSearchClosureUPP is a Java version of the C routine pointer ListSearchUPP.
 *
 * @see ListSearchInterface
 */
public final class ListSearchClosureUPP extends MethodClosureUPP
{
	public ListSearchClosureUPP(ListSearchInterface fromObject)
	{
		super(fromObject, "ListSearch", "(IISS)S", 11232);
	}
}
