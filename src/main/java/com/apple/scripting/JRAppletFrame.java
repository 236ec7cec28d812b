package com.apple.scripting;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The frame of an applet shown by InvokeBeans. Closing it stops and destroys the applet.
 */
class JRAppletFrame extends Frame {

	JRAppletFrame(String title, final JRAppletStub stub) {
		super(title);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Applet applet = stub.getApplet();
				stub.setActive(false);
				applet.stop();
				applet.destroy();
			}
		});
	}
}
