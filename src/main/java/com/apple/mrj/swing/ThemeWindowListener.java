/*
 * Handles the mouse for a themed internal frame's title bar and border. A press hit-tests the
 * point through the ThemeWindowClient and records a part code, and that code steers every drag and
 * release until the next press. Widget parts 2, 3 and 7 show a pressed look and play theme sounds,
 * then, on release over the same part, close, zoom or collapse the frame. Parts 1 and 5 move the
 * frame and part 6 resizes it, measuring from the press point in root coordinates. Rollover
 * highlighting follows motion only while no button is held.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.MacWindowConstants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.UIResource;

public class ThemeWindowListener extends MouseInputAdapter 
    implements MacWindowConstants, AppearanceConstants, ThemeConstants, UIResource {
    
    // base sounds for the close, zoom and collapse widgets, indexed by mapPartCode()
    static final int[] kThemeSoundWindowWidgets = {
        2003004416,
        2004512000,
        2003005184,
    };    
    
    /**
     * Supplies the starting bounds and insets, and its parent is the desktop that moves are
     * clamped to.
     */
    JComponent     fDragObject;
    JInternalFrame fFrame;
    
    ThemeWindowClient fClient;

	/**
	 * One-element arrays, so getRegionHit can hand the part code back in slot 0.
	 */
	protected short[] fInitialPartCode = {0};
	protected short[] fCurrentPartCode = {0};
	/**
	 * Captured at press: starting bounds, the press point in root coordinates, and the press point
	 * in the source's own coordinates.
	 */
	Rectangle         fStartingBounds;
	Point             fStartingPoint;
	int               fStartX, fStartY;

	boolean fWidgetPressed;
	boolean fMousePressed;
	/**
	 * -1 when no widget is pressed; otherwise the 0-2 index from mapPartCode.
	 */
	short   fPressedWidget = -1;
	
	/**
	 * Callbacks the listener uses to hit-test, update the widget look, and move or resize the
	 * frame.
	 */
	public static interface ThemeWindowClient {
		public void    getRegionHit(int x, int y, short[] partCode);
		public void    setWidgetState(int theState, short whichWidget);
		public int     getWidgetState();
		public short   whichWidget();
		public void    setRolloverState(boolean state);
		public boolean getRolloverState();

		public void    beginDragging();
		public void    beginResizing();

		public void    endDragging();
		public void    endResizing();

		public void    dragTo(int x, int y);
		public void    resize(int x, int y, int width, int height);
	}

	public ThemeWindowListener(JComponent pane, JInternalFrame frame, ThemeWindowClient client) {
		fDragObject  = pane;
		fFrame       = frame;
		fClient      = client;
	}

	public void mousePressed(MouseEvent evt) {
		fMousePressed = true;
		fStartX = evt.getX();
		fStartY = evt.getY();
		fStartingBounds = fDragObject.getBounds();
		// Root coordinates stay fixed while the frame moves under the pointer, so drag offsets are
		// measured from this point.
		fStartingPoint  = SwingUtilities.convertPoint((Component) evt.getSource(), fStartX, fStartY, null);

		fClient.getRegionHit(fStartX, fStartY, fInitialPartCode);

		if (!fFrame.isSelected()) {
			try {
				fFrame.setSelected(true);
			}
			catch (PropertyVetoException e) {}

			// An unselected frame is only selected by the press, except for part 5, which goes on
			// to drag.
			if (fInitialPartCode[0] != 5) {
				fInitialPartCode[0] = 0; // the drag and release handlers ignore part 0
				return;
			}
			else
				; // fall through and starts dragging the window.
		}

		switch (fInitialPartCode[0]) { // tentative. Anything that isn't recognized here is ignored.
			case 7:   // fall through
			case 3:   // fall through
			case 2:
				mousePressedInWidget(evt);
				break;

			case 5: // fall through too
			case 1:
				fClient.beginDragging();
				break;

			case 6:
				fClient.beginResizing();
				break;

			default:
				break;
		}
	}

	public void mouseDragged(MouseEvent evt) {
		switch (fInitialPartCode[0]) { // tentative. Anything that isn't recognized here is ignored.
			case 7:   // fall through
			case 3:   // fall through
			case 2:
				mouseDraggedInWidget(evt);
				break;

			case 5: // fall through too
			case 1:
				mouseDraggedInDrag(evt);
				break;

			case 6:
				mouseDraggedInGrow(evt);
				break;
		}
	}
	
	public void mouseClicked(MouseEvent evt) {

	}
	
	public void mouseReleased(MouseEvent evt) {
		fMousePressed = false;

			switch (fInitialPartCode[0]) { // tentative. Anything that isn't recognized here is ignored.
				case 7:   // fall through
				case 3:   // fall through
				case 2:
					mouseReleasedInWidget(evt);
					break;
					
				case 5: // fall through too
				case 1:
					fClient.endDragging();
					break;
					
				case 6:
					fClient.endResizing();
					break;
					
				default:
					break;
		}

		// With the start bounds cleared, the drag handlers ignore events until the next press.
		fStartingBounds    = null;
	}

    public void mouseMoved(MouseEvent evt) {
	    if (MacLookAndFeel.isClassicMacOS())
	        return;
	        
		if (!fMousePressed) { // only allow rollover of the widgets when the mouse isn't pressed
			fClient.getRegionHit(evt.getX(), evt.getY(), fCurrentPartCode);

			// Rollover is on only over one of the three widget parts.
			short mappedPartCode = mapPartCode(fCurrentPartCode[0]);
			
			fClient.setRolloverState(mappedPartCode >= 0);
		}
	}
	
	/**
	 * Maps widget parts 2, 3 and 7 to indexes 0, 1 and 2 in kThemeSoundWindowWidgets; any other
	 * part gives -1.
	 */
	protected short mapPartCode(short partCode) {
		switch (partCode) {
			case 2:   return 0;
			case 3:   return 1;
			case 7:   return 2;

			default: return -1;
		}
	}
	
	protected void mousePressedInWidget(MouseEvent evt) {
		fWidgetPressed = true;
		fPressedWidget = mapPartCode(fInitialPartCode[0]);
		
		fClient.setWidgetState(kThemeStatePressed, fPressedWidget);
		// Each sound is a widget base plus an action offset: action 0 on press, 1 on re-entering
		// the part, 2 on leaving it, 3 on release inside it.
		playSound(kThemeSoundWindowWidgets[fPressedWidget] + ThemeConstants.kThemeSoundWidgetActions[0]);
	}

	protected void mouseDraggedInWidget(MouseEvent evt) {
		fClient.getRegionHit(evt.getX(), evt.getY(), fCurrentPartCode);
		boolean currentPressed = (fCurrentPartCode[0] == fInitialPartCode[0]);
		boolean oldWidgetPressed = fWidgetPressed;

		// The pressed look follows whether the pointer is still over the part first pressed, and
		// changes only when that flips, so state updates and sounds fire once per crossing.
		if (currentPressed != oldWidgetPressed) {
			fPressedWidget = mapPartCode(fInitialPartCode[0]);
			fWidgetPressed = currentPressed; // flip the widget state
			
			fClient.setWidgetState(fWidgetPressed ? kThemeStatePressed : kThemeStateActive, fPressedWidget);
			playSound(kThemeSoundWindowWidgets[fPressedWidget] + ThemeConstants.kThemeSoundWidgetActions[currentPressed ? 1 : 2]);
		}
	}

	protected void mouseReleasedInWidget(MouseEvent evt) {
		fClient.getRegionHit(evt.getX(), evt.getY(), fCurrentPartCode);
		// The action runs only on release over the part first pressed; a release elsewhere just
		// restores the active look.
		boolean upInFrame = (fCurrentPartCode[0] == fInitialPartCode[0]);

		if (!MacLookAndFeel.isClassicMacOS())
		    fClient.setRolloverState(false);

		fPressedWidget = mapPartCode(fInitialPartCode[0]);
		fClient.setWidgetState(kThemeStateActive, fPressedWidget);

		if (upInFrame) {
			playSound(kThemeSoundWindowWidgets[fPressedWidget] + ThemeConstants.kThemeSoundWidgetActions[3]);

			try {
				switch (fInitialPartCode[0]) { 
					case 2:
						fFrame.setClosed(true);
						break;
				
					case 7:
						fFrame.setIcon(!fFrame.isIcon());
						break;

					case 3:
						// Zoom toggles the maximized state unless the frame is both maximized and
						// iconified; an iconified, unmaximized frame is de-iconified before
						// maximizing.
						if (!fFrame.isMaximum() || !fFrame.isIcon()) {// the frame is not both maximized and iconified
							if (!fFrame.isMaximum() && fFrame.isIcon())
								fFrame.setIcon(false); // de-iconify first and then maximize.

							fFrame.setMaximum(!fFrame.isMaximum());
						}
						break;
						
					default:
						break;
				}
			}
			catch (PropertyVetoException e) {}
		}
		
		// Reset so the next press starts with no widget pressed.
		fWidgetPressed = false;
		fPressedWidget = -1;
	}
		
	public void mouseDraggedInDrag(MouseEvent evt) {
		// Ignored when there was no press or after a release; a maximized frame does not move.
		if (fStartingBounds == null)
			return;

		if (fFrame.isMaximum())
			return;
		
		Point newPoint         = SwingUtilities.convertPoint((Component) evt.getSource(), evt.getX(), evt.getY(), null);
		// New origin is the start origin plus pointer movement: a start x of 100, a press at root
		// x 300 and the pointer at 340 give 140.
		int newOriginX    = fStartingBounds.x - (fStartingPoint.x - newPoint.x);
		int newOriginY    = fStartingBounds.y - (fStartingPoint.y - newPoint.y);
		Insets borderInsets = fDragObject.getInsets();
		int deskWidth     = ((JComponent)fDragObject.getParent()).getWidth();
		int deskHeight    = ((JComponent)fDragObject.getParent()).getHeight();
		
		// Clamps so that origin plus fStartX plus the left inset stays above 0: with fStartX 40
		// and a left inset of 4, the origin cannot go below -44.
		if (newOriginX + borderInsets.left <= -fStartX)
			newOriginX = -fStartX - borderInsets.left;
		if (newOriginY + borderInsets.top <= -fStartY)
			newOriginY = -fStartY - borderInsets.top;
			
		// Right and bottom limits: with desktop width 800, fStartX 40 and a right inset of 4, the
		// origin cannot exceed 756.
		if (newOriginX + fStartX + borderInsets.right > deskWidth)
			newOriginX = deskWidth - fStartX - borderInsets.right;
		if (newOriginY + fStartY + borderInsets.bottom > deskHeight)
			newOriginY = deskHeight - fStartY - borderInsets.bottom;

		fClient.dragTo(newOriginX, newOriginY);
	}

	protected void mouseDraggedInGrow(MouseEvent evt) {
		if (fStartingBounds == null)
			return;
			
		// An iconified frame is not resized.
		if (fFrame.isIcon())
			return;
		
		Point     newPoint  = SwingUtilities.convertPoint((Component) evt.getSource(), evt.getX(), evt.getY(), null);
		Dimension minSize   = fFrame.getMinimumSize();
		Dimension maxSize   = fFrame.getMaximumSize();
		int       diffX     = fStartingPoint.x - newPoint.x;
		int       diffY     = fStartingPoint.y - newPoint.y;
		int       oldOriginX  = fFrame.getX();
		int       oldOriginY  = fFrame.getY();
		int       oldWidth  = fFrame.getWidth();
		int       oldHeight = fFrame.getHeight();
				
		// The width grows with rightward movement: starting 200 wide, a 30-pixel move right gives
		// diffX -30 and width 230, kept between the minimum and maximum sizes.
		if (fStartingBounds.width - diffX < minSize.width)
		    diffX = fStartingBounds.width - minSize.width;
		else if (fStartingBounds.width - diffX > maxSize.width)
		    diffX = fStartingBounds.width - maxSize.width;
		    
		if (fStartingBounds.height - diffY < minSize.height)
		    diffY = fStartingBounds.height - minSize.height;
		else if (fStartingBounds.height - diffY > maxSize.height)
		    diffY = fStartingBounds.height - maxSize.height;
		    
		int newWidth  = fStartingBounds.width - diffX;
		int newHeight = fStartingBounds.height - diffY;

		// The origin stays where the frame is; only the size changes.
		fClient.resize(oldOriginX, oldOriginY, newWidth, newHeight);
	}

	public void mouseExited(MouseEvent evt) {
        if (MacLookAndFeel.isClassicMacOS())
            return;

		// Rollover is cleared on exit unless a button is held.
		if (!fMousePressed)
			fClient.setRolloverState(false);
	}

	/**
	 * Plays the theme sound under CarbonLock, which is released in finally even if the call
	 * throws.
	 */
	void playSound(int soundKind) {
		try {
			CarbonLock.acquire();
		    AppearanceFunctions.PlayThemeSound(soundKind);
        }
        finally {
            CarbonLock.release();
        }
	}
}
