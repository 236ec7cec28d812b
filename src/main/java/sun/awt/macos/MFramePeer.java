package sun.awt.macos;

import java.awt.Frame;

/**
 * The Mac peer of an AWT frame.
 */
public class MFramePeer extends MComponentPeer {

	/**
	 * The frame whose window is active, or null.
	 */
	public static Frame theActiveFrame;
}
