/*
 * Paints a Swing progress bar through a theme track and, outside classic Mac OS, animates it with
 * a Swing timer firing about 30 times a second. installUI creates the timer and a listener for the
 * "enabled" property, and paint, that listener and the timer action start and stop it. startTimer
 * records a start time that getAnimationStage turns into a frame number, which is exposed with the
 * model, orientation and enabled state through the TrackClient methods. When the progress string
 * is shown it is drawn beside the track, and the size methods reserve 14 pixels for it.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class MacProgressBarUI extends BasicProgressBarUI implements TrackClient {
    /**
     * Reused on every paintString call to hold the text's bounds, so no Rectangle is allocated per
     * repaint.
     */
    Rectangle renderLocation = new Rectangle(0, 0, 0, 0);
    /**
     * Set by startTimer; getAnimationStage measures elapsed frames from this moment.
     */
    long fStartTime = 0;
    boolean fIsAnimating;
    TimerAction fTimerAction;
    Timer fTimer;
    EnabledListener fPropertyChangeListener;

    static int kDesiredFramesPerSecond = 30;
    /**
     * Integer division gives 33 ms, so the real rate is about 30.3 frames per second.
     */
    static int kDefaultTimerIntervalMillis = 1000 / kDesiredFramesPerSecond;
    static int kProgressBarHeight = 14;

    ThemeTrack getTheme() {
        return ThemeTrack.progressBar();
    }

    public static ComponentUI createUI(JComponent c) {
        return new MacProgressBarUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);

        // On classic Mac OS no timer or listener is created, and fTimer stays null, which paint
        // and uninstallUI test before touching animation state.
        if (!MacLookAndFeel.isClassicMacOS()) {
            fTimerAction = new TimerAction();
            fTimer = new Timer(kDefaultTimerIntervalMillis, fTimerAction);
    
            fPropertyChangeListener = new EnabledListener();
            c.addPropertyChangeListener(fPropertyChangeListener);
    
            // A bar that is disabled or not yet showing starts its timer later, from paint or the
            // enabled listener.
            if (c.isEnabled() && c.isShowing())
                startTimer();
        }
    }
    
    public void uninstallUI(JComponent c) {
        // fTimer is null only when installUI skipped animation, so the listener is removed only
        // when it was added.
        if (fTimer != null) {
            stopTimer();

            c.removePropertyChangeListener(fPropertyChangeListener);
            fTimerAction = null;
            fTimer = null;
            fPropertyChangeListener = null;
        }
        super.uninstallUI(c);
    }

    public void paint(Graphics g, JComponent c) {
    	// Keeps the timer in step with the enabled state at each paint, and restarts it after
    	// TimerAction stopped it for an invisible bar.
    	if (fTimer != null) {
	        if (c.isEnabled()) {
	            if (!fIsAnimating)
	                startTimer();
	        } else if (fIsAnimating) {
	            stopTimer();
	        }
    	}

        int x = 0;
        int y = 0;
        int w = progressBar.getWidth();
        int h = progressBar.getHeight();
        Insets b = progressBar.getInsets(); // area for border
        x += b.left;
        y += b.top;
        // Subtracting x, which already equals the left inset, removes both side insets: width 100
        // with insets of 2 gives x = 2 and w = 96.
        w -= (b.right + x);
        h -= (b.bottom + y);

        if (getOrientation() == SwingConstants.VERTICAL) {
            if (MacLookAndFeel.isClassicMacOS())
                super.paint(g, c);
            else {
                Shape sav = g.getClip();
                // Limits drawing to a 10-pixel-wide column one pixel inside the border, trimming
                // one pixel from top and bottom.
                g.setClip(x + 1, y + 1, 10, h - 2);
                getTheme().draw(this, g, x, y, w, h);
                g.setClip(sav);
            }
        }
        else { // HORIZONTAL
            getTheme().draw(this, g, x, y, w, h);
        }

        // The amount-full argument is passed as 0; paintString here places text from the bounds
        // alone.
        if (progressBar.isStringPainted())
            paintString(g, x, y, w, h, 0, progressBar.getInsets());
    }

    protected void paintString(Graphics g, int x, int y, int w, int h, int amountFull, Insets b) {
        Rectangle clip = g.getClipBounds();
        String progressString = progressBar.getString();
        FontMetrics fm = progressBar.getFontMetrics(progressBar.getFont());

        int strW = fm.stringWidth(progressString);
        int strH = fm.getHeight();

        // the string is placed beside the bar, outside its track
        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            // Centres the text horizontally below the 14-pixel track: with w = 96 and strW = 30 it
            // starts at x + 33, at y + 14.
            renderLocation.setBounds(x + Math.round((w / 2) - (strW / 2)),
                                     y + kProgressBarHeight, strW, strH);
        } else {
            // Places the text 14 pixels right of the track; y - strH + h/2 + strH/2 roughly
            // centres it vertically.
            renderLocation.setBounds(x + kProgressBarHeight,
                                     y - strH + Math.round((h / 2) + (strH / 2)), strW, strH);
        }

        // Skips drawing when the text lies wholly outside the repaint area, such as the track-only
        // strips TimerAction repaints.
        if (clip.intersects(renderLocation)) {
            g.setColor(progressBar.getBackground());
            // Clears the text area, including the descent below the baseline, in the bar's
            // background so earlier text does not show through.
            g.fillRect(renderLocation.x, renderLocation.y, renderLocation.width, renderLocation.height + fm.getDescent());
            g.setFont(progressBar.getFont());
            if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
                g.setColor(getSelectionBackground());
                // drawString takes a baseline, so adding strH puts the text's baseline near the
                // bottom of renderLocation.
                g.drawString(progressString, renderLocation.x, renderLocation.y + strH);
            } else {
                g.setColor(getSelectionBackground());
                g.drawString(progressString, renderLocation.x, renderLocation.y  + strH);
            }
        }
    }

    public BoundedRangeModel getModel() { return progressBar.getModel(); }
    public boolean isEnabled() { return progressBar.isEnabled(); }
    public int getOrientation() { return progressBar.getOrientation(); }
    public JComponent getComponent() { return progressBar; }
    /**
     * Always reports no highlighted part of the track.
     */
    public byte getTrackHighlight() { return 0; }

    public Dimension getMinimumSize(JComponent c) {
        // Starts from the preferred size, then when text is shown replaces the long dimension with
        // 24 (10 + 14).
        Dimension min = super.getPreferredSize(progressBar);
        if (progressBar.isStringPainted()) {
            if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
                min.width = 10 + kProgressBarHeight;
            } else {
                min.height = 10 + kProgressBarHeight;
            }
        }
        return min;

    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension pref = super.getPreferredSize(c);
        if (progressBar.isStringPainted()) {
            if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
                // Adds room for the string below a horizontal track or to the right of a vertical
                // one.
                pref.height += kProgressBarHeight;
            } else {
                pref.width += kProgressBarHeight;
            }
        }
        return pref;
    }

    void startTimer() {
        fStartTime = System.currentTimeMillis();
        fIsAnimating = true;
        fTimer.start();
    }

    void stopTimer() {
        fIsAnimating = false;
        fTimer.stop();
    }

    public byte getAnimationStage() {
        if (fIsAnimating) {
            // Elapsed time in 33 ms frames, kept to the low 8 bits: 10,000 ms gives 303, and 303 &
            // 0xFF is 47, so the stage wraps every 256 frames.
            return (byte)(((System.currentTimeMillis() - fStartTime) / kDefaultTimerIntervalMillis) & 0xFF);
        }
        else
            return 0;
    }

    class TimerAction implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Stopping while hidden avoids idle repaints; paint restarts the timer once the bar is
            // drawn again.
            if (!progressBar.isVisible())
                stopTimer();
            else {
                int w = progressBar.getWidth();
                int h = progressBar.getHeight();

                if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
                    h = kProgressBarHeight;
                }
                else {
                    w = kProgressBarHeight;
                }

                // Repaints only the 14-pixel track strip at the top-left, leaving the string area
                // to normal repaints.
                progressBar.repaint(0, 0, w, h);
            }
        }
    }

    class EnabledListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
        	e.getPropertyName();
            if (e.getPropertyName().equals("enabled")) {
                // The new value of "enabled" is a Boolean, and the timer follows it directly.
                fIsAnimating = ((Boolean)e.getNewValue()).booleanValue(); 
                if (fIsAnimating)
                    startTimer();
                else
                    stopTimer();
            }
        }
    }
}
