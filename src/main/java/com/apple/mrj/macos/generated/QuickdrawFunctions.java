/*
 * Maps QuickDraw calls onto native methods. Each wrapper unwraps its arguments and calls the
 * native overload of the same name: struct objects become byte arrays via getArray or packed ints
 * via getValue, and opaque handles become ints via getPointer or getHandle. Drawing, pen, clip,
 * color and coordinate calls act on the current port, so SetPort must choose that port first.
 * Several routines come in create and release pairs whose handles the caller owns:
 * NewXUPP/DisposeXUPP, NewRgn/DisposeRgn, OpenRgn/CloseRgn and OpenPoly/ClosePoly. The raw native
 * overloads stay public for callers that already hold ints or byte arrays.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

public class QuickdrawFunctions extends Linker implements ApplicationServices
{
    // QuickDraw
    
    
    // This singleton is not public.  It just sets up a static initializer to cause the native code for this file to
    // be loaded.
    private static Object linkage = new QuickdrawFunctions();    // singleton
    
    
    /**
     * Private, so the linkage field holds the only instance; building it is part of class
     * initialization, which finishes before any static method below first executes.
     */
    private QuickdrawFunctions()
    {
        super();
    }
    
    // QuickDraw Utility Routines
    // DragGrayRgnUPP Support
    
        
    // Functions
    
    // NewDragGrayRgnUPP function
    public static native int /* DragGrayRgnUPP */ NewDragGrayRgnUPP(int userRoutine);
    
    
    // NewColorSearchUPP function
    public static native int /* ColorSearchUPP */ NewColorSearchUPP(int userRoutine);
    
    
    // NewColorComplementUPP function
    public static native int /* ColorComplementUPP */ NewColorComplementUPP(int userRoutine);
    
    
    // DisposeDragGrayRgnUPP function
    public static native void DisposeDragGrayRgnUPP(int /* DragGrayRgnUPP */ userUPP);
    
    
    // DisposeColorSearchUPP function
    public static native void DisposeColorSearchUPP(int /* ColorSearchUPP */ userUPP);
    
    
    // DisposeColorComplementUPP function
    public static native void DisposeColorComplementUPP(int /* ColorComplementUPP */ userUPP);
    
    
    // Device Loop NEW Drawing Routines
    // DeviceLoopDrawingUPP Support
    
        
    // Functions
    
    // NewDeviceLoopDrawingUPP function
    public static native int /* DeviceLoopDrawingUPP */ NewDeviceLoopDrawingUPP(int userRoutine);
    
    
    // DisposeDeviceLoopDrawingUPP function
    public static native void DisposeDeviceLoopDrawingUPP(int /* DeviceLoopDrawingUPP */ userUPP);
    
    
    // QDRegionToRects Support
    
        
    // Functions
    
    // NewRegionToRectsUPP function
    public static native int /* RegionToRectsUPP */ NewRegionToRectsUPP(int userRoutine);
    
    
    // DisposeRegionToRectsUPP function
    public static native void DisposeRegionToRectsUPP(int /* RegionToRectsUPP */ userUPP);
    
    
    // QDRegionToRects function
    public static int QDRegionToRects(RgnHandleOpaque rgn, int dir, RegionToRectsClosureUPP proc, int userData)
    {
        // Unpacks the region handle and the callback's proc pointer. The native call walks the
        // region's rectangles and calls proc for each one, with dir choosing the scan order and
        // userData passed through as given; the native status is returned.
        return QDRegionToRects(rgn.getPointer(), dir, proc.getProc(), userData);
    }
    
    /**
     * The int form passes userData as a plain value for the callback to interpret.
     */
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, int userData);
    
    
    /**
     * These array overloads let the callback receive a Java array as its user data. They differ
     * only in element type, so pick the one that matches what the callback reads.
     */
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, byte[] userData);
    
    
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, short[] userData);
    
    
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, char[] userData);
    
    
    // longs
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, int[] userData);
    
    
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, long[] userData);
    
    
    // floats
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, float[] userData);
    
    
    public static native int QDRegionToRects(/*RgnHandle*/int rgn, int dir, int proc, double[] userData);
    
    
    // GrafPort and GrafPtr Routines
    
    // SetPort function
    public static void SetPort(GrafPtrOpaque port)
    {
        // Makes port the current port, which every later drawing, pen, clip and coordinate call
        // here uses until the next SetPort. port must not be null, because getPointer is called on
        // it.
        SetPort(port.getPointer());
    }
    
    public static native void SetPort(/*GrafPtr*/int port);
    
    
    // GetPort function
    public static native void GetPort(/*GrafPtr **/int[] port);
    
    
    // SetOrigin function
    public static native void SetOrigin(short h, short v);
    
    
    // SetClip function
    public static void SetClip(RgnHandleOpaque rgn)
    {
        // Replaces the current port's clip region with the shape of rgn.
        SetClip(rgn.getPointer());
    }
    
    public static native void SetClip(/*RgnHandle*/int rgn);
    
    
    // GetClip function
    public static void GetClip(RgnHandleOpaque rgn)
    {
        // Writes the current port's clip into rgn, which must already be a region from NewRgn; no
        // region is allocated here.
        GetClip(rgn.getPointer());
    }
    
    public static native void GetClip(/*RgnHandle*/int rgn);
    
    
    // ClipRect function
    public static void ClipRect(RectStruct r)
    {
        // Limits drawing to the rectangle r; for example, left 0, top 0, right 100, bottom 50
        // clips to a 100 by 50 area.
        ClipRect(r.getArray());
    }
    
    public static native void ClipRect(byte[] r);
    
    
    // InitCursor function
    public static native void InitCursor();
    
    
    // GetCursor function: the handle of the 'CURS' resource cursorID, 0 if there is none
    public static native int GetCursor(short cursorID);
    
    
    // GetPenState function
    public static void GetPenState(PenStateStruct pnState)
    {
        // Copies the current port's pen into the bytes of pnState. Pairing it with SetPenState
        // saves and restores the pen around temporary PenSize, PenMode or PenPat changes.
        GetPenState(pnState.getArray());
    }
    
    public static native void GetPenState(byte[] pnState);
    
    
    // SetPenState function
    public static void SetPenState(PenStateStruct pnState)
    {
        SetPenState(pnState.getArray());
    }
    
    public static native void SetPenState(byte[] pnState);
    
    
    // PenSize function
    public static native void PenSize(short width, short height);
    
    
    // PenMode function
    public static native void PenMode(short mode);
    
    
    // PenPat function
    public static void PenPat(PatternStruct pat)
    {
        // The pattern bytes become the current port's pen pattern for later frame, paint and line
        // calls.
        PenPat(pat.getArray());
    }
    
    public static native void PenPat(byte[] pat);
    
    
    // PenNormal function
    public static native void PenNormal();
    
    
    // MoveTo function
    public static native void MoveTo(short h, short v);
    
    
    // Move function
    public static native void Move(short dh, short dv);
    
    
    // LineTo function
    public static native void LineTo(short h, short v);
    
    
    // Line function
    public static native void Line(short dh, short dv);
    
    
    // Rectangle Routines
    
    // SetRect function
    public static void SetRect(RectStruct r, short left, short top, short right, short bottom)
    {
        // Parameter order is left, top, right, bottom: SetRect(r, 10, 20, 110, 70) gives a rect
        // 100 wide and 50 tall. A rect with right <= left or bottom <= top counts as empty for
        // EmptyRect.
        SetRect(r.getArray(), left, top, right, bottom);
    }
    
    public static native void SetRect(byte[] r, short left, short top, short right, short bottom);
    
    
    // OffsetRect function
    public static void OffsetRect(RectStruct r, short dh, short dv)
    {
        // Moves all four sides by the same amount, so the size is unchanged: (10,20,110,70) offset
        // by dh 5 and dv -5 becomes (15,15,115,65).
        OffsetRect(r.getArray(), dh, dv);
    }
    
    public static native void OffsetRect(byte[] r, short dh, short dv);
    
    
    // InsetRect function
    public static void InsetRect(RectStruct r, short dh, short dv)
    {
        // Moves each side inward by dh horizontally and dv vertically: (10,20,110,70) inset by 10,
        // 5 gives (20,25,100,65). Negative values grow the rect instead.
        InsetRect(r.getArray(), dh, dv);
    }
    
    public static native void InsetRect(byte[] r, short dh, short dv);
    
    
    // SectRect function
    public static boolean SectRect(RectStruct src1, RectStruct src2, RectStruct dstRect)
    {
        // Returns whether src1 and src2 overlap and writes their intersection into dstRect; for
        // example, (0,0,50,50) and (25,25,100,100) give (25,25,50,50) and true.
        return SectRect(src1.getArray(), src2.getArray(), dstRect.getArray());
    }
    
    public static native boolean SectRect(byte[] src1, byte[] src2, byte[] dstRect);
    
    
    // UnionRect function
    public static void UnionRect(RectStruct src1, RectStruct src2, RectStruct dstRect)
    {
        // dstRect receives the smallest rect enclosing both sources; for example, (0,0,50,50) and
        // (25,25,100,100) give (0,0,100,100).
        UnionRect(src1.getArray(), src2.getArray(), dstRect.getArray());
    }
    
    public static native void UnionRect(byte[] src1, byte[] src2, byte[] dstRect);
    
    
    // EqualRect function
    public static boolean EqualRect(RectStruct rect1, RectStruct rect2)
    {
        return EqualRect(rect1.getArray(), rect2.getArray());
    }
    
    public static native boolean EqualRect(byte[] rect1, byte[] rect2);
    
    
    // EmptyRect function
    public static boolean EmptyRect(RectStruct r)
    {
        // True when bottom <= top or right <= left; for example, (10,10,10,50) has zero width and
        // is empty.
        return EmptyRect(r.getArray());
    }
    
    public static native boolean EmptyRect(byte[] r);
    
    
    // FrameRect function
    public static void FrameRect(RectStruct r)
    {
        // Frame draws the outline with the current pen, Paint fills with the pen pattern and mode,
        // Erase fills with the background, Invert flips the pixels, and Fill uses the given
        // pattern. The same five verbs repeat below for ovals, round rects, arcs, regions and
        // polygons.
        FrameRect(r.getArray());
    }
    
    public static native void FrameRect(byte[] r);
    
    
    // PaintRect function
    public static void PaintRect(RectStruct r)
    {
        PaintRect(r.getArray());
    }
    
    public static native void PaintRect(byte[] r);
    
    
    // EraseRect function
    public static void EraseRect(RectStruct r)
    {
        EraseRect(r.getArray());
    }
    
    public static native void EraseRect(byte[] r);
    
    
    // InvertRect function
    public static void InvertRect(RectStruct r)
    {
        InvertRect(r.getArray());
    }
    
    public static native void InvertRect(byte[] r);
    
    
    // FillRect function
    public static void FillRect(RectStruct r, PatternStruct pat)
    {
        FillRect(r.getArray(), pat.getArray());
    }
    
    public static native void FillRect(byte[] r, byte[] pat);
    
    
    // Oval Routines
    
    // FrameOval function
    public static void FrameOval(RectStruct r)
    {
        // Draws the oval inscribed in r, so a square r gives a circle.
        FrameOval(r.getArray());
    }
    
    public static native void FrameOval(byte[] r);
    
    
    // Round Rectangle Routines
    
    // FrameRoundRect function
    public static void FrameRoundRect(RectStruct r, short ovalWidth, short ovalHeight)
    {
        // ovalWidth and ovalHeight size the corner curvature: 0, 0 gives square corners, and
        // values equal to the width and height of r give a full oval.
        FrameRoundRect(r.getArray(), ovalWidth, ovalHeight);
    }
    
    public static native void FrameRoundRect(byte[] r, short ovalWidth, short ovalHeight);
    
    
    // PaintRoundRect function
    public static void PaintRoundRect(RectStruct r, short ovalWidth, short ovalHeight)
    {
        PaintRoundRect(r.getArray(), ovalWidth, ovalHeight);
    }
    
    public static native void PaintRoundRect(byte[] r, short ovalWidth, short ovalHeight);
    
    
    // EraseRoundRect function
    public static void EraseRoundRect(RectStruct r, short ovalWidth, short ovalHeight)
    {
        EraseRoundRect(r.getArray(), ovalWidth, ovalHeight);
    }
    
    public static native void EraseRoundRect(byte[] r, short ovalWidth, short ovalHeight);
    
    
    // InvertRoundRect function
    public static void InvertRoundRect(RectStruct r, short ovalWidth, short ovalHeight)
    {
        InvertRoundRect(r.getArray(), ovalWidth, ovalHeight);
    }
    
    public static native void InvertRoundRect(byte[] r, short ovalWidth, short ovalHeight);
    
    
    // FillRoundRect function
    public static void FillRoundRect(RectStruct r, short ovalWidth, short ovalHeight, PatternStruct pat)
    {
        FillRoundRect(r.getArray(), ovalWidth, ovalHeight, pat.getArray());
    }
    
    public static native void FillRoundRect(byte[] r, short ovalWidth, short ovalHeight, byte[] pat);
    
    
    // Arc Routines
    
    // FrameArc function
    public static void FrameArc(RectStruct r, short startAngle, short arcAngle)
    {
        // Angles are in degrees, measured clockwise from 12 o'clock. startAngle 0 with arcAngle 90
        // covers the top-right quarter of the oval in r, and a negative arcAngle runs
        // counterclockwise.
        FrameArc(r.getArray(), startAngle, arcAngle);
    }
    
    public static native void FrameArc(byte[] r, short startAngle, short arcAngle);
    
    
    // PaintArc function
    public static void PaintArc(RectStruct r, short startAngle, short arcAngle)
    {
        // Fills the wedge between the arc and the oval's centre, not just the curve.
        PaintArc(r.getArray(), startAngle, arcAngle);
    }
    
    public static native void PaintArc(byte[] r, short startAngle, short arcAngle);
    
    
    // EraseArc function
    public static void EraseArc(RectStruct r, short startAngle, short arcAngle)
    {
        EraseArc(r.getArray(), startAngle, arcAngle);
    }
    
    public static native void EraseArc(byte[] r, short startAngle, short arcAngle);
    
    
    // InvertArc function
    public static void InvertArc(RectStruct r, short startAngle, short arcAngle)
    {
        InvertArc(r.getArray(), startAngle, arcAngle);
    }
    
    public static native void InvertArc(byte[] r, short startAngle, short arcAngle);
    
    
    // FillArc function
    public static void FillArc(RectStruct r, short startAngle, short arcAngle, PatternStruct pat)
    {
        FillArc(r.getArray(), startAngle, arcAngle, pat.getArray());
    }
    
    public static native void FillArc(byte[] r, short startAngle, short arcAngle, byte[] pat);
    
    
    // Region Routines
    
    // NewRgn function
    public static native int NewRgn /*RgnHandle */();
    
    
    // OpenRgn function
    public static native void OpenRgn();
    
    
    // CloseRgn function
    public static void CloseRgn(RgnHandleOpaque dstRgn)
    {
        // Ends the recording that OpenRgn began and stores the outline drawn in between into
        // dstRgn, which must come from NewRgn beforehand.
        CloseRgn(dstRgn.getPointer());
    }
    
    public static native void CloseRgn(/*RgnHandle*/int dstRgn);
    
    
    // DisposeRgn function
    public static void DisposeRgn(RgnHandleOpaque rgn)
    {
        // Releases the region; its pointer must not be passed to any call here afterwards.
        DisposeRgn(rgn.getPointer());
    }
    
    public static native void DisposeRgn(/*RgnHandle*/int rgn);
    
    
    // CopyRgn function
    public static void CopyRgn(RgnHandleOpaque srcRgn, RgnHandleOpaque dstRgn)
    {
        // dstRgn must already exist; its shape is replaced and no new region is created.
        CopyRgn(srcRgn.getPointer(), dstRgn.getPointer());
    }
    
    public static native void CopyRgn(/*RgnHandle*/int srcRgn, /*RgnHandle*/int dstRgn);
    
    
    // SetRectRgn function
    // handle
    public static void SetRectRgn(RgnHandleOpaque rgn, short left, short top, short right, short bottom)
    {
        // Makes rgn a rectangle, taking the same left, top, right, bottom order as SetRect.
        SetRectRgn(rgn.getPointer(), left, top, right, bottom);
    }
    
    public static native void SetRectRgn(/*RgnHandle*/int rgn, short left, short top, short right, short bottom);
    
    
    // RectRgn function
    // handle
    public static void RectRgn(RgnHandleOpaque rgn, RectStruct r)
    {
        RectRgn(rgn.getPointer(), r.getArray());
    }
    
    public static native void RectRgn(/*RgnHandle*/int rgn, byte[] r);
    
    
    // OffsetRgn function
    // handle
    public static void OffsetRgn(RgnHandleOpaque rgn, short dh, short dv)
    {
        OffsetRgn(rgn.getPointer(), dh, dv);
    }
    
    public static native void OffsetRgn(/*RgnHandle*/int rgn, short dh, short dv);
    
    
    // InsetRgn function
    // handle
    public static void InsetRgn(RgnHandleOpaque rgn, short dh, short dv)
    {
        InsetRgn(rgn.getPointer(), dh, dv);
    }
    
    public static native void InsetRgn(/*RgnHandle*/int rgn, short dh, short dv);
    
    
    // SectRgn function
    // handle
    public static void SectRgn(RgnHandleOpaque srcRgnA, RgnHandleOpaque srcRgnB, RgnHandleOpaque dstRgn)
    {
        // All three arguments are existing region handles, and dstRgn may be one of the sources;
        // for example, SectRgn(a, b, a) narrows a to the overlap.
        SectRgn(srcRgnA.getPointer(), srcRgnB.getPointer(), dstRgn.getPointer());
    }
    
    public static native void SectRgn(/*RgnHandle*/int srcRgnA, /*RgnHandle*/int srcRgnB, /*RgnHandle*/int dstRgn);
    
    
    // UnionRgn function
    // handle
    public static void UnionRgn(RgnHandleOpaque srcRgnA, RgnHandleOpaque srcRgnB, RgnHandleOpaque dstRgn)
    {
        UnionRgn(srcRgnA.getPointer(), srcRgnB.getPointer(), dstRgn.getPointer());
    }
    
    public static native void UnionRgn(/*RgnHandle*/int srcRgnA, /*RgnHandle*/int srcRgnB, /*RgnHandle*/int dstRgn);
    
    
    // DiffRgn function
    // handle
    public static void DiffRgn(RgnHandleOpaque srcRgnA, RgnHandleOpaque srcRgnB, RgnHandleOpaque dstRgn)
    {
        // Keeps what is in srcRgnA but not in srcRgnB, so the order matters: DiffRgn(a, b, d) and
        // DiffRgn(b, a, d) give different results.
        DiffRgn(srcRgnA.getPointer(), srcRgnB.getPointer(), dstRgn.getPointer());
    }
    
    public static native void DiffRgn(/*RgnHandle*/int srcRgnA, /*RgnHandle*/int srcRgnB, /*RgnHandle*/int dstRgn);
    
    
    // XorRgn function
    // handle
    public static void XorRgn(RgnHandleOpaque srcRgnA, RgnHandleOpaque srcRgnB, RgnHandleOpaque dstRgn)
    {
        // Keeps the parts covered by exactly one of the two sources.
        XorRgn(srcRgnA.getPointer(), srcRgnB.getPointer(), dstRgn.getPointer());
    }
    
    public static native void XorRgn(/*RgnHandle*/int srcRgnA, /*RgnHandle*/int srcRgnB, /*RgnHandle*/int dstRgn);
    
    
    // RectInRgn function
    // handle
    public static boolean RectInRgn(RectStruct r, RgnHandleOpaque rgn)
    {
        // True when r intersects rgn, not only when r lies wholly inside it.
        return RectInRgn(r.getArray(), rgn.getPointer());
    }
    
    public static native boolean RectInRgn(byte[] r, /*RgnHandle*/int rgn);
    
    
    // EqualRgn function
    // handle
    public static boolean EqualRgn(RgnHandleOpaque rgnA, RgnHandleOpaque rgnB)
    {
        return EqualRgn(rgnA.getPointer(), rgnB.getPointer());
    }
    
    public static native boolean EqualRgn(/*RgnHandle*/int rgnA, /*RgnHandle*/int rgnB);
    
    
    // EmptyRgn function
    // handle
    public static boolean EmptyRgn(RgnHandleOpaque rgn)
    {
        // True for a region that encloses no points, such as one just returned by NewRgn.
        return EmptyRgn(rgn.getPointer());
    }
    
    public static native boolean EmptyRgn(/*RgnHandle*/int rgn);
    
    
    // FrameRgn function
    // handle
    public static void FrameRgn(RgnHandleOpaque rgn)
    {
        FrameRgn(rgn.getPointer());
    }
    
    public static native void FrameRgn(/*RgnHandle*/int rgn);
    
    
    // PaintRgn function
    // handle
    public static void PaintRgn(RgnHandleOpaque rgn)
    {
        PaintRgn(rgn.getPointer());
    }
    
    public static native void PaintRgn(/*RgnHandle*/int rgn);
    
    
    // EraseRgn function
    // handle
    public static void EraseRgn(RgnHandleOpaque rgn)
    {
        EraseRgn(rgn.getPointer());
    }
    
    public static native void EraseRgn(/*RgnHandle*/int rgn);
    
    
    // InvertRgn function
    // handle
    public static void InvertRgn(RgnHandleOpaque rgn)
    {
        InvertRgn(rgn.getPointer());
    }
    
    public static native void InvertRgn(/*RgnHandle*/int rgn);
    
    
    // FillRgn function
    // handle
    public static void FillRgn(RgnHandleOpaque rgn, PatternStruct pat)
    {
        // Fills the region with pat instead of the pen pattern.
        FillRgn(rgn.getPointer(), pat.getArray());
    }
    
    public static native void FillRgn(/*RgnHandle*/int rgn, byte[] pat);
    
    
    // Bitmap Transfer Operation Routines
    
    // CopyBits function
    public static native void CopyBits(byte[] srcBits, byte[] dstBits, byte[] srcRect, byte[] dstRect, short mode, /*RgnHandle*/ int maskRgn);
    
    
    // handle
    public static void CopyBits(int srcBits, int dstBits, RectStruct srcRect, RectStruct dstRect, short mode, RgnHandleOpaque maskRgn)
    {
        // Unlike the other wrappers, this one allows a null maskRgn and passes 0, meaning no mask;
        // srcRect and dstRect must still be non-null. When the rects differ in size the bits are
        // scaled, so a 50 by 50 source copied into a 100 by 100 destination is doubled in each
        // direction.
        CopyBits(srcBits, dstBits, srcRect.getArray(), dstRect.getArray(), mode, maskRgn != null ? maskRgn.getPointer() : 0);
    }
    
    /**
     * This int form takes BitMap pointers such as GetPortBitMapForCopyBits returns, while the
     * byte-array overload above takes BitMap records held in Java arrays.
     */
    public static native void CopyBits(/*BitMap * */int srcBits, /*BitMap * */int dstBits, byte[] srcRect, byte[] dstRect, short mode, /*RgnHandle*/ int maskRgn);
    
    
    // Polygon Utilities
    
    // OpenPoly function
    public static native int OpenPoly /*PolyHandle */();
    
    
    // ClosePoly function
    public static native void ClosePoly();
    
    
    // OffsetPoly function
    // MacPolygon
    public static void OffsetPoly(MacPolygonStruct poly, short dh, short dv)
    {
        // Polygons reach the native call as their handle from getHandle rather than as bytes.
        OffsetPoly(poly.getHandle(), dh, dv);
    }
    
    public static native void OffsetPoly(/*PolyHandle*/int poly, short dh, short dv);
    
    
    // FramePoly function
    // MacPolygon
    public static void FramePoly(MacPolygonStruct poly)
    {
        FramePoly(poly.getHandle());
    }
    
    public static native void FramePoly(/*PolyHandle*/int poly);
    
    
    // PaintPoly function
    // MacPolygon
    public static void PaintPoly(MacPolygonStruct poly)
    {
        PaintPoly(poly.getHandle());
    }
    
    public static native void PaintPoly(/*PolyHandle*/int poly);
    
    
    // ErasePoly function
    // MacPolygon
    public static void ErasePoly(MacPolygonStruct poly)
    {
        ErasePoly(poly.getHandle());
    }
    
    public static native void ErasePoly(/*PolyHandle*/int poly);
    
    
    // InvertPoly function
    // MacPolygon
    public static void InvertPoly(MacPolygonStruct poly)
    {
        InvertPoly(poly.getHandle());
    }
    
    public static native void InvertPoly(/*PolyHandle*/int poly);
    
    
    // FillPoly function
    // MacPolygon
    public static void FillPoly(MacPolygonStruct poly, PatternStruct pat)
    {
        FillPoly(poly.getHandle(), pat.getArray());
    }
    
    public static native void FillPoly(/*PolyHandle*/int poly, byte[] pat);
    
    
    // Point Utilities
    
    // SetPt function
    public static void SetPt(PointStruct pt, short h, short v)
    {
        // Fills the bytes of pt with h and v, whereas AddPt below passes its source point as a
        // packed int.
        SetPt(pt.getArray(), h, v);
    }
    
    public static native void SetPt(byte[] pt, short h, short v);
    
    
    // LocalToGlobal function
    public static void LocalToGlobal(PointStruct pt)
    {
        // The native call rewrites the point bytes from the current port's local coordinates into
        // global ones, so the result depends on which port SetPort last chose.
        LocalToGlobal(pt.getArray());
    }
    
    public static native void LocalToGlobal(byte[] pt);
    
    
    // GlobalToLocal function
    public static void GlobalToLocal(PointStruct pt)
    {
        // Converts the other way, from global coordinates into the current port's local ones.
        GlobalToLocal(pt.getArray());
    }
    
    public static native void GlobalToLocal(byte[] pt);
    
    
    // AddPt function
    // point
    public static void AddPt(PointStruct src, PointStruct dst)
    {
        // src goes by value as the int from getValue, and dst goes as bytes that the native call
        // updates; dst h 10, v 20 plus src h 5, v 5 becomes h 15, v 25.
        AddPt(src.getValue(), dst.getArray());
    }
    
    public static native void AddPt(int srcPt, byte[] dstPt);
    
    
    // EqualPt function
    // point
    public static boolean EqualPt(PointStruct pt1, PointStruct pt2)
    {
        // Both points go as packed ints from getValue, so nothing is written back to either
        // struct.
        return EqualPt(pt1.getValue(), pt2.getValue());
    }
    
    public static native boolean EqualPt(int pt1, int pt2);
    
    
    // PtInRect function
    // point
    public static boolean PtInRect(PointStruct pt, RectStruct rect)
    {
        // Points on the top and left edges count as inside but points on the bottom and right
        // edges do not; for example, h 100 is outside a rect whose right is 100.
        return PtInRect(pt.getValue(), rect.getArray());
    }
    
    public static native boolean PtInRect(int pt, byte[] rect);
    
    
    // SubPt function
    // point
    public static void SubPt(PointStruct src, PointStruct dst)
    {
        // Subtracts src from dst: dst h 10, v 20 minus src h 5, v 5 leaves h 5, v 15.
        SubPt(src.getValue(), dst.getArray());
    }
    
    public static native void SubPt(int srcPt, byte[] dstPt);
    
    
    // PtInRgn function
    // point
    public static boolean PtInRgn(PointStruct pt, RgnHandleOpaque rgn)
    {
        return PtInRgn(pt.getValue(), rgn.getPointer());
    }
    
    public static native boolean PtInRgn(int pt, /*RgnHandle*/int rgn);
    
    
    // CGrafPort Routines
    
    // DisposePixPat function
    public static native void DisposePixPat(/*PixPatHandle*/int pp);
    
    
    // RGBForeColor function
    public static void RGBForeColor(RGBColorStruct color)
    {
        // Sets the current port's foreground color from the RGB record; GetForeColor reads it back
        // into a struct.
        RGBForeColor(color.getArray());
    }
    
    public static native void RGBForeColor(byte[] color);
    
    
    // RGBBackColor function
    public static void RGBBackColor(RGBColorStruct color)
    {
        RGBBackColor(color.getArray());
    }
    
    public static native void RGBBackColor(byte[] color);
    
    
    // GetForeColor function
    public static void GetForeColor(RGBColorStruct color)
    {
        GetForeColor(color.getArray());
    }
    
    public static native void GetForeColor(byte[] color);
    
    
    // GetBackColor function
    public static void GetBackColor(RGBColorStruct color)
    {
        GetBackColor(color.getArray());
    }
    
    public static native void GetBackColor(byte[] color);
    
    
    // QDError function
    public static native short QDError();
    
    
    // GetMainDevice function
    public static native int GetMainDevice /*GDHandle*/();
    
    
    // DeltaPoint function
    public static int DeltaPoint(PointStruct ptA, PointStruct ptB)
    {
        // Returns ptA minus ptB as a single int rather than filling a PointStruct.
        return DeltaPoint(ptA.getValue(), ptB.getValue());
    }
    
    public static native int DeltaPoint(int ptA, int ptB);
    
    
    // GetPortPixMap function
    public static native int GetPortPixMap /*PixMapHandle*/(int port);
    
    
    // GetPortBitMapForCopyBits function
    public static native int GetPortBitMapForCopyBits(int port);
    
    
    // GetPortBounds function
    public static int GetPortBounds(GrafPtrOpaque port, RectStruct bounds)
    {
        // The int result is whatever the native call returns; the port's bounds themselves land in
        // the bounds bytes.
        return GetPortBounds(port.getPointer(), bounds.getArray());
    }
    
    public static native int GetPortBounds(/*GrafPtr*/int port, byte[] bounds);
    
    
    // GetPortBackColor function
    public static int GetPortBackColor(GrafPtrOpaque port, RGBColorStruct backColor)
    {
        return GetPortBackColor(port.getPointer(), backColor.getArray());
    }
    
    public static native int GetPortBackColor(/*GrafPtr*/int port, byte[] backColor);
    
    
    // GetPortTextFont function
    public static native short GetPortTextFont(/*GrafPtr*/int port);
    
    
    // GetPortTextFace function
    public static native byte GetPortTextFace(/*GrafPtr*/int port);
    
    
    // GetPortTextMode function
    public static native short GetPortTextMode(/*GrafPtr*/int port);
    
    
    // GetPortTextSize function
    public static native short GetPortTextSize(/*GrafPtr*/int port);
    
    
    // GetPortVisibleRegion function
    public static /*CALL_QUICKDRAW*/native int GetPortVisibleRegion(/*GrafPtr*/int port, int visRgn);
    
    
    // GetPortClipRegion function
    public static int GetPortClipRegion(GrafPtrOpaque port, RgnHandleOpaque clipRgn)
    {
        // clipRgn must be an existing region; the port's clip is written into it, and the int
        // result is the native return value.
        return GetPortClipRegion(port.getPointer(), clipRgn.getPointer());
    }
    
    public static /*CALL_QUICKDRAW*/native int GetPortClipRegion(/*GrafPtr*/int port, /*RgnHandle*/ int clipRgn);
    
    
    // GetPortPenMode function
    public static native int GetPortPenMode(/*GrafPtr*/int thePort);
    
    
    // GetQDGlobalsThePort function
    public static native int GetQDGlobalsThePort();
    
    
    // GetRegionBounds function
    public static int GetRegionBounds(RgnHandleOpaque region, RectStruct bounds)
    {
        // Writes the region's bounding rect into bounds; for example, a region set with
        // SetRectRgn(rgn, 10, 20, 110, 70) has bounds (10,20,110,70).
        return GetRegionBounds(region.getPointer(), bounds.getArray());
    }
    
    public static native int GetRegionBounds(/*RgnHandle*/int region, byte[] bounds);
    
    
    // IsRegionRectangular function
    // handle
    public static native boolean IsRegionRectangular(/*RgnHandle*/int region);
    
    
    // QDIsPortBuffered function
    public static native boolean QDIsPortBuffered(/*CGrafPtr*/int port);
    
    
    // QDFlushPortBuffer function
    public static native void QDFlushPortBuffer(/*CGrafPtr*/int port, /*RgnHandle*/int region);
    
    
    // LMGetHiliteRGB function
    public static void LMGetHiliteRGB(RGBColorStruct hiliteRGBValue)
    {
        // Reads the highlight color into the bytes of the struct.
        LMGetHiliteRGB(hiliteRGBValue.getArray());
    }
    
    public static native void LMGetHiliteRGB(byte[] hiliteRGBValue);
    

    // IsValidPort function
    public static native boolean IsValidPort(/*CGrafPtr*/int port);
    
    
    // QDLocalToGlobalPoint function
    // point is converted in place and also returned.
    public static native int QDLocalToGlobalPoint(/*CGrafPtr*/int port, byte[] point);

    // KillPoly function
    public static native void KillPoly(/*PolyHandle*/int poly);
}
