/*
 * Each case builds regions from x, y, width and height and checks the bounds after union,
 * intersect, subtract or translate. The inputs are chosen so every result is still one rectangle
 * or empty. The last case checks that a buffer made from a Region is copied before it changes, so
 * the Region stays as it was.
 */
package com.apple.mrj.internal.awt.region;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/**
 * The rectangle shortcuts of MacRegionPeer: regions that stay rectangles are worked out in Java,
 * with no QuickDraw region.
 */
class RegionTest {

    @Test
    void unionOfNestedRectanglesKeepsTheOuterOne() {
        // When one rectangle contains the other, union in either order gives the outer one, and a
        // buffer that starts empty takes the added rectangle as it is.
        RegionBuffer inner = new RegionBuffer(10, 10, 20, 20);
        inner.union(new Region(0, 0, 100, 50));
        assertEquals(new Rectangle(0, 0, 100, 50), inner.getBounds());

        RegionBuffer outer = new RegionBuffer(0, 0, 100, 50);
        outer.union(new Region(10, 10, 20, 20));
        assertEquals(new Rectangle(0, 0, 100, 50), outer.getBounds());

        RegionBuffer empty = new RegionBuffer();
        empty.union(new Region(5, 5, 10, 10));
        assertEquals(new Rectangle(5, 5, 10, 10), empty.getBounds());
    }

    @Test
    void intersectAndSubtractOfRectangles() {
        // x 0..100 and y 0..50 meet x 60..160 and y 20..120 in x 60..100 and y 20..50, a 40 by 30
        // rectangle at (60, 20); its left and top edges count as inside.
        Region overlap = RegionBuffer.intersect(new Region(0, 0, 100, 50), new Region(60, 20, 100, 100));
        assertEquals(new Rectangle(60, 20, 40, 30), overlap.getBounds());
        assertTrue(overlap.inside(60, 20));
        assertFalse(overlap.inside(59, 20));

        RegionBuffer disjoint = new RegionBuffer(0, 0, 10, 10);
        // Subtracting a rectangle that misses the buffer leaves it unchanged, and subtracting one
        // that fully covers it leaves it empty.
        disjoint.subtract(new Region(20, 20, 5, 5));
        assertEquals(new Rectangle(0, 0, 10, 10), disjoint.getBounds());

        RegionBuffer covered = new RegionBuffer(0, 0, 10, 10);
        covered.subtract(new Region(-5, -5, 30, 30));
        assertTrue(covered.isEmpty());
    }

    @Test
    void bufferCopiesASharedRegionBeforeChangingIt() {
        Region shared = new Region(0, 0, 10, 10);
        // Translating the buffer moves only the buffer; the Region it came from keeps its bounds.
        RegionBuffer buffer = shared.toRegionBuffer();
        buffer.translate(5, 7);

        assertEquals(new Rectangle(5, 7, 10, 10), buffer.getBounds());
        assertEquals(new Rectangle(0, 0, 10, 10), shared.getBounds());
    }
}
