/*
 * Draws and measures themed internal-frame borders through Carbon Appearance calls, using one
 * shared instance per window kind from window(), utility() or getThemeWindow. paintBorder,
 * repaintWidgets and getRegionHit each follow the same steps: build the title-bar part flags with
 * setAttributes, turn the component size into an inner rectangle using fBorderInsets, refresh
 * fMetrics with setMetrics, then draw or hit-test. getBorderInsets fills fBorderInsets lazily by
 * measuring the native structure region. The fields fTextRect, fMetrics, fRgn and fPoint, together
 * with the inherited bounds set by setInBounds, are scratch state shared by every frame that uses
 * the same instance. Direct native calls here run between CarbonLock.acquire and release.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ThemeWindowMetricsStruct;
import com.apple.mrj.macos.generated.WindowTitleDrawingClosureUPP;
import com.apple.mrj.macos.generated.WindowTitleDrawingInterface;
import com.apple.mrj.macos.toolbox.DataPointer;
import com.apple.mrj.macos.toolbox.Rect;
import com.apple.mrj.macos.toolbox.Region;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class ThemeWindow extends AbstractTheme
    implements Border, AppearanceConstants, WindowTitleDrawingInterface, UIResource {

    /**
     * Cache of shared instances indexed by theme window kind; any kind passed to getThemeWindow
     * must fall within the array's 10 slots.
     */
    static ThemeWindow[] themes = new ThemeWindow[10];

    public static ThemeWindow window()  { return getThemeWindow(0); }
    public static ThemeWindow utility() { return getThemeWindow(8); }

	/**
	 * Creates the instance for a kind on the first request and returns that same object
	 * afterwards, so every frame of that kind shares its scratch fields.
	 */
	static ThemeWindow getThemeWindow(int themeWindowKind) {
		if (themes[themeWindowKind] == null)
			themes[themeWindowKind] = new ThemeWindow((short) themeWindowKind);

		return themes[themeWindowKind];
	}

	/**
	 * Region code passed to GetThemeWindowRegion; getBorderInsets measures the border widths from
	 * the region it returns.
	 */
	private static final short kWindowStructureRgn = 32;

	protected final short fThemeKind;
	/**
	 * Border thickness on each side, computed by getBorderInsets and reused for painting,
	 * repainting and hit-testing.
	 */
	protected Insets      fBorderInsets;

	/**
	 * Wraps this object as the title-drawing callback handed to drawWindowFrame, whose
	 * WindowTitleDrawing method records where the title goes.
	 */
	protected final WindowTitleDrawingClosureUPP fDrawProc = new WindowTitleDrawingClosureUPP(this);

	protected ThemeWindowMetricsStruct fMetrics;
	
	/**
	 * Title area written by WindowTitleDrawing; paintBorder clips to it and moves its left edge
	 * past the icon.
	 */
	Rectangle             fTextRect = new Rectangle(0,0,0,0);
	protected Region      fRgn;
	protected PointStruct fPoint;
	
	ThemeWindow(short themeKind) {
		fThemeKind = themeKind;
	}
	
	ThemeWindow() {
		this((short) 0);
	}
	
	public boolean isBorderOpaque() {
		return false;
	}

	/**
	 * The cast requires c to be a JInternalFrame.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		paintBorder((JInternalFrame) c, c, g, x, y, width, height);
	}

	void paintBorder(JInternalFrame frame, Component c, Graphics g, int x, int y, int width, int height) {
		ComponentUI ui = null;
		
		if (c instanceof JInternalFrame)
			ui = ((JInternalFrame) c).getUI();
		else
			if (c instanceof JInternalFrame.JDesktopIcon)
				ui = ((JInternalFrame.JDesktopIcon) c).getUI();

		// Only a UI implementing ThemeWindowClient can report the rollover and pressed state used
		// below; for any other UI no border is painted.
		if (ui == null || !(ui instanceof ThemeWindowListener.ThemeWindowClient))
			return;

		ThemeWindowListener.ThemeWindowClient client = (ThemeWindowListener.ThemeWindowClient) ui;

		int     whichParts = setAttributes(frame);
		boolean active    = frame.isSelected();
		
		// Insets are measured once, on the first paint, and reused on every later paint.
		if (fBorderInsets == null)
			getBorderInsets(c);
			
		// For example, insets of left 6, top 22, right 6 and bottom 6 on a 200x150 frame give an
		// inner rectangle at 6,22 that is 188 wide and 122 high.
		setInBounds(x + fBorderInsets.left, y + fBorderInsets.top, width - (fBorderInsets.right+fBorderInsets.left), height - (fBorderInsets.top+fBorderInsets.bottom));
		setMetrics(frame, c);

		// fDrawProc goes with this call so that the title rectangle can come back into fTextRect,
		// which the icon and title code below reads.
		sAppearanceGraphics.drawWindowFrame(frame, g, fThemeKind, fInBounds, active ? 1 : 0, fMetrics, whichParts, fDrawProc, 
			active ? 1 : 0);

		if (client.getRolloverState()) // draw the widgets in rollover mode.
			drawAllWidgets(frame, g, frame.isSelected(), true, whichParts);

		// The pressed widget is drawn after the rollover pass, so its pressed look is painted
		// last.
		if (client.getWidgetState() == kThemeStatePressed)
			drawOneWidget(frame, g, kThemeStatePressed, frame.isSelected(), client.whichWidget(), whichParts);
			
		Icon     icon  = frame.getFrameIcon();
		String 	 title = frame.getTitle();
		
		if (icon != null || title != null) {
			Shape clip = g.getClip();

		 	// Icon and title are clipped to the title area reported by the callback.
		 	g.clipRect(fTextRect.x,fTextRect.y,fTextRect.width,fTextRect.height);
		 	
			if (icon != null) {
				icon.paintIcon(c, g, fTextRect.x, fTextRect.y);

				// Shifts the rectangle itself so the title text starts to the right of the icon.
				fTextRect.x     += icon.getIconWidth();
				fTextRect.width -= icon.getIconWidth();
			}

			if (title != null) {
				Font font = g.getFont();
				
				// Kind 8, the one utility() returns, uses the palette font; setMetrics measures
				// with the same font, so the measured and drawn widths agree.
				if (fThemeKind == 8)
					g.setFont(UIManager.getFont("InternalFrame.paletteTitleFont"));
				else
					g.setFont(UIManager.getFont("InternalFrame.titleFont"));
				
				setThemeTextColor(frame, g);
				
				FontMetrics fm = g.getFontMetrics();
				// The baseline sits far enough above the bottom to leave room for leading, descent
				// and one pixel: a rectangle at y 3 that is 16 high, with leading 0 and descent 3,
				// gives 15.
				int textY = fTextRect.y + fTextRect.height - (fm.getLeading() + fm.getDescent() + 1);
								
				g.drawString(title, fTextRect.x,textY);
				
	 			// Restores the font and, below, the clip, so later painting is unaffected.
	 			g.setFont(font);
			}
		 	
	   		g.setClip(clip);
		}
	}
	
	public Insets getBorderInsets(Component c) {
		// Size of the square content rectangle measured against; the structure region reaches past
		// it by the border widths.
		int bounds = 100;

		if (fRgn == null)
			fRgn = new Region(QuickdrawFunctions.NewRgn());
			
		if (fBorderInsets == null)
			fBorderInsets = new Insets(0,0,0,0);

		// Non-frames get the previously computed insets, or zeros if none were computed yet.
		if (!(c instanceof JInternalFrame))
			return fBorderInsets;
	
		JInternalFrame frame = (JInternalFrame) c;
	
		boolean active     = frame.isSelected();
		// These are the same flags as setAttributes builds, minus the grow flag and the 0x100 bit,
		// so the insets do not depend on resizability or iconified state.
		int     whichParts = 0;
		
		if (frame.isIconifiable())
			whichParts |= kThemeWindowHasCollapseBox;

		if (frame.isMaximizable())
			whichParts |= 0x18;
		
		if (frame.isClosable())
			whichParts |= kThemeWindowHasCloseBox;
		
		String title = frame.getTitle();
				
		if ((title != null && !title.equals("")) || frame.getFrameIcon() != null)
			whichParts |= kThemeWindowHasTitleText;

		setInBounds(0, 0, bounds, bounds);
		setMetrics(frame, c);

		try {
			CarbonLock.acquire();
			AppearanceFunctions.GetThemeWindowRegion(fThemeKind, fInBounds, active ? 1 : 0, fMetrics, whichParts, kWindowStructureRgn, fRgn.getRegion());
		}
		finally {
			CarbonLock.release();
		}

		Rect structureBounds = fRgn.getBounds();
		
		// The region is relative to the content origin 0,0: bounds of -6, -22, 106, 106 give
		// insets of 6, 22, 6 and 6.
		fBorderInsets.left   = -structureBounds.getLeft();
		fBorderInsets.top    = -structureBounds.getTop();
		fBorderInsets.right  = structureBounds.getRight() - bounds;
		fBorderInsets.bottom = structureBounds.getBottom() - bounds;
		
		// Returns the same Insets object every time, rewritten in place.
		return fBorderInsets;
	}

	/**
	 * Rollover overrides the active or inactive look.
	 */
	void drawAllWidgets(Component c, Graphics g, boolean isActive, boolean rolloverWidgets, int whichParts) {
		int widgetState = 0;
		
		if (rolloverWidgets)
			widgetState = kThemeStateRollover;
		else
			widgetState = isActive ? kThemeStateActive : kThemeStateInactive;
			
		sAppearanceGraphics.drawTitleBarWidgets(c, g, fThemeKind, fInBounds, widgetState, fMetrics, whichParts, isActive ? 1 : 0);
	}
	
	void drawOneWidget(Component c, Graphics g, int widgetState, boolean isActive, short whichWidget, int whichParts) {
		sAppearanceGraphics.drawTitleBarWidget(c, g, fThemeKind, fInBounds, widgetState, fMetrics, whichParts, whichWidget, isActive ? 1 : 0);
	}
	
	/**
	* Redraws the title bar widgets directly into the window's graphics.
	*/
	void repaintWidgets(JInternalFrame frame, JComponent window, ThemeWindowListener.ThemeWindowClient client) {
		int     x = 0;
		int     y = 0;
		int     w = window.getWidth();
		int     h = window.getHeight();

		MacInternalFrameUI ui = (MacInternalFrameUI) frame.getUI();
        
		int     whichParts = setAttributes(frame);

		if (fBorderInsets == null)
			getBorderInsets(window);

		setInBounds(x + fBorderInsets.left, y + fBorderInsets.top, w - (fBorderInsets.right+fBorderInsets.left), h - (fBorderInsets.top+fBorderInsets.bottom));
		setMetrics(frame, window);
		
	    // Paints outside the normal paint cycle, so the Graphics obtained here is disposed in
	    // finally.
	    Graphics g = window.getGraphics();
	    
	    try {
            drawAllWidgets(frame, g, frame.isSelected(), client.getRolloverState(), whichParts);

            if (client.getWidgetState() == kThemeStatePressed)
                drawOneWidget(frame, g, kThemeStatePressed, frame.isSelected(), client.whichWidget(), whichParts);
        }
        finally {
            g.dispose();
        }
    }
	
	public boolean drawDesktop(Component c, Graphics g, int x, int y, int width, int height) {
		setInBounds(x,y,width,height);
        // Returns whatever the appearance drawing reports for the desktop.
        return sAppearanceGraphics.drawDesktop(g, fInBounds);
	}

	public boolean getRegionHit(Component c, int x, int y, short[] partCode) {
		return getRegionHit((JInternalFrame) c, c, x,y,partCode);
	}

	public boolean getRegionHit(JInternalFrame frame, Component c, int x, int y, short[] partCode) {
		boolean active     = frame.isSelected();
		int     whichParts = setAttributes(frame);

		if (fPoint == null)
			fPoint = new PointStruct();
		
		// Coordinates are narrowed to short for the native point struct.
		fPoint.setH((short) x);
		fPoint.setV((short) y);

		// Rebuilds the same inner rectangle used for painting, so hit-testing matches what was
		// drawn.
		setInBounds(fBorderInsets.left, fBorderInsets.top, ((JComponent) c).getWidth() - (fBorderInsets.right+fBorderInsets.left), ((JComponent) c).getHeight() - (fBorderInsets.top+fBorderInsets.bottom));
		setMetrics(frame, c);

		try {
			CarbonLock.acquire();
			return AppearanceFunctions.GetThemeWindowRegionHit(fThemeKind, fInBounds, active ? 1 : 0, fMetrics, whichParts, fPoint, partCode);
		}
		finally {
			CarbonLock.release();
		}
	}

	short themeTextConstant(JComponent c) {
		// Picks one of two theme text constants according to the frame's selection.
		return ((JInternalFrame) c).isSelected() ? (short) 23 : (short) 24;
	}

	/**
	 * Builds the part flags from the frame's current properties; a title counts when it is
	 * non-empty or when an icon exists, because the icon is drawn in the title area.
	 */
	protected int setAttributes(JInternalFrame frame) {
	    int     whichParts = 0;
	    
	    if (frame.isIcon())
	        whichParts |= 0x100;

        if (frame.isIconifiable())
            whichParts |= kThemeWindowHasCollapseBox;
            
        if (frame.isResizable())
            whichParts |= kThemeWindowHasGrow;

        if (frame.isMaximizable())
            whichParts |= 0x18;
        
        if (frame.isClosable())
            whichParts |= kThemeWindowHasCloseBox;
        
        String title = frame.getTitle();
        
        if ((title != null && !title.equals("")) || frame.getFrameIcon() != null)
            whichParts |= kThemeWindowHasTitleText;

	    return whichParts;
	}
	
	// *********** Protected Methods *********

	protected void setMetrics(JInternalFrame frame, Component c) {
		// Created once with metric size 12; later calls only update the title width and height.
		if (fMetrics == null) {
			fMetrics = new ThemeWindowMetricsStruct();
			fMetrics.setMetricSize((short) 12);
		}

		String title = frame.getTitle();
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Measures with the same font that paintBorder draws with.
		FontMetrics fm  = toolkit.getFontMetrics(UIManager.getFont(fThemeKind == 8 ? "InternalFrame.paletteTitleFont" : "InternalFrame.titleFont"));
        int       titleWidth  = 0;
        int       titleHeight = fm.getAscent();

        if (title != null)
            titleWidth = SwingUtilities.computeStringWidth(fm, title);

        Icon icon = frame.getFrameIcon();
        
        // The icon adds to the width, and the height is the taller of text ascent and icon: an
        // ascent of 11 and a 16-pixel icon give 16.
        if (icon != null) {
            titleWidth += icon.getIconWidth();
            titleHeight = Math.max(titleHeight, icon.getIconHeight());
        }

        fMetrics.setTitleWidth((short) titleWidth);
        fMetrics.setTitleHeight((short) titleHeight);
	}

    /**
     * Callback receiving the address of an 8-byte rectangle; its left, top, right and bottom edges
     * become the x, y, width and height of fTextRect.
     */
    public void WindowTitleDrawing(int titleBounds, short depth, boolean colorDevice, int userData) {
		RectStruct r = new RectStruct(new DataPointer(titleBounds, 8),0);
		
		fTextRect.x = r.getLeft();
		fTextRect.y = r.getTop();
		fTextRect.width = r.getRight() - fTextRect.x;
		fTextRect.height = r.getBottom() - fTextRect.y;
    }
}
