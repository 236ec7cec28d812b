/*
 * Freezes the whole screen into an image and lets the user pick a region of it. The constructor
 * takes a Robot screenshot the size of the screen, puts it in a ScreenImagePanel that fills an
 * undecorated, always-on-top frame, and shows the frame. The panel tracks the mouse drag, crops
 * the chosen area and reports it through fireScreenCaptureCompletedEvent to each registered
 * ScreenCaptureListener, then disposes this frame. Pressing Escape instead disposes the frame and
 * makes RecordPlayback.recordFrame visible again. The frame is already showing when the
 * constructor returns, so listeners are added after that and are called later, on mouse release.
 */
package com.zalrivo.interwrite.screencapture;

import com.zalrivo.interwrite.RP_Constants;
import com.zalrivo.interwrite.RecordPlayback;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

public class ScreenCapture extends javax.swing.JFrame {

	private static final Logger logger = Logger.getLogger(ScreenCapture.class);

	private Rectangle usableScreen = null;

	int offSet = 0;

	int MBarHeight = 0;

	ScreenImagePanel imagePanel = null;

	Robot bot = null;

	/** Creates a new instance of ScreenCapture */
	public ScreenCapture() {
		try {
			// Get screen size
			usableScreen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
			
			setTitle("ScreenCaptureFrame");
			// Set the size

			setPreferredSize(usableScreen.getSize());
			setSize(usableScreen.getSize());
			setLocation(0, 0);

			if (Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
				if (RP_Constants.LINUX) {
					setExtendedState(Frame.MAXIMIZED_BOTH);
				}
			}

			setResizable(false);
			// Undecorated state can only be changed while the frame is not displayable, so this
			// must stay ahead of pack() and setVisible().
			setUndecorated(true);

			bot = new java.awt.Robot();

			// Short delay on Linux before the screen is captured
			if (RP_Constants.LINUX) {
				try {
					Thread.currentThread().sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Create screen capture.
			Image img = bot.createScreenCapture(usableScreen);

			imagePanel = new ScreenImagePanel(img, this, usableScreen);
			add(imagePanel);
			
			pack();
			
			if(RP_Constants.MAC) {
				RecordPlayback.putDialogOnTopForMac(2, this.getContentPane());
			}

			// The screenshot was taken before the frame is shown, so the frozen image holds the
			// desktop beneath rather than this frame.
			setVisible(true);
			setAlwaysOnTop(true);			
			toFront();

			
			if(RP_Constants.MAC && !RP_Constants.OS_VERSION_IS_10_6) { 
				RP_Constants.JNIInterface.startFullScreen1();
			}

			addKeyListener(new KeyAdapter() {

				public void keyPressed(KeyEvent e) {
					logger.debug("keyPressed(): " + e.toString());
					int keyPressed = e.getKeyCode();
					if (keyPressed == KeyEvent.VK_ESCAPE) {
						dispose();
						// Uses the same platform condition as the constructor, so this stop call
						// pairs with the startFullScreen1 call made there.
						if(RP_Constants.MAC && !RP_Constants.OS_VERSION_IS_10_6) { 
							RP_Constants.JNIInterface.stopFullScreen1();
						}
						RecordPlayback.recordFrame.setVisible(true);
					}
				}

				public void keyReleased(KeyEvent e) {
					logger.debug("keyReleased(): " + e.toString());
				}

				public void keyTyped(KeyEvent e) {
					logger.debug("keyTyped(): " + e.toString());
				}

			});

		} catch (AWTException e) {
			e.printStackTrace();
		}
	}

	private EventListenerList screenCaptureListeners = new EventListenerList();

	public synchronized void addScreenCaptureListener(com.zalrivo.interwrite.screencapture.ScreenCaptureListener listener) {
		screenCaptureListeners.add(com.zalrivo.interwrite.screencapture.ScreenCaptureListener.class, listener);
	}

	public synchronized void removeScreenCaptureListener(
			com.zalrivo.interwrite.screencapture.ScreenCaptureListener listener) {
		screenCaptureListeners.remove(com.zalrivo.interwrite.screencapture.ScreenCaptureListener.class, listener);
	}

	public synchronized void fireScreenCaptureCompletedEvent(java.awt.image.BufferedImage image, int x, int y) {

		java.lang.Object[] listeners = screenCaptureListeners.getListenerList();

		int numListeners = listeners.length;
		// EventListenerList stores alternating class and listener entries, so the loop steps by
		// two and casts the entry that follows each matching class.
		for (int i = 0; i < numListeners; i += 2) {
			if (listeners[i] == com.zalrivo.interwrite.screencapture.ScreenCaptureListener.class) {
				((com.zalrivo.interwrite.screencapture.ScreenCaptureListener) listeners[i + 1]).complete(image, x, y);
			}
		}

	}

	public ScreenImagePanel getImagePanel() {
		return imagePanel;
	}

	
}
