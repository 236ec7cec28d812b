package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * PMSheetDoneClosureUPP is a Java version of the C routine pointer PMSheetDoneUPP.
 *
 * @see PMSheetDoneInterface
 */
public final class PMSheetDoneClosureUPP extends MethodClosureUPP
{
	public PMSheetDoneClosureUPP(PMSheetDoneInterface fromObject)
	{
		// "(IIZ)V": session, window and the accepted Boolean, no result.
		super(fromObject, "PMSheetDone", "(IIZ)V", 1985);
	}
}

/* PMSheetDoneClosureUPP */
