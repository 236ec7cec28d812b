/*
 * Native push-button peer for java.awt.Button. The control's proc ID depends on whether the width
 * fits the label, and setBounds rebuilds the control and its shadow insets when a resize changes
 * that ID. Mouse presses, drags and releases hilite the part under the pointer, and an action
 * event is posted when both press and release land on the button. Enter flashes the button and
 * posts the same event. Calls into the control run under CarbonLock.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.toolbox.EventRecord;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.peer.ButtonPeer;

class VButtonPeer extends VControlPeer implements ButtonPeer {
    short fCurrentPart;
    short fInitialPart;
    private static final int kButtonShadow = 5;
    private final Button fButton;
    protected VButtonPeer(Component target) {
        super(target, procID(target), null);
        fButton = (Button) target;
        fixInsets();
    }
    /**
     * Example: a label 40 pixels wide gives minW 68, so a 100-pixel button gets 368 and a 60-pixel
     * one gets 32. A 68-pixel button also gets 32, because the test is strict.
     */
    static short procID(Component target) {
        short theProcID;
        
        // without a width yet, use proc 368; setBounds rechecks it once the size is known
        int w = target.getWidth();
        if (w == 0) {
            theProcID = 368;
        } else {
            Font myFont = target.getFont();
            if (myFont == null) {
                // A component without its own font is measured with the default control font.
                myFont = VControlPeer.kDefaultControlFont;
            }
            int minW =  28 + VFontPeer.getMetrics(myFont).stringWidth(((Button) target).getLabel());
            theProcID = (w > minW) ? (short) 368 : (short) 32;
        }
        return theProcID;
    }
    void fixInsets() {
        // Only the 368 control reserves kButtonShadow pixels at the bottom and right.
        if (fProcID == 368) {
            fControlInsets = new Insets(0, 0, kButtonShadow, kButtonShadow);
        } else {
            fControlInsets = new Insets(0, 0, 0, 0);
        }
    }

    public synchronized void setBounds(int x, int y, int w, int h) {
        /*
            If we're getting a new size, we'll want to recheck ProcID and make a new control, if needed.
            If the size isn't changing, we shouldn't bother.
        */
        
        if ((w != fBounds.width) || (h != fBounds.height)) {
            short newProcID = procID(fComponent);
            if (newProcID != fProcID) {
                // the proc ID changed, so a new control is needed
                disposeControl();
                fProcID = newProcID;
                fControl = null;
                fixInsets();
                createControl();
            }
        }
                        
        // The superclass gets the bounds whether or not the control was rebuilt.
        super.setBounds(x, y, w, h);
    }

    public void setLabel(String label) {
        setTitle(label);
        if (isShowing()) {
            update();
        }
    }

    public String toString() {
        if (fButton != null) {
            return "VButtonPeer " + fButton.getLabel();
        }
        return "VButtonPeer";
    }
    
    protected String getTitle() {
        return fButton.getLabel();
    }
    
    //-------------------------------------------------------------------------
    // KeyBoard and Event Handling
    protected void handleKey(KeyEvent e) {
        if (isEnabled()) {
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        {
                            // The flash lasts half the double-click time in ticks, busy-waiting
                            // with the lock held; for a double-click time of 30 ticks the button
                            // stays hilited for 15. The action is then posted as if part 1 had
                            // been clicked.
                            sync();
	        		        try {
	            	            CarbonLock.acquire();
		        				if (fControl != null) {
				                    GState gstate = setWindowPort();
			
				                    enableDrawing();                        // only update the control area of window
				                    int show = EventRecord.getDblTime()/2;
				                    int dead = EventRecord.tickCount() + show;
				                    fControl.hilite((short) 1);
				                    while (EventRecord.tickCount() < dead) ;
				                    fControl.hilite((short) 0);
				                    disableDrawing();
				                    gstate.restore();
				                    handleTrackResult(1, e.getModifiers());
				                }
			                } finally {
                                CarbonLock.release();
			               }
                        }
                        break;
                }
            }
        }
    }

    /**
     * The part code is ignored; any hit posts the button's action command with the given
     * modifiers.
     */
    protected void handleTrackResult(int partCode, int modifiers) {
        postActionEvent(fButton.getActionCommand(), modifiers);
    }

    // tracks the mouse while it is held down over the button
    void handleMouse(final Point p, final int mouseModifiers, final long when) {
        // If markInUse refuses, the mouse is not tracked. The doneUsingIt call in finally pairs
        // with markInUse even when tracking throws.
        if (markInUse()) {
            try {
                fMouseIsDown = true;
                MouseTracker.track(this, p, mouseModifiers, when);
                fMouseIsDown = false;
            } finally {
                doneUsingIt();
            }
        }
    }
    
    public void handleEvent(AWTEvent event) {
        switch (event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
            case MouseEvent.MOUSE_RELEASED:
            case MouseEvent.MOUSE_DRAGGED:
                // A disabled button drops these mouse events entirely, so they never reach the
                // superclass.
                if (isEnabled()) {
                	handleEvent((MouseEvent)event);
                }
                break;

			default:
				super.handleEvent(event); //do default stuff too
                break;
        }
    }

    public void handleEvent(MouseEvent e) {
        switch (e.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                mousePressed(e);
                break;

            case MouseEvent.MOUSE_DRAGGED:
                mouseDragged(e);
                break;

            case MouseEvent.MOUSE_RELEASED:
                mouseReleased(e);
                break;
        }
    }

    void mousePressed(MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }

        if (isFocusTraversable()) {
            // make sure the button we clicked in wants to be focused
            requestFocus();
        }

        // The part hit at press time decides whether drag and release are followed; 0 means the
        // press missed the button.
        fInitialPart = testControl(e);
        if (fInitialPart != 0) {
            fCurrentPart = fInitialPart;
            hiliteControl(fCurrentPart);
        }
    }

    void mouseReleased(MouseEvent e) {
        // Unhilites first, even for a consumed event, so the button never stays drawn as pressed.
        hiliteControl((short) 0);
        if (e.isConsumed() ) {
            return;
        }

        if (fInitialPart != 0) {
            short part = testControl(e);
            if (part != 0) {
                handleTrackResult(part, e.getModifiers());
            }
        }
    }

    void mouseDragged(MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }

        if (fInitialPart != 0) {
            short control = testControl(e);
            // Moving off the button tests as 0, which unhilites it; moving back on hilites it
            // again.
            if (control != fCurrentPart) {
                fCurrentPart = control;
                hiliteControl(fCurrentPart);
            }
        }
    }
    
    short testControl(MouseEvent e) {
        PointStruct p = new PointStruct();
        // Coordinates are cast to short for the PointStruct.
        p.setH((short) e.getX());
        p.setV((short) e.getY());

        try {
            CarbonLock.acquire();
            // The control is made visible only for the test and hidden again, so it stays
            // invisible between calls.
            fControl.setVisibility(true, false);
            short part = fControl.test(p);
            fControl.setVisibility(false, false);
            return part;
        } finally {
            CarbonLock.release();
        }
    }

    void hiliteControl(short partCode) {
        try {
            CarbonLock.acquire();
            // make sure the control knows whose window it is.
            GState gstate = setWindowPort();

            fControl.setVisibility(true, false);
            fControl.hilite(partCode);
            fControl.setVisibility(false, false);
            gstate.restore();
        } finally {
            CarbonLock.release();
        }
    }
}
