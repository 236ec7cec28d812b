/*
 * Stub: stands in for the JDK 1.1-1.3 sun.awt.DrawingSurface (removed from today's JDK): an
 * object that hands out the information of the surface it draws on.
 */
package sun.awt;

public interface DrawingSurface {

    DrawingSurfaceInfo getDrawingSurfaceInfo();
}
