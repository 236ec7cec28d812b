/*
 * Overrides the robot's keyPress and keyRelease to record key codes instead of sending them, so
 * type can be checked without a display. A "+" marks a press and a "-" a release.
 */
package sun.awt.robot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Typing a string: the key codes the robot presses and releases for its characters. */
class ProbeRobotTest {

    @Test
    void digitsAndSpaceAreTypedAsTheirOwnKeysWithoutShift() {
        List<String> keys = new ArrayList<>();
        // The constructor is given null here; the test only looks at the calls made to the two
        // overridden methods.
        ProbeRobot robot = new ProbeRobot(null) {
            public void keyPress(int wait, int code) {
                keys.add("+" + code);
            }

            public void keyRelease(int wait, int code) {
                keys.add("-" + code);
            }
        };

        // Lower-case "a" maps to VK_A, and like the digit and the space it is typed without shift.
        robot.type("a1 ");

        // Each character gives a press and then a release of one code, with no VK_SHIFT in
        // between.
        assertEquals(Arrays.asList("+" + KeyEvent.VK_A, "-" + KeyEvent.VK_A, "+" + KeyEvent.VK_1,
                "-" + KeyEvent.VK_1, "+" + KeyEvent.VK_SPACE, "-" + KeyEvent.VK_SPACE), keys);
    }
}
