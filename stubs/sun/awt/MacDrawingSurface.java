/*
 * Stub: stands in for sun.awt.MacDrawingSurface of the Mac OS Java runtime's JDK classes (not in
 * today's JDK): the Mac OS native drawing surface (QuickDraw port, window, device, Quartz ids).
 */
package sun.awt;

import java.awt.Rectangle;

public interface MacDrawingSurface extends PhysicalDrawingSurface {

    int getPort();

    int getWindowID();

    int getConnectionID();

    Rectangle getLocationInParent();

    int getDevice();

    int getWindow();
}
