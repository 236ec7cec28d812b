/*
 * Stub: stands in for the JDK 1.1-1.3 sun.awt.PhysicalDrawingSurface (removed from today's JDK),
 * the marker type of a platform's native drawing surface.
 */
package sun.awt;

public interface PhysicalDrawingSurface {
}
