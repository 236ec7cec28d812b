/*
 * Look-and-feel delegate for internal frames that switches between document and utility (palette)
 * theme windows. installUI adds the root pane, installs defaults, applies the palette client
 * property, registers listeners and finally attaches a grow pane as the south pane. No north pane
 * is created. The border listener is a ThemeWindowListener given this delegate as its client, and
 * its hit tests, widget states and drag or resize requests come back through the client methods
 * here to the theme or the desktop manager. Changes to the palette property arrive through
 * PropertyListener and reach setPalette, which swaps the border, the grow pane size and the theme
 * that getTheme returns.
 */
package com.apple.mrj.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The MacInternalFrameUI supports both Document and Utility windows
 */
public class MacInternalFrameUI extends BasicInternalFrameUI
    implements SwingConstants, ThemeWindowListener.ThemeWindowClient, AEListener
{	
    /**
     * Client property key; its value is a Boolean, and a null value is treated as false by
     * PropertyListener.
     */
    protected static String IS_PALETTE_PROPERTY = "JInternalFrame.isPalette";
    
    PropertyChangeListener fPropertyListener;
    int fWidgetState;
    /**
     * Starts at -1 until setWidgetState records the part the pointer hit.
     */
    short fWhichWidget = -1;
    boolean fRollover = false;
    boolean fIsPalette = false;
    
    /**
     * Every hit test and widget repaint goes through here, so fIsPalette must be current before
     * those calls.
     */
    ThemeWindow getTheme() { return fIsPalette ? ThemeWindow.utility() : ThemeWindow.window(); }

    public static ComponentUI createUI( JComponent component )
    {
	return new MacInternalFrameUI((JInternalFrame)component);
    }
    
    /**
     * Constructor
     */
    public MacInternalFrameUI( JInternalFrame frame ) { super( frame ); }
    
    /**
     * Install Listeners for use with this ComponentUI.
     */
    public void installUI( JComponent c )
    {
        // super.installUI is not called; the frame field is set here, and each install step is run
        // below in a fixed order.
        this.frame = (JInternalFrame)c;
        frame.add( frame.getRootPane(), BorderLayout.CENTER );
        installDefaults();
        
        // The palette state is set after the defaults, which install the document border, and
        // before the south pane is created, so the grow pane is built with the matching size.
        Object isPalette = c.getClientProperty( IS_PALETTE_PROPERTY );
        if ( isPalette != null ) setPalette( ((Boolean)isPalette).booleanValue() );
        
        installComponents();
        installListeners();
        installKeyboardActions();
        
        // Created only after the palette flag is known, so the grow pane starts with the matching
        // 10 or 15 pixel size.
        setSouthPane( createSouthPane( frame, fIsPalette ) );
        
        // A frame cannot be shrunk below 120x24.
        frame.setMinimumSize( new Dimension( 120, 24 ) );
        frame.setOpaque( false );
    }
    
    public void setSouthPane( JComponent s )
    {
        // The old pane is removed first, so the frame never holds two south panes.
        if ( southPane != null ) frame.remove( southPane );
        if ( s != null ) frame.add( s );
        southPane = s;
    }
    
    protected void installKeyboardActions()
    {
    }

    protected void installComponents()
    {
    }
    
    protected void installListeners()
    {
        // 'thme' appearance event class
        AppearanceEventHandlers.addAEListener( 1953000805, this );
        
        fPropertyListener = new PropertyListener();
        frame.addPropertyChangeListener( fPropertyListener );
        
        // The superclass listeners are installed after this class's own listeners.
        super.installListeners();
    }
    
    public void handleAE( int theClass, int theID, int handlerPrefCount, int userData )
    {
        // Setting the same UI object again makes Swing uninstall and reinstall it, which rebuilds
        // the border, grow pane and listeners for the new appearance.
        frame.setUI( frame.getUI() );
    }
    
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        // Removed with the same event class and listener that installListeners registered.
        AppearanceEventHandlers.removeAEListener( 1953000805, this );
        
        frame.removePropertyChangeListener( fPropertyListener );
    }
    
    protected void uninstallKeyboardActions() { }
    
    protected void replacePane( JComponent oldPane, JComponent newPane )
    {
        // panes are not replaced
    }
    
    /**
     * Adds the border listener as mouse handler.
     */
    protected void installMouseHandlers( JComponent jc )
    {
        // The one border listener receives both button and motion events, so it can track presses,
        // drags and rollover together.
        jc.addMouseListener( borderListener );
        jc.addMouseMotionListener( borderListener );
    }
    
    protected void deinstallMouseHandlers( JComponent jc )
    {
        jc.removeMouseListener( borderListener );
        jc.removeMouseMotionListener( borderListener );
    }
    
    protected JComponent createNorthPane( JInternalFrame w )
    {
	return null;
    }
    
    protected JComponent createSouthPane( JInternalFrame w, boolean isPalette )
    {
	return new MacInternalFrameGrowPane( w, isPalette );
    }
    
    protected MouseInputAdapter createBorderListener( JInternalFrame w )
    {
	// Passing this delegate as the client sends the listener's hit tests, state changes and drag
	// or resize calls back through the methods below.
	return new ThemeWindowListener( w, w, this );
    }

    protected void createInternalFrameListener() { }
    
    protected DesktopManager createDesktopManager()
    {
        return new MacDesktopManager();
    }
    
    /**
     * Asks the theme which region of the frame the point hits;
     * the result is stored in hitPart.
     */
    public void getRegionHit( int x, int y, short[] hitPart )
    {
        // hitPart works as an output parameter; the theme chosen here matches the current palette
        // state.
        getTheme().getRegionHit( frame, x, y, hitPart );
    }
    
    public short whichWidget()
    {
        return fWhichWidget;
    }
    
    public int getWidgetState()
    {
        return fWidgetState;
    }
    
    public void setWidgetState( int state, short hitPart )
    {
        // The state and the hit part are stored together before the repaint, so the theme draws
        // the new state on the right widget.
        fWidgetState = state;
        fWhichWidget = hitPart;
        repaintWidgets();
    }
    
    public boolean getRolloverState()
    {
        return fRollover;
    }
    
    public void setRolloverState( boolean state )
    {
        // The repaint happens only when the state actually changes, so repeated mouse moves inside
        // one region cost nothing.
        if ( fRollover != state )
        {
            fRollover = state;
            repaintWidgets();
        }
    }
    
    void repaintWidgets()
    {
        getTheme().repaintWidgets( frame, frame, this );
    }
    
    public void resize( int x, int y, int w, int h )
    {
        getDesktopManager().resizeFrame( frame, x, y, w, h );
    }
    
    public void dragTo( int x, int y )
    {
        getDesktopManager().dragFrame( frame, x, y );
    }
    
    public void beginDragging() { getDesktopManager().beginDraggingFrame( frame ); }
    /**
     * Resizing is always anchored at the south-east corner, where the grow box sits.
     */
    public void beginResizing() { getDesktopManager().beginResizingFrame( frame, SOUTH_EAST ); }
    public void endDragging() { getDesktopManager().endDraggingFrame( frame ); }
    public void endResizing() { getDesktopManager().endResizingFrame( frame ); }
    
    /**
     * The client property IS_PALETTE_PROPERTY was changed
     */
    public void setPalette( boolean isPalette )
    {
        if ( isPalette )
            LookAndFeel.installBorder( frame, "InternalFrame.paletteBorder" );
        else
            LookAndFeel.installBorder( frame, "InternalFrame.border" );
        
        // southPane is still null when installUI calls this before setSouthPane; otherwise the
        // cast assumes the south pane is the grow pane.
        if ( southPane != null )
            ((MacInternalFrameGrowPane)southPane).setPalette( isPalette );
        
        // Updated last, so the theme switch applies to later hit tests and repaints.
        fIsPalette = isPalette;
    }
    
    /**
     * Listen for changes to client property
     */
    class PropertyListener implements PropertyChangeListener
    {
	public PropertyListener() { super(); }
        
        public void propertyChange( PropertyChangeEvent theEvent )
        {
            // Changes to any other property are ignored.
            if ( theEvent.getPropertyName().equals( IS_PALETTE_PROPERTY ) )
            {
                // A null value, as when the property is removed, returns the frame to document
                // style.
                if ( theEvent.getNewValue() != null )
                    setPalette( ((Boolean)theEvent.getNewValue()).booleanValue() );
                else
                    setPalette( false );
            }
        }
    }
}
