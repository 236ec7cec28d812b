package com.apple.buckyball.app;

import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;

/** Class for creating pushbutton controls */
public class Pushbutton extends Control {

    /** Create a pushbutton */
    public Pushbutton(Window window, Rect bounds, String title) {
        super(window);
        // The bounds and title are passed through; the remaining arguments select the control
        // type.
        initialize(newControl(bounds, title, 0, 0, 1, 368)); // push button proc
    }
    
    /** The pushbutton's preferred height is 27. */
    public Point getBestSize() {
        Point size = super.getBestSize();
        // Only the height is fixed; the width comes from the superclass.
        size.y = 27;  // TODO: find more general solution
        return size;
    }
}
