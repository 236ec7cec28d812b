/*
 * Serves as the peer for both AWT containers and panels, handing the target Container to
 * VComponentPeer with a true flag and doing nothing else of its own.
 */
package com.apple.mrj.internal.awt;

import java.awt.Container;
import java.awt.peer.ContainerPeer;
import java.awt.peer.PanelPeer;

//=================================================================================================
/**
 * Peer for containers and panels.
 */

class VContainerPeer extends VComponentPeer 
	implements ContainerPeer, PanelPeer
{

//=================================================================================================

	protected VContainerPeer(Container target)
	{
		super(target, true);
	}

	/**
	 * Both layout callbacks are empty, so layout passes need no peer-side work here.
	 */
	public void beginLayout() {}
	public void endLayout() {}

//=================================================================================================
}
