package com.apple.mrj.internal.awt;

import java.awt.Container;
import java.awt.peer.ContainerPeer;
import java.awt.peer.PanelPeer;

/**
 * A VComponentPeer that also implements the Container and Panel peer APIs.
 */

class VContainerPeer extends VComponentPeer implements ContainerPeer, PanelPeer {
	/**
	 * Adds no behavior of its own beyond passing true to VComponentPeer.
	 */
	protected VContainerPeer(Container container) {
		super(container, true);
	}
}
