/*
 * Describes what a frame peer needs from the native window that hosts it, covering bounds and
 * insets, title, showing and stacking, collapsing, focus, update checks and menu handles; detach
 * gives up the peer and reallyDispose ends the window.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.MenuHandleOpaque;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;

interface FrameHost {

	public void initialize();

	/*
	Give up the VFramePeer. 
	*/
	
	public void detach();
	
	public void reallyDispose(Window window);

	/*
	Returns the insets for the outer frame
	*/

	public Insets getInsets();

	public Point getWindowPosition();

	public int getWindowHeight();
	
	public Point getNativeCoordOffset();
	
	public Dimension getMinimumContentSize();
	
	public void toFront();
	
	public void toBack();
	
	public void setWindowTitle(String title);
	
	public void showHide(boolean show);

	public void setBounds(int x, int y, int width, int height);
	
	public boolean setResizable(boolean resizable);
	
	public void setCollapsed(boolean c);
	
	public void checkUpdate();
	
	public void requestFocus();
	
	public void nextFocus(boolean yes);
	
	public MenuHandleOpaque createMenu(String title, boolean isPullDown);

	public void releaseMenu(MenuHandleOpaque menu, boolean isPullDown);
	
}
