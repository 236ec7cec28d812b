package com.apple.mrj.internal.awt.publicpeers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.junit.jupiter.api.Test;

class LWScrollBarTest {
    // a vertical bar 216 high: arrows of 16 at both ends leave a 184 track; values run 0..100
    final JScrollBar adjustable = new JScrollBar(JScrollBar.VERTICAL, 40, 10, 0, 110);
    final JPanel owner = new JPanel();

    LWScrollBar bar(LWScrollBar.TrackListener listener) {
        LWScrollBar bar = new LWScrollBar(false, listener);
        bar.setBounds(new Rectangle(0, 0, 16, 216));
        bar.setAdjustable(adjustable);
        return bar;
    }

    MouseEvent mouse(int id, int y) {
        return new MouseEvent(owner, id, 0, InputEvent.BUTTON1_MASK, 8, y, 1, false);
    }

    @Test
    void arrowsStepByUnitTrackByBlockAndTheEndIsClamped() {
        LWScrollBar bar = bar(null);
        assertTrue(bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 208)));   // down arrow
        assertEquals(41, adjustable.getValue());
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 8));                 // up arrow
        assertEquals(40, adjustable.getValue());
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 150));               // track below the thumb (83..99)
        assertEquals(50, adjustable.getValue());
        adjustable.setValue(95);
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 40));                // track above the thumb
        assertEquals(85, adjustable.getValue());
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 190));
        assertEquals(95, adjustable.getValue());
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 196));               // clamped to max - visible
        assertEquals(100, adjustable.getValue());
    }

    @Test
    void draggingTheThumbFollowsTheMouseAndEndsOnRelease() {
        LWScrollBar bar = bar(null);
        adjustable.setValue(50);                                                     // thumb at 16 + 168 * 50 / 100 = 100
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 105));
        assertTrue(bar.isThumbDragging());
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_DRAGGED, 105 + 42));          // a quarter of the free track
        assertEquals(75, adjustable.getValue());
        assertTrue(bar.handleScrollEvents(mouse(MouseEvent.MOUSE_RELEASED, 147)));
        assertFalse(bar.isThumbDragging());
    }

    @Test
    void aListenerIsToldTheChangeInsteadOfTheAdjustable() {
        List<int[]> told = new ArrayList<int[]>();
        LWScrollBar bar = bar((code, value) -> told.add(new int[] { code, value }));
        bar.handleScrollEvents(mouse(MouseEvent.MOUSE_PRESSED, 8));
        assertEquals(1, told.size());
        assertEquals(LWScrollBar.kUnitDecrement, told.get(0)[0]);
        assertEquals(39, told.get(0)[1]);
        assertEquals(40, adjustable.getValue());
    }
}
