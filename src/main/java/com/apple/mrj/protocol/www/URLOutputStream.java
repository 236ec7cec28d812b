/*
 * Sends a URL connection's request body through native write0 calls keyed by the connection's
 * session ref and output stream id. Single-byte and whole-array writes both go through the ranged
 * write, and close only asks the connection to close its output stream.
 */
package com.apple.mrj.protocol.www;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

class URLOutputStream extends FileOutputStream {
	private byte[] temp_ = new byte[1];
	private URLConnection conn_;

	URLOutputStream(URLConnection conn) throws IOException {
		super(new FileDescriptor());
		conn_ = conn;
	}

	private native void write0(int sessionRef, int stream, byte b[], int off, int len) throws IOException;

	public void write(int b) throws IOException {
		temp_[0] = (byte) b;
		write(temp_, 0, 1);
	}

	public void write(byte b[]) throws IOException {
		write(b, 0, b.length);
	}

	public void write(byte b[], int off, int len) throws IOException {
		write0(conn_.getSessionRef(), conn_.getOutputStreamId(), b, off, len);
	}

	public void close() throws IOException {
		conn_.closeOutputStreamAtomic();
	}

	protected void finalize() {
	}
}
