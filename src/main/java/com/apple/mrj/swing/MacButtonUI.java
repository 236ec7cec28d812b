package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.text.View;


/**
 * One shared instance serves every button. The layout rectangles below are static, so paint keeps
 * no state between calls.
 */
public class MacButtonUI extends BasicButtonUI implements ThemeButton.ThemeButtonClient, ThemeConstants
{
  // For most Swing things, you want a new one of these for each client.
  // but for buttonUI, since all the local stuff is temporary, you only need the one instance
  private static final MacButtonUI sButtonUI = new MacButtonUI();


  /**
   * Scratch rectangles shared by every paint through the single instance. Concurrent paints would
   * overwrite each other's layout.
   */
  protected static Rectangle viewRect = new Rectangle();
  protected static Rectangle textRect = new Rectangle();
  protected static Rectangle iconRect = new Rectangle();

  /**
   * Read once when the class loads. It is the minimum preferred height for every button except
   * list headers.
   */
  static final int kButtonMax = MacLookAndFeel.getButtonMaxHeight();


  public MacButtonUI()
  {
    super();
  }


    /**
    * Override this to return a ThemeButton instance for rendering purposes.
    */
  public ThemeButton getTheme()
  {
    return ThemeButton.pushButton();
  }


  ThemeButton getTheme(AbstractButton pButton)
  {
    // Order matters: a toolbar parent wins over an icon, so a toolbar button with an icon gets the
    // toolbar theme.
    if ( pButton.getParent() instanceof JToolBar )
    {
      return ThemeButton.toolBarButton();
    }
    else if ( pButton.getIcon() != null )
    {
      return ThemeButton.iconPushButton();
    }
    else
      return getTheme();
  }


  /**
    * The default implementation returns 0 (no direction).
    */
  public int getDirection()
  {
    return 0;
  }


  public static ComponentUI createUI(JComponent c){ return sButtonUI; }


  protected void installDefaults(AbstractButton pButton)
  {
    super.installDefaults(pButton);

    // Only icon and toolbar buttons get the theme as their border. A border set by the
    // application, one that is not a UIResource, is kept.
    if ( pButton.getIcon() != null || pButton.getParent() instanceof JToolBar )
    {
      Border pOriginalBorder = pButton.getBorder();

      if ( pOriginalBorder == null || pOriginalBorder instanceof UIResource )
      {
        pButton.setBorder(getTheme(pButton));
      }
    }
  }


  protected BasicButtonListener createButtonListener(AbstractButton b)
  {
    // Just because of the private variables in BasicButtonListener...
    // and the fact that mousePressed only highlights when the button is enabled,
    // I need to have my own.
    return ( new ThemeButtonListener(b) );
  }




  public void paint(Graphics g, JComponent c)
  {
    AbstractButton b = (AbstractButton) c;
    ButtonModel    model = b.getModel();
    boolean        hasFocus = b.isFocusPainted() && b.hasFocus();

    String                      text;
    Icon                        icon;
    FontMetrics                 fm = g.getFontMetrics();
    int                         w, h;
    Rectangle                   viewRect_ = viewRect;
    Rectangle                   textRect_ = textRect;
    Rectangle                   iconRect_ = iconRect;
    ThemeButton                 pThemePainter;
    int 			                  lInset = 0;


		pThemePainter = getTheme(b);


    ////////////////////////
    // Paint the border

    if (b.isBorderPainted())
    {
      w = c.getWidth();
      h = c.getHeight();

      if ( MacLookAndFeel.isClassicMacOS() )
      {
  			// additional inset if default
        if ((b instanceof JButton) && ((JButton) b).isDefaultButton())
          lInset = 3;
        else
          lInset = MacLookAndFeel.getButtonFocusInset(hasFocus);

        // The inset is taken from both sides. Example: width 80 with inset 3 draws 74 wide,
        // starting at 3.
        pThemePainter.draw(c, g, lInset, lInset, w-(lInset<<1), h-(lInset<<1));
        hasFocus = false;							// it's drawn, do not draw the focus ring again
        pThemePainter.getThemeButtonContentBounds(c, g, viewRect_, lInset, lInset, w-(lInset<<1), h-(lInset<<1));
      }
      else if (pThemePainter == ThemeButton.pushButton())
      {
        // A push button outside classic Mac OS is drawn at 2,2 and 5 pixels smaller, e.g. 84x25
        // becomes 79x20. getPreferredSize adds those 5 back.
        lInset = 2;
        pThemePainter.draw(c, g, lInset, lInset, w-5, h-5);
        hasFocus = false;
        pThemePainter.getThemeButtonContentBounds(c, g, viewRect_, lInset, lInset, w-5, h-5);
      }
      else
      {
        pThemePainter.draw(c, g, lInset, lInset, w, h);
        hasFocus = false;
        pThemePainter.getThemeButtonContentBounds(c, g, viewRect_, lInset, lInset, w, h);
      }
    }
    else
    {
      // With no border, the content area is the component minus its insets.
      Insets insets = c.getInsets();
      viewRect_.x      = insets.left;
      viewRect_.y      = insets.top;
      viewRect_.width  = b.getWidth() - (insets.right  + viewRect_.x);
      viewRect_.height = b.getHeight() - (insets.bottom + viewRect_.y);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Paint any content

    // reset the text and icon rects
    textRect_.height = textRect_.width = textRect_.y = textRect_.x = 0;
    iconRect_.height = iconRect_.width = iconRect_.y = iconRect_.x = 0;

    icon = b.getIcon();
    text = b.getText();
    g.setFont(c.getFont());
    // The returned text may be shorter than the button's text when it does not fit. There is no
    // gap when there is no text.
    text = SwingUtilities.layoutCompoundLabel(
            c,
            fm,
            text,
            icon,
            b.getVerticalAlignment(),
            b.getHorizontalAlignment(),
            b.getVerticalTextPosition(),
            b.getHorizontalTextPosition(),
            viewRect_,
            iconRect_,
            textRect_,
            ((b.getText() == null) ? 0 : defaultTextIconGap));

    // We just calculated textRect, so we don't shift the text and icon rect twice.
    clearTextShiftOffset();

    if (icon != null)
    {
      paintIcon(g, c, iconRect_);
    }

    if ((text != null) && !text.equals(""))
    {
      // Swing keeps a View under "html" for HTML labels. That view paints into textRect instead of
      // drawString.
      View  html = (View) c.getClientProperty("html");

      if ( html != null)
        html.paint(g, textRect_);
      else
        paintText(g, c, textRect_, text);
    }


    // only reached when no border was painted
    if (hasFocus)
    {
      paintFocus(g, b, viewRect_, textRect_, iconRect_);
    }
  }


  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
  {
    FontMetrics  fm = g.getFontMetrics();
		ThemeButton  pThemePainter = getTheme();
    pThemePainter.setThemeTextColor(c, g);

    g.drawString(text, textRect.x + getTextShiftOffset(),
            textRect.y + fm.getAscent() + getTextShiftOffset());
  }


  protected void paintFocus(Graphics g, AbstractButton pButton, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
  {
		ThemeButton  pThemePainter = getTheme(pButton);

    pThemePainter.drawFocus(true, pButton, g, viewRect.x, viewRect.y, viewRect.width, viewRect.height);
  }


  public Dimension getPreferredSize(JComponent c)
  {
    Dimension  ps = super.getPreferredSize(c);
		
		// List header subclasses keep the superclass size. Every other button is at least
		// kButtonMax tall.
		if ( getTheme() != ThemeButton.listHeaderButton() )
		{
			if (ps.height < kButtonMax)
				ps.height = kButtonMax;

      // For a push button, enforce a min width of 79, then pad by 5.
			if ( getTheme(((AbstractButton) c)) == ThemeButton.pushButton() )
			{
        if (ps.width < 79)
					ps.width = 79;
        // Adds back the 5 pixels that paint leaves outside a push button. Example: 60 is raised to
        // 79, then becomes 84.
        ps.width += 5;
			}
		}

    return ps;
  }


}
