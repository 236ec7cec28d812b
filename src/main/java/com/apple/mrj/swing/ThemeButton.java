/*
 * Draws Mac OS Appearance Manager buttons for Swing, acting as a border, an icon and a source of
 * inset, brush, text and sound values for one button kind. Each kind has a single shared instance
 * from getThemeButton, so every component using that kind shares the mutable scratch fields
 * fInBounds, fDrawInfo, fContent and fBorderInsets. Each drawing or measuring call first sets the
 * bounds, then fills fDrawInfo from the component's model through setInDrawInfo, and then calls
 * the native layer. Calls into AppearanceFunctions are wrapped in CarbonLock. paintBorder reads
 * the insets left by the most recent getBorderInsets call, so measuring must come before painting.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ThemeButtonDrawClosureUPP;
import com.apple.mrj.macos.generated.ThemeButtonDrawInfoStruct;
import com.apple.mrj.macos.generated.ThemeButtonDrawInterface;
import com.apple.mrj.macos.generated.ThemeEraseClosureUPP;
import com.apple.mrj.macos.generated.ThemeEraseInterface;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

public class ThemeButton extends AbstractTheme implements Border, UIResource, ThemeEraseInterface, ThemeButtonDrawInterface, AppearanceConstants, Icon {
    public interface ThemeButtonClient {
        ThemeButton getTheme();
        int getDirection();
    }

    /**
     * One lazily created instance per kind, indexed by kind; kinds must be 0 to 15.
     */
    static ThemeButton[] themes = new ThemeButton[16];
    /**
     * Indexed by the orientation passed to drawPopupArrow: 1, 3, 5 and 7 map to 3, 2, 1 and 0, and
     * the even slots map to 0; values above 7 are out of range.
     */
    static int[] mapOrientation = {0, 3, 0, 2, 0, 1, 0, 0};

    static public ThemeButton pushButton() { return getThemeButton(0); }

    static public ThemeButton checkBox() { return getThemeButton(1); }

    static public ThemeButton radioButton() { return getThemeButton(2); }

    static public ThemeButton toggleButton() { return getThemeButton(3); }

    static public ThemeButton toolBarButton() { return getThemeButton(3); }
    
    static public ThemeButton popupButton() { return getThemeButton(5); }

    static public ThemeButton popupArrowButton() { return getThemeButton(4); }

    static public ThemeButton disclosureButton() { return getThemeButton(6); }

    static public ThemeButton iconPushButton() { return getThemeButton(15); }

    static public ThemeButton listHeaderButton() {
        return getThemeButton(MacLookAndFeel.isClassicMacOS() ? 8 : 10);
    }

    /**
     * Not synchronized, so two threads asking for the same kind at once could each build an
     * instance.
     */
    static ThemeButton getThemeButton(int kind) {
        if (themes[kind] == null) {
            themes[kind] = new ThemeButton((short)kind);
        }
        return themes[kind];
    }

    public static final int kFocusedIconSize = 20;

    // Base sound per button kind; the widget action offset is added to it
    static final int[] kThemeSoundButtons = {
        1651797504,
        1667787520,
        1918985216,
        1650816512,
        1886351360,
        1886351360,
        1685283584
    };

    /**
     * Passed to the native calls as the theme button kind, and also used to index
     * kThemeSoundButtons and themes.
     */
    protected final short fThemeKind;
    protected ThemeButtonDrawInfoStruct fDrawInfo;
    protected Insets fBorderInsets;
    RectStruct fContent;
    protected final ThemeButtonDrawClosureUPP fDrawProc = new ThemeButtonDrawClosureUPP(this);
    protected final ThemeEraseClosureUPP fEraseProc = new ThemeEraseClosureUPP(this);
    
    ThemeButton(short kind) {
        fThemeKind = kind;
    }

    /**
     * The sound id is the kind's base plus the action's offset, for example kind 0 with kPress;
     * only kinds 0 to 6 have a base entry and action must be 0 to 3.
     */
    public void playSoundForAction(int action) {
        playSound(kThemeSoundButtons[fThemeKind] + ThemeConstants.kThemeSoundWidgetActions[action]);
    }
    
    /**
     * Draws the button at a fixed 20 by 20 size, with state taken from c as in draw.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        draw(c, g, x, y, kFocusedIconSize, kFocusedIconSize);
    }

    public int getIconWidth() { return kFocusedIconSize;}

    public int getIconHeight() { return kFocusedIconSize; }

    public boolean isBorderOpaque() {
        return false;
    }
    
    /**
     * A button whose UI is a ThemeButtonClient paints its own frame, so nothing is drawn here;
     * otherwise the theme frame is drawn and then any label or button UI is painted clipped to the
     * inside of the border.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        ComponentUI ui = null;
        
        if (c instanceof AbstractButton) {
            ui = ((AbstractButton)c).getUI();
            if (ui instanceof ThemeButtonClient)
                return;         // Button will draw itself
        }
        if (c instanceof JLabel) {
            ui = ((JLabel)c).getUI();
        }
        
        // A list header button that is not at x == 0 is drawn one pixel
        // further left and one pixel wider.
        if (fThemeKind == 10 && c.getX() != 0) {
            x--;
            width++;
        }
        draw(c, g, x, y, width, height);
            
        if (ui != null) {
            // Uses fBorderInsets from the last getBorderInsets call, which must have run before,
            // or this dereferences null.
            g.clipRect(x + fBorderInsets.left, y + fBorderInsets.top, width - fBorderInsets.left - fBorderInsets.right, height - fBorderInsets.top - fBorderInsets.bottom);
            ui.paint(g, (JComponent)c);
        }
    }

    //--------------------------------------------------
    public void draw(Component c, Graphics g, int x, int y, int width, int height) {
        setInBounds(x, y, width, height);
        setInDrawInfo(c, false);
        sAppearanceGraphics.drawButton(g, fInBounds, fThemeKind, fDrawInfo, null, null, fDrawProc, 0);
    }

    /**
     * Draws an arrow-style button without a component: state 2 when pressed, else 1, value 1 for
     * up, and adornment bit 32 set; unlike draw it also passes the erase closure.
     */
    public void drawArrow(Graphics g, int x, int y, int width, int height, boolean up, boolean pressed) {
        setInBounds(x, y, width, height);
        if (fDrawInfo == null) fDrawInfo = new ThemeButtonDrawInfoStruct();
        fDrawInfo.setState(pressed ? 2 : 1);
        fDrawInfo.setValueField(up ? (short) 1 : (short) 0);
        fDrawInfo.setAdornment((short) 32);
        sAppearanceGraphics.drawButton(g, fInBounds, fThemeKind, fDrawInfo, null, fEraseProc, fDrawProc, 0);
    }
    
    /**
     * Chooses arrow size from the smaller side, clamped to at least 2: below 5 gives 0, below 7
     * gives 1, below 9 gives 2, otherwise 3; for example 12 by 6 gives size 1, state comes from
     * the model (0 disabled, 2 pressed, 1 otherwise), and c must be an AbstractButton.
     */
    public void drawPopupArrow(Component c, Graphics g, int x, int y, int width, int height, int orientation) {
        setInBounds(x, y, width, height);
        int enabled = 0;
        int size = 3;
        ButtonModel model = ((AbstractButton)c).getModel();
        if (model.isEnabled()) {
            enabled = model.isPressed() ? 2 : 1;
        }
        int smallDimension = Math.max(Math.min(height, width), 2);
        if (smallDimension < 5)  size = 0;
        else if (smallDimension < 7)  size = 1;
        else if (smallDimension < 9)  size = 2;
        sAppearanceGraphics.drawPopupArrow(g, fInBounds, (short)mapOrientation[orientation], (short)size, enabled, null, 0);
    }

    //--------------------------------------------------
    // Queries
    //--------------------------------------------------
    public Insets getBorderInsets(Component c) {
        Insets margin = null;
        if (c instanceof AbstractButton) {
            margin = ((AbstractButton)c).getMargin();
        } else if (c instanceof JToolBar) {
            margin = ((JToolBar)c).getMargin();
        } else if (c instanceof JTextComponent) {
            margin = ((JTextComponent)c).getMargin();
        }

        Rectangle bounds = c.getBounds();
        int minDimension = fThemeKind == 10 ? 16 : 26;
        bounds.width = Math.max(bounds.width, minDimension);
        bounds.height = Math.max(bounds.height, minDimension);
        setInBounds(0, 0, bounds.width, bounds.height);
        setInDrawInfo(c, true);
        if (fContent == null) fContent = new RectStruct();

        short themeKind = fThemeKind;
        // Buttons carrying an icon or sitting in a tool bar are measured as kind 3 whatever this
        // instance's kind is.
        if (c instanceof AbstractButton &&
            (((AbstractButton)c).getIcon() != null ||
             c.getParent() instanceof JToolBar)) {
            themeKind = 3;
        }

        try {
            CarbonLock.acquire();
            AppearanceFunctions.GetThemeButtonContentBounds(fInBounds, themeKind, fDrawInfo, fContent);
        } finally {
            CarbonLock.release();
        }

        if (fBorderInsets == null) {
            fBorderInsets = new Insets(0, 0, 0, 0);
        }
        int shadow = 0;
        if (themeKind == 0 || themeKind == 5) {
            shadow = 2;
        }
        fBorderInsets.top = fContent.getTop() - fInBounds.getTop() + shadow;
        fBorderInsets.left = fContent.getLeft() - fInBounds.getLeft() + shadow;
        fBorderInsets.bottom = fInBounds.getBottom() - fContent.getBottom() + shadow;
        fBorderInsets.right = fInBounds.getRight() - fContent.getRight() + shadow;

        // List header insets are fixed at 4 on the sides and 2 at top and bottom, replacing the
        // measured values.
        if (themeKind == 10) {
            fBorderInsets.left = 4;
            fBorderInsets.right = 4;
            fBorderInsets.top = 2;
            fBorderInsets.bottom = 2;
        }
        
        // Margins that are UIResource instances are ignored, so only margins set on the component
        // itself widen the insets.
        if (margin != null && !(margin instanceof UIResource)) {
            fBorderInsets.top += margin.top;
            fBorderInsets.left += margin.left;
            fBorderInsets.bottom += margin.bottom;
            fBorderInsets.right += margin.right;
        }

        return fBorderInsets;
    }
    
    /**
     * For kinds 0, 3 and 5 returns 30 when disabled, 31 when armed and pressed, else 29; kinds 1
     * and 2 return 30 or 29 by enabled state; any other kind returns 0. c must be an
     * AbstractButton.
     */
    public short themeBrushConstant(JComponent c) {
        ButtonModel model = ((AbstractButton)c).getModel();
        int brush = 0;
        switch (fThemeKind) {
        case 0:
        case 5:
        case 3:
            brush = 30;
            if (model.isEnabled()) {
                if (model.isArmed() && model.isPressed()) {
                    brush = 31;
                } else {
                    brush = 29;
                }
            }
            break;
        case 2:
        case 1:
            brush = 30;
            if (model.isEnabled()) {
                brush = 29;
            }
            break;
        }
        return (short)brush;
    }

    /**
     * Kind 0 gives 13, 14 or 12 and kinds 3 and 5 give 16, 17 or 15 for disabled, armed and
     * pressed, or otherwise; kinds 1 and 2 give -1 and other kinds 0.
     */
    public short themeTextConstant(JComponent c) {
        ButtonModel model = ((AbstractButton)c).getModel();
        int text = 0;
        switch (fThemeKind) {
        case 0:
            text = 13;
            if (model.isEnabled()) {
                if (model.isArmed() && model.isPressed()) {
                    text = 14;
                } else {
                    text = 12;
                }
            }
            break;
        case 1:
        case 2:
            text = -1;
            break;
        case 3:
        case 5:
            text = 16;
            if (model.isEnabled()) {
                if (model.isArmed() && model.isPressed()) {
                    text = 17;
                } else {
                    text = 15;
                }
            }
            break;
        }
        return (short)text;
    }

    //--------------------------------------------------
    protected void setInDrawInfo(Component c, boolean bounds) {
        if (fDrawInfo == null) {
            fDrawInfo = new ThemeButtonDrawInfoStruct();
        }
        int state = 0, value = 0, adornment = 0;
        if (c instanceof AbstractButton) {
            ButtonModel model = ((AbstractButton)c).getModel();
            if (model.isEnabled()) {
                if (model.isArmed() && model.isPressed()) {
                    state = 2;
                } else {
                    state = 1;
                }
            }
            if (c instanceof JButton) {
                JButton button = (JButton)c;
                if (button.isDefaultButton() ||
                    (bounds && button.isDefaultCapable())) {
                    adornment = 1;
                }
            }
            if (bounds ||
                (((AbstractButton)c).isFocusPainted() && ((AbstractButton)c).hasFocus())) {
                adornment |= 4;
            }
            // Kinds 4 and 10 each add a fixed adornment bit of their own.
            if (fThemeKind == 4) {
                adornment |= 0x100;
            } else if (fThemeKind == 10) {
                adornment |= 0x400;
            }
            if (c instanceof ThemeButtonClient) {
                adornment |= 0x20;
                // Directions other than EAST, SOUTH and WEST leave value at 0.
                switch (((ThemeButtonClient)c).getDirection()) {
                case SwingConstants.EAST:  value = 0;    break;
                case SwingConstants.SOUTH: value = 1;    break;
                case SwingConstants.WEST:  value = 2;    break;
                }
            }
            // Selection sets value to 1 after the direction step, so it overrides a direction of
            // WEST or EAST.
            if (model.isSelected()) {
                value = 1;
            }
        } else {
            state = 1;
        }
        fDrawInfo.setState(state);
        fDrawInfo.setValueField((short)value);
        fDrawInfo.setAdornment((short)adornment);
    }

    //--------------------------------------------------
    public void getThemeButtonContentBounds(JComponent c, Graphics g, Rectangle bounds, int x, int y, int width, int height) {
        setInBounds(x, y, width, height);
        setInDrawInfo(c, true);
        if (fContent == null) fContent = new RectStruct();
        try {
            CarbonLock.acquire();
            AppearanceFunctions.GetThemeButtonContentBounds(fInBounds, fThemeKind, fDrawInfo, fContent);
        } finally {
            CarbonLock.release();
        }
        bounds.x = fContent.getLeft();
        bounds.y = fContent.getTop();
        bounds.width = fContent.getRight() - bounds.x;
        bounds.height = fContent.getBottom() - bounds.y;
    }

    public void ThemeErase(int bounds, int eraseData, short depth, boolean isColorDev) {
    }

    public void ThemeButtonDraw(int gWorldPtr, short labelDrawInfo, int inLabelRect, int inContentRect, short inState, boolean inDrawInColor) {
    }
}
