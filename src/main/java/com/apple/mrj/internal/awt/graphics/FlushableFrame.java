package com.apple.mrj.internal.awt.graphics;

/**
 * A window whose drawing is flushed to the screen as a whole by the DrawingFlusher.
 */
public interface FlushableFrame {
	public void flushFrame();
}
