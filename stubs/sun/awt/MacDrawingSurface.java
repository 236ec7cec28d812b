/*
 * Stub: stands in for sun.awt.MacDrawingSurface of the Mac OS Java runtime's JDK classes (not in
 * today's JDK): the Mac OS native drawing surface (its QuickDraw port).
 */
package sun.awt;

public interface MacDrawingSurface extends PhysicalDrawingSurface {

    int getPort();
}
