package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.basepeers.VComponentPeer;

import java.awt.Component;
import java.awt.GraphicsDevice;

/**
 * The screen device as one component peer draws on it: the peer, its component and the window
 * whose drawing is flushed with it.
 */
public class MacCompPeerGraphicsDevice extends MacGraphicsDevice {
	final VComponentPeer fPeer;

	public MacCompPeerGraphicsDevice(VComponentPeer peer)
	{
		super(GraphicsDevice.TYPE_RASTER_SCREEN);
		fPeer = peer;
	}

	public VComponentPeer getPeer() { return fPeer; }

	public Component getComponent() { return fPeer.getComponent(); }

	public FlushableFrame getFlushableFrame() { return fPeer.getOwningWindow(); }
}
