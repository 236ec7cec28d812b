/*
 * Wraps a QuickDraw region handle and forwards region algebra, hit tests, movement and drawing to
 * QuickdrawFunctions. The handle lives in data; getRegionHandle exposes its raw pointer value and
 * Region(int) wraps an existing one. The two-argument diff, sect and union pass this region first
 * and the two sources after it. The one-argument forms reuse this region as the last argument too.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RgnHandleOpaque;

public class Region implements Shape
{	
	private RgnHandleOpaque data;

	public RgnHandleOpaque getRegion()
	{
		return data;
	}

	public int getRegionHandle()
	{
		return data.getPointer();
	}

	public Region()
	{
		// Wraps the handle value 0; nothing here asks the toolbox for a region.
		data = new RgnHandleOpaque(0);
	}
	
	public Region(Rect rect)
	{
		this();
		// Fills the region with the rectangle's area via RectRgn.
		setRect(rect);
	}
	
	Region(RgnHandleOpaque value)
	{
		data = value;
	}
	
	public Region(int value)
	{
		data = new RgnHandleOpaque(value);
	}

	public String toString()
	{
		StringBuffer work = new StringBuffer(getClass().getName());
		work.append("[bounds '");
		work.append(getBounds());
		work.append("]");
		return work.toString();
	}
		
	public Rect getBounds()
	{
		Rect rect = new Rect();
		// A fresh Rect receives the bounds, so callers can change the result without touching the
		// region.
		QuickdrawFunctions.GetRegionBounds(data, rect.getRect());
		return rect;
	}

	public void copy(Region source)
	{
		// source is passed first and this region second, so CopyRgn writes into this one.
		QuickdrawFunctions.CopyRgn(source.getRegion(), getRegion());
	}
		
	public void setRect(Rect rect)
	{
		QuickdrawFunctions.RectRgn(getRegion(), rect.getRect());
	}
		
	public void diff(Region source1, Region source2)
	{
		QuickdrawFunctions.DiffRgn(getRegion(), source1.getRegion(), source2.getRegion());
	}

	public void diff(Region source)
	{
		diff(source, this);
	}
		
	public void sect(Region source1, Region source2)
	{
		QuickdrawFunctions.SectRgn(getRegion(), source1.getRegion(), source2.getRegion());
	}

	public void sect(Region source)
	{
		sect(source, this);
	}

	public void union(Region source1, Region source2)
	{
		QuickdrawFunctions.UnionRgn(getRegion(), source1.getRegion(), source2.getRegion());
	}

	public void union(Region source)
	{
		union(source, this);
	}
	
	public boolean contains(Point p)
	{
		return QuickdrawFunctions.PtInRgn(p.getPoint(), getRegion());
	}

	public boolean contains(Rect r)
	{
		return QuickdrawFunctions.RectInRgn(r.getRect(), getRegion());
	}

	public boolean equal(Region region)
	{
		return QuickdrawFunctions.EqualRgn(getRegion(), region.getRegion());
	}

	public boolean empty()
	{
		return QuickdrawFunctions.EmptyRgn(getRegion());
	}
	
	public void moveTo(short hGlobal, short vGlobal)
	{
		// The offset comes from the bounding box, so the bounds' top-left lands on the target;
		// bounds at (30,40) moved to (0,0) shift by (-30,-40).
		Rect bounds = getBounds();
		
		QuickdrawFunctions.OffsetRgn(getRegion(), 
			(short) (hGlobal - bounds.getLeft()),
			(short) (vGlobal - bounds.getTop()));
	}
	
	public void offset(short dh, short dv)
	{
		QuickdrawFunctions.OffsetRgn(getRegion(), dh, dv);
	}

	public void frame()
	{
		QuickdrawFunctions.FrameRgn(getRegion());
	}
	
	public void paint()
	{
		QuickdrawFunctions.PaintRgn(getRegion());
	}

	public void fill(Pattern pat)
	{
		QuickdrawFunctions.FillRgn(getRegion(), pat.getPattern());
	}

	public void invert()
	{
		QuickdrawFunctions.InvertRgn(getRegion());
	}
	
	public void erase()
	{
		QuickdrawFunctions.EraseRgn(getRegion());
	}
}
