package com.zalrivo.screenrecorder;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

/**
 * Screen recorder that takes each frame of the record area from the desktop with java.awt.Robot.
 */
public class DesktopScreenRecorder extends ScreenRecorder {

	private Robot robot = null;

	public DesktopScreenRecorder(ScreenRecorderListener listener) throws AWTException {
		super(listener);
		robot = new Robot();
	}

	public BufferedImage captureScreen(Rectangle rect) {
		return robot.createScreenCapture(rect);
	}
}
