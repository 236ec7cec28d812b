package com.apple.buckyball.util;

/**
 * Thrown for a Toolbox result code that has no Java exception of its own. err holds the code.
 */
public class ToolboxError extends RuntimeException {
    public final int err;

    public ToolboxError(int err) {
        this("Toolbox error ", err);
    }

    /** The message is followed by the code, e.g. "Toolbox error -43". */
    public ToolboxError(String message, int err) {
        super(message + err);
        this.err = err;
    }
}
