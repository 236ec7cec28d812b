/*
 * Supplies the shared helpers that theme subclasses use for focus rings, theme sounds and theme
 * text colors. Native drawing goes to one static AppearanceGraphics implementation, so
 * loadAppearance or setAppearanceGraphics must run before drawFocus or drawText is called.
 * Rectangles are packed into a per-instance RectStruct by setInBounds before they go to that
 * object. Each sound call holds CarbonLock around its native Appearance call. Subclasses supply
 * themeTextConstant, which getThemeTextColor turns into a color; a negative constant means no
 * theme color.
 */
package com.apple.mrj.swing;

import com.apple.mrj.internal.awt.ThemeTextColor;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

import sun.awt.DrawingSurfaceInfo;

abstract public class AbstractTheme implements ThemeConstants, AppearanceConstants {

    // =================================================================================================================
    // DATA MEMBERS
    // =================================================================================================================
    protected static final int kContentTester = 100;
    /**
     * Shared by every theme instance; it stays null until loadAppearance or setAppearanceGraphics
     * assigns it.
     */
    protected static AppearanceGraphics sAppearanceGraphics;
    /**
     * Created lazily and overwritten on each setInBounds call, so it only ever holds the most
     * recent bounds.
     */
    RectStruct fInBounds;
    
    // =================================================================================================================
    // CLASS METHODS
    // =================================================================================================================
    public static void setAppearanceGraphics(AppearanceGraphics g) {
        sAppearanceGraphics = g;
    }
    
    /**
     * Chooses the implementation by reflection: the classic class when StandAlone is true, the
     * Carbon class otherwise. It does nothing if an instance is already set, and reflection
     * failures propagate to the caller.
     */
    static void loadAppearance(boolean StandAlone) throws ClassNotFoundException, IllegalAccessException, InstantiationException{
        if (sAppearanceGraphics == null) {
            Class Appearance;
            if (StandAlone) {
                Appearance = Class.forName("com.apple.mrj.internal.awt.AppearanceClassic");
            }
            else {
                Appearance = Class.forName("com.apple.mrj.internal.awt.AppearanceCarbon");
            }
            if (sAppearanceGraphics == null)
                sAppearanceGraphics = (AppearanceGraphics)Appearance.newInstance();
        }
    }

    /**
     * The handler installer guards itself with a flag, so repeated initialize calls register only
     * once.
     */
    static void initialize() {
        AppearanceEventHandlers.InstallEventHandlers();
    }

    // Insets the focus bounds by 3 on every side that touches the edge of the component,
    // so that the focus ring gets drawn nicely, then draws the focus ring.
    public void drawFocus(boolean drawFocus, Component c, Graphics g,
                          int inX, int inY, int inWidth, int inHeight, Dimension bounds) {

        // The right and bottom checks use the already adjusted values. Example with bounds 100x20
        // and rect 0,0,100,20: x=3 and w=97, y=3 and h=17; then 3+97==100 gives w=94 and 3+17==20
        // gives h=14, leaving 3,3,94,14.
        if (inX == 0) { inX += 3; inWidth -= 3; }
        if (inY == 0) { inY += 3; inHeight -= 3; }
        if (inX + inWidth == bounds.width) { inWidth -= 3; }
        if (inY + inHeight == bounds.height) { inHeight -= 3; }
        
        drawFocus(drawFocus, c, g, inX, inY, inWidth, inHeight);
    
    }


    /**
     * A null DrawingSurfaceInfo is skipped, so callers may pass it without checking.
     */
    void lock(DrawingSurfaceInfo info) {
	if (info!=null) info.lock();
    }
    void unlock(DrawingSurfaceInfo info) {
	if (info!=null) info.unlock();
    }


    public void drawFocus(boolean drawFocus, Component c, Graphics g, int inX, int inY, int inWidth, int inHeight){
        setInBounds(inX, inY, inWidth, inHeight);
        sAppearanceGraphics.drawFocusRect(c, g, fInBounds, drawFocus);
    }
    
    public void beginDragSound(int inSound){
	try {
	    // The finally block releases the lock even if the native call throws.
	    CarbonLock.acquire();
	    AppearanceFunctions.BeginThemeDragSound(inSound);
	}
	finally {
	    CarbonLock.release();
	}
    }

    
    public void endDragSound(){
        try {
            CarbonLock.acquire();
            AppearanceFunctions.EndThemeDragSound();
        }
        finally {
            CarbonLock.release();
        }
    }
    

    void playSound(int inSound){
        try {
            CarbonLock.acquire();
            AppearanceFunctions.PlayThemeSound(inSound);
        }
        finally {
            CarbonLock.release();
        }
    }
    
        
    // ============================================================================================================
    protected void setInBounds(int inX, int inY, int inWidth, int inHeight){
        // Coordinates are cast to short, so values outside the short range wrap. Right and bottom
        // are computed, so 10,5,20,8 becomes left 10, top 5, right 30, bottom 13.
        if(fInBounds == null)
            fInBounds = new RectStruct();
        
        fInBounds.setLeft((short)inX);
        fInBounds.setTop((short)inY);
        fInBounds.setRight((short)(inX + inWidth));
        fInBounds.setBottom((short)(inY + inHeight));
    }
        
    // ============================================================================================================
    public Color getThemeTextColor(JComponent c){
        // A negative constant from the subclass yields null, which tells setThemeTextColor to
        // leave the Graphics color alone.
        short aTextConstant = themeTextConstant(c);
        return (aTextConstant < 0) ? null : ThemeTextColor.GetThemeTextColor(aTextConstant);
    }
        
    // ============================================================================================================
    public void setThemeTextColor(JComponent c, Graphics g){
        Color aColor = c.getForeground();
        
        // Only a foreground installed as a UIResource is replaced with the theme color; a color
        // the application set itself is kept.
        if (aColor instanceof UIResource)
            aColor = getThemeTextColor(c);
        
        if (aColor != null)
            g.setColor(aColor);
    }

    // ============================================================================================================
    public void drawText(Graphics g, String text, int x, int y, boolean enabled, boolean pressed, float alpha){
        // draw state: 0 = disabled, 1 = enabled, 2 = enabled and pressed
        int style = !enabled ? 0 : (!pressed ? 1 : 2);
         // For example, enabled with pressed true maps to style 2, and disabled maps to 0 whatever
         // pressed is.
         sAppearanceGraphics.drawText(g, text, x, y, style, alpha);
    }
    

    // ============================================================================================================
    // Section: Pure Virtual Methods
    // ============================================================================================================
        
    // ============================================================================================================
    abstract short themeTextConstant(JComponent c);
        
}
