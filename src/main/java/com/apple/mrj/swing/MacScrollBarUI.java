/*
 * Implements a Swing scroll bar look whose hit testing, thumb and track geometry, drawing and
 * sounds are delegated to ThemeTrack.scrollBar(), while this class turns mouse input into changes
 * of the JScrollBar value. installUI stores the bar and wires four listeners: a TrackListener for
 * presses and drags, a ModelListener that repaints on model changes, a PropertyChangeHandler that
 * moves that listener when the model is replaced, and a ScrollListener driven by a repeating
 * Timer. A press on an arrow or page area scrolls once right away and then repeats through the
 * timer. A press on the thumb instead starts a drag that maps mouse offsets to values. The shared
 * rectangles and one-element part-code arrays are passed as output arguments to the theme calls,
 * so each holds only the latest result.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ScrollBarUI;

public class MacScrollBarUI extends ScrollBarUI
	implements TrackClient, ControlConstants, ControlDefinitionConstants, AppearanceConstants, ThemeConstants
{
	/**
	 * Reused rectangles: getThumbBounds fills fThumbRect, and getTrackBounds and the hit tests
	 * receive fTrackRect, which paint then uses to place the track.
	 */
	Rectangle fThumbRect = new Rectangle();
	Rectangle fTrackRect  = new Rectangle();

	
	JScrollBar fScrollBar;


	protected ModelListener fModelListener;
	protected PropertyChangeListener fPropertyChangeListener;
	/**
	 * Highlight handed to the theme through getTrackHighlight; set to 4 or 16 for page presses and
	 * 8 for a thumb press, and reset to kNothingPressed on release or a miss.
	 */
	protected int fTrackHighlight;
	protected boolean fIsDragging = false;
	protected Timer fScrollTimer;
	protected ScrollListener fScrollListener;
	protected TrackListener fTrackListener;
	/**
	 * One-element arrays act as output parameters for the theme hit tests; fArrowPartCode is also
	 * passed to drawArrows in paint and reset on release.
	 */
	protected short [] fArrowPartCode = new short [] { 0 };
	protected short [] fTrackPartCode = new short [] { 0 };
	
	static int kNothingPressed = 0;
	
	ThemeTrack getTheme()	   	{ return ThemeTrack.scrollBar(); }


	public static ComponentUI createUI(JComponent c) 
	{
		return new MacScrollBarUI();
	}

	public void installUI(JComponent c) 
	{
		fScrollBar = (JScrollBar)c;
		installListeners();
	}
	
	public void uninstallUI(JComponent c) {
		uninstallListeners();
		fScrollBar = null;
	}
	
	
	protected TrackListener createTrackListener() {
		return new TrackListener();
	}
	
	protected ScrollListener createScrollListener() {
		return new ScrollListener();
	}
	
	protected void installListeners()
	{
		fTrackListener = createTrackListener();
 		fModelListener = createModelListener();
		fPropertyChangeListener = createPropertyChangeListener();
		fScrollBar.addMouseListener(fTrackListener);
		fScrollBar.addMouseMotionListener(fTrackListener);
		fScrollBar.getModel().addChangeListener(fModelListener);
		fScrollBar.addPropertyChangeListener(fPropertyChangeListener);
		
		/*
		 
		 Setup the timer: while a mouse button is held down there is
		 a short delay followed by repeats at a constant speed.
		 
		 */
		fScrollListener = createScrollListener();
		// Repeats every 100 ms after a 300 ms initial delay; arrow and track presses share this
		// one timer, switching the ScrollListener's direction and block flag before each start.
		fScrollTimer = new Timer(100, fScrollListener);
		fScrollTimer.setInitialDelay(300);
	}

	protected void uninstallListeners()
	{
		// Stops the timer before the listeners are removed, so no pending tick scrolls a bar that
		// is being detached.
		fScrollTimer.stop();
		fScrollTimer = null;
				
		fScrollBar.getModel().removeChangeListener(fModelListener);
		fScrollBar.removeMouseListener(fTrackListener);
		fScrollBar.removeMouseMotionListener(fTrackListener);
		fScrollBar.removePropertyChangeListener(fPropertyChangeListener);
	}
	
	
	



	protected PropertyChangeListener createPropertyChangeListener() {
	    return new PropertyChangeHandler();
	}
	
	 protected ModelListener createModelListener() {
		 return new ModelListener();
	 }
	
		
	/**
	 * Timer action that repeats one scroll step in fDirection, by block or by unit as the press
	 * handlers set it, and stops its own Timer when the thumb reaches the mouse or the bar reaches
	 * an end.
	 */
	protected class ScrollListener implements ActionListener
	{
		int fDirection = +1;
		boolean fUseBlockIncrement = false;
		
		public ScrollListener() {}
		
		public ScrollListener(int dir, boolean block) {
			fDirection = dir;
			fUseBlockIncrement = block;
		}
		
		public void setDirection(int dir) {
			fDirection = dir;
		}

		public void setScrollByBlock(boolean block) {
			fUseBlockIncrement = block;
		}

		public void actionPerformed(ActionEvent e)
		{
		
			if (fUseBlockIncrement)
			{
				scrollByBlock(fDirection);
				
				//
				// When impatient user has moved the mouse outside of the window
				// we must stop the timer once the thumb scrolls up to the mouse.
				//
				
				Rectangle thumbR = getThumbBounds();
				// The stop test compares the thumb edge with the last mouse position recorded by
				// mousePressedInTrack or mouseDraggedInTrack. Plain drags outside a thumb drag
				// update it only when the pointer re-enters the track.
				int p = 0;
				if (fScrollBar.getOrientation() == JScrollBar.VERTICAL)
				{
					// Scrolling forward stops once the thumb's far edge reaches the mouse; e.g. a
					// thumb at y 40 with height 20 gives p 60, which stops the timer when the
					// mouse was recorded at y 55.
					if (fDirection > 0) {
						p = thumbR.y + thumbR.height;
						if (p >= fTrackListener.fCurrentMouseY) {
							((Timer)e.getSource()).stop();
						}
					}
					else {
						p = thumbR.y;
						if (p <= fTrackListener.fCurrentMouseY) {
							((Timer)e.getSource()).stop();
						}
					}
				}
				else
				{
					if (fDirection > 0)  {
						p = thumbR.x + thumbR.width;
						if (p >= fTrackListener.fCurrentMouseX) {
							((Timer)e.getSource()).stop();
						}
					}
					else {
						p = thumbR.x;
						if (p <= fTrackListener.fCurrentMouseX) {
							((Timer)e.getSource()).stop();
						}
					}
				}

			}
			else {
				scrollByUnit(fDirection);
			}
			
			// End check: with value 80, visible amount 20 and maximum 100, 80 + 20 >= 100 stops a
			// forward repeat, since a further step could not move the bar.
			if (fDirection > 0 && fScrollBar.getValue() + fScrollBar.getVisibleAmount() >= fScrollBar.getMaximum()) 
			{
				((Timer)e.getSource()).stop();
			}
			else if (fDirection < 0 && fScrollBar.getValue() <= fScrollBar.getMinimum()) 
			{
				((Timer)e.getSource()).stop();
			}
		}
	}
	
	/**
	 * Mouse handler that sends each drag and release to the arrow or track variant chosen at press
	 * time through fInArrows, and records the mouse positions that ScrollListener reads.
	 */
	class TrackListener extends MouseAdapter implements MouseMotionListener
	{
		/**
		 * Last recorded mouse position, which ScrollListener compares with the thumb edge to end
		 * block repeats.
		 */
		protected transient int fCurrentMouseX, fCurrentMouseY;
		protected transient boolean fInArrows;
		protected transient boolean fStillInArrows = false;
		protected transient boolean fStillInTrack = false;
		/**
		 * Mouse position and bar value at the moment the thumb was grabbed; drags turn the offset
		 * from this point into a value relative to fFirstValue.
		 */
		protected transient int fFirstMouseX;
		protected transient int fFirstMouseY;
		protected transient int fFirstValue;
		boolean fHandledEvent;
				
		public void mouseReleased(MouseEvent e)
		{
			if (fScrollBar.isEnabled() == false) {
				return;
			}
		
			if (fInArrows) {
				mouseReleasedInArrows(e);
			}
			else {
				mouseReleasedInTrack(e);
			}
			fScrollBar.repaint();
			fScrollBar.revalidate();
		}

		
		public void mousePressed(MouseEvent e)
		{
			if (fScrollBar.isEnabled() == false) {
				return;
			}
			
			// The arrow hit test runs first; only a miss there falls through to the track test,
			// and a miss on both clears the highlight.
			fInArrows = getTheme().hitTestArrows(MacScrollBarUI.this, 0, 0,
								  		  fScrollBar.getWidth(), 
										  fScrollBar.getHeight(),
										  e.getX(), e.getY(), 
										  fArrowPartCode, fTrackRect);
			if (fInArrows) {
				mousePressedInArrows(e, fArrowPartCode[0]);
			}
			else {
				boolean inTrack = getTheme().hitTestTrack(MacScrollBarUI.this,
												  e.getX(), e.getY(), fTrackPartCode, fTrackRect);
				if (inTrack) {
					mousePressedInTrack(e, fTrackPartCode[0]);
				}
				else {
					fTrackHighlight = kNothingPressed;
				}
			}
		}
		
		public void mouseDragged(final MouseEvent e)
		{
			if (fScrollBar.isEnabled() == false) {
				return;
			}
			if (fInArrows) {
				mouseDraggedInArrows(e);
			}
			else if (fIsDragging) {
				mouseDraggedInTrack(e);
			}
			else { // in track but not dragging
				// While a page press is held, leaving the track stops repeating. Re-entering
				// records the position for the stop test and restarts only over the page part
				// matching the current direction (23 forward, 22 backward).
				short[] trackPartCode = { 0 };
				boolean realInTrack = getTheme().hitTestTrack(MacScrollBarUI.this,
												  e.getX(), e.getY(), trackPartCode, fTrackRect);
				if (realInTrack != fStillInTrack) {
					fStillInTrack = realInTrack;
					if  (fStillInTrack == false) {
						fScrollTimer.stop();
					}
					else {
						fCurrentMouseX = e.getX();
						fCurrentMouseY = e.getY();
						int pagePart = (fScrollListener.fDirection > 0) ? 23 : 22;
						if (trackPartCode[0] == pagePart) {
							fScrollTimer.start();
						}
					}
				}
			}
		}
		
		public void mouseMoved(MouseEvent e)
		{
		}
		
	    public void mousePressedInArrows(MouseEvent e, short inPart) 
	    {
			// Anything but the down arrow scrolls up
			int direction = (inPart == kControlDownButtonPart) ? +1: -1;
				
			// Scrolls one unit at once so a single click moves the bar before the timer's initial
			// delay; the timer is stopped before reconfiguring so a running repeat cannot keep its
			// old direction.
			scrollByUnit(direction);
		
			fScrollTimer.stop();
			fScrollListener.setDirection(direction);
			fScrollListener.setScrollByBlock(false);
			fScrollTimer.start();
			fHandledEvent = true;

			fStillInArrows= true;
			getTheme().playSoundForAction(0);
			getTheme().beginDragSound(inPart);
	    }
	    
	    public void mouseReleasedInArrows(MouseEvent e) 
	    {
			fScrollTimer.stop();
			fHandledEvent = false;
			// Resets the arrow part code to kNothingPressed, the value paint next passes to
			// drawArrows.
			fArrowPartCode[0] = (short)kNothingPressed;
			fScrollBar.setValueIsAdjusting(false);
			if (fStillInArrows) 
			{
				getTheme().endDragSound();
				getTheme().playSoundForAction(3);
			}
	    }
	    
	    public void mouseDraggedInArrows(MouseEvent e)
	    {
	    	short [] partCode = new short [] { 0 };
	    	
	    	boolean stillInArrows = getTheme().hitTestArrows(MacScrollBarUI.this,
							   0, 0,
							   fScrollBar.getWidth(), 
							   fScrollBar.getHeight(),
							   e.getX(), e.getY(),
							   partCode, fTrackRect);
				
			// Acts only when the pointer crosses the arrow boundary: leaving stops sound and
			// timer, entering restarts them using the part recorded at press time, not the part
			// now under the mouse.
			if (stillInArrows != fStillInArrows) 
			{
				fStillInArrows = stillInArrows;
				if (fStillInArrows == false)
				{
					getTheme().endDragSound();
					fScrollTimer.stop();				
				}
				
				// Sound for entering or leaving the arrows
				getTheme().playSoundForAction(stillInArrows ? 1 : 2);
			
				if (fStillInArrows)
				{
					getTheme().beginDragSound(fArrowPartCode[0]);
					fScrollTimer.start();	  
				}
			}
	    }

	    
	    
	    public void mouseReleasedInTrack(MouseEvent e) 
	    {	
			if (fTrackHighlight != kNothingPressed) 
			{
				fScrollBar.repaint();
			}

			fTrackHighlight = kNothingPressed;
			
			if (fIsDragging)
			{
				getTheme().endDragSound();
			}
			fIsDragging = false;
					
			fScrollTimer.stop();
			fScrollBar.setValueIsAdjusting(false);
        }

	    
	    public void mousePressedInTrack(MouseEvent e, short inPart) 
	    {	
	    	int direction = 0;
			
			// Marks the value as adjusting for the whole press; both release paths clear it again.
			fScrollBar.setValueIsAdjusting(true);
			
			
			fCurrentMouseX = e.getX();
			fCurrentMouseY = e.getY();
			
			getThumbBounds();
		
			switch (inPart) {
				case kControlPageUpPart:
					fTrackHighlight = 4;
					direction = -1;
					break;
				case kControlPageDownPart:
					fTrackHighlight = 16;
					direction = +1;
					break;
				// Any other track part is treated as a thumb grab: the start value and point are
				// saved for mouseDraggedInTrack, and no timer is started.
				default:
					fFirstValue = fScrollBar.getValue();
					fFirstMouseX = fCurrentMouseX;
					fFirstMouseY = fCurrentMouseY;
					fTrackHighlight = 8;
					fIsDragging = true;
					getTheme().beginDragSound();
					return;
			}
			fIsDragging = false;
			fStillInTrack = true;
			
		  	// The first block step happens now; repeating starts only if the press point, tested
		  	// again after the step, is not over the thumb, so a thumb that has already scrolled
		  	// under the mouse ends the sequence.
		  	scrollByBlock(direction);

			//
			// If the user holds the mouse down, then there is a short delay followed
			// by a repeating scroll driven by the timer
			//
			getTheme().hitTestTrack(MacScrollBarUI.this,
												  fCurrentMouseX, fCurrentMouseY, fTrackPartCode, fTrackRect);
			if (fTrackPartCode[0] != kControlIndicatorPart)
			{
				fScrollTimer.stop();
				fScrollListener.setDirection(direction);
				fScrollListener.setScrollByBlock(true);
				fScrollTimer.start();
			}
		}
		

		public void mouseDraggedInTrack(MouseEvent e)
		{
			fCurrentMouseX = e.getX();
			fCurrentMouseY = e.getY();

			int [] newValueRef = new int [] { 0 };
			
			int origValue = fScrollBar.getValue();
			Rectangle localBounds = new Rectangle(0, 0, fScrollBar.getWidth(), fScrollBar.getHeight());
			// The theme maps the offset from the grab point to a new value starting from
			// fFirstValue; a nonzero result means no usable value, and this drag step is skipped.
			int err = getTheme().getValueFromOffset(MacScrollBarUI.this, 
				localBounds,
				fCurrentMouseX - fFirstMouseX, fCurrentMouseY - fFirstMouseY,
				fFirstValue, newValueRef);
			if (err != 0)
			{
				return;
			}
			int min = fScrollBar.getMinimum();
			// When the pointer is outside the bar and the mapped value lands one above the
			// minimum, it is snapped to the minimum; e.g. minimum 0 and mapped value 1 give 0.
			if (newValueRef[0] == min + 1 && !localBounds.contains(fCurrentMouseX, fCurrentMouseY)) {
					newValueRef[0] = min;
			}

			fScrollBar.setValue(newValueRef[0]);
			
			if (newValueRef[0] != origValue)
			{
				// Repaint the whole track, not just the thumb
				Rectangle trackRect = getTrackBounds();
				fScrollBar.repaint(trackRect.x, trackRect.y, trackRect.width, trackRect.height);
			}
		}
		
	}
	

		
	
	
	/*
	 
		Drawing
	 
	 */

	public void paint(Graphics g, JComponent c)
	{
		// Arrows are drawn over the full component bounds first, then the track is drawn into
		// fTrackRect as last filled by the theme calls.
		getTheme().drawArrows(this, g, 
			0, 0, 
			c.getWidth(), c.getHeight(),
			fTrackRect, 
			fArrowPartCode[0]);

		getTheme().draw(this, g,
								  fTrackRect.x, fTrackRect.y,
								   fTrackRect.width, fTrackRect.height);				
	}
	
	
	
	protected class ModelListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			layoutContainer(fScrollBar);
		}
	}


	public void layoutContainer(Container container) {
		fScrollBar.repaint();
		fScrollBar.revalidate();
	}


	protected Rectangle getThumbBounds()
	{
		getTheme().getThumbRect(MacScrollBarUI.this, 
						0, 0, 
						fScrollBar.getWidth(), 
						fScrollBar.getHeight(),
						fThumbRect);
		return fThumbRect;
	}
	
	
	/**
	 * Moves by one block increment in the sign of direction, sets the matching page highlight and
	 * repaints only the track area, all while holding the scroll bar's lock.
	 */
	protected void scrollByBlock(int direction) 
	{
		synchronized (fScrollBar)
		{
			int value = fScrollBar.getValue();
			int delta = fScrollBar.getBlockIncrement(direction);

			fScrollBar.setValue(value + delta * (direction > 0 ? +1 : -1));

			fTrackHighlight = (direction > 0) ? 16 : 4;

			Rectangle trackRect = getTrackBounds();
			fScrollBar.repaint(trackRect.x, trackRect.y, trackRect.width, trackRect.height);
		}
	}
	
	
	protected void scrollByUnit(int direction)
	{
		synchronized (fScrollBar)
		{
			int delta;
			if (direction > 0) {
				delta = fScrollBar.getUnitIncrement(direction);
			}
			else {
				// The increment is used as a size and negated for backward steps; e.g. increment
				// 10 from value 50 gives 40.
				delta = -fScrollBar.getUnitIncrement(direction);
			}

			int oldValue = fScrollBar.getValue();
			fScrollBar.setValue(oldValue + delta);				
			
			Rectangle trackRect = getTrackBounds();
			fScrollBar.repaint(trackRect.x, trackRect.y, trackRect.width, trackRect.height);
		}
	}
	
	
	
	protected Rectangle getTrackBounds()
	{
		getTheme().getScrollBarTrackRect(MacScrollBarUI.this, 
						0, 0, 
						fScrollBar.getWidth(), 
						fScrollBar.getHeight(),
						fTrackRect, fTrackPartCode[0]);
		return fTrackRect;
	}
	
	
    /**
     * Fixed 16-pixel thickness and 48-pixel length, swapped by orientation; the minimum size
     * equals this and the maximum is unbounded.
     */
    public Dimension getPreferredSize(JComponent c) {

		return (fScrollBar.getOrientation() == JScrollBar.VERTICAL)
			? new Dimension(16, 48) : new Dimension(48, 16);
    }

    public Dimension getMinimumSize(JComponent c) {
		return getPreferredSize(c);
    }

    public Dimension getMaximumSize(JComponent c) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

	public BoundedRangeModel getModel() {
		return fScrollBar.getModel();
	}
	
	public boolean isEnabled() {
		return fScrollBar.isEnabled();
	}

	public int getOrientation() {
		return fScrollBar.getOrientation();
	}
	
	public JComponent getComponent() {
		return fScrollBar;
	}
	
	/**
	 * Narrowed to a byte for the theme; every value this class assigns (0, 4, 8, 16) fits.
	 */
	public byte getTrackHighlight() {
		return (byte)fTrackHighlight;
	}

	public class PropertyChangeHandler implements PropertyChangeListener 
	{
        public void propertyChange(PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();
            if ("model".equals(propertyName)) {
                BoundedRangeModel oldModel = (BoundedRangeModel)e.getOldValue();
            	BoundedRangeModel newModel = (BoundedRangeModel)e.getNewValue();
                // Moves the model listener from the old model to the new one, so the new model's
                // changes keep triggering repaint and revalidate.
                oldModel.removeChangeListener(fModelListener); 
                newModel.addChangeListener(fModelListener); 
            	fScrollBar.repaint();
            	fScrollBar.revalidate();
            }
        }
    }
}
