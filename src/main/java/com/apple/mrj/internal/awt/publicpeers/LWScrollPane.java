package com.apple.mrj.internal.awt.publicpeers;

import java.awt.Graphics;
import java.awt.TextArea;
import javax.swing.JScrollPane;

/**
 * The Swing scroll pane around the text of an LWTextAreaPeer; it draws with its peer's graphics.
 */
class LWScrollPane extends JScrollPane {
	final LWTextAreaPeer fPeer;

	LWScrollPane(LWTextAreaPeer peer, TextArea target, ScrollableTextArea view, int verticalPolicy, int horizontalPolicy)
	{
		super(view, verticalPolicy, horizontalPolicy);
		fPeer = peer;
	}

	public Graphics getGraphics() { return fPeer.getGraphics(); }
}
