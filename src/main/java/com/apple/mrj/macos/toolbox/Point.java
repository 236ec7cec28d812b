/*
 * Wraps a QuickDraw point record so Java code can read, set and combine its horizontal and
 * vertical coordinates. Each instance holds a PointStruct in data, either new or built from a
 * given Struct at an offset. Getters and setters go straight to that struct, while set, add, sub,
 * delta, equal and the local/global conversions hand it to QuickdrawFunctions. Coordinates are
 * shorts, so int arguments are cast and wrap outside the short range.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.Struct;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

public class Point
{
	PointStruct data;
	
	PointStruct getPoint()
	{
		return data;
	}

	void initialize()
	{
		data = new PointStruct();
	}

	public Point()
	{
		initialize();
	}
		
	public Point(int hPos, int vPos)
	{
		this((short) hPos, (short) vPos);
	}
		
	public Point(short hPos, short vPos)
	{
		this();
		data.setH(hPos);
		data.setV(vPos);
	}
		
	public Point(Point p)
	{
		this();
		data.setH(p.getH());
		data.setV(p.getV());
	}
		
	/**
	 * Splits a packed int: the low 16 bits become h and the high 16 bits become v, so 0x00050003
	 * gives h 3 and v 5.
	 */
	public Point(int value)
	{
		this((short) (value & 0xffff), (short) (value >> 16));
	}
		
	public Point(Struct p)
	{
		this(p, 0);
	}
		
	/**
	 * Skips initialize, so data is a PointStruct built from p and offset rather than a fresh one.
	 */
	public Point(Struct p, int offset)
	{
		data = new PointStruct(p, offset);
	}
		
	public final short getV()
	{
		return data.getV();
	}

	public final short getH()
	{
		return data.getH();
	}
	
	public final void setH(short value) 
	{
		data.setH(value);
	}	
			
	public final void setV(short value) 
	{
		data.setV(value);
	}	
		
	public final void setH(int value) 
	{
		setH((short) value);
	}	
			
	public final void setV(int value) 
	{
		setV((short) value);
	}	
		
	public final int toInt()
	{
		return data.getValue();
	}
		
	public final int getValue()
	{
		return data.getValue();
	}
		
	public final String toString()
	{
		StringBuffer work = new StringBuffer(getClass().getName());
		work.append("[h ");
		work.append(getH());
		work.append(", v ");
		work.append(getV());
		work.append("]");
		
		return work.toString();
	}
		
	public final void localToGlobal()
	{
		QuickdrawFunctions.LocalToGlobal(getPoint());
	}
		
	public final void globalToLocal()
	{
		QuickdrawFunctions.GlobalToLocal(getPoint());
	}
		
	public final void add(Point p)
	{
		// p goes in as the source and this point as the destination, so this point receives the
		// sum.
		QuickdrawFunctions.AddPt(p.getPoint(), getPoint());
	}
		
	public final void sub(Point p)
	{
		QuickdrawFunctions.SubPt(p.getPoint(), getPoint());
	}
		
	public final Point delta(Point start)
	{
		// The int that DeltaPoint returns is unpacked by the Point(int) constructor into h and v.
		return new Point(QuickdrawFunctions.DeltaPoint(getPoint(), start.getPoint()));
	}
		
	public final void offset(short dh, short dv)
	{
		set((short) (getH() + dh), (short) (getV() + dv));
	}
		
	public final void set(short hPos, short vPos)
	{
		QuickdrawFunctions.SetPt(getPoint(), hPos, vPos);
	}
		
	public final void set(int hPos, int vPos)
	{
		set((short) hPos, (short) vPos);
	}

	public final void set(Point p)
	{
		set(p.getH(), p.getV());
	}
		
	public final boolean equal(Point p)
	{
		return QuickdrawFunctions.EqualPt(p.getPoint(), getPoint());
	}
}
