package com.apple.mrj.internal.awt.publicpeers;

import java.awt.datatransfer.Clipboard;

/**
 * The clipboard the toolkit gives its text peers for cut, copy and paste.
 */
public class VClipboard extends Clipboard {

	public VClipboard(String name)
	{
		super(name);
	}
}
