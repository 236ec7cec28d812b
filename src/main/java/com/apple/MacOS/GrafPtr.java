/*
 * Wraps a QuickDraw graphics port pointer: each drawing, clipping, font and color method first
 * makes this port current with SetPort, then calls a routine that works on whichever port is
 * current. Port fields are read straight from the port's memory at fixed offsets: the bounds
 * rectangle and origin at 16, the clip region handle at 28, and text font, face, mode and size
 * from 68 to 74. The clip region is wrapped on first use and cached in clipRgn.
 */
package com.apple.MacOS;

import com.apple.memory.HandleObject;
import com.apple.memory.PointerObject;

public class GrafPtr extends PointerObject
{
private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

public static final int sizeOfGrafPort = 108;

/**
 * Takes the port that is current right now; GetPort fills this object with its address.
 */
public GrafPtr()
	{
	super(sizeOfGrafPort);
	GetPort(this);
	}

/**
 * Wraps an existing port address and leaves the current port unchanged.
 */
public GrafPtr(int grafPtr)
	{
	super(sizeOfGrafPort);
	pointer = grafPtr;
	}

public native void SetOrigin(short H,short V);

public Point GetOrigin()
	{
	return MemoryUtils.PointAt(this,16);
	}

/**
 * A plain cast, so it throws ClassCastException unless this object really is a WindowRef.
 */
public WindowRef getWindowRef()
	{
	return (WindowRef)this;
	}

/**
 * Tests against the bounds rectangle at offset 16, not against the clip region.
 */
public boolean HitTest(Point pt)
	{
	return Bounds().Contains(pt);
	}

private Region clipRgn;

public Rect Bounds()
	{
	return MemoryUtils.RectAt(this,16);
	}

/**
 * Copies this port's clip into rgn; Clip(Region) below copies the other way, from rgn into the
 * port.
 */
public void GetClip(Region rgn)
	{
	rgn.Copy(GetClip());
	}
public void Clip(Region rgn)
	{
	GetClip().Copy(rgn);
	}

public void ResetClip()
	{
	// A rectangle from -32767 to 32767 on both axes covers nearly the whole 16-bit coordinate
	// space, so drawing is in effect no longer clipped.
	Clip(new Rect(-32767,-32767,32767,32767));
	}

public void Clip(Rect bounds)
	{
	SetPort();
	ClipRect(bounds);
	}

private short txFont()
	{
	return getShortAt(68);
	}

private short txFace()
	{
	// The face is a single byte at offset 70, widened to short.
	return getByteAt(70);
	}

private short txMode()
	{
	return getShortAt(72);
	}

private short txSize()
	{
	return getShortAt(74);
	}

/**
 * Built from the text font, face and size fields at offsets 68, 70 and 74.
 */
public QuickdrawFont CurrentFont()
	{
	return new QuickdrawFont(txFont(),txFace(),txSize());
	}

public FontInfo getFontInfo()
	{
	return new FontInfo(this);
	}

// --------- Port management

public void GetPort()
	{
	GetPort(this);
	}

public void SetPort()
	{
	SetPort(pointer);
	}

// --------- Text methods

public int Draw(String textString,short hLoc,short vLoc)
	{
	return Draw(TranslateString.asPtr(textString),hLoc,vLoc);
	}

public int Draw(Ptr text,short hLoc,short vLoc)
	{
	return Draw(text.getBytes(),hLoc,vLoc,(short)0,(short)text.getSize());
	}

public int Draw(char[] text,short hLoc,short vLoc,short firstByte,short maxLen)
	{
	return 0;
	}

/**
 * Moves the pen to (hLoc, vLoc), measures maxLen bytes starting at firstByte, then draws them; the
 * returned value is that measured width.
 */
public int Draw(byte[] text,short hLoc,short vLoc,short firstByte,short maxLen)
	{
	short delta = 0;
	SetPort();
	PenState.MoveTo(hLoc,vLoc);
	delta = TextUtilities.TextWidth(text,firstByte,maxLen);
	TextUtilities.Draw(text,firstByte,maxLen);
	return delta;
	}

// --------- Shape methods

public void DrawLine(int startV,int startH,int endV,int endH)
	{
	SetPort();
	// Callers pass vertical before horizontal, but MoveTo and LineTo take h before v, so the order
	// is swapped here.
	PenState.MoveTo((short)startH,(short)startV);
	PenState.LineTo((short)endH,(short)endV);
	}

public void DrawPolyline(int[] vCoords,int[] hCoords,int nPoints)
	{
	SetPort();
	PolyHandle.DrawPolyline(vCoords,hCoords,nPoints);
	}

public void Frame(Shape shape)
	{
	SetPort();
	shape.Frame();
	}

public void Paint(Shape shape)
	{
	SetPort();
	shape.Paint();
	}

public void Fill(Shape shape,Pattern pat)
	{
	SetPort();
	shape.Fill(pat);
	}

public void Erase(Shape shape)
	{
	SetPort();
	shape.Erase();
	}

public void Invert(Shape shape)
	{
	SetPort();
	shape.Invert();
	}

// --------- Rectangle (and subclass) methods

public void Frame(Rect rect,short ovalWidth,short ovalHeight)
	{
	SetPort();
	rect.Frame(ovalWidth,ovalHeight);
	}

public void Paint(Rect rect,short ovalWidth,short ovalHeight)
	{
	SetPort();
	rect.Paint(ovalWidth,ovalHeight);
	}

public void Fill(Rect rect,short ovalWidth,short ovalHeight,Pattern pat)
	{
	SetPort();
	rect.Fill(ovalWidth,ovalHeight,pat);
	}

public void Erase(Rect rect,short ovalWidth,short ovalHeight)
	{
	SetPort();
	rect.Erase(ovalWidth,ovalHeight);
	}

public void Invert(Rect rect,short ovalWidth,short ovalHeight)
	{
	SetPort();
	rect.Invert(ovalWidth,ovalHeight);
	}

// --------- Arc methods

public void Frame(Arc shape,short startAngle,short arcAngle)
	{
	SetPort();
	shape.Frame(startAngle,arcAngle);
	}

public void Paint(Arc shape,short startAngle,short arcAngle)
	{
	SetPort();
	shape.Paint(startAngle,arcAngle);
	}

public void Fill(Arc shape,short startAngle,short arcAngle,Pattern pat)
	{
	SetPort();
	shape.Fill(startAngle,arcAngle,pat);
	}

public void Erase(Arc shape,short startAngle,short arcAngle)
	{
	SetPort();
	shape.Erase(startAngle,arcAngle);
	}

public void Invert(Arc shape,short startAngle,short arcAngle)
	{
	SetPort();
	shape.Invert(startAngle,arcAngle);
	}

// --------- Set methods

public void SetFont(QuickdrawFont newFont)
	{
	// A null font is ignored and the current port is left as it was.
	if (newFont != null)
		{
		SetPort();
		newFont.install();
		}
	}

public void SetForeColor(RGBColor color)
	{
	SetPort();
	color.SetForeColor();
	}

public void SetBackColor(RGBColor color)
	{
	SetPort();
	color.SetBackColor();
	}

// --------- Get methods

public RGBColor GetForeColor()
	{
	// The color is read from whichever port is current, so this port is made current first.
	SetPort();
	return RGBColor.getForeColor();
	}

public RGBColor GetBackColor()
	{
	SetPort();
	return RGBColor.getBackColor();
	}

private Region GetClip()
	{
	// The handle at offset 28 is read only on the first call; later calls return the cached Region
	// without reading the field again.
	if (clipRgn == null)
		{
		HandleObject fpRgn = new HandleObject();
		fpRgn.setHandle(super.getIntAt(28));
		clipRgn = new Region(fpRgn);
		}
	return clipRgn;
	}

// ---------
	
private native static void GetPort(GrafPtr port);
private native static void SetPort(int port);
private native static void ClipRect(Rect bounds);
}
