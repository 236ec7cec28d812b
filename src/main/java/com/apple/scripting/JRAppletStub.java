package com.apple.scripting;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.net.URL;

import javax.swing.SwingUtilities;

/**
 * The stub of an applet shown by InvokeBeans in a JRAppletFrame. It keeps the context and bases
 * the applet had, has no parameters, and is active until its frame is closed.
 */
class JRAppletStub implements AppletStub {

	private final Applet fApplet;
	private final AppletContext fContext;
	private final URL fCodeBase;
	private final URL fDocumentBase;
	private boolean fActive = true;

	JRAppletStub(Applet applet, AppletContext context, URL codeBase, URL documentBase) {
		fApplet = applet;
		fContext = context;
		fCodeBase = codeBase;
		fDocumentBase = documentBase;
	}

	Applet getApplet() {
		return fApplet;
	}

	void setActive(boolean active) {
		fActive = active;
	}

	public boolean isActive() {
		return fActive;
	}

	public URL getDocumentBase() {
		return fDocumentBase;
	}

	public URL getCodeBase() {
		return fCodeBase;
	}

	public String getParameter(String name) {
		return null;
	}

	public AppletContext getAppletContext() {
		return fContext;
	}

	/**
	 * Resizes the applet and fits its window around it.
	 */
	public void appletResize(int width, int height) {
		fApplet.setSize(width, height);
		Window window = SwingUtilities.getWindowAncestor(fApplet);
		if (window != null)
			window.pack();
	}
}
