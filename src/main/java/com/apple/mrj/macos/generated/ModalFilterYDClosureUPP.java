package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ModalFilterYDClosureUPP is a Java version of the C routine pointer ModalFilterYDUPP.
 *
 * @see ModalFilterYDInterface
 */
public final class ModalFilterYDClosureUPP extends MethodClosureUPP
{
	public ModalFilterYDClosureUPP(ModalFilterYDInterface fromObject)
	{
		super(fromObject, "ModalFilterYD", "(IIII)Z", 16336);
	}
}
