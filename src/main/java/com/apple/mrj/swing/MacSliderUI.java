/*
 * Provides a Mac-style slider look for JSlider on top of BasicSliderUI. The ThemeTrack from
 * getTheme() paints the track, thumb, focus and ticks and computes all thumb and track geometry,
 * and this object passes itself in as the TrackClient so the theme can read the model, orientation
 * and enabled state. Value-to-pixel mapping goes through positionForValue, which asks the theme
 * for the thumb rectangle at a value and takes its center, so the track buffer and tick layout
 * follow the theme's thumb positions. The inner TrackListener turns drags into values relative to
 * the press point, and setThumbLocation repaints the old and new thumb areas; fIsDragging is
 * shared between the listener and paint.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSliderUI;

public class MacSliderUI extends BasicSliderUI implements TrackClient
{
    /**
     * Scratch rectangle that positionForValue overwrites on every call, so its contents are only
     * meaningful right after that call.
     */
    Rectangle tempRect = new Rectangle();
    /**
     * Static scratch rectangle shared by every instance of this class; setThumbLocation fills it
     * and reads it within a single call.
     */
    private static Rectangle fUnionRect = new Rectangle();
    /**
     * Set by mousePressed only when the press lands inside the thumb, and cleared by
     * mouseReleased; paint and mouseDragged both read it.
     */
    protected transient boolean fIsDragging = false;

    /**
     * Thickness of a tick across the track direction: the width of horizontal ticks and the height
     * of vertical ones.
     */
    static int kTickWidth = 3;
    static int kTickLength = 8;

    ThemeTrack getTheme()
    {
        return ThemeTrack.slider();
    }

    public static ComponentUI createUI(JComponent c)
    {
        return new MacSliderUI((JSlider)c);
    }

    public MacSliderUI(JSlider s)
    {
        super(s);
    }

    public void installUI(JComponent c)
    {
        // super.installUI installs defaults that can change opacity, so the component's own
        // setting is captured first and restored afterwards.
        boolean oldOpaque = c.isOpaque();

        super.installUI(c);

        slider.setOpaque(oldOpaque);
    }

    /**
     * Returns this class's TrackListener so that the offset-based dragging below replaces the
     * basic drag handling.
     */
    protected BasicSliderUI.TrackListener createTrackListener(JSlider s)
    {
        return new TrackListener();
    }

    public void paint(Graphics g, JComponent c)
    {
        recalculateIfInsetsChanged();
        // Each part is drawn only if it meets the clip, so a small repaint such as the thumb union
        // from setThumbLocation skips unaffected parts.
        Rectangle clip = g.getClipBounds();

        // While a thumb drag is in progress on a non-opaque slider, the whole component is filled
        // with its background before anything is drawn.
        if (fIsDragging && !slider.isOpaque())
        {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }

        if (slider.getPaintTrack())
        {
            // The track call also covers the thumb area, which is why thumbRect is tested here and
            // paintThumb is called only when track painting is off.
            if (clip.intersects(trackRect) || clip.intersects(thumbRect))
                paintTrack(g);
        }
        else
        {
            if (clip.intersects(thumbRect))
                paintThumb(g);
        }

        if (slider.getPaintTicks() && clip.intersects(tickRect))
        {
            paintTicks(g);
        }
        if (slider.getPaintLabels() && clip.intersects(labelRect))
        {
            paintLabels(g);
        }
        if (slider.hasFocus() && clip.intersects(focusRect))
        {
            paintFocus(g);
        }
    }

    public void paintTrack(Graphics g)
    {
        // Track, thumb and focus drawing all receive the whole contentRect, not trackRect, and the
        // theme places the pieces inside it.
        getTheme().draw(this, g, contentRect.x, contentRect.y, contentRect.width, contentRect.height);
    }

    public void paintThumb(Graphics g)
    {
        getTheme().drawThumb(this, g, contentRect.x, contentRect.y, contentRect.width, contentRect.height);
    }

    public void paintFocus(Graphics g)
    {
        getTheme().drawFocus(true, slider, g, contentRect.x, contentRect.y, contentRect.width, contentRect.height);
    }

    protected void calculateThumbLocation()
    {
        // The theme computes the thumb bounds for the current model value and writes them into
        // thumbRect.
        getTheme().getThumbRect(this, contentRect.x, contentRect.y, contentRect.width, contentRect.height, thumbRect);
    }

    protected void calculateThumbSize()
    {
        // The theme yields the thumb's size and position together, so computing the location also
        // sets the size that getThumbSize reads.
        calculateThumbLocation();
    }

    protected Dimension getThumbSize()
    {
        return thumbRect.getSize();
    }

    protected void calculateTrackRect()
    {
        getTheme().getTrackBounds(this, contentRect, trackRect);
    }

    protected void calculateTrackBuffer()
    {
        // The buffer is the thumb-center position of the minimum value; for example, a minimum
        // thumb at x=4 and 11 wide gives 4 + 12/2 = 10.
        trackBuffer = positionForValue(slider.getMinimum());
    }

    protected void calculateTickRect()
    {
        super.calculateTickRect();

        // The tick area is shrunk by the buffer at both ends so that ticks span only the range of
        // thumb centers; the vertical case moves one extra pixel down.
        if (slider.getOrientation() == JSlider.HORIZONTAL)
        {
            tickRect.x += trackBuffer;
            tickRect.width -= trackBuffer * 2;
        }
        else
        {
            tickRect.y += trackBuffer + 1;
            tickRect.height -= trackBuffer * 2;
        }
    }

    /**
     * Both axes use positionForValue, which picks x or y by the slider's orientation.
     */
    protected int xPositionForValue(int value)
    {
        return positionForValue(value);
    }

    protected int yPositionForValue(int value)
    {
        return positionForValue(value);
    }

    protected int positionForValue(int value)
    {
        getTheme().getThumbRectForValue(this, contentRect.x, contentRect.y, contentRect.width, contentRect.height, tempRect, value);

        if (slider.getOrientation() == JSlider.HORIZONTAL)
        {
            // Center of the thumb with halves rounded up: x=20 and width 11 give 20 + 6 = 26, and
            // width 10 gives 20 + 5 = 25.
            return tempRect.x + (tempRect.width + 1) / 2;
        }
        else
        {
            return tempRect.y + (tempRect.height + 1) / 2;
        }
    }

    protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
    {
        // Offsetting by one centers the three-pixel tick on x; minor ticks are about half the tick
        // area's height, major ones its height minus two.
        getTheme().drawTick(g, x - 1, 0, kTickWidth, tickBounds.height / 2 - 1, isEnabled(), true);
    }

    protected void paintMajorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
    {
        getTheme().drawTick(g, x - 1, 0, kTickWidth, tickBounds.height - 2, isEnabled(), true);
    }

    protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
        // Same layout turned sideways: the tick length runs along x and the final false selects
        // vertical drawing.
        getTheme().drawTick(g, 0, y - 1, tickBounds.width / 2 - 1, kTickWidth, isEnabled(), false);
    }

    protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
        getTheme().drawTick(g, 0, y - 1, tickBounds.width - 2, kTickWidth, isEnabled(), false);
    }

    //
    // TrackClient interface methods
    //

    public BoundedRangeModel getModel()
    {
        return slider.getModel();
    }

    public boolean isEnabled()
    {
        return slider.isEnabled();
    }

    public int getOrientation()
    {
        return slider.getOrientation();
    }

    public JComponent getComponent()
    {
        return slider;
    }

    public byte getTrackHighlight()
    {
        return 0;
    }

    /**
     * The x and y arguments are ignored; the thumb position is recomputed from the current model
     * value.
     */
    public void setThumbLocation(int x, int y)
    {
        // Update location

        // Need to expand rect to include all of the area where we could
        // possibly paint when we move so that we repaint it all.
        fUnionRect.setBounds(thumbRect);

        // Calculate new thumbRect location
        calculateThumbLocation();

        // Update union rect to include new position
        SwingUtilities.computeUnion(thumbRect.x, thumbRect.y, thumbRect.width, thumbRect.height, fUnionRect);

        // Repainting the union covers both the area the thumb left and the area it now occupies.
        slider.repaint(fUnionRect.x, fUnionRect.y, fUnionRect.width, fUnionRect.height);
    }

    /**
     * Moves the thumb by the pointer's offset from where the press began, added to the value at
     * that moment, so grabbing the thumb off-center does not make it jump.
     */
    public class TrackListener extends BasicSliderUI.TrackListener
    {
        protected transient int fFirstMouseX;
        protected transient int fFirstMouseY;
        protected transient int fFirstValue;

        public TrackListener()
        {
            super();
        }

        public void mouseReleased(MouseEvent e)
        {
            if (fIsDragging)
            {
                // The drag sound is ended only when a drag actually began on the thumb, and then
                // the basic release handling still runs.
                getTheme().endDragSound();
                fIsDragging = false;
            }
            super.mouseReleased(e);
        }

        public void mousePressed(MouseEvent e)
        {
            if (!_slider().isEnabled())
            {
                return;
            }

            // The basic handling records currentMouseX and currentMouseY, which the thumb test
            // below relies on.
            super.mousePressed(e);

            // Only a press inside the thumb starts a drag; it records the start point and value
            // that mouseDragged measures from.
            if (_thumbRect().contains(currentMouseX, currentMouseY))
            {
                fIsDragging = true;
                getTheme().beginDragSound();
                fFirstMouseX = currentMouseX;
                fFirstMouseY = currentMouseY;
                fFirstValue = _slider().getValue();
            }
        }

        public void mouseDragged(MouseEvent e)
        {
            JSlider slider = _slider();

            if (!slider.isEnabled())
            {
                return;
            }

            // The basic drag handling is never invoked, so drags that began off the thumb do
            // nothing.
            if (!fIsDragging)
                return;

            currentMouseX = e.getX();
            currentMouseY = e.getY();

            // Filled in by getValueFromOffset
            int[] newValuePtr = { 0 };

            int oldValue = slider.getValue();

            // A result of 0 is taken as success; any other result leaves the value unchanged.
            if (getTheme().getValueFromOffset(MacSliderUI.this, _contentRect(), currentMouseX - fFirstMouseX, currentMouseY - fFirstMouseY, fFirstValue, newValuePtr) == 0)
            {
                int minValue = slider.getMinimum();
                int maxValue = slider.getMaximum();

                // Need to keep going to ends
                if (newValuePtr[0] == minValue + getScale() && !_contentRect().contains(currentMouseX, currentMouseY))
                {
                    newValuePtr[0] = minValue;
                }
                else if (newValuePtr[0] == maxValue - getScale() && !_contentRect().contains(currentMouseX, currentMouseY))
                {
                    newValuePtr[0] = maxValue;
                }

                slider.setValue(newValuePtr[0]);

                // The thumb is recomputed and repainted only when the value actually changed.
                if (newValuePtr[0] != oldValue)
                    setThumbLocation(thumbRect.x, thumbRect.y);
            }
        }
    }

    /**
     * Step size used by mouseDragged: 1 unless snapping to ticks, then the minor spacing, falling
     * back to the major spacing and then to 1; minor 0 and major 10 give 10.
     */
    int getScale()
    {
        int scale = 1;

        if (slider.getSnapToTicks())
        {
            scale = slider.getMinorTickSpacing();
            if (scale < 1)
                scale = slider.getMajorTickSpacing();
            if (scale < 1)
                scale = 1;
        }

        return scale;
    }

    /**
     * Accessors used by the inner TrackListener.
     */
    JSlider _slider()
    {
        return slider;
    }

    Rectangle _thumbRect()
    {
        return thumbRect;
    }

    Rectangle _contentRect()
    {
        return contentRect;
    }
}
