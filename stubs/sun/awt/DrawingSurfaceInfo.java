/*
 * Stub: stands in for the JDK 1.1-1.3 sun.awt.DrawingSurfaceInfo (removed from today's JDK): locks
 * a drawing surface for direct drawing and describes it.
 */
package sun.awt;

public interface DrawingSurfaceInfo {

    int lock();

    void unlock();

    PhysicalDrawingSurface getSurface();
}
