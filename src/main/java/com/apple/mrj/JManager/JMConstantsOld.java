package com.apple.mrj.JManager;

/**
 * The applet states of JMAppletViewer_OLD. A state change is looked up by (from << 8) | to.
 */
public interface JMConstantsOld {
	public static final int eAppletDisposed = 0;
	public static final int eAppletLoading = 1;
	public static final int eAppletInit = 2;
	public static final int eAppletStopped = 3;
	public static final int eAppletStarted = 4;
	public static final int eAppletDestroy = 5;
	public static final int eAppletErrored = 6;
}
