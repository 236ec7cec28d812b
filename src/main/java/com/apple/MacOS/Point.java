/*
 * Holds a vertical and horizontal coordinate as two 16-bit values that can be packed into one int,
 * with v in the high half and h in the low half. Constructors take shorts, ints narrowed to
 * shorts, another point, a packed int, or a memory object whose first four bytes are read as that
 * packed int. Arithmetic, comparison and coordinate conversion go through native routines, which
 * receive either the packed int or this object.
 */
package com.apple.MacOS;

import com.apple.memory.MemoryObject;
import com.apple.memory.StructObject;

public class Point extends StructObject {

  public short v;
  public short h;

  public Point() {
  }
    public Point(int h, int v) {
	this((short)h, (short)v);
    }

  public Point(short h, short v) {
    this.v = v;
    this.h = h;
  }

  public Point(Point p)
  {
    this.v = p.v;
    this.h = p.h;
  }

  /**
   * Unpacks a value laid out like toInt: the high 16 bits become v and the low 16 bits become h,
   * so 0x00050003 gives v=5, h=3 and 0xFFFF0001 gives v=-1, h=1.
   */
  public Point(int hlong)
  {
      this.v = (short)(hlong>>16);
      this.h = (short)(hlong & 0xffff);
  }

public Point(MemoryObject mem) 
{
    this(mem.getIntAt(0));
}

  public final short getV() { return v; }
  public final short getH() { return h; }

  public final void setH(short h) {  this.h = h; }
  public final void setV(short v) {  this.v = v; }

    public final void setH(int h) { setH((short)h); }
    public final void setV(int v) { setV((short)v); }

  /**
   * Masking h with 65535 stops a negative h from sign-extending over v: v=2, h=-1 packs to
   * 0x0002FFFF rather than -1, and the packed-int constructor turns that back into the same pair.
   */
  public final int toInt() { return v<<16 | (h & 65535); }

  public final String toString() {
    return getClass().getName()+"[h "+ h +", v "+ v +"]";
  }

  public final void LocalToGlobal() { LocalToGlobal(this);	}
  public final void GlobalToLocal() { GlobalToLocal(this);	}
    private static native void LocalToGlobal(Point globalPoint);
    private static native void GlobalToLocal(Point localPoint);

  /**
   * The other point is sent packed, while this object itself is handed to the native as the point
   * it works on.
   */
  public final void Add(Point p) { AddPt(p.toInt(), this); }
  public final void Sub(Point p) { SubPt(p.toInt(), this); }
  /**
   * DeltaPoint gets both points as packed ints by value, so neither operand changes; the packed
   * result becomes a new Point.
   */
  public final Point Delta(Point p) { return new Point(DeltaPoint(this.toInt(), p.toInt())); }
  /**
   * The sums are narrowed to short, so they wrap: h=32767 with dh=1 becomes -32768.
   */
  public final void Offset(short dh, short dv) { this.Set((short) (h+dh), (short) (v+dv)); }
  /**
   * SetPt takes v before h, so the arguments are swapped here to match its parameter order.
   */
  public final void Set(short h, short v) { SetPt(this, v, h); }
  public final void Set(int h, int v) { Set((short)h, (short)v); }
  public final boolean Equal(Point p) { return EqualPt(p.toInt(), this.toInt()); }

    private static native void AddPt(int src, Point pt);
    private static native void SubPt(int src , Point pt);
    private static native int DeltaPoint(int a, int b);
    private static native void SetPt(Point pt, short v, short h);
    private static native boolean EqualPt(int p1, int p2);

    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
}
