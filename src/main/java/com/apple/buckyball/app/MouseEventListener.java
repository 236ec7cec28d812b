/*
 * Declares one callback per mouse event kind; each returns a boolean that MouseEventHandler passes
 * back as its own result.
 */
package com.apple.buckyball.app;

public interface MouseEventListener extends EventListener {
    boolean handleMouseDown(MouseEvent event);
    boolean handleMouseDragged(MouseEvent event);
    boolean handleMouseUp(MouseEvent event);
    boolean handleMouseMoved(MouseEvent event);
    boolean handleMouseEntered(MouseEvent event);
    boolean handleMouseExited(MouseEvent event);
}
