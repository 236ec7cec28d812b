/*
 * Paints Mac OS theme menu chrome for Swing: popup backgrounds, item, title, separator and
 * list-item highlights, plus the border insets these need. Shared instances are cached per border
 * kind in a static array and handed out by the factory methods. Each drawing call first loads the
 * native rectangle fields and then delegates to sAppearanceGraphics. Native Appearance queries run
 * between CarbonLock.acquire and release. An Apple event delivered to the registered listener
 * empties the cache, so later lookups build fresh instances.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.toolbox.Rect;
import com.apple.mrj.macos.toolbox.Region;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ThemeMenu extends AbstractTheme implements AppearanceConstants, javax.swing.border.Border, javax.swing.plaf.UIResource, AEListener {
    /**
     * Border kinds, also used as indexes into themes; kListItem is the highest, so themes has one
     * slot per kind.
     */
    static int kMenu = 0, kMenuItem = 1, kListItem = 2;
    static ThemeMenu [] themes = new ThemeMenu[kListItem + 1];
    static boolean aeListenerInstalled = false;
    
    /**
     * One of kMenu, kMenuItem or kListItem; it picks which path paintBorder and getBorderInsets
     * take.
     */
    protected int fBorderType;
    protected RectStruct fMenuBounds;
    /**
     * Popup insets cached per popupType value 0 to 2, created on the first getBorderInsets for
     * that type and then overwritten in place by later calls.
     */
    protected Insets [] fBorderInsets = new Insets[3];
    protected Region fRgn;

    public static ThemeMenu menuBar() { return getThemeMenu(kMenu); }
    public static ThemeMenu popupMenu() { return getThemeMenu(kMenu); }
    public static ThemeMenu menu() { return getThemeMenu(kMenu); }
    public static ThemeMenu menuItemBorder() { return getThemeMenu(kMenuItem); }
    public static ThemeMenu listItemBorder() { return getThemeMenu(kListItem); }
    
    /**
     * Builds one instance per kind on first request and returns that same object afterwards, until
     * handleAE clears the slots.
     */
    static ThemeMenu getThemeMenu(int type) {
        if (themes[type] == null) themes[type] = new ThemeMenu((short)type); 
        return themes[type]; 
    }
        
    ThemeMenu(int borderType) {
    	fBorderType = borderType;
        // The static flag limits registration to the first instance ever built; handleAE does not
        // reset it, so rebuilt instances do not register again.
        if (!aeListenerInstalled) {
            // 'thme': theme switch event
            AppearanceEventHandlers.addAEListener(1953000805, this);
            aeListenerInstalled = true;
        }
    }
    
    public boolean isBorderOpaque() { return (fBorderType == kMenu); }
    
    /**
     * Menu-item borders paint nothing here; popups draw their background inside the insets, e.g.
     * top 2, left 3, bottom 4, right 5 on a 100x80 popup at 0,0 give a background at (3,2) sized
     * 92x74.
     */
    public void paintBorder(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h) {
    	if (fBorderType == kListItem) drawListItem(c, g, x, y, w, h, false);
    	else if (fBorderType == kMenu) {
    		if (c instanceof JPopupMenu) {
   				short type = popupType(c);
    			// getBorderInsets fills fBorderInsets[type] as a side effect, so the insets are
    			// measured before the first paint of each popup type.
    			if (fBorderInsets[type] == null) {
                    getBorderInsets(c);
                }
    			drawMenuBackground(c, g, type,
    				x + fBorderInsets[type].left, y + fBorderInsets[type].top, 
    				w - (fBorderInsets[type].left + fBorderInsets[type].right),
    				h - (fBorderInsets[type].top + fBorderInsets[type].bottom)
    			);
             }
    	}
    }

    protected Insets getItemBorderInsets(Component c) {
        short[] height = new short[1];
        short[] outWidth = new short[1];
        short index = 0;
        boolean topLevel = c instanceof JMenu && ((JMenu)c).isTopLevelMenu();
        try {
        	CarbonLock.acquire();
            if (topLevel) {
                AppearanceFunctions.GetThemeMenuTitleExtra( outWidth, true);
             } else AppearanceFunctions.GetThemeMenuItemExtra(index, height, outWidth);
        } finally {
            CarbonLock.release();
        }
        // The extra space is split with the odd pixel going to bottom and right, e.g. a width of 9
        // gives left 4 and right 5; for top-level menus height stays 0, so top and bottom are 0.
        int top = height[0] / 2;
        int left = outWidth[0] / 2;
        return new Insets(top, left, height[0]-top, outWidth[0] - left);
    }

    public java.awt.Insets getBorderInsets(java.awt.Component c) {
        // Item and list-item borders are measured from the theme on every call and not cached.
        if (fBorderType >= kMenuItem) return getItemBorderInsets(c);
        // The region handle is created once and reused for every measurement by this instance.
        if (fRgn == null) fRgn = new Region(QuickdrawFunctions.NewRgn());
        if (!(c instanceof JPopupMenu)) return new Insets(0,0,0,0);
        short type = popupType(c);
        if (fBorderInsets[type] == null) fBorderInsets[type] = new Insets(0,0,0,0);
        // measure the background region of a 100x100 menu to derive the insets
        setInBounds(0, 0, 100, 100);
        try {
        	CarbonLock.acquire();
	    	AppearanceFunctions.GetThemeMenuBackgroundRegion(fInBounds, type, fRgn.getRegion());
        } finally {
            CarbonLock.release();
        }
    	// How far the background region reaches past the 100x100 box becomes the insets, e.g.
    	// region bounds left -3, top -2, right 104, bottom 105 give left 3, top 2, right 4, bottom
    	// 5; the same Insets object is returned each time.
    	Rect r = fRgn.getBounds();
    	fBorderInsets[type].left = -r.getLeft();
    	fBorderInsets[type].top = -r.getTop();
    	fBorderInsets[type].right = r.getRight() - 100;
    	fBorderInsets[type].bottom = r.getBottom() - 100;
    	return fBorderInsets[type];    
    }
    
    public int getSeparatorHeight() {
        short [] outHeight = new short[1];
        try {
        	CarbonLock.acquire();
            AppearanceFunctions.GetThemeMenuSeparatorHeight(outHeight);
		} finally {
		    CarbonLock.release();
		}
        return outHeight[0];
    }
    
    // 0 = pull-down, 1 = pop-up, 2 = hierarchical
    private short popupType(Component c) {
    	// Any invoker that is not a JMenu, including none, counts as a pop-up.
    	short type = 1;
    	Component invoker = ((JPopupMenu)c).getInvoker();
        if (invoker instanceof JMenu) type = ((JMenu)invoker).isTopLevelMenu() ? (short)0 : (short)2;
        return type;
    }

    public void drawMenuBarBackground(java.awt.Component c, java.awt.Graphics g,
            			int x, int y, int w, int h) {
        setInBounds(x, y, w, h);
        sAppearanceGraphics.drawMenuBarBackground(g, fInBounds, (short)0, 1);
    }

    public void drawMenuBackground(java.awt.Component c, java.awt.Graphics g,  short type, int x, int y, int w, int h) {
        setInBounds(x, y, w, h);
 		sAppearanceGraphics.drawMenuBackground(g, fInBounds, type);
    }

    protected void drawMenuItem(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h,
    				JComponent parent, Point parentLocation,  short state, short thumbSize) {
        setInBounds(x, y, w, h);
        Rectangle r = parent.getBounds();
        // The parent's rectangle is shifted into the item's coordinates: with the parent at y 0
        // and the item at y 40, top is -40 and btm is the parent height minus 40, so the theme
        // sees where the item sits inside the whole menu.
        int top = r.y - parentLocation.y;
        int btm = top + r.height;
        setMenuBounds(x, top, r.width, r.height);
        sAppearanceGraphics.drawMenuItem(g, fMenuBounds, fInBounds, (short)top, (short)btm, state, thumbSize, null, 0);    	    
    }
    
    public void drawMenuItem(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h) {
    	drawMenuItem(c, g, x, y, w, h, (JComponent)c.getParent(), c.getLocation(), getState(c), (short)0);
    }

    public void drawListItem(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h, boolean isSelected) {
        // For list items the menu rectangle comes from the grandparent, offset by the parent's
        // location rather than the item's.
        JComponent menu = (JComponent)c.getParent();
        Point p = menu.getLocation();
        // 2048: pop-up background item
        drawMenuItem(c, g, x, y, w, h, (JComponent)(menu.getParent()), p, isSelected ? (short)1 : (short)0, (short)2048);
    }

    public void drawMenuTitle(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h) {
        setInBounds(x, y, w, h);
        Point p = c.getLocation();
        Rectangle r = ((JComponent)c.getParent()).getBounds();
        // As with items, the parent's bounds are expressed relative to the title's own position.
        setMenuBounds(r.x - p.x, r.y - p.y, r.width, r.height);
 		sAppearanceGraphics.drawMenuTitle(g, fMenuBounds, fInBounds, getState(c), 0, null, 0);
    }
    
    public void drawMenuSeparator(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h) {
        setInBounds(x, y, w, h);
 		sAppearanceGraphics.drawMenuSeparator(g, fInBounds);	
    }

    // 0 = active, 1 = selected, 3 = disabled
    short getState(java.awt.Component c) {
    	// Components that are not menu items always draw as active.
    	if (!(c instanceof JMenuItem)) return 0;
    	short state = 0;
    	ButtonModel m = ((JMenuItem)c).getModel();
    	if (m.isEnabled()) {
    		// Armed items, and JMenus whose model is selected, draw as selected; a selected plain
    		// JMenuItem that is not armed draws as active.
    		state = m.isArmed() || c instanceof JMenu && m.isSelected() ?
    			(short)1 : (short)0;
    	} else state = 3;
    	return state;
    }
    
    // menu item active text color
    short themeTextConstant(JComponent c) { return 34; }
    
    /**
     * Coordinates are narrowed to short for the native RectStruct, so values outside the 16-bit
     * range wrap; the struct is allocated once and reused.
     */
    protected void setMenuBounds(int x, int y, int width, int height) {
        if (fMenuBounds == null) fMenuBounds = new RectStruct();
        fMenuBounds.setLeft((short)x);
        fMenuBounds.setTop((short)y);
        fMenuBounds.setRight((short)(x + width));
        fMenuBounds.setBottom((short)(y + height));
    }
    
    /**
     * Any Apple event delivered here empties the instance cache, so the next factory call creates
     * and measures afresh; instances already held elsewhere are left as they are.
     */
    public void handleAE(int theClass, int eventID, int theReply, int refCon) {
        for (int i = 0; i < themes.length; i++) themes[i] = null;
    }
}
