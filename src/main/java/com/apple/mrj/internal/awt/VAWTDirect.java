/*
 * Declares the native entry points of the AWT library for fast QuickDraw drawing, font metrics,
 * port management, per-port drawing state and pipeline flushing. The static block loads the
 * library inside a privileged action when the class is first used, so the natives are bound before
 * any call.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.FontInfoStruct;

import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

class VAWTDirect {
	static {
        AccessController.doPrivileged(new LoadLibraryAction("awt"));       
    }

	static native boolean FastCopyArea(int x, int y, int width, int height, int dx, int dy, byte[] clip);
    
	static native short FastDrawPolygon(int xcoords, int ycoords, int[] xpts, int[] ypts, int npts, int doFill, short port);

	static native void FastSetFont(short font, int size, short style, short port);

	/**
	 * Rejects a widths array of fewer than 256 entries with IllegalArgumentException, then passes
	 * the struct's byte array to the private native overload.
	 */
	static void FastGetFontMetrics(short font, short size, short style, FontInfoStruct info, int[] widths) {
		if (widths.length < 256) {
			throw new IllegalArgumentException();
		}
		
		VAWTDirect.FastGetFontMetrics(font, size, style, info.getArray(), widths);
	}
	
	private static native void FastGetFontMetrics(short font, short size, short style, byte[] info, int[] widths);

	
	/**
	 * Port manager natives work on int handles: Init returns a handle for a type, and the other
	 * calls take it back.
	 */
	static native int PortManager_Init(int type);

	static native void PortManager_Dispose(int port);

	static native void PortManager_Defocus(int port, int window);

	static native void PortManager_PortDisposed(int port);

	
	/**
	 * PortState_Init combines the graphics state, colors, regions and clip into one int handle;
	 * Setup, Restore and Defocus take that handle back.
	 */
	static native int PortState_Init(int gState, int fore, int back, int region, int clip, int paint, int rect, int offset, boolean clearBox);

	static native void PortState_Dispose(int port);

	static native void PortState_SetForeground(int port, int color);

	static native void PortState_SetFont(int port, short font, short size, short style);

	static native int PortState_Setup(int state, int port);

	static native void PortState_Restore(int state);

	static native void PortState_Defocus(int state, int port);

	/**
	 * Both flushes take an array of graphics contexts and a count of the entries to use.
	 */
	static native void QDPipeline_Flush(int[] gcs, int count);

	static native int QDPipeline_FlushAndSetup(int[] gcs, int count, int gs, int locked);

	static native void flushWindowBuffer(int windowBuffer);

	// Classic toolkit: the AWT resource file (alerts, LDEF), the system colors, Unicode text
	// drawn in the current port, and the port setup of a JManager 1 frame
	static native void openAWTResourceFile();

	static native void closeAWTResourceFile();

	static native void SystemColors_UpdateSystemColors();

	static native void drawUnicodeChars(char[] chars, int offset, int length, char[] fontName, int fontNameLength);

	static native int jmanager1Setup(int frameRef);

	static native void jmanager1Restore(int frameRef, int setupInfo);
}
