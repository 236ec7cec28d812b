/*
 * Wraps a QuickDraw region held in a HandleObject, and each operation passes the raw int from
 * getHandle to a native routine. The default constructor creates a new RgnHandle, while the other
 * constructors wrap a handle that already exists. Set operations write their result into this
 * region, and the one-argument forms use this region as the second source. The natives return
 * shorts, which are read as true when nonzero. Bounds reads the bounding box straight from the
 * handle's data.
 */
package com.apple.MacOS;

import com.apple.NativeObject;
import com.apple.memory.HandleObject;

public class Region implements NativeObject, Shape {

    private HandleObject handle;

  public Region() {
    handle = new RgnHandle();
  }

    public Region(Rect r) {
	this();
	SetRect(r);
    }

    /**
     * Wraps the given handle as it is, so operations on this Region change the region that handle
     * refers to.
     */
    Region(HandleObject rgnhandle) {
	handle = rgnhandle;
    }

    public Region(int rgnhandle) {
	this(new HandleObject(rgnhandle));
    }

    public Rect Bounds() {
	// The bounding box comes after the region's leading 16-bit size field, which is why it is read
	// at offset 2.
	return MemoryUtils.RectAt(handle, 2);
    }

    /**
     * Copies from source into this region.
     */
    public void Copy(Region source) { CopyRgn(source.getHandle(),getHandle()); }
    public void SetRect(Rect r) { RectRgn(getHandle(),r); }
    public void Diff(Region a,Region b) { DiffRgn(getHandle(),a.getHandle(),b.getHandle()); }
    /**
     * DiffRgn stores its first source minus its second, and here b is first and this is second, so
     * this region becomes b with this region's old area removed.
     */
    public void Diff(Region b) { this.Diff(b,this); }
    public void Sect(Region a,Region b) { SectRgn(getHandle(),a.getHandle(), b.getHandle()); }
    public void Sect(Region b) { this.Sect(b,this); }
    public void Union(Region a,Region b) { UnionRgn(getHandle(), a.getHandle(),b.getHandle()); }
    public void Union(Region b) { this.Union(b,this); }
    public boolean Contains(Point pt) { return PtInRgn(pt.toInt(),getHandle()) == 0 ? false : true; }
    public boolean Contains(Rect r) { return RectInRgn(r,getHandle()) == 0 ? false : true; }
    public boolean Equal(Region b) { return EqualRgn(getHandle(), b.getHandle()) == 0 ? false : true; }
    public boolean Empty() { return EmptyRgn(getHandle()) == 0 ? false : true; }
    /**
     * Moves by the distance from the top-left of the bounding box: bounds starting at 10,5 moved
     * to 0,0 offset by -10,-5.
     */
    public void MoveTo(short h, short v) {
	Rect theBBox = this.Bounds();
	OffsetRgn(getHandle(), (short)(h - theBBox.getLeft()), (short)(v - theBBox.getTop()));
    }

    public void Offset(short dh, short dv) { OffsetRgn(getHandle(), dh, dv); }

    public void Frame() { FrameRgn(getHandle()); }
    public void Paint() { PaintRgn(getHandle()); }
    public void Fill(Pattern pat) { FillRgn(getHandle(), pat); }
    public void Invert() { InvertRgn(getHandle()); }
    public void Erase() { EraseRgn(getHandle()); }
    
    /**
     * The raw handle value that every native in this class receives.
     */
    final int getHandle() { return handle.getHandle(); }

    private static native void CopyRgn(int src, int dst);
    private static native void SetEmptyRgn(int rgn);
    private static native void SetRectRgn(int rgn, short left, short top, short right, 
			   short bottom);
    private static native void RectRgn(int rgnHandle, Rect rectPtr);
    private static native void OffsetRgn(int rgnHandle, short dh, short dv);
    private static native void InsetRgn(int rgnHandle, short dh, short dv);
    private static native void SectRgn(int dstRgn, int srcRgnA, int srcRgnB);
    private static native void UnionRgn(int dstRgn, int srcRgnA, int srcRgnB);
    private static native void DiffRgn(int dstRgn, int srcRgnA, int srcRgnB);
    private static native void XorRgn(int dstRgn, int srcRgnA, int srcRgnB);
    private static native short PtInRgn(int pt, int handle);
    private static native short RectInRgn(Rect r, int handle);
    private static native short EqualRgn(int rgnA, int rgnB);
    private static native short EmptyRgn(int handle);
    private static native void FrameRgn(int handle);
    private static native void PaintRgn(int handle);
    private static native void FillRgn(int r, Pattern pat);
    private static native void InvertRgn(int handle);
    private static native void EraseRgn(int handle);
    
    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
  
}
