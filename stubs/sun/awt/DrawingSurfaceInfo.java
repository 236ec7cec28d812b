/*
 * Stub: stands in for the JDK 1.1-1.3 sun.awt.DrawingSurfaceInfo (removed from today's JDK): locks
 * a drawing surface for direct drawing and describes it.
 */
package sun.awt;

import java.awt.Rectangle;
import java.awt.Shape;

public interface DrawingSurfaceInfo {

    int lock();

    void unlock();

    Rectangle getBounds();

    PhysicalDrawingSurface getSurface();

    Shape getClip();
}
