package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.GrafPtrOpaque;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A View that takes part in the AWT: its bounds in its parent's coordinates (fBounds), whether it
 * is enabled, hit testing and coordinate mapping through the view tree, and deferred painting.
 * Children come in front-to-back order.
 */
public class GUIView extends View
{
	Rectangle	fBounds;
	private boolean	fEnabled = true;

	protected GUIView()
	{
		super();
		if (fBounds == null)
			fBounds = new Rectangle();
	}

	public GUIView(int x, int y, int w, int h, boolean opaque)
	{
		super(x, y, w, h, opaque);
	}

	protected void initialize(int x, int y, int w, int h, boolean opaque)
	{
		super.initialize(x, y, w, h, opaque);
		if (fBounds == null)
			fBounds = new Rectangle();
		fBounds.setBounds(x, y, w, h);
	}

	public void setGeometry(Rectangle bounds, Point rootOffset, Region clip, int geometrySeed)
	{
		if (bounds != null)
			fBounds.setBounds(bounds);
		super.setGeometry(bounds, rootOffset, clip, geometrySeed);
	}

	public Component getComponent()
	{
		return null;
	}

	public void setVisible(boolean visible)
	{
		setVisible(visible, true);
	}

	public boolean isEnabled()
	{
		return fEnabled;
	}

	public void setEnabled(boolean enabled)
	{
		fEnabled = enabled;
	}

	/** Told of window and port changes; subclasses add what they must do, calling super. */
	public void notify(int what)
	{
	}

	/** Makes the window's port current; the returned state puts the previous one back. */
	public GState setWindowPort()
	{
		return GState.create(new GrafPtrOpaque(getMacWindowPort()));
	}

	/** Opens the clip of the current port to the whole coordinate plane. */
	static void resetClip()
	{
		RectStruct wide = new RectStruct();
		wide.setLeft((short) -32767);
		wide.setTop((short) -32767);
		wide.setRight((short) 32767);
		wide.setBottom((short) 32767);
		QuickdrawFunctions.ClipRect(wide);
	}

	/** Moves a global point into this view's coordinates. */
	public void globalToLocal(PointStruct where)
	{
		Rectangle b = new Rectangle();
		getGlobalBounds(b);
		where.setH((short) (where.getH() - b.x));
		where.setV((short) (where.getV() - b.y));
	}

	public void getLocalMouseLocation(Point where)
	{
		PointStruct mouse = new PointStruct();
		EventFunctions.GetGlobalMouse(mouse);
		globalToLocal(mouse);
		where.setLocation(mouse.getH(), mouse.getV());
	}

	public Point getLocalMouseLocation()
	{
		Point where = new Point();
		getLocalMouseLocation(where);
		return where;
	}

	/**
	 * Moves a point from the coordinates of an ancestor into this view's; true when it then lies
	 * within this view.
	 */
	public boolean mapParentCoord(GUIView ancestor, Point where)
	{
		View v = this;
		while (v != ancestor) {
			if (!(v instanceof GUIView))
				return false;
			where.translate(-((GUIView) v).fBounds.x, -((GUIView) v).fBounds.y);
			v = v.getParent();
		}
		return where.x >= 0 && where.y >= 0 && where.x < fBounds.width && where.y < fBounds.height;
	}

	/** Moves a point from the coordinates of a descendant into this view's. */
	public void mapChildCoord(GUIView child, Point where)
	{
		View v = child;
		while (v != this && v instanceof GUIView) {
			where.translate(((GUIView) v).fBounds.x, ((GUIView) v).fBounds.y);
			v = v.getParent();
		}
	}

	/**
	 * The frontmost visible view under (x, y), given in this view's coordinates: a descendant or
	 * this view itself. where receives the point in that view's coordinates.
	 */
	public GUIView findView(int x, int y, Point where)
	{
		for (View v = getFirstChild(); v != null; v = v.getNextSibling()) {
			if (v instanceof GUIView && v.isVisible()) {
				Rectangle b = ((GUIView) v).fBounds;
				if (b.contains(x, y))
					return ((GUIView) v).findView(x - b.x, y - b.y, where);
			}
		}
		where.setLocation(x, y);
		return this;
	}

	/**
	 * Schedules a repaint of the part of this view and of its descendants within the region, given
	 * in the coordinates of this view's parent.
	 */
	public void deferredPaintAll(Region region)
	{
		Rectangle r = region.getBounds().intersection(fBounds);
		if (r.isEmpty())
			return;
		if (this instanceof VComponentPeer)
			((VComponentPeer) this).repaint(0, r.x - fBounds.x, r.y - fBounds.y, r.width, r.height);
		Region local = new RegionBuffer(region).translate(-fBounds.x, -fBounds.y);
		for (View v = getFirstChild(); v != null; v = v.getNextSibling())
			if (v instanceof GUIView)
				((GUIView) v).deferredPaintAll(local);
	}
}
