package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * DragSendDataClosureUPP is a Java version of the C routine pointer DragSendDataUPP.
 *
 *
 * @see DragSendDataInterface
 */
public final class DragSendDataClosureUPP extends MethodClosureUPP
{
	public DragSendDataClosureUPP(DragSendDataInterface fromObject)
	{ 
		// "(IIII)S" is a JVM method descriptor for four int arguments and a short result. It must
		// match the DragSendData method of fromObject.
		super(fromObject, "DragSendData", "(IIII)S", 16352);
	}
}

/* DragSendDataClosureUPP */
