package com.apple.scripting;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a window when its close box is clicked, and ends the program with it when asked to.
 */
class WindowCloser extends WindowAdapter {

	private final boolean fExitOnClose;

	WindowCloser(Window window, boolean exitOnClose) {
		fExitOnClose = exitOnClose;
		window.addWindowListener(this);
	}

	public void windowClosing(WindowEvent e) {
		Window window = e.getWindow();
		window.setVisible(false);
		window.dispose();
		if (fExitOnClose)
			System.exit(0);
	}
}
