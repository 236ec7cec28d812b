/*
 * QuickDraw rectangle with four 16-bit edges, stored in memory in the order top, left, bottom,
 * right, at offsets 0, 2, 4 and 6. Most constructors and the Set methods take the edges in the
 * order left, top, right, bottom. Geometry, comparison and drawing are passed to natives that read
 * or write this object. The rectangle converts to and from an AWT Rectangle given as x, y, width
 * and height.
 */
package com.apple.MacOS;

import com.apple.memory.MemoryObject;
import com.apple.memory.StructObject;

import java.awt.Rectangle;

public class Rect extends StructObject implements Shape {

    public short top;
    public short left;
    public short bottom;
    public short right;

    public final short getTop() { return top; }
    public final short getLeft() { return left; }
    public final short getBottom() { return bottom; }
    public final short getRight() { return right; }
    public final void setTop(short top) { this.top = top; }
    public final void setLeft(short left) { this.left = left; }
    public final void setBottom(short bottom) { this.bottom = bottom; }
    public final void setRight(short right) { this.right = right; }

    public final void setTop(int top) { setTop((short)top); }
    public final void setLeft(int left) { setLeft((short)left); }
    public final void setBottom(int bottom) { setBottom((short)bottom); }
    public final void setRight(int right) { setRight((short)right); }
    
    public Rect() {
    }
    
    /**
     * Arguments are in the order left, top, right, bottom and are narrowed to short.
     */
    public Rect(int l, int t, int r, int b) {
	SetRect(this, (short)l, (short)t, (short)r, (short)b);
    }
    public Rect(Point topLeft, Point bottomRight) {
	SetRect(this, topLeft.getH(), topLeft.getV(),
	    bottomRight.getH(), bottomRight.getV());
    }
    
    public Rect(Rect r) {
	SetRect(this, r.getLeft(), r.getTop(),
	    r.getRight(), r.getBottom());
    }

    /**
     * Width and height become far edges: x=10, y=20, width 30, height 40 give left 10, top 20,
     * right 40, bottom 60. Each value is narrowed to short.
     */
    public Rect(Rectangle r) {
	SetRect(this, (short)r.x, (short)r.y, (short)(r.x + r.width), (short)(r.y + r.height));
    }

    public Rectangle asRectangle() {
	return new Rectangle(left, top, right - left, bottom - top);
    }

    /**
     * Reads top, left, bottom and right from offsets 0, 2, 4 and 6, then reorders them to the
     * argument order of SetRect.
     */
    protected Rect(MemoryObject mem) {
	SetRect(this, mem.getShortAt(2), mem.getShortAt(0), mem.getShortAt(6), mem.getShortAt(4));
    }

    /**
     * Writes the same layout that the memory constructor reads, so copying a rectangle out and
     * reading it back keeps every edge.
     */
    protected void CopyValue(int destinationOffset, MemoryObject destinationBuffer) {
      destinationBuffer.setShortAt(destinationOffset +2, left);
      destinationBuffer.setShortAt(destinationOffset, top);
      destinationBuffer.setShortAt(destinationOffset +6, right);
      destinationBuffer.setShortAt(destinationOffset +4, bottom);
    }


    public void Set(short left, short top, short right, short bottom) {
	SetRect(this, left, top, right, bottom);
    }
    public void Set(Rect r) {
	SetRect(this, r.getLeft(), r.getTop(),
	    r.getRight(), r.getBottom());
    }
    public void Set(Rectangle r) {
	SetRect(this, (short)r.x, (short)r.y, (short)(r.x + r.width), (short)(r.y + r.height));
    }
    public Point topLeft() { return new Point(getLeft(), getTop());	}
    public Point topRight() { return new Point(getRight(), getTop()); }
    public Point bottomLeft() { return new Point(getLeft(), getBottom()); }
    public Point bottomRight() { return new Point(getRight(),getBottom()); }
    /**
     * The result is narrowed to short and is negative when the far edge lies before the near one.
     */
    public short Width() { return (short)(getRight() - getLeft());	}
    public short Height() { return (short)(getBottom() - getTop());	}
    
    /**
     * Both bounds are inclusive, so shared edges count as touching.
     */
    private boolean between(short min, short v, short max) {
      if (min <= v && v <= max)
	return true;
      else
	return false;
    }

  public boolean Touches(Rect r) {
    // True when one of r's horizontal edges lies within this rectangle's vertical span and one of
    // its vertical edges lies within the horizontal span. For example, this 0,0,10,10 and r
    // 5,5,20,20 touch because 5 lies in 0..10 on both axes.
    if ((between(this.getTop(), r.getTop(), this.getBottom())
	|| between(this.getTop(), r.getBottom(), this.getBottom()))
      && (between(this.getLeft(), r.getLeft(), this.getRight())
	  || between(this.getLeft(), r.getRight(), this.getRight())))
      return true;
    return false;
  }

    /**
     * The point is sent packed, and a nonzero native result means inside.
     */
    public boolean Contains(Point pt)  { return PtInRect(pt.toInt(), this) == 0 ? false : true; }
    /**
     * Offsets by the distance from the current top-left, so the size is kept: left 10, top 20
     * moved to 0,0 offsets by -10,-20.
     */
    public void MoveTo(short h, short v) { OffsetRect(this, (short)(h - getLeft()), (short)(v - getTop())); }
    public void Offset(short dh, short dv) { OffsetRect(this, dh, dv); }
    public void Inset(short dh, short dv) { InsetRect(this, dh, dv); }
    /**
     * The intersection of src1 and src2 is written into this. The one-argument form passes this as
     * the second source, so this is both an input and the output.
     */
    public boolean Sect(Rect src1, Rect src2) { return SectRect(this, src1, src2); }
    public boolean Sect(Rect src2) { return this.Sect(src2, this); }
    public void Union(Rect src1, Rect src2) { UnionRect(this, src1, src2); }
    public void Union(Rect src2) { this.Union(src2, this); }
    public boolean Equal(Rect src) { return EqualRect(this, src); }
    public boolean Empty() { return EmptyRect(this); }
    public String toString() {
	return getClass().getName()+" [l "+ left +", t "+ top +", r "+ right +", b "+ bottom +"]";
    }
    
    /**
     * This and the other drawing methods pass the rectangle to the QuickDraw routine of the same
     * name, which draws in the current port.
     */
    public void Frame() {
	FrameRect(this);
    }
    
    public void Paint() {
	PaintRect(this);
    }
    
    public void Fill(Pattern pat) {
	FillRect(this, pat);
    }
    
    public void Erase() {
	EraseRect(this);
    }
    
    public void Invert() {
	InvertRect(this);
    }
    
    /**
     * The round-rect variants take the width and height of the corner oval.
     */
    public void Frame(short ovalWidth, short ovalHeight) {
	FrameRoundRect(this, ovalWidth, ovalHeight);
    }
    
    public void Paint(short ovalWidth, short ovalHeight) {
	PaintRoundRect(this, ovalWidth, ovalHeight);
    }
    
    public void Fill(short ovalWidth, short ovalHeight, Pattern pat) {
	FillRoundRect(this, ovalWidth, ovalHeight, pat);
    }
    
    public void Erase(short ovalWidth, short ovalHeight) {
	EraseRoundRect(this, ovalWidth, ovalHeight);
    }
    
    public void Invert(short ovalWidth, short ovalHeight) {
	InvertRoundRect(this, ovalWidth, ovalHeight);
    }

    private static native short PtInRect(int pt, Rect rPtr);
    private static native void OffsetRect(Rect rPtr, short dh, short dv);
    private static native void InsetRect(Rect rPtr, short dh, short dv);
    private static native void SetRect(Rect rPtr, short left, short top, short right, short bottom);
    
    private static native void FrameRect(Rect rPtr);
    private static native void PaintRect(Rect rPtr);
    private static native void FillRect(Rect rPtr, Pattern pat);
    private static native void EraseRect(Rect rPtr);
    private static native void InvertRect(Rect rPtr);
    
    private static native void FrameRoundRect(Rect rPtr, short ovalWidth, short ovalHeight);
    private static native void PaintRoundRect(Rect rPtr, short ovalWidth, short ovalHeight);
    private static native void FillRoundRect(Rect rPtr, short ovalWidth, short ovalHeight, Pattern pat);
    private static native void EraseRoundRect(Rect rPtr, short ovalWidth, short ovalHeight);
    private static native void InvertRoundRect(Rect rPtr, short ovalWidth, short ovalHeight);
    
    private static native boolean SectRect(Rect dstRectPtr, Rect srcARectPtr, Rect srcBRectPtr);
    private static native void UnionRect(Rect dstRectPtr, Rect srcARectPtr, Rect srcBRectPtr);
    private static native boolean EqualRect(Rect aRectPtr, Rect bRectPtr);
    private static native boolean EmptyRect(Rect rPtr);

    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
}
