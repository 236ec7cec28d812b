/*
 * Wraps a QuickDraw picture handle with bounds read from the picture's frame at offset 2 and moved
 * to the origin. Paint draws the picture into those bounds, and PaintScaled draws it into a given
 * rectangle. Framing, filling, inverting, erasing and hit tests act on the bounds rectangle alone,
 * and MoveTo and Offset change where Paint draws. The handle is killed when the object is
 * finalized.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

/**
 * A Picture wraps a QuickDraw picture handle together with its bounds,
 * which start at the origin.
 */

public class Picture implements NativeObject, Shape {

    public Picture(short resourceID)
    {
        int rgn = GetPicture(resourceID);
        // A resource ID with no picture yields handle 0, which is reported as a
        // NullPointerException naming the ID.
        if (rgn == 0)
            throw new NullPointerException("PICT " + resourceID + " not found.");
        picHandle = new Handle(rgn);

        // Detaching makes the handle no longer a resource, so this object holds it alone until
        // KillPicture runs in finalize.
        DetachResource(picHandle.getHandle());
        bounds = MemoryUtils.RectAt(picHandle, 2);
        // Moving to the origin keeps the frame's size; for example, a frame from (10,20) to
        // (110,70) becomes (0,0) to (100,50).
        bounds.MoveTo((short)0, (short)0);
    }

    public Picture(String name)
    {
        int type = OSUtils.makeOSType("PICT");
        byte[] pstr = (new Str255(name)).getBytes(); // convert the name to pstr
        int rgn = Get1Resource(type, pstr);
        if (rgn == 0)
            throw new NullPointerException("PICT " + name + " not found.");
        picHandle = new Handle(rgn);

        DetachResource(picHandle.getHandle());
        bounds = MemoryUtils.RectAt(picHandle, 2);
        bounds.MoveTo((short)0, (short)0);
    }

    public Picture(Handle pict)
    {
        picHandle = pict;
        bounds = MemoryUtils.RectAt(picHandle, 2);
        bounds.MoveTo((short)0, (short)0);
    }

    Picture(int handle)
    {
        picHandle = new PPHandle(handle);
        bounds = MemoryUtils.RectAt(picHandle, 2);
        bounds.MoveTo((short)0, (short)0);
    }

    public Rect Bounds()
    {
        return new Rect(bounds);
    }

    public boolean Contains(Point p)
    {
        return bounds.Contains(p);
    }

    public void MoveTo(short h, short v)
    {
        bounds.MoveTo(h, v);
    }

    public void Offset(short dh, short dv)
    {
        bounds.Offset(dh, dv);
    }

    public void Frame()
    {
        bounds.Frame();
    }

    public void Paint()
    {
        DrawPicture(picHandle.getHandle(), bounds);
    }

    public void Fill(Pattern pattern)
    {
        bounds.Fill(pattern);
    }

    public void Invert()
    {
        bounds.Invert();
    }

    public void Erase()
    {
        bounds.Erase();
    }

    public void PaintScaled(Rect scaledBy)
    {
        // Draws into the given rectangle instead of the bounds, so the picture is scaled to fit
        // that rectangle.
        DrawPicture(picHandle.getHandle(), scaledBy);
    }
    
    public Handle getPictHandle()
    {
        return picHandle;
    }

    protected void finalize() throws Throwable
    {
        KillPicture(picHandle.getHandle());
        picHandle = null;
        super.finalize();
    }

    private static native int GetPicture(short pictID);
    private static native int Get1Resource(int type, byte[] pstr);
    private static native void DrawPicture(int pictHandle, Rect scaledBy); 
    private static native void DetachResource(int handle);
    private static native void KillPicture(int pictHandle);
    
    private Handle picHandle;
    private Rect bounds;

    private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
