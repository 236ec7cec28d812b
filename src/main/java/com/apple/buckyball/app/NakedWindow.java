package com.apple.buckyball.app;

import com.apple.buckyball.util.Rect;

/**
 * An untitled window, such as a floating window. It stays in the window group of its class
 * instead of joining its parent's child group, so it keeps its own layer.
 */
public class NakedWindow extends Window {
	public NakedWindow(Window parent, Rect bounds, int wclass, int attrs) {
		super(null, parent, bounds, wclass, attrs);
	}

	protected void addToParent() {
	}
}
