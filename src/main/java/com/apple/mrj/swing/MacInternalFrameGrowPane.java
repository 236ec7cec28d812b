/*
 * Draws the strip along the bottom of an internal frame that makes room for the resize grow box.
 * Its size depends on two inputs, whether the frame is resizable and whether it is a palette, and
 * getPreferredSize recomputes it from them on every call. The constructor adds the pane to its
 * frame itself. paint fills the strip with a theme brush but leaves the rightmost square the grow
 * box needs unfilled.
 */
package com.apple.mrj.swing;

import com.apple.mrj.internal.awt.ThemeBrush;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * The grow pane widget at the bottom of the frame.
 */
class MacInternalFrameGrowPane extends JComponent
{
    JInternalFrame fFrame;
    boolean fIsPalette;
    /**
     * Shared by every grow pane and fetched once, when the class loads.
     */
    static ThemeBrush sColor = ThemeBrush.GetThemeBrushAsColor( 25 );
    static Dimension sActive = new Dimension( 15, 15 );
    static Dimension sPalette = new Dimension( 10, 10 );
    static Dimension sInactive = new Dimension( 0, 0 );
    
    public MacInternalFrameGrowPane( JInternalFrame frame, boolean isPalette )
    {
        super();
        fFrame = frame;
        fIsPalette = isPalette;
        // Resizable palette gives 10x10, resizable document 15x15, and a frame that cannot be
        // resized gets 0x0, so the strip takes no space.
        Dimension size = fFrame.isResizable()
            ? (isPalette ? sPalette : sActive)
            : sInactive;
        setPreferredSize( size );
        setMinimumSize( sInactive );
        setOpaque( true );
        
        fFrame.add( this );
    }
    
    public void paint( Graphics g )
    {
        if ( fFrame.isResizable() )
        {
            g.setColor( sColor );
            // Example: a 200-pixel-wide document pane fills x 0 to 184, leaving the rightmost 15
            // pixels unfilled, the width of the active size.
            g.fillRect( 0, 0, getWidth() - ( fIsPalette ? 10 : 15 ), getHeight() );
        }
    }
    
    public void setPalette( boolean isPalette )
    {
        if ( isPalette != fIsPalette )
        {
            if ( fFrame.isResizable() )
                setPreferredSize( isPalette ? sPalette : sActive );
            fIsPalette = isPalette;
        }
    }
    
    /**
     * Computed on each call, so a later change to the frame's resizable flag takes effect without
     * calling setPalette.
     */
    public Dimension getPreferredSize()
    {
        return fFrame.isResizable()
            ? (fIsPalette ? sPalette : sActive)
            : sInactive;
    }
}
