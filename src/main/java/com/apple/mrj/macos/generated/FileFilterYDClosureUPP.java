package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * FileFilterYDClosureUPP is a Java version of the C routine pointer FileFilterYDUPP.
 *
 * @see FileFilterYDInterface
 */
public final class FileFilterYDClosureUPP extends MethodClosureUPP
{
	public FileFilterYDClosureUPP(FileFilterYDInterface fromObject)
	{
		super(fromObject, "FileFilterYD", "(II)Z", 976);
	}
}
