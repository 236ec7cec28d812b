/*
 * Paints the combo box's button: in icon-only mode just the popup arrow, otherwise a themed
 * push-button face with the selected item drawn inside it. The constructor installs a model that
 * won't report pressed while the combo box is disabled. paint optionally fills the background,
 * draws the theme, then asks the combo box renderer for a component for the current selection and
 * stamps it through the shared renderer pane into the theme's content bounds.
 */
package com.apple.mrj.swing;

import com.apple.mrj.internal.awt.ThemeBrush;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.DefaultButtonModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class MacComboBoxButton extends MacArrowButton implements SwingConstants, ThemeConstants {
    /**
     * Static, so every instance shares it; paint overwrites it with the theme content bounds
     * before each use.
     */
    protected static Rectangle  textRect = new Rectangle();
    /**
     * Used as both preferred dimensions and as the icon width the combo box UI adds for the arrow.
     */
    static final int kButtonWidth = 24;

    JComboBox fComboBox;
    CellRendererPane fRendererPane;
    JList fListBox;
    boolean fIconOnly;

    public ThemeButton getPopupArrowTheme() {
        return ThemeButton.popupArrowButton();
    }

    // I just pass SOUTH as it ends up looking that way
    public MacComboBoxButton(JComboBox c, boolean iconOnly, CellRendererPane rendererPane, JList listBox) {
        super(SwingConstants.SOUTH);

        // don't show the button pressed while the combo box is disabled
        setModel(new DefaultButtonModel() {
            // Forcing b to false while the combo box is disabled keeps the button from looking
            // pressed, even when a mouse release sets it.
            public void setPressed(boolean b) {
                // Sometimes a mouseReleased() will call this
                if (!fComboBox.isEnabled())
                    b = false;

                super.setPressed(b);
            }
        });

        fComboBox = c;
        fIconOnly = iconOnly;
        fRendererPane = rendererPane;
        fListBox = listBox;
        setEnabled(fComboBox.isEnabled());
        setRequestFocusEnabled(fComboBox.isEnabled());
    }


    public void paint(Graphics g) {
        int x = 0;
        int y = 0;
        int w = getWidth();
        int h = getHeight();


        if (fComboBox.isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, w, h);
        }

        // Draw the down arrow
        if (fIconOnly) {
            // the DrawThemePopUpArrow constant has an x nudge built in, but the Y none. Hmm.
            getPopupArrowTheme().draw(this, g, x + 2, y + 2, w, h);
        }
        else {
            // Outside classic Mac OS the face is inset 2 pixels and shrunk by 5, e.g. a 100x24
            // button is drawn as 95x19 at (2,2); the same box gives the content bounds below.
            if (!MacLookAndFeel.isClassicMacOS()) {
                x = 2;
                y = 2;

                w -= 5;
                h -= 5;
            }

            // draw the themed button
            getTheme().draw(this, g, x, y, w, h);
        }

        // Draw the updated selection
        if (!fIconOnly && fComboBox != null) {
            ListCellRenderer  renderer = fComboBox.getRenderer();
            boolean           pressed = getModel().isPressed();
            // Index -1 marks the combo's current value rather than a list row, and the pressed
            // state is passed as isSelected.
            Component         c = renderer.getListCellRendererComponent(fListBox, fComboBox.getSelectedItem(), -1, pressed, false);

            getTheme().getThemeButtonContentBounds(this, g, textRect, x, y, w, h);

            // Font and colors are set after the renderer call, so they replace what the renderer
            // took from the list.
            c.setFont(fRendererPane.getFont());
            c.setForeground(getTheme().getThemeTextColor(this));
            c.setBackground(ThemeBrush.GetThemeBrushAsColor(getTheme().themeBrushConstant(this)));
            fRendererPane.paintComponent(g, c, this, textRect.x, textRect.y, textRect.width, textRect.height);
        }


    }


    public Dimension getPreferredSize() {
        return new Dimension(kButtonWidth, kButtonWidth);
    }


    /**
     * A tiny minimum and unbounded maximum let the layout stretch the button over the whole
     * control.
     */
    public Dimension getMinimumSize() {
        return new Dimension(5, 5);
    }


    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }


    public final void setIconOnly(boolean b) {
        fIconOnly = b;
    }


    int getIconWidth() {
        return kButtonWidth;
    }

}
