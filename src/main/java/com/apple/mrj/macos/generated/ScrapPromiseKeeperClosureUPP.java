package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ScrapPromiseKeeperClosureUPP is a Java version of the C routine pointer ScrapPromiseKeeperUPP.
 *
 * @see ScrapPromiseKeeperInterface
 */
public final class ScrapPromiseKeeperClosureUPP extends MethodClosureUPP
{
	public ScrapPromiseKeeperClosureUPP(ScrapPromiseKeeperInterface fromObject)
	{
		super(fromObject, "ScrapPromiseKeeper", "(III)I", 4080);
	}
}
