/*
 * Custom cursor built on sun.awt.CustomCursor, with native create, show and dispose methods; the
 * awt library is loaded in a privileged block when the class loads, and CursorManager displays a
 * cursor through show.
 */
package com.apple.mrj.internal.awt;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

public class CustomCursor extends sun.awt.CustomCursor
{

	private int fData;

	static {
	AccessController.doPrivileged(
											  new LoadLibraryAction("awt"));
	} 

	public CustomCursor(Image cursor, Point hotSpot, String name)
	  throws IndexOutOfBoundsException {
		super(cursor, hotSpot, name);
	}

	/**
	 * Frees the native cursor before the superclass finalizer runs.
	 */
	public void finalize() throws Throwable {
		disposeNativeCursor();
		super.finalize();
	}

	protected native void createNativeCursor(Image cursor, int[] pData, 
											 int w, int h, 
											 int hotSpotX, int hotSpotY);
	protected native void showNativeCursor();
	protected native void disposeNativeCursor();

	void show() {
		showNativeCursor();
	}

	/**
	 * Always 16 by 16, whatever size is asked for.
	 */
	static Dimension getBestCursorSize(int preferredWidth, int preferredHeight) {
		return new Dimension(16, 16);
	}

	static int getMaximumCursorColors() {
		// 2 to the 24th, that is 16777216 colors.
		return (int) Math.pow(2, 24);
	}
}
