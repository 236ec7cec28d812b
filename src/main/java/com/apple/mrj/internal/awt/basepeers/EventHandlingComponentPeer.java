package com.apple.mrj.internal.awt.basepeers;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.InvocationEvent;
import java.awt.event.MouseEvent;

import sun.awt.SunToolkit;

/**
 * A peer that takes the host's events for its component and posts them, as AWT events, to the
 * component's event queue. Its bounds are kept in its parent's coordinates.
 */
public abstract class EventHandlingComponentPeer {
	/** Two presses closer in time and place than this make a double click. */
	static final long kDoubleClickTime = 500;
	static final int kDoubleClickSlop = 4;

	public Component fComponent;
	public Rectangle fBounds;
	VComponentPeer fParent;

	private long fLastPressWhen;
	private Point fLastPressPoint = new Point();
	private int fClickCount;

	protected EventHandlingComponentPeer(Component target)
	{
		fComponent = target;
		fBounds = target.getBounds();
	}

	public Component getComponent() { return fComponent; }

	public Rectangle getBounds() { return new Rectangle(fBounds); }

	public void getBounds(Rectangle result) { result.setBounds(fBounds); }

	public Rectangle getBoundsNoCopy() { return fBounds; }

	/** The peer of the component's parent. */
	public VComponentPeer getParentPeer() { return fParent; }

	/** The parent peer when it is a container peer, else null. */
	public SimpleContainerPeer getParent()
	{
		return (fParent instanceof SimpleContainerPeer) ? (SimpleContainerPeer) fParent : null;
	}

	public void postEventForComponent(AWTEvent event)
	{
		SunToolkit.postEvent(SunToolkit.targetToAppContext(fComponent), event);
	}

	/** Runs r on the component's event dispatch thread. */
	public void postEventForComponent(Runnable r)
	{
		postEventForComponent(new InvocationEvent(fComponent, r));
	}

	/**
	 * A press at the given point, in the component's coordinates. Presses close in time and place
	 * count up as multiple clicks; a control-click is the popup trigger.
	 */
	public void mousePressed(Point where, int modifiers, long when)
	{
		if (when - fLastPressWhen <= kDoubleClickTime && Math.abs(where.x - fLastPressPoint.x) <= kDoubleClickSlop
				&& Math.abs(where.y - fLastPressPoint.y) <= kDoubleClickSlop) {
			fClickCount++;
		} else {
			fClickCount = 1;
		}
		fLastPressWhen = when;
		fLastPressPoint.setLocation(where);
		postEventForComponent(new MouseEvent(fComponent, MouseEvent.MOUSE_PRESSED, when, modifiers, where.x, where.y,
				fClickCount, (modifiers & InputEvent.CTRL_MASK) != 0));
	}

	/** The count of the last press, for the release and click that follow it. */
	public int getClickCount() { return fClickCount; }
}
