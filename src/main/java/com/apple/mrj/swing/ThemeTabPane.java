/*
 * Draws Mac OS theme tab panes and tabs for Swing through sAppearanceGraphics, using one shared
 * instance from tabPane(). drawTab passes this object as the title-drawing callback: the native
 * call invokes ThemeTabTitleDraw, which copies the title rectangle into the caller's Rectangle and
 * sets fTest, and drawTab returns that flag. fTest and fTextRect hold state for one drawTab call
 * at a time.
 */
package com.apple.mrj.swing;

import com.apple.mrj.internal.awt.AppearanceCarbon;
import com.apple.mrj.internal.awt.ThemeTextColor;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ThemeTabTitleDrawInterface;
import com.apple.mrj.macos.toolbox.DataPointer;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class ThemeTabPane extends AbstractTheme implements 
        javax.swing.plaf.UIResource, AppearanceConstants, ThemeTabTitleDrawInterface, ThemeConstants {
    static ThemeTabPane theme;
    /**
     * Indexed by placement 0 to 4; entries 0 and 1 both give north.
     */
    static short [] mapPlacement = {kThemeTabNorth, kThemeTabNorth, kThemeTabWest, kThemeTabSouth, kThemeTabEast};
    final static int [] kThemeSoundTabs = {     //'tabp',  'tabe',  'tabx',  'tabr'
            kThemeSoundTabPressed, 
            kThemeSoundTabEnter,
            kThemeSoundTabExit, 
            kThemeSoundTabRelease
        };
    
    /**
     * Set once the title callback has filled fTextRect during the current drawTab.
     */
    boolean fTest;
    Rectangle fTextRect;
    
    protected Insets fBorderInsets;
        
    public static ThemeTabPane tabPane() {
        if (theme == null) theme = new ThemeTabPane(); 
        return theme; 
    }
    
    ThemeTabPane() {
    	
     }
    /**
     * actionID must be 0 to 3, in the order of kThemeSoundTabs; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public void playSoundForAction(int actionID) { playSound(kThemeSoundTabs[actionID]); }

    public void drawTabPane(Insets insets, java.awt.Graphics g, int placement, int x, int y, int w, int h) {
    	// The pane body excludes the insets, e.g. x 0 and width 200 with left 2 and right 3 give x
    	// 2 and width 195.
    	setInBounds(x + insets.left, y + insets.top,
    		w - insets.left - insets.right,
    		h - insets.top - insets.bottom);
 	    sAppearanceGraphics.drawTabPane(insets, g, fInBounds, kThemeStateActive, mapPlacement[placement]);
    }

    public boolean drawTab(java.awt.Graphics g, int placement, boolean selected, boolean hasMouse, boolean hasFocus,
        						int x, int y, int w, int h, java.awt.Rectangle textRect) {
        short direction = mapPlacement[placement];
        // tab states: 0 = non-front, 1 = non-front pressed, 2 = non-front inactive, 3 = front, 4 = front inactive
        int state = hasFocus ? 
        	(selected ? 3 : (hasMouse ? 1 : 0)) :
        	(selected ? 4 : 2);
        // With focus, the selected tab is 3, a hovered one 1, others 0; without focus, 4 or 2. The
        // front tab grows one pixel, and for south tabs y moves up one so the extra pixel extends
        // upward instead of downward.
        if (state == 3) {
            h++;
            if (direction == kThemeTabSouth) y--;
        }
        setInBounds(x, y, w, h);
        // Reset before drawing so the result reflects only this call's callback.
        fTest = false;
        fTextRect = textRect;
 	    sAppearanceGraphics.drawTab(g, fInBounds, (short)state, direction, this, 0);
 	    // the title callback did not run, so draw again via the workaround
 	    if (!fTest) {
	        ((AppearanceCarbon)sAppearanceGraphics).drawTabSouthWorkaround(
	            g, fInBounds, (short)state,  direction, this, 0
 	        );
 	    }
	    // True only if one of the two drawing passes ran the title callback and filled textRect.
	    return(fTest);
 	}
 	
 	short themeTextConstant(JComponent c) { return -1; }
 	
    public void setThemeTextColor(Graphics g, boolean selected, boolean hasMouse, boolean hasFocus) {
        int id;
        if (selected) id = (hasFocus ?
            kThemeTextColorTabFrontActive : kThemeTextColorTabFrontInactive
        );
        else if (hasMouse) id = kThemeTextColorTabNonFrontPressed; 
        else id = (hasFocus ? kThemeTextColorTabNonFrontActive : kThemeTextColorTabNonFrontInactive);
        // A negative id or a missing color leaves g's current color unchanged.
        ThemeTextColor ttc = id < 0 ? null : ThemeTextColor.GetThemeTextColor(id);
        if (ttc != null) g.setColor(ttc);
    }
    
    public void ThemeTabTitleDraw(int tab, short state, short direction, short align, boolean flip, int theUserPtr) {
        // tab points to a native rectangle of eight bytes; its edges become x, y, width and
        // height, e.g. left 10, top 5, right 60, bottom 25 give (10, 5, 50, 20).
        RectStruct r = new RectStruct(new DataPointer(tab, 8), 0);
        fTextRect.x = r.getLeft();
        fTextRect.y = r.getTop();
        fTextRect.width = r.getRight() - fTextRect.x;
        fTextRect.height = r.getBottom() - fTextRect.y;
        fTest = true;
    }
}
