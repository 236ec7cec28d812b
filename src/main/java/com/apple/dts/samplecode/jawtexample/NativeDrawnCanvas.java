/*
 * Loads a native library once when the class loads, then on paint passes the Graphics to a native
 * window setup chosen by window and removes itself from its parent.
 */
package com.apple.dts.samplecode.jawtexample;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Toolkit;

public class NativeDrawnCanvas extends Canvas {

	
		static {
				try {
					System.loadLibrary("JAWTExample");
					System.out.print("JAWTExample" + " loaded\n");
				} catch (Exception e) {
					System.out.print("Failed to load library\n");
				} catch (UnsatisfiedLinkError e) {
					System.out.print("Failed to load library\n");
				}
		}
	
		/**
		 * Chooses the setup paint runs: 1 full screen, 2 floating toolbar, 0 high-level window;
		 * any other value runs none, but the canvas is still removed.
		 */
		public int window = 0;

	  public void setWindow(int type) {
	    window = type;
	  }

	  //
	  // Override the paint method and set up the requested window natively through JAWT
	  //

	  public void paint(Graphics g) {
	    Toolkit.getDefaultToolkit().sync();
	    try {
		if (window == 1)
			setFullScreenWindow(g);
		    else
		if (window == 2)
			setFloatingToolbar(g);
		    else
		if (window == 0)
			setHighLevelWindow(g);
		
		// remove it from applications visibility
		getParent().remove(this);
	   	    
		} catch (Exception e) {
			System.out.print("Failed in call to paintme");
	  	}
	}
	    
	
	
	public native void setFloatingToolbar(Graphics g);
    	public native void setHighLevelWindow(Graphics g);
      	public native void setFullScreenWindow(Graphics g);
     	public native void paintme(Graphics g);

}
