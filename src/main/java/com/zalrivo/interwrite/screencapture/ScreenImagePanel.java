/*
 * Shows the frozen screenshot and lets the user drag out a rectangle over it. A press sets one
 * corner, each drag sets the other corner and repaints, and painting rebuilds capArea from both
 * points through CalculateRectangle and outlines it. On release a new Robot captures the on-screen
 * area inside the outline, the owning ScreenCapture passes it to its listeners, and the owner is
 * disposed.
 */
package com.zalrivo.interwrite.screencapture;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ScreenImagePanel extends JPanel implements MouseListener, MouseMotionListener {
	private static final Logger logger = Logger.getLogger(ScreenImagePanel.class);
	
	private Rectangle usableScreen = null;
	Point mousePress = new Point();
	Point mouseDrag = new Point();
	boolean captureComplete = false;
	boolean flag = true;

	Image img = null;

	ScreenCapture parent = null;

	Image capturedImage = null;

	Robot bot = null;
	/**
	 * Field initializers run before the constructor assigns usableScreen, so this starts null and
	 * is only set on the first paint; mouseReleased checks for that.
	 */
	Rectangle capArea = usableScreen;
	public static final int SELECTION_BORDER_SIZE = 1;

	/**
	 * Creates a new instance of ScreenImagePanel
	 */
	public ScreenImagePanel(Image img, ScreenCapture owner, Rectangle usableScreen) {
		this.img = img;
		this.parent = owner;
		this.usableScreen = usableScreen;
		addMouseListener(this);
		addMouseMotionListener(this);
		this.setPreferredSize(new Dimension(usableScreen.width, usableScreen.height));
		this.setSize(usableScreen.width, usableScreen.height);
	}

	public void paintComponent(java.awt.Graphics g) {
		super.paintComponent(g);
		java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
		g2.drawImage(img, 0, 0, null);
		if (captureComplete == false) {
			g2.setColor(Color.BLACK);
			capArea = CalculateRectangle(mousePress, mouseDrag, 0);
			g.drawRect(capArea.x, capArea.y, capArea.width, capArea.height);
		}
	}

	public void mousePressed(MouseEvent e) {
		mousePress.setLocation(e.getPoint());
	}

	public void mouseDragged(MouseEvent e) {
		mouseDrag.setLocation(e.getPoint());
		repaint();
	}

	public void mouseReleased(MouseEvent e) {
		// Take a screen shot and crop it
		if (capArea != null && (capArea.width > 0 || capArea.height > 0)) {
			captureComplete = true;
			repaint();

			try {
				bot = new java.awt.Robot();
			} catch (AWTException e1) {
				e1.printStackTrace();
			}

			// capArea is shrunk in place here, so the x and y passed to listeners below are
			// normally the inner corner, one pixel in from the drawn outline.
			capturedImage = bot.createScreenCapture(removeRectangleBorder(capArea));

			parent.fireScreenCaptureCompletedEvent((BufferedImage) capturedImage, capArea.x, capArea.y);

			if (parent != null) {
				parent.dispose();
			}
		}
	}

	public void mouseClicked(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {
		this.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}

	public void mouseExited(MouseEvent e) {

	}

	public void mouseMoved(MouseEvent e) {

	}

	/**
	 * Shrinks the selected area by the 1 pixel border drawn around it. If the
	 * result is empty, the empty dimension is grown back by 5 pixels.
	 */
	private Rectangle removeRectangleBorder(Rectangle capArea) {
		if (capArea == null)
			throw new IllegalArgumentException("Argument for capArea must be a non null rectangle.");

		// Changes the caller's rectangle, not a copy. For example, (10,40,40,30) becomes
		// (11,41,38,28), while a one-pixel-wide (10,10,1,20) reaches width -1 and grows 5 on each
		// side to (6,11,9,18).
		Rectangle updatedRec = capArea;
		updatedRec.grow(-1, -1);
		if(updatedRec.isEmpty()) {
			updatedRec.grow(updatedRec.width <= 0 ? 5 : 0, updatedRec.height <= 0 ? 5 : 0);
		}
		
		return updatedRec;

	}

	/**
	 * Build the rectangle spanned by two points, grown by the given amount on
	 * each side.
	 */

	public final static Rectangle CalculateRectangle(Point startingPT, Point endingPT, int grow) {
		Point DeltaPt = new Point();

		DeltaPt.x = (endingPT.x - startingPT.x);
		DeltaPt.y = (endingPT.y - startingPT.y);
		Rectangle selectBox = new Rectangle();
		// Uses the smaller x and smaller y as the origin: a press at (50,40) and a drag to (10,70)
		// give a delta of (-40,30), take the x-negative branch, and produce bounds (10,40,40,30).
		if (DeltaPt.x < 0 && DeltaPt.y < 0)
			selectBox.setBounds(endingPT.x, endingPT.y, Math.abs(DeltaPt.x), Math.abs(DeltaPt.y));
		else if (DeltaPt.x < 0)
			selectBox.setBounds(endingPT.x, startingPT.y, Math.abs(DeltaPt.x), Math.abs(DeltaPt.y));
		else if (DeltaPt.y < 0)
			selectBox.setBounds(startingPT.x, endingPT.y, Math.abs(DeltaPt.x), Math.abs(DeltaPt.y));
		else
			selectBox.setBounds(startingPT.x, startingPT.y, Math.abs(DeltaPt.x), Math.abs(DeltaPt.y));

		selectBox.grow(grow, grow);
		return selectBox;
	}

}
