/*
 * A mutable integer point that converts to the Toolbox point struct and to a packed int, with y in
 * the high 16 bits and x in the low 16 bits. Struct conversions truncate each coordinate to short.
 */
package com.apple.buckyball.util;

import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.RectStruct;

public final class Point {
    public int x;
    public int y;

    public Point() { x = 0; y = 0; }
    public Point(int x, int y) { this.x = x; this.y = y; }
    /**
     * Unpacks the packed form: the short cast sign-extends the low half into x and the arithmetic
     * shift gives y, so 0x0005FFFF yields x = -1, y = 5.
     */
    public Point(int vh) { this.x = (short) vh; this.y = vh >> 16; }
    public Point(PointStruct p) { this.x = p.getH(); this.y = p.getV(); }
    public Point(RectStruct r) { this.x = r.getLeft(); this.y = r.getTop(); }

    public PointStruct asPointStruct() {
        return asPointStruct(null);
    }

    public PointStruct asPointStruct(PointStruct result) {
        if (result == null) { result = new PointStruct(); }
        result.setH((short) x);
        result.setV((short) y);
        return result;
    }

    public int asVH() {
        // Inverse of the packed constructor; masking x keeps its sign bits out of the y half.
        return (y << 16) | (x & 0xffff);
    }
    
    public Point offset(Point p) {
        x += p.x;
        y += p.y;
        return this;
    }

    /** Moves this point to where p is. */
    public void setPosition(Point p) {
        x = p.x;
        y = p.y;
    }

    public Point reverseOffset(Point p) {
        x -= p.x;
        y -= p.y;
        return this;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("Point[");
        buf.append("(");
        buf.append(x);
        buf.append(",");
        buf.append(y);
        buf.append(")]");
        return buf.toString();
    }
}
