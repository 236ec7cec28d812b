/*
 * Stub: stands in for sun.awt.robot.Robot of the JDK 1.2/1.3 internal robot package (not in
 * today's JDK). Synthesizes mouse and key input through its RobotPeer; nothing here makes a Robot,
 * so none is given a peer.
 */
package sun.awt.robot;

import java.awt.Color;

public class Robot {

    private RobotPeer peer;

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
