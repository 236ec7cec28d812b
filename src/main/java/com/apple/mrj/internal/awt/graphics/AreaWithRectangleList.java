package com.apple.mrj.internal.awt.graphics;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.security.AccessController;
import java.util.Vector;

import sun.security.action.LoadLibraryAction;

/**
 * An area made of rectangles, which keeps them so that a native region can be built from the list.
 */
public class AreaWithRectangleList extends Area {

	static {
		AccessController.doPrivileged(new LoadLibraryAction("awt"));
	}

	/** A CG region of count rectangles given as x, y, width, height quadruples. */
	static native int NewCGRegionWithRectList(int[] rectangles, int count);
	static native void ReleaseCGRegion(int region);

	private final Vector fRectangles = new Vector();
	private int fCGRegion = -1;

	public AreaWithRectangleList(Rectangle r)
	{
		super(r);
		addIfNotEmpty(fRectangles, r.x, r.y, r.width, r.height);
	}

	public void subtract(Rectangle r)
	{
		super.subtract(new Area(r));
		Vector pieces = new Vector();
		for (int i = 0; i < fRectangles.size(); i++) {
			Rectangle a = (Rectangle) fRectangles.elementAt(i);
			if (!a.intersects(r)) {
				pieces.addElement(a);
				continue;
			}
			// what is left of a around r: the bands above and below, then the sides
			Rectangle cut = a.intersection(r);
			addIfNotEmpty(pieces, a.x, a.y, a.width, cut.y - a.y);
			addIfNotEmpty(pieces, a.x, cut.y + cut.height, a.width, a.y + a.height - cut.y - cut.height);
			addIfNotEmpty(pieces, a.x, cut.y, cut.x - a.x, cut.height);
			addIfNotEmpty(pieces, cut.x + cut.width, cut.y, a.x + a.width - cut.x - cut.width, cut.height);
		}
		fRectangles.removeAllElements();
		fRectangles.addAll(pieces);
		dropCGRegion();
	}

	public void intersect(Rectangle r)
	{
		super.intersect(new Area(r));
		Vector pieces = new Vector();
		for (int i = 0; i < fRectangles.size(); i++) {
			Rectangle a = ((Rectangle) fRectangles.elementAt(i)).intersection(r);
			addIfNotEmpty(pieces, a.x, a.y, a.width, a.height);
		}
		fRectangles.removeAllElements();
		fRectangles.addAll(pieces);
		dropCGRegion();
	}

	private static void addIfNotEmpty(Vector v, int x, int y, int w, int h)
	{
		if (w > 0 && h > 0) v.addElement(new Rectangle(x, y, w, h));
	}

	/** The native region of the rectangles, made on first use. */
	public synchronized int getCGRegion()
	{
		if (fCGRegion == -1) {
			int[] list = new int[fRectangles.size() * 4];
			for (int i = 0; i < fRectangles.size(); i++) {
				Rectangle r = (Rectangle) fRectangles.elementAt(i);
				list[4 * i] = r.x;
				list[4 * i + 1] = r.y;
				list[4 * i + 2] = r.width;
				list[4 * i + 3] = r.height;
			}
			fCGRegion = NewCGRegionWithRectList(list, fRectangles.size());
		}
		return fCGRegion;
	}

	private synchronized void dropCGRegion()
	{
		if (fCGRegion != -1) {
			ReleaseCGRegion(fCGRegion);
			fCGRegion = -1;
		}
	}

	protected void finalize()
	{
		dropCGRegion();
	}
}
