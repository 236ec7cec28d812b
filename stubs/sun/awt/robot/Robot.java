/*
 * Stub: stands in for sun.awt.robot.Robot of the JDK 1.2/1.3 internal robot package (not in
 * today's JDK). Synthesizes mouse and key input through its RobotPeer; the default peer hands the
 * work on to java.awt.Robot.
 */
package sun.awt.robot;

import java.awt.AWTException;
import java.awt.Color;

public class Robot {

    private final RobotPeer peer;

    public Robot() throws AWTException {
        final java.awt.Robot robot = new java.awt.Robot();
        peer = new RobotPeer() {
            public void mouseMove(int x, int y) { robot.mouseMove(x, y); }
            public void mousePress(long buttons) { robot.mousePress((int) buttons); }
            public void mouseRelease(long buttons) { robot.mouseRelease((int) buttons); }
            public void keyPress(int keycode) { robot.keyPress(keycode); }
            public void keyRelease(int keycode) { robot.keyRelease(keycode); }
            public int getRGBPixel(int x, int y) { return robot.getPixelColor(x, y).getRGB(); }
        };
    }

    public Robot(RobotPeer peer) {
        this.peer = peer;
    }

    public RobotPeer getPeer() {
        return peer;
    }

    public void mouseMove(int x, int y) {
        peer.mouseMove(x, y);
    }

    public void mousePress(long buttons) {
        peer.mousePress(buttons);
    }

    public void mouseRelease(long buttons) {
        peer.mouseRelease(buttons);
    }

    public void keyPress(int keycode) {
        peer.keyPress(keycode);
    }

    public void keyRelease(int keycode) {
        peer.keyRelease(keycode);
    }

    public Color getPixelColor(int x, int y) {
        return new Color(peer.getRGBPixel(x, y));
    }

    public void delay(int ms) {
        if (ms <= 0)
            return;
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
