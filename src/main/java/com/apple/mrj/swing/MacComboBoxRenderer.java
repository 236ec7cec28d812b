/*
 * Renders combo box rows and the current value as a transparent label with the theme list-item
 * border and MacListItemUI. Each call records the list, the selection and whether the index is
 * non-negative, then picks the selection or normal foreground, uses the list font, and shows an
 * Icon value as the icon and anything else as its string.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * <p>Renderer used by combo boxes.
 */
class MacComboBoxRenderer extends JLabel implements ListCellRenderer, UIResource
{
  JList    fList;
  boolean  fSelected;
  boolean  fPaintBackground;

  public MacComboBoxRenderer()
  {
    super();

    setOpaque(false);

    // For selected and plain items...
    Border   outlineBorder = ThemeMenu.listItemBorder();
    setBorder(outlineBorder);
    setUI(MacListItemUI.createUI(this));
  }


	
  /**
   * Paints no border.
   */
  protected void paintBorder(Graphics g) { }


  public Component getListCellRendererComponent(JList list, Object value,
												int index, boolean isSelected,
												boolean cellHasFocus)
  {
    fList = list;
    fSelected = isSelected;
    // The combo button passes index -1 for its current value, so fPaintBackground is false there.
    fPaintBackground = (index >= 0);

    if (isSelected)
    {
      setForeground(list.getSelectionForeground());
    }
    else
    {
      setForeground(list.getForeground());
    }

    setFont(list.getFont());

    if (value instanceof Icon)
    {
      setIcon((Icon) value);
      setText("");
    }
    else
    {
      setIcon(null);
      setText((value == null) ? "" : value.toString() );
    }

    return this;
  }


}
