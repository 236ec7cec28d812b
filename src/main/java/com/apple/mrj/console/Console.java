package com.apple.mrj.console;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A console window for standard I/O: output is shown in its text area; each line typed in its
 * input field (ended with Return) becomes standard input. The context, when a String, is the
 * window's title.
 */
class Console {

	private final Frame fFrame;
	private final TextArea fOutput = new TextArea();
	private InputStream fInputStream;
	private OutputStream fOutputStream;

	Console(Object context) throws IOException {
		this(context, true, true);
	}

	Console(Object context, boolean input, boolean output) throws IOException {
		fFrame = new Frame(context instanceof String ? (String)context : "Java Console");
		fFrame.setLayout(new BorderLayout());
		fOutput.setEditable(false);
		fFrame.add(fOutput, BorderLayout.CENTER);
		if (input) {
			final PipedOutputStream typed = new PipedOutputStream();
			fInputStream = new PipedInputStream(typed);
			// Typed lines wait here for a writer thread, so a full pipe never holds up the window.
			final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
			Thread writer = new Thread("Console input") {
				public void run() {
					try {
						for (;;) {
							typed.write(lines.take().getBytes());
							typed.flush();
						}
					} catch (Exception ex) {
						// the reader has gone; later lines are only shown
					}
				}
			};
			writer.setDaemon(true);
			writer.start();
			final TextField field = new TextField();
			field.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String line = field.getText() + "\n";
					field.setText("");
					fOutput.append(line);
					lines.add(line);
				}
			});
			fFrame.add(field, BorderLayout.SOUTH);
		}
		if (output) {
			fOutputStream = new OutputStream() {
				public void write(int b) {
					write(new byte[]{(byte)b}, 0, 1);
				}

				public void write(byte[] b, int off, int len) {
					fOutput.append(new String(b, off, len));
				}
			};
		}
		fFrame.setSize(500, 300);
		fFrame.setVisible(true);
	}

	InputStream getInputStream() {
		return fInputStream;
	}

	OutputStream getOutputStream() {
		return fOutputStream;
	}
}
