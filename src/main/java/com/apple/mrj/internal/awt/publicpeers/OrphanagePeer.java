package com.apple.mrj.internal.awt.publicpeers;

import com.apple.mrj.internal.awt.basepeers.VComponentPeer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Peer whose component's work is done by a Swing component, the orphan, kept in an orphan
 * container that takes the component's bounds. The component's input events are handed on to
 * the Swing component under them.
 */
abstract class OrphanagePeer extends VComponentPeer {

	protected OrphanagePeer(Component target)
	{
		super(target);
	}

	/** The container laid over the component, holding the orphan. */
	public abstract JComponent getOrphanContainer();

	/** The Swing component that takes the keys. */
	public abstract JComponent getOrphanComponent();

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		getOrphanContainer().setBounds(x, y, width, height);
		getOrphanContainer().validate();
	}

	/** A child changed how it shows: the orphanage is laid out and drawn again. */
	void notifyChildChangedVisibility(OrphanagePeer child)
	{
		child.getOrphanContainer().revalidate();
		child.repaint();
	}

	public void handleEvent(AWTEvent event)
	{
		if (event instanceof MouseEvent) {
			MouseEvent e = (MouseEvent) event;
			Container container = getOrphanContainer();
			Component target = SwingUtilities.getDeepestComponentAt(container, e.getX(), e.getY());
			if (target == null) target = container;
			Point p = SwingUtilities.convertPoint(container, e.getX(), e.getY(), target);
			target.dispatchEvent(new MouseEvent(target, e.getID(), e.getWhen(), e.getModifiers(), p.x, p.y,
					e.getClickCount(), e.isPopupTrigger()));
			repaint();
		} else if (event instanceof KeyEvent) {
			KeyEvent e = (KeyEvent) event;
			Component target = getOrphanComponent();
			target.dispatchEvent(new KeyEvent(target, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
			repaint();
		} else if (event instanceof FocusEvent && getOrphanComponent() instanceof Orphan) {
			((Orphan) getOrphanComponent()).processOrphanageFocusEvent((FocusEvent) event);
			repaint();
		} else {
			super.handleEvent(event);
		}
	}
}
