package com.apple.mrj.console;

import java.io.OutputStream;

/**
 * Standard output that discards what is written.
 */
class NullOutputStream extends OutputStream {

	public void write(int b) {}

	public void write(byte[] b, int off, int len) {}
}
