package com.apple.mrj.internal.awt.publicpeers;

import java.awt.TextField;

/**
 * Lightweight peer of a TextField, as far as its JTextFieldOrphan uses it: the graphics it draws
 * with.
 */
public abstract class LWTextFieldPeer extends LWTextComponentPeer {
	public LWTextFieldPeer(TextField target, VClipboard clipboard)
	{
		super(target, clipboard);
	}
}
