package com.apple.mrj.console;

import java.io.InputStream;

/**
 * Standard input that is always at its end.
 */
class NullInputStream extends InputStream {

	public int read() {
		return -1;
	}
}
