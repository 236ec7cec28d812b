/*
 * Draws theme borders of one type, chosen at construction from the constants at the end. Swing
 * calls getBorderInsets and paintBorder, both of which shrink the area by 3 pixels for edit-text
 * and list-box frames; every path ends in the private draw, which sets fInBounds and dispatches on
 * the type to sAppearanceGraphics. repaintBorder lets callers repaint just the border strips of a
 * component or its scroll pane.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.generated.AppearanceConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public class ThemeBorder extends AbstractTheme
    implements Border, AppearanceConstants, UIResource
{

    /**
     * Created on first call and returned from then on; placard and paneSplitter do the same for
     * their types.
     */
    public static ThemeBorder separator()
    {
        if(sSeparator == null)
            sSeparator = new ThemeBorder(Separator);
        return sSeparator;
    }

    public static ThemeBorder placard()
    {
        if(sPlacard == null)
            sPlacard = new ThemeBorder(Placard);
        return sPlacard;
    }

    public static ThemeBorder paneSplitter()
    {
        if(sPaneSplitter == null)
            sPaneSplitter = new ThemeBorder(PaneSplitter);
        return sPaneSplitter;
    }

    public ThemeBorder(int borderType)
    {
        fBorderType = borderType;
    }

    /**
     * Repaints only the four inset strips: for a 100 by 40 target with insets of 5 they are
     * (0,0,100,5), (0,0,5,40), (0,35,100,5) and (95,0,5,40). A borderless component in a JViewport
     * uses the viewport's parent, which must be a JComponent.
     */
    public static void repaintBorder(JComponent c)
    {
        JComponent target = c;
        Border border = c.getBorder();
        // A component inside a viewport gets its border from the enclosing scroll pane
        if(border == null)
        {
            Component parent = c.getParent();
            if(parent instanceof JViewport)
            {
                target = (JComponent)parent.getParent();
                if(target != null)
                    border = target.getBorder();
            }
        }
        if(border == null)
            return;
        int width = target.getWidth();
        int height = target.getHeight();
        Insets insets = target.getInsets();
        target.repaint(0, 0, width, insets.top);
        target.repaint(0, 0, insets.left, height);
        target.repaint(0, height - insets.bottom, width, insets.bottom);
        target.repaint(width - insets.right, 0, insets.right, height);
    }

    /**
     * For a 100 by 30 edit-text frame at 0,0 the frame is drawn at 3,3 sized 94 by 24.
     */
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height)
    {
        int inset = 0;
        if(fBorderType == EditTextFrame || fBorderType == ListBoxFrame)
            inset = 3;
        draw(fBorderType, g, component, component.isEnabled(), false, x + inset, y + inset, width - 2 * inset, height - 2 * inset);
    }

    /**
     * Two pixels on every side, or five for edit-text and list-box frames, matching their 3-pixel
     * drawing inset plus 2.
     */
    public Insets getBorderInsets(Component component)
    {
        int inset = 2;
        if(fBorderType == EditTextFrame || fBorderType == ListBoxFrame)
            inset += 3;
        return new Insets(inset, inset, inset, inset);
    }

    public boolean isBorderOpaque()
    {
        // No type paints every pixel of its border area, so none reports itself opaque.
        return false;
    }

    /**
     * Passes no component, so the background clearing is skipped and edit-text and list-box frames
     * are drawn unfocused.
     */
    public void draw(Graphics g, boolean enabled, boolean pressed, int x, int y, int width, int height)
    {
        draw(fBorderType, g, null, enabled, pressed, x, y, width, height);
    }

    private void draw(int type, Graphics g, Component component, boolean enabled, boolean pressed, int x, int y, int width, 
            int height)
    {
        // State 0 when disabled, 1 when enabled and not pressed, 2 when enabled and pressed.
        int state = !enabled ? 0 : !pressed ? 1 : 2;
        setInBounds(x, y, width, height);
        // Clear the gap around text and list frames with the parent's background
        if((type == 0 || type == 1) && component != null)
        {
            Color color = g.getColor();
            g.setColor(component.getParent().getBackground());
            for(int ring = 0; ring < 3; ring++)
                g.drawRect(x - ring, y - ring, width + 2 * ring, height + 2 * ring);

            g.setColor(color);
        }
        // GenericWell and any other type without a case draw nothing.
        switch(type)
        {
        case Separator: 
            AbstractTheme.sAppearanceGraphics.drawSeparator(g, fInBounds, state);
            break;

        case Placard: 
            AbstractTheme.sAppearanceGraphics.drawPlacard(g, fInBounds, state);
            break;

        case PaneSplitter: 
            AbstractTheme.sAppearanceGraphics.drawPaneSplitter(g, fInBounds, state);
            break;

        case EditTextFrame:
            AbstractTheme.sAppearanceGraphics.drawEditTextFrame(component, g, fInBounds, isFocused(component), state);
            break;

        case ListBoxFrame:
            AbstractTheme.sAppearanceGraphics.drawListBoxFrame(component, g, fInBounds, isFocused(component), state);
            break;

        case PrimaryGroup:
            AbstractTheme.sAppearanceGraphics.drawPrimaryGroup(component, g, fInBounds, state);
            break;

        case SecondaryGroup:
            AbstractTheme.sAppearanceGraphics.drawSecondaryGroup(component, g, fInBounds, state);
            break;
        }
    }

    /**
     * For a JScrollPane the focus test uses the viewport's view; null or non-JComponent views
     * count as unfocused.
     */
    private boolean isFocused(Component component)
    {
        Component view = component;
        if(component instanceof JScrollPane)
        {
            JViewport viewport = ((JScrollPane)component).getViewport();
            if(viewport != null)
                view = viewport.getView();
        }
        return view != null && (view instanceof JComponent) && ((JComponent)view).hasFocus();
    }

    short themeTextConstant(JComponent c)
    {
        return -1;
    }

    int fBorderType;
    public static final int EditTextFrame = 0;
    public static final int ListBoxFrame = 1;
    public static final int PrimaryGroup = 2;
    public static final int SecondaryGroup = 3;
    public static final int GenericWell = 4;
    public static final int Separator = -1;
    public static final int Placard = -2;
    public static final int PaneSplitter = -3;
    static ThemeBorder sSeparator;
    static ThemeBorder sPlacard;
    static ThemeBorder sPaneSplitter;
}
