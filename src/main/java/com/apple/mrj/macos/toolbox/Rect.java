/*
 * Wraps a QuickDraw rectangle record, stored as left, top, right and bottom shorts, and exposes
 * geometry, tests and drawing over it. Each instance holds a RectStruct, either new or built from
 * a given Struct. Simple queries read its fields directly, while set, offset, inset, sect, union,
 * equality, containment and each drawing call pass the record to QuickdrawFunctions. It converts
 * to and from java.awt.Rectangle, whose width and height become right and bottom.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.Struct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Rectangle;

public class Rect implements Shape
{
	RectStruct data;
	
	RectStruct getRect()
	{
		return data;
	}

	void initialize()
	{
		data = new RectStruct();
	}

	public Rect()
	{
		initialize();
	}
	
	public Rect(RectStruct value)
	{
		data = value;
	}
	
	/**
	 * Int arguments are cast to short, so values outside the short range wrap.
	 */
	public Rect(int left, int top, int right, int bottom)
	{
		this();
		set((short) left, (short) top, (short) right, (short) bottom);
	}
	
	public Rect(Point topLeft, Point botRight)
	{
		this();
		set(
			topLeft.getH(), topLeft.getV(),
			botRight.getH(), botRight.getV());
	}

	public Rect(Rect r)
	{
		this();
		set(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
	}
    
    public Rect(Rectangle r)
    {
        this();
        set((short) r.x, (short) r.y, (short) (r.width + r.x), (short) (r.y + r.height));
    }
    
    public Rectangle asRectangle()
    {
        // Reverses the conversion, so right 40 and left 10 give width 30.
        return new Rectangle(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
    }

	protected Rect(Struct p)
	{
		this(p, 0);
	}
	
	protected Rect(Struct p, int offset)
	{
		data = new RectStruct(p, offset);
	}
		
	public final short getTop()
	{
		return data.getTop();
	}
	
	public final short getLeft()
	{
		return data.getLeft();
	}
	
	public final short getBottom()
	{
		return data.getBottom();
	}
	
	public final short getRight()
	{
		return data.getRight();
	}
		
	public final void setTop(short n)
	{
		data.setTop(n);
	}
	
	public final void setLeft(short n)
	{
		data.setLeft(n);
	}
	
	public final void setBottom(short n)
	{
		data.setBottom(n);
	}
	
	public final void setRight(short n)
	{
		data.setRight(n);
	}
		
	public final void setTop(int n)
	{
		setTop((short) n);
	}
	
	public final void setLeft(int n)
	{
		setLeft((short) n);
	}
	
	public final void setBottom(int n)
	{
		setBottom((short) n);
	}
	
	public final void setRight(int n)
	{
		setRight((short) n);
	}

	public final void setWidth(short n)
	{
		// Width is kept by placing right relative to the current left, so if both change, call
		// setLeft first.
		setRight((short) (n + getLeft()));
	}

	public final void setHeight(short n)
	{
		setBottom((short) (n + getTop()));
	}

	public void set(short left,short top, short right, short bottom)
	{
		QuickdrawFunctions.SetRect(getRect(), left, top, right, bottom);
	}
		
	public void set(Rect other)
	{
		QuickdrawFunctions.SetRect(getRect(), 
			other.getLeft(), other.getTop(), other.getRight(), other.getBottom());
	}
    
    public void set(Rectangle other)
    {
        QuickdrawFunctions.SetRect(getRect(), (short) other.x, (short) other.y,
          (short) (other.width + other.x), (short) (other.y + other.height));
    }
		
	public Point topLeft()
	{
		return new Point(getLeft(), getTop());
	}
		
	public Point topRight()
	{
		return new Point(getRight(), getTop());
	}
		
	public Point bottomLeft()
	{
		return new Point(getLeft(), getBottom());
	}
		
	public Point bottomRight()
	{
		return new Point(getRight(), getBottom());
	}
	
	public short getWidth()
	{
		// Computed in int and cast back to short, so a span beyond the short range wraps.
		return (short) (getRight() - getLeft());
	}

	public short getHeight()
	{
		return (short) (getBottom() - getTop());
	}

	private boolean between(short start, short middle, short end)
	{
		return start <= middle && middle <= end;
	}

	public boolean touches(Rect other)
	{
		// Inclusive test of other's edges only: it is true when other's top or bottom lies within
		// this rect's vertical span and its left or right lies within the horizontal span. For
		// this (0,0,10,10) and other (5,5,20,20) it is true. For other (-5,-5,20,20), which
		// encloses this one, no edge falls inside, so it is false.
		return
			(between(getTop(), other.getTop(), getBottom()) ||
			between(getTop(), other.getBottom(), getBottom())) &&
			(between(getLeft(), other.getLeft(), getRight()) ||
			between(getLeft(), other.getRight(), getRight()));
	}


	public boolean contains(Point pt)
	{
		return QuickdrawFunctions.PtInRect(pt.getPoint(), getRect());
	}
		
	public void moveTo(short hGlobal, short vGlobal)
	{
		// Shifts by the distance from the current top-left to the target, so left 10, top 20 moved
		// to (0,0) is offset by (-10,-20).
		QuickdrawFunctions.OffsetRect(
			getRect(), (short) (hGlobal - getLeft()), (short) (vGlobal - getTop()));
	}
		
	public void offset(short dh, short dv)
	{
		QuickdrawFunctions.OffsetRect(getRect(), dh, dv);
	}
		
	public void inset(short dh, short dv)
	{
		QuickdrawFunctions.InsetRect(getRect(), dh, dv);
	}

	public boolean sect(Rect src1, Rect src2)
	{
		return QuickdrawFunctions.SectRect(getRect(), src1.getRect(), src2.getRect());
	}

	public boolean sect(Rect src)
	{
		// This rect fills both the first and the third argument of SectRect, with src in the
		// middle.
		return sect(src, this);
	}
		
	public void union(Rect src1, Rect src2)
	{
		QuickdrawFunctions.UnionRect(getRect(), src1.getRect(), src2.getRect());
	}
		
	public void union(Rect src)
	{
		// As with sect, this rect fills the first and third arguments of UnionRect.
		union(src, this);
	}
		
	public boolean equal(Rect other)
	{
		return QuickdrawFunctions.EqualRect(getRect(), other.getRect());
	}
		
	public boolean empty()
	{
		return QuickdrawFunctions.EmptyRect(getRect());
	}
	
	public String toString()
	{
		StringBuffer work = new StringBuffer(getClass().getName());
		
		work.append(" [l ");
		work.append(getLeft());
		work.append(", t ");
		work.append(getTop());
		work.append(", r ");
		work.append(getRight());
		work.append(", b ");
		work.append(getBottom());
		work.append("]");
		
		return work.toString();
	}
		
	public void frame()
	{
		QuickdrawFunctions.FrameRect(getRect());
	}

	public void paint()
	{
		QuickdrawFunctions.PaintRect(getRect());
	}
		
	public void fill(Pattern pat)
	{
		QuickdrawFunctions.FillRect(getRect(), pat.getPattern());
	}
		
	public void erase()
	{
		QuickdrawFunctions.EraseRect(getRect());
	}
		
	public void invert()
	{
		QuickdrawFunctions.InvertRect(getRect());
	}

	/**
	 * The oval sizes set the corner rounding for this and the other round-rect calls below.
	 */
	public void frame(short ovalWidth, short ovalHeight)
	{
		QuickdrawFunctions.FrameRoundRect(getRect(), ovalWidth, ovalHeight);
	}
		
	public void paint(short ovalWidth, short ovalHeight)
	{
		QuickdrawFunctions.PaintRoundRect(getRect(), ovalWidth, ovalHeight);
	}
		
	public void fill(short ovalWidth, short ovalHeight, Pattern pat)
	{
		QuickdrawFunctions.FillRoundRect(getRect(), ovalWidth, ovalHeight, pat.getPattern());
	}
		
	public void erase(short ovalWidth, short ovalHeight)
	{
		QuickdrawFunctions.EraseRoundRect(getRect(), ovalWidth, ovalHeight);
	}

	public void invert(short ovalWidth, short ovalHeight)
	{
		QuickdrawFunctions.InvertRoundRect(getRect(), ovalWidth, ovalHeight);
	}
}
