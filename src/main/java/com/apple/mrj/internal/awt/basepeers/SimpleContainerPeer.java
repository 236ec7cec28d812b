package com.apple.mrj.internal.awt.basepeers;

import java.awt.Container;
import java.awt.peer.ContainerPeer;

/**
 * Peer of a container drawn in its window by Java code.
 */
public class SimpleContainerPeer extends VComponentPeer implements ContainerPeer {

	public SimpleContainerPeer(Container target)
	{
		super(target);
	}

	/** Another showing child overlaps the given one. */
	public boolean getHasShowingComponentPeerChildrenIntersectingWith(VComponentPeer peer)
	{
		for (int i = 0; i < fChildren.size(); i++) {
			VComponentPeer child = (VComponentPeer) fChildren.elementAt(i);
			if (child != peer && child.fComponent.isShowing() && child.fBounds.intersects(peer.fBounds)) return true;
		}
		return false;
	}
}
