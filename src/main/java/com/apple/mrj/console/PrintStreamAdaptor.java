package com.apple.mrj.console;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * A PrintStream whose text goes to a PrintWriter, so the writer's encoding decides the bytes
 * written. Text is handed on, as UTF-8 decoded back to chars, each time the stream is flushed.
 */
class PrintStreamAdaptor extends PrintStream {

	PrintStreamAdaptor(final PrintWriter writer) throws UnsupportedEncodingException {
		super(new ByteArrayOutputStream() {
			public synchronized void flush() {
				if (size() > 0) {
					try {
						writer.write(toString("UTF-8"));
					} catch (UnsupportedEncodingException e) {
						throw new InternalError(e.toString());
					}
					reset();
				}
				writer.flush();
			}

			public void close() {
				flush();
				writer.close();
			}
		}, true, "UTF-8");
	}
}
