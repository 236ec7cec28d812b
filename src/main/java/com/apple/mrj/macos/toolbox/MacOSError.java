/*
 * Carries a Mac OS result code as an Error; checkResult turns any nonzero code into a thrown
 * MacOSError, so callers need not test return values.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ErrorConstants;

public class MacOSError extends Error implements ErrorConstants
{
    public static final short noErr = 0;

    public int fOSError;

    public MacOSError(int osError)
    {
        super("(error: " + osError + ")");
        fOSError = osError;
    }

    public MacOSError(int osError, String label)
    {
        super(label + "(" + osError + ")");
        fOSError = osError;
    }

    /**
     * Only zero passes; for example, -43 throws with the message "(error: -43)".
     */
    public static void checkResult(int osError) throws MacOSError
    {
        if (osError != noErr) {
            throw new MacOSError(osError);
        }
    }

    public int getErrorNumber()
    {
        return fOSError;
    }
}
