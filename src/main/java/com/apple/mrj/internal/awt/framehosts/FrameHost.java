package com.apple.mrj.internal.awt.framehosts;

import com.apple.mrj.macos.generated.WindowPtrOpaque;

import java.awt.Insets;

/**
 * What a frame peer asks of the native window it is shown in: a Carbon window of its own, or a
 * control in another application's window.
 */
public interface FrameHost {
	public void initialize();
	public void initiateDispose(java.awt.Window window);

	public void showHide(boolean visible);
	public void setBounds(int x, int y, int width, int height);
	public void setWindowTitle(String title);
	public void requestFocus();

	/** The frame's border around its content. */
	public Insets getInsets();
	public int getWindowHeight();
	public int getWindowID();
	public int getWindowPort();
	public WindowPtrOpaque getWindowPtrOpaque();
}
