/*
 * Implements every mouse callback as returning false, so a subclass can override just the ones it
 * needs.
 */
package com.apple.buckyball.app;

public class MouseEventAdapter implements MouseEventListener {
    public boolean handleMouseDown(MouseEvent event) { return false; }
    public boolean handleMouseDragged(MouseEvent event) { return false; }
    public boolean handleMouseUp(MouseEvent event) { return false; }
    public boolean handleMouseMoved(MouseEvent event) { return false; }
    public boolean handleMouseEntered(MouseEvent event) { return false; }
    public boolean handleMouseExited(MouseEvent event) { return false; }
}
