/*
 * A mutable integer rectangle mirroring the Toolbox rect struct, with edges left, top, right and
 * bottom. Instance methods convert, shift and measure it. The static overloads do the same work
 * directly on a RectStruct or on four loose edges, so callers need not build a Rect first.
 */
package com.apple.buckyball.util;

import com.apple.mrj.macos.generated.RectStruct;

public final class Rect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Rect(int left, int top, int right, int bottom) {
        this.left   = left;
        this.top    = top;
        this.right  = right;
        this.bottom = bottom;
    }

    public Rect(RectStruct r) {
        this.left   = r.getLeft();
        this.top    = r.getTop();
        this.right  = r.getRight();
        this.bottom = r.getBottom();
    }
           

    public RectStruct asRectStruct() {
        return asRectStruct(null);
    }

    /**
     * Each edge is cast to short, so values beyond the 16-bit range wrap.
     */
    public RectStruct asRectStruct(RectStruct result) {
        if (result == null) { result = new RectStruct(); }
        result.setLeft((short) left);
        result.setTop((short) top);
        result.setRight((short) right);
        result.setBottom((short) bottom);
        return result;
    }

    public static RectStruct asRectStruct(RectStruct result,
                                          int left, int top, int right, int bottom) {
        if (result == null) { result = new RectStruct(); }
        result.setLeft((short) left);
        result.setTop((short) top);
        result.setRight((short) right);
        result.setBottom((short) bottom);
        return result;
    }

    public void offset(int x, int y) {
        left   += x;
        top    += y;
        right  += x;
        bottom += y;
    }

    /**
     * Moves all four edges by the same amount, so width and height stay unchanged.
     */
    public void offset(Point p) {
        left   += p.x;
        top    += p.y;
        right  += p.x;
        bottom += p.y;
    }

    public void reverseOffset(Point p) {
        left   -= p.x;
        top    -= p.y;
        right  -= p.x;
        bottom -= p.y;
    }

    /**
     * No edge ordering is enforced, so a rect whose right edge lies left of its left edge gives a
     * negative width.
     */
    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    /**
     * Returns width and height as a new Point, with x holding the width and y the height.
     */
    public Point size() {
        return new Point(right - left, bottom - top);
    }

    public static int width(RectStruct r) {
        return r.getRight() - r.getLeft();
    }

    public static int height(RectStruct r) {
        return r.getBottom() - r.getTop();
    }

    public static Point size(RectStruct r) {
        return new Point(r.getRight() - r.getLeft(), r.getBottom() - r.getTop());
    }

    public boolean contains(int x, int y) {
        // Half-open test: the left and top edges are inside but the right and bottom edges are
        // not, so Rect(0,0,10,10) contains (9,9) but not (10,0).
        return (x >= left) && (x < right) && (y >= top) && (y < bottom);
    }

    public boolean contains(Point p) {
        return contains(p.x, p.y);
    }

    public String toString() {
        StringBuffer buf
            = new StringBuffer("Rect[");
        buf.append("(");
        buf.append(left);
        buf.append(",");
        buf.append(top);
        buf.append(")(");
        buf.append(right);
        buf.append(",");
        buf.append(bottom);
        buf.append(")]");
        return buf.toString();
    }
}
