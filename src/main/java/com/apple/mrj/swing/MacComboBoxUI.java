package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A non-editable combo box is a single MacComboBoxButton filling the control. An editable one uses
 * the basic layout of editor plus arrow.
 */
public class MacComboBoxUI extends BasicComboBoxUI
{
  static final int  kIconEdges = 8;
  static final int  kInset = 2;

  boolean fUseSmallButton;


  public static ComponentUI createUI(JComponent c)
  {
    // A new instance per combo box, since it holds that box's button, editor and cached sizes.
    return new MacComboBoxUI();
  }


  public void installUI(JComponent c)
  {
    super.installUI(c);
    // super guarantees that comboBox will be non-null.
    comboBox.setRequestFocusEnabled(true);
  }




  /**
    * Paints nothing; the arrow button and the editor draw the combo box.
    */
  public void paint(Graphics g, JComponent c)
  {
  }


  protected ComboBoxEditor createEditor()
  {
    return new MacComboBoxEditor.UIResource();
  }


  protected ComboPopup createPopup()
  {
    // Caps the popup at 12 rows. The same count decides menu-style versus scrolling placement in
    // computePopupBounds.
    comboBox.setMaximumRowCount(12);
    BasicComboPopup  popup = new MacScrollbarComboPopup(this, comboBox);
    popup.getAccessibleContext().setAccessibleParent(comboBox);

    return popup;
  }


  protected JButton createArrowButton()
  {
    JButton  arrowButton;

    // Editable boxes get an arrow-only button. Non-editable ones draw the whole control in the
    // button.
    arrowButton = new MacComboBoxButton(comboBox, comboBox.isEditable(), currentValuePane, listBox);

    arrowButton.setMargin(new Insets(0, 1, 1, 3));
    return arrowButton;
  }


  FocusListener createFocusDelegator()
  {
    return new FocusDelegator();
  }


  protected ListCellRenderer createRenderer() { return new MacComboBoxRenderer(); }


  protected PropertyChangeListener createPropertyChangeListener()
  {
    return new MacPropertyChangeListener();
  }

  protected void editablePropertyChanged(PropertyChangeEvent e)
  {
    if (arrowButton instanceof MacComboBoxButton)
    {
      MacComboBoxButton  abstractMacArrowButton = (MacComboBoxButton) arrowButton;
      abstractMacArrowButton.setIconOnly(comboBox.isEditable());
      // non-editable buttons seem to be requestFocus, and editable ones not
      abstractMacArrowButton.setRequestFocusEnabled(
              !comboBox.isEditable() && comboBox.isEnabled());
      comboBox.repaint();
    }

    return;
  }

  void enabledPropertyChanged(PropertyChangeEvent e)
  {
    if (arrowButton instanceof MacComboBoxButton)
    {
      // Same rule as for "editable": the button takes focus only when the box is non-editable and
      // enabled.
      arrowButton.setRequestFocusEnabled(!comboBox.isEditable() && comboBox.isEnabled());
      comboBox.repaint();
    }

    return;
  }


  protected LayoutManager createLayoutManager()
  {
    return new MacComboBoxLayoutManager();
  }


  public class MacComboBoxLayoutManager extends BasicComboBoxUI.ComboBoxLayoutManager
  {
    public void layoutContainer(Container parent)
    {
      layoutComboBox(parent, this);
    }


    public void superLayout(Container parent)
    {
      super.layoutContainer(parent);
    }


  }

  public void layoutComboBox(Container parent, MacComboBoxLayoutManager pMacComboBoxLayoutManager)
  {
    if (comboBox.isEditable())
    {
      // An editable box uses the basic layout, with a separate editor and arrow.
      pMacComboBoxLayoutManager.superLayout(parent);
    }
    else if (arrowButton != null)
    {
      Insets   insets = comboBox.getInsets();
      int      width = comboBox.getWidth();
      int      height = comboBox.getHeight();
      // the button fills the whole control inside the insets
      arrowButton.setBounds(insets.left, insets.top,
              width - (insets.left + insets.right),
              height - (insets.top + insets.bottom));
    }
  }


    /**
    * <p>The popup width is the wider of the space left of the arrow and the displayed items.
    * </p>
    */
  int getPopupWidth()
  {
    return( Math.max( comboBox.getWidth()-getArrowWidth(), getDisplaySize().width ) );
  }


  protected int getArrowWidth()
  {
    int  arrowWidth;

    if ( !comboBox.isEditable() && (arrowButton instanceof MacComboBoxButton) )
    {
      // Fixed at 8 + 24 = 32 for a non-editable box, because that button spans the whole control
      // and its real width is not the arrow's.
      arrowWidth = kIconEdges + ((MacComboBoxButton) arrowButton).getIconWidth();
    }
    else
    {
      arrowWidth = arrowButton.getWidth();
    }

    return( arrowWidth );
  }


  /**
   * Hiding an already visible popup always goes through, even if the list has since become empty.
   */
  public void setPopupVisible(JComboBox c, boolean visible)
  {
    // don't pop up a combo box with no items
    if (popup.isVisible() || (c.getItemCount() > 0))
    {
      super.setPopupVisible(c, visible);
    }
  }


  public boolean isFocusTraversable(JComboBox pComboBox)
  {
    return false;
  }


  public Dimension getMinimumSize(JComponent c)
  {
    Dimension  size;

    if (!isMinimumSizeDirty)
    {
      // Returns a copy, so callers cannot change the cache.
      return new Dimension( cachedMinimumSize );
    }

    size = null;
    if ( !comboBox.isEditable() && (arrowButton != null)
            && (arrowButton instanceof MacComboBoxButton) )
    {
      MacComboBoxButton  button = (MacComboBoxButton) arrowButton;
      Insets             buttonInsets = button.getInsets();
      Insets             insets = comboBox.getInsets();
      size = getDisplaySize();
      size.width += insets.left + insets.right;
      size.width += buttonInsets.left + buttonInsets.right;
      // don't add the width of the editor, just the arrow
      size.width += button.getInsets().right + button.getIconWidth();

      size.height += insets.top + insets.bottom;

      // Example: display height 16 with all insets zero gives 21.
      size.height += button.getInsets().top + button.getInsets().bottom + 5;
    }
    else
    {
      size = super.getMinimumSize(c);
    }

    // Reused until the superclass marks the minimum size dirty again.
    cachedMinimumSize.setSize(size.width, size.height);
    isMinimumSizeDirty = false;

    return( new Dimension( cachedMinimumSize ) );
  }


  Component _getEditor()
  {
    return editor;
  }


  JButton _getArrowButton()
  {
    return arrowButton;
  }


  JComboBox _getComboBox()
  {
    return comboBox;
  }


  /**
    * <P>Popup that positions itself like a Mac popup menu.
    */
  static class MacScrollbarComboPopup extends BasicComboPopup
  {
    private final MacComboBoxUI  comboBoxUI;


    public MacScrollbarComboPopup(MacComboBoxUI pComboBoxUI, JComboBox combo)
    {
      super(combo);
      comboBoxUI = pComboBoxUI;
    }


    protected void configurePopup()
    {
      // A vertical box holding only the scroller, with no border and no background.
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setBorderPainted(false);
      setBorder(BorderFactory.createEmptyBorder());
      setOpaque(false);
      add(scroller);
      setDoubleBuffered(true);
      setRequestFocusEnabled(false);
    }


    /**
    * Places the popup over the combo box like a menu when all rows fit,
    * otherwise below it, or above it if it would leave the screen.
    *
    * @param px int
    * @param py int
    * @param pw int
    * @param ph int
    * @return Rectangle
    */
    protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
    {
      Rectangle  r;
      // The width defaults to the space left of the arrow, e.g. pw 120 gives 96. An editable box
      // uses the editor's width instead.
      int        drop = pw-MacComboBoxButton.kButtonWidth;

      if (comboBox.isEditable())
      {
        drop = comboBoxUI.editor.getWidth();
      }

      // When every item fits without scrolling, the popup is placed like a menu over the combo
      // box.
      if (comboBoxUI._getComboBox().getModel().getSize() > 0
              && comboBoxUI._getComboBox().getModel().getSize() <= comboBoxUI._getComboBox().getMaximumRowCount())
        return computePopupBoundsForMenu(px, py, drop, ph);

      px += 2;
      py -= 2;
      // Example: a width of 96 becomes 110.
      drop += 14;

      r = new Rectangle(px, py, drop, ph);

      Point      loc = new Point(0, 0);
      Rectangle  r0 = new Rectangle();
      Dimension  screenDim = Toolkit.getDefaultToolkit().getScreenSize();
      // r0 is the screen in combo-box coordinates. The popup stays below the box only if it lies
      // fully on screen.
      SwingUtilities.convertPointFromScreen(loc, comboBox);
      r0.x = loc.x;
      r0.y = loc.y;
      r0.width = screenDim.width;
      r0.height = screenDim.height;

      if (SwingUtilities.isRectangleContainingRectangle(r0, r))
      {
        return r;
      }
      else
      {
        // place it above the combo box
        r.x      = 0;
        // Otherwise its bottom edge sits on the combo box's top edge, left-aligned with it.
        r.y      = -r.height;
        return r;
      }
    }


      /**
      * Positions the popup so that the selected item sits over the combo box,
      * keeping it on screen. The bounds are in the coordinates of the comboBox.
      */
    protected  Rectangle computePopupBoundsForMenu(int px, int py, int pw, int ph)
    {
      // Needs at least one row, which computePopupBounds ensures. Rows are treated as at least 20
      // pixels tall.
      int        cellHeight =
              Math.max(list.getCellBounds(0, 0).height, 20);
      // No selection (-1) is treated as row 0.
      int        listed = Math.max(0, comboBox.getSelectedIndex());
      list.setSelectedIndex(listed);

      // x is 0, so the popup is left-aligned with the combo box and px is not used.
      Rectangle  r = new Rectangle(0, py, pw, ph);
      int        drop;
      Dimension  screenDim = Toolkit.getDefaultToolkit().getScreenSize();
      // The offset from the popup's top to the selected row, e.g. row 3 with 20-pixel rows gives
      // 60.
      drop = cellHeight * listed;

      Point      screenTop = new Point(0, 0);
      SwingUtilities.convertPointFromScreen(screenTop, comboBox);
      Point      screenBottom = new Point(0, screenDim.height-20);
      SwingUtilities.convertPointFromScreen(screenBottom, comboBox);
      int        maximumDrop = ph - drop;
      // -screenTop.y is the combo box's distance from the screen top. overflowsTop is true when the
      // rows above the selection would not fit above the box.
      boolean    overflowsTop = drop >   -screenTop.y;
      // True when the part from the selected row down would pass 20 pixels above the screen
      // bottom.
      boolean    overflowsBottom = maximumDrop > screenBottom.y;

      if (overflowsTop)
      {
        r.y = 1 + screenTop.y;
        // Integer division truncates toward zero. Example: screenTop.y = -50 with 20-pixel rows
        // gives -49, then -40.
        r.y = (r.y/cellHeight) * cellHeight;			// snap to a whole row
      }
      else if (overflowsBottom)
      {
        r.y = screenBottom.y - r.height;
      }
      else
      {
        // The selected row then lands exactly over the combo box.
        r.y  = -drop;
      }

      return r;
    }


  }


    /**
    * <p>Move the focus on to the editableComponent</p>
    */
  class FocusDelegator extends FocusAdapter
  {
    public void focusGained(FocusEvent e)
    {
      if (_getComboBox().isEditable())
      {
        // Focus on an editable box is passed straight to its text editor.
        _getEditor().requestFocus();
      }
    }


  }


    /**
    * <p>Keeps the combo box focusable and updates the arrow button on
    * "editable" and "enabled" changes.</p>
    */
  class MacPropertyChangeListener extends PropertyChangeHandler
  {


    public void propertyChange(PropertyChangeEvent e)
    {
      super.propertyChange(e);
      // Runs after every property change, so the combo box stays focus-requestable whatever the
      // superclass changed.
      _getComboBox().setRequestFocusEnabled(true);

      String  propertyName = e.getPropertyName();

      if (propertyName.equals("editable"))
      {
        editablePropertyChanged(e);
      }
      else if (propertyName.equals("enabled"))
      {
        // update the arrow button's focusability
        enabledPropertyChanged(e);
      }
    }


  }


}
