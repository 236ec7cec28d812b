/*
 * Stub: stands in for sun.awt.robot.RobotPeer of the JDK 1.2/1.3 internal robot package (not in
 * today's JDK): the platform half of sun.awt.robot.Robot that synthesizes input and reads pixels.
 */
package sun.awt.robot;

public interface RobotPeer {

    void mouseMove(int x, int y);

    void mousePress(long buttons);

    void mouseRelease(long buttons);

    void keyPress(int keycode);

    void keyRelease(int keycode);

    int getRGBPixel(int x, int y);
}
