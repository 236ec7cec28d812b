/*
 * Constant switches for debug output, one per area of the toolkit, plus an overall level; every
 * switch is false and the level is zero, so code guarded by them does not run.
 */
package com.apple.mrj.internal.awt;

class Debug
{
	static final boolean kDebugCursorManager	= false;
	static final boolean kDebugDrag			= false;
	static final boolean kDebugFonts			= false;
	static final boolean kDebugGUIView			= false;
	static final boolean kDebugPrinting		= false;
	static final boolean kDebugQDGraphics		= false;
	static final boolean kDebugVComponentPeer	= false;
	static final boolean kDebugVControlPeer	= false;
	static final boolean kDebugVFramePeer		= false;
	static final boolean kDebugFrameHost		= false;
	static final boolean kDebugVListPeer		= false;
	static final boolean kDebugFlush			= false;
	static final int     kAWTDebugLevel			= 0;
}
